/*
 * Connects OABroadcaseSelectCompanyFragment to its inflated layout. bind looks up each of the six
 * views by id, casts it to its field's type and stores it on the target, and wires the tips and
 * confirm views to selectCompany and confirm. unbind sets all six fields back to null, so they
 * hold views only between bind and unbind.
 */
package com.selrador.mobile.frame.fragment.work.oabroadcast;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadatra.widget.scrollview.tabband.TabBandViewPagerScrollView;
import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class OABroadcaseSelectCompanyFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.oabroadcast.OABroadcaseSelectCompanyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is missing from source, so
    // a layout without any one of these views cannot bind.
    view = (View) finder.findRequiredView(source, R.id.frg_select_company_title, "field 'titleView'");
    target.titleView = (CommonTitleView) finder.castView(view, R.id.frg_select_company_title, "field 'titleView'");
    view = (View) finder.findRequiredView(source, R.id.frg_select_company_search, "field 'searchView'");
    target.searchView = (SearchView) finder.castView(view, R.id.frg_select_company_search, "field 'searchView'");
    view = (View) finder.findRequiredView(source, R.id.frg_select_company_tab, "field 'tabView'");
    target.tabView = (TabBandViewPagerScrollView) finder.castView(view, R.id.frg_select_company_tab, "field 'tabView'");
    view = (View) finder.findRequiredView(source, R.id.frg_select_company_pages, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.frg_select_company_pages, "field 'viewPager'");
    view = (View) finder.findRequiredView(source, R.id.frg_select_company_select_txt, "field 'txtTips' and method 'selectCompany'");
    target.txtTips = (TextView) finder.castView(view, R.id.frg_select_company_select_txt, "field 'txtTips'");
    // DebouncingOnClickListener ignores a click that comes while an earlier one is still pending,
    // so a quick double tap calls selectCompany only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCompany();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.frg_select_company_confirm, "field 'txtConfirm' and method 'confirm'");
    target.txtConfirm = (TextView) finder.castView(view, R.id.frg_select_company_confirm, "field 'txtConfirm'");
    // The confirm view gets the same debounced listener, so a double tap posts the result event
    // and finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the target's references to the views, so nothing is held after
    // unbind.
    target.titleView = null;
    target.searchView = null;
    target.tabView = null;
    target.viewPager = null;
    target.txtTips = null;
    target.txtConfirm = null;
  }
}
