/*
 * Wires seven view fields of a MyWorkFragment to views found in the given source, and releases
 * them again. bind asks the finder for each required id, casts the view to the field's type and
 * stores it on the target. The quoted field name goes with each call so the finder can name the
 * field if a view is missing or of the wrong type. unbind sets the same seven fields back to null
 * so the fragment no longer holds the views.
 */
package com.selrador.mobile.frame.fragment.mine.mywork;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.OABaseHeadView;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class MyWorkFragment$$ViewBinder<T extends MyWorkFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.frg_oa_base_single_tab_title, "field 'commonTitleView'");
        target.commonTitleView = (CommonTitleView) finder.castView(view, R.id.frg_oa_base_single_tab_title, "field 'commonTitleView'");
        view = (View) finder.findRequiredView(source, R.id.refresh_listview, "field 'listView'");
        target.listView = (PullableListView) finder.castView(view, R.id.refresh_listview, "field 'listView'");
        view = (View) finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
        target.refreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.frg_oa_base_single_tab_hand, "field 'oaHandView'");
        target.oaHandView = (OABaseHeadView) finder.castView(view,R.id.frg_oa_base_single_tab_hand,"field 'oaHandView'");
        view = (View) finder.findRequiredView(source, R.id.frg_work_home_creat_layout, "field 'creatLayout'");
        target.creatLayout = (RelativeLayout) finder.castView(view, R.id.frg_work_home_creat_layout, "field 'creatLayout'");
        view = (View) finder.findRequiredView(source, R.id.frg_work_home_creat_hint, "field 'creatHintTv'");
        target.creatHintTv = (TextView) finder.castView(view, R.id.frg_work_home_creat_hint, "field 'creatHintTv'");
        view = (View) finder.findRequiredView(source, R.id.frg_work_home_creat, "field 'creatTv'");
        target.creatTv = (TextView) finder.castView(view, R.id.frg_work_home_creat, "field 'creatTv'");
    }

    @Override
    public void unbind(T target) {
        target.commonTitleView = null;
        target.listView = null;
        target.refreshLayout = null;
        target.oaHandView = null ;
        target.creatLayout = null;
        target.creatHintTv = null;
        target.creatTv = null;
    }
}
