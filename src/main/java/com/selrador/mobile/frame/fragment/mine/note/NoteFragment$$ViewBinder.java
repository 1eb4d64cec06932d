/*
 * Copies the fragment's three views out of the inflated layout into its fields and wires the
 * floating button to the fragment's click handler. Each lookup is required, so a layout missing
 * one of these ids fails during bind instead of leaving a null field. unbind undoes only the field
 * assignments.
 */
package com.selrador.mobile.frame.fragment.mine.note;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class NoteFragment$$ViewBinder<T extends NoteFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_note_title, "field 'titleView'");
    target.titleView = finder.<CommonTitleView>castView(view, R.id.fragment_note_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.fragment_note_list, "field 'listView'");
    target.listView = finder.<ExpandableListView>castView(view, R.id.fragment_note_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.fragment_note_list_fab, "field 'fabView' and method 'clickfab'");
    target.fabView = finder.<FloatingActionButton>castView(view, R.id.fragment_note_list_fab, "field 'fabView'");
    // The debouncing listener drops rapid repeat taps, so a quick double tap on the button cannot
    // open the editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickfab();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields after the view is destroyed keeps the fragment from holding on to the
    // old view hierarchy.
    target.titleView = null;
    target.listView = null;
    target.fabView = null;
  }
}
