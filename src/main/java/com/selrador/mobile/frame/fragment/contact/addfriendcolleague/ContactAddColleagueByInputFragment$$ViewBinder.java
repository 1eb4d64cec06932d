/*
 * Binds the add-colleague form's title, name, mobile, position and department views onto the
 * fragment's fields, and routes clicks on the "save and add another" button to clickSaveAndAgain.
 */
package com.selrador.mobile.frame.fragment.contact.addfriendcolleague;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class ContactAddColleagueByInputFragment$$ViewBinder<T extends ContactAddColleagueByInputFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Each view is looked up as required and cast to its field type, so a layout without one
		// of these ids fails here instead of leaving a null field.
		View view;
		view = finder.findRequiredView(source, R.id.fragment_contact_add_colleague_by_input_title, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.fragment_contact_add_colleague_by_input_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.fragment_contact_add_colleague_by_input_name, "field 'itemViewName'");
		target.itemViewName = finder.castView(view, R.id.fragment_contact_add_colleague_by_input_name, "field 'itemViewName'");
		view = finder.findRequiredView(source, R.id.fragment_contact_add_colleague_by_input_mobile, "field 'itemViewMobile'");
		target.itemViewMobile = finder.castView(view, R.id.fragment_contact_add_colleague_by_input_mobile, "field 'itemViewMobile'");
		view = finder.findRequiredView(source, R.id.fragment_contact_add_colleague_by_input_position, "field 'itemViewPosition'");
		target.itemViewPosition = finder.castView(view, R.id.fragment_contact_add_colleague_by_input_position, "field 'itemViewPosition'");
		view = finder.findRequiredView(source, R.id.fragment_contact_add_colleague_by_input_dept, "field 'itemViewDept'");
		target.itemViewDept = finder.castView(view, R.id.fragment_contact_add_colleague_by_input_dept, "field 'itemViewDept'");
		// The click listener debounces rapid taps before calling the fragment, so only the first
		// tap of a quick burst reaches clickSaveAndAgain.
		view = finder.findRequiredView(source, R.id.fragment_contact_add_colleague_by_input_tv_save_onemore, "method 'clickSaveAndAgain'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.clickSaveAndAgain();
			}
		});
	}

	/**
	 * Only the five view fields are cleared; the listener set in bind stays on the button.
	 */
	@Override public void unbind(T target) {
		target.tvTitle = null;
		target.itemViewName = null;
		target.itemViewMobile = null;
		target.itemViewPosition = null;
		target.itemViewDept = null;
	}
}
