/*
 * Binds the journal home fragment's title, top image and grid fields, and routes clicks on three
 * other views to its handler methods. Each view is required, so a missing id fails at bind time.
 * unbind clears only the three fields; the click listeners stay set on their views.
 */
package com.selrador.mobile.frame.fragment.work.oajournal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

/**
 * Bind Class
 */
public class OAJournalFragment$$ViewBinder<T extends OAJournalFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.frg_work_oa_journal_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.frg_work_oa_journal_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.frg_work_oa_journal_topimg, "field 'topimg'");
    target.topimg = finder.castView(view, R.id.frg_work_oa_journal_topimg, "field 'topimg'");
    view = finder.findRequiredView(source, R.id.frg_work_oa_journal_gridview, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.frg_work_oa_journal_gridview, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.frg_work_oa_journal_content, "method 'contentViewOnClick'");
    // The debouncing listener drops a click that arrives while an earlier click from these
    // listeners is still pending on the main thread, so a double tap launches a single screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.contentViewOnClick();
        }
      });
    // The all-journals view calls allViewOnClick, the same method the fragment runs after a
    // template screen returns successfully.
    view = finder.findRequiredView(source, R.id.frg_work_oa_journal_all, "method 'allViewOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.allViewOnClick();
        }
      });
    // The weekly view is bound for clicks only; no field holds it.
    view = finder.findRequiredView(source, R.id.frg_work_oa_journal_weekly, "method 'weeklyViewOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.weeklyViewOnClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.topimg = null;
    target.gridView = null;
  }
}
