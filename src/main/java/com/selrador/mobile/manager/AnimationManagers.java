/*
 * Rotates a view from 0 to 180 degrees over 150 ms and can play that rotation backwards; reverse
 * does nothing until start has run once.
 */
package com.selrador.mobile.manager;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class AnimationManagers {
    private final int duration = 150;
    private ObjectAnimator animator;

    public void start(View v) {
        if (v != null) {
            // The animator is built only once, so it stays bound to the first view passed in.
            if (animator == null) {
                animator = ObjectAnimator.ofFloat(v, "rotation", 0, 180);
                animator.setDuration(duration);
            }
            animator.start();
        }
    }

    public void reverse() {
        if (animator != null) {
            animator.reverse();
        }
    }
}
