/*
 * Looks up the four views of an alarm row inside a source view, casts them and stores them in an
 * AlarmAdapter.ViewHolder, then clears those fields again on unbind. ButterKnife reaches this
 * binder when the holder's constructor calls ButterKnife.bind, so bind runs once for each inflated
 * row.
 */
package com.selrador.mobile.frame.fragment.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrador.mobile.R;

public class AlarmAdapter$ViewHolder$$ViewBinder<T extends AlarmAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each required lookup fails with an error that names the quoted field when the id is
        // missing from the row layout. castView then converts the found view to the field's
        // declared type.
        view = finder.findRequiredView(source, R.id.im_message_alert_imageview, "field 'mImMessageAlertImageview'");
        target.mImMessageAlertImageview = finder.castView(view, R.id.im_message_alert_imageview, "field 'mImMessageAlertImageview'");
        view = finder.findRequiredView(source, R.id.im_message_alert_state, "field 'mImMessageAlertState'");
        target.mImMessageAlertState = finder.castView(view, R.id.im_message_alert_state, "field 'mImMessageAlertState'");
        view = finder.findRequiredView(source, R.id.im_message_alert_content, "field 'mImMessageAlertContent'");
        target.mImMessageAlertContent = finder.castView(view, R.id.im_message_alert_content, "field 'mImMessageAlertContent'");
        view = finder.findRequiredView(source, R.id.im_message_alert_time, "field 'mImMessageAlertTime'");
        target.mImMessageAlertTime = finder.castView(view, R.id.im_message_alert_time, "field 'mImMessageAlertTime'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the four references lets the row views be released. After this call the holder
        // can no longer be used to fill a row.
        target.mImMessageAlertImageview = null;
        target.mImMessageAlertState = null;
        target.mImMessageAlertContent = null;
        target.mImMessageAlertTime = null;
    }
}
