/*
 * Finds the six views of a WorkOAJouralTempListAdapter.ViewHolder in a template-list row by
 * resource id and stores them in the holder, then clears them again in unbind.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class WorkOAJouralTempListAdapter$ViewHolder$$ViewBinder<T extends WorkOAJouralTempListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the quoted field if the id is absent, and castView
    // fails in the same way if the view found does not match the field's declared type, such as
    // the Button for btnAdd.
    view = finder.findRequiredView(source, R.id.item_joural_item_icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.item_joural_item_icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.item_joural_item_add, "field 'btnAdd'");
    target.btnAdd = finder.castView(view, R.id.item_joural_item_add, "field 'btnAdd'");
    view = finder.findRequiredView(source, R.id.item_joural_item_added, "field 'btnAdded'");
    target.btnAdded = finder.castView(view, R.id.item_joural_item_added, "field 'btnAdded'");
    view = finder.findRequiredView(source, R.id.item_joural_item_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.item_joural_item_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.item_joural_item_desc, "field 'txtDesc'");
    target.txtDesc = finder.castView(view, R.id.item_joural_item_desc, "field 'txtDesc'");
    view = finder.findRequiredView(source, R.id.item_joural_item_offer, "field 'txtOffer'");
    target.txtOffer = finder.castView(view, R.id.item_joural_item_offer, "field 'txtOffer'");
  }

  /**
   * Clearing all six fields ends the holder's references to the row's views.
   */
  @Override
  public void unbind(T target) {
    target.icon = null;
    target.btnAdd = null;
    target.btnAdded = null;
    target.txtName = null;
    target.txtDesc = null;
    target.txtOffer = null;
  }
}
