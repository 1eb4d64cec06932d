/*
 * Fills the four views of one company row holder (logo image, name text, description text and
 * delete text) by looking each up by id in the row view, and nulls them all on unbind. The
 * holder's constructor starts this through ButterKnife.bind.
 */
package com.selrador.mobile.frame.fragment.work.oabroadcast;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class OACompanyShowFragment$ViewHolder$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.oabroadcast.OACompanyShowFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a row layout missing any of these ids fails when the row is
    // bound rather than at first use.
    view = finder.findRequiredView(source, R.id.item_company_show_logo, "field 'imgLogo'");
    target.imgLogo = finder.castView(view, R.id.item_company_show_logo, "field 'imgLogo'");
    view = finder.findRequiredView(source, R.id.item_company_show_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.item_company_show_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.item_company_show_desc, "field 'txtDesc'");
    target.txtDesc = finder.castView(view, R.id.item_company_show_desc, "field 'txtDesc'");
    view = finder.findRequiredView(source, R.id.item_company_show_del, "field 'txtDel'");
    target.txtDel = finder.castView(view, R.id.item_company_show_del, "field 'txtDel'");
  }

  /**
   * Releasing the references keeps the holder from holding views after the row is discarded.
   */
  @Override public void unbind(T target) {
    target.imgLogo = null;
    target.txtName = null;
    target.txtDesc = null;
    target.txtDel = null;
  }
}
