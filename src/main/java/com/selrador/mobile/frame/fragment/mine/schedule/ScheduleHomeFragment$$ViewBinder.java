/*
 * Connects ScheduleHomeFragment's bound fields and click handlers to the views of its inflated
 * layout. bind looks up each view id in the source, casts the view to the field's type and stores
 * it on the target, then attaches click listeners that call the fragment's handler methods. unbind
 * later clears only the view fields. bind must run before the fragment touches any of these
 * fields, and each listener keeps a reference to the target for as long as its view holds it.
 */
package com.selrador.mobile.frame.fragment.mine.schedule;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.SchedulCoverView;
import com.selrador.mobile.frame.widget.swipmenu.SwipeMenuRecyclerView;

/**
 * The type parameter lets the same binder serve ScheduleHomeFragment and any subclass, because
 * every access goes through fields and methods the subclass inherits.
 */
public class ScheduleHomeFragment$$ViewBinder<T extends ScheduleHomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One variable is reused for every lookup: each block finds a view, may cast and store it,
        // and may wire a click to it before the next lookup overwrites the variable.
        View view;
        // findRequiredView fails, with this description in its message, when the id is absent, so
        // a layout missing any of these ids stops binding instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.activity_schedule_ll_back, "field 'layoutBack' and method 'back'");
        target.layoutBack = (LinearLayout) finder.castView(view, R.id.activity_schedule_ll_back, "field 'layoutBack'");
        // A debouncing listener drops a click that comes too soon after another, so a quick double
        // tap on back calls back() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // The pager is only stored here; the fragment's initViewPager sets its adapter and page
        // listener later.
        view = finder.findRequiredView(source, R.id.activity_schedule_viewPager, "field 'viewPager'");
        target.viewPager = (ViewPager) finder.castView(view, R.id.activity_schedule_viewPager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.activity_schedule_ll_today, "field 'llToday' and method 'today'");
        target.llToday = (LinearLayout) finder.castView(view, R.id.activity_schedule_ll_today, "field 'llToday'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.today();
            }
        });
        // tvDate gets its text from setDateTitle, and imgSelect switches between the two funnel
        // icons when a filter arrives.
        view = finder.findRequiredView(source, R.id.activity_schedule_tv_date, "field 'tvDate'");
        target.tvDate = (TextView) finder.castView(view, R.id.activity_schedule_tv_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.activity_schedule_imgSelect, "field 'imgSelect'");
        target.imgSelect = (ImageView) finder.castView(view, R.id.activity_schedule_imgSelect, "field 'imgSelect'");
        // Tapping the translucent layer around the day popup closes it through
        // clickTransDayViewRootView.
        view = finder.findRequiredView(source, R.id.activity_schedule_trans_day_view_rootView, "field 'transDayViewRootView' and method 'clickTransDayViewRootView'");
        target.transDayViewRootView = (LinearLayout) finder.castView(view, R.id.activity_schedule_trans_day_view_rootView, "field 'transDayViewRootView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTransDayViewRootView();
            }
        });
        view = finder.findRequiredView(source, R.id.activity_schedule_month_view_title_view_rootView, "field 'titleViewRootView'");
        target.titleViewRootView = (LinearLayout) finder.castView(view, R.id.activity_schedule_month_view_title_view_rootView, "field 'titleViewRootView'");
        view = finder.findRequiredView(source, R.id.activity_schedule_month_view_rootView, "field 'monthViewRootView'");
        target.monthViewRootView = (FrameLayout) finder.castView(view, R.id.activity_schedule_month_view_rootView, "field 'monthViewRootView'");
        view = finder.findRequiredView(source, R.id.view_schedule_tip, "field 'scheduleTipView'");
        target.scheduleTipView = (SchedulCoverView) finder.castView(view, R.id.view_schedule_tip, "field 'scheduleTipView'");
        view = finder.findRequiredView(source, R.id.view_schedule_popup_date, "field 'dateTv'");
        target.dateTv = (TextView) finder.castView(view, R.id.view_schedule_popup_date, "field 'dateTv'");
        view = finder.findRequiredView(source, R.id.view_schedule_popup_more, "field 'addImg'");
        target.addImg = (ImageView) finder.castView(view, R.id.view_schedule_popup_more, "field 'addImg'");
        view = finder.findRequiredView(source, R.id.view_schedule_popuprecyclerView, "field 'recyclerView'");
        target.recyclerView = (SwipeMenuRecyclerView) finder.castView(view, R.id.view_schedule_popuprecyclerView, "field 'recyclerView'");
        // These four ids are looked up only to attach clicks; no field keeps them, so unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.activity_schedule_ll_search, "method 'search'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });
        view = finder.findRequiredView(source, R.id.activity_schedule_ll_add, "method 'add'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add();
            }
        });
        view = finder.findRequiredView(source, R.id.activity_schedule_ll_select, "method 'select'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.select();
            }
        });
        view = finder.findRequiredView(source, R.id.activity_schedule_ll_current_data, "method 'currentData'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.currentData();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Each view field is set to null so the fragment keeps no views after unbinding; the click
        // listeners are left on the views themselves.
        target.layoutBack = null;
        target.viewPager = null;
        target.llToday = null;
        target.tvDate = null;
        target.imgSelect = null;
        target.transDayViewRootView = null;
        target.titleViewRootView = null;
        target.monthViewRootView = null;
        target.scheduleTipView = null;
        target.dateTv = null;
        target.addImg = null;
        target.recyclerView = null;
    }

}
