/*
 * Binds the title view and list view of OAjournalNotWrite to its fields from the layout, failing
 * with the quoted field name when an id is missing. Unbind sets both fields back to null so the
 * views can be released.
 */
package com.selrador.mobile.frame.fragment.work.oajournal;

import android.view.View;

import com.selrador.mobile.R;

public class OAjournalNotWrite$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.oajournal.OAjournalNotWrite>
        implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_work_oa_journal_not_write_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.frag_work_oa_journal_not_write_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.frag_work_oa_journal_not_write_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.frag_work_oa_journal_not_write_list, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.listView = null;
  }
}
