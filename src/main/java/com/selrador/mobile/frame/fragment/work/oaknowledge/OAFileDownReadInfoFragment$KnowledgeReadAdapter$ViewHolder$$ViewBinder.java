/*
 * Binds the avatar image and the name and time text views of one read/download list row to views
 * inside that row by id, casting each to its field's type. A missing view raises an error naming
 * the quoted field. unbind nulls all three fields, releasing the row's views.
 */
package com.selrador.mobile.frame.fragment.work.oaknowledge;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class OAFileDownReadInfoFragment$KnowledgeReadAdapter$ViewHolder$$ViewBinder<T extends OAFileDownReadInfoFragment.KnowledgeReadAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_knowledge_read_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.item_knowledge_read_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.item_knowledge_read_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.item_knowledge_read_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.item_knowledge_read_time, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.item_knowledge_read_time, "field 'txtTime'");
  }

  @Override
  public void unbind(T target) {
    target.imgHead = null;
    target.txtName = null;
    target.txtTime = null;
  }
}
