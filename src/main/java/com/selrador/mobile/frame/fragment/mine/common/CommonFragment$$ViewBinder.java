/*
 * Binds the general settings screen's title, clear-cache row, upload-log row and seek bar to
 * CommonFragment fields. bind requires each id in source and casts the found view to the field's
 * type. unbind clears all four references, so the fragment must not use them afterwards. No click
 * listeners are set here; CommonFragment attaches its own item listener.
 */
package com.selrador.mobile.frame.fragment.mine.common;

import android.view.View;
import android.widget.SeekBar;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class CommonFragment$$ViewBinder<T extends CommonFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fragment_common_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.fragment_common_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.fragment_common_civ_clear_cache, "field 'civClearCache'");
        target.civClearCache = finder.castView(view, R.id.fragment_common_civ_clear_cache, "field 'civClearCache'");
        view = finder.findRequiredView(source, R.id.fragment_common_civ_upload_log, "field 'civUploadLog'");
        target.civUploadLog = finder.castView(view, R.id.fragment_common_civ_upload_log, "field 'civUploadLog'");
        view = finder.findRequiredView(source, R.id.fragment_common_seekBar, "field 'seekBar'");
        target.seekBar = finder.castView(view, R.id.fragment_common_seekBar, "field 'seekBar'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.civClearCache = null;
        target.civUploadLog = null;
        target.seekBar = null;
    }
}
