/*
 * Connects the notification settings fragment's title view and its four option rows to the views
 * with the matching ids, and releases them again on unbind.
 */
package com.selrador.mobile.frame.fragment.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class MessageNotificationFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.mine.MessageNotificationFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required lookup fails with the quoted field name in its message when the id is absent
        // from the layout, so a missing view surfaces here instead of as a later null.
        view = finder.findRequiredView(source, R.id.fragment_message_notification_title, "field 'tvTitle'");
        // castView casts the found view to the target field's declared type.
        target.tvTitle = finder.castView(view, R.id.fragment_message_notification_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.fragment_message_notification_civ_recieve, "field 'civReceivePush'");
        target.civReceivePush = finder.castView(view, R.id.fragment_message_notification_civ_recieve, "field 'civReceivePush'");
        view = finder.findRequiredView(source, R.id.fragment_message_notification_civ_sound, "field 'civSound'");
        target.civSound = finder.castView(view, R.id.fragment_message_notification_civ_sound, "field 'civSound'");
        view = finder.findRequiredView(source, R.id.fragment_message_notification_civ_shake, "field 'civShake'");
        target.civShake = finder.castView(view, R.id.fragment_message_notification_civ_shake, "field 'civShake'");
        view = finder.findRequiredView(source, R.id.fragment_message_notification_civ_night_disturb, "field 'civNightDisturb'");
        target.civNightDisturb = finder.castView(view, R.id.fragment_message_notification_civ_night_disturb, "field 'civNightDisturb'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field stops the fragment from keeping references to views after
        // unbinding.
        target.tvTitle = null;
        target.civReceivePush = null;
        target.civSound = null;
        target.civShake = null;
        target.civNightDisturb = null;
    }
}
