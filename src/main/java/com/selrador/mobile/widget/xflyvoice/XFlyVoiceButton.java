/*
 * A press-to-talk button that runs cloud dictation and reports the recognized text to a caller.
 * Pressing the inflated image clears earlier results, starts the recognizer with
 * mRecognizerListener and shows feedback; releasing or cancelling stops listening and hides it.
 * Feedback is either an inline background with an animation or a dialog, chosen by setType, which
 * must be called with TYPE_DIALOG before a press for the dialog to exist. Partial results are
 * collected per press in mIatResultsMap and joined into one string that reaches
 * OnTouchXFlyListener only on the last result; errors reach it directly.
 */
package com.selrador.mobile.widget.xflyvoice;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.selrador.mobile.R;
import com.selrador.mobile.zoo.spdmessage.utils.xFlyJsonParser;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 集成讯飞语音听写的按钮
 */
public class XFlyVoiceButton extends LinearLayout {
	
	private Dialog mDialog;
	
	/**
	 * Insertion order is kept, so joining over keySet yields segments in arrival order; keying by
	 * "sn" means a repeated sn replaces its earlier text instead of adding to it.
	 */
	private HashMap<String, String> mIatResultsMap = new LinkedHashMap<String, String>();
	
	//初始化语音识别对象
	private SpeechRecognizer recognizer;
	
	private Context context;
	
	private LinearLayout view_xfly_voice_bg_layout;
	private ImageView view_xfly_voice_img_gif;
	private ImageView view_xfly_voice_img_btn;
	private ImageView dialogGif;
	
	/**
	 * Starts at 0, which equals TYPE_LAYOUT, so inline feedback is used until setType changes it.
	 */
	private int xfly_type;
	public static final int TYPE_LAYOUT=0;
	public static final int TYPE_DIALOG=1;
	
	private OnTouchXFlyListener onTouchXFlyListener;
	
	/**
	 * One drawable shared by both modes: init points it at the inline gif, and createDialog
	 * repoints it at the dialog's gif.
	 */
	private AnimationDrawable animaition;
	
	/**
	 * 语音识别结果回调接口
	 */
	public interface OnTouchXFlyListener{
		void dictationResult(String result);
		void dictationError(String error);
	}

	/**
	 *  初始化讯飞语音
	 */
	private InitListener mInitListener = new InitListener() {
		@Override
		public void onInit(int code) {
		}
	};
	
	public XFlyVoiceButton(Context context) {
		super(context);
		this.context=context;
		init();
	}

