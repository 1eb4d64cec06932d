/*
 * Binds a member tile's avatar, delete badge and name views by id into a
 * SapTribeDetailGridViewAdapter.ViewHolder; unbind clears all three fields.
 */
package com.selrador.mobile.zoo.im.ui.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class SapTribeDetailGridViewAdapter$ViewHolder$$ViewBinder<T extends SapTribeDetailGridViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if the id is absent from source or the view has another type; the quoted
    // field name appears only in that error.
    view = (View) finder.findRequiredView(source, R.id.iv_icon, "field 'img'");
    target.img = (ImageView) finder.castView(view, R.id.iv_icon, "field 'img'");
    view = (View) finder.findRequiredView(source, R.id.delete_user, "field 'delete_user'");
    target.delete_user = (ImageView) finder.castView(view, R.id.delete_user, "field 'delete_user'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.tv_name, "field 'name'");
  }

  @Override
  public void unbind(T target) {
    target.img = null;
    target.delete_user = null;
    target.name = null;
  }
}
