/*
 * Connects the progress-detail fragment's title bar and list to views found by ID in the inflated
 * layout, and clears both references when unbound.
 */
package com.selrador.mobile.frame.fragment.target;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class TargetPercentLookFragment$$ViewBinder<T extends TargetPercentLookFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, naming the field, if an ID is absent, and castView checks each view's
   * type before assigning it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_target_parent_look_title_view, "field 'titleView'");
    target.titleView = (CommonTitleView) finder.castView(view, R.id.fragment_target_parent_look_title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.fragment_target_parent_look_listview, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.fragment_target_parent_look_listview, "field 'listView'");
  }

  /**
   * Nulls both fields so the fragment keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.listView = null;
  }
}
