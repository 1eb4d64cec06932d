/*
 * Connects the header view's fields to the views in its inflated layout and wires the
 * file-container click. bind looks up each view by id in the source, casts it to the field's type
 * and stores it in the matching field of the target. It also attaches a debouncing listener to the
 * file container that calls fileExtendClick. unbind clears the same ten fields. bind must run
 * after the layout is inflated, because every lookup is required.
 */
package com.selrador.mobile.frame.fragment.work.ordertrack;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.fulllistview.NestFullListView;

public class OrderTrackDetailHeadView$$ViewBinder<T extends OrderTrackDetailHeadView>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView throws an exception naming the field when the id is absent from the
     * source, so a layout missing any of these ten ids stops binding at that view. The text
     * argument only feeds that error message.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target,
            Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.order_track_detail_order, "field 'txtOrder'");
        target.txtOrder =
                finder.castView(view, R.id.order_track_detail_order, "field 'txtOrder'");
        view = finder.findRequiredView(source, R.id.order_track_detail_company,
                "field 'txtCompany'");
        target.txtCompany =
                finder.castView(view, R.id.order_track_detail_company, "field 'txtCompany'");
        view = finder.findRequiredView(source, R.id.order_track_detail_name, "field 'txtName'");
        target.txtName = finder.castView(view, R.id.order_track_detail_name, "field 'txtName'");
        view = finder.findRequiredView(source, R.id.order_track_detail_factory,
                "field 'txtFactory'");
        target.txtFactory =
                finder.castView(view, R.id.order_track_detail_factory, "field 'txtFactory'");
        view = finder.findRequiredView(source, R.id.order_track_detail_contact,
                "field 'txtContact'");
        target.txtContact =
                finder.castView(view, R.id.order_track_detail_contact, "field 'txtContact'");
        view = finder.findRequiredView(source, R.id.order_track_detail_date, "field 'txtDate'");
        target.txtDate = finder.castView(view, R.id.order_track_detail_date, "field 'txtDate'");
        view = finder.findRequiredView(source, R.id.order_track_detail_imgs, "field 'imgList'");
        target.imgList = finder.castView(view, R.id.order_track_detail_imgs, "field 'imgList'");
        // One view serves as both the layoutFile field and the click target, so the message names
        // both the field and the method.
        view = finder.findRequiredView(source, R.id.order_track_detail_file_container,
                "field 'layoutFile' and method 'fileExtendClick'");
        target.layoutFile = finder.castView(view, R.id.order_track_detail_file_container,
                "field 'layoutFile'");
        // The listener goes on the container view itself. DebouncingOnClickListener drops clicks
        // that follow too closely, so a quick double tap toggles the file list only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fileExtendClick();
            }
        });
        view = finder.findRequiredView(source, R.id.order_track_detail_file_txt,
                "field 'txtExtend'");
        target.txtExtend =
                finder.castView(view, R.id.order_track_detail_file_txt, "field 'txtExtend'");
        view = finder.findRequiredView(source, R.id.order_track_detail_file_list,
                "field 'fileList'");
        target.fileList =
                finder.castView(view, R.id.order_track_detail_file_list, "field 'fileList'");
    }

    /**
     * Only the fields are cleared here; the click listener stays attached to the container view.
     */
    @Override
    public void unbind(T target) {
        target.txtOrder = null;
        target.txtCompany = null;
        target.txtName = null;
        target.txtFactory = null;
        target.txtContact = null;
        target.txtDate = null;
        target.imgList = null;
        target.layoutFile = null;
        target.txtExtend = null;
        target.fileList = null;
    }
}
