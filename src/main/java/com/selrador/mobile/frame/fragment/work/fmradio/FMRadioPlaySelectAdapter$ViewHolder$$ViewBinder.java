/*
 * Connects the four views of a selection row, including its container layout, to
 * FMRadioPlaySelectAdapter.ViewHolder. bind runs from the holder's constructor, and unbind clears
 * the same four fields.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class FMRadioPlaySelectAdapter$ViewHolder$$ViewBinder<T extends FMRadioPlaySelectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required. A missing id, or a view of the wrong type, fails with the quoted field
   * description instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.play_select_item_Rl, "field 'play_select_item_Rl'");
    target.play_select_item_Rl = (RelativeLayout) finder.castView(view, R.id.play_select_item_Rl, "field 'play_select_item_Rl'");
    view = (View) finder.findRequiredView(source, R.id.play_select_item_state, "field 'play_select_item_state'");
    target.play_select_item_state = (ImageView) finder.castView(view, R.id.play_select_item_state, "field 'play_select_item_state'");
    view = (View) finder.findRequiredView(source, R.id.play_select_item_content, "field 'play_select_item_content'");
    target.play_select_item_content = (TextView) finder.castView(view, R.id.play_select_item_content, "field 'play_select_item_content'");
    view = (View) finder.findRequiredView(source, R.id.play_select_item_down, "field 'play_select_item_down'");
    target.play_select_item_down = (ImageView) finder.castView(view, R.id.play_select_item_down, "field 'play_select_item_down'");
  }

  /**
   * Drops the four view references taken in bind.
   */
  @Override public void unbind(T target) {
    target.play_select_item_Rl = null;
    target.play_select_item_state = null;
    target.play_select_item_content = null;
    target.play_select_item_down = null;
  }
}
