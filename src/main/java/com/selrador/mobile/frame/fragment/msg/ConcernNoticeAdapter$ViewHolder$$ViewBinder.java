/*
 * Finds the five views of a follow-notice row by id, casts each to its field's type in a
 * ConcernNoticeAdapter.ViewHolder, and clears the fields on unbind.
 */
package com.selrador.mobile.frame.fragment.msg;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.zoo.im.ui.widget.CircleImageView;

public class ConcernNoticeAdapter$ViewHolder$$ViewBinder<T extends ConcernNoticeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // concernLayout is cast to RelativeLayout. The adapter attaches its long-click listener to
        // this view, so the layout must keep this id on a RelativeLayout.
        view = finder.findRequiredView(source, R.id.concern_layout, "field 'concernLayout'");
        target.concernLayout = finder.castView(view, R.id.concern_layout, "field 'concernLayout'");
        // The avatar view must be a CircleImageView, or castView fails with the quoted field name.
        view = finder.findRequiredView(source, R.id.concern_head, "field 'imgHead'");
        target.imgHead = finder.castView(view, R.id.concern_head, "field 'imgHead'");
        view = finder.findRequiredView(source, R.id.concern_content, "field 'txtContent'");
        target.txtContent = finder.castView(view, R.id.concern_content, "field 'txtContent'");
        view = finder.findRequiredView(source, R.id.concern_desc, "field 'txtDesc'");
        target.txtDesc = finder.castView(view, R.id.concern_desc, "field 'txtDesc'");
        view = finder.findRequiredView(source, R.id.concern_time, "field 'txtTime'");
        target.txtTime = finder.castView(view, R.id.concern_time, "field 'txtTime'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field lets the row's views be released once the holder is unbound.
        target.concernLayout = null;
        target.imgHead = null;
        target.txtContent = null;
        target.txtDesc = null;
        target.txtTime = null;
    }
}
