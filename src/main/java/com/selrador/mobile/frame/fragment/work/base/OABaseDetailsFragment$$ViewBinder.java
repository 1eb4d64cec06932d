/*
 * Binds the details fragment's views and two click handlers. bind looks up each field's view by
 * layout id in source and casts it to the field's type. The praise and more layouts also get click
 * listeners that call the fragment's praise() and more(). unbind later clears the same fields so
 * the fragment holds no views after teardown. Each id is looked up once and assigned in a fixed
 * order, so a missing or wrongly typed view stops binding at that field.
 */
package com.selrador.mobile.frame.fragment.work.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.OABaseBottomLeftView;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class OABaseDetailsFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.base.OABaseDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and castView checks the view
    // against the field type, so a layout change that drops or retypes a view shows up at bind
    // time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.frg_oa_base_details_title, "field 'titleView'");
    target.titleView = (CommonTitleView) finder.castView(view, R.id.frg_oa_base_details_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.frg_oa_base_details_listview_layout, "field 'refreshLayout'");
    target.refreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.frg_oa_base_details_listview_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.frg_oa_base_details_listview, "field 'listView'");
    target.listView = (PullableListView) finder.castView(view, R.id.frg_oa_base_details_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.frg_oa_base_details_comment_layout, "field 'bottomLeftView'");
    target.bottomLeftView = (OABaseBottomLeftView) finder.castView(view, R.id.frg_oa_base_details_comment_layout, "field 'bottomLeftView'");
    view = finder.findRequiredView(source, R.id.frg_oa_base_details_btm_layout, "field 'layoutBtm'");
    target.layoutBtm = (LinearLayout) finder.castView(view, R.id.frg_oa_base_details_btm_layout, "field 'layoutBtm'");
    // The description names both the field and the method, because this one view both fills
    // layoutPraise and carries the praise click handler.
    view = finder.findRequiredView(source, R.id.frg_oa_base_details_praise_layout, "field 'layoutPraise' and method 'praise'");
    target.layoutPraise = (LinearLayout) finder.castView(view, R.id.frg_oa_base_details_praise_layout, "field 'layoutPraise'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still being handled, so a double tap triggers praise() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.praise();
      }
    });
    view = finder.findRequiredView(source, R.id.frg_oa_base_details_more_layout, "field 'layoutMore' and method 'more'");
    target.layoutMore = (LinearLayout) finder.castView(view, R.id.frg_oa_base_details_more_layout, "field 'layoutMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
    view = finder.findRequiredView(source, R.id.frg_oa_base_details_query_layout, "field 'layoutQuery'");
    target.layoutQuery = (LinearLayout) finder.castView(view, R.id.frg_oa_base_details_query_layout, "field 'layoutQuery'");
    view = finder.findRequiredView(source, R.id.frg_oa_base_details_transpond_layout, "field 'layoutTranspond'");
    target.layoutTranspond = (LinearLayout) finder.castView(view, R.id.frg_oa_base_details_transpond_layout, "field 'layoutTranspond'");
    view = finder.findRequiredView(source, R.id.frg_oa_base_details_praise_icon, "field 'imgPraise'");
    target.imgPraise = (ImageView) finder.castView(view, R.id.frg_oa_base_details_praise_icon, "field 'imgPraise'");
    view = finder.findRequiredView(source, R.id.frg_oa_base_details_praise_txt, "field 'txtPraise'");
    target.txtPraise = (TextView) finder.castView(view, R.id.frg_oa_base_details_praise_txt, "field 'txtPraise'");
  }

  @Override
  public void unbind(T target) {
    // Only view fields are cleared; the click listeners stay on the views, which go away together
    // with the fragment's layout.
    target.titleView = null;
    target.refreshLayout = null;
    target.listView = null;
    target.bottomLeftView = null;
    target.layoutBtm = null;
    target.layoutPraise = null;
    target.layoutMore = null;
    target.layoutQuery = null;
    target.layoutTranspond = null;
    target.imgPraise = null;
    target.txtPraise = null;
  }
}
