/*
 * Connects a LogisticsVerificationFragment to its inflated layout. bind looks up each required
 * view by id and stores it in the fragment's matching field. It also attaches debounced click
 * handlers that forward taps on the choose and scan views to clickChoose and clickScan. unbind
 * later clears every field that bind set.
 */
package com.selrador.mobile.frame.fragment.work.logistics;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class LogisticsVerificationFragment$$ViewBinder<T extends LogisticsVerificationFragment>
				implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target,
					Object source) {
		View view;
		// findRequiredView fails when the id is not in the layout, and the quoted text names the
		// field in that error. castView casts the view to the field's declared type.
		view = finder.findRequiredView(source, R.id.fragment_logistics_vfc_title, "field 'titleView'");
		target.titleView = finder.castView(view, R.id.fragment_logistics_vfc_title, "field 'titleView'");
		view = finder.findRequiredView(source, R.id.item_logistics_end_content, "field 'txtEnd'");
		target.txtEnd = finder.castView(view, R.id.item_logistics_end_content, "field 'txtEnd'");
		view = finder.findRequiredView(source, R.id.item_logistics_load_content, "field 'txtLoad'");
		target.txtLoad = finder.castView(view, R.id.item_logistics_load_content, "field 'txtLoad'");
		view = finder.findRequiredView(source, R.id.item_logistics_new_load_content, "field 'txtNewLoad'");
		target.txtNewLoad = finder.castView(view, R.id.item_logistics_new_load_content, "field 'txtNewLoad'");
		view = finder.findRequiredView(source, R.id.item_logistics_vin_content, "field 'txtVin'");
		target.txtVin = finder.castView(view, R.id.item_logistics_vin_content, "field 'txtVin'");
		view = finder.findRequiredView(source, R.id.item_logistics_agency_content, "field 'txtAgency'");
		target.txtAgency = finder.castView(view, R.id.item_logistics_agency_content, "field 'txtAgency'");
		view = finder.findRequiredView(source, R.id.item_logistics_handler_content, "field 'txtHandler'");
		target.txtHandler = finder.castView(view, R.id.item_logistics_handler_content, "field 'txtHandler'");
		view = finder.findRequiredView(source, R.id.fragment_logistics_vfc_edit, "field 'txtUserName'");
		target.txtUserName = finder.castView(view, R.id.fragment_logistics_vfc_edit, "field 'txtUserName'");
		// One view supplies both the txtChoose field and the clickChoose handler, so its lookup
		// description names both.
		view = finder.findRequiredView(source, R.id.fragment_logistics_vfc_choose, "field 'txtChoose' and method 'clickChoose'");
		target.txtChoose = finder.castView(view, R.id.fragment_logistics_vfc_choose, "field 'txtChoose'");
		// The debouncing listener suppresses rapid repeated taps, so a double tap does not open
		// the selection screen twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.clickChoose();
			}
		});
		// The scan view has no field, only a click handler, so nothing about it is cleared in
		// unbind.
		view = finder.findRequiredView(source, R.id.fragment_logistics_vfc_scan, "method 'clickScan'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.clickScan();
			}
		});
	}

	/**
	 * unbind clears only the fields; the click listeners stay attached to the views and keep their
	 * reference to target.
	 */
	@Override public void unbind(T target) {
		target.titleView = null;
		target.txtEnd = null;
		target.txtLoad = null;
		target.txtNewLoad = null;
		target.txtVin = null;
		target.txtAgency = null;
		target.txtHandler = null;
		target.txtUserName = null;
		target.txtChoose = null;
	}
}
