/*
 * Attaches each view field of a SplitAdapter.NodesHolder to its view in a list row, and detaches
 * those fields again. bind looks up each of the sixteen ids in the source view through the
 * ButterKnife finder and casts the result to the field's declared type. unbind sets the same
 * sixteen fields back to null. ButterKnife.bind, called in the holder's constructor, finds this
 * binder by its class name, so every field is set before SplitAdapter.setItemView reads it.
 */
package com.selrador.mobile.frame.activity.target;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.target.targetbar.RangeSeekBar;

public class SplitAdapter$NodesHolder$$ViewBinder<T extends SplitAdapter.NodesHolder> implements ButterKnife.ViewBinder<T> {

	/**
	 * findRequiredView throws when an id is absent from the row layout, and castView throws when
	 * the view there is of another type; either way the failure comes when the row is first
	 * created, and the quoted "field '...'" text names the field in the error message.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		// Each assignment passes the same id twice, once for the lookup and once for the cast, so
		// renaming an id means changing both arguments as well as the @Bind annotation on the
		// holder field.
		target.tv_project_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_target_split_nodes_layout_tv_projct_title, "field 'tv_project_title'"), R.id.item_target_split_nodes_layout_tv_projct_title, "field 'tv_project_title'");

		target.tv_date = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_target_split_nodes_layout_tv_date, "field 'tv_date'"), R.id.item_target_split_nodes_layout_tv_date, "field 'tv_date'");

		target.tv_target_value = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_target_split_nodes_layout_tv_target_value, "field 'tv_target_value'"), R.id.item_target_split_nodes_layout_tv_target_value, "field 'tv_target_value'");

		target.tv_principal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_target_split_nodes_layout_tv_principal, "field 'tv_principal'"), R.id.item_target_split_nodes_layout_tv_principal, "field 'tv_principal'");

		target.tv_executor = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_target_split_nodes_layout_tv_executor, "field 'tv_executor'"), R.id.item_target_split_nodes_layout_tv_executor, "field 'tv_executor'");

		target.tv_target_type = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_target_split_nodes_layout_tv_target_type, "field 'tv_target_type'"), R.id.item_target_split_nodes_layout_tv_target_type, "field 'tv_target_type'");

		target.img_status2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_target_split_nodes_layout_img_status2, "field 'img_status2'"), R.id.item_target_split_nodes_layout_img_status2, "field 'img_status2'");

		target.img_hasNext = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_target_split_nodes_layout_img_hasNext, "field 'img_hasNext'"), R.id.item_target_split_nodes_layout_img_hasNext, "field 'img_hasNext'");

		target.ll_status2 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_target_split_nodes_layout_ll_status2, "field 'll_status2'"), R.id.item_target_split_nodes_layout_ll_status2, "field 'll_status2'");

		// The layout must declare the custom RangeSeekBar class at this id; a plain SeekBar there
		// would fail the cast.
		target.seek_bar = (RangeSeekBar) finder.castView((View) finder.findRequiredView(source, R.id.item_target_split_nodes_layout_seek_bar, "field 'seek_bar'"), R.id.item_target_split_nodes_layout_seek_bar, "field 'seek_bar'");

		target.tv_status2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_target_split_nodes_layout_tv_status2, "field 'tv_status2'"), R.id.item_target_split_nodes_layout_tv_status2, "field 'tv_status2'");

		target.target_caption1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_target_split_nodes_layout_target_caption1, "field 'target_caption1'"), R.id.item_target_split_nodes_layout_target_caption1, "field 'target_caption1'");

		target.tv_closeQty = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_target_split_nodes_layout_tv_closeQty, "field 'tv_closeQty'"), R.id.item_target_split_nodes_layout_tv_closeQty, "field 'tv_closeQty'");

		target.target_creater = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_target_split_nodes_layout_target_creater, "field 'target_creater'"), R.id.item_target_split_nodes_layout_target_creater, "field 'target_creater'");

		// The field names llSolurelstr and tvSolurelstr do not match their ids, which use
		// "viewsolurelstr", so search for the id and not the field name when tracing these views.
		target.llSolurelstr = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_target_split_nodes_layout_ll_viewsolurelstr, "field 'llSolurelstr'"), R.id.item_target_split_nodes_layout_ll_viewsolurelstr, "field 'llSolurelstr'");

		target.tvSolurelstr = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_target_split_nodes_layout_tv_viewsolurelstr, "field 'tvSolurelstr'"), R.id.item_target_split_nodes_layout_tv_viewsolurelstr, "field 'tvSolurelstr'");

	}

	/**
	 * unbind clears every field that bind set; after it runs, any holder code that reads these
	 * fields gets null.
	 */
	@Override
	public void unbind(T target) {

		// The fields are cleared in the same order bind assigns them, which keeps the two lists
		// easy to compare when a field is added or removed.
		target.tv_project_title = null;

		target.tv_date = null;

		target.tv_target_value = null;

		target.tv_principal = null;

		target.tv_executor = null;

		target.tv_target_type = null;

		target.img_status2 = null;

		target.img_hasNext = null;

		target.ll_status2 = null;

		target.seek_bar = null;

		target.tv_status2 = null;

		target.target_caption1 = null;

		target.tv_closeQty = null;

		target.target_creater = null;

		target.llSolurelstr = null;

		target.tvSolurelstr = null;

	}

}
