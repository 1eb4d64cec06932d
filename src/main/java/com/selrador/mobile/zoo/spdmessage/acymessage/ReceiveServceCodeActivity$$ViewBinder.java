/*
 * Connects ReceiveServceCodeActivity's six view fields to their layout ids and releases them
 * again. bind looks up each id in the given source through the ButterKnife finder and casts the
 * result to the field's declared type. The string passed with each call names the field for error
 * messages. unbind clears the same six fields, so the activity keeps no view references after
 * unbinding.
 */
package com.selrador.mobile.zoo.spdmessage.acymessage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class ReceiveServceCodeActivity$$ViewBinder<T extends  ReceiveServceCodeActivity> implements ButterKnife.ViewBinder<T>  {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that names the field when the id is not in the
        // source, so every one of these ids must exist in the layout. castView does the same when
        // the view has the wrong type.
        view = finder.findRequiredView(source, R.id.im_servce_code_title, "field 'im_servce_code_title'");
        target.im_servce_code_title = (CommonTitleView) finder.castView(view, R.id.im_servce_code_title, "field 'im_servce_code_title'");
        view = finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
        target.refreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.refresh_listview, "field 'listView'");
        target.listView = (PullableListView) finder.castView(view, R.id.refresh_listview, "field 'listView'");
        view = finder.findRequiredView(source, R.id.im_servce_code_im_no_data, "field 'im_servce_code_im_no_data'");
        target.im_servce_code_im_no_data = (LinearLayout) finder.castView(view, R.id.im_servce_code_im_no_data, "field 'im_servce_code_im_no_data'");
        view = finder.findRequiredView(source, R.id.im_servce_code_search_view, "field 'mClearEditSearchView'");
        target.mClearEditSearchView = (SearchView) finder.castView(view, R.id.im_servce_code_search_view, "field 'mClearEditSearchView'");
        view = finder.findRequiredView(source, R.id.im_servce_code_searchList, "field 'searchListView'");
        target.searchListView = (ListView) finder.castView(view, R.id.im_servce_code_searchList, "field 'searchListView'");
    }

    @Override
    public void unbind(T target) {
        target.im_servce_code_title = null;
        target.refreshLayout = null;
        target.listView = null;
        target.im_servce_code_im_no_data = null;
        target.mClearEditSearchView = null;
        target.searchListView = null;
    }
}
