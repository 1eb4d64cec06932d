/*
 * Connects the text-style toolbar's thirteen views to a TextTypeFuncView. For each id, bind finds
 * the view, casts it to its field's type and stores it. It then attaches a
 * DebouncingOnClickListener that calls the matching handler method on the target. unbind only
 * nulls the fields.
 */
package com.selrador.mobile.frame.fragment.mine.note;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.mine.note.richeditor.ToggleImageButton;

public class TextTypeFuncView$$ViewBinder<T extends TextTypeFuncView> implements ButterKnife.ViewBinder<T> {
    /**
     * Each block repeats one pattern: find by id, cast, then set a click listener. The cast and
     * the listener use the same View, so each field and its handler always refer to the same
     * widget.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.note_title, "field 'imgTitle' and method 'title'");
        target.imgTitle = (ToggleImageButton) finder.castView(view, R.id.note_title, "field 'imgTitle'");
        // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap
        // normally reaches title only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.title();
            }
        });
        view = finder.findRequiredView(source, R.id.note_title2, "field 'imgTitle2' and method 'title2'");
        target.imgTitle2 = (ToggleImageButton) finder.castView(view, R.id.note_title2, "field 'imgTitle2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.title2();
            }
        });
        view = finder.findRequiredView(source, R.id.note_content, "field 'imgContent' and method 'content'");
        target.imgContent = (ToggleImageButton) finder.castView(view, R.id.note_content, "field 'imgContent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.content();
            }
        });
        // Bold, underline, italic, color, number and circle are cast to ToggleImageButton, so
        // their handlers can toggle them and read the checked state.
        view = finder.findRequiredView(source, R.id.note_bold, "field 'imgBold' and method 'note_bold'");
        target.imgBold = (ToggleImageButton) finder.castView(view, R.id.note_bold, "field 'imgBold'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.note_bold();
            }
        });
        view = finder.findRequiredView(source, R.id.note_underline, "field 'imgUnderLine' and method 'note_underline'");
        target.imgUnderLine = (ToggleImageButton) finder.castView(view, R.id.note_underline, "field 'imgUnderLine'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.note_underline();
            }
        });
        view = finder.findRequiredView(source, R.id.note_italic, "field 'imgItalic' and method 'note_italic'");
        target.imgItalic = (ToggleImageButton) finder.castView(view, R.id.note_italic, "field 'imgItalic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.note_italic();
            }
        });
        // The checkbox is cast to a plain ImageView. Its handler goes through updateState2, which
        // reports only a style with no checked flag.
        view = finder.findRequiredView(source, R.id.note_checkbox, "field 'imgCheckBox' and method 'note_checkbox'");
        target.imgCheckBox = (ImageView) finder.castView(view, R.id.note_checkbox, "field 'imgCheckBox'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.note_checkbox();
            }
        });
        view = finder.findRequiredView(source, R.id.note_color, "field 'imgColor' and method 'note_color'");
        target.imgColor = (ToggleImageButton) finder.castView(view, R.id.note_color, "field 'imgColor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.note_color();
            }
        });
        // The note_clear view calls note_align_left, so a tap here is reported as
        // STYLE_ALIGN_LEFT.
        view = finder.findRequiredView(source, R.id.note_clear, "field 'imgClear' and method 'note_align_left'");
        target.imgClear = (ImageView) finder.castView(view, R.id.note_clear, "field 'imgClear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.note_align_left();
            }
        });
        // The number and circle handlers each uncheck the other button after toggling their own.
        view = finder.findRequiredView(source, R.id.note_number, "field 'imgNumber' and method 'note_number'");
        target.imgNumber = (ToggleImageButton) finder.castView(view, R.id.note_number, "field 'imgNumber'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.note_number();
            }
        });
        view = finder.findRequiredView(source, R.id.note_circle, "field 'imgCircle' and method 'note_circle'");
        target.imgCircle = (ToggleImageButton) finder.castView(view, R.id.note_circle, "field 'imgCircle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.note_circle();
            }
        });
        // The note_left view calls note_outdent and the note_right view calls note_indent. Both
        // are plain ImageView and reach updateState2.
        view = finder.findRequiredView(source, R.id.note_left, "field 'imgLeft' and method 'note_outdent'");
        target.imgLeft = (ImageView) finder.castView(view, R.id.note_left, "field 'imgLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.note_outdent();
            }
        });
        view = finder.findRequiredView(source, R.id.note_right, "field 'imgRight' and method 'note_indent'");
        target.imgRight = (ImageView) finder.castView(view, R.id.note_right, "field 'imgRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.note_indent();
            }
        });
    }

    /**
     * Only the fields are cleared; the click listeners set in bind stay on the views.
     */
    @Override public void unbind(T target) {
        target.imgTitle = null;
        target.imgTitle2 = null;
        target.imgContent = null;
        target.imgBold = null;
        target.imgUnderLine = null;
        target.imgItalic = null;
        target.imgCheckBox = null;
        target.imgColor = null;
        target.imgClear = null;
        target.imgNumber = null;
        target.imgCircle = null;
        target.imgLeft = null;
        target.imgRight = null;
    }
}
