/*
 * Generated ButterKnife binder for the channel detail fragment: bind looks up each required view
 * in the source by resource id, casts it into the matching public field, and wires the subscribe
 * button through a debouncing click listener to subButtonOnclick. unbind clears the same seven
 * fields, so any field added to bind must also be nulled there.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class FMRadioChannelDetailFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.fmradio.FMRadioChannelDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_indicator, "field 'tabView'");
    target.tabView = finder.castView(view, R.id.id_stickynavlayout_indicator, "field 'tabView'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.id_stickynavlayout_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.frag_fm_chnnel_detail_icon, "field 'iconView'");
    target.iconView = finder.castView(view, R.id.frag_fm_chnnel_detail_icon, "field 'iconView'");
    view = finder.findRequiredView(source, R.id.frag_fm_chnnel_detail_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.frag_fm_chnnel_detail_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.frag_fm_chnnel_detail_man, "field 'manView'");
    target.manView = finder.castView(view, R.id.frag_fm_chnnel_detail_man, "field 'manView'");
    view = finder.findRequiredView(source, R.id.frag_fm_chnnel_detail_count, "field 'countView'");
    target.countView = finder.castView(view, R.id.frag_fm_chnnel_detail_count, "field 'countView'");
    // The description names both the field and the click method because this one view both fills
    // buttonView and carries the click handler.
    view = finder.findRequiredView(source, R.id.frag_fm_chnnel_detail_button, "field 'buttonView' and method 'subButtonOnclick'");
    target.buttonView = finder.castView(view, R.id.frag_fm_chnnel_detail_button, "field 'buttonView'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not run
    // subButtonOnclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.subButtonOnclick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tabView = null;
    target.viewPager = null;
    target.iconView = null;
    target.titleView = null;
    target.manView = null;
    target.countView = null;
    target.buttonView = null;
  }
}
