/*
 * Generated ButterKnife binder for one row of the card list. It resolves the row's root layout and
 * nine text views from the inflated item view and stores them on the ViewHolder, whose constructor
 * starts this through ButterKnife.bind. unbind sets each of those ten fields back to null.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ICQueryCardFragment$CardAdapter$ViewHolder$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.icquery.ICQueryCardFragment.CardAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: if the item layout lacks any of these ids, binding throws and
    // names the missing field, so a holder never ends up half filled.
    view = finder.findRequiredView(source, R.id.item_card_layout, "field 'itemLayout'");
    target.itemLayout = finder.castView(view, R.id.item_card_layout, "field 'itemLayout'");
    view = finder.findRequiredView(source, R.id.item_card_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.item_card_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.item_card_position, "field 'txtPosition'");
    target.txtPosition = finder.castView(view, R.id.item_card_position, "field 'txtPosition'");
    view = finder.findRequiredView(source, R.id.item_card_share, "field 'txtShare'");
    target.txtShare = finder.castView(view, R.id.item_card_share, "field 'txtShare'");
    // The three brand views are bound like the others; whether they are shown is decided later by
    // the adapter's setText, which hides them when their text is empty.
    view = finder.findRequiredView(source, R.id.item_card_advantagebrand1, "field 'txtBrand1'");
    target.txtBrand1 = finder.castView(view, R.id.item_card_advantagebrand1, "field 'txtBrand1'");
    view = finder.findRequiredView(source, R.id.item_card_advantagebrand2, "field 'txtBrand2'");
    target.txtBrand2 = finder.castView(view, R.id.item_card_advantagebrand2, "field 'txtBrand2'");
    view = finder.findRequiredView(source, R.id.item_card_advantagebrand3, "field 'txtBrand3'");
    target.txtBrand3 = finder.castView(view, R.id.item_card_advantagebrand3, "field 'txtBrand3'");
    view = finder.findRequiredView(source, R.id.item_card_phone, "field 'txtPhone'");
    target.txtPhone = finder.castView(view, R.id.item_card_phone, "field 'txtPhone'");
    view = finder.findRequiredView(source, R.id.item_card_company, "field 'txtCompany'");
    target.txtCompany = finder.castView(view, R.id.item_card_company, "field 'txtCompany'");
    view = finder.findRequiredView(source, R.id.item_card_address, "field 'txtAddress'");
    target.txtAddress = finder.castView(view, R.id.item_card_address, "field 'txtAddress'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row's views.
    target.itemLayout = null;
    target.txtName = null;
    target.txtPosition = null;
    target.txtShare = null;
    target.txtBrand1 = null;
    target.txtBrand2 = null;
    target.txtBrand3 = null;
    target.txtPhone = null;
    target.txtCompany = null;
    target.txtAddress = null;
  }
}
