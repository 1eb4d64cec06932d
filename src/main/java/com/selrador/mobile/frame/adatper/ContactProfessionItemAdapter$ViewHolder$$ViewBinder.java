/*
 * Wires a ContactProfessionItemAdapter.ViewHolder to its cell layout. bind looks up the icon and
 * the text by id. The icon is stored as a plain View without a cast, while the text is cast to
 * TextView. unbind sets both fields back to null.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ContactProfessionItemAdapter$ViewHolder$$ViewBinder<T extends ContactProfessionItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_contact_select_profession_item_icon, "field 'icon'");
        target.icon = view;
        view = finder.findRequiredView(source, R.id.item_contact_select_profession_item_text, "field 'text'");
        target.text = finder.<TextView>castView(view, R.id.item_contact_select_profession_item_text, "field 'text'");
    }

    @Override public void unbind(T target) {
        target.icon = null;
        target.text = null;
    }
}
