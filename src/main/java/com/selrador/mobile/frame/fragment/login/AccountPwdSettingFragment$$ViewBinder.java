/*
 * Connects the fragment's eight view fields to the views with matching ids under source, and
 * routes clicks on the Next button and the three clear icons to the fragment's click methods. bind
 * must run before the fragment reads any of these fields. Each lookup uses findRequiredView, so a
 * missing id fails during bind with the quoted field description instead of leaving a null field.
 * unbind sets the same eight fields back to null so the fragment stops holding the views.
 */
package com.selrador.mobile.frame.fragment.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class AccountPwdSettingFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.login.AccountPwdSettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener has to be attached right after its
    // own lookup and before view is reassigned to the next id.
    View view;
    view = finder.findRequiredView(source, R.id.fragment_account_pwd_setting_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.fragment_account_pwd_setting_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.fragment_account_pwd_setting_btn_next, "field 'btnNext' and method 'clickNext'");
    target.btnNext = finder.castView(view, R.id.fragment_account_pwd_setting_btn_next, "field 'btnNext'");
    // DebouncingOnClickListener drops clicks that arrive again before the next frame, so a quick
    // double tap on Next runs clickNext, and therefore one network request, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNext();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_account_pwd_setting_edt_name, "field 'edtName'");
    target.edtName = finder.castView(view, R.id.fragment_account_pwd_setting_edt_name, "field 'edtName'");
    view = finder.findRequiredView(source, R.id.fragment_account_pwd_setting_edt_pwd, "field 'edtPwd'");
    target.edtPwd = finder.castView(view, R.id.fragment_account_pwd_setting_edt_pwd, "field 'edtPwd'");
    view = finder.findRequiredView(source, R.id.fragment_account_pwd_setting_edt_pwd_agree, "field 'edtPwdAgree'");
    target.edtPwdAgree = finder.castView(view, R.id.fragment_account_pwd_setting_edt_pwd_agree, "field 'edtPwdAgree'");
    view = finder.findRequiredView(source, R.id.fragment_account_pwd_setting_img_name_delete, "field 'imgNameDel' and method 'clickNameDel'");
    target.imgNameDel = finder.castView(view, R.id.fragment_account_pwd_setting_img_name_delete, "field 'imgNameDel'");
    // The three clear icons follow the same pattern: the field is bound, then a debounced click
    // calls the fragment's matching clear method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNameDel();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_account_pwd_setting_img_pwd_delete, "field 'imgPwdDel' and method 'clickPwdDel'");
    target.imgPwdDel = finder.castView(view, R.id.fragment_account_pwd_setting_img_pwd_delete, "field 'imgPwdDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPwdDel();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_account_pwd_setting_img_pwdargee_delete, "field 'imgPwdAgreeDel' and method 'clickPwdAgreeDel'");
    target.imgPwdAgreeDel = finder.castView(view, R.id.fragment_account_pwd_setting_img_pwdargee_delete, "field 'imgPwdAgreeDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPwdAgreeDel();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views and keep their reference to
   * target.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.btnNext = null;
    target.edtName = null;
    target.edtPwd = null;
    target.edtPwdAgree = null;
    target.imgNameDel = null;
    target.imgPwdDel = null;
    target.imgPwdAgreeDel = null;
  }
}
