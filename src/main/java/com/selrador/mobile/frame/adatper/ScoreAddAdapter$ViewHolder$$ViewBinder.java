/*
 * Connects each view of one score row to its field in ScoreAddAdapter.ViewHolder, and later lets
 * them go. bind looks up sixteen views by resource id inside source through the Finder, casts each
 * one to its field's type and stores it on target. unbind sets the same sixteen fields back to
 * null. The ViewHolder constructor calls ButterKnife.bind, which is how bind runs for each
 * inflated row, so every id used here has to exist in the item_score_my_add layout.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.UserIconGridView;

/**
 * The type parameter lets the same binder serve ViewHolder or any subclass of it, since each field
 * is set through target.
 */
public class ScoreAddAdapter$ViewHolder$$ViewBinder<T extends ScoreAddAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

	/**
	 * Each field is filled in two steps with the same id and description: find, then cast. The
	 * description string is the text that appears in the error raised when a view is missing or
	 * has the wrong type.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		// One local is reused for every lookup; it only carries a view from the find step to the
		// cast step.
		View view;
		// findRequiredView fails rather than returning null, so a layout without this id stops
		// binding at this field.
		view = finder.findRequiredView(source, R.id.item_score_my_add_iv_score_type, "field 'ivScoreType'");
		// castView takes its target type from the field being assigned, here ImageView.
		target.ivScoreType = finder.castView(view, R.id.item_score_my_add_iv_score_type, "field 'ivScoreType'");

		view = finder.findRequiredView(source, R.id.item_score_my_add_tv_date, "field 'tvDate'");
		target.tvDate = finder.castView(view, R.id.item_score_my_add_tv_date, "field 'tvDate'");

		view = finder.findRequiredView(source, R.id.item_score_my_add_fl_close, "field 'flClose'");
		target.flClose = finder.castView(view, R.id.item_score_my_add_fl_close, "field 'flClose'");

		view = finder.findRequiredView(source, R.id.item_score_my_add_ll_type, "field 'llType'");
		target.llType = finder.castView(view, R.id.item_score_my_add_ll_type, "field 'llType'");

		view = finder.findRequiredView(source, R.id.item_score_my_add_tv_type_content, "field 'tvTypeContent'");
		target.tvTypeContent = finder.castView(view, R.id.item_score_my_add_tv_type_content, "field 'tvTypeContent'");

		view = finder.findRequiredView(source, R.id.item_score_my_add_ll_project, "field 'llProject'");
		target.llProject = finder.castView(view, R.id.item_score_my_add_ll_project, "field 'llProject'");

		view = finder.findRequiredView(source, R.id.item_score_my_add_tv_project_content, "field 'tvProjectContent'");
		target.tvProjectContent = finder.castView(view, R.id.item_score_my_add_tv_project_content, "field 'tvProjectContent'");

		view = finder.findRequiredView(source, R.id.item_score_my_add_ll_cash, "field 'llCash'");
		target.llCash = finder.castView(view, R.id.item_score_my_add_ll_cash, "field 'llCash'");

		view = finder.findRequiredView(source, R.id.item_score_my_add_tv_cash_score, "field 'tvCashScore'");
		target.tvCashScore = finder.castView(view, R.id.item_score_my_add_tv_cash_score, "field 'tvCashScore'");

		view = finder.findRequiredView(source, R.id.item_score_my_add_ll_honor, "field 'llHonor'");
		target.llHonor = finder.castView(view, R.id.item_score_my_add_ll_honor, "field 'llHonor'");

		view = finder.findRequiredView(source, R.id.item_score_my_add_tv_honor_score, "field 'tvHonorScore'");
		target.tvHonorScore = finder.castView(view, R.id.item_score_my_add_tv_honor_score, "field 'tvHonorScore'");

		view = finder.findRequiredView(source, R.id.item_score_my_add_tv_remark_content, "field 'tvRemarkContent'");
		target.tvRemarkContent = finder.castView(view, R.id.item_score_my_add_tv_remark_content, "field 'tvRemarkContent'");

		view = finder.findRequiredView(source, R.id.item_score_my_add_ll_remark_content_container, "field 'llRemarkContentContainer'");
		target.llRemarkContentContainer = finder.castView(view, R.id.item_score_my_add_ll_remark_content_container, "field 'llRemarkContentContainer'");

		view = finder.findRequiredView(source, R.id.item_score_my_add_civ_already_chouse_user, "field 'civAlreadyChouseUser'");
		target.civAlreadyChouseUser = finder.castView(view, R.id.item_score_my_add_civ_already_chouse_user, "field 'civAlreadyChouseUser'");

		// UserIconGridView is a custom widget; its cast works the same way as for the platform
		// views above.
		view = finder.findRequiredView(source, R.id.item_score_my_add_userIconGridView, "field 'userIconGridView'");
		target.userIconGridView = finder.castView(view, R.id.item_score_my_add_userIconGridView, "field 'userIconGridView'");

		view = finder.findRequiredView(source, R.id.item_score_my_add_tv_create_desc, "field 'tvCreateDesc'");
		target.tvCreateDesc = finder.castView(view, R.id.item_score_my_add_tv_create_desc, "field 'tvCreateDesc'");
	}

	/**
	 * Clears every field bound in bind, in the same order, so the holder keeps no view references;
	 * nothing here touches the views themselves.
	 */
	@Override
	public void unbind(T target) {
		target.ivScoreType = null;
		target.tvDate = null;
		target.flClose = null;
		target.llType = null;
		target.tvTypeContent = null;
		target.llProject = null;
		target.tvProjectContent = null;
		target.llCash = null;
		target.tvCashScore = null;
		target.llHonor = null;
		target.tvHonorScore = null;
		target.tvRemarkContent = null;
		target.llRemarkContentContainer = null;
		target.civAlreadyChouseUser = null;
		target.userIconGridView = null;
		target.tvCreateDesc = null;
	}
}
