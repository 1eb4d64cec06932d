/*
 * Butter Knife binder for SapChatActivity. bind looks up each required view by id in the source,
 * casts it and stores it in the matching public field of the activity. It also hooks the search
 * icon's click to clickSearchChatLogIcon. unbind clears every field again, so the activity must
 * not touch those views after unbinding.
 */
package com.selrador.mobile.zoo.im.ui.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.zoo.im.ui.widget.VoiceSendingView;
import com.selrador.mobile.zoo.im.ui.widget.input.ChatInput;

public class SapChatActivity$$ViewBinder<T extends SapChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout. The quoted description names
    // the field in that error, and castView uses it again if the view has the wrong type.
    view = finder.findRequiredView(source, R.id.tim_activity_chat_title_root_view, "field 'chatTitleRootView'");
    target.chatTitleRootView = (RelativeLayout) finder.castView(view, R.id.tim_activity_chat_title_root_view, "field 'chatTitleRootView'");
    view = finder.findRequiredView(source, R.id.tim_activity_chat_input, "field 'chatInput'");
    target.chatInput = (ChatInput) finder.castView(view, R.id.tim_activity_chat_input, "field 'chatInput'");
    view = finder.findRequiredView(source, R.id.tim_activity_chat_title_titleDesc, "field 'tvTitleDesc'");
    target.tvTitleDesc = (TextView) finder.castView(view, R.id.tim_activity_chat_title_titleDesc, "field 'tvTitleDesc'");
    view = finder.findRequiredView(source, R.id.tim_activity_chat_title_imgRightIcon, "field 'imgRightIcon'");
    target.imgRightIcon = (ImageView) finder.castView(view, R.id.tim_activity_chat_title_imgRightIcon, "field 'imgRightIcon'");
    view = finder.findRequiredView(source, R.id.tim_activity_chat_voice_sending, "field 'voiceSendingView'");
    target.voiceSendingView = (VoiceSendingView) finder.castView(view, R.id.tim_activity_chat_voice_sending, "field 'voiceSendingView'");
    view = finder.findRequiredView(source, R.id.tim_activity_chat_listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.tim_activity_chat_listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.activity_customer_service_chat_commonTitleView, "field 'customerServiceTitle'");
    target.customerServiceTitle = (CommonTitleView) finder.castView(view, R.id.activity_customer_service_chat_commonTitleView, "field 'customerServiceTitle'");
    view = finder.findRequiredView(source, R.id.tim_activity_chat_title_ll_search, "field 'llSearchChatLogIcon' and method 'clickSearchChatLogIcon'");
    target.llSearchChatLogIcon = (LinearLayout) finder.castView(view, R.id.tim_activity_chat_title_ll_search, "field 'llSearchChatLogIcon'");
    // The debouncing listener drops a second tap that arrives right after the first, so a quick
    // double tap opens the chat-log search only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearchChatLogIcon();
      }
    });
  }

  /**
   * Only the eight bound fields are cleared. The search icon's click listener stays on the view
   * object itself.
   */
  @Override public void unbind(T target) {
    target.chatTitleRootView = null;
    target.chatInput = null;
    target.tvTitleDesc = null;
    target.imgRightIcon = null;
    target.voiceSendingView = null;
    target.listView = null;
    target.customerServiceTitle = null;
    target.llSearchChatLogIcon = null;
  }
}
