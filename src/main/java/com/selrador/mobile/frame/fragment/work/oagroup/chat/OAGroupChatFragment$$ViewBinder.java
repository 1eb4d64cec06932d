/*
 * Binds the fragment's views after the layout is inflated. Each required view is looked up by id
 * from the source, cast, and stored in the matching field on the target. The search, back and
 * right-icon views get debouncing click listeners that call the fragment's search, back and
 * groupDetail methods. unbind clears the same five fields, so the fragment keeps no views after
 * teardown.
 */
package com.selrador.mobile.frame.fragment.work.oagroup.chat;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class OAGroupChatFragment$$ViewBinder<T extends OAGroupChatFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_oa_group_chat_title, "field 'title'");
    target.title = finder.castView(view, R.id.frg_oa_group_chat_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.frg_oa_group_chat_listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.frg_oa_group_chat_listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.frg_oa_group_chat_chat_input, "field 'chatInput'");
    target.chatInput = finder.castView(view, R.id.frg_oa_group_chat_chat_input, "field 'chatInput'");
    view = finder.findRequiredView(source, R.id.frg_oa_group_chat_voice_sending, "field 'voiceSendingView'");
    target.voiceSendingView = finder.castView(view, R.id.frg_oa_group_chat_voice_sending, "field 'voiceSendingView'");
    // One view is both the search field and the click target for search(), so it is looked up once
    // and used for both.
    view = finder.findRequiredView(source, R.id.frg_oa_group_chat_search, "field 'search' and method 'search'");
    target.search = finder.castView(view, R.id.frg_oa_group_chat_search, "field 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    // The back and right-icon views are found only to attach listeners and are not stored in
    // fields, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.frg_oa_group_chat_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.frg_oa_group_chat_imgRightIcon, "method 'groupDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.groupDetail();
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.listView = null;
    target.chatInput = null;
    target.voiceSendingView = null;
    target.search = null;
  }
}
