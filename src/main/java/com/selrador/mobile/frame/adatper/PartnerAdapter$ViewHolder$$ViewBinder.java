/*
 * Fills the four views of a PartnerAdapter.ViewHolder from an inflated partner row: the head image
 * and the name, company and comment text. bind finds each view by id in source as a required view,
 * fails with the quoted field name if it is missing, and casts it to the field's type.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class PartnerAdapter$ViewHolder$$ViewBinder<T extends PartnerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_ic_partner_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.item_ic_partner_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.item_ic_partner_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.item_ic_partner_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.item_ic_partner_company, "field 'txtCompanyName'");
    target.txtCompanyName = finder.castView(view, R.id.item_ic_partner_company, "field 'txtCompanyName'");
    view = finder.findRequiredView(source, R.id.item_ic_partner_comment, "field 'txtComment'");
    target.txtComment = finder.castView(view, R.id.item_ic_partner_comment, "field 'txtComment'");
  }

  /**
   * Clearing the four fields makes the holder drop its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.imgHead = null;
    target.txtName = null;
    target.txtCompanyName = null;
    target.txtComment = null;
  }
}
