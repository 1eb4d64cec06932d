/*
 * Connects the four view fields of a CRMItemView to their layout ids and releases them again. bind
 * looks up each id in source with findRequiredView, which fails if the id is absent, then casts
 * the view to the field's declared type; unbind sets all four fields back to null so the target no
 * longer holds its views.
 */
package com.selrador.mobile.frame.fragment.work.crm;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;

public class CRMItemView$$ViewBinder<T extends CRMItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_crm_create_custom_view_tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.item_crm_create_custom_view_tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.item_crm_create_custom_view_edit, "field 'editInput'");
        target.editInput = finder.castView(view, R.id.item_crm_create_custom_view_edit, "field 'editInput'");
        view = finder.findRequiredView(source, R.id.item_crm_create_custom_view_line, "field 'line'");
        // line is declared as a plain View, so it is assigned without a cast.
        target.line = view;
        view = finder.findRequiredView(source, R.id.item_crm_create_custom_view_itemview, "field 'itemView'");
        target.itemView = finder.castView(view, R.id.item_crm_create_custom_view_itemview, "field 'itemView'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field that bind set means the target keeps no view references once
        // unbound.
        target.tvTitle = null;
        target.editInput = null;
        target.line = null;
        target.itemView = null;
    }
}
