/*
 * Wraps the speech SDK's recognizer dialog so spoken text can be appended to an EditText. Call
 * setContext, then init, then setResultText, before start. init creates the recognizer, dialog,
 * toast and preferences that the other methods use without null checks. start reads language and
 * timing settings from SharedPreferences, applies them, and shows the dialog. Partial results
 * arrive through the dialog listener and are gathered by sequence number, and the joined text is
 * appended when the last one comes in.
 */
package com.selrador.mobile.zoo.spdmessage.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.EditText;
import android.widget.Toast;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class xFlyVoiceUtils {
	static xFlyVoiceUtils mxFlyVoiceUtils ;

	// 用HashMap存储听写结果
	private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
	private EditText mResultText;
	private Context context;
	private Toast mToast;
	
	// 语音听写对象
	private SpeechRecognizer mIat;
	// 语音听写UI
	private RecognizerDialog mIatDialog;
	// 引擎类型
	private String mEngineType = SpeechConstant.TYPE_CLOUD;
	
	// 设置
	public static final String PREFER_NAME = "com.iflytek.setting";
	private SharedPreferences mSharedPreferences;
	
	/**
	 * Passed to the dialog in start. Results go to printResult, and errors are shown as a toast
	 * with the SDK's plain description.
	 */
	private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
		
		@Override
		public void onResult(RecognizerResult results, boolean isLast) {
			printResult(results, isLast);
		}

		@Override
		public void onError(SpeechError error) {
			
			showTip(error.getPlainDescription(true));
		}

	};

	private InitListener mInitListener = new InitListener() {

		@Override
		public void onInit(int code) {
			// Any code other than ErrorCode.SUCCESS is shown as a toast that includes the numeric
			// code.
			if (code != ErrorCode.SUCCESS) {
				showTip("初始化失败，错误码："+code);
			}
		}

	};

	public void setContext(Context context) {
		this.context = context;
	}

	public void setResultText(EditText resultText) {
		this.mResultText = resultText;
	}

	/**
	 * Needs setContext first, because every object here is built from that context. start and
	 * showTip use these fields, so calling them before init throws a NullPointerException.
	 */
	public void init(){
		// 使用SpeechRecognizer对象，可根据回调消息自定义界面；
		mIat = SpeechRecognizer.createRecognizer(context, mInitListener);
		
		// 使用UI听写功能，请根据sdk文件目录下的notice.txt,放置布局文件和图片资源
		mIatDialog = new RecognizerDialog(context, mInitListener);

		// One Toast is created up front and reused, so each new tip replaces the previous text
		// instead of queuing another toast.
		mToast = Toast.makeText(context,"",Toast.LENGTH_SHORT);

		mSharedPreferences = context.getSharedPreferences(PREFER_NAME, Activity.MODE_PRIVATE);

	}

	public void start(){
		// 设置参数
		setParam();
		// When this preference is stored as false, start only applies the parameters and shows no
		// dialog, so no results arrive.
		boolean isShowDialog = mSharedPreferences.getBoolean("sdf", true);
		if (isShowDialog) {
			// 显示听写对话框
			mIatDialog.setListener(mRecognizerDialogListener);
			mIatDialog.show();
			showTip("开始说话。");
		}
		
	}
	/**
	 * 听写结果回调接口(返回Json格式结果)；
	 * 一般情况下会通过onResults接口多次返回结果，完整的识别内容是多次结果的累加；
	 * isLast等于true时会话结束。
	 */
	private void printResult(RecognizerResult results, boolean isLast) {
		String text = xFlyJsonParser.parseIatResult(results.getResultString());

		String sn = null;
		// 读取json结果中的sn字段
		try {
			JSONObject resultJson = new JSONObject(results.getResultString());
			// If the JSON fails to parse, sn stays null and the text is stored under the null key,
			// which LinkedHashMap allows.
			sn = resultJson.optString("sn");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		mIatResults.put(sn, text);
		
		StringBuffer resultBuffer = new StringBuffer();
		for (String key : mIatResults.keySet()) {
			resultBuffer.append(mIatResults.get(key));
		}
		
		// Only the final callback writes. The joined text is appended after the field's existing
		// content and the cursor is moved to the end. For example, segments "good" and " morning"
		// turn "Note: " into "Note: good morning".
		if(isLast && mResultText!=null){
			mResultText.setText(mResultText.getText().toString() + resultBuffer.toString());
			mResultText.setSelection(mResultText.length());
		}
	}
	/**
	 * 参数设置
	 */
	public void setParam() {
		// 清空参数
		mIat.setParameter(SpeechConstant.PARAMS, null);

		// 设置听写引擎
		mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
		// 设置返回结果格式
		mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");

		
		// The default is "mandarin". Only "en_us" selects English; any other value selects Chinese
		// and is passed on as the accent.
		String lag = mSharedPreferences.getString("iat_language_preference", "mandarin");
		if (lag.equals("en_us")) {
			// 设置语言
			mIat.setParameter(SpeechConstant.LANGUAGE, "en_us");
		} else {
			// 设置语言
			mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
			// 设置语言区域
			mIat.setParameter(SpeechConstant.ACCENT, lag);
		}
		// 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
		mIat.setParameter(SpeechConstant.VAD_BOS, mSharedPreferences.getString("iat_vadbos_preference", "4000"));
		
		// 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
		mIat.setParameter(SpeechConstant.VAD_EOS, mSharedPreferences.getString("iat_vadeos_preference", "1000"));
		
		// 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
		mIat.setParameter(SpeechConstant.ASR_PTT, mSharedPreferences.getString("iat_punc_preference", "1"));
		
		// 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
		mIat.setParameter(SpeechConstant.AUDIO_FORMAT,"wav");
		// Each session writes its audio to the same file under external storage, replacing the
		// previous recording.
		mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory()+"/msc/iat.wav");
	}
	
	private void showTip(final String str) {
		mToast.setText(str);
		mToast.show();
	}
}
