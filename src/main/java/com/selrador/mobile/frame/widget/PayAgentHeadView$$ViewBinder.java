/*
 * Binds PayAgentHeadView's headTab field to the view with id view_head_pay_agent_tab when bind
 * runs, and sets it back to null on unbind.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class PayAgentHeadView$$ViewBinder<T extends com.selrador.mobile.frame.widget.PayAgentHeadView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the source has no view with this id; the quoted field name is
    // used in that error message.
    view = finder.findRequiredView(source, R.id.view_head_pay_agent_tab, "field 'headTab'");
    target.headTab = finder.castView(view, R.id.view_head_pay_agent_tab, "field 'headTab'");
  }

  @Override public void unbind(T target) {
    target.headTab = null;
  }
}
