/*
 * Fills a row holder of the icon strip from its row view: the icon image is cast to the field's
 * type, and the selection marker stays a plain View. unbind nulls both fields so the holder no
 * longer references the row views.
 */
package com.selrador.mobile.zoo.im.ui.group;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class UpdateGroupIconFragment$MyRecyclerAdapter$myHolder$$ViewBinder<T extends UpdateGroupIconFragment.MyRecyclerAdapter.myHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_contact_create_companygroup_img, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.fragment_contact_create_companygroup_img, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.fragment_contact_create_companygroup_img_set_view, "field 'selectView'");
    target.selectView = view;
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.selectView = null;
  }
}
