/*
 * Turns the note input bar's layout into live fields and click handlers on the target. Five toggle
 * buttons are each looked up once. Each is cast into its field and given a listener that calls the
 * target's matching click method. The panel container is only stored. Every lookup is required, so
 * a layout missing any of these ids fails inside bind with the quoted field description. unbind
 * clears all six fields.
 */
package com.selrador.mobile.frame.fragment.mine.note;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.mine.note.richeditor.ToggleImageButton;

import sj.keyboard.widget.FuncLayout;

public class NoteCreateInputView$$ViewBinder<T extends com.selrador.mobile.frame.fragment.mine.note.NoteCreateInputView> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Here the source is the object the views are searched in. NoteCreateInputView binds itself,
     * so the search runs over its own inflated children. The same View found for each id is both
     * cast into the field and given the listener, so field and handler always refer to one widget.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.icon_note_txt_type, "field 'imgTxtType' and method 'clickTypeText'");
        target.imgTxtType = (ToggleImageButton) finder.castView(view, R.id.icon_note_txt_type, "field 'imgTxtType'");
        // ButterKnife's DebouncingOnClickListener filters out rapid repeated clicks, so a quick
        // double tap calls clickTypeText once rather than toggling twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.clickTypeText();
            }
        });
        view = finder.findRequiredView(source, R.id.icon_note_record, "field 'imgRecord' and method 'clickRecord'");
        target.imgRecord = (ToggleImageButton) finder.castView(view, R.id.icon_note_record, "field 'imgRecord'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.clickRecord();
            }
        });
        view = finder.findRequiredView(source, R.id.icon_note_voice_txt, "field 'imgVoiceTxt' and method 'clickVoice2Txt'");
        target.imgVoiceTxt = (ToggleImageButton) finder.castView(view, R.id.icon_note_voice_txt, "field 'imgVoiceTxt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.clickVoice2Txt();
            }
        });
        view = finder.findRequiredView(source, R.id.icon_note_pic, "field 'imgPic' and method 'clickPic'");
        target.imgPic = (ToggleImageButton) finder.castView(view, R.id.icon_note_pic, "field 'imgPic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.clickPic();
            }
        });
        view = finder.findRequiredView(source, R.id.icon_note_add, "field 'imgAdd' and method 'clickAdd'");
        target.imgAdd = (ToggleImageButton) finder.castView(view, R.id.icon_note_add, "field 'imgAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.clickAdd();
            }
        });
        // layoutFunc gets a field but no listener; its panels are added later by the target after
        // binding.
        view = finder.findRequiredView(source, R.id.icon_note_funcLayout, "field 'layoutFunc'");
        target.layoutFunc = (FuncLayout) finder.castView(view, R.id.icon_note_funcLayout, "field 'layoutFunc'");
    }

    /**
     * Only the fields are set to null; the click listeners set in bind remain attached to the
     * views.
     */
    @Override public void unbind(T target) {
        target.imgTxtType = null;
        target.imgRecord = null;
        target.imgVoiceTxt = null;
        target.imgPic = null;
        target.imgAdd = null;
        target.layoutFunc = null;
    }
}
