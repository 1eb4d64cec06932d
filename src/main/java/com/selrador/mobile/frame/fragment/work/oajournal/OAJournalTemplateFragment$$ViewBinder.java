/*
 * Binds the three views of OAJournalTemplateFragment from the inflated layout into its fields, and
 * clears them again on unbind. Each findRequiredView call fails when its id is absent from the
 * layout, and the quoted string names the field in that error. castView then casts the found view
 * to the field's declared type, and clearing the fields drops the fragment's references to the
 * views.
 */
package com.selrador.mobile.frame.fragment.work.oajournal;

import android.view.View;

import com.selrador.mobile.R;

public class OAJournalTemplateFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.oajournal.OAJournalTemplateFragment>
        implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_work_oa_journal_template_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.frag_work_oa_journal_template_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.refresh_listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.refreshLayout = null;
    target.listview = null;
  }
}
