/*
 * Connects the icon and name views inside one grid item to a TemplateLayout.ViewHolder and clears
 * them on unbind. Both lookups are required, so an item layout lacking either ID fails at bind
 * time.
 */
package com.selrador.mobile.frame.fragment.work.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class TemplateLayout$ViewHolder$$ViewBinder<T extends TemplateLayout.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_template_icon, "field 'imageView'");
    target.imageView = (ImageView) finder.castView(view, R.id.item_template_icon, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.item_template_name, "field 'txtName'");
    target.txtName = (TextView) finder.castView(view, R.id.item_template_name, "field 'txtName'");
  }

  /**
   * Releases both view references so the holder no longer keeps the item views alive.
   */
  @Override public void unbind(T target) {
    target.imageView = null;
    target.txtName = null;
  }
}
