/*
 * Connects the download fragment's three view fields to their layout views with ButterKnife: bind
 * finds each required view in the source by resource id and casts it to the field's type, and
 * unbind sets the same three fields back to null so the fragment stops holding the views.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.view.View;

import com.selrador.mobile.R;

public class FMRadioMyDownLoadFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.fmradio.FMRadioMyDownLoadFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout has no view with this id, findRequiredView throws, and the quoted field name
    // appears in the message.
    view = finder.findRequiredView(source, R.id.fragment_fm_radio_my_download_titleview, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.fragment_fm_radio_my_download_titleview, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.refresh_listview, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.refreshLayout = null;
    target.listView = null;
  }
}
