/*
 * Finds the required view frag_contact_home_item in the source and casts it into the holder's item
 * field. ButterKnife fails at bind time if that view is missing. unbind sets the field back to
 * null.
 */
package com.selrador.mobile.zoo.im.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;

public class SapMyGroupAdapter$ViewHolder$$ViewBinder<T extends SapMyGroupAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_contact_home_item, "field 'item'");
    target.item = finder.castView(view, R.id.frag_contact_home_item, "field 'item'");
  }

  @Override public void unbind(T target) {
    target.item = null;
  }
}
