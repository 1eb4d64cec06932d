/*
 * Looks up the four views AttentionView uses by id in its layout: the refresh layout, the list,
 * the letter side bar and the letter popup text. It assigns them to its public fields and sets
 * those fields to null again on unbind.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class AttentionView$$ViewBinder<T extends AttentionView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView fails with the field description if its id is missing, and
        // castView converts the view to the field's declared type.
        view = (View) finder.findRequiredView(source, R.id.view_attention_pullToRefreshLayout, "field 'pullToRefreshLayout'");
        target.pullToRefreshLayout = finder.castView(view, R.id.view_attention_pullToRefreshLayout, "field 'pullToRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.view_attention_list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.view_attention_list_view, "field 'listView'");
        view = (View) finder.findRequiredView(source, R.id.view_attention_sidebar, "field 'sideBar'");
        target.sideBar = finder.castView(view, R.id.view_attention_sidebar, "field 'sideBar'");
        view = (View) finder.findRequiredView(source, R.id.view_attention_tv_letter, "field 'tvLetter'");
        target.tvLetter = finder.castView(view, R.id.view_attention_tv_letter, "field 'tvLetter'");
    }

    @Override
    public void unbind(T target) {
        // The fields are null after this, so the listeners set up in AttentionView.init() must not
        // run afterwards.
        target.pullToRefreshLayout = null;
        target.listView = null;
        target.sideBar = null;
        target.tvLetter = null;
    }
}
