/*
 * Binds SapTribeNameModActivity's title view and text field by their layout ids, and wires the
 * clear button to the activity's id_dialog_delete_button method through a debouncing click
 * listener that ignores rapid repeat taps. unbind clears the two view fields, but the click
 * listener stays on the view.
 */
package com.selrador.mobile.zoo.im.ui.group;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class SapTribeNameModActivity$$ViewBinder<T extends SapTribeNameModActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout, rather than leaving the field
    // null.
    view = finder.findRequiredView(source, R.id.tribe_name_mod, "field 'mTribeNameMod'");
    target.mTribeNameMod = finder.castView(view, R.id.tribe_name_mod, "field 'mTribeNameMod'");
    view = finder.findRequiredView(source, R.id.et_init_value, "field 'mEtInitValue'");
    target.mEtInitValue = finder.castView(view, R.id.et_init_value, "field 'mEtInitValue'");
    view = finder.findRequiredView(source, R.id.id_dialog_delete_button, "method 'id_dialog_delete_button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.id_dialog_delete_button();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTribeNameMod = null;
    target.mEtInitValue = null;
  }
}
