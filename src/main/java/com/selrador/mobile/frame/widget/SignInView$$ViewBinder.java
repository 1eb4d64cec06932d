/*
 * Copies four required views from the inflated SignInView layout into its package-visible fields
 * by resource id, casting each to the field's declared type. unbind nulls the same four fields so
 * the widget stops holding them; ButterKnife.bind(this) in SignInView is what runs bind.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class SignInView$$ViewBinder<T extends SignInView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // layout, so a renamed id surfaces at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.view_sign_map_view, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.view_sign_map_view, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.view_sign_clent_item, "field 'clientItem'");
    target.clientItem = finder.castView(view, R.id.view_sign_clent_item, "field 'clientItem'");
    view = finder.findRequiredView(source, R.id.view_sign_contact_item, "field 'contactItem'");
    target.contactItem = finder.castView(view, R.id.view_sign_contact_item, "field 'contactItem'");
    view = finder.findRequiredView(source, R.id.view_sign_program_item, "field 'programItem'");
    target.programItem = finder.castView(view, R.id.view_sign_program_item, "field 'programItem'");
  }

  @Override public void unbind(T target) {
    target.mapView = null;
    target.clientItem = null;
    target.contactItem = null;
    target.programItem = null;
  }
}
