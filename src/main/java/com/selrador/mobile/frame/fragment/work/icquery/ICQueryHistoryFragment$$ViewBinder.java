/*
 * Connects the history-search screen's views to ICQueryHistoryFragment. bind finds each view by id
 * in source, stores it in the fragment's matching field, and attaches click listeners that call
 * the fragment's handler methods; unbind clears those fields again. Every click goes through a
 * DebouncingOnClickListener, so rapid repeated taps are dropped instead of running the handler
 * several times. All lookups use findRequiredView, so if a layout lacks any of these ids, bind
 * fails with the quoted field or method description rather than leaving a field null.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class ICQueryHistoryFragment$$ViewBinder<T extends ICQueryHistoryFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for each lookup: the found view is cast into its field and, for ids
   * that have a handler, gets its listener before the next lookup overwrites it. The back-button
   * id is looked up only to attach clickBack, because the fragment keeps no field for it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_ic_query_historyll_create_inquiry, "field 'llCreateInquiry' and method 'clickCreateInquiry'");
    target.llCreateInquiry = finder.castView(view, R.id.fragment_ic_query_historyll_create_inquiry, "field 'llCreateInquiry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickCreateInquiry();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_ic_query_history_ll_i_want_to_buy, "field 'llBuy' and method 'clickIWantToBuy'");
    target.llBuy = finder.castView(view, R.id.fragment_ic_query_history_ll_i_want_to_buy, "field 'llBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickIWantToBuy();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_ic_query_history_ll_listen, "field 'llListen' and method 'clickListenWrite'");
    target.llListen = finder.castView(view, R.id.fragment_ic_query_history_ll_listen, "field 'llListen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickListenWrite();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_ic_query_history_edit_input, "field 'edtInput'");
    target.edtInput = finder.castView(view, R.id.fragment_ic_query_history_edit_input, "field 'edtInput'");
    view = finder.findRequiredView(source, R.id.fragment_ic_query_history_tv_cancel, "field 'tvCancel' and method 'clickCancel'");
    target.tvCancel = finder.castView(view, R.id.fragment_ic_query_history_tv_cancel, "field 'tvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // clickCancel receives the clicked view itself, so castParam converts the listener's View
        // argument to a TextView. The fragment then reads that view's label to decide between
        // closing and searching.
        target.clickCancel(
          finder.<TextView>castParam(p0, "doClick", 0, "clickCancel", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_ic_query_history_layout, "field 'llTip'");
    target.llTip = finder.castView(view, R.id.fragment_ic_query_history_layout, "field 'llTip'");
    view = finder.findRequiredView(source, R.id.fragment_ic_query_history_ll_delete, "field 'llDelete' and method 'clickDeleteHistory'");
    target.llDelete = finder.castView(view, R.id.fragment_ic_query_history_ll_delete, "field 'llDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickDeleteHistory();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_ic_query_history_ll_input_delete, "field 'llInputDelete' and method 'clickDeleteInput'");
    target.llInputDelete = finder.castView(view, R.id.fragment_ic_query_history_ll_input_delete, "field 'llInputDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickDeleteInput();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_ic_query_history_line, "field 'imgLine'");
    target.imgLine = finder.castView(view, R.id.fragment_ic_query_history_line, "field 'imgLine'");
    view = finder.findRequiredView(source, R.id.fragment_ic_query_history_img_bg, "field 'imgBg'");
    target.imgBg = finder.castView(view, R.id.fragment_ic_query_history_img_bg, "field 'imgBg'");
    view = finder.findRequiredView(source, R.id.fragment_ic_query_history_img_empty, "field 'imgEmpty'");
    target.imgEmpty = finder.castView(view, R.id.fragment_ic_query_history_img_empty, "field 'imgEmpty'");
    view = finder.findRequiredView(source, R.id.fragment_ic_query_history_gridview, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.fragment_ic_query_history_gridview, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.fragment_ic_query_history_ll_left_img, "method 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  /**
   * Clears all twelve view fields so the fragment holds no views once its layout is gone. The
   * listeners set in bind stay on the views, and the back button needs no clearing because it has
   * no field.
   */
  @Override public void unbind(T target) {
    target.llCreateInquiry = null;
    target.llBuy = null;
    target.llListen = null;
    target.edtInput = null;
    target.tvCancel = null;
    target.llTip = null;
    target.llDelete = null;
    target.llInputDelete = null;
    target.imgLine = null;
    target.imgBg = null;
    target.imgEmpty = null;
    target.gridView = null;
  }
}
