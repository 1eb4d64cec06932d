/*
 * Binds the single schedule-push item view by resource id, failing if the layout lacks it, and
 * unbind clears that field.
 */
package com.selrador.mobile.frame.fragment.mine.attention;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class AttentionSetFragment$$ViewBinder<T extends AttentionSetFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_attention_set_civ_schedule_push, "field 'civSchedulePush'");
    target.civSchedulePush = finder.castView(view, R.id.fragment_attention_set_civ_schedule_push, "field 'civSchedulePush'");
  }

  @Override
  public void unbind(T target) {
    target.civSchedulePush = null;
  }
}
