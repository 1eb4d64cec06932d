/*
 * ButterKnife binder for CommonHTMLFragment: bind looks up four required views by id in the source
 * and casts each into the fragment field of the matching name. unbind nulls them again.
 * BaseFragment reaches it through ButterKnife.bind in onCreateView and ButterKnife.unbind in
 * onDestroy.
 */
package com.selrador.mobile.frame.fragment.common;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class CommonHTMLFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.common.CommonHTMLFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail; the quoted field name is used in its error
    // message.
    view = finder.findRequiredView(source, R.id.fragment_common_html_web_title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.fragment_common_html_web_title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.refresh_webview_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_webview_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.refresh_webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.refresh_webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.fragment_common_html_ll_btn, "field 'llBtn'");
    target.llBtn = finder.castView(view, R.id.fragment_common_html_ll_btn, "field 'llBtn'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.refreshLayout = null;
    target.webView = null;
    target.llBtn = null;
  }
}
