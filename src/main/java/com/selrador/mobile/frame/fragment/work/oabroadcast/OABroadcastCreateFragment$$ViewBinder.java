/*
 * Binds the broadcast-create fragment's views. The parent binder runs first, then the tips
 * `TextView` is looked up by ID, cast and stored in `txt_tips`; `unbind` clears the parent's
 * bindings and then nulls that field.
 */
package com.selrador.mobile.frame.fragment.work.oabroadcast;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.work.base.OABaseCreateFragment$$ViewBinder;

public class OABroadcastCreateFragment$$ViewBinder<T extends OABroadcastCreateFragment> extends OABaseCreateFragment$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view = (View) finder.findRequiredView(source, R.id.frg_work_oa_base_create_tips, "field 'txt_tips'");
        target.txt_tips = (TextView) finder.castView(view, R.id.frg_work_oa_base_create_tips, "field 'txt_tips'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.txt_tips = null;
    }
}
