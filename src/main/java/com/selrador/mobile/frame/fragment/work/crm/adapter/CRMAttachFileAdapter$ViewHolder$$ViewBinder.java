/*
 * Connects the attachment row holder to its layout: bind finds each of the four views by resource
 * id, casts it to the holder field's declared type and stores it, and unbind clears those same
 * fields. The description string passed with each id names the target field, so a failed lookup or
 * cast can report which one went wrong.
 */
package com.selrador.mobile.frame.fragment.work.crm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class CRMAttachFileAdapter$ViewHolder$$ViewBinder<T extends CRMAttachFileAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView treats the view as mandatory, so a row layout lacking this id makes
        // binding fail instead of leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.add_file_iv, "field 'add_file_iv'");
        target.add_file_iv = (ImageView) finder.castView(view, R.id.add_file_iv, "field 'add_file_iv'");
        view = (View) finder.findRequiredView(source, R.id.add_file_tv_name, "field 'add_file_tv_name'");
        target.add_file_tv_name = (TextView) finder.castView(view, R.id.add_file_tv_name, "field 'add_file_tv_name'");
        view = (View) finder.findRequiredView(source, R.id.add_file_ivs_shut, "field 'add_file_ivs_shut'");
        target.add_file_ivs_shut = (ImageView) finder.castView(view, R.id.add_file_ivs_shut, "field 'add_file_ivs_shut'");
        view = (View) finder.findRequiredView(source, R.id.add_file_ivs_plus_rl, "field 'add_file_ivs_plus_rl'");
        target.add_file_ivs_plus_rl = (RelativeLayout) finder.castView(view, R.id.add_file_ivs_plus_rl, "field 'add_file_ivs_plus_rl'");
    }

    @Override
    public void unbind(T target) {
        target.add_file_iv = null;
        target.add_file_tv_name = null;
        target.add_file_ivs_shut = null;
        target.add_file_ivs_plus_rl = null;
    }
}
