/*
 * Connects PayAgentAdapter.ViewHolder to its row layout: bind looks up the title view by id in the
 * inflated row and stores it in txtTitle, and unbind clears that reference again.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class PayAgentAdapter$ViewHolder$$ViewBinder<T extends PayAgentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_pay_agent_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.item_pay_agent_title, "field 'txtTitle'");
  }

  @Override public void unbind(T target) {
    target.txtTitle = null;
  }
}
