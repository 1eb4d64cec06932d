/*
 * Connects the sixteen view fields of the sign-in record row holder to the views inside the row
 * layout, and later clears them. The holder's constructor triggers bind through ButterKnife.bind,
 * so the fields can be used once the holder exists. Each id is looked up in the inflated row and
 * the result is assigned to the field with the matching name. Unbind is the reverse step. It drops
 * every reference so that the holder no longer points at the row's views.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class WorkOAOutSignAdapter$ViewHolder$$ViewBinder<T extends WorkOAOutSignAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView searches source for the id, and castView converts the result
   * to the field's declared type. The quoted "field '…'" text only labels the field in the
   * exception ButterKnife throws when the id is absent or the view has the wrong type, so a layout
   * edit that removes or retypes one of these ids breaks the first inflation of a row. The pairs
   * are independent of each other, and their order has no effect.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fra_work_oa_outsign_clock_item_signin_layout, "field 'signin_layout'");
    target.signin_layout = finder.castView(view, R.id.fra_work_oa_outsign_clock_item_signin_layout, "field 'signin_layout'");
    view = finder.findRequiredView(source, R.id.fra_work_oa_outsign_clock_item_signin_time_tv, "field 'time_tv'");
    target.time_tv = finder.castView(view, R.id.fra_work_oa_outsign_clock_item_signin_time_tv, "field 'time_tv'");
    view = finder.findRequiredView(source, R.id.frag_work_oa_outsign_clock_item_signin_img, "field 'signinImg'");
    target.signinImg = finder.castView(view, R.id.frag_work_oa_outsign_clock_item_signin_img, "field 'signinImg'");
    view = finder.findRequiredView(source, R.id.frag_work_oa_outsign_clock_item_signin_tag, "field 'signin_tag'");
    target.signin_tag = finder.castView(view, R.id.frag_work_oa_outsign_clock_item_signin_tag, "field 'signin_tag'");
    view = finder.findRequiredView(source, R.id.frag_work_oa_outsign_clock_item_signin_wifilayout, "field 'wifilayout'");
    target.wifilayout = finder.castView(view, R.id.frag_work_oa_outsign_clock_item_signin_wifilayout, "field 'wifilayout'");
    view = finder.findRequiredView(source, R.id.frag_work_oa_outsign_clock_item_signin_localayout, "field 'localayout'");
    target.localayout = finder.castView(view, R.id.frag_work_oa_outsign_clock_item_signin_localayout, "field 'localayout'");
    view = finder.findRequiredView(source, R.id.frag_work_oa_outsign_clock_item_signin_wifiname, "field 'signin_wifiname'");
    target.signin_wifiname = finder.castView(view, R.id.frag_work_oa_outsign_clock_item_signin_wifiname, "field 'signin_wifiname'");
    view = finder.findRequiredView(source, R.id.frag_work_oa_outsign_clock_item_signin_lacation_name, "field 'lacation_name'");
    target.lacation_name = finder.castView(view, R.id.frag_work_oa_outsign_clock_item_signin_lacation_name, "field 'lacation_name'");
    view = finder.findRequiredView(source, R.id.frag_work_oa_outsign_clock_item_signin_update, "field 'signin_update'");
    target.signin_update = finder.castView(view, R.id.frag_work_oa_outsign_clock_item_signin_update, "field 'signin_update'");
    view = finder.findRequiredView(source, R.id.frag_work_oa_outsign_clock_item_signin_outwork, "field 'signin_outwork'");
    target.signin_outwork = finder.castView(view, R.id.frag_work_oa_outsign_clock_item_signin_outwork, "field 'signin_outwork'");
    view = finder.findRequiredView(source, R.id.frag_work_oa_outsign_clock_item_signin_appeal, "field 'signin_appeal'");
    target.signin_appeal = finder.castView(view, R.id.frag_work_oa_outsign_clock_item_signin_appeal, "field 'signin_appeal'");
    // leftUpLine is declared as a plain View, so the found view is assigned directly without a
    // castView step.
    view = finder.findRequiredView(source, R.id.fra_work_oa_outsign_clock_item_left_layout_up_line, "field 'leftUpLine'");
    target.leftUpLine = view;
    view = finder.findRequiredView(source, R.id.fra_work_oa_outsign_clock_item_left_layout_text, "field 'leftText'");
    target.leftText = finder.castView(view, R.id.fra_work_oa_outsign_clock_item_left_layout_text, "field 'leftText'");
    view = finder.findRequiredView(source, R.id.frag_work_oa_outsign_clock_item_signin_extra, "field 'signinExtra'");
    target.signinExtra = finder.castView(view, R.id.frag_work_oa_outsign_clock_item_signin_extra, "field 'signinExtra'");
    view = finder.findRequiredView(source, R.id.frag_work_oa_outsign_clock_item_signin_single_appeal, "field 'singleAppeal'");
    target.singleAppeal = finder.castView(view, R.id.frag_work_oa_outsign_clock_item_signin_single_appeal, "field 'singleAppeal'");
    view = finder.findRequiredView(source, R.id.frag_work_oa_outsign_clock_item_signin_remark, "field 'signinRemark'");
    target.signinRemark = finder.castView(view, R.id.frag_work_oa_outsign_clock_item_signin_remark, "field 'signinRemark'");
  }

  /**
   * Sets each field bound above to null, all sixteen of them, so that a retained holder no longer
   * keeps the row's view tree reachable. Any later access to these fields without binding again
   * throws a NullPointerException. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.signin_layout = null;
    target.time_tv = null;
    target.signinImg = null;
    target.signin_tag = null;
    target.wifilayout = null;
    target.localayout = null;
    target.signin_wifiname = null;
    target.lacation_name = null;
    target.signin_update = null;
    target.signin_outwork = null;
    target.signin_appeal = null;
    target.leftUpLine = null;
    target.leftText = null;
    target.signinExtra = null;
    target.singleAppeal = null;
    target.signinRemark = null;
  }
}
