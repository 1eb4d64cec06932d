/*
 * Binds PayQRCodeFragment's two views through ButterKnife. bind looks up each view by id in the
 * source, casts it and stores it in the target's field, and unbind sets both fields back to null
 * so the fragment stops holding the views.
 */
package com.selrador.mobile.frame.fragment.work.pay;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class PayQRCodeFragment$$ViewBinder<T extends PayQRCodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the inflated layout; the quoted text only
    // names the field in that error message.
    view = finder.findRequiredView(source, R.id.frg_pay_qr_code_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.frg_pay_qr_code_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.frg_pay_qr_code_img, "field 'imgCode'");
    target.imgCode = finder.castView(view, R.id.frg_pay_qr_code_img, "field 'imgCode'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.imgCode = null;
  }
}
