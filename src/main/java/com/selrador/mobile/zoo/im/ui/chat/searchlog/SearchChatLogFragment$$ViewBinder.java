/*
 * Binds five views of the search chat log screen to SearchChatLogFragment's fields, and clears
 * them again. For each field, bind first calls findRequiredView to look up the view by its
 * resource id in source, then castView to convert it to the field's type. ButterKnife puts the
 * quoted field description into the error it raises when the view is missing. unbind sets the same
 * five fields back to null, so after it runs the fragment no longer refers to those views.
 */
package com.selrador.mobile.zoo.im.ui.chat.searchlog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quadatra.widget.searchview.SearchInputView;
import com.selrador.mobile.R;

public class SearchChatLogFragment$$ViewBinder<T extends SearchChatLogFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each view is only needed until it is cast
        // and stored.
        View view;
        view = finder.findRequiredView(source, R.id.fragment_search_chat_log_searchInputView, "field 'searchInputView'");
        target.searchInputView = finder.castView(view, R.id.fragment_search_chat_log_searchInputView, "field 'searchInputView'");
        view = finder.findRequiredView(source, R.id.fragment_search_chat_log_listView, "field 'searchResultListView'");
        target.searchResultListView = finder.castView(view, R.id.fragment_search_chat_log_listView, "field 'searchResultListView'");
        // The tip container and tip text ids come from a shared empty/loading layout, not the
        // fragment's own layout, so that layout must be part of the fragment's view.
        view = finder.findRequiredView(source, R.id.empty_loading_view_ll_container, "field 'llTipContainer'");
        target.llTipContainer = finder.castView(view, R.id.empty_loading_view_ll_container, "field 'llTipContainer'");
        view = finder.findRequiredView(source, R.id.empty_loading_view_tv_TipText, "field 'tvTipText'");
        target.tvTipText = finder.castView(view, R.id.empty_loading_view_tv_TipText, "field 'tvTipText'");
        view = finder.findRequiredView(source, R.id.fragment_search_chat_log_root_view, "field 'rootView'");
        target.rootView = finder.castView(view, R.id.fragment_search_chat_log_root_view, "field 'rootView'");
    }

    @Override
    public void unbind(T target) {
        // Clearing each field here lets the views be released while the fragment itself lives on;
        // using any of these fields after unbind gives null.
        target.searchInputView = null;
        target.searchResultListView = null;
        target.llTipContainer = null;
        target.tvTipText = null;
        target.rootView = null;
    }
}
