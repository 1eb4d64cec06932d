/*
 * Connects the view with ID frg_template_list to a TemplateLayout's templateList field, cast to
 * GridView, and clears that field again on unbind.
 */
package com.selrador.mobile.frame.fragment.work.msg;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class TemplateLayout$$ViewBinder<T extends TemplateLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_template_list, "field 'templateList'");
    target.templateList = (GridView) finder.castView(view, R.id.frg_template_list, "field 'templateList'");
  }

  /**
   * Nulling the field drops the view reference once the binding ends.
   */
  @Override public void unbind(T target) {
    target.templateList = null;
  }
}
