/*
 * Connects the six-event edit view to its fragment field. bind lets the parent binder attach the
 * shared create-screen views, then looks up the required layout by id and casts it; unbind clears
 * the field after the parent clears its own.
 */
package com.selrador.mobile.frame.fragment.work.oasixevent;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.work.base.OABaseCreateFragment$$ViewBinder;
import com.selrador.mobile.frame.widget.SixEventEditView;

public class OASixEventCreateFragment$$ViewBinder<T extends OASixEventCreateFragment> extends OABaseCreateFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.frg_work_oa_base_create_six_event_layout, "field 'sixEventView'");
        target.sixEventView = finder.castView(view, R.id.frg_work_oa_base_create_six_event_layout, "field 'sixEventView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.sixEventView = null;
    }
}
