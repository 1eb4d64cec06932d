/*
 * Connects six view fields of the connect-record fragment to their layout views, and later
 * releases them. bind looks up each id with findRequiredView, which fails naming the given field
 * when the view is absent, then casts it to the field's declared type; unbind clears the same
 * fields.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableStickyExpandableListView;

public class ICQueryConnectRecordFragment$$ViewBinder<T extends ICQueryConnectRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps, a lookup and then a cast, and both receive the same id and field
    // description so any error points at that field.
    view = finder.findRequiredView(source, R.id.frag_oa_icquery_connect_record_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.frag_oa_icquery_connect_record_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.frag_oa_icquery_connect_record_avatar, "field 'avatarImg'");
    target.avatarImg = finder.castView(view, R.id.frag_oa_icquery_connect_record_avatar, "field 'avatarImg'");
    view = finder.findRequiredView(source, R.id.frag_oa_icquery_connect_record_name, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.frag_oa_icquery_connect_record_name, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.frag_oa_icquery_connect_record_phone, "field 'phoneView'");
    target.phoneView = finder.castView(view, R.id.frag_oa_icquery_connect_record_phone, "field 'phoneView'");
    view = finder.findRequiredView(source, R.id.refresh_sticky_expand_listview_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_sticky_expand_listview_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.frag_oa_icquery_connect_record_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.frag_oa_icquery_connect_record_list, "field 'listView'");
  }

  /**
   * Nulls exactly the six fields bind filled, so the target keeps no references to these views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.avatarImg = null;
    target.nameView = null;
    target.phoneView = null;
    target.refreshLayout = null;
    target.listView = null;
  }
}
