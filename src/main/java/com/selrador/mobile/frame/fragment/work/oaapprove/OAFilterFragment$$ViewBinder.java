/*
 * Binds OAFilterFragment's title bar, select-all row and list view to their layout ids, failing on
 * any missing id, and unbind clears all three fields. No click handlers are wired here; the
 * fragment sets its own listeners in initUI.
 */
package com.selrador.mobile.frame.fragment.work.oaapprove;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class OAFilterFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.oaapprove.OAFilterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every field is assigned in bind, so all three ids must be present in the layout passed as
   * source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.frg_work_oa_approval_filter_title, "field 'titleView'");
    target.titleView = (CommonTitleView) finder.castView(view, R.id.frg_work_oa_approval_filter_title, "field 'titleView'");
    view = (View) finder.findRequiredView(source, R.id.frg_work_oa_approval_filter_all, "field 'allView'");
    target.allView = (CommonItemView) finder.castView(view, R.id.frg_work_oa_approval_filter_all, "field 'allView'");
    view = (View) finder.findRequiredView(source, R.id.frg_work_oa_approval_filter_list, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.frg_work_oa_approval_filter_list, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.allView = null;
    target.listView = null;
  }
}
