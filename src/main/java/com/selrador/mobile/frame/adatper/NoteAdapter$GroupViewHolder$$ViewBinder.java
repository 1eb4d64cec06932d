/*
 * Binds the header row of a note group to a NoteAdapter.GroupViewHolder. The divider view is
 * stored as a plain View, while the label is cast to its TextView field; unbind nulls both fields.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class NoteAdapter$GroupViewHolder$$ViewBinder<T extends NoteAdapter.GroupViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_note_group_interval, "field 'intervalView'");
    target.intervalView = view;
    view = finder.findRequiredView(source, R.id.item_note_group_text, "field 'textView'");
    target.textView = finder.castView(view, R.id.item_note_group_text, "field 'textView'");
  }

  @Override public void unbind(T target) {
    target.intervalView = null;
    target.textView = null;
  }
}
