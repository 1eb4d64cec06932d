/*
 * Looks up the protocol screen's content text view and title by id, casts them and stores them on
 * the target fragment, while unbind nulls both fields again. Both ids must be present in the
 * layout, since findRequiredView fails on a missing view.
 */
package com.selrador.mobile.frame.fragment.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class AccountProtocolFragment$$ViewBinder<T extends AccountProtocolFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.fragment_account_protocol_tv_content, "field 'tvContent'");
        target.tvContent = (TextView) finder.castView(view, R.id.fragment_account_protocol_tv_content, "field 'tvContent'");
        view = (View) finder.findRequiredView(source, R.id.fragment_account_protocol_title, "field 'tvTitle'");
        target.tvTitle = (CommonTitleView) finder.castView(view, R.id.fragment_account_protocol_title, "field 'tvTitle'");
    }

    @Override
    public void unbind(T target) {
        target.tvContent = null;
        target.tvTitle = null;
    }
}
