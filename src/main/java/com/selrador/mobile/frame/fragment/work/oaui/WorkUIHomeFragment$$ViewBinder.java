/*
 * Binds the seven views of WorkUIHomeFragment. It finds each one by resource ID in the given
 * source, casts it to its field's type and assigns it to that field. The unbind method later
 * clears the same fields. The fragment reads these fields in its setup, so bind has to run before
 * they are used.
 */
package com.selrador.mobile.frame.fragment.work.oaui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quadatra.widget.gridview.MeasureGridView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableScrollView;

public class WorkUIHomeFragment$$ViewBinder<T extends WorkUIHomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView fails, quoting the field name, if the ID is
   * absent from the layout, and castView reports the same name if the view is not of the field's
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_work_home_title, "field 'titleView'");
    target.titleView = (CommonTitleView) finder.castView(view, R.id.frg_work_home_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.refresh_scrollview_layout, "field 'pullableScrollView'");
    target.pullableScrollView = (PullToRefreshLayout) finder.castView(view, R.id.refresh_scrollview_layout, "field 'pullableScrollView'");
    view = finder.findRequiredView(source, R.id.refresh_scrollview, "field 'scrollView'");
    target.scrollView = (PullableScrollView) finder.castView(view, R.id.refresh_scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.frg_work_home_listview, "field 'listView'");
    target.listView = (MeasureGridView) finder.castView(view, R.id.frg_work_home_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.frg_work_home_creat_layout, "field 'createLayout'");
    target.createLayout = (RelativeLayout) finder.castView(view, R.id.frg_work_home_creat_layout, "field 'createLayout'");
    view = finder.findRequiredView(source, R.id.frg_work_home_creat_hint, "field 'createHintTv'");
    target.createHintTv = (TextView) finder.castView(view, R.id.frg_work_home_creat_hint, "field 'createHintTv'");
    view = finder.findRequiredView(source, R.id.frg_work_home_creat, "field 'createTv'");
    target.createTv = (TextView) finder.castView(view, R.id.frg_work_home_creat, "field 'createTv'");
  }

  /**
   * Nulls every field that bind assigned, so the fragment keeps no references to views that are
   * gone and a later bind can fill them again.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.pullableScrollView = null;
    target.scrollView = null;
    target.listView = null;
    target.createLayout = null;
    target.createHintTv = null;
    target.createTv = null;
  }
}
