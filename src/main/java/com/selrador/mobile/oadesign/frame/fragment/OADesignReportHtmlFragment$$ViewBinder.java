/*
 * Binds everything the parent HTML fragment binds, then wires the previous and next buttons to
 * clickPrevious and clickNext. unbind only delegates, because no fields are bound here.
 */
package com.selrador.mobile.oadesign.frame.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.common.CommonHTMLFragment$$ViewBinder;

public class OADesignReportHtmlFragment$$ViewBinder<T extends com.selrador.mobile.oadesign.frame.fragment.OADesignReportHtmlFragment> extends CommonHTMLFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binding runs first so the inherited views are ready before these click handlers
    // are added.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.fragment_common_html_previous, "method 'clickPrevious'");
    // The debouncing listener ignores rapid repeat clicks, so one tap requests one page change.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.clickPrevious();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_common_html_next, "method 'clickNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.clickNext();
      }
    });
  }

  /**
   * There are no fields of its own to clear; listeners stay on the views until they are discarded.
   */
  @Override
  public void unbind(T target) {
    super.unbind(target);
  }
}
