/*
 * Generated binding that extends the base create-fragment binder with one more row, the importance
 * toggle item.
 */
package com.selrador.mobile.frame.fragment.work.oatodo;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.work.base.OABaseCreateFragment$$ViewBinder;
import com.selrador.mobile.frame.widget.CommonItemView;

public class OAAddTodoFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.oatodo.OAAddTodoFragment> extends OABaseCreateFragment$$ViewBinder<T> {
  /**
   * Calls the base bind first so every inherited field is set before the extra row is looked up.
   * The lookup is required, so a missing ID fails binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.frg_work_oa_base_create_important, "field 'importantItemView'");
    target.importantItemView = (CommonItemView) finder.castView(view, R.id.frg_work_oa_base_create_important, "field 'importantItemView'");
  }

  /**
   * Lets the base clear its fields, then nulls the field added here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.importantItemView = null;
  }
}
