/*
 * Connects PraiseAdapter.ViewHolder to its row layout. bind looks up the avatar, name, description
 * and two separator views by id in the inflated row and stores them on the holder. unbind sets all
 * five fields back to null.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class PraiseAdapter$ViewHolder$$ViewBinder<T extends PraiseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_work_oa_praise_more_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.item_work_oa_praise_more_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.item_work_oa_praise_more_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.item_work_oa_praise_more_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.item_work_oa_praise_more_desc, "field 'txtDesc'");
    target.txtDesc = finder.castView(view, R.id.item_work_oa_praise_more_desc, "field 'txtDesc'");
    // The separators are stored as plain View without castView, because their fields are declared
    // as View. findRequiredView still fails when an id is missing.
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
