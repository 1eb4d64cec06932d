/*
 * Rotates a view from 0 to 180 degrees over 150 ms, and plays that rotation backwards on reverse.
 */
package com.quadatra.widget.signcalendar;

import android.animation.ObjectAnimator;
import android.view.View;

public class AnimationManagers {

    private final int duration = 150;
    private ObjectAnimator animator;

    /**
     * 开始动画
     *
     * @param view 开始动画的view，设置其旋转角度为0-180度
     */
    public void start(View view) {
        if (view != null) {
            // Created only on the first call, so the animator stays bound to that first view.
            if (animator == null) {
                animator = ObjectAnimator.ofFloat(view, "rotation", 0, 180);
                animator.setDuration(duration);
            }
            animator.start();
        }
    }

    /**
     * 反转动画
     */
    public void reverse() {
        if (animator != null) {
            // Does nothing until start has run once.
            animator.reverse();
        }
    }

}
