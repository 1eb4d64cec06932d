/*
 * Connects the store-list fragment to six views of its layout and later lets go of them. bind
 * finds each required view in the source by resource id and casts it to the type of the matching
 * fragment field. unbind sets those same six fields back to null, so the two methods must be kept
 * in step whenever a bound field is added or removed.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ICQueryStoreListFragment$$ViewBinder<T extends ICQueryStoreListFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from the
        // source, so the fragment layout must contain every id listed here.
        view = finder.findRequiredView(source, R.id.ic_query_list_shop_title, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.ic_query_list_shop_title, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.ic_query_list_shop_search_view, "field 'searchView'");
        target.searchView = finder.castView(view, R.id.ic_query_list_shop_search_view, "field 'searchView'");
        view = finder.findRequiredView(source, R.id.fragment_ic_query_shop_list_search_bar, "field 'llSearchBar'");
        target.llSearchBar = finder.castView(view, R.id.fragment_ic_query_shop_list_search_bar, "field 'llSearchBar'");
        view = finder.findRequiredView(source, R.id.ic_query_list_shop_message_im_no_data, "field 'llNoData'");
        target.llNoData = finder.castView(view, R.id.ic_query_list_shop_message_im_no_data, "field 'llNoData'");
        view = finder.findRequiredView(source, R.id.ic_query_list_shop_List, "field 'listView'");
        target.listView = finder.castView(view, R.id.ic_query_list_shop_List, "field 'listView'");
        view = finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
    }

    @Override public void unbind(T target) {
        target.titleView = null;
        target.searchView = null;
        target.llSearchBar = null;
        target.llNoData = null;
        target.listView = null;
        target.refreshLayout = null;
    }
}
