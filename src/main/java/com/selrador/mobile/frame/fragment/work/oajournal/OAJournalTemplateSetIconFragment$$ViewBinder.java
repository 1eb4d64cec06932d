/*
 * Binds the title view, the icon RecyclerView and the top ImageView of
 * OAJournalTemplateSetIconFragment to its fields, and nulls them on unbind. Each lookup fails with
 * the quoted field name when the id is missing from the layout, and castView casts the found view
 * to the field's type. Unbinding releases the fragment's hold on these views.
 */
package com.selrador.mobile.frame.fragment.work.oajournal;

import android.view.View;

import com.selrador.mobile.R;

public class OAJournalTemplateSetIconFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.oajournal.OAJournalTemplateSetIconFragment>
        implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_work_oa_journal_temp_set_icon_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.frg_work_oa_journal_temp_set_icon_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.frg_work_oa_journal_temp_set_icon_list, "field 'listview'");
    target.listview = finder.castView(view, R.id.frg_work_oa_journal_temp_set_icon_list, "field 'listview'");
    view = finder.findRequiredView(source, R.id.frg_work_oa_journal_temp_set_icon_icon, "field 'iconView'");
    target.iconView = finder.castView(view, R.id.frg_work_oa_journal_temp_set_icon_icon, "field 'iconView'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.listview = null;
    target.iconView = null;
  }
}
