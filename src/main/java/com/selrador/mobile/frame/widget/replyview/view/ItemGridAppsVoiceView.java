/*
 * Turns a tap on the voice button into a session with the shared xFlyVoiceUtilsNoUI instance,
 * after two permission checks and only while no popup is showing. Each start passes a new
 * listener, then calls init and start. The listener callbacks then drive the UI. Begin shows the
 * popup and sets popIsVisable, volume reports animate it, and end or error hide it and clear the
 * flag. Result text and the recorded file path are forwarded to the VoiceSendMsgListener if one is
 * set.
 */
package com.selrador.mobile.frame.widget.replyview.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.iflytek.cloud.SpeechError;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.widget.ReplyPopView;
import com.selrador.mobile.frame.widget.replyview.listener.VoiceSendMsgListener;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.PermissionUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.spdmessage.utils.xFlyVoiceUtilsNoUI;
import com.selrador.mobile.zoo.spdmessage.utils.xFlyVoiceUtilsNoUIListener;

public class ItemGridAppsVoiceView extends RelativeLayout{
	protected View view_voice;
	ImageView iv_reply_recorder_voice;
	ReplyPopView pop;
	RelativeLayout iv_reply_recorder_Re_voice;
	/**
	 * True from speech begin until end or error; clicks are ignored while it is set, so sessions
	 * do not overlap.
	 */
	boolean popIsVisable =false;
	public ItemGridAppsVoiceView(Context context) {
		this(context, null);
	}

	public ItemGridAppsVoiceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view_voice = inflater.inflate(R.layout.reply_item_record_voice,
				this, true);
		iv_reply_recorder_voice = (ImageView)view_voice
				.findViewById(R.id.iv_reply_recorder_voice);
		
		iv_reply_recorder_Re_voice = (RelativeLayout) view_voice
				.findViewById(R.id.iv_reply_recorder_Re_voice);
		// Needs an Activity context; the popup spans the display size.
		WindowManager wm = ((Activity) getContext()).getWindowManager();// 得到屏幕的宽和高
		Display d = wm.getDefaultDisplay();
		pop = new ReplyPopView((Activity) getContext(), d.getWidth(),
				d.getHeight());
		iv_reply_recorder_voice.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!popIsVisable){
					// 检测权限
					if(checkPermission(getContext(), 3) && checkPermission(getContext(), 4)){
						startRecordToWord();
					}
					else
					{
						ToastUtils.showToast(getContext(), SpdApplication.mContext.getString(R.string.crm_you_no_pessmiss));
					}
				}

			}
		});
	}


	/**
	 * Runs the same check-and-start path as tapping the button, for callers that trigger it from
	 * code.
	 */
	public void click() {

		if(!popIsVisable){
			// 检测权限
			if(checkPermission(getContext(), 3) && checkPermission(getContext(), 4)){
				startRecordToWord();
			}
			else
			{
				ToastUtils.showToast(getContext(), SpdApplication.mContext.getString(R.string.crm_you_no_pessmiss));
			}
		}
	}

	private void startRecordToWord(){
		// Fetches the shared instance and gives it a new listener each time; init must run before
		// start.
		xFlyVoiceUtilsNoUI tetst = xFlyVoiceUtilsNoUI.getInstance(getContext(), new xFlyVoiceUtilsNoUIListener() {
			
			@Override
			public void onVolumeChanged(int volume,byte[] datas) {

					// Each volume report sets the popup animation level.
					pop.PopAnimationView2(volume);
			}
			
			@Override
			public void onResult(String text) {
				LogUtils.I("roy","result"+text);
				if(mVoiceSendMsgListener!=null){
					mVoiceSendMsgListener.onReceiveVoiceMsg(text);
				}

			}
			
			@Override
			public void onError(SpeechError speechError) {
				// Two particular error codes each show their own tip. Every error, listed or not,
				// logs, hides the popup and clears popIsVisable, so the next click can start
				// again.
				if(speechError.getErrorCode()==10118){
					showTip(SpdApplication.mContext.getString(R.string.reply_you_donot_say));
				}
				if(speechError.getErrorCode()==20001){
					showTip(SpdApplication.mContext.getString(R.string.reply_please_check_net));
				}
				LogUtils.I("roy","网络异常");
				pop.dimssPopView();
				popIsVisable = false;
			}
			
			@Override
			public void onEndOfSpeech() {
				// A normal end only hides the popup; the text arrives separately through onResult.
				LogUtils.I("roy","转换结束");
				pop.dimssPopView();
				popIsVisable = false;
			}
			
			@Override
			public void onBeginOfSpeech() {
				// The popup appears only once begin is reported, and the flag set here blocks
				// further clicks.
				showTip(SpdApplication.mContext.getString(R.string.reply_please_to_say));
				pop.showPopView(view_voice);
				popIsVisable = true;
			}

			@Override
			public void voiceFilePath(String filePath) {

				// The path and the text reach the same listener through separate methods; both are
				// dropped when no listener is set.
				if(mVoiceSendMsgListener!=null){
					mVoiceSendMsgListener.onReceiveVoiceFilePath(filePath);
				}
			}
		});
		tetst.init();
		tetst.start();
	}
	public void onDestroy() {
		// Not called inside this class; owners call it on teardown so that a showing popup is
		// dismissed.
		if(pop!=null){
			pop.dimssPopView();
		}
	}

	private void showTip(String text) {
		ToastUtils.showToast(getContext(), text);

	}
	VoiceSendMsgListener mVoiceSendMsgListener;
	public void setVoiceSendMsgListener(VoiceSendMsgListener voiceSendMsgListener){
		mVoiceSendMsgListener = voiceSendMsgListener;
	}

	/**
	 * 检查权限
	 * @param context
	 * @param whether 权限编号
	 * @return
	 */
	private boolean checkPermission(Context context, int whether) {
		// Throws ClassCastException unless the context is a BaseActivity; PermissionUtils maps the
		// number to a permission name.
		BaseActivity baseActivity = (BaseActivity) context;
		return baseActivity.checkPermission(PermissionUtils.getPermissionName(whether));
	}
}
