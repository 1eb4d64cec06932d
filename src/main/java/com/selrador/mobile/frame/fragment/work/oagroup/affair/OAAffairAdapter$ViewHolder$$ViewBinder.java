/*
 * Binds one affair list row: the required lookups fetch the name and description TextViews by id
 * and store them on the holder, and unbind later sets both fields back to null so the holder no
 * longer refers to the row's views.
 */
package com.selrador.mobile.frame.fragment.work.oagroup.affair;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class OAAffairAdapter$ViewHolder$$ViewBinder<T extends OAAffairAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_affair_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.item_affair_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.item_affair_desc, "field 'txtDesc'");
    target.txtDesc = finder.castView(view, R.id.item_affair_desc, "field 'txtDesc'");
  }

  @Override public void unbind(T target) {
    target.txtName = null;
    target.txtDesc = null;
  }
}
