/*
 * Looks up the partner list view and the bottom-left label in the inflated layout, casts them and
 * stores them in the fragment's fields. It also routes taps on the bottom button to the fragment's
 * choiceButton through ButterKnife's debouncing listener, which ignores rapid repeat taps.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class ICQuerySelectPartnerFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.icquery.ICQuerySelectPartnerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_icquery_select_partner_lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.fragment_icquery_select_partner_lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.view_select_user_result_bottom_left_tv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.view_select_user_result_bottom_left_tv, "field 'leftTv'");
    // The button is looked up only to attach the listener, so no field keeps a reference to it.
    view = finder.findRequiredView(source, R.id.view_select_user_result_bottom_tv, "method 'choiceButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.choiceButton();
      }
    });
  }

  /**
   * Nulls the two bound view fields so the fragment stops referring to views from a layout that is
   * gone.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.leftTv = null;
  }
}
