/*
 * Binds a row's CommonItemView into ScoreTypeFragment.ViewHolder: bind finds the required view in
 * the inflated row and stores the cast result in commonItemView, and unbind nulls it again so the
 * holder releases the view.
 */
package com.selrador.mobile.frame.fragment.work.oascore;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ScoreTypeFragment$ViewHolder$$ViewBinder<T extends ScoreTypeFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_score_type_civ, "field 'commonItemView'");
    target.commonItemView = finder.castView(view, R.id.item_score_type_civ, "field 'commonItemView'");
  }

  @Override
  public void unbind(T target) {
    target.commonItemView = null;
  }
}
