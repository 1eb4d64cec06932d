/*
 * Finds the seven views of a conversation row by id, stores them in a
 * ConversationAdapterNew.ViewHolder, and clears them on unbind. Each lookup fails with an error
 * naming the quoted field when its id is missing or the view has another type.
 */
package com.selrador.mobile.frame.fragment.msg;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.zoo.im.ui.widget.CircleImageView;

public class ConversationAdapterNew$ViewHolder$$ViewBinder<T extends ConversationAdapterNew.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The row background must be a LinearLayout. Its background colour marks the pinned
        // conversation.
        view = finder.findRequiredView(source, R.id.frg_msg_background, "field 'layout'");
        target.layout = finder.castView(view, R.id.frg_msg_background, "field 'layout'");
        view = finder.findRequiredView(source, R.id.name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.name, "field 'tvName'");
        // The second name view is shown or hidden by the adapter according to the company flag.
        view = finder.findRequiredView(source, R.id.name2, "field 'tvName2'");
        target.tvName2 = finder.castView(view, R.id.name2, "field 'tvName2'");
        view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
        target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
        view = finder.findRequiredView(source, R.id.last_message, "field 'lastMessage'");
        target.lastMessage = finder.castView(view, R.id.last_message, "field 'lastMessage'");
        view = finder.findRequiredView(source, R.id.message_time, "field 'time'");
        target.time = finder.castView(view, R.id.message_time, "field 'time'");
        // The unread badge view. The adapter changes its text, background and visibility.
        view = finder.findRequiredView(source, R.id.unread_num, "field 'unread'");
        target.unread = finder.castView(view, R.id.unread_num, "field 'unread'");
    }

    @Override
    public void unbind(T target) {
        // Releasing every reference lets the row views be freed after unbind.
        target.layout = null;
        target.tvName = null;
        target.tvName2 = null;
        target.avatar = null;
        target.lastMessage = null;
        target.time = null;
        target.unread = null;
    }
}
