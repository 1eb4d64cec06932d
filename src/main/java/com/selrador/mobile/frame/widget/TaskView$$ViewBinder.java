/*
 * Connects a TaskView to the rows in its inflated layout. bind looks up each of the seven required
 * views by resource id in the source, casts it to the field's type and stores it on the target;
 * unbind clears the same fields. ButterKnife.bind on a TaskView reaches this class and calls bind,
 * so the row fields are usable only after that call.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class TaskView$$ViewBinder<T extends TaskView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // the layout. A removed or renamed row id therefore breaks binding at inflation time
        // rather than later.
        view = finder.findRequiredView(source, R.id.view_task_excutor, "field 'task_excutor'");
        target.task_excutor = finder.castView(view, R.id.view_task_excutor, "field 'task_excutor'");
        view = finder.findRequiredView(source, R.id.view_task_follower, "field 'task_follower'");
        target.task_follower = finder.castView(view, R.id.view_task_follower, "field 'task_follower'");
        view = finder.findRequiredView(source, R.id.view_task_time, "field 'task_time'");
        target.task_time = finder.castView(view, R.id.view_task_time, "field 'task_time'");
        view = finder.findRequiredView(source, R.id.view_task_bell, "field 'task_bell'");
        target.task_bell = finder.castView(view, R.id.view_task_bell, "field 'task_bell'");
        view = finder.findRequiredView(source, R.id.view_task_heart, "field 'task_heart'");
        target.task_heart = finder.castView(view, R.id.view_task_heart, "field 'task_heart'");
        view = finder.findRequiredView(source, R.id.view_task_emergent, "field 'task_emergent'");
        target.task_emergent = finder.castView(view, R.id.view_task_emergent, "field 'task_emergent'");
        view = finder.findRequiredView(source, R.id.view_task_score, "field 'task_score'");
        target.task_score = finder.castView(view, R.id.view_task_score, "field 'task_score'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each bound field releases the row references, so the view must not be used again
        // until it is bound anew.
        target.task_excutor = null;
        target.task_follower = null;
        target.task_time = null;
        target.task_bell = null;
        target.task_heart = null;
        target.task_emergent = null;
        target.task_score = null;
    }
}
