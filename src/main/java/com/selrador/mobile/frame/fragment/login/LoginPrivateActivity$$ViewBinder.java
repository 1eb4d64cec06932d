/*
 * Looks up the four views of the private-cloud login screen by resource ID, casts each to the type
 * of its field and stores it on the activity, then clears those fields again on unbind.
 */
package com.selrador.mobile.frame.fragment.login;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class LoginPrivateActivity$$ViewBinder<T extends LoginPrivateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description when an ID is missing from the
    // source, so all four views must exist in the inflated layout before the activity can use
    // them.
    View view;
    view = finder.findRequiredView(source, R.id.activity_login_private_img, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.activity_login_private_img, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.activity_login_private_tv_companyName, "field 'tvCompanyName'");
    target.tvCompanyName = finder.castView(view, R.id.activity_login_private_tv_companyName, "field 'tvCompanyName'");
    view = finder.findRequiredView(source, R.id.activity_login_private_edit_code, "field 'editCode'");
    target.editCode = finder.castView(view, R.id.activity_login_private_edit_code, "field 'editCode'");
    view = finder.findRequiredView(source, R.id.activity_login_private_edit_pwd, "field 'editPwd'");
    target.editPwd = finder.castView(view, R.id.activity_login_private_edit_pwd, "field 'editPwd'");
  }

  @Override
  public void unbind(T target) {
    // Drops the activity's references to the four views so they are not held after unbind.
    target.imgIcon = null;
    target.tvCompanyName = null;
    target.editCode = null;
    target.editPwd = null;
  }
}
