/*
 * Fills a list row holder's two fields, the group header text and the row's item view, from the
 * row view passed as source, and nulls them on unbind. ViewHolder calls ButterKnife.bind(this,
 * view) in its constructor, which reaches this binder, so every new holder has both fields set
 * before setItemView reads them.
 */
package com.selrador.mobile.frame.fragment.work.crm.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class CRMSelectLocalContactFragment$ContactAddFriendByMobileAdapter$ViewHolder$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.crm.fragment.CRMSelectLocalContactFragment.ContactAddFriendByMobileAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Both ids must exist in the row layout, or bind fails at inflation time.
        view = finder.findRequiredView(source, R.id.item_common_item_view_with_group_tv_group, "field 'tvGroup'");
        target.tvGroup = finder.castView(view, R.id.item_common_item_view_with_group_tv_group, "field 'tvGroup'");
        view = finder.findRequiredView(source, R.id.item_common_item_view_with_group_itemview, "field 'itemView'");
        target.itemView = finder.castView(view, R.id.item_common_item_view_with_group_itemview, "field 'itemView'");
    }

    @Override
    public void unbind(T target) {
        target.tvGroup = null;
        target.itemView = null;
    }
}
