/*
 * Binds the three views of one search-result row (icon, name and message text) to a
 * SearchChatLogFragment.ViewHolder, using the same required lookup and cast by resource id. unbind
 * sets all three fields back to null.
 */
package com.selrador.mobile.zoo.im.ui.chat.searchlog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class SearchChatLogFragment$ViewHolder$$ViewBinder<T extends SearchChatLogFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A row layout that lacks any of these ids makes the lookup fail with the quoted field
        // name in the error, so the row layout and these ids must stay in step.
        view = finder.findRequiredView(source, R.id.item_search_chat_log_imgIcon, "field 'imgIcon'");
        target.imgIcon = finder.castView(view, R.id.item_search_chat_log_imgIcon, "field 'imgIcon'");
        view = finder.findRequiredView(source, R.id.item_search_chat_log_tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.item_search_chat_log_tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.item_search_chat_log_tvMessageContent, "field 'tvMessageContent'");
        target.tvMessageContent = finder.castView(view, R.id.item_search_chat_log_tvMessageContent, "field 'tvMessageContent'");
    }

    @Override
    public void unbind(T target) {
        target.imgIcon = null;
        target.tvName = null;
        target.tvMessageContent = null;
    }
}
