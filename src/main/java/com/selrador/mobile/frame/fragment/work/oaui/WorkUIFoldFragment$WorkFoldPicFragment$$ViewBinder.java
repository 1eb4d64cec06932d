/*
 * Finds the single ImageView of WorkFoldPicFragment by id, stores it in its field, and clears that
 * field on unbind.
 */
package com.selrador.mobile.frame.fragment.work.oaui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

/***
 * 自动生成改类  外边请勿修改
 */
public class WorkUIFoldFragment$WorkFoldPicFragment$$ViewBinder<T extends WorkUIFoldFragment.WorkFoldPicFragment> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view0 = (View) finder.findRequiredView(source, R.id.frg_work_fold_pic_img, "field 'imageView'");
        target.imageView = finder.castView(view0, R.id.frg_work_fold_pic_img, "field 'imageView'");
    }

    /**
     * Clearing it keeps the fragment from holding an old view.
     */
    @Override
    public void unbind(T target) {
        target.imageView = null;
    }
}
