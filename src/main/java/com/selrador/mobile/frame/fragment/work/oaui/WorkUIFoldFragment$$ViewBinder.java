/*
 * Finds the title bar, pager and grid of a WorkUIFoldFragment by resource id and stores them in
 * its fields, then clears them on unbind; bind must run on the inflated layout before the fragment
 * uses them.
 */
package com.selrador.mobile.frame.fragment.work.oaui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.quadatra.widget.gridview.MeasureGridView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

/***
 * 自动生成改类  外边请勿修改
 */
public class WorkUIFoldFragment$$ViewBinder<T extends WorkUIFoldFragment> implements ButterKnife.ViewBinder<T> {


    /**
     * Each view is looked up in source by id, then cast to the field's declared type; the quoted
     * field name only labels the error if a view is missing or of the wrong type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view0 = (View) finder.findRequiredView(source, R.id.frg_work_ui_fold_title, "field 'titleView'");
        target.titleView = finder.castView(view0, R.id.frg_work_ui_fold_title, "field 'titleView'");
        View view1 = (View) finder.findRequiredView(source, R.id.frg_work_ui_fold_viewpager, "field 'viewPager'");
        target.viewPager = finder.castView(view1, R.id.frg_work_ui_fold_viewpager, "field 'viewPager'");
        View view2 = (View) finder.findRequiredView(source, R.id.frg_work_ui_fold_listview, "field 'gridView'");
        target.gridView = finder.castView(view2, R.id.frg_work_ui_fold_listview, "field 'gridView'");
    }

    /**
     * Nulling the fields drops references to views that are no longer shown.
     */
    @Override
    public void unbind(T target) {
        target.titleView = null;
        target.viewPager = null;
        target.gridView = null;
    }
}
