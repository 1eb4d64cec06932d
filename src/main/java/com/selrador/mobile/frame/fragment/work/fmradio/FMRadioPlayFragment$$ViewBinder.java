/*
 * Wires six test buttons of the playback test layout to the fragment's test methods. Each id must
 * be present in source, and a click on it runs the matching method through a
 * DebouncingOnClickListener. Nothing is stored on the target, so unbind has nothing to clear.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class FMRadioPlayFragment$$ViewBinder<T extends FMRadioPlayFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.test0, "method 'test0'");
    // DebouncingOnClickListener ignores repeated clicks that arrive before the main thread has
    // finished handling the current one, so a quick double tap reaches test0 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test0();
      }
    });
    view = finder.findRequiredView(source, R.id.test1, "method 'test1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test1();
      }
    });
    view = finder.findRequiredView(source, R.id.test2, "method 'test2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test2();
      }
    });
    view = finder.findRequiredView(source, R.id.test3, "method 'test3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test3();
      }
    });
    view = finder.findRequiredView(source, R.id.test4, "method 'test4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test4();
      }
    });
    view = finder.findRequiredView(source, R.id.test8, "method 'test8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test8();
      }
    });
  }

  /**
   * Empty because bind only sets click listeners and assigns no fields.
   */
  @Override
  public void unbind(T target) {
  }
}
