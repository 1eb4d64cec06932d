/*
 * Binds five widget fields of the ranking fragment to views found by id in the given source, and
 * clears those fields again on unbind. bind must run before the fragment uses any of these fields,
 * and after unbind they are null until the next bind.
 */
package com.selrador.mobile.frame.fragment.target;

import android.view.View;

import butterknife.ButterKnife;

import com.quadatra.widget.signcalendar.CollapseCalendarView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.MonthSelectView;
import com.selrador.mobile.frame.widget.QuarterSelectView;
import com.selrador.mobile.oadesign.widget.OADesignPageView;

/**
* Target :  TargetRankFragment
*/ 
public class TargetRankFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.target.TargetRankFragment> implements ButterKnife.ViewBinder<T> {

	/**
	 * Every field is set in the same two steps: findRequiredView looks the view up by id and fails
	 * with the quoted field name if it is missing, then castView converts it to the field's widget
	 * type.
	 */
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		//class com.selrador.mobile.frame.fragment.target.TargetRankFragment
		view = (View) finder.findRequiredView(source, R.id.fragment_target_ranking_title_view, "field 'titleView'");
		target.titleView = (CommonTitleView) finder.castView(view, R.id.fragment_target_ranking_title_view, "field 'titleView'");
		view = (View) finder.findRequiredView(source, R.id.fragment_target_ranking_calendar, "field 'mCalendarView'");
		target.mCalendarView = (CollapseCalendarView) finder.castView(view, R.id.fragment_target_ranking_calendar, "field 'mCalendarView'");
		view = (View) finder.findRequiredView(source, R.id.fragment_target_ranking_monthview, "field 'monthSelectView'");
		target.monthSelectView = (MonthSelectView) finder.castView(view, R.id.fragment_target_ranking_monthview, "field 'monthSelectView'");
		view = (View) finder.findRequiredView(source, R.id.fragment_target_ranking_quarterview, "field 'quarterSelectView'");
		target.quarterSelectView = (QuarterSelectView) finder.castView(view, R.id.fragment_target_ranking_quarterview, "field 'quarterSelectView'");
		view = (View) finder.findRequiredView(source, R.id.fragment_target_ranking_scroll_tab, "field 'tabScroll'");
		target.tabScroll = (OADesignPageView) finder.castView(view, R.id.fragment_target_ranking_scroll_tab, "field 'tabScroll'");
	}

	/**
	 * Nulls all five bound fields so the fragment stops holding the old views; any use of them
	 * before the next bind sees null.
	 */
	@Override
	public void unbind(T target) {
		target.titleView = null;
		target.mCalendarView = null;
		target.monthSelectView = null;
		target.quarterSelectView = null;
		target.tabScroll = null;
	}
}
