/*
 * Butter Knife binder for OAGroupChatSearchLogFragment. bind looks up five views in source by id
 * and stores them in the fragment's fields. unbind clears those fields.
 */
package com.selrador.mobile.frame.fragment.work.oagroup.chat.log;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class OAGroupChatSearchLogFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.oagroup.chat.log.OAGroupChatSearchLogFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, naming the quoted field, if an id is missing from the layout. castView
   * converts the found view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_oa_group_search_log_searchInputView, "field 'searchInputView'");
    target.searchInputView = finder.castView(view, R.id.fragment_oa_group_search_log_searchInputView, "field 'searchInputView'");
    view = finder.findRequiredView(source, R.id.fragment_oa_group_search_log_listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.fragment_oa_group_search_log_listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.empty_loading_view_ll_container, "field 'llTipContainer'");
    target.llTipContainer = finder.castView(view, R.id.empty_loading_view_ll_container, "field 'llTipContainer'");
    view = finder.findRequiredView(source, R.id.empty_loading_view_tv_TipText, "field 'tvTipText'");
    target.tvTipText = finder.castView(view, R.id.empty_loading_view_tv_TipText, "field 'tvTipText'");
    view = finder.findRequiredView(source, R.id.fragment_oa_group_search_log_root_view, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.fragment_oa_group_search_log_root_view, "field 'rootView'");
  }

  /**
   * Nulls every field bound above, so the fragment holds no views after unbind.
   */
  @Override public void unbind(T target) {
    target.searchInputView = null;
    target.listView = null;
    target.llTipContainer = null;
    target.tvTipText = null;
    target.rootView = null;
  }
}
