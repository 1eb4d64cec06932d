/*
 * Wires MsgHomeFragment to its inflated layout. bind looks up each view by id in source, stores
 * six of them in the fragment's fields and attaches click listeners that call four of its handler
 * methods. unbind nulls those six fields again. Each lookup is a required one with a description
 * naming the field or method, so a missing id stops bind with that name in the error rather than
 * leaving a null field.
 */
package com.selrador.mobile.frame.fragment.msg.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class MsgHomeFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.msg.ui.MsgHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_im_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.message_im_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.message_im_all_continer, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.message_im_all_continer, "field 'rootLayout'");
    view = finder.findRequiredView(source, R.id.message_im_care, "field 'concernLayout' and method 'clickCencern'");
    target.concernLayout = finder.castView(view, R.id.message_im_care, "field 'concernLayout'");
    // The debouncing listener ignores a second quick tap, so a double tap does not run
    // clickCencern twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCencern();
      }
    });
    view = finder.findRequiredView(source, R.id.message_im_no_data, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.message_im_no_data, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.refresh_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
    // Views that serve only as click targets are not stored in a field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.message_im_parise, "method 'clickPraise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPraise();
      }
    });
    view = finder.findRequiredView(source, R.id.message_im_at, "method 'clickAT'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAT();
      }
    });
    view = finder.findRequiredView(source, R.id.message_im_reply_me, "method 'clickReply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReply();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the six stored view references are cleared; the listeners stay on the views.
    target.titleView = null;
    target.rootLayout = null;
    target.concernLayout = null;
    target.emptyLayout = null;
    target.listView = null;
    target.refreshLayout = null;
  }
}
