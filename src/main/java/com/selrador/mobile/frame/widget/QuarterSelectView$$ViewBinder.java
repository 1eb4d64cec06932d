/*
 * Wires a QuarterSelectView to its inflated layout. bind looks up the year title and the four
 * quarter radio buttons by id and stores them in the view's fields. It routes each button's
 * checked-state changes to the matching clickQuarter method, passing the new state, and routes
 * clicks on the left and right page areas to clickBack and clickNext. unbind clears the five
 * fields afterwards but leaves the listeners on the views.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class QuarterSelectView$$ViewBinder<T extends com.selrador.mobile.frame.widget.QuarterSelectView> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws, naming the field, when the id is missing from source, and
		// castView throws when the found view is not of the field's type, so a layout change
		// surfaces here at bind time.
		view = finder.findRequiredView(source, R.id.view_common_quarter_filter_select_layout_tv_yearTitle, "field 'tvYear'");
		target.tvYear = finder.castView(view, R.id.view_common_quarter_filter_select_layout_tv_yearTitle, "field 'tvYear'");
		view = finder.findRequiredView(source, R.id.view_common_quarter_filter_select_layout_quarter1, "field 'quarter1' and method 'clickQuarter1'");
		target.quarter1 = finder.castView(view, R.id.view_common_quarter_filter_select_layout_quarter1, "field 'quarter1'");
		((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(
					CompoundButton p0,
					boolean p1
					) {
				target.clickQuarter1(p1);
			}
		});
		view = finder.findRequiredView(source, R.id.view_common_quarter_filter_select_layout_quarter2, "field 'quarter2' and method 'clickQuarter2'");
		target.quarter2 = finder.castView(view, R.id.view_common_quarter_filter_select_layout_quarter2, "field 'quarter2'");
		((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(
					CompoundButton p0,
					boolean p1
					) {
				target.clickQuarter2(p1);
			}
		});
		view = finder.findRequiredView(source, R.id.view_common_quarter_filter_select_layout_quarter3, "field 'quarter3' and method 'clickQuarter3'");
		target.quarter3 = finder.castView(view, R.id.view_common_quarter_filter_select_layout_quarter3, "field 'quarter3'");
		((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(
					CompoundButton p0,
					boolean p1
					) {
				target.clickQuarter3(p1);
			}
		});
		view = finder.findRequiredView(source, R.id.view_common_quarter_filter_select_layout_quarter4, "field 'quarter4' and method 'clickQuarter4'");
		target.quarter4 = finder.castView(view, R.id.view_common_quarter_filter_select_layout_quarter4, "field 'quarter4'");
		((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(
					CompoundButton p0,
					boolean p1
					) {
				target.clickQuarter4(p1);
			}
		});
		view = finder.findRequiredView(source, R.id.view_common_quarter_filter_select_layout_ll_pageLeft, "method 'clickBack'");
		// The debouncing listener drops a second click delivered before the handling of the first
		// one has finished.
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					android.view.View p0
					) {
				target.clickBack();
			}
		});
		view = finder.findRequiredView(source, R.id.view_common_quarter_filter_select_layout_ll_pageRight, "method 'clickNext'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					android.view.View p0
					) {
				target.clickNext();
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.tvYear = null;
		target.quarter1 = null;
		target.quarter2 = null;
		target.quarter3 = null;
		target.quarter4 = null;
	}
}
