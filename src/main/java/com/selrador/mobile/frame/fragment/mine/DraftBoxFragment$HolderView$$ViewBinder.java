/*
 * Fills a draft row's HolderView with the row container and its title, time, content and remark
 * text views, and clears them on unbind. bind is reached from the HolderView constructor through
 * ButterKnife.bind, once per inflated row, so a recycled row already has these fields set.
 */
package com.selrador.mobile.frame.fragment.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class DraftBoxFragment$HolderView$$ViewBinder<T extends DraftBoxFragment.HolderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a row layout missing any of these five ids fails here with the
    // quoted field name instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.item_draft_boxt_layout_parent, "field 'rlParent'");
    target.rlParent = (RelativeLayout) finder.castView(view, R.id.item_draft_boxt_layout_parent, "field 'rlParent'");
    view = finder.findRequiredView(source, R.id.item_draft_boxt_layout_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.item_draft_boxt_layout_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.item_draft_boxt_layout_tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.item_draft_boxt_layout_tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.item_draft_boxt_layout_tv_content, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.item_draft_boxt_layout_tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.item_draft_boxt_layout_tv_remark, "field 'tvRemark'");
    target.tvRemark = (TextView) finder.castView(view, R.id.item_draft_boxt_layout_tv_remark, "field 'tvRemark'");
  }

  /**
   * Nulls all five references bound above.
   */
  @Override public void unbind(T target) {
    target.rlParent = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvRemark = null;
  }
}
