/*
 * Binds the title and the change-mobile and change-password rows onto AccountSafeFragment fields,
 * and nulls all three on unbind.
 */
package com.selrador.mobile.frame.fragment.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class AccountSafeFragment$$ViewBinder<T extends AccountSafeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A missing ID makes findRequiredView fail with the quoted field name, so all three views are
    // required in the layout.
    View view;
    view = finder.findRequiredView(source, R.id.fragment_account_safe_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.fragment_account_safe_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.fragment_account_safe_change_mobile, "field 'changeMobile'");
    target.changeMobile = finder.castView(view, R.id.fragment_account_safe_change_mobile, "field 'changeMobile'");
    view = finder.findRequiredView(source, R.id.fragment_account_safe_change_pwd, "field 'changePwd'");
    target.changePwd = finder.castView(view, R.id.fragment_account_safe_change_pwd, "field 'changePwd'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.changeMobile = null;
    target.changePwd = null;
  }
}
