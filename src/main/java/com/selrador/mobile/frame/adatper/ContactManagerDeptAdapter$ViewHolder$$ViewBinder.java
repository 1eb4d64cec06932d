/*
 * Binds ContactManagerDeptAdapter.ViewHolder to its row: bind finds the view with the common-item
 * id and casts it into commonItemView, and unbind clears that field. Because findRequiredView is
 * used, binding fails rather than leaving the field null when the layout lacks that id.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;

public class ContactManagerDeptAdapter$ViewHolder$$ViewBinder<T extends ContactManagerDeptAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_contact_manager_dept_common_item_view, "field 'commonItemView'");
        target.commonItemView = (CommonItemView) finder.castView(view, R.id.item_contact_manager_dept_common_item_view, "field 'commonItemView'");
    }

    @Override
    public void unbind(T target) {
        target.commonItemView = null;
    }
}
