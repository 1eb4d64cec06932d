/*
 * Runs speech dictation through the cloud SpeechRecognizer without the library's dialog and
 * forwards its events to an xFlyVoiceUtilsNoUIListener. A caller builds an instance with a
 * listener, then calls init to create the recognizer and apply settings from shared preferences,
 * then start to begin listening. Each result segment is stored by its sn field. Only when the last
 * segment arrives does the listener get the joined text and the fixed wav path.
 */
package com.selrador.mobile.zoo.spdmessage.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.widget.EditText;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class xFlyVoiceUtilsNoUI  {

    /**
     * Receives every forwarded event; when it is null, the callbacks in start drop them and the
     * final text is never delivered.
     */
    xFlyVoiceUtilsNoUIListener mXFlyVoiceNoUiListener;
    // 语音听写对象
    private SpeechRecognizer mIat;
    // 语音听写UI
    private RecognizerDialog mIatDialog;
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    private EditText mResultText;
    private SharedPreferences mSharedPreferences;
    // 引擎类型
    private String mEngineType = "cloud";
    Context context;
    public static final String PREFER_NAME = "com.iflytek.setting";

    static xFlyVoiceUtilsNoUI mxFlyVoiceUtils;

    /**
     * Builds a fresh instance on every call and stores it in the static field, replacing any
     * earlier one, so each caller starts with empty results and its own listener.
     */
    public static xFlyVoiceUtilsNoUI getInstance(Context context, xFlyVoiceUtilsNoUIListener xFlyVoiceNoUIListener)
    {
        mxFlyVoiceUtils = new xFlyVoiceUtilsNoUI(context,xFlyVoiceNoUIListener);
        return mxFlyVoiceUtils;
    }

    public xFlyVoiceUtilsNoUI(Context context, xFlyVoiceUtilsNoUIListener xFlyVoiceNoUIListener)
    {
        this.context = context;
        mXFlyVoiceNoUiListener = xFlyVoiceNoUIListener;
    }


    /**
     * Must run before start and setParam, since both use the recognizer created here. A nonzero
     * init code only shows a toast with the code appended; init does not stop or report failure to
     * its caller.
     */
    public void init()
    {

        // 初始化识别对象
        mIat = SpeechRecognizer.createRecognizer(context, new InitListener() {
            @Override
            public void onInit(int code) {
                if (code != 0) {
                    showTip(SpdApplication.mContext.getString(R.string.im_message_init_error_code)+code);
                }
            }
        });
        // Loaded before setParam because setParam reads the language, endpoint and punctuation
        // settings from these preferences.
        mSharedPreferences = context.getSharedPreferences(PREFER_NAME,
                Context.MODE_PRIVATE);
        setParam();
    }
    //开始监听语音
    public void start(){
        // Each recognizer callback is passed straight to the listener except onResult, which goes
        // through printResult to collect segments first; onEvent is ignored.
        mIat.startListening(new RecognizerListener() {
            @Override
            public void onVolumeChanged(int volume, byte[] bytes) {
                if(mXFlyVoiceNoUiListener != null)
                {
                    mXFlyVoiceNoUiListener.onVolumeChanged(volume,bytes);
                }
            }

            @Override
            public void onBeginOfSpeech() {
                if(mXFlyVoiceNoUiListener != null)
                {
                    mXFlyVoiceNoUiListener.onBeginOfSpeech();
                }
            }

            @Override
            public void onEndOfSpeech() {
                if(mXFlyVoiceNoUiListener != null)
                {
                    mXFlyVoiceNoUiListener.onEndOfSpeech();
                }
            }

            @Override
            public void onResult(RecognizerResult recognizerResult, boolean isLast) {
                printResult(recognizerResult,isLast);
            }

            @Override
            public void onError(SpeechError speechError) {

                if(mXFlyVoiceNoUiListener != null)
                {
                    mXFlyVoiceNoUiListener.onError(speechError);
                }
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {

            }
        });
    }

    /**
     * Takes the segment text and its sn from the raw JSON, stores them, then rebuilds the whole
     * transcript by joining every stored segment in insertion order. For example, sn 1 "hello" and
     * sn 2 " world" join to "hello world", but the listener sees that text only when isLast is
     * true, followed by the audio path.
     */
    private void printResult(RecognizerResult results, boolean isLast) {

        String text = xFlyJsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        if(isLast&&mXFlyVoiceNoUiListener!=null)//最后一段
        {
            mXFlyVoiceNoUiListener.onResult(resultBuffer.toString());
            mXFlyVoiceNoUiListener.voiceFilePath(getVoiceFilePath());
        }

    }

    /**
     * Requires init to have set both the recognizer and the preferences, or the first call here
     * throws NullPointerException.
     */
    public void setParam() {
        // 清空参数
        mIat.setParameter("params", null);

        // 设置听写引擎
        mIat.setParameter("engine_type", mEngineType);
        // 设置返回结果格式
        mIat.setParameter("result_type", "json");

        // With no stored preference this is "mandarin", which gives language zh_cn with accent
        // mandarin; only the exact value "en_us" switches to English and skips the accent.
        String lag = mSharedPreferences.getString("iat_language_preference",
                "mandarin");
        if (lag.equals("en_us")) {
            // 设置语言
            mIat.setParameter("language", "en_us");
        } else {
            // 设置语言
            mIat.setParameter("language", "zh_cn");
            // 设置语言区域
            mIat.setParameter("accent", lag);
        }

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", mSharedPreferences.getString("iat_vadbos_preference", "4000"));

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter("vad_eos", mSharedPreferences.getString("iat_vadeos_preference", "1000"));

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter("asr_ptt", mSharedPreferences.getString("iat_punc_preference", "1"));

        // 设置音频保存路径，保存音频格式为wav
        mIat.setParameter("audio_format","wav");
        // Must stay in step with getVoiceFilePath, which rebuilds the same path string that the
        // listener is given.
        mIat.setParameter("asr_audio_path", Environment.getExternalStorageDirectory()+"/msc/iat.wav");
    }

    private void showTip(final String str) {
        ToastUtils.showToast(context,str);
    }

    /**
     * 初始化监听器
     */
    private InitListener mInitListener = new InitListener()
    {
        @Override
        public void onInit(int code) {
            if (code != 0) {
                showTip(SpdApplication.mContext.getString(R.string.im_message_init_error_code) + code);
            }
        }
    };


    /**
     * 获取音频存储路径
     */
    public String getVoiceFilePath(){
        return Environment.getExternalStorageDirectory()+"/msc/iat.wav";
    }
}
