/*
 * Binds the one item view of a list row holder by id from the row's view, and unbind clears it.
 * The ViewHolder constructor triggers this binding through ButterKnife.bind.
 */
package com.selrador.mobile.frame.fragment.msg.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class NewUserAttentionFragment$ViewHolder$$ViewBinder<T extends NewUserAttentionFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.item_new_user_attention_itemView, "field 'itemView'");
        target.itemView = finder.castView(view, R.id.item_new_user_attention_itemView, "field 'itemView'");
    }

    @Override
    public void unbind(T target) {

        target.itemView = null;
    }
}
