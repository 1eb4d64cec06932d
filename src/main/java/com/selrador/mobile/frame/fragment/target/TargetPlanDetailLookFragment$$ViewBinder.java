/*
 * Binds the fragment's four annotated view fields to views found in the source by resource id,
 * then clears them again on unbind. bind looks each id up as a required view and casts it to the
 * field's declared type. The quoted field name passed with each call only labels the lookup in any
 * failure message. unbind sets the same four fields back to null, so the fragment stops holding
 * those views.
 */
package com.selrador.mobile.frame.fragment.target;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.target.targetplan.TargetUserCardView;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class TargetPlanDetailLookFragment$$ViewBinder<T extends TargetPlanDetailLookFragment> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // Each field takes two steps: a required lookup by id, then a cast to the field type. Ids
        // and field names must stay in step with the fragment's @Bind annotations.
        view = (View) finder.findRequiredView(source, R.id.fragment_target_plan_detial_look_title_view, "field 'titleView'");
        target.titleView = (CommonTitleView) finder.castView(view, R.id.fragment_target_plan_detial_look_title_view, "field 'titleView'");
        view = (View) finder.findRequiredView(source, R.id.refresh_listview_layout, "field 'refreshLayout'");
        target.refreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.refresh_listview_layout, "field 'refreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.refresh_listview, "field 'listView'");
        target.listView = (PullableListView) finder.castView(view, R.id.refresh_listview, "field 'listView'");
        view = (View) finder.findRequiredView(source, R.id.fragment_target_plan_detial_look_head_card_view, "field 'userCardView'");
        target.userCardView = (TargetUserCardView) finder.castView(view, R.id.fragment_target_plan_detial_look_head_card_view, "field 'userCardView'");
    }

    @Override
    public void unbind(T target)
    {
        // These are the same four fields that bind fills, so a field added there also needs
        // clearing here.
        target.titleView = null;
        target.refreshLayout = null;
        target.listView = null;
        target.userCardView = null;
    }
}
