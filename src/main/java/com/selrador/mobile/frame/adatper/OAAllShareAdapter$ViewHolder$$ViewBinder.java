/*
 * Binds the delete badge, avatar and name views of one share-user cell to an
 * OAAllShareAdapter.ViewHolder.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class OAAllShareAdapter$ViewHolder$$ViewBinder<T extends OAAllShareAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is looked up under the inflated cell and cast to its ImageView or TextView field.
    // unbind nulls all three.
    view = finder.findRequiredView(source, R.id.item_frg_all_share_del, "field 'imgDel'");
    target.imgDel = finder.castView(view, R.id.item_frg_all_share_del, "field 'imgDel'");
    view = finder.findRequiredView(source, R.id.item_frg_all_share_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.item_frg_all_share_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.item_frg_all_share_txt, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.item_frg_all_share_txt, "field 'txtName'");
  }

  @Override public void unbind(T target) {
    target.imgDel = null;
    target.imgHead = null;
    target.txtName = null;
  }
}
