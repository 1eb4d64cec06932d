/*
 * Connects MyQRFragment's five fields to the views of its layout. bind finds each required id in
 * source, casts the view to the field's type and stores it, failing with the quoted field name
 * when a view is missing or of another type. unbind sets the same five fields back to null. No
 * click listeners are attached here; the title bar's taps are wired by the fragment itself.
 */
package com.selrador.mobile.frame.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class MyQRFragment$$ViewBinder<T extends MyQRFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.frg_my_qrf_title, "field 'commonTitleView'");
        target.commonTitleView = (CommonTitleView) finder.castView(view, R.id.frg_my_qrf_title, "field 'commonTitleView'");
        view = (View) finder.findRequiredView(source, R.id.frg_my_qrf_head, "field 'imgHead'");
        target.imgHead = (ImageView) finder.castView(view, R.id.frg_my_qrf_head, "field 'imgHead'");
        view = (View) finder.findRequiredView(source, R.id.frg_my_qrf_name, "field 'txtName'");
        target.txtName = (TextView) finder.castView(view, R.id.frg_my_qrf_name, "field 'txtName'");
        view = (View) finder.findRequiredView(source, R.id.frg_my_qrf_phone, "field 'txtPhone'");
        target.txtPhone = (TextView) finder.castView(view, R.id.frg_my_qrf_phone, "field 'txtPhone'");
        view = (View) finder.findRequiredView(source, R.id.frg_my_qrf_scan, "field 'imgScan'");
        target.imgScan = (ImageView) finder.castView(view, R.id.frg_my_qrf_scan, "field 'imgScan'");
    }

    /**
     * Clearing the fields drops the fragment's view references. Any use of them after this and
     * before another bind throws NullPointerException.
     */
    @Override
    public void unbind(T target) {
        target.commonTitleView = null;
        target.imgHead = null;
        target.txtName = null;
        target.txtPhone = null;
        target.imgScan = null;
    }
}
