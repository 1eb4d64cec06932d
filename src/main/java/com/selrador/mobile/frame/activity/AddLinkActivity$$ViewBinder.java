/*
 * Connects AddLinkActivity's views. bind looks up each required view by id from the source and
 * casts the cover and the three text fields into the activity's fields. It also attaches click
 * listeners that call chooseCover, cancel and ensure. unbind clears the four view fields.
 */
package com.selrador.mobile.frame.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class AddLinkActivity$$ViewBinder<T extends AddLinkActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout; the description string
        // names the field and method for that error.
        view = (View) finder.findRequiredView(source, R.id.activity_add_link_iv_cover, "field 'imgCover' and method 'chooseCover'");
        target.imgCover = (ImageView) finder.castView(view, R.id.activity_add_link_iv_cover, "field 'imgCover'");
        // DebouncingOnClickListener drops rapid repeat clicks, so chooseCover is not started twice
        // by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseCover();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.activity_add_link_et_share_title, "field 'etShareTitle'");
        target.etShareTitle = (EditText) finder.castView(view, R.id.activity_add_link_et_share_title, "field 'etShareTitle'");
        view = (View) finder.findRequiredView(source, R.id.activity_add_link_et_share_phrase, "field 'etSharePhrase'");
        target.etSharePhrase = (EditText) finder.castView(view, R.id.activity_add_link_et_share_phrase, "field 'etSharePhrase'");
        view = (View) finder.findRequiredView(source, R.id.activity_add_link_et_url, "field 'etUrl'");
        target.etUrl = (EditText) finder.castView(view, R.id.activity_add_link_et_url, "field 'etUrl'");
        // The cancel and ensure views get only listeners and are not kept in fields.
        view = (View) finder.findRequiredView(source, R.id.activity_add_link_cancel, "method 'cancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.activity_add_link_ensure, "method 'ensure'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ensure();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners stay on the views.
        target.imgCover = null;
        target.etShareTitle = null;
        target.etSharePhrase = null;
        target.etUrl = null;
    }
}
