/*
 * Binds each view field of a ProgressBarAdapter.Holder to the view with the matching id in the row
 * layout, and clears those fields again. bind looks up each required view and casts it to the
 * field's type, and unbind sets the same four fields back to null.
 */
package com.selrador.mobile.frame.fragment.target.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.target.targetchart.ColorfulRingProgressView;

public class ProgressBarAdapter$Holder$$ViewBinder<T extends ProgressBarAdapter.Holder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, with the quoted field name in its message, when the id is not
        // in the layout, so binding stops at the first missing view.
        view = finder.findRequiredView(source, R.id.item_target_parent_look_progress_layout_target_text, "field 'target_text'");
        target.target_text = finder.castView(view, R.id.item_target_parent_look_progress_layout_target_text, "field 'target_text'");
        view = finder.findRequiredView(source, R.id.item_target_parent_look_progress_layout_progress, "field 'progress'");
        target.progress = finder.castView(view, R.id.item_target_parent_look_progress_layout_progress, "field 'progress'");
        view = finder.findRequiredView(source, R.id.item_target_parent_look_progress_layout_finished_target_text, "field 'finished_target_text'");
        target.finished_target_text = finder.castView(view, R.id.item_target_parent_look_progress_layout_finished_target_text, "field 'finished_target_text'");
        view = finder.findRequiredView(source, R.id.item_target_parent_look_progress_layout_percent_text, "field 'percent_text'");
        target.percent_text = finder.castView(view, R.id.item_target_parent_look_progress_layout_percent_text, "field 'percent_text'");
    }

    @Override
    public void unbind(T target) {
        // Dropping these references means the holder no longer points at the views of a discarded
        // row.
        target.target_text = null;
        target.progress = null;
        target.finished_target_text = null;
        target.percent_text = null;
    }



}
