/*
 * Assigns the country picker's four view fields (title bar, search box, pull-to-refresh layout and
 * its list) from the inflated layout by id, and clears them in unbind. Each lookup uses
 * findRequiredView, so a missing id fails at bind time with the quoted field name instead of
 * leaving a null that fails later.
 */
package com.selrador.mobile.frame.fragment.login;

import android.view.View;

import butterknife.ButterKnife;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class CountryCodeSelectFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.login.CountryCodeSelectFragment>
        implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.fragment_country_code_select_layout_titleview, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.fragment_country_code_select_layout_titleview, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.fragment_country_code_select_layout_searchview, "field 'searchView'");
        target.searchView = finder.castView(view, R.id.fragment_country_code_select_layout_searchview, "field 'searchView'");
        // These two use the shared refresh_listview ids rather than ids prefixed with the
        // fragment's layout name.
        view = finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.refresh_listview, "field 'listView'");
        target.listView = finder.castView(view, R.id.refresh_listview, "field 'listView'");
    }

    @Override
    public void unbind(T target)
    {
        // Clears the same four fields that bind set.
        target.titleView = null;
        target.searchView = null;
        target.refreshLayout = null;
        target.listView = null;
    }
}
