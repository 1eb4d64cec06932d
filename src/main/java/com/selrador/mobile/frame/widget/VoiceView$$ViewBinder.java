/*
 * Binds the voice bubble's duration text, speaker image and progress spinner into VoiceView, and
 * routes taps on the bubble layout to its onVoiceClick method. unbind clears the three fields but
 * leaves the click listener on the layout.
 */
package com.selrador.mobile.frame.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class VoiceView$$ViewBinder<T extends VoiceView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_voice_tv, "field 'voice_tv'");
        target.voice_tv = finder.castView(view, R.id.view_voice_tv, "field 'voice_tv'");
        view = finder.findRequiredView(source, R.id.view_voice_img, "field 'voice_img'");
        target.voice_img = finder.castView(view, R.id.view_voice_img, "field 'voice_img'");
        view = finder.findRequiredView(source, R.id.view_voice_progress, "field 'voice_progress'");
        target.voice_progress = finder.castView(view, R.id.view_voice_progress, "field 'voice_progress'");
        view = finder.findRequiredView(source, R.id.view_voice_layout, "method 'onVoiceClick'");
        // DebouncingOnClickListener drops further clicks that arrive before the main thread
        // handles its next message, so a quick double tap calls onVoiceClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // onVoiceClick is protected; this call compiles because both classes sit in the
                // same package.
                target.onVoiceClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.voice_tv = null;
        target.voice_img = null;
        target.voice_progress = null;
    }
}
