/*
 * Connects the nine view fields of KnowledgeItemAdapter.ViewHolder to the views with matching ids
 * inside a row, and clears them again. bind looks up each id under source through the Finder and
 * casts it to the field's type, and unbind sets the same nine fields to null. The description
 * string passed with each lookup names the target field, so a missing view or a wrong view type is
 * reported against that field.
 */
package com.selrador.mobile.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class KnowledgeItemAdapter$ViewHolder$$ViewBinder<T extends KnowledgeItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the row layout must contain all nine ids; the folder views and
   * the file views are both bound even though the adapter shows only one of the two groups at a
   * time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_knowledge_file_layout, "field 'file_layout'");
    target.file_layout = finder.castView(view, R.id.item_knowledge_file_layout, "field 'file_layout'");
    view = finder.findRequiredView(source, R.id.item_knowledge_fold_layout, "field 'fold_layout'");
    target.fold_layout = finder.castView(view, R.id.item_knowledge_fold_layout, "field 'fold_layout'");
    view = finder.findRequiredView(source, R.id.item_knowledge_fold_text, "field 'txt_Name'");
    target.txt_Name = finder.castView(view, R.id.item_knowledge_fold_text, "field 'txt_Name'");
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

  /**
   * Drops each reference that bind set, so the holder keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.file_layout = null;
    target.fold_layout = null;
    target.txt_Name = null;
    target.img_file_logo = null;
    target.txt_file_name = null;
    target.txt_file_desc = null;
    target.txt_file_time = null;
    target.txt_file_read = null;
    target.txt_file_down = null;
  }
}
