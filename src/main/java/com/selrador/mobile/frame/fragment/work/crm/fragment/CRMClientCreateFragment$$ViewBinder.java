/*
 * Binds the fields of the client create fragment to views of the shared create layout, and
 * releases them again. bind first lets the parent binder fill the base fields, then looks up each
 * id as a required view and casts it to the field's declared type. unbind first clears the
 * parent's fields, then sets every field bound here back to null. The two methods must cover the
 * same set of fields, and bind must run against an inflated view before the fragment reads any of
 * these fields.
 */
package com.selrador.mobile.frame.fragment.work.crm.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

/**
 * T is generic so that subclasses of the client fragment can reuse this binder; the parent binder
 * handles the fields declared in the base create fragment.
 */
public class CRMClientCreateFragment$$ViewBinder<T extends CRMClientCreateFragment> extends CRMBaseCreateFragment$$ViewBinder<T> {
  /**
   * source is the root handed in by the caller, and finder resolves ids against it. Each field is
   * bound by a lookup followed by a cast, and the quoted field name serves only to describe a
   * failed lookup or cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Binds the fields declared in the base create fragment first; this class only adds the
    // client-specific ones.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is absent from the inflated
    // layout, so every id listed here must exist in the layout this fragment uses.
    view = finder.findRequiredView(source, R.id.fragment_crm_create_base_tv_title_1, "field 'tvShortName'");
    target.tvShortName = finder.castView(view, R.id.fragment_crm_create_base_tv_title_1, "field 'tvShortName'");
    view = finder.findRequiredView(source, R.id.fragment_crm_create_base_edit_1, "field 'editShortName'");
    target.editShortName = finder.castView(view, R.id.fragment_crm_create_base_edit_1, "field 'editShortName'");
    view = finder.findRequiredView(source, R.id.fragment_crm_create_base_line_1, "field 'lineShortName'");
    // Divider fields are declared as plain View, so the found view is assigned without a cast.
    target.lineShortName = view;
    view = finder.findRequiredView(source, R.id.fragment_crm_create_base_tv_title_2, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.fragment_crm_create_base_tv_title_2, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.fragment_crm_create_base_edit_2, "field 'editName'");
    target.editName = finder.castView(view, R.id.fragment_crm_create_base_edit_2, "field 'editName'");
    view = finder.findRequiredView(source, R.id.fragment_crm_create_base_line_2, "field 'lineName'");
    target.lineName = view;
    // The item-view rows follow their own id sequence (itemview_1, _2, _4), separate from the
    // numbered edit rows. Each row's title TextView and its CommonItemView are bound separately.
    view = finder.findRequiredView(source, R.id.fragment_crm_create_base_tv_title_itemview_1, "field 'tvClientType'");
    target.tvClientType = finder.castView(view, R.id.fragment_crm_create_base_tv_title_itemview_1, "field 'tvClientType'");
    view = finder.findRequiredView(source, R.id.fragment_crm_create_base_itemview_1, "field 'itemViewClientType'");
    target.itemViewClientType = finder.castView(view, R.id.fragment_crm_create_base_itemview_1, "field 'itemViewClientType'");
    view = finder.findRequiredView(source, R.id.fragment_crm_create_base_tv_title_itemview_2, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.fragment_crm_create_base_tv_title_itemview_2, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.fragment_crm_create_base_itemview_2, "field 'itemViewLocation'");
    target.itemViewLocation = finder.castView(view, R.id.fragment_crm_create_base_itemview_2, "field 'itemViewLocation'");
    view = finder.findRequiredView(source, R.id.fragment_crm_create_base_tv_title_4, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.fragment_crm_create_base_tv_title_4, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.fragment_crm_create_base_edit_4, "field 'editAddress'");
    target.editAddress = finder.castView(view, R.id.fragment_crm_create_base_edit_4, "field 'editAddress'");
    view = finder.findRequiredView(source, R.id.fragment_crm_create_base_line_4, "field 'lineAddress'");
    target.lineAddress = view;
    view = finder.findRequiredView(source, R.id.fragment_crm_create_base_tv_title_5, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.fragment_crm_create_base_tv_title_5, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.fragment_crm_create_base_edit_5, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.fragment_crm_create_base_edit_5, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.fragment_crm_create_base_line_5, "field 'linePhone'");
    target.linePhone = view;
    view = finder.findRequiredView(source, R.id.fragment_crm_create_base_tv_title_6, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.fragment_crm_create_base_tv_title_6, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.fragment_crm_create_base_edit_6, "field 'editEmail'");
    target.editEmail = finder.castView(view, R.id.fragment_crm_create_base_edit_6, "field 'editEmail'");
    view = finder.findRequiredView(source, R.id.fragment_crm_create_base_line_6, "field 'lineEmail'");
    target.lineEmail = view;
    view = finder.findRequiredView(source, R.id.fragment_crm_create_base_tv_title_7, "field 'tvFax'");
    target.tvFax = finder.castView(view, R.id.fragment_crm_create_base_tv_title_7, "field 'tvFax'");
    view = finder.findRequiredView(source, R.id.fragment_crm_create_base_edit_7, "field 'editFax'");
    target.editFax = finder.castView(view, R.id.fragment_crm_create_base_edit_7, "field 'editFax'");
    view = finder.findRequiredView(source, R.id.fragment_crm_create_base_line_7, "field 'lineFax'");
    target.lineFax = view;
    view = finder.findRequiredView(source, R.id.fragment_crm_create_base_tv_title_8, "field 'tvWeb'");
    target.tvWeb = finder.castView(view, R.id.fragment_crm_create_base_tv_title_8, "field 'tvWeb'");
    view = finder.findRequiredView(source, R.id.fragment_crm_create_base_edit_8, "field 'editWeb'");
    target.editWeb = finder.castView(view, R.id.fragment_crm_create_base_edit_8, "field 'editWeb'");
    view = finder.findRequiredView(source, R.id.fragment_crm_create_base_line_8, "field 'lineWeb'");
    target.lineWeb = view;
    view = finder.findRequiredView(source, R.id.fragment_crm_create_base_tv_title_itemview_4, "field 'tvSelectContact'");
    target.tvSelectContact = finder.castView(view, R.id.fragment_crm_create_base_tv_title_itemview_4, "field 'tvSelectContact'");
    view = finder.findRequiredView(source, R.id.fragment_crm_create_base_itemview_4, "field 'itemViewSelectContact'");
    target.itemViewSelectContact = finder.castView(view, R.id.fragment_crm_create_base_itemview_4, "field 'itemViewSelectContact'");
  }

  /**
   * Clears the parent's fields first, then every field this binder set, so the fragment holds no
   * references to these views after unbind.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulls exactly the fields assigned in bind, in the same order. A field added to bind needs a
    // matching reset here.
    target.tvShortName = null;
    target.editShortName = null;
    target.lineShortName = null;
    target.tvName = null;
    target.editName = null;
    target.lineName = null;
    target.tvClientType = null;
    target.itemViewClientType = null;
    target.tvLocation = null;
    target.itemViewLocation = null;
    target.tvAddress = null;
    target.editAddress = null;
    target.lineAddress = null;
    target.tvPhone = null;
    target.editPhone = null;
    target.linePhone = null;
    target.tvEmail = null;
    target.editEmail = null;
    target.lineEmail = null;
    target.tvFax = null;
    target.editFax = null;
    target.lineFax = null;
    target.tvWeb = null;
    target.editWeb = null;
    target.lineWeb = null;
    target.tvSelectContact = null;
    target.itemViewSelectContact = null;
  }
}
