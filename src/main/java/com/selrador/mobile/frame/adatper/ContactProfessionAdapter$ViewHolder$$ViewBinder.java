/*
 * Wires a ContactProfessionAdapter.ViewHolder to its row layout. bind looks up three required
 * views by id, a measuring grid, an icon image and a name text, and casts each into its holder
 * field, with the field name used in the failure message. unbind sets all three fields back to
 * null so the holder stops referencing the row's views.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quadatra.widget.gridview.MeasureGridView;
import com.selrador.mobile.R;

public class ContactProfessionAdapter$ViewHolder$$ViewBinder<T extends ContactProfessionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_contact_select_profession_list, "field 'listView'");
        target.listView = finder.<MeasureGridView>castView(view, R.id.item_contact_select_profession_list, "field 'listView'");
        view = finder.findRequiredView(source, R.id.item_contact_select_profession_icon, "field 'imgIcon'");
        target.imgIcon = finder.<ImageView>castView(view, R.id.item_contact_select_profession_icon, "field 'imgIcon'");
        view = finder.findRequiredView(source, R.id.item_contact_select_profession_name, "field 'txtName'");
        target.txtName = finder.<TextView>castView(view, R.id.item_contact_select_profession_name, "field 'txtName'");
    }

    @Override public void unbind(T target) {
        target.listView = null;
        target.imgIcon = null;
        target.txtName = null;
    }
}
