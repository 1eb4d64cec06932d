/*
 * Finds the plain web page's title bar and WebView in the inflated layout, assigns them to the
 * fragment, and clears both fields on unbind.
 */
package com.selrador.mobile.oadesign.frame.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class OANormalWebFragment$$ViewBinder<T extends com.selrador.mobile.oadesign.frame.fragment.OANormalWebFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.oadesign_fragment_webview_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.oadesign_fragment_webview_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.oa_noamrl_webview, "field 'mywebview'");
    target.mywebview = finder.castView(view, R.id.oa_noamrl_webview, "field 'mywebview'");
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.mywebview = null;
  }
}
