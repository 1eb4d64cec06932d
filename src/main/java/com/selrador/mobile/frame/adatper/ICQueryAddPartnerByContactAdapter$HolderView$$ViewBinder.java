/*
 * ButterKnife binder for ICQueryAddPartnerByContactAdapter.HolderView. bind finds each of the
 * eight views in the inflated row by its resource id, casts it to the field's type and stores it
 * on the holder. unbind sets the same eight fields back to null. The text passed with each id
 * names the target field, so a failed lookup or cast reports which field caused it.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;

public class   ICQueryAddPartnerByContactAdapter$HolderView$$ViewBinder<T extends com.selrador.mobile.frame.adatper.ICQueryAddPartnerByContactAdapter.HolderView> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws instead of returning null when the id is absent from the source, so
   * once bind returns, every field listed here has been assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_icquery_addparnter_contact_item_tv_group, "field 'tvGroup'");
    // Each lookup is followed by castView into the declared field type; a view of the wrong class
    // fails at this step rather than later in the adapter.
    target.tvGroup = finder.castView(view, R.id.fragment_icquery_addparnter_contact_item_tv_group, "field 'tvGroup'");
    view = finder.findRequiredView(source, R.id.fragment_icquery_addparnter_contact_item_top_line, "field 'imgTopLine'");
    target.imgTopLine = finder.castView(view, R.id.fragment_icquery_addparnter_contact_item_top_line, "field 'imgTopLine'");
    view = finder.findRequiredView(source, R.id.fragment_icquery_addparnter_contact_item_ll, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.fragment_icquery_addparnter_contact_item_ll, "field 'llItem'");
    view = finder.findRequiredView(source, R.id.fragment_icquery_addparnter_contact_item_top_check, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.fragment_icquery_addparnter_contact_item_top_check, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.fragment_icquery_addparnter_contact_item_edit_name, "field 'edtName'");
    target.edtName = finder.castView(view, R.id.fragment_icquery_addparnter_contact_item_edit_name, "field 'edtName'");
    view = finder.findRequiredView(source, R.id.fragment_icquery_addparnter_contact_item_tv_change, "field 'tvChangeName'");
    target.tvChangeName = finder.castView(view, R.id.fragment_icquery_addparnter_contact_item_tv_change, "field 'tvChangeName'");
    view = finder.findRequiredView(source, R.id.fragment_icquery_addparnter_contact_item_mobile, "field 'itemViewMobile'");
    target.itemViewMobile = finder.castView(view, R.id.fragment_icquery_addparnter_contact_item_mobile, "field 'itemViewMobile'");
    view = finder.findRequiredView(source, R.id.fragment_icquery_addparnter_tag_item_tv, "field 'tagTv'");
    target.tagTv = finder.castView(view, R.id.fragment_icquery_addparnter_tag_item_tv, "field 'tagTv'");
  }

  /**
   * After unbind the holder no longer references any row view, and it must be bound again before
   * the adapter touches its fields.
   */
  @Override public void unbind(T target) {
    target.tvGroup = null;
    target.imgTopLine = null;
    target.llItem = null;
    target.checkBox = null;
    target.edtName = null;
    target.tvChangeName = null;
    target.itemViewMobile = null;
    target.tagTv = null;
  }
}
