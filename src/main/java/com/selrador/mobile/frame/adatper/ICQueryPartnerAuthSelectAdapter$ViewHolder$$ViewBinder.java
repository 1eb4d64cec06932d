/*
 * Binds and clears the three views of an ICQueryPartnerAuthSelectAdapter row holder. bind finds
 * each view by resource id in the source, throwing if one is missing, and casts it to the field's
 * type. unbind nulls the same three fields.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ICQueryPartnerAuthSelectAdapter$ViewHolder$$ViewBinder<T extends ICQueryPartnerAuthSelectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field text passed with each id appears only in the error raised when a lookup
   * fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_ic_partner_auth_select_avatar, "field 'avatarView'");
    target.avatarView = finder.castView(view, R.id.item_ic_partner_auth_select_avatar, "field 'avatarView'");
    view = finder.findRequiredView(source, R.id.item_ic_partner_auth_select_name, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.item_ic_partner_auth_select_name, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.item_ic_partner_auth_select_control, "field 'controlView'");
    target.controlView = finder.castView(view, R.id.item_ic_partner_auth_select_control, "field 'controlView'");
  }

  @Override public void unbind(T target) {
    target.avatarView = null;
    target.nameView = null;
    target.controlView = null;
  }
}
