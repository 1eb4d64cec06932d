/*
 * Looks up the five views of the knowledge search layout and assigns them to the search fragment's
 * fields, then nulls the same five fields on unbind. Binding needs the layout already inflated.
 * Every lookup is required, so a layout missing any of these ids fails at bind time with the named
 * field in the message.
 */
package com.selrador.mobile.frame.fragment.work.oaknowledge;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class OAKnowledgeSearchFragment$$ViewBinder<T extends OAKnowledgeSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_oa_knowledge_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.frg_oa_knowledge_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.frg_oa_knowledge_searchview, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.frg_oa_knowledge_searchview, "field 'searchView'");
    // The refresh layout and list use shared ids rather than ids specific to this screen, so the
    // layout must include the common pull-to-refresh list under those ids.
    view = finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.refresh_listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.frg_oa_knowledge_empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.frg_oa_knowledge_empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.searchView = null;
    target.refreshLayout = null;
    target.listview = null;
    target.emptyView = null;
  }
}
