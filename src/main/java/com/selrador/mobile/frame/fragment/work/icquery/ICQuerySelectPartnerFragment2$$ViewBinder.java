/*
 * Looks up the list view and the bottom-left label for ICQuerySelectPartnerFragment2 and stores
 * them in its fields. It also sends taps on the bottom button to the fragment's choiceButton
 * through ButterKnife's debouncing listener, which drops rapid repeat taps.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class ICQuerySelectPartnerFragment2$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.icquery.ICQuerySelectPartnerFragment2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_icquery_select_partner_lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.fragment_icquery_select_partner_lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.view_select_user_result_bottom_left_tv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.view_select_user_result_bottom_left_tv, "field 'leftTv'");
    // The button is looked up only to attach the click listener, and no field holds it.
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
   * Nulls the two view fields so the fragment stops referring to views from a finished layout.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.leftTv = null;
  }
}
