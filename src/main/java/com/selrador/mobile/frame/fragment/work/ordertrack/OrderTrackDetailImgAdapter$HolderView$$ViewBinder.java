/*
 * Binds the image holder's img field to the item image view by id, throwing an error that names
 * the field if the id is missing, and clears the field on unbind.
 */
package com.selrador.mobile.frame.fragment.work.ordertrack;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class OrderTrackDetailImgAdapter$HolderView$$ViewBinder<T extends OrderTrackDetailImgAdapter.HolderView>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_order_track_detail_img, "field 'img'");
        target.img = finder.castView(view, R.id.item_order_track_detail_img, "field 'img'");
    }

    @Override
    public void unbind(T target) {
        target.img = null;
    }
}
