/*
 * Connects the avatar, name and time fields of KnowledgeReadAdapter.ViewHolder to their ids in a
 * row through required lookups and casts, and unbind sets the same three fields to null. A row
 * missing any of the three ids fails in bind with a message naming the field.
 */
package com.selrador.mobile.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class KnowledgeReadAdapter$ViewHolder$$ViewBinder<T extends KnowledgeReadAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_knowledge_read_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.item_knowledge_read_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.item_knowledge_read_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.item_knowledge_read_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.item_knowledge_read_time, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.item_knowledge_read_time, "field 'txtTime'");
  }

  @Override public void unbind(T target) {
    target.imgHead = null;
    target.txtName = null;
    target.txtTime = null;
  }
}
