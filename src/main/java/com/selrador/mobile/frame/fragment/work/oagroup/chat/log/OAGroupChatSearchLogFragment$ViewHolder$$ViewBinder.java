/*
 * Butter Knife binder for the search result row holder. bind fills the icon, name and content
 * views from a row view, and unbind nulls them.
 */
package com.selrador.mobile.frame.fragment.work.oagroup.chat.log;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class OAGroupChatSearchLogFragment$ViewHolder$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.oagroup.chat.log.OAGroupChatSearchLogFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Called from the ViewHolder constructor with the inflated row as source, so each id must exist
   * in the row layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_search_chat_log_imgIcon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.item_search_chat_log_imgIcon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.item_search_chat_log_tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.item_search_chat_log_tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.item_search_chat_log_tvMessageContent, "field 'tvMessageContent'");
    target.tvMessageContent = finder.castView(view, R.id.item_search_chat_log_tvMessageContent, "field 'tvMessageContent'");
  }

  /**
   * Clears the three row views bound above.
   */
  @Override public void unbind(T target) {
    target.imgIcon = null;
    target.tvName = null;
    target.tvMessageContent = null;
  }
}
