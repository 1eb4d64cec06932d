/*
 * Fills the two list fields of an AccessoryView by looking up views by id with ButterKnife's
 * Finder, and clears them again on unbind.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.fulllistview.NestFullListView;

public class AccessoryView$$ViewBinder<T extends AccessoryView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description when the id is missing from the
        // inflated layout, so both ids must exist in view_accessory.
        view = (View) finder.findRequiredView(source, R.id.accessory_file_layout, "field 'layoutFile'");
        target.layoutFile = finder.castView(view, R.id.accessory_file_layout, "field 'layoutFile'");
        view = (View) finder.findRequiredView(source, R.id.accessory_crm_layout, "field 'layoutCrm'");
        target.layoutCrm = finder.castView(view, R.id.accessory_crm_layout, "field 'layoutCrm'");
    }

    @Override
    public void unbind(T target) {
        // After unbind both fields are null, so any later call to update() would fail.
        target.layoutFile = null;
        target.layoutCrm = null;
    }
}
