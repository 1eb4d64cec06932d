/*
 * Fills the two row views of an AttentionViewAdapter item into its ViewHolder. bind looks up each
 * required id in the source and casts the view into the matching holder field. unbind sets both
 * fields back to null so the holder stops referencing the row.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class AttentionViewAdapter$ViewHolder$$ViewBinder<T extends AttentionViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message if the layout lacks this
    // id.
    view = finder.findRequiredView(source, R.id.item_attention_view_tv_group, "field 'tvGroup'");
    target.tvGroup = finder.castView(view, R.id.item_attention_view_tv_group, "field 'tvGroup'");
    view = finder.findRequiredView(source, R.id.item_attention_view_common_item_view, "field 'commonItemView'");
    target.commonItemView = finder.castView(view, R.id.item_attention_view_common_item_view, "field 'commonItemView'");
  }

  @Override public void unbind(T target) {
    target.tvGroup = null;
    target.commonItemView = null;
  }
}
