/*
 * Finds the avatar, content and time views of a partner-binding row by id, stores them in a
 * BindPartnerAdapter.ViewHolder, and clears them again on unbind.
 */
package com.selrador.mobile.frame.fragment.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class BindPartnerAdapter$ViewHolder$$ViewBinder<T extends BindPartnerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.im_message_remind_imageview, "field 'imgHead'");
        target.imgHead = finder.castView(view, R.id.im_message_remind_imageview, "field 'imgHead'");
        view = finder.findRequiredView(source, R.id.im_message_remind_content, "field 'txtContent'");
        target.txtContent = finder.castView(view, R.id.im_message_remind_content, "field 'txtContent'");
        // The time field is bound to the row layout's second content id, so the layout must keep
        // that id on the view that shows the time.
        view = finder.findRequiredView(source, R.id.im_message_remind_content_two, "field 'txtTime'");
        target.txtTime = finder.castView(view, R.id.im_message_remind_content_two, "field 'txtTime'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the row views be released once the holder is unbound.
        target.imgHead = null;
        target.txtContent = null;
        target.txtTime = null;
    }
}
