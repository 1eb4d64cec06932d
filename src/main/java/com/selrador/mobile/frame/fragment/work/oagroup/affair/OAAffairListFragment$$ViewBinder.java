/*
 * Binds the affair list fragment's search box, its pull-to-refresh container and the list inside
 * that container, casting each required view found by id to its widget type. Unbind nulls all
 * three so the fragment keeps no references to a destroyed view tree.
 */
package com.selrador.mobile.frame.fragment.work.oagroup.affair;

import android.view.View;

import butterknife.ButterKnife;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class OAAffairListFragment$$ViewBinder<T extends OAAffairListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_affair_search, "field 'searchView'");
    // The explicit casts mean the layout must declare these exact widget classes under these ids,
    // or the bind fails.
    target.searchView = (SearchView) finder.castView(view, R.id.frg_affair_search, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
    target.refreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'listView'");
    target.listView = (PullableListView) finder.castView(view, R.id.refresh_listview, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.searchView = null;
    target.refreshLayout = null;
    target.listView = null;
  }
}
