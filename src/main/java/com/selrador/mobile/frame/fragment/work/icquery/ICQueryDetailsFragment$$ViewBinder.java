/*
 * Wires the inquiry details screen's query and transpond layouts to the fragment's query() and
 * transpond() methods, after the parent binder has bound its own views. Each listener is a
 * ButterKnife DebouncingOnClickListener, which drops repeat taps that arrive before the current
 * click has finished being handled; unbind only delegates to the parent.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.work.base.OABaseDetailsFragment$$ViewBinder;

public class ICQueryDetailsFragment$$ViewBinder<T extends ICQueryDetailsFragment> extends OABaseDetailsFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView throws if the layout has no view with this id, and the string names the
        // bound method in that error message.
        view = finder.findRequiredView(source, R.id.frg_oa_base_details_query_layout, "method 'query'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.query();
            }
        });
        view = finder.findRequiredView(source, R.id.frg_oa_base_details_transpond_layout, "method 'transpond'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.transpond();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
    }
}
