/*
 * Drives voice input behind a reply popup. A click checks two permissions, then starts a new
 * headless dictation session whose events show, animate and hide the popup. The final text and the
 * saved audio path go to the VoiceSendMsgListener held when each callback runs. The context passed
 * in must be an Activity, and a BaseActivity for the permission check, since both are cast.
 */
package com.selrador.mobile.zoo.spdmessage.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.iflytek.cloud.SpeechError;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.widget.ReplyPopView;
import com.selrador.mobile.frame.widget.replyview.listener.VoiceSendMsgListener;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.PermissionUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

public class xFlyVoiceUtilsUI {

    Context mContext ;
    ReplyPopView pop;
    /**
     * Set true when speech begins and false on end of speech or any error; click ignores taps
     * while it is true.
     */
    boolean popIsVisable = false;
    VoiceSendMsgListener mVoiceSendMsgListener;

    public  void init(Context context)
    {
        mContext = context;
        WindowManager wm = ((Activity)mContext).getWindowManager();
        Display display = wm.getDefaultDisplay();
        pop = new ReplyPopView((Activity) mContext, display.getWidth(), display.getHeight());

    }

    /**
     * Creates the popup lazily on the first click and replaces the result listener on every click,
     * even one ignored because the popup is showing.
     */
    public void click(Context context,View view,VoiceSendMsgListener voiceSendMsgListener)
    {
        if(pop == null)
        {
            init(context);
        }
        mVoiceSendMsgListener = voiceSendMsgListener;
        if (!popIsVisable) {
            // 3、4 为录音和存储权限的编号
            if(checkPermission(context,3)&&checkPermission(context,4))
            {
                startRecordToWord(context, view);
            }
            else {
                ToastUtils.showToast(context, SpdApplication.mContext.getString(R.string.im_message_you_no_permission));
            }
        }
    }

    private void startRecordToWord(final Context context, final View view) {
        // Every session builds a new recognizer wrapper, so no segments carry over from earlier
        // sessions.
        xFlyVoiceUtilsNoUI tetst = xFlyVoiceUtilsNoUI.getInstance(context, new xFlyVoiceUtilsNoUIListener()
        {
            @Override
            public void onVolumeChanged(int i, byte[] bytes) {
                // Each volume report redraws the popup animation with that level.
                pop.PopAnimationView2(i);
            }

            @Override
            public void onBeginOfSpeech() {
                showTip(context, SpdApplication.mContext.getString(R.string.im_message_please_start_say));
                pop.showPopView(view);
                popIsVisable = true;
            }

            @Override
            public void onEndOfSpeech() {
                LogUtils.I("voice","转换结束");
                pop.dimssPopView();
                popIsVisable = false;
            }

            @Override
            public void onResult(String result) {
                LogUtils.I("voice","result"+result);
                // Read from the field when the result arrives, so setVoiceSendMsgListener or a
                // later click changes where results go.
                if(mVoiceSendMsgListener!=null)
                {
                    mVoiceSendMsgListener.onReceiveVoiceMsg(result);
                }
            }

            @Override
            public void onError(SpeechError speechError) {
                // Only these two codes get a specific tip; every error, listed or not, still logs,
                // hides the popup and clears the flag so the next click can start again.
                if(speechError.getErrorCode() == 10118)
                {
                    showTip(context, SpdApplication.mContext.getString(R.string.im_message_you_no_say));
                }
                if(speechError.getErrorCode() == 20001)
                {
                    showTip(context, SpdApplication.mContext.getString(R.string.im_message_please_check_you_net));
                }
                LogUtils.I("voice","网络异常");
                pop.dimssPopView();
                popIsVisable = false;
            }

            @Override
            public void voiceFilePath(String voiceFilePath) {
                    if(mVoiceSendMsgListener!=null)
                    {
                        mVoiceSendMsgListener.onReceiveVoiceFilePath(voiceFilePath);
                    }
            }

        });

        // init must come before start, since start uses the recognizer that init creates.
        tetst.init();
        tetst.start();
    }

    public void onDestroy()
    {
        // Skips dismissal when no click ever created the popup.
        if(pop!=null)
        {
            pop.dimssPopView();
        }
    }

    private void showTip(Context mContext,String data){

        ToastUtils.showToast(mContext, data);

    }

    public void setVoiceSendMsgListener(VoiceSendMsgListener voiceSendMsgListener){

        this.mVoiceSendMsgListener = voiceSendMsgListener;
    }



    /**
     * Maps the numeric state to a permission name and asks the hosting BaseActivity, so a context
     * of any other type throws ClassCastException.
     */
    private boolean checkPermission(Context mContext, int state){
        return ((BaseActivity)mContext).checkPermission(PermissionUtils.getPermissionName(state));
    }

}
