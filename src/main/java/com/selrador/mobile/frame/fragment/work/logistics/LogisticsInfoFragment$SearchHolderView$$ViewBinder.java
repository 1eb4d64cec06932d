/*
 * Binds the five text views of one search drop-down row into a SearchHolderView and clears them
 * again on unbind. SearchListAdapter then writes the VIN, brand, road, rail and distributor lines
 * into them.
 */
package com.selrador.mobile.frame.fragment.work.logistics;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class LogisticsInfoFragment$SearchHolderView$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.logistics.LogisticsInfoFragment.SearchHolderView> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per inflated row from the holder's constructor. A missing or wrongly typed id
     * fails there, with the quoted field name in the error.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_logistics_number, "field 'txtNumber'");
        target.txtNumber = finder.castView(view, R.id.item_logistics_number, "field 'txtNumber'");
        view = finder.findRequiredView(source, R.id.item_logistics_desc, "field 'txtDesc'");
        target.txtDesc = finder.castView(view, R.id.item_logistics_desc, "field 'txtDesc'");
        view = finder.findRequiredView(source, R.id.item_logistics_road, "field 'roadTextView'");
        target.roadTextView = finder.castView(view, R.id.item_logistics_road, "field 'roadTextView'");
        view = finder.findRequiredView(source, R.id.item_logistics_subway, "field 'subwayTextView'");
        target.subwayTextView = finder.castView(view, R.id.item_logistics_subway, "field 'subwayTextView'");
        view = finder.findRequiredView(source, R.id.item_logistics_jxs, "field 'jxsTextView'");
        target.jxsTextView = finder.castView(view, R.id.item_logistics_jxs, "field 'jxsTextView'");
    }

    @Override public void unbind(T target) {
        target.txtNumber = null;
        target.txtDesc = null;
        target.roadTextView = null;
        target.subwayTextView = null;
        target.jxsTextView = null;
    }
}
