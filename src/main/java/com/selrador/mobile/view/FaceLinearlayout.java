package com.selrador.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * The chat's input area (text box, face and function pads).
 */
public class FaceLinearlayout extends LinearLayout {

	public FaceLinearlayout(Context context) {
		super(context);
	}

	public FaceLinearlayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Slides the container up by the height of view, then hides the title and the input area and
	 * shows the search view.
	 */
	public static void showSearchView(View view, final View container, final View titleHeader,
			final View faceLayout, final View searchView) {
		Animation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -view.getHeight());
		translateAnimation.setDuration(300);
		translateAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				container.setAnimation(new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0));
				titleHeader.setVisibility(View.GONE);
				faceLayout.setVisibility(View.GONE);
				searchView.setVisibility(View.VISIBLE);
			}
		});
		container.startAnimation(translateAnimation);
	}
}
