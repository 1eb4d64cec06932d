/*
 * Binds the search view, pull-to-refresh layout and list view of NewUserAttentionFragment by their
 * ids from the given source, casting each to its field type. unbind sets all three fields back to
 * null, so the target no longer refers to those views.
 */
package com.selrador.mobile.frame.fragment.msg.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class NewUserAttentionFragment$$ViewBinder<T extends NewUserAttentionFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // Each lookup goes through findRequiredView, so a missing id fails with the quoted field
        // name instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.fragment_new_user_attention_searchView, "field 'searchView'");
        target.searchView = finder.castView(view, R.id.fragment_new_user_attention_searchView, "field 'searchView'");

        view = finder.findRequiredView(source, R.id.fragment_new_user_attention_pullToRefreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.fragment_new_user_attention_pullToRefreshLayout, "field 'refreshLayout'");

        view = finder.findRequiredView(source, R.id.fragment_new_user_attention_pullableListView, "field 'listView'");
        target.listView = finder.castView(view, R.id.fragment_new_user_attention_pullableListView, "field 'listView'");
    }

    @Override
    public void unbind(T target) {

        target.searchView = null;
        target.refreshLayout = null;
        target.listView = null;
    }
}
