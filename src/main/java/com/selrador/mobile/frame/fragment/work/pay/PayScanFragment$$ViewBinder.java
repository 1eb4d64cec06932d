/*
 * Binds PayScanFragment's title, amount text and QR image by id, and makes a click on the image
 * call goResult. unbind nulls the three fields but leaves the click listener on the image view in
 * place.
 */
package com.selrador.mobile.frame.fragment.work.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class PayScanFragment$$ViewBinder<T extends PayScanFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_pay_scan_money_title, "field 'commonTitleView'");
    target.commonTitleView = finder.castView(view, R.id.frg_pay_scan_money_title, "field 'commonTitleView'");
    view = finder.findRequiredView(source, R.id.frg_pay_scan_money_number, "field 'txtMoney'");
    target.txtMoney = finder.castView(view, R.id.frg_pay_scan_money_number, "field 'txtMoney'");
    // One lookup serves both the imgMoney field and the click handler, so the description names
    // both in any missing-view error.
    view = finder.findRequiredView(source, R.id.frg_pay_scan_money_img, "field 'imgMoney' and method 'goResult'");
    target.imgMoney = finder.castView(view, R.id.frg_pay_scan_money_img, "field 'imgMoney'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap does not start goResult twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goResult();
      }
    });
  }

  @Override public void unbind(T target) {
    target.commonTitleView = null;
    target.txtMoney = null;
    target.imgMoney = null;
  }
}
