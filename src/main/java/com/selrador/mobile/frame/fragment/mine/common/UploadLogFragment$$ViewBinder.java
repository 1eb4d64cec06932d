/*
 * Connects the upload-now view to UploadLogFragment.clickUploadLog through a debouncing click
 * listener. No fields are bound, so unbind has nothing to clear.
 */
package com.selrador.mobile.frame.fragment.mine.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class UploadLogFragment$$ViewBinder<T extends UploadLogFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view is required, so the layout must contain this id.
        view = finder.findRequiredView(source, R.id.fragment_upload_log_at_once, "method 'clickUploadLog'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickUploadLog();
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
