/*
 * Binds the fragment's only list view: bind finds the required view by id in source and casts it
 * into target.listView, and unbind sets that field back to null.
 */
package com.selrador.mobile.frame.fragment.work.oascore;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ScoreTypeFragment$$ViewBinder<T extends ScoreTypeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frament_score_type_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.frament_score_type_listview, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
