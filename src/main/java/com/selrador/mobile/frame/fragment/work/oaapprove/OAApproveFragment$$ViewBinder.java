/*
 * Connects OAApproveFragment to its inflated layout. bind looks up each required view by id, casts
 * it to the field's type and stores it on the target. It then attaches click listeners that
 * forward four shortcut views to the fragment's click methods. unbind clears only the three view
 * fields, and the click listeners stay on the views.
 */
package com.selrador.mobile.frame.fragment.work.oaapprove;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadatra.widget.gridview.MeasureGridView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class OAApproveFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.oaapprove.OAApproveFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description if the id is absent from source, so every
   * id here must exist in the bound layout. The same local view variable is reused for each
   * lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.frg_work_oa_approve_title, "field 'titleView'");
    target.titleView = (CommonTitleView) finder.castView(view, R.id.frg_work_oa_approve_title, "field 'titleView'");
    view = (View) finder.findRequiredView(source, R.id.frg_work_oa_approve_topimg, "field 'topimg'");
    target.topimg = (ImageView) finder.castView(view, R.id.frg_work_oa_approve_topimg, "field 'topimg'");
    view = (View) finder.findRequiredView(source, R.id.frg_work_oa_approve_gridview, "field 'gridView'");
    target.gridView = (MeasureGridView) finder.castView(view, R.id.frg_work_oa_approve_gridview, "field 'gridView'");
    view = (View) finder.findRequiredView(source, R.id.frg_work_oa_approve_waitme, "method 'waitmeViewOnClick'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // handled, so a double tap opens the list screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.waitmeViewOnClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.frg_work_oa_approve_meapprove, "method 'meapproveViewOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.meapproveViewOnClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.frg_work_oa_approve_send, "method 'sendViewOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendViewOnClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.frg_work_oa_approve_received, "method 'receivedViewOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.receivedViewOnClick();
      }
    });
  }

  /**
   * Only the three fields are cleared, so the fragment must not touch titleView, topimg or
   * gridView after this runs.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.topimg = null;
    target.gridView = null;
  }
}
