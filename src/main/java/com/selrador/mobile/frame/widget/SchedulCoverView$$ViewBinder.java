/*
 * Binds a SchedulCoverView's container, image and text views from source by id, throwing at bind
 * time if any is missing or of the wrong type; unbind sets the three fields back to null.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class SchedulCoverView$$ViewBinder<T extends com.selrador.mobile.frame.widget.SchedulCoverView> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The container must exist, because SchedulCoverView attaches its click listener to it
		// right after binding.
		view = finder.findRequiredView(source, R.id.view_schedule_layout, "field 'layout'");
		target.layout = finder.castView(view, R.id.view_schedule_layout, "field 'layout'");
		view = finder.findRequiredView(source, R.id.view_schedule_img, "field 'img'");
		target.img = finder.castView(view, R.id.view_schedule_img, "field 'img'");
		view = finder.findRequiredView(source, R.id.view_schedule_tv, "field 'tv'");
		target.tv = finder.castView(view, R.id.view_schedule_tv, "field 'tv'");
	}

	@Override
	public void unbind(T target) {
		target.layout = null;
		target.img = null;
		target.tv = null;
	}
}
