/*
 * Generated binding code that looks up the score-selection fragment's title bar and two item rows
 * by view ID, then assigns them to the fragment's fields. It clears them again on unbind.
 */
package com.selrador.mobile.frame.fragment.work.oatask;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;

/**
 * Binds views for any subclass T of the fragment, so the fields must stay non-private for direct
 * assignment.
 */
public class OATaskSelectScoreFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.oatask.OATaskSelectScoreFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is a required lookup, so binding fails if the layout lacks any of the three IDs.
   * The cast step then checks that the view has the declared widget type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.frg_select_score_title, "field 'titleView'");
    target.titleView = (CommonTitleView) finder.castView(view, R.id.frg_select_score_title, "field 'titleView'");
    view = (View) finder.findRequiredView(source, R.id.frg_select_score_type, "field 'itemType'");
    target.itemType = (CommonItemView) finder.castView(view, R.id.frg_select_score_type, "field 'itemType'");
    view = (View) finder.findRequiredView(source, R.id.frg_select_score_number, "field 'itemNumber'");
    target.itemNumber = (CommonItemView) finder.castView(view, R.id.frg_select_score_number, "field 'itemNumber'");
  }

  /**
   * Nulls every bound field so the fragment holds no view references after its view is gone.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.itemType = null;
    target.itemNumber = null;
  }
}
