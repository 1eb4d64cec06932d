/*
 * Fills a list row's holder with the nineteen views of one logistics row, looking each one up by
 * id in the row view and casting it to a TextView or an ImageView. bind runs when a holder
 * constructor calls ButterKnife.bind on a freshly inflated row. From then on the adapter reads the
 * holder's fields while it fills rows. unbind sets every field back to null, so a holder must not
 * be used after that. Every lookup is a required one, so the row layout must contain all nineteen
 * ids.
 */
package com.selrador.mobile.frame.fragment.work.logistics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class LogisticsFinishedDetailFragment$HolderView$$ViewBinder<T extends LogisticsFinishedDetailFragment.HolderView> implements ButterKnife.ViewBinder<T> {

	/**
	 * Each step is a required lookup followed by a cast. A missing id or a view of the wrong type
	 * fails right away with the quoted field description, instead of leaving a null field to fail
	 * later in setView. The same local variable is reused for every lookup.
	 */
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.item_logistics_end_content, "field 'txtEnd'");
		target.txtEnd = (TextView) finder.castView(view, R.id.item_logistics_end_content, "field 'txtEnd'");
		view = (View) finder.findRequiredView(source, R.id.item_logistics_load_content, "field 'txtLoad'");
		target.txtLoad = (TextView) finder.castView(view, R.id.item_logistics_load_content, "field 'txtLoad'");
		view = (View) finder.findRequiredView(source, R.id.item_logistics_new_load_content, "field 'txtNewLoad'");
		target.txtNewLoad = (TextView) finder.castView(view, R.id.item_logistics_new_load_content, "field 'txtNewLoad'");
		view = (View) finder.findRequiredView(source, R.id.item_logistics_vin_content, "field 'txtVin'");
		target.txtVin = (TextView) finder.castView(view, R.id.item_logistics_vin_content, "field 'txtVin'");
		view = (View) finder.findRequiredView(source, R.id.item_logistics_agency_content, "field 'txtAgency'");
		target.txtAgency = (TextView) finder.castView(view, R.id.item_logistics_agency_content, "field 'txtAgency'");
		view = (View) finder.findRequiredView(source, R.id.item_logistics_handler_content, "field 'txtHandler'");
		target.txtHandler = (TextView) finder.castView(view, R.id.item_logistics_handler_content, "field 'txtHandler'");
		view = (View) finder.findRequiredView(source, R.id.item_logistics_remark_content, "field 'remark'");
		target.remark = (TextView) finder.castView(view, R.id.item_logistics_remark_content, "field 'remark'");
		// These seven views are the label side of each row. setView overwrites their text with its
		// own captions, which do not follow the field names: for example, txtLoadTitle is given
		// the VIN caption.
		view = (View) finder.findRequiredView(source, R.id.item_logistics_end, "field 'txtEndTitle'");
		target.txtEndTitle = (TextView) finder.castView(view, R.id.item_logistics_end, "field 'txtEndTitle'");
		view = (View) finder.findRequiredView(source, R.id.item_logistics_load, "field 'txtLoadTitle'");
		target.txtLoadTitle = (TextView) finder.castView(view, R.id.item_logistics_load, "field 'txtLoadTitle'");
		view = (View) finder.findRequiredView(source, R.id.item_logistics_new_load, "field 'txtNewLoadTitle'");
		target.txtNewLoadTitle = (TextView) finder.castView(view, R.id.item_logistics_new_load, "field 'txtNewLoadTitle'");
		view = (View) finder.findRequiredView(source, R.id.item_logistics_vin, "field 'txtVinTitle'");
		target.txtVinTitle = (TextView) finder.castView(view, R.id.item_logistics_vin, "field 'txtVinTitle'");
		view = (View) finder.findRequiredView(source, R.id.item_logistics_agency, "field 'txtAgencyTitle'");
		target.txtAgencyTitle = (TextView) finder.castView(view, R.id.item_logistics_agency, "field 'txtAgencyTitle'");
		view = (View) finder.findRequiredView(source, R.id.item_logistics_handler, "field 'txtHandlerTitle'");
		target.txtHandlerTitle = (TextView) finder.castView(view, R.id.item_logistics_handler, "field 'txtHandlerTitle'");
		view = (View) finder.findRequiredView(source, R.id.item_logistics_remark, "field 'remarkTitle'");
		target.remarkTitle = (TextView) finder.castView(view, R.id.item_logistics_remark, "field 'remarkTitle'");
		// Three arrow views are bound here even though setView only ever hides them. The bind
		// still needs the ids to exist in the layout.
		view = (View) finder.findRequiredView(source, R.id.item_logistics_agency_arrow, "field 'txtAgencyArrow'");
		target.txtAgencyArrow = (TextView) finder.castView(view, R.id.item_logistics_agency_arrow, "field 'txtAgencyArrow'");
		view = (View) finder.findRequiredView(source, R.id.item_logistics_handler_arrow, "field 'txtHandlerArrow'");
		target.txtHandlerArrow = (TextView) finder.castView(view, R.id.item_logistics_handler_arrow, "field 'txtHandlerArrow'");
		view = (View) finder.findRequiredView(source, R.id.item_logistics_remark_arrow, "field 'remarkArrow'");
		target.remarkArrow = (TextView) finder.castView(view, R.id.item_logistics_remark_arrow, "field 'remarkArrow'");
		view = (View) finder.findRequiredView(source, R.id.item_logistics_info_list_tv_finish, "field 'tvFinish'");
		target.tvFinish = (TextView) finder.castView(view, R.id.item_logistics_info_list_tv_finish, "field 'tvFinish'");
		view = (View) finder.findRequiredView(source, R.id.item_logistics_info_list_img_status, "field 'imgFinished'");
		target.imgFinished = (ImageView) finder.castView(view, R.id.item_logistics_info_list_img_status, "field 'imgFinished'");
	}

	/**
	 * Clears the same nineteen fields that bind sets, so a holder keeps no view references after
	 * it is unbound.
	 */
	@Override
	public void unbind(T target) {
		target.txtEnd = null;
		target.txtLoad = null;
		target.txtNewLoad = null;
		target.txtVin = null;
		target.txtAgency = null;
		target.txtHandler = null;
		target.remark = null;
		target.txtEndTitle = null;
		target.txtLoadTitle = null;
		target.txtNewLoadTitle = null;
		target.txtVinTitle = null;
		target.txtAgencyTitle = null;
		target.txtHandlerTitle = null;
		target.remarkTitle = null;
		target.txtAgencyArrow = null;
		target.txtHandlerArrow = null;
		target.remarkArrow = null;
		target.tvFinish = null;
		target.imgFinished = null;
	}
	
}
