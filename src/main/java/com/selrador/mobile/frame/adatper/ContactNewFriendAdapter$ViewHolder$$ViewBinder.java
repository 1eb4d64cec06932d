/*
 * Wires a ContactNewFriendAdapter.ViewHolder to its inflated row. bind finds the required item
 * view by id and casts it into the holder's itemView field, and unbind sets that field back to
 * null.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;

public class ContactNewFriendAdapter$ViewHolder$$ViewBinder<T extends ContactNewFriendAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fragment_contact_new_friend_item_view, "field 'itemView'");
        target.itemView = finder.<CommonItemView>castView(view, R.id.fragment_contact_new_friend_item_view, "field 'itemView'");
    }

    @Override public void unbind(T target) {
        target.itemView = null;
    }
}
