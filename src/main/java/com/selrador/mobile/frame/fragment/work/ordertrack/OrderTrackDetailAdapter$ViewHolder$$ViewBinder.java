/*
 * Fills the eleven fields of an order track row holder from a row view and clears them on unbind.
 * Each lookup is required, so a row layout missing one of the ids fails at bind with a message
 * naming the field instead of leaving it null. castView also checks that each found view matches
 * the field's declared type.
 */
package com.selrador.mobile.frame.fragment.work.ordertrack;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.fulllistview.NestFullListView;

public class OrderTrackDetailAdapter$ViewHolder$$ViewBinder<T extends OrderTrackDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_order_track_detail_head, "field 'imgHead'");
    target.imgHead = (ImageView) finder.castView(view, R.id.item_order_track_detail_head, "field 'imgHead'");
    view = (View) finder.findRequiredView(source, R.id.item_order_track_detail_name, "field 'txtName'");
    target.txtName = (TextView) finder.castView(view, R.id.item_order_track_detail_name, "field 'txtName'");
    view = (View) finder.findRequiredView(source, R.id.item_order_track_detail_time, "field 'txtTime'");
    target.txtTime = (TextView) finder.castView(view, R.id.item_order_track_detail_time, "field 'txtTime'");
    view = (View) finder.findRequiredView(source, R.id.item_order_track_detail_status, "field 'vStatus'");
    // vStatus is declared as a plain View, so it needs no cast; the adapter only sets its
    // background.
    target.vStatus = view;
    view = (View) finder.findRequiredView(source, R.id.item_order_track_detail_process, "field 'txtProcess'");
    target.txtProcess = (TextView) finder.castView(view, R.id.item_order_track_detail_process, "field 'txtProcess'");
    view = (View) finder.findRequiredView(source, R.id.item_order_track_detail_remark, "field 'txtRemark'");
    target.txtRemark = (TextView) finder.castView(view, R.id.item_order_track_detail_remark, "field 'txtRemark'");
    view = (View) finder.findRequiredView(source, R.id.item_order_track_detail_comment_list, "field 'commentList'");
    // commentList must be a NestFullListView because the holder attaches its comment adapter to it
    // right after binding.
    target.commentList = (NestFullListView) finder.castView(view, R.id.item_order_track_detail_comment_list, "field 'commentList'");
    view = (View) finder.findRequiredView(source, R.id.item_order_track_detail_comment, "field 'layoutComment'");
    target.layoutComment = (RelativeLayout) finder.castView(view, R.id.item_order_track_detail_comment, "field 'layoutComment'");
    view = (View) finder.findRequiredView(source, R.id.item_order_track_detail_number, "field 'txtCommentNumber'");
    target.txtCommentNumber = (TextView) finder.castView(view, R.id.item_order_track_detail_number, "field 'txtCommentNumber'");
    view = (View) finder.findRequiredView(source, R.id.item_order_track_detail_report, "field 'layoutReport'");
    target.layoutReport = (FrameLayout) finder.castView(view, R.id.item_order_track_detail_report, "field 'layoutReport'");
    view = (View) finder.findRequiredView(source, R.id.item_order_track_detail_tips, "field 'txtTips'");
    target.txtTips = (TextView) finder.castView(view, R.id.item_order_track_detail_tips, "field 'txtTips'");
  }

  /**
   * Clearing releases the holder's view references; the holder cannot be used to display a row
   * afterwards.
   */
  @Override public void unbind(T target) {
    target.imgHead = null;
    target.txtName = null;
    target.txtTime = null;
    target.vStatus = null;
    target.txtProcess = null;
    target.txtRemark = null;
    target.commentList = null;
    target.layoutComment = null;
    target.txtCommentNumber = null;
    target.layoutReport = null;
    target.txtTips = null;
  }
}
