/*
 * Binds the login fragment's views and clicks for ButterKnife. bind looks up each view by id in
 * source, casts it into the matching field of target and, for interactive ids, attaches a listener
 * that calls the target's click method. unbind clears those same fields so the target stops
 * holding views. The target's fields and click methods must stay non-private and keep these names,
 * because this binder reads and calls them directly.
 */
package com.selrador.mobile.frame.fragment.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class AccountLoginHomeFragment$$ViewBinder<T extends AccountLoginHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each findRequiredView throws when the id is absent from source, and castView throws when the
    // view has a different type. The quoted text names the field, and the method where there is
    // one, for that error message. The single view variable is reused, so each listener must be
    // attached before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.fragment_account_login_home_ll_root, "field 'llRoot'");
    target.llRoot = (LinearLayout) finder.castView(view, R.id.fragment_account_login_home_ll_root, "field 'llRoot'");
    view = finder.findRequiredView(source, R.id.fragment_account_login_home_scroll, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.fragment_account_login_home_scroll, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.fragment_account_login_home_edt_mobile, "field 'edtMobile'");
    target.edtMobile = (EditText) finder.castView(view, R.id.fragment_account_login_home_edt_mobile, "field 'edtMobile'");
    view = finder.findRequiredView(source, R.id.fragment_account_login_home_edt_pwd, "field 'edtPwd'");
    target.edtPwd = (EditText) finder.castView(view, R.id.fragment_account_login_home_edt_pwd, "field 'edtPwd'");
    // This id backs both a field and a click method, so the listener goes on the same view object
    // that was just stored in btnLogin.
    view = finder.findRequiredView(source, R.id.fragment_account_login_home_btn_login, "field 'btnLogin' and method 'clickLogin'");
    target.btnLogin = (Button) finder.castView(view, R.id.fragment_account_login_home_btn_login, "field 'btnLogin'");
    // DebouncingOnClickListener ignores clicks that arrive while an earlier debounced click is
    // still pending, so a fast double tap runs clickLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_account_login_home_tv_country_code, "field 'tvCountryCode'");
    target.tvCountryCode = (TextView) finder.castView(view, R.id.fragment_account_login_home_tv_country_code, "field 'tvCountryCode'");
    view = finder.findRequiredView(source, R.id.fragment_account_login_home_tv_select_country, "field 'tvCountry' and method 'clickSelectCountry'");
    target.tvCountry = (TextView) finder.castView(view, R.id.fragment_account_login_home_tv_select_country, "field 'tvCountry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSelectCountry();
      }
    });
    // The code-login text is wired to clickRegister, so a tap there opens the code-login flow
    // rather than a handler named after the view.
    view = finder.findRequiredView(source, R.id.fragment_account_login_home_tv_code_login, "field 'tvCodeLogin' and method 'clickRegister'");
    target.tvCodeLogin = (TextView) finder.castView(view, R.id.fragment_account_login_home_tv_code_login, "field 'tvCodeLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRegister();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_account_login_home_img_mobile_delete, "field 'imgMobileDelete' and method 'clickMobileDel'");
    target.imgMobileDelete = (ImageView) finder.castView(view, R.id.fragment_account_login_home_img_mobile_delete, "field 'imgMobileDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMobileDel();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_account_login_home_img_pwd_delete, "field 'imgPwdDelete' and method 'clickPasswordDel'");
    target.imgPwdDelete = (ImageView) finder.castView(view, R.id.fragment_account_login_home_img_pwd_delete, "field 'imgPwdDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPasswordDel();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_account_login_home_tv_code_login_tips, "field 'txtLoginTips'");
    target.txtLoginTips = (TextView) finder.castView(view, R.id.fragment_account_login_home_tv_code_login_tips, "field 'txtLoginTips'");
    // The HTTP switch button opens the base-address chooser through clickChangeHttp; tvHttp below
    // is bound as a field only and gets no listener.
    view = finder.findRequiredView(source, R.id.fragment_account_login_home_btn_change_http, "field 'btnHttp' and method 'clickChangeHttp'");
    target.btnHttp = (Button) finder.castView(view, R.id.fragment_account_login_home_btn_change_http, "field 'btnHttp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChangeHttp();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_account_login_home_tv_cur_http_base, "field 'tvHttp'");
    target.tvHttp = (TextView) finder.castView(view, R.id.fragment_account_login_home_tv_cur_http_base, "field 'tvHttp'");
  }

  @Override
  public void unbind(T target) {
    // All thirteen fields set in bind are cleared here; the listeners stay on the views and are
    // dropped along with them.
    target.llRoot = null;
    target.scrollView = null;
    target.edtMobile = null;
    target.edtPwd = null;
    target.btnLogin = null;
    target.tvCountryCode = null;
    target.tvCountry = null;
    target.tvCodeLogin = null;
    target.imgMobileDelete = null;
    target.imgPwdDelete = null;
    target.txtLoginTips = null;
    target.btnHttp = null;
    target.tvHttp = null;
  }
}
