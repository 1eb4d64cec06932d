/*
 * Wires WebActivity's two view fields. bind looks up the title bar and the WebView in the source
 * by id and fails, naming the field in the message, if either view is missing. unbind sets both
 * fields back to null so the activity no longer holds the views.
 */
package com.selrador.mobile.frame.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class WebActivity$$ViewBinder<T extends com.selrador.mobile.frame.activity.WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.oadesign_fragment_webview_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.oadesign_fragment_webview_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.oa_noamrl_webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.oa_noamrl_webview, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.webView = null;
  }
}
