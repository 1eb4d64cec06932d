/*
 * Fills the partner-select row holder: bind looks up the group header text and the CommonItemView
 * by id and assigns them, and unbind sets both back to null.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;

public class ICQuerySelectPartnerAdapter3$ViewHolder$$ViewBinder<T extends ICQuerySelectPartnerAdapter3.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup stops with an error naming the quoted field when the id is missing, and the
        // cast does the same for a view of the wrong type.
        view = (View) finder.findRequiredView(source, R.id.fragment_contact_select_user_item_tvGroup, "field 'tvGroup'");
        target.tvGroup = (TextView) finder.castView(view, R.id.fragment_contact_select_user_item_tvGroup, "field 'tvGroup'");
        view = (View) finder.findRequiredView(source, R.id.fragment_contact_select_user_item_iv, "field 'itemView'");
        target.itemView = (CommonItemView) finder.castView(view, R.id.fragment_contact_select_user_item_iv, "field 'itemView'");
    }

    @Override
    public void unbind(T target) {
        target.tvGroup = null;
        target.itemView = null;
    }
}
