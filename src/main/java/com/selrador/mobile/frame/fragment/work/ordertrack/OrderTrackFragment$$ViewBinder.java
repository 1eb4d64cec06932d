/*
 * Wires the order-track fragment's layout. It looks up the ad image and the title view by id and
 * stores them in the target's fields. It also gives four buttons debouncing listeners that call
 * send, receive, report and reportViewOnClick. The buttons get no fields, so unbind clears only
 * imgAd and commonTitleView, and the listeners stay on their views. Every lookup is required, so a
 * layout missing any of these six ids fails inside bind.
 */
package com.selrador.mobile.frame.fragment.work.ordertrack;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class OrderTrackFragment$$ViewBinder<T extends OrderTrackFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.frg_order_track_img_ad, "field 'imgAd'");
        target.imgAd = finder.castView(view, R.id.frg_order_track_img_ad, "field 'imgAd'");
        view = finder.findRequiredView(source, R.id.frg_order_track_title, "field 'commonTitleView'");
        target.commonTitleView = finder.castView(view, R.id.frg_order_track_title, "field 'commonTitleView'");
        // From here on, the reused view variable only carries buttons whose sole binding is a
        // click handler.
        view = finder.findRequiredView(source, R.id.frg_order_track_send, "method 'send'");
        // The debouncing listener drops a second tap that follows too closely, so one quick double
        // tap starts the screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.send();
            }
        });
        view = finder.findRequiredView(source, R.id.frg_order_track_receive, "method 'receive'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.receive();
            }
        });
        view = finder.findRequiredView(source, R.id.frg_order_track_report, "method 'report'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.report();
            }
        });
        view = finder.findRequiredView(source, R.id.frg_order_track_order, "method 'reportViewOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reportViewOnClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.imgAd = null;
        target.commonTitleView = null;
    }
}
