/*
 * Looks up the three text views of one material row by resource id and stores them on the row
 * holder. The holder triggers this from its constructor through ButterKnife.bind, and unbind
 * clears all three references.
 */
package com.selrador.mobile.frame.fragment.work.scantask.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ScanTaskSelectMateriel$ViewHolder$$ViewBinder<T extends com.selrador.mobile.frame.fragment.work.scantask.fragment.ScanTaskSelectMateriel.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup description names the holder field, so a row layout that lacks one of these ids
    // fails with a message naming that field.
    view = (View) finder.findRequiredView(source, R.id.materiel_code, "field 'txtCode'");
    target.txtCode = (TextView) finder.castView(view, R.id.materiel_code, "field 'txtCode'");
    view = (View) finder.findRequiredView(source, R.id.materiel_type, "field 'txtType'");
    target.txtType = (TextView) finder.castView(view, R.id.materiel_type, "field 'txtType'");
    view = (View) finder.findRequiredView(source, R.id.materiel_desc, "field 'txtDesc'");
    target.txtDesc = (TextView) finder.castView(view, R.id.materiel_desc, "field 'txtDesc'");
  }

  @Override
  public void unbind(T target) {
    target.txtCode = null;
    target.txtType = null;
    target.txtDesc = null;
  }
}
