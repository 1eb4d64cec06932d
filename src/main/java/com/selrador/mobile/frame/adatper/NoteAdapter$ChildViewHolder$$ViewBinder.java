/*
 * Binds the views of one expanded note row to the fields of a NoteAdapter.ChildViewHolder, and
 * clears them again on unbind. ButterKnife.bind, called from the holder's constructor, runs bind
 * once per inflated row, and each lookup uses the R.id also declared on the matching @Bind field.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class NoteAdapter$ChildViewHolder$$ViewBinder<T extends NoteAdapter.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each id under source, the inflated row, in field order. The label passed with each
   * lookup names the field in the error ButterKnife reports if the layout lacks that id or the
   * view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_note_child_up_up_bar, "field 'upUpLine'");
    // upUpLine is declared as a plain View, so the found view is stored directly with no castView
    // step.
    target.upUpLine = view;
    view = finder.findRequiredView(source, R.id.item_note_child_bar_layout, "field 'barLayout'");
    // castView converts the found View to the field's declared type, LinearLayout here, so no
    // explicit cast is written.
    target.barLayout = finder.castView(view, R.id.item_note_child_bar_layout, "field 'barLayout'");
    view = finder.findRequiredView(source, R.id.item_note_child_container, "field 'containerLayout'");
    target.containerLayout = finder.castView(view, R.id.item_note_child_container, "field 'containerLayout'");
    view = finder.findRequiredView(source, R.id.item_note_child_day, "field 'dayView'");
    target.dayView = finder.castView(view, R.id.item_note_child_day, "field 'dayView'");
    view = finder.findRequiredView(source, R.id.item_note_child_time, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.item_note_child_time, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.item_note_child_week, "field 'weekView'");
    target.weekView = finder.castView(view, R.id.item_note_child_week, "field 'weekView'");
    view = finder.findRequiredView(source, R.id.item_note_child_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.item_note_child_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.item_note_child_content, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.item_note_child_content, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.item_note_child_icon, "field 'iconView'");
    target.iconView = finder.castView(view, R.id.item_note_child_icon, "field 'iconView'");
    view = finder.findRequiredView(source, R.id.item_note_child_tag_container, "field 'tagContainer'");
    target.tagContainer = finder.castView(view, R.id.item_note_child_tag_container, "field 'tagContainer'");
  }

  /**
   * Nulls every field bound above so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.upUpLine = null;
    target.barLayout = null;
    target.containerLayout = null;
    target.dayView = null;
    target.timeView = null;
    target.weekView = null;
    target.titleView = null;
    target.contentView = null;
    target.iconView = null;
    target.tagContainer = null;
  }
}
