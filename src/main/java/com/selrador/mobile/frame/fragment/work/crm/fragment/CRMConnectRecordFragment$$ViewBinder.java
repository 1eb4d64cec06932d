/*
 * Wires the six view fields of CRMConnectRecordFragment to views in the source when binding and
 * nulls the same six fields when unbinding. bind looks up each id through the finder and casts the
 * view to the type the field declares.
 */
package com.selrador.mobile.frame.fragment.work.crm.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableStickyExpandableListView;

public class CRMConnectRecordFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.crm.fragment.CRMConnectRecordFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, and each cast passes the field's description, so a
   * missing view or a wrong view type is reported under that field's name. The field order here
   * matches unbind.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_oa_icquery_connect_record_title, "field 'titleView'");
    target.titleView = (CommonTitleView) finder.castView(view, R.id.frag_oa_icquery_connect_record_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.frag_oa_icquery_connect_record_avatar, "field 'imgAvatar'");
    target.imgAvatar = (ImageView) finder.castView(view, R.id.frag_oa_icquery_connect_record_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.frag_oa_icquery_connect_record_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.frag_oa_icquery_connect_record_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.frag_oa_icquery_connect_record_phone, "field 'tvPhone'");
    target.tvPhone = (TextView) finder.castView(view, R.id.frag_oa_icquery_connect_record_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.refresh_sticky_expand_listview_layout, "field 'refreshLayout'");
    target.refreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.refresh_sticky_expand_listview_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.frag_oa_icquery_connect_record_list, "field 'listView'");
    target.listView = (PullableStickyExpandableListView) finder.castView(view, R.id.frag_oa_icquery_connect_record_list, "field 'listView'");
  }

  /**
   * Clears every field that bind set, so the fragment keeps no references to views after its
   * layout is released. A field added to bind must also be cleared here.
   */
  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.imgAvatar = null;
    target.tvName = null;
    target.tvPhone = null;
    target.refreshLayout = null;
    target.listView = null;
  }
}
