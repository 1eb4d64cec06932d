/*
 * Binds PayStyleFragment's large icon, small icon and tip text by id, and routes clicks on the
 * large icon to pay(). unbind nulls the three fields, but the click listener stays on the view.
 */
package com.selrador.mobile.frame.fragment.work.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class PayStyleFragment$$ViewBinder<T extends PayStyleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The large icon doubles as the pay button, so its lookup names both the field and the method
    // pay.
    view = finder.findRequiredView(source, R.id.frg_pay_style_icon_big, "field 'imgPayBigIcon' and method 'pay'");
    target.imgPayBigIcon = finder.castView(view, R.id.frg_pay_style_icon_big, "field 'imgPayBigIcon'");
    // Debounced so that repeated taps on the icon do not start the next screen more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pay();
      }
    });
    view = finder.findRequiredView(source, R.id.frg_pay_style_icon_small, "field 'imgPaySmallIcon'");
    target.imgPaySmallIcon = finder.castView(view, R.id.frg_pay_style_icon_small, "field 'imgPaySmallIcon'");
    view = finder.findRequiredView(source, R.id.frg_pay_style_txt_tips, "field 'txtTips'");
    target.txtTips = finder.castView(view, R.id.frg_pay_style_txt_tips, "field 'txtTips'");
  }

  /**
   * Clears all three fields assigned in bind.
   */
  @Override public void unbind(T target) {
    target.imgPayBigIcon = null;
    target.imgPaySmallIcon = null;
    target.txtTips = null;
  }
}
