/*
 * Binds the scheduleView field of a ScheduleAddFragment to its layout view after the parent
 * binder's fields, and clears it after the parent unbinds.
 */
package com.selrador.mobile.frame.fragment.mine.schedule;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.work.base.OABaseCreateFragment$$ViewBinder;
import com.selrador.mobile.frame.widget.ScheduleView;

public class ScheduleAddFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.mine.schedule.ScheduleAddFragment> extends OABaseCreateFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the field description when the id is missing, and castView
        // checks that the view is a ScheduleView.
        view = (View) finder.findRequiredView(source, R.id.frg_work_oa_base_create_schedule, "field 'scheduleView'");
        target.scheduleView = (ScheduleView) finder.castView(view, R.id.frg_work_oa_base_create_schedule, "field 'scheduleView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.scheduleView = null;
    }
}
