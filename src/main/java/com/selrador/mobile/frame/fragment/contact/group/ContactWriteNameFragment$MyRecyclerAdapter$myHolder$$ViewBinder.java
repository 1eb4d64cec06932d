/*
 * Binds a list row's icon ImageView and its selection marker to the holder's fields, and unbind
 * sets both back to null. selectView is declared as a plain View, so it is stored without a
 * castView call, and its visibility is driven by each icon's Checked flag.
 */
package com.selrador.mobile.frame.fragment.contact.group;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ContactWriteNameFragment$MyRecyclerAdapter$myHolder$$ViewBinder<T extends ContactWriteNameFragment.MyRecyclerAdapter.myHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.fragment_contact_create_companygroup_img, "field 'imageView'");
    target.imageView = (ImageView) finder.castView(view, R.id.fragment_contact_create_companygroup_img, "field 'imageView'");
    view = (View) finder.findRequiredView(source, R.id.fragment_contact_create_companygroup_img_set_view, "field 'selectView'");
    target.selectView = view;
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.selectView = null;
  }
}
