/*
 * Binds the FM radio home screen's views to the activity's fields and sends taps on five of those
 * views to the activity's methods of the same name. bind looks up each view by id in the source
 * and casts it to the field's type. It then stores the view on the target, and unbind later clears
 * the same fields. bind has to run after the layout is inflated and before the activity reads any
 * bound field, since every field stays null until then.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

/**
 * The type bound T lets one binder serve FMRadioHomeActivity and any subclass, writing its
 * package-private fields directly from the same package.
 */
public class FMRadioHomeActivity$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.fmradio.FMRadioHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single View variable is reused for every lookup, so each setOnClickListener must come
    // right after its own findRequiredView and before view is reassigned.
    View view;
    // findRequiredView throws, quoting the field description, when the id is absent from the
    // source, so a layout missing any of these ids fails here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.fragment_fm_radio_CommonTitleView, "field 'commonTitleView'");
    // castView casts to the field's declared type and fails with the same description if the view
    // in the layout has a different type.
    target.commonTitleView = finder.castView(view, R.id.fragment_fm_radio_CommonTitleView, "field 'commonTitleView'");
    view = finder.findRequiredView(source, R.id.fragment_fm_radio_home_searchView, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.fragment_fm_radio_home_searchView, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.fragment_fm_radio_home_tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.fragment_fm_radio_home_tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.fragment_fm_radio_home_viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.fragment_fm_radio_home_viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.fragment_fm_radio_home_ll_flow_container, "field 'llFlowContainer'");
    target.llFlowContainer = finder.castView(view, R.id.fragment_fm_radio_home_ll_flow_container, "field 'llFlowContainer'");
    view = finder.findRequiredView(source, R.id.fragment_fm_radio_home_ll_flow_container_center, "field 'fragment_fm_radio_home_ll_flow_container_center' and method 'fragment_fm_radio_home_ll_flow_container_center'");
    target.fragment_fm_radio_home_ll_flow_container_center = finder.castView(view, R.id.fragment_fm_radio_home_ll_flow_container_center, "field 'fragment_fm_radio_home_ll_flow_container_center'");
    // ButterKnife's debouncing listener ignores a click that arrives before the main thread has
    // finished with the previous one, across all such listeners, so a quick double tap calls the
    // activity method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fragment_fm_radio_home_ll_flow_container_center();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_fm_radio_home_play_caption, "field 'fragment_fm_radio_home_play_caption'");
    target.fragment_fm_radio_home_play_caption = finder.castView(view, R.id.fragment_fm_radio_home_play_caption, "field 'fragment_fm_radio_home_play_caption'");
    view = finder.findRequiredView(source, R.id.fragment_fm_radio_home_play_channel, "field 'fragment_fm_radio_home_play_channel'");
    target.fragment_fm_radio_home_play_channel = finder.castView(view, R.id.fragment_fm_radio_home_play_channel, "field 'fragment_fm_radio_home_play_channel'");
    view = finder.findRequiredView(source, R.id.fragment_fm_radio_home_play_pause, "field 'fragment_fm_radio_home_play_pause' and method 'fragment_fm_radio_home_play_pause'");
    target.fragment_fm_radio_home_play_pause = finder.castView(view, R.id.fragment_fm_radio_home_play_pause, "field 'fragment_fm_radio_home_play_pause'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fragment_fm_radio_home_play_pause();
      }
    });
    view = finder.findRequiredView(source, R.id.fm_home_select, "field 'fm_home_select'");
    target.fm_home_select = finder.castView(view, R.id.fm_home_select, "field 'fm_home_select'");
    view = finder.findRequiredView(source, R.id.play_select_top, "field 'play_select_top' and method 'play_select_top'");
    target.play_select_top = finder.castView(view, R.id.play_select_top, "field 'play_select_top'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play_select_top();
      }
    });
    view = finder.findRequiredView(source, R.id.play_select_error, "field 'play_select_error'");
    target.play_select_error = finder.castView(view, R.id.play_select_error, "field 'play_select_error'");
    view = finder.findRequiredView(source, R.id.play_select_count, "field 'play_select_count'");
    target.play_select_count = finder.castView(view, R.id.play_select_count, "field 'play_select_count'");
    view = finder.findRequiredView(source, R.id.play_select_shut_down, "field 'play_select_shut_down' and method 'play_select_shut_down'");
    target.play_select_shut_down = finder.castView(view, R.id.play_select_shut_down, "field 'play_select_shut_down'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play_select_shut_down();
      }
    });
    view = finder.findRequiredView(source, R.id.play_select_list, "field 'play_select_list'");
    target.play_select_list = finder.castView(view, R.id.play_select_list, "field 'play_select_list'");
    // This view is looked up only to attach its click handler; no field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.fragment_fm_radio_home_play_list, "method 'fragment_fm_radio_home_play_list'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fragment_fm_radio_home_play_list();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.commonTitleView = null;
    target.searchView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.llFlowContainer = null;
    target.fragment_fm_radio_home_ll_flow_container_center = null;
    target.fragment_fm_radio_home_play_caption = null;
    target.fragment_fm_radio_home_play_channel = null;
    target.fragment_fm_radio_home_play_pause = null;
    target.fm_home_select = null;
    target.play_select_top = null;
    target.play_select_error = null;
    target.play_select_count = null;
    target.play_select_shut_down = null;
    target.play_select_list = null;
  }
}
