/*
 * Binds the eight views of SelectAttentionFragment's layout to its fields by resource id and wires
 * the confirm button's click to ok(). unbind clears the same fields so the fragment no longer
 * holds its view references. bind has to run after the layout exists, because every lookup is
 * required and fails when its id is absent from source.
 */
package com.selrador.mobile.frame.fragment.mine.attention;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

/**
 * T is the fragment, or a subclass of it, whose fields are assigned directly.
 */
public class SelectAttentionFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.mine.attention.SelectAttentionFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair looks the view up in source by id, failing with the quoted field description
        // if it is missing, then casts it to the field's declared type.
        view = finder.findRequiredView(source, R.id.fragment_attention_select_commonTitleView, "field 'commonTitleView'");
        target.commonTitleView = finder.castView(view, R.id.fragment_attention_select_commonTitleView, "field 'commonTitleView'");
        view = finder.findRequiredView(source, R.id.fragment_attention_select_searchView, "field 'searchView'");
        target.searchView = finder.castView(view, R.id.fragment_attention_select_searchView, "field 'searchView'");
        view = finder.findRequiredView(source, R.id.fragment_attention_select_pullToRefreshLayout, "field 'pullToRefreshLayout'");
        target.pullToRefreshLayout = finder.castView(view, R.id.fragment_attention_select_pullToRefreshLayout, "field 'pullToRefreshLayout'");
        view = finder.findRequiredView(source, R.id.fragment_attention_select_list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.fragment_attention_select_list_view, "field 'listView'");
        view = finder.findRequiredView(source, R.id.fragment_attention_select_sidebar, "field 'sideBar'");
        target.sideBar = finder.castView(view, R.id.fragment_attention_select_sidebar, "field 'sideBar'");
        view = finder.findRequiredView(source, R.id.fragment_attention_select_tv_letter, "field 'tvLetter'");
        target.tvLetter = finder.castView(view, R.id.fragment_attention_select_tv_letter, "field 'tvLetter'");
        view = finder.findRequiredView(source, R.id.fragment_attention_select_chouse_text, "field 'tvChooseTextDesc'");
        target.tvChooseTextDesc = finder.castView(view, R.id.fragment_attention_select_chouse_text, "field 'tvChooseTextDesc'");
        // The confirm view is fetched once and serves both the tvOk field and the click handler,
        // so its description names the field and the method.
        view = finder.findRequiredView(source, R.id.fragment_attention_select_ok, "field 'tvOk' and method 'ok'");
        target.tvOk = finder.castView(view, R.id.fragment_attention_select_ok, "field 'tvOk'");
        // The debouncing listener drops clicks that follow one another too quickly, so a rapid
        // double tap does not call ok() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ok();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields set in bind are cleared; the click listener stays attached to the view.
        target.commonTitleView = null;
        target.searchView = null;
        target.pullToRefreshLayout = null;
        target.listView = null;
        target.sideBar = null;
        target.tvLetter = null;
        target.tvChooseTextDesc = null;
        target.tvOk = null;
    }
}