	public XFlyVoiceButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		init();
	}

	public XFlyVoiceButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		init();
	}
	
	private void init(){
		// The recognizer is created before the touch listener below is attached, so a press finds
		// it set.
		setSpeechParam();
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
	    // Inflating with this as root makes the layout's views children of this button, which the
	    // findViewById calls below rely on.
	    inflater.inflate(R.layout.view_xfly_voice_layout, this);
	    
	    view_xfly_voice_bg_layout=(LinearLayout)findViewById(R.id.view_xfly_voice_bg_layout);
	    
	    view_xfly_voice_img_gif=(ImageView)findViewById(R.id.view_xfly_voice_img_gif);
	    view_xfly_voice_img_gif.setBackgroundResource(R.drawable.anim_xfly_voice_img_gif);
		// The cast only holds if the background resource set just above is an animation drawable.
		animaition = (AnimationDrawable) view_xfly_voice_img_gif.getBackground();
	    
	    view_xfly_voice_img_btn=(ImageView)findViewById(R.id.view_xfly_voice_img_btn);
	    view_xfly_voice_img_btn.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Cleared on every press so the joined result covers only this dictation.
					mIatResultsMap.clear();
					recognizer.startListening(mRecognizerListener);
					setBgAndGifVisible(true);
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					recognizer.stopListening();
					setBgAndGifVisible(false);
					break;
				default:
					break;
				}
				// Returning false leaves the event unconsumed, so the image view's own touch
				// handling still runs after this listener.
				return false;
			}
		});
	}
	
	/**
	 * 设置显示方式
	 * @param type
	 */
	public void setType(int type){
		this.xfly_type=type;
		// Only TYPE_DIALOG builds a dialog; each such call builds a new one and replaces the
		// earlier one.
		if (xfly_type==TYPE_DIALOG) {
			createDialog();
		}
	}
	
	/**
	 * 设置按钮 selector 资源id ,定义点击时背景色
	 * @param resid
	 */
	public void setXFlyImageRes(int resid){
		if (view_xfly_voice_img_btn!=null) {
			view_xfly_voice_img_btn.setImageResource(resid);
		}
	}
	
	/**
	 * 初始化dialog的显示
	 */
	private void createDialog() {
		mDialog = new Dialog(context, R.style.DialogStyleCenter);
		mDialog.setContentView(R.layout.view_xfly_voice_dialog);
		dialogGif=(ImageView)mDialog.findViewById(R.id.view_xfly_voice_dialog_img_gif);
		dialogGif.setBackgroundResource(R.drawable.anim_xfly_voice_img_gif);
		// Overwriting the shared drawable makes dialog mode animate the dialog's image rather than
		// the inline one.
		animaition = (AnimationDrawable) dialogGif.getBackground();
	}
	
	/**
	 * 设置语音识别的背景是否显示
	 * @param visible
	 */
	private void setBgAndGifVisible(boolean visible){
		switch (xfly_type) {
		case TYPE_LAYOUT:		
			// Falls back to the inline gif's background if the shared drawable was never set.
			if (animaition==null) {
				animaition = (AnimationDrawable) view_xfly_voice_img_gif.getBackground();
			}
			if (visible) {
				view_xfly_voice_bg_layout.setVisibility(View.VISIBLE);
				if (!animaition.isRunning()) {
					animaition.start();
				}
			}else {
				view_xfly_voice_bg_layout.setVisibility(View.GONE);
				if (animaition.isRunning()) {
					animaition.stop();
				}
			}
			break;
		case TYPE_DIALOG:
			if (visible) {
				// The show and the animation start happen together, and only when the dialog is
				// not already showing, so a repeated press does not reshow it.
				if (mDialog!=null&&!mDialog.isShowing()) {
					mDialog.show();
					if (animaition!=null&&!animaition.isRunning()) {
						animaition.start();
					}
				}
			}else {
				if (mDialog!=null&&mDialog.isShowing()) {
					mDialog.dismiss();
					if (animaition!=null&&animaition.isRunning()) {
						animaition.stop();
					}
				}
			}
			break;

		// Any other type value gives no visual feedback, though recognition still starts and
		// stops.
		default:
			break;
		}
	}
	
	//初始化听写参数
	private void setSpeechParam() {
		recognizer=SpeechRecognizer.createRecognizer(context, mInitListener);
		recognizer.setParameter("params", null);
		
		// 引擎类型
		recognizer.setParameter("engine_type", "cloud");
		// 设置返回结果格式
		recognizer.setParameter("result_type", "json");

		// 设置听写引擎
		recognizer.setParameter("domain", "iat");
		// 设置语言
		recognizer.setParameter("language", "zh_cn");
		// 设置语言区域
		recognizer.setParameter("accent", "mandarin");
		// 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
		recognizer.setParameter("vad_bos", "4000");
		// 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
		recognizer.setParameter("vad_eos", "1000");

		// Asks the service to include punctuation in the returned text.
		recognizer.setParameter("asr_ptt", "1");
	}
	
	/**
	 * 讯飞语音识别回查器
	 */
	private RecognizerListener mRecognizerListener = new RecognizerListener() {
		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
		}
		
		@Override
		public void onError(SpeechError error) {
			// With no listener set, the error is dropped.
			if (onTouchXFlyListener!=null) {
				onTouchXFlyListener.dictationError(error.getPlainDescription(true));
			}
		}
		
		@Override
		public void onEndOfSpeech() {
		}
		
		@Override
		public void onBeginOfSpeech() {
		}

		@Override
		public void onResult(RecognizerResult results, boolean isLast) {
			showSpeechResultStr(results, isLast);
		}

		@Override
		public void onVolumeChanged(int volume, byte[] data) {
		}
	};
	
	/**
	 * 显示听写结果
	 * @param results
	 */
	private void showSpeechResultStr(RecognizerResult results,boolean isOver) {
		// Each result carries a JSON string: the text is parsed from it here, and its "sn" field
		// is read below to order the segments.
		String text=xFlyJsonParser.parseIatResult(results.getResultString());
		String sn=null;
		try {
			JSONObject resultJson = new JSONObject(results.getResultString());
			// If the JSON fails to parse, sn stays null and the text is stored under a null key,
			// which a LinkedHashMap accepts.
			sn=resultJson.optString("sn");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		mIatResultsMap.put(sn, text);
		
		// Example: results with sn "1" text "How are" and sn "2" text " you" join to "How are
		// you".
		StringBuffer resultBuffer = new StringBuffer();
		// Every result is appended, so the text grows across callbacks. The map is cleared when a
		// new dictation starts, so only the current session's text is joined.
		for (String key : mIatResultsMap.keySet()) {
			resultBuffer.append(mIatResultsMap.get(key));
		}
		
		// Earlier, non-final results only accumulate; the caller gets one string per dictation,
		// when isLast is true.
		if (isOver&&onTouchXFlyListener!=null) {
			onTouchXFlyListener.dictationResult(resultBuffer.toString());
		}
	}

	/**
	 * 设置监听
	 * @param onTouchXFlyListener
	 */
	public void setOnTouchXFlyListener(OnTouchXFlyListener onTouchXFlyListener){
		this.onTouchXFlyListener=onTouchXFlyListener;
	}
	
}
