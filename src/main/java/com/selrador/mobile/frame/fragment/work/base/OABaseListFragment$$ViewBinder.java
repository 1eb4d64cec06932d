/*
 * Connects OABaseListFragment's seven bound view fields to views looked up by ID in a source
 * object, and clears them again. bind finds each view with findRequiredView and casts it with
 * castView to the field's declared type; viewCover is kept as a plain View without a cast. unbind
 * sets the same seven fields to null.
 */
package com.selrador.mobile.frame.fragment.work.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.replyview.view.EmoticonsKeyBoardWithSend;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

/**
 * T is bounded by OABaseListFragment so this class, which is in the same package, can assign the
 * protected and public fields directly.
 */
public class OABaseListFragment$$ViewBinder<T extends OABaseListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is what ButterKnife puts in its error when a required view ID
    // is missing from the source.
    view = finder.findRequiredView(source, R.id.frg_oa_base_list_cover, "field 'viewCover'");
    target.viewCover = view;
    view = finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'pullToRefreshLayout'");
    target.pullToRefreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.refresh_listview_layout, "field 'pullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'listView'");
    target.listView = (PullableListView) finder.castView(view, R.id.refresh_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.frg_oa_base_list_empty_view, "field 'emptyView'");
    target.emptyView = (LinearLayout) finder.castView(view, R.id.frg_oa_base_list_empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.frg_oa_base_list_empty_txt, "field 'emptyTxt'");
    target.emptyTxt = (TextView) finder.castView(view, R.id.frg_oa_base_list_empty_txt, "field 'emptyTxt'");
    view = finder.findRequiredView(source, R.id.frg_oa_base_list_top, "field 'topTabLayout'");
    target.topTabLayout = (FrameLayout) finder.castView(view, R.id.frg_oa_base_list_top, "field 'topTabLayout'");
    view = finder.findRequiredView(source, R.id.reply_ek_bar, "field 'reply_ek_bar'");
    target.reply_ek_bar = (EmoticonsKeyBoardWithSend) finder.castView(view, R.id.reply_ek_bar, "field 'reply_ek_bar'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, any fragment code that touches these view fields finds null.
    target.viewCover = null;
    target.pullToRefreshLayout = null;
    target.listView = null;
    target.emptyView = null;
    target.emptyTxt = null;
    target.topTabLayout = null;
    target.reply_ek_bar = null;
  }
}
