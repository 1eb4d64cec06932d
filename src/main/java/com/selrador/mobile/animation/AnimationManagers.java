/*
 * Rotates a view from 0 to 180 degrees over 150 ms and can play that turn backwards, reusing one
 * animator that is built on the first start.
 */
package com.selrador.mobile.animation;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 动画管理类
 */
public class AnimationManagers
{
	private final int duration = 150;
	
	private ObjectAnimator animator;
	
	public void start(View mTarget)
	{
		if (mTarget != null)
		{
			// The animator is tied to the first non-null view passed in, and later calls with a
			// different view still rotate that first view.
			if (animator == null)
			{
				animator = ObjectAnimator
						.ofFloat(mTarget, "rotation", 0, 180);
				animator.setDuration(duration);
			}
			
			animator.start();
		}
	}
	
	public void reverse()
	{
		if (animator != null)
		{
			animator.reverse();
		}
	}
}
