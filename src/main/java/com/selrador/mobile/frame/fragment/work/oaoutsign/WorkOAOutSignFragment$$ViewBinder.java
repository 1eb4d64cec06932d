/*
 * Copies the fragment's thirteen view references out of an inflated layout and clears them again.
 * bind looks up each view by its resource id and casts it to the field's declared type, passing a
 * field description for the error text. unbind nulls the same thirteen fields, so the fragment
 * stops holding those views once it is torn down.
 */
package com.selrador.mobile.frame.fragment.work.oaoutsign;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quadatra.widget.listview.MeasureListView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.DigitalClockTextView;

public class WorkOAOutSignFragment$$ViewBinder<T extends WorkOAOutSignFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes ButterKnife
   * throw here instead of leaving a null field. The quoted string names the field in that failure
   * message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fra_work_oa_outsign_title, "field 'titleView'");
    target.titleView = (CommonTitleView) finder.castView(view, R.id.fra_work_oa_outsign_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.fra_work_oa_outsign_useritem, "field 'useritemView'");
    target.useritemView = (CommonItemView) finder.castView(view, R.id.fra_work_oa_outsign_useritem, "field 'useritemView'");
    view = finder.findRequiredView(source, R.id.fra_work_oa_outsign_list, "field 'listView'");
    target.listView = (MeasureListView) finder.castView(view, R.id.fra_work_oa_outsign_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.fra_work_oa_outsign_hint, "field 'outsign_hint'");
    target.outsign_hint = (TextView) finder.castView(view, R.id.fra_work_oa_outsign_hint, "field 'outsign_hint'");
    view = finder.findRequiredView(source, R.id.fra_work_oa_outsign_clock_hint_layout, "field 'hint_layout'");
    target.hint_layout = (LinearLayout) finder.castView(view, R.id.fra_work_oa_outsign_clock_hint_layout, "field 'hint_layout'");
    view = finder.findRequiredView(source, R.id.fra_work_oa_outsign_clock_hint_strip, "field 'hint_strip'");
    // hint_strip is declared as a plain View, so the found view is assigned directly without
    // castView.
    target.hint_strip = view;
    view = finder.findRequiredView(source, R.id.frag_work_oa_outsign_clock_hint_left, "field 'hint_left'");
    target.hint_left = (TextView) finder.castView(view, R.id.frag_work_oa_outsign_clock_hint_left, "field 'hint_left'");
    view = finder.findRequiredView(source, R.id.frag_work_oa_outsign_clock_hint_right, "field 'hint_right'");
    target.hint_right = (TextView) finder.castView(view, R.id.frag_work_oa_outsign_clock_hint_right, "field 'hint_right'");
    view = finder.findRequiredView(source, R.id.frag_work_oa_outsign_clock_button_layout, "field 'button_layout'");
    target.button_layout = (RelativeLayout) finder.castView(view, R.id.frag_work_oa_outsign_clock_button_layout, "field 'button_layout'");
    view = finder.findRequiredView(source, R.id.frag_work_oa_outsign_clock_button_tv, "field 'button_tv'");
    target.button_tv = (TextView) finder.castView(view, R.id.frag_work_oa_outsign_clock_button_tv, "field 'button_tv'");
    view = finder.findRequiredView(source, R.id.frag_work_oa_outsign_clock_button_time_tv, "field 'button_time_tv'");
    // button_time_tv has the custom DigitalClockTextView type, so castView fails if the layout
    // puts a different view class under this id.
    target.button_time_tv = (DigitalClockTextView) finder.castView(view, R.id.frag_work_oa_outsign_clock_button_time_tv, "field 'button_time_tv'");
    view = finder.findRequiredView(source, R.id.frag_work_oa_outsign_location_img, "field 'location_img'");
    target.location_img = (ImageView) finder.castView(view, R.id.frag_work_oa_outsign_location_img, "field 'location_img'");
    view = finder.findRequiredView(source, R.id.frag_work_oa_outsign_location_tv, "field 'location_tv'");
    target.location_tv = (TextView) finder.castView(view, R.id.frag_work_oa_outsign_location_tv, "field 'location_tv'");
  }

  /**
   * Must clear exactly the fields that bind sets. A field added to bind but left out here would
   * keep its view referenced after unbind.
   */
  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.useritemView = null;
    target.listView = null;
    target.outsign_hint = null;
    target.hint_layout = null;
    target.hint_strip = null;
    target.hint_left = null;
    target.hint_right = null;
    target.button_layout = null;
    target.button_tv = null;
    target.button_time_tv = null;
    target.location_img = null;
    target.location_tv = null;
  }
}
