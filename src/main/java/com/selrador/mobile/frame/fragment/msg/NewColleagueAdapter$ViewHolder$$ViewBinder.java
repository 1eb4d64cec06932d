/*
 * Looks up the six views of a new-colleague list row by resource ID and stores them in the
 * matching NewColleagueAdapter.ViewHolder fields. unbind nulls the same fields again.
 * ButterKnife's findRequiredView fails with the quoted field description when an ID is absent from
 * the row. castView converts each found view to its field's type; the two divider lines are kept
 * as plain View and need no conversion.
 */
package com.selrador.mobile.frame.fragment.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class NewColleagueAdapter$ViewHolder$$ViewBinder<T extends NewColleagueAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is paired with a store into one field, so every field is set once bind returns;
   * the holder constructor depends on that.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_new_colleague_iv_header_pic, "field 'ivHeaderPic'");
    target.ivHeaderPic = finder.castView(view, R.id.item_new_colleague_iv_header_pic, "field 'ivHeaderPic'");
    view = finder.findRequiredView(source, R.id.item_new_colleague_tv_proposer, "field 'tvProposer'");
    target.tvProposer = finder.castView(view, R.id.item_new_colleague_tv_proposer, "field 'tvProposer'");
    view = finder.findRequiredView(source, R.id.item_new_colleague_tv_overhead_info, "field 'tvOverheadInfo'");
    target.tvOverheadInfo = finder.castView(view, R.id.item_new_colleague_tv_overhead_info, "field 'tvOverheadInfo'");
    view = finder.findRequiredView(source, R.id.item_new_colleague_tv_add_status, "field 'tvAddStatus'");
    target.tvAddStatus = finder.castView(view, R.id.item_new_colleague_tv_add_status, "field 'tvAddStatus'");
    view = finder.findRequiredView(source, R.id.item_new_colleague_margin_line, "field 'lineMargin'");
    // The divider fields are declared as View, so the found view is assigned directly without
    // castView.
    target.lineMargin = view;
    view = finder.findRequiredView(source, R.id.item_new_colleague_fill_line, "field 'lineFill'");
    target.lineFill = view;
  }

  /**
   * Clears every reference bind set, so the holder no longer keeps the row's views reachable.
   */
  @Override public void unbind(T target) {
    target.ivHeaderPic = null;
    target.tvProposer = null;
    target.tvOverheadInfo = null;
    target.tvAddStatus = null;
    target.lineMargin = null;
    target.lineFill = null;
  }
}
