/*
 * Binds the three views of ICContactPartnerFragment's layout to its titleView, refreshLayout and
 * listView fields, and clears them again on unbind. Each lookup goes through findRequiredView, so
 * a missing id fails at bind time rather than leaving a null field. castView then converts the
 * found view to the field's type.
 */
package icfriend.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class ICContactPartnerFragment$$ViewBinder<T extends ICContactPartnerFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_icquery_partner_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.fragment_icquery_partner_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.fragment_icquery_partner_lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.fragment_icquery_partner_lv, "field 'listView'");
  }

  /**
   * Nulls the same three fields that bind set, so the fragment keeps no references to views that
   * have been released.
   */
  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.refreshLayout = null;
    target.listView = null;
  }
}
