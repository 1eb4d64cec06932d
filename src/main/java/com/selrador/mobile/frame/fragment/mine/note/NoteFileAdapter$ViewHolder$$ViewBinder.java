/*
 * Finds the six views of one attachment row inside the given source and stores them in the holder.
 * Five are cast to their widget types; the divider is kept as a plain View. Each lookup is
 * required, so a row layout missing any id fails at bind with the quoted field name. unbind sets
 * all six back to null.
 */
package com.selrador.mobile.frame.fragment.mine.note;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class NoteFileAdapter$ViewHolder$$ViewBinder<T extends com.selrador.mobile.frame.fragment.mine.note.NoteFileAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * For NoteFileAdapter the source is the row view handed to the ViewHolder constructor, so
     * every lookup stays inside that one row.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_work_oa_file_content, "field 'contentView'");
        target.contentView = (LinearLayout) finder.castView(view, R.id.item_work_oa_file_content, "field 'contentView'");
        view = finder.findRequiredView(source, R.id.item_work_oa_file_icon, "field 'iconView'");
        target.iconView = (ImageView) finder.castView(view, R.id.item_work_oa_file_icon, "field 'iconView'");
        view = finder.findRequiredView(source, R.id.item_work_oa_file_delete, "field 'deleteView'");
        target.deleteView = (RelativeLayout) finder.castView(view, R.id.item_work_oa_file_delete, "field 'deleteView'");
        view = finder.findRequiredView(source, R.id.item_work_oa_file_title, "field 'titleView'");
        target.titleView = (TextView) finder.castView(view, R.id.item_work_oa_file_title, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.item_work_oa_file_detail, "field 'detailView'");
        target.detailView = (TextView) finder.castView(view, R.id.item_work_oa_file_detail, "field 'detailView'");
        view = finder.findRequiredView(source, R.id.item_work_oa_file_divHeight, "field 'line'");
        // No cast is needed here because the line field is declared as a plain View.
        target.line = view;
    }

    @Override public void unbind(T target) {
        target.contentView = null;
        target.iconView = null;
        target.deleteView = null;
        target.titleView = null;
        target.detailView = null;
        target.line = null;
    }
}
