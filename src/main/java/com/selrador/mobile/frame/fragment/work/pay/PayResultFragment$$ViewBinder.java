/*
 * Binds the title bar and the three result rows of PayResultFragment by id through ButterKnife.
 * Each view is found as required and cast to the field's type, and unbind nulls all four fields.
 * This stops the fragment from keeping the views after they are torn down.
 */
package com.selrador.mobile.frame.fragment.work.pay;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class PayResultFragment$$ViewBinder<T extends PayResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the layout lacks the id, so all four views must exist in
    // fragment_pay_result_layout.
    view = finder.findRequiredView(source, R.id.frg_pay_result_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.frg_pay_result_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.frg_pay_result_card, "field 'itemCard'");
    target.itemCard = finder.castView(view, R.id.frg_pay_result_card, "field 'itemCard'");
    view = finder.findRequiredView(source, R.id.frg_pay_result_time, "field 'itemTime'");
    target.itemTime = finder.castView(view, R.id.frg_pay_result_time, "field 'itemTime'");
    view = finder.findRequiredView(source, R.id.frg_pay_result_number, "field 'itemNumber'");
    target.itemNumber = finder.castView(view, R.id.frg_pay_result_number, "field 'itemNumber'");
  }

  /**
   * Clears every field set in bind, so none of them should be used after unbind.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.itemCard = null;
    target.itemTime = null;
    target.itemNumber = null;
  }
}
