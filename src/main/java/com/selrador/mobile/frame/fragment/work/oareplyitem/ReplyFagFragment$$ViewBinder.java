/*
 * Binds and releases ReplyFagFragment's four view fields for the ButterKnife runtime. bind finds
 * each required id in the source view and casts it into the matching public field. unbind nulls
 * those same fields so the fragment stops referencing released views.
 */
package com.selrador.mobile.frame.fragment.work.oareplyitem;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class ReplyFagFragment$$ViewBinder<T extends ReplyFagFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // inflated layout, so every id here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.reply_fag_already_select, "field 'llContainerSelect'");
    target.llContainerSelect = finder.castView(view, R.id.reply_fag_already_select, "field 'llContainerSelect'");
    view = finder.findRequiredView(source, R.id.reply_fag_all_can_select, "field 'llContainerAll'");
    target.llContainerAll = finder.castView(view, R.id.reply_fag_all_can_select, "field 'llContainerAll'");
    view = finder.findRequiredView(source, R.id.fag_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.fag_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.reply_fag_already_select_textview, "field 'reply_fag_already_select_textview'");
    target.reply_fag_already_select_textview = finder.castView(view, R.id.reply_fag_already_select_textview, "field 'reply_fag_already_select_textview'");
  }

  @Override
  public void unbind(T target) {
    // Must clear exactly the fields set in bind; a field bound above but not cleared here keeps
    // its view referenced.
    target.llContainerSelect = null;
    target.llContainerAll = null;
    target.titleView = null;
    target.reply_fag_already_select_textview = null;
  }
}
