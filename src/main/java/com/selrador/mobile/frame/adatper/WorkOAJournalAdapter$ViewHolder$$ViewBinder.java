/*
 * Binds the journal template adapter's ViewHolder. bind looks up the icon and label under the row
 * view and casts them to ImageView and TextView, failing with the quoted field name if an id is
 * missing. unbind nulls both fields.
 */
package com.selrador.mobile.frame.adatper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class WorkOAJournalAdapter$ViewHolder$$ViewBinder<T extends WorkOAJournalAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_work_oa_journal_icon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.item_work_oa_journal_icon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.item_work_oa_journal_tv, "field 'txt'");
    target.txt = finder.castView(view, R.id.item_work_oa_journal_tv, "field 'txt'");
  }

  @Override public void unbind(T target) {
    target.imgIcon = null;
    target.txt = null;
  }
}
