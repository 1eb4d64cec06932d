/*
 * Wires the password-change screen's views to ChangePwdFragment fields and sends finish taps to
 * its clickFinish handler. bind finds each required view in source, casts it and stores it on the
 * target, and the finish view also gets a click listener. unbind nulls the same four fields so the
 * fragment keeps no views once its layout is gone.
 */
package com.selrador.mobile.frame.fragment.mine.changepwd;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;

public class ChangePwdFragment$$ViewBinder<T extends ChangePwdFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, so the layout must contain all four ids;
        // the quoted text only names the field in that error.
        view = finder.findRequiredView(source, R.id.fragment_change_mobile_civ_pwd_old, "field 'itemViewOldPwd'");
        target.itemViewOldPwd = finder.castView(view, R.id.fragment_change_mobile_civ_pwd_old, "field 'itemViewOldPwd'");
        view = finder.findRequiredView(source, R.id.fragment_change_mobile_civ_pwd_new, "field 'itemViewNewPwd'");
        target.itemViewNewPwd = finder.castView(view, R.id.fragment_change_mobile_civ_pwd_new, "field 'itemViewNewPwd'");
        view = finder.findRequiredView(source, R.id.fragment_change_mobile_civ_affirm_new, "field 'itemViewAffirmNew'");
        target.itemViewAffirmNew = finder.castView(view, R.id.fragment_change_mobile_civ_affirm_new, "field 'itemViewAffirmNew'");
        view = finder.findRequiredView(source, R.id.fragment_change_mobile_civ_finish, "field 'tvFinish' and method 'clickFinish'");
        target.tvFinish = finder.castView(view, R.id.fragment_change_mobile_civ_finish, "field 'tvFinish'");
        // A debouncing listener ignores clicks that come in quick succession, so a double tap does
        // not start two change requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickFinish(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.itemViewOldPwd = null;
        target.itemViewNewPwd = null;
        target.itemViewAffirmNew = null;
        target.tvFinish = null;
    }
}
