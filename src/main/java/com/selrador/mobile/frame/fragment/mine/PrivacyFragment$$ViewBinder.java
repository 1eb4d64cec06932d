/*
 * Connects PrivacyFragment's title bar. bind finds the required view by id in source and stores it
 * in tvTitle, failing with the quoted field name if it is missing or not a CommonTitleView. unbind
 * clears it.
 */
package com.selrador.mobile.frame.fragment.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class PrivacyFragment$$ViewBinder<T extends PrivacyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.fragment_privacy_title, "field 'tvTitle'");
        target.tvTitle = (CommonTitleView) finder.castView(view, R.id.fragment_privacy_title, "field 'tvTitle'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
    }
}
