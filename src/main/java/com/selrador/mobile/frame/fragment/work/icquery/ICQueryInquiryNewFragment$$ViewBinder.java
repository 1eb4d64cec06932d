/*
 * Binds the new-inquiry fragment's one extra TextView, tvType, by id on top of the base binder's
 * views, and clears it after the base unbind.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class ICQueryInquiryNewFragment$$ViewBinder<T extends ICQueryInquiryNewFragment> extends ICQueryInquiryBaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.fragment_ic_query_inquiry_tv_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.fragment_ic_query_inquiry_tv_type, "field 'tvType'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.tvType = null;
    }
}
