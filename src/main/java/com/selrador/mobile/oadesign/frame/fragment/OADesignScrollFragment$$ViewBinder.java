/*
 * Binds the scroll fragment's fields to views found by id in source, casting each to its field's
 * type. It also wires the input bar's cancel and OK views to the fragment's click handlers. bind
 * must run before the fields are used. Every lookup is required, so a missing id fails inside bind
 * instead of leaving a null field. unbind nulls each field that bind set, so the fragment no
 * longer holds the views.
 */
package com.selrador.mobile.oadesign.frame.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class OADesignScrollFragment$$ViewBinder<T extends com.selrador.mobile.oadesign.frame.fragment.OADesignScrollFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.oadesign_fragment_scroll_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.oadesign_fragment_scroll_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.oadesign_fragment_scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.oadesign_fragment_scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.oadesign_fragment_scroll_container, "field 'mContainerView'");
    target.mContainerView = finder.castView(view, R.id.oadesign_fragment_scroll_container, "field 'mContainerView'");
    view = finder.findRequiredView(source, R.id.oadesign_fragment_scroll_rootview, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.oadesign_fragment_scroll_rootview, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.oadesign_fragment_scroll_rl_input, "field 'frInput'");
    target.frInput = finder.castView(view, R.id.oadesign_fragment_scroll_rl_input, "field 'frInput'");
    // The description names both the field and the method, so a failure for this id reports both
    // bindings.
    view = finder.findRequiredView(source, R.id.oadesign_fragment_scroll_input_cancel, "field 'tvCancel' and method 'clickInputCancel'");
    target.tvCancel = finder.castView(view, R.id.oadesign_fragment_scroll_input_cancel, "field 'tvCancel'");
    // A DebouncingOnClickListener drops a click that follows another too closely, so one quick
    // double tap runs clickInputCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickInputCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.oadesign_fragment_scroll_input_ok, "field 'tvOk' and method 'clickInputOK'");
    target.tvOk = finder.castView(view, R.id.oadesign_fragment_scroll_input_ok, "field 'tvOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickInputOK();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the same seven fields, in the same order bind set them.
    target.titleView = null;
    target.scrollView = null;
    target.mContainerView = null;
    target.rootView = null;
    target.frInput = null;
    target.tvCancel = null;
    target.tvOk = null;
  }
}
