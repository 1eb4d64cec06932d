/*
 * Connects the views inflated into an InfoHandHeadView to its public fields, and sends clicks on
 * the back area to its back method. bind looks up each id in source through the finder, casts the
 * view to the field's type and assigns it. unbind clears those four fields again.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class InfoHandHeadView$$ViewBinder<T extends InfoHandHeadView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.oa_base_info_title_bg, "field 'titleBg'");
    target.titleBg = view;
    view = finder.findRequiredView(source, R.id.oa_base_info_hand_view, "field 'handView'");
    target.handView = finder.castView(view, R.id.oa_base_info_hand_view, "field 'handView'");
    view = finder.findRequiredView(source, R.id.oa_base_info_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.oa_base_info_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.oa_base_info_back_icon, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.oa_base_info_back_icon, "field 'imgBack'");
    // The back area is looked up only to attach the listener and is not stored. The debouncing
    // listener ignores repeated clicks that arrive before it re-enables itself, and then calls
    // target.back().
    view = finder.findRequiredView(source, R.id.oa_base_info_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBg = null;
    target.handView = null;
    target.txtTitle = null;
    target.imgBack = null;
  }
}
