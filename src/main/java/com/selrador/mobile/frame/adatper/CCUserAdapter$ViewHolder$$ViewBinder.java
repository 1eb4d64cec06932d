/*
 * Fills the five views of a CCUserAdapter row into its ViewHolder. bind finds each required id in
 * the source and casts the avatar and the two text views to their field types. unbind sets every
 * field to null so the holder no longer keeps the row's views.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class CCUserAdapter$ViewHolder$$ViewBinder<T extends CCUserAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_work_oa_praise_more_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.item_work_oa_praise_more_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.item_work_oa_praise_more_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.item_work_oa_praise_more_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.item_work_oa_praise_more_desc, "field 'txtDesc'");
    target.txtDesc = finder.castView(view, R.id.item_work_oa_praise_more_desc, "field 'txtDesc'");
    // The two divider lines are stored as plain View, so they are assigned without a cast.
    view = finder.findRequiredView(source, R.id.item_work_oa_praise_more_v1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.item_work_oa_praise_more_v2, "field 'line2'");
    target.line2 = view;
  }

  @Override public void unbind(T target) {
    target.imgHead = null;
    target.txtName = null;
    target.txtDesc = null;
    target.line1 = null;
    target.line2 = null;
  }
}
