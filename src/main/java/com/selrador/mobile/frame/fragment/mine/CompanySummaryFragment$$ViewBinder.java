/*
 * Finds the company summary content TextView, stores it in tvAbout and clears it on unbind; a
 * missing ID makes binding fail.
 */
package com.selrador.mobile.frame.fragment.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class CompanySummaryFragment$$ViewBinder<T extends CompanySummaryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_company_summary_tv_content, "field 'tvAbout'");
    target.tvAbout = finder.castView(view, R.id.fragment_company_summary_tv_content, "field 'tvAbout'");
  }

  @Override
  public void unbind(T target) {
    target.tvAbout = null;
  }
}
