/*
 * ButterKnife view binder for ICQueryCardEdtFragment. bind finds each required view of the card
 * edit layout by resource ID, casts it and stores it in the matching fragment field. These are the
 * title bar plus fourteen EditText fields: name, phone, position, company, address, three acting
 * brands, three advantage brands, industry, product and hobby. A missing or wrongly typed view
 * makes findRequiredView or castView fail, and the quoted field name appears in the message.
 * unbind clears the same fifteen fields so the fragment holds no references to views that are
 * gone.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class ICQueryCardEdtFragment$$ViewBinder<T extends ICQueryCardEdtFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every field is bound in two steps that reuse the local view: the first finds the view by ID in
   * source and the second casts it to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.frg_icquery_card_edt_title, "field 'titleView'");
    target.titleView = (CommonTitleView) finder.castView(view, R.id.frg_icquery_card_edt_title, "field 'titleView'");
    view = (View) finder.findRequiredView(source, R.id.frg_icquery_card_edt_name, "field 'edtName'");
    target.edtName = (EditText) finder.castView(view, R.id.frg_icquery_card_edt_name, "field 'edtName'");
    view = (View) finder.findRequiredView(source, R.id.frg_icquery_card_edt_phone, "field 'edtPhone'");
    target.edtPhone = (EditText) finder.castView(view, R.id.frg_icquery_card_edt_phone, "field 'edtPhone'");
    view = (View) finder.findRequiredView(source, R.id.frg_icquery_card_edt_position, "field 'edtPosition'");
    target.edtPosition = (EditText) finder.castView(view, R.id.frg_icquery_card_edt_position, "field 'edtPosition'");
    view = (View) finder.findRequiredView(source, R.id.frg_icquery_card_edt_company, "field 'edtCompany'");
    target.edtCompany = (EditText) finder.castView(view, R.id.frg_icquery_card_edt_company, "field 'edtCompany'");
    view = (View) finder.findRequiredView(source, R.id.frg_icquery_card_edt_address, "field 'edtAddress'");
    target.edtAddress = (EditText) finder.castView(view, R.id.frg_icquery_card_edt_address, "field 'edtAddress'");
    // These three inputs are the ones the fragment copies to and from the card's ActingBrand1 to
    // ActingBrand3.
    view = (View) finder.findRequiredView(source, R.id.frg_icquery_card_edt_brand1, "field 'edtBrand1'");
    target.edtBrand1 = (EditText) finder.castView(view, R.id.frg_icquery_card_edt_brand1, "field 'edtBrand1'");
    view = (View) finder.findRequiredView(source, R.id.frg_icquery_card_edt_brand2, "field 'edtBrand2'");
    target.edtBrand2 = (EditText) finder.castView(view, R.id.frg_icquery_card_edt_brand2, "field 'edtBrand2'");
    view = (View) finder.findRequiredView(source, R.id.frg_icquery_card_edt_brand3, "field 'edtBrand3'");
    target.edtBrand3 = (EditText) finder.castView(view, R.id.frg_icquery_card_edt_brand3, "field 'edtBrand3'");
    // These three inputs are the ones the fragment copies to and from AdvantageBrand1 to
    // AdvantageBrand3.
    view = (View) finder.findRequiredView(source, R.id.frg_icquery_card_edt_advantagebrand1, "field 'edtAdvantageBrand1'");
    target.edtAdvantageBrand1 = (EditText) finder.castView(view, R.id.frg_icquery_card_edt_advantagebrand1, "field 'edtAdvantageBrand1'");
    view = (View) finder.findRequiredView(source, R.id.frg_icquery_card_edt_advantagebrand2, "field 'edtAdvantageBrand2'");
    target.edtAdvantageBrand2 = (EditText) finder.castView(view, R.id.frg_icquery_card_edt_advantagebrand2, "field 'edtAdvantageBrand2'");
    view = (View) finder.findRequiredView(source, R.id.frg_icquery_card_edt_advantagebrand3, "field 'edtAdvantageBrand3'");
    target.edtAdvantageBrand3 = (EditText) finder.castView(view, R.id.frg_icquery_card_edt_advantagebrand3, "field 'edtAdvantageBrand3'");
    // The industry and product IDs carry a customer prefix that the field names drop; the quoted
    // label follows the field name.
    view = (View) finder.findRequiredView(source, R.id.frg_icquery_card_edt_customerindustry, "field 'edtIndustry'");
    target.edtIndustry = (EditText) finder.castView(view, R.id.frg_icquery_card_edt_customerindustry, "field 'edtIndustry'");
    view = (View) finder.findRequiredView(source, R.id.frg_icquery_card_edt_customerproduct, "field 'edtProduct'");
    target.edtProduct = (EditText) finder.castView(view, R.id.frg_icquery_card_edt_customerproduct, "field 'edtProduct'");
    view = (View) finder.findRequiredView(source, R.id.frg_icquery_card_edt_hobby, "field 'edtHobby'");
    target.edtHobby = (EditText) finder.castView(view, R.id.frg_icquery_card_edt_hobby, "field 'edtHobby'");
  }

  /**
   * Must null every field that bind sets, so a view added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.edtName = null;
    target.edtPhone = null;
    target.edtPosition = null;
    target.edtCompany = null;
    target.edtAddress = null;
    target.edtBrand1 = null;
    target.edtBrand2 = null;
    target.edtBrand3 = null;
    target.edtAdvantageBrand1 = null;
    target.edtAdvantageBrand2 = null;
    target.edtAdvantageBrand3 = null;
    target.edtIndustry = null;
    target.edtProduct = null;
    target.edtHobby = null;
  }
}
