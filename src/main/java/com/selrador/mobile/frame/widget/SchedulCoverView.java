/*
 * One-time tip overlay: it plays an animated hint, switches to a second hint on the first tap and
 * hides itself on the second tap, recording the dismissal under the key_schedul_tip preference.
 * checkVisible reads that preference, so a host can keep the overlay hidden in later uses once it
 * has been dismissed.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.utiltools.ioutils.PreferencesUtils;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

public class SchedulCoverView extends LinearLayout {
	private Context context;
	@Bind(R.id.view_schedule_layout)
	LinearLayout layout;
	@Bind(R.id.view_schedule_img)
	ImageView img;
	@Bind(R.id.view_schedule_tv)
	TextView tv;
	private AnimationDrawable anim = null;
	/**
	 * Taps counted since construction; only the values 1 and 2 trigger anything.
	 */
	int clickTimes;

	public SchedulCoverView(Context context) {
		// Both shorter constructors chain down to the three-argument one, so init runs exactly
		// once per instance.
		this(context, null);
	}

	public SchedulCoverView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SchedulCoverView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	private void init() {
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.view_schedulcover, this);
		ButterKnife.bind(this);
		// The layout must give the image an AnimationDrawable background, or this cast fails
		// during construction.
		anim = (AnimationDrawable) img.getBackground();
		anim.start();
		layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickTimes++;
				if(clickTimes==1){
					switchNext();
				}
				if(clickTimes==2){
					PreferencesUtils.put("key_schedul_tip",true);
					setVisibility(View.GONE);
				}
			}
		});
	}

	private void switchNext() {
		anim.stop();
		tv.setText("左滑，快速编辑");
		// The image is resized to 105 by 25 dp, converted to pixels for the current screen, and
		// the row is aligned left to fit the swipe-left hint.
		LayoutParams params = new LayoutParams(ScreenUtils.dp2px(context, 105),ScreenUtils.dp2px(context, 25));
		layout.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		img.setLayoutParams(params);
		img.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.anim_schedul_smooth_list));
		anim = (AnimationDrawable) img.getBackground();
		anim.start();
	}

	public void checkVisible() {
		boolean isFrist = (Boolean)PreferencesUtils.get("key_schedul_tip",false);
		if(isFrist==true) setVisibility(View.GONE);
	}

}
