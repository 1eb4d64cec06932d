/*
 * Finds the group header text and the CommonItemView of one select-attention row by resource id
 * and stores them in SelectAttentionAdapter.ViewHolder; unbind nulls both. Both lookups use
 * findRequiredView, so a layout lacking either id fails when the holder is constructed.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;

public class SelectAttentionAdapter$ViewHolder$$ViewBinder<T extends SelectAttentionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_select_attention_tv_group, "field 'tvGroup'");
    target.tvGroup = (TextView) finder.castView(view, R.id.item_select_attention_tv_group, "field 'tvGroup'");
    view = finder.findRequiredView(source, R.id.item_select_attention_commonItemView, "field 'commonItemView'");
    target.commonItemView = (CommonItemView) finder.castView(view, R.id.item_select_attention_commonItemView, "field 'commonItemView'");
  }

  @Override public void unbind(T target) {
    target.tvGroup = null;
    target.commonItemView = null;
  }
}
