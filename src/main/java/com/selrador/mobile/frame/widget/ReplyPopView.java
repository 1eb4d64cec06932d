/*
 * Wraps a PopupWindow used as a voice-recording overlay for an Activity. The constructor inflates
 * the layout once and keeps its image and hint views. showPopView sizes and centers the popup.
 * PopAnimationView and PopAnimationView2 update the volume image and the looping animation while
 * recording, and showAnimationView switches between the recording and release-to-cancel looks. The
 * animation started by PopAnimationView2 is kept in scanAnimation so that dimssPopView can stop
 * it.
 */
package com.selrador.mobile.frame.widget;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrador.mobile.R;

public class ReplyPopView {

	private Activity context;
	/**
	 * Null until PopAnimationView2 starts an animation; afterwards it holds the last one started.
	 */
	private AnimationDrawable scanAnimation;
	private PopupWindow popupWindow;
	/**
	 * Size in pixels given to the constructor and applied again on each showPopView.
	 */
	private int height;
	private int width;
	private ImageView keyboard_record_middle;
	private TextView reply_name_tip_bottom;
	private ImageView keyboard_record_voice;
	private ImageView keyboard_record_voice_cancel;
	private RelativeLayout iv_icon_bg;
	public ReplyPopView(final Activity context, int width, int height) {

		this.context = context;
		this.width = width;
		this.height = height;
		View contentView = LayoutInflater.from(context).inflate(R.layout.reply_pop_record_dialog, null);
		keyboard_record_middle = (ImageView) contentView.findViewById(R.id.keyboard_record_middle);
		keyboard_record_voice = (ImageView) contentView.findViewById(R.id.keyboard_record_voice);
		keyboard_record_voice_cancel = (ImageView) contentView.findViewById(R.id.keyboard_record_voice_cancel);
		reply_name_tip_bottom = (TextView) contentView.findViewById(R.id.reply_name_tip_bottom);
		iv_icon_bg = (RelativeLayout) contentView.findViewById(R.id.iv_icon_bg);
		// Tapping the background area closes the popup and stops any running animation.
		iv_icon_bg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dimssPopView();
			}
		});
		popupWindow = new PopupWindow(context);
		popupWindow.setContentView(contentView);
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
	}

	/**
	 * 显示弹框
	 */
	public void showPopView(View view) {
		popupWindow.setWidth(width);
		popupWindow.setHeight(height);
		popupWindow.setOutsideTouchable(false); // 设置是否允许在外点击使其消失
		popupWindow.setFocusable(false); // 设置是否获得焦点
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		if (view != null) {
			// The anchor only supplies the window to show in, and the popup is centered within it;
			// with a null anchor the activity's decor view is used.
			popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
		} else {
			popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * 隐藏弹框
	 */
	public void dimssPopView(){
		// Exceptions thrown while dismissing or stopping are swallowed, so callers never see a
		// failure from closing.
		try{
			if(popupWindow!=null) popupWindow.dismiss();
			if(scanAnimation!=null) scanAnimation.stop();
		}catch (Exception e){

		}
	}
	/**
	 * 是否是显示状态
	 *
	 */
	public boolean isShow(){
		return popupWindow.isShowing();
	}

	/**
	 * 语音记录时动画
	 *
	 * @param voiceValue
	 */
	public void PopAnimationView(long voiceValue) {
		setDialogImage(voiceValue,keyboard_record_voice);
	}

	/**
	 * 语音记录时动画
	 *
	 * @param voiceValue
	 */
	public void PopAnimationView2(long voiceValue) {
		// A zero volume, or a missing voice view, stops the previous animation if there is one;
		// any other value restarts the animation.
		boolean contion1 = voiceValue != 0;
		boolean contion2 = keyboard_record_voice != null;
		if (contion1 & contion2) {
			keyboard_record_voice.setBackgroundResource(R.drawable.reply_keyboard_animation_bg);
			// The cast requires the background resource to be an AnimationDrawable; otherwise a
			// ClassCastException is thrown.
			scanAnimation = (AnimationDrawable) keyboard_record_voice.getBackground();
			scanAnimation.start();
		} else {
			if(scanAnimation!=null){
				scanAnimation.stop();
			}
		}
	}


	/**
	 * 是否显示放弃动画切换
	 * @param index
	 */
	public void showAnimationView(int index) {
		// Index 1 hides the volume images and shows the cancel icon with the release-to-cancel
		// hint; 0 and any other value restore the recording look with the swipe-up-to-cancel hint.
		switch (index) {
			case 1:
				keyboard_record_middle.setVisibility(View.GONE);
				keyboard_record_voice_cancel.setVisibility(View.VISIBLE);
				keyboard_record_voice_cancel.setImageResource(R.drawable.reply_record_cancel);
				keyboard_record_voice.setVisibility(View.GONE);
				reply_name_tip_bottom.setText("松开手指可取消录音");

				break;
			case 0:
			default:
				keyboard_record_middle.setVisibility(View.VISIBLE);
				keyboard_record_voice_cancel.setVisibility(View.GONE);
				keyboard_record_voice.setVisibility(View.VISIBLE);
				reply_name_tip_bottom.setText("向上滑动可取消录音");
				break;
		}
	}

	/**
	 * 根据音量设置图片
	 * @param voiceValue
	 * @param dialogImg
	 */
	private void setDialogImage(long voiceValue,ImageView dialogImg) {
		// Volume maps to three images: the lower bands up to 1600 give the first, 1600 to 4000 the
		// second, and above 4000 the third. For example, 2500 falls in the 2000 to 3000 branch and
		// shows the second image.
		if (voiceValue < 600.0) {
			dialogImg.setImageResource(R.drawable.reply_record_middle_one);
		} else if (voiceValue > 600.0 && voiceValue < 1000) {
			dialogImg.setImageResource(R.drawable.reply_record_middle_one);
		} else if (voiceValue > 1000.0 && voiceValue < 1200) {
			dialogImg.setImageResource(R.drawable.reply_record_middle_one);
		} else if (voiceValue > 1200.0 && voiceValue < 1400) {
			dialogImg.setImageResource(R.drawable.reply_record_middle_one);
		} else if (voiceValue > 1400.0 && voiceValue < 1600) {
			dialogImg.setImageResource(R.drawable.reply_record_middle_one);
		} else if (voiceValue > 1600.0 && voiceValue < 1800) {
			dialogImg.setImageResource(R.drawable.reply_record_middle_two);
		} else if (voiceValue > 1800.0 && voiceValue < 2000) {
			dialogImg.setImageResource(R.drawable.reply_record_middle_two);
		} else if (voiceValue > 2000.0 && voiceValue < 3000) {
			dialogImg.setImageResource(R.drawable.reply_record_middle_two);
		} else if (voiceValue > 3000.0 && voiceValue < 4000) {
			dialogImg.setImageResource(R.drawable.reply_record_middle_two);
		} else if (voiceValue > 4000.0 && voiceValue < 6000) {
			dialogImg.setImageResource(R.drawable.reply_record_middle_three);
		} else if (voiceValue > 6000.0 && voiceValue < 8000) {
			dialogImg.setImageResource(R.drawable.reply_record_middle_three);
		} else if (voiceValue > 8000.0 && voiceValue < 10000) {
			dialogImg.setImageResource(R.drawable.reply_record_middle_three);
		} else if (voiceValue > 10000.0 && voiceValue < 12000) {
			dialogImg.setImageResource(R.drawable.reply_record_middle_three);
		} else if (voiceValue > 12000.0) {
			dialogImg.setImageResource(R.drawable.reply_record_middle_three);
		}
	}

	/**
	 * 设置popWindow的背景透明度
	 *
	 * @param bgAlpha 背景的透明度。有效值范围0.0-1.0
	 */
	public void backgroundAlpha(float bgAlpha) {
		// Dims the host activity's own window rather than the popup; the dim flag is added on
		// every call and never cleared here, so passing 1.0 restores the alpha but keeps the flag.
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		context.getWindow().setAttributes(lp);
	}

}
