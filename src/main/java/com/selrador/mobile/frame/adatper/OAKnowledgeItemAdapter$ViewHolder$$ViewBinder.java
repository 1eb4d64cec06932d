/*
 * Binds the nine views of an OAKnowledgeItemAdapter.ViewHolder to an inflated knowledge row. These
 * cover the folder part, which is its layout and name text, and the file part, which is its
 * layout, logo, name, description, time, read count and download count. Each view is found by id
 * in source as a required view, so a missing one fails with the quoted field name, and it is then
 * cast to the field's declared type.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class OAKnowledgeItemAdapter$ViewHolder$$ViewBinder<T extends OAKnowledgeItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both layouts are bound for every row because the adapter switches between them per position,
    // so one row view can show either a folder or a file.
    view = finder.findRequiredView(source, R.id.item_knowledge_file_layout, "field 'file_layout'");
    target.file_layout = finder.castView(view, R.id.item_knowledge_file_layout, "field 'file_layout'");
    view = finder.findRequiredView(source, R.id.item_knowledge_fold_layout, "field 'fold_layout'");
    target.fold_layout = finder.castView(view, R.id.item_knowledge_fold_layout, "field 'fold_layout'");
    // The folder name text is bound to txt_Name, which the adapter fills with the folder's name.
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
   * Unbinding clears all nine fields, so the holder keeps no references to the row's views until
   * it is bound again.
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
