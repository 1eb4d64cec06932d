/*
 * Binds the two view fields of OABasePraiseFragment to views found by resource id, and clears them
 * again on unbind.
 */
package com.selrador.mobile.frame.fragment.work.base;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class OABasePraiseFragment$$ViewBinder<T extends OABasePraiseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent. castView then converts the view to the field's
    // type, and the quoted text names the field in any error.
    view = finder.findRequiredView(source, R.id.frg_work_oa_praise_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.frg_work_oa_praise_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.frg_work_oa_praise_listview, "field 'praiseList'");
    target.praiseList = finder.castView(view, R.id.frg_work_oa_praise_listview, "field 'praiseList'");
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.praiseList = null;
  }
}
