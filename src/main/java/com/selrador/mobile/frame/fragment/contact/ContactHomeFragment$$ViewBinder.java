/*
 * Connects a ContactHomeFragment to its inflated views. bind looks up each view by resource id in
 * the source, casts it to the field's type and stores it on the target. It then gives the
 * frequent-contacts header a debounced click listener that calls clickFrequentContact. unbind
 * clears the same ten fields so the fragment stops holding those views. bind has to run before the
 * fragment reads any of these fields.
 */
package com.selrador.mobile.frame.fragment.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadatra.widget.listview.MeasureListView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;

/**
 * T is bounded by ContactHomeFragment so the binder can also serve subclasses that keep the same
 * fields and callback.
 */
public class ContactHomeFragment$$ViewBinder<T extends ContactHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is stored on the target before the next
    // lookup overwrites it.
    View view;
    // findRequiredView fails when the id is absent from the source. The quoted description names
    // the field in that error, so a missing layout id points straight at titleView.
    view = finder.findRequiredView(source, R.id.frag_contact_home_title, "field 'titleView'");
    // castView checks that the found view fits the declared field type, CommonTitleView here. It
    // reports a mismatch using the same id and description.
    target.titleView = (CommonTitleView) finder.castView(view, R.id.frag_contact_home_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.frag_contact_home_scroll, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.frag_contact_home_scroll, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.frag_contact_home_search_bar, "field 'search_bar'");
    target.search_bar = (LinearLayout) finder.castView(view, R.id.frag_contact_home_search_bar, "field 'search_bar'");
    view = finder.findRequiredView(source, R.id.frag_contact_home_frequent_lv, "field 'frequent_lv'");
    target.frequent_lv = (MeasureListView) finder.castView(view, R.id.frag_contact_home_frequent_lv, "field 'frequent_lv'");
    view = finder.findRequiredView(source, R.id.frag_contact_home_company_lv, "field 'company_lv'");
    target.company_lv = (MeasureListView) finder.castView(view, R.id.frag_contact_home_company_lv, "field 'company_lv'");
    view = finder.findRequiredView(source, R.id.frag_contact_home_triangle_img, "field 'triangle_img'");
    target.triangle_img = (ImageView) finder.castView(view, R.id.frag_contact_home_triangle_img, "field 'triangle_img'");
    view = finder.findRequiredView(source, R.id.frag_contact_home_friend, "field 'friend'");
    target.friend = (CommonItemView) finder.castView(view, R.id.frag_contact_home_friend, "field 'friend'");
    view = finder.findRequiredView(source, R.id.frag_contact_home_group, "field 'group'");
    target.group = (CommonItemView) finder.castView(view, R.id.frag_contact_home_group, "field 'group'");
    view = finder.findRequiredView(source, R.id.frag_contact_home_add_layout, "field 'civCreateCompany'");
    target.civCreateCompany = (CommonItemView) finder.castView(view, R.id.frag_contact_home_add_layout, "field 'civCreateCompany'");
    view = finder.findRequiredView(source, R.id.fragment_contact_home_civ_join_company, "field 'civJoinCompany'");
    target.civJoinCompany = (CommonItemView) finder.castView(view, R.id.fragment_contact_home_civ_join_company, "field 'civJoinCompany'");
    // The header layout is looked up only to attach a listener and is never stored in a field, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.frag_contact_home_frequent_layout, "method 'clickFrequentContact'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap does
    // not collapse and re-expand the list at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFrequentContact();
      }
    });
  }

  /**
   * unbind nulls exactly the ten fields assigned in bind. The click listener set on the header
   * view is left in place.
   */
  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.scrollView = null;
    target.search_bar = null;
    target.frequent_lv = null;
    target.company_lv = null;
    target.triangle_img = null;
    target.friend = null;
    target.group = null;
    target.civCreateCompany = null;
    target.civJoinCompany = null;
  }
}
