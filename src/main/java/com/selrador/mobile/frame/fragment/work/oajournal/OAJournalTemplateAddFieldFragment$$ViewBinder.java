/*
 * Connects the edit-field fragment's views and click handlers to its layout through ButterKnife.
 * bind looks up each view id in the source and stores it in the matching field of the target, and
 * it attaches the two caption-direction click handlers. unbind clears those same fields again.
 */
package com.selrador.mobile.frame.fragment.work.oajournal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class OAJournalTemplateAddFieldFragment$$ViewBinder<T extends OAJournalTemplateAddFieldFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when an id is absent from the source, and its message includes the
     * quoted description, so a layout missing any of these views fails here instead of leaving a
     * null field. castView then converts the view to the field's declared type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.frag_work_oa_journal_temp_add_field_title, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.frag_work_oa_journal_temp_add_field_title, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.frg_temp_add_field_must, "field 'itemMust'");
        target.itemMust = finder.castView(view, R.id.frg_temp_add_field_must, "field 'itemMust'");
        view = finder.findRequiredView(source, R.id.frg_temp_add_field_diretion, "field 'itemDiretion'");
        target.itemDiretion = finder.castView(view, R.id.frg_temp_add_field_diretion, "field 'itemDiretion'");
        view = finder.findRequiredView(source, R.id.frg_temp_add_field_chat_limit, "field 'itemLimit'");
        target.itemLimit = finder.castView(view, R.id.frg_temp_add_field_chat_limit, "field 'itemLimit'");
        view = finder.findRequiredView(source, R.id.frg_temp_add_field_line_mul, "field 'itemMul'");
        target.itemMul = finder.castView(view, R.id.frg_temp_add_field_line_mul, "field 'itemMul'");
        view = finder.findRequiredView(source, R.id.frg_temp_add_field_listview, "field 'listView'");
        target.listView = finder.castView(view, R.id.frg_temp_add_field_listview, "field 'listView'");
        view = finder.findRequiredView(source, R.id.frag_work_oa_journal_temp_add_field_item, "field 'fieldItemName'");
        target.fieldItemName = finder.castView(view, R.id.frag_work_oa_journal_temp_add_field_item, "field 'fieldItemName'");
        view = finder.findRequiredView(source, R.id.frag_work_oa_journal_temp_add_field_name, "field 'txtName'");
        target.txtName = finder.castView(view, R.id.frag_work_oa_journal_temp_add_field_name, "field 'txtName'");
        view = finder.findRequiredView(source, R.id.frg_temp_add_field_diretion_hint, "field 'layoutDiretion'");
        target.layoutDiretion = finder.castView(view, R.id.frg_temp_add_field_diretion_hint, "field 'layoutDiretion'");
        // The two selection markers are declared as plain View, so they are assigned as found,
        // with no cast.
        view = finder.findRequiredView(source, R.id.frg_temp_add_field_diretion_select1, "field 'viewSelect1'");
        target.viewSelect1 = view;
        view = finder.findRequiredView(source, R.id.frg_temp_add_field_diretion_select2, "field 'viewSelect2'");
        target.viewSelect2 = view;
        // This view is used only to attach a listener and is not stored on the target, which is
        // why unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.frg_temp_add_field_diretion_h, "method 'diretionH'");
        // DebouncingOnClickListener ignores a second click that arrives before the first click's
        // handling has been released, so a quick double tap runs diretionH once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.diretionH();
            }
        });
        view = finder.findRequiredView(source, R.id.frg_temp_add_field_diretion_v, "method 'diretionV'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.diretionV();
            }
        });
    }

    /**
     * Only the field references are cleared. The two click listeners stay on their views, and they
     * still hold the target.
     */
    @Override public void unbind(T target) {
        target.titleView = null;
        target.itemMust = null;
        target.itemDiretion = null;
        target.itemLimit = null;
        target.itemMul = null;
        target.listView = null;
        target.fieldItemName = null;
        target.txtName = null;
        target.layoutDiretion = null;
        target.viewSelect1 = null;
        target.viewSelect2 = null;
    }
}
