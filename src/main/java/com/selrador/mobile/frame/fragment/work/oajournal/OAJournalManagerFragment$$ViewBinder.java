/*
 * Binds the journal-template manager fragment's views. bind looks up the add button, the drag-sort
 * list and the back button in the source view and stores the first two on the target. It forwards
 * clicks on add and back through debounced listeners, and list long presses, to the target's
 * handlers. unbind clears only the two stored view fields; the listeners set here remain on the
 * views.
 */
package com.selrador.mobile.frame.fragment.work.oajournal;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.dslv.DragSortListView;

public class OAJournalManagerFragment$$ViewBinder<T extends OAJournalManagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_work_oa_journal_manager_add, "field 'layoutAdd' and method 'addTemplate'");
    target.layoutAdd = finder.castView(view, R.id.frg_work_oa_journal_manager_add, "field 'layoutAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTemplate();
      }
    });
    view = finder.findRequiredView(source, R.id.frg_work_oa_journal_manager_lv, "field 'listView' and method 'onItemLongClick'");
    target.listView = finder.castView(view, R.id.frg_work_oa_journal_manager_lv, "field 'listView'");
    ((AdapterView<?>) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the row position is passed on, and the handler's boolean becomes the long-click
        // result, so returning true marks the press as consumed.
        return target.onItemLongClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.frg_work_oa_journal_manager_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.layoutAdd = null;
    target.listView = null;
  }
}
