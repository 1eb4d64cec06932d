/*
 * Wires the eight views of a KnowledgeFileAdapter.ViewHolder through ButterKnife. bind looks up
 * each id in source via the Finder, requiring the view to exist, and casts it to the field's type
 * before assigning it. unbind nulls the same fields so the holder stops referencing the views.
 */
package com.selrador.mobile.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class KnowledgeFileAdapter$ViewHolder$$ViewBinder<T extends KnowledgeFileAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_knowledge_file_layout, "field 'file_layout'");
        target.file_layout = finder.castView(view, R.id.item_knowledge_file_layout, "field 'file_layout'");
        view = finder.findRequiredView(source, R.id.item_knowledge_fold_layout, "field 'fold_layout'");
        target.fold_layout = finder.castView(view, R.id.item_knowledge_fold_layout, "field 'fold_layout'");
        view = finder.findRequiredView(source, R.id.item_knowledge_file_logo, "field 'img_file_logo'");
        target.img_file_logo = finder.castView(view, R.id.item_knowledge_file_logo, "field 'img_file_logo'");
        view = finder.findRequiredView(source, R.id.item_knowledge_file_name, "field 'txt_file_name'");
        target.txt_file_name = finder.castView(view, R.id.item_knowledge_file_name, "field 'txt_file_name'");
        view = finder.findRequiredView(source, R.id.item_knowledge_file_desc, "field 'txt_file_desc'");
        target.txt_file_desc = finder.castView(view, R.id.item_knowledge_file_desc, "field 'txt_file_desc'");
        view = finder.findRequiredView(source, R.id.item_knowledge_file_time, "field 'txt_file_time'");
        target.txt_file_time = finder.castView(view, R.id.item_knowledge_file_time, "field 'txt_file_time'");
        view = finder.findRequiredView(source, R.id.item_knowledge_file_num_read, "field 'txt_file_read'");
        target.txt_file_read = finder.castView(view, R.id.item_knowledge_file_num_read, "field 'txt_file_read'");
        view = finder.findRequiredView(source, R.id.item_knowledge_file_num_down, "field 'txt_file_down'");
        target.txt_file_down = finder.castView(view, R.id.item_knowledge_file_num_down, "field 'txt_file_down'");
    }

    @Override
    public void unbind(T target) {
        target.file_layout = null;
        target.fold_layout = null;
        target.img_file_logo = null;
        target.txt_file_name = null;
        target.txt_file_desc = null;
        target.txt_file_time = null;
        target.txt_file_read = null;
        target.txt_file_down = null;
    }
}
