/*
 * Connects a list row's view holder to its single CommonItemView. bind runs when HolderView's
 * constructor calls ButterKnife.bind, and unbind clears the reference.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;

public class FMRadioMySubscribeFragment$HolderView$$ViewBinder<T extends FMRadioMySubscribeFragment.HolderView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_fm_radio_my_subscibe_use_list_itemview, "field 'itemView'");
    // castView checks the found view against CommonItemView, so a mismatched row layout fails at
    // bind time rather than at first use.
    target.itemView = finder.<CommonItemView>castView(view, R.id.item_fm_radio_my_subscibe_use_list_itemview, "field 'itemView'");
  }

  @Override
  public void unbind(T target) {
    target.itemView = null;
  }
}
