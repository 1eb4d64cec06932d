/*
 * Looks up the seven views of one score-record row by resource id and stores each in the matching
 * ScoreRecordAdapter.ViewHolder field, and unbind clears them again. ButterKnife.bind in the
 * holder's constructor dispatches here, so the holder fields are only usable once that constructor
 * has returned.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.TextViewFixTouchConsume;

public class ScoreRecordAdapter$ViewHolder$$ViewBinder<T extends ScoreRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout without one of these ids fails here,
   * naming the quoted field, instead of leaving that field null. castView then checks the found
   * view against the field's declared widget type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_score_record_ll_title_container, "field 'llTitleContainer'");
    target.llTitleContainer = (LinearLayout) finder.castView(view, R.id.item_score_record_ll_title_container, "field 'llTitleContainer'");
    view = finder.findRequiredView(source, R.id.item_score_record_first_line, "field 'llFirstLine'");
    // No castView step here, because the holder declares this field as a plain View.
    target.llFirstLine = view;
    view = finder.findRequiredView(source, R.id.item_score_record_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.item_score_record_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.item_score_record_iv_score_flag, "field 'ivScoreFlag'");
    target.ivScoreFlag = (ImageView) finder.castView(view, R.id.item_score_record_iv_score_flag, "field 'ivScoreFlag'");
    view = finder.findRequiredView(source, R.id.item_score_record_tv_desc, "field 'tvDesc'");
    // tvDesc must be the custom TextViewFixTouchConsume, since the holder gives it that class's
    // link movement method right after binding.
    target.tvDesc = (TextViewFixTouchConsume) finder.castView(view, R.id.item_score_record_tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.item_score_record_tv_score_qty, "field 'tvScoreQty'");
    target.tvScoreQty = (TextView) finder.castView(view, R.id.item_score_record_tv_score_qty, "field 'tvScoreQty'");
    view = finder.findRequiredView(source, R.id.item_score_record_tv_date, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.item_score_record_tv_date, "field 'tvDate'");
  }

  /**
   * Nulls all seven fields so the holder stops referencing the row's views; any read after this
   * returns null.
   */
  @Override public void unbind(T target) {
    target.llTitleContainer = null;
    target.llFirstLine = null;
    target.tvTitle = null;
    target.ivScoreFlag = null;
    target.tvDesc = null;
    target.tvScoreQty = null;
    target.tvDate = null;
  }
}
