/*
 * Binds the five views of an OAIcqueryPartnerAdapter.ViewHolder to an inflated partner row: the
 * avatar image, the name, company and phone text, and the connect layout. For each view, bind
 * finds it by id in source as a required view, fails with the quoted field name when it is
 * missing, and casts it to the field's type.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class OAIcqueryPartnerAdapter$ViewHolder$$ViewBinder<T extends OAIcqueryPartnerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_oa_icquery_partner_avatar, "field 'avatarView'");
    target.avatarView = finder.castView(view, R.id.item_oa_icquery_partner_avatar, "field 'avatarView'");
    view = finder.findRequiredView(source, R.id.item_oa_icquery_partner_name, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.item_oa_icquery_partner_name, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.item_oa_icquery_partner_company, "field 'companyView'");
    target.companyView = finder.castView(view, R.id.item_oa_icquery_partner_company, "field 'companyView'");
    view = finder.findRequiredView(source, R.id.item_oa_icquery_partner_phone, "field 'phoneView'");
    target.phoneView = finder.castView(view, R.id.item_oa_icquery_partner_phone, "field 'phoneView'");
    view = finder.findRequiredView(source, R.id.item_oa_icquery_partner_connect, "field 'connectView'");
    target.connectView = finder.castView(view, R.id.item_oa_icquery_partner_connect, "field 'connectView'");
  }

  /**
   * Clearing every field drops the holder's references to the row's views, so the holder must be
   * bound again before it is used.
   */
  @Override public void unbind(T target) {
    target.avatarView = null;
    target.nameView = null;
    target.companyView = null;
    target.phoneView = null;
    target.connectView = null;
  }
}
