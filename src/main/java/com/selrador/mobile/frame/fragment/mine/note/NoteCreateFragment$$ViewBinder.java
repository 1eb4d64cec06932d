/*
 * Connects NoteCreateFragment's view fields to the views of its layout and releases them again.
 * bind looks up each required id, casts it to the field's type and stores it on the target. It
 * also wires a debounced click on the location text to clickLocation. unbind clears the same seven
 * fields.
 */
package com.selrador.mobile.frame.fragment.mine.note;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadatra.widget.gridview.MeasureGridView;
import com.quadatra.widget.listview.MeasureListView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.mine.note.richeditor.RichEditor;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.TagsView;

/**
 * Fragment 创建备忘录
 */
public class NoteCreateFragment$$ViewBinder<T extends NoteCreateFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing, so the layout must contain every id listed
   * here. The quoted string names the field for that error. castView checks the view against the
   * field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_note_create_title, "field 'commonTitleView'");
    target.commonTitleView = (CommonTitleView) finder.castView(view, R.id.frg_note_create_title, "field 'commonTitleView'");
    view = finder.findRequiredView(source, R.id.keyboard_view, "field 'keyboardView'");
    target.keyboardView = (NoteCreateInputView) finder.castView(view, R.id.keyboard_view, "field 'keyboardView'");
    view = finder.findRequiredView(source, R.id.frg_note_create_richEditor, "field 'richEditor'");
    target.richEditor = (RichEditor) finder.castView(view, R.id.frg_note_create_richEditor, "field 'richEditor'");
    view = finder.findRequiredView(source, R.id.frg_note_create_pics, "field 'piclist'");
    target.piclist = (MeasureGridView) finder.castView(view, R.id.frg_note_create_pics, "field 'piclist'");
    // One lookup serves both the field and the click handler, so the description names both.
    view = finder.findRequiredView(source, R.id.frg_note_create_location, "field 'txtLocation' and method 'clickLocation'");
    target.txtLocation = (TextView) finder.castView(view, R.id.frg_note_create_location, "field 'txtLocation'");
    // DebouncingOnClickListener ignores repeated clicks that arrive before the previous one has
    // been handled, so a quick double tap starts the location picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLocation();
      }
    });
    view = finder.findRequiredView(source, R.id.frg_note_create_labs, "field 'tagsView'");
    target.tagsView = (TagsView) finder.castView(view, R.id.frg_note_create_labs, "field 'tagsView'");
    view = finder.findRequiredView(source, R.id.frg_note_create_file, "field 'fileView'");
    target.fileView = (MeasureListView) finder.castView(view, R.id.frg_note_create_file, "field 'fileView'");
  }

  /**
   * Must get the same target that was passed to bind. Afterwards every bound field is null, so the
   * fragment must not touch these views until it is bound again.
   */
  @Override public void unbind(T target) {
    target.commonTitleView = null;
    target.keyboardView = null;
    target.richEditor = null;
    target.piclist = null;
    target.txtLocation = null;
    target.tagsView = null;
    target.fileView = null;
  }
}
