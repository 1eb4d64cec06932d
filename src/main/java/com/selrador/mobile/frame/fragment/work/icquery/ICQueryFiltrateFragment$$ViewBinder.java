/*
 * Binds ICQueryFiltrateFragment's fourteen view fields to views in its layout by resource id, and
 * wires the clear button to the fragment's clearDate method, using ButterKnife's Finder to look up
 * and cast each view. bind must run after the layout exists and before the fragment touches any of
 * these fields. unbind later drops the field references so the fragment no longer holds the views.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class ICQueryFiltrateFragment$$ViewBinder<T extends ICQueryFiltrateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each findRequiredView is paired with a castView on
    // the same id. The quoted text names the field or method in the error raised when a view is
    // missing or has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.ic_query_filtrate_title, "field 'commonTitleView'");
    // The title is cast to CommonTitleView, so the layout must use that type (or a subclass) at
    // this id, and the same holds for every cast below.
    target.commonTitleView = (CommonTitleView) finder.castView(view, R.id.ic_query_filtrate_title, "field 'commonTitleView'");
    view = finder.findRequiredView(source, R.id.ic_query_filtrate_all, "field 'itemAll'");
    target.itemAll = (CommonItemView) finder.castView(view, R.id.ic_query_filtrate_all, "field 'itemAll'");
    view = finder.findRequiredView(source, R.id.ic_query_filtrate_wait, "field 'itemWait'");
    target.itemWait = (CommonItemView) finder.castView(view, R.id.ic_query_filtrate_wait, "field 'itemWait'");
    view = finder.findRequiredView(source, R.id.ic_query_filtrate_ok, "field 'itemOk'");
    target.itemOk = (CommonItemView) finder.castView(view, R.id.ic_query_filtrate_ok, "field 'itemOk'");
    view = finder.findRequiredView(source, R.id.ic_query_filtrate_complete, "field 'itemComplete'");
    target.itemComplete = (CommonItemView) finder.castView(view, R.id.ic_query_filtrate_complete, "field 'itemComplete'");
    view = finder.findRequiredView(source, R.id.ic_query_filtrate_close, "field 'itemClose'");
    target.itemClose = (CommonItemView) finder.castView(view, R.id.ic_query_filtrate_close, "field 'itemClose'");
    view = finder.findRequiredView(source, R.id.ic_query_filtrate_cancel, "field 'itemCancel'");
    target.itemCancel = (CommonItemView) finder.castView(view, R.id.ic_query_filtrate_cancel, "field 'itemCancel'");
    view = finder.findRequiredView(source, R.id.ic_query_filtrate_pay_wait, "field 'itemPayWait'");
    target.itemPayWait = (CommonItemView) finder.castView(view, R.id.ic_query_filtrate_pay_wait, "field 'itemPayWait'");
    view = finder.findRequiredView(source, R.id.ic_query_filtrate_pay_ok, "field 'itemPayOk'");
    target.itemPayOk = (CommonItemView) finder.castView(view, R.id.ic_query_filtrate_pay_ok, "field 'itemPayOk'");
    view = finder.findRequiredView(source, R.id.ic_query_filtrate_pay_reciver, "field 'itemPayReciver'");
    target.itemPayReciver = (CommonItemView) finder.castView(view, R.id.ic_query_filtrate_pay_reciver, "field 'itemPayReciver'");
    // The model and remark inputs are cast to EditText, while the two date labels below only need
    // to be TextView.
    view = finder.findRequiredView(source, R.id.ic_query_filtrate_model, "field 'edtModel'");
    target.edtModel = (EditText) finder.castView(view, R.id.ic_query_filtrate_model, "field 'edtModel'");
    view = finder.findRequiredView(source, R.id.ic_query_filtrate_remark, "field 'edtRemark'");
    target.edtRemark = (EditText) finder.castView(view, R.id.ic_query_filtrate_remark, "field 'edtRemark'");
    view = finder.findRequiredView(source, R.id.ic_query_filtrate_begin, "field 'txtBegin'");
    target.txtBegin = (TextView) finder.castView(view, R.id.ic_query_filtrate_begin, "field 'txtBegin'");
    view = finder.findRequiredView(source, R.id.ic_query_filtrate_end, "field 'txtEnd'");
    target.txtEnd = (TextView) finder.castView(view, R.id.ic_query_filtrate_end, "field 'txtEnd'");
    // The clear button is looked up but not stored in any field. Its click reaches clearDate
    // through a debouncing listener, which drops clicks that arrive in quick succession.
    view = finder.findRequiredView(source, R.id.ic_query_filtrate_clear, "method 'clearDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearDate();
      }
    });
  }

  /**
   * Nulls the same fourteen fields that bind filled. The clear button's click listener is attached
   * to the view itself and is not touched here.
   */
  @Override
  public void unbind(T target) {
    target.commonTitleView = null;
    target.itemAll = null;
    target.itemWait = null;
    target.itemOk = null;
    target.itemComplete = null;
    target.itemClose = null;
    target.itemCancel = null;
    target.itemPayWait = null;
    target.itemPayOk = null;
    target.itemPayReciver = null;
    target.edtModel = null;
    target.edtRemark = null;
    target.txtBegin = null;
    target.txtEnd = null;
  }
}
