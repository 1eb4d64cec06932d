/*
 * Static helpers used by the chat screen: speech-to-text into an input box, rebuilding a group's
 * avatar, and reading the text out of an IM message. Voice input first settles record permission,
 * which is checked at runtime only for BaseActivity hosts, and stores the outcome in a preference.
 * It then opens a full-display popup and starts a no-UI recognizer whose callbacks show, animate
 * and hide the popup and append results to the EditText. The static pop and popIsVisable fields
 * are shared by every caller. For the avatar, GroupHeadIcon works out the new member id list and
 * getHeadUrl requests an image URL for it, then submits that URL with the comma-joined ids.
 * Failures of the URL request are posted as TimModGroupUrl.Response(-1) on EventBus.
 */
package com.selrador.mobile.zoo.im.utils;

import android.text.TextUtils;
import android.app.Activity;
import android.view.Display;
import android.view.WindowManager;
import android.widget.EditText;

import com.iflytek.cloud.SpeechError;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.admin.control.NetIMTribeControl;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.widget.ReplyPopView;
import com.selrador.mobile.module.internet.im.IMCreateUserImgUrl;
import com.selrador.mobile.module.internet.im.TimModGroupUrl;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.ioutils.PreferencesUtils;
import com.selrador.mobile.utiltools.programutils.PermissionUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.spdmessage.utils.xFlyVoiceUtilsNoUI;
import com.selrador.mobile.zoo.spdmessage.utils.xFlyVoiceUtilsNoUIListener;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SapChattingPrestener {
    /**
     * Replaced with a new popup on every startRecordToWord; the recognizer callbacks read this
     * field, so they act on the most recent popup.
     */
    public static ReplyPopView pop;
    /**
     * Set true from onBeginOfSpeech until onEndOfSpeech or onError, and used to avoid starting a
     * second recording while the popup is up.
     */
    public static boolean popIsVisable = false;

    /**
     * 点击<语音转化文字>按钮时用到的方法
     */
    public static void setVoiceListenerNoUi(final Activity pointcut, final EditText view) {
        // Cleared before any check, so each press starts from "no popup".
        popIsVisable = false;
        if (pointcut instanceof BaseActivity) {
            // Permission index 3 is the same index passed to checkPermission(true, 3) in
            // startRecordCheckPermission.
            if (((BaseActivity) pointcut).checkPermission(PermissionUtils.getPermissionName(3))) {
                startRecordToWord(pointcut, view);
                // Recording a grant lets later calls from activities that are not BaseActivity
                // proceed without a runtime check.
                PreferencesUtils.put("key_im_whether_sound_permiss", true);
            } else {
                startRecordCheckPermission(pointcut, view);
            }
        } else {
            // Without BaseActivity there is no way to ask here, so this path relies only on the
            // flag stored by an earlier BaseActivity check. If none was stored, it shows a toast
            // instead.
            if ((boolean) PreferencesUtils.get("key_im_whether_sound_permiss", false)) {
                if (!popIsVisable) {
                    startRecordToWord(pointcut, view);
                }
            } else {
                ToastUtils.showToast(pointcut, SpdApplication.mContext.getString(R.string.crm_you_no_pessmiss));
            }
        }
    }

    /**
     * The listener is registered before checkPermission(true, 3) is called, so the request's
     * outcome reaches it. A grant records true and starts recording, and a refusal records false
     * and shows a toast.
     */
    private static void startRecordCheckPermission(final Activity pointcut, final EditText view) {
        ((BaseActivity) pointcut).setOnPermissionListener(new BaseActivity.OnPermissionListener() {
            @Override
            public void onShowPermissionRationale() {

            }

            @Override
            public void onHavePermission() {
                if (!popIsVisable) {
                    startRecordToWord(pointcut, view);
                }
                PreferencesUtils.put("key_im_whether_sound_permiss", true);
            }

            @Override
            public void onRefusePermission() {
                PreferencesUtils.put("key_im_whether_sound_permiss", false);
                ToastUtils.showToast(pointcut, SpdApplication.mContext.getString(R.string.im_you_refuse_permiss));
            }
        });
        ((BaseActivity) pointcut).checkPermission(true, 3);
    }

    /**
     * Must run on a thread that can show UI, because it builds the popup from the activity's
     * window and shows it when speech begins.
     */
    private static void startRecordToWord(final Activity pointcut, final EditText view) {
        WindowManager windowManager = pointcut.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // The popup is sized to the full width and height of the default display.
        pop = new ReplyPopView(pointcut, display.getWidth(), display.getHeight());
        xFlyVoiceUtilsNoUI tetst = xFlyVoiceUtilsNoUI.getInstance(pointcut, new xFlyVoiceUtilsNoUIListener() {
            @Override
            public void onBeginOfSpeech() {
                ToastUtils.showToast(pointcut, SpdApplication.mContext.getString(R.string.im_plesase_start_talk));
                pop.showPopView(null);
                popIsVisable = true;
            }

            @Override
            public void onEndOfSpeech() {
                LogUtils.I("roy", "转换结束");
                pop.dimssPopView();
                popIsVisable = false;
            }

            @Override
            public void onResult(String result) {
                LogUtils.I("roy", "result" + result);
                if (view != null) {
                    // Each result is appended to the existing text rather than replacing it, and
                    // the cursor moves to the end. For example, "hello " followed by a result of
                    // "world" gives "hello world" with the caret after "d".
                    view.setText(view.getText().toString() + result);
                    view.setSelection(view.length());
                }
            }

            @Override
            public void onError(SpeechError speechError) {
                // Only codes 10118 and 20001 get a toast; every error is logged and closes the
                // popup.
                if (speechError.getErrorCode() == 10118) {
                    ToastUtils.showToast(pointcut, SpdApplication.mContext.getString(R.string.im_you_not_say));
                }
                if (speechError.getErrorCode() == 20001) {
                    ToastUtils.showToast(pointcut, SpdApplication.mContext.getString(R.string.im_message_please_check_you_net));
                }
                LogUtils.I("roy", "网络异常");
                pop.dimssPopView();
                popIsVisable = false;
            }

            @Override
            public void onVolumeChanged(int volume, byte[] bytes) {
                // Each volume reading drives the popup's animation.
                pop.PopAnimationView2(volume);
            }

            @Override
            public void voiceFilePath(String s) {

            }

        });
        // init runs before start so the recognizer is configured when recording begins.
        tetst.init();
        tetst.start();
    }

    /**
     * After members join (addOrDel, listUser) or one leaves (changeId), makes the group's avatar again
     * from the members that show in it (nowIcon, at most six with an icon), as getHeadUrl does.
     */
    public static void GroupHeadIcon(final String mtribeId, List<Long> nowIcon, List<UserT> listUser, String changeId, final String changeUrl, boolean addOrDel) {
        // A copy is edited so that the equals check below can compare the result against the
        // caller's unchanged list.
        List<Long> icons = new ArrayList<>(nowIcon);
        if (addOrDel) {
            if (listUser != null) {
                for (UserT user : listUser) {
                    // New members are added only while fewer than six ids are held, only if they
                    // have an icon URL, and never twice. Example: nowIcon [1,2,3,4,5] with users 6
                    // and 7, both with icons, adds only 6.
                    if (icons.size() < 6 && !TextUtils.isEmpty(user.IconUrl) && !icons.contains(user.UserSign)) {
                        icons.add(user.UserSign);
                    }
                }
            }
        } else if (!TextUtils.isEmpty(changeId)) {
            // Long.valueOf makes remove(Object) drop the matching id rather than treat it as an
            // index. A non-numeric changeId throws NumberFormatException.
            icons.remove(Long.valueOf(changeId));
        }
        // A request is sent only when the list actually changed and is not empty. Removing an id
        // that was not present leaves the lists equal, so nothing is sent.
        if (!icons.equals(nowIcon) && !icons.isEmpty()) {
            getHeadUrl(mtribeId, icons);
        }
    }

    /**
     * 修改群头像中，获取群头像url时所需方法
     */
    public static void getHeadUrl(final String mTribeId, final List<Long> nowIcon) {
        // Sends the member ids to obtain a composite image URL. On success it submits that URL as
        // the group face.
        NetIMTribeControl.POST_CREATE_USER_IMAGE_URL(nowIcon, new Callback<IMCreateUserImgUrl.Response>() {
            @Override
            public void onResponse(Call<IMCreateUserImgUrl.Response> call, Response<IMCreateUserImgUrl.Response> response) {
                // An error status, a non-200 code, a non-zero Code and onFailure all post
                // Response(-1) for listeners.
                if (response.isSuccess()) {
                    if (response.code() == 200) {
                        IMCreateUserImgUrl.Response result = response.body();
                        // Code 0 means Result holds the image URL.
                        if (result.Code == 0) {
                            String url = result.Result;
                            String mIdIcon = "";
                            // Joins the ids with commas and no spaces: [12, 34, 56] gives
                            // "12,34,56".
                            for (int i = 0; i < nowIcon.size(); i++) {
                                if (i != 0) {
                                    mIdIcon += ",";
                                }
                                mIdIcon += String.valueOf(nowIcon.get(i));
                            }
                            TimModGroupUrl.Request request = new TimModGroupUrl.Request();
                            List<TimModGroupUrl.AppDefinedDataBean> listBean = new ArrayList<>();
                            TimModGroupUrl.AppDefinedDataBean bean = new TimModGroupUrl.AppDefinedDataBean();
                            // The ids are stored under the group's "IconUser" data key, so the
                            // member list that GroupHeadIcon takes as nowIcon can be recovered
                            // from it.
                            bean.Key = "IconUser";
                            bean.Value = mIdIcon;
                            listBean.add(bean);
                            request.AppDefinedData = listBean;
                            request.FaceUrl = url;
                            // The outcome of setting the group URL is not handled in this
                            // callback.
                            NetIMTribeControl.POST_SET_GROUP_URL(mTribeId, request);
                        } else {
                            LogUtils.I("roy", "获取头像url失败！code 非0");
                            EventBus.getDefault().post(new TimModGroupUrl.Response(-1));
                        }
                    } else {
                        LogUtils.I("roy", "获取头像url失败！非200 ");
                        EventBus.getDefault().post(new TimModGroupUrl.Response(-1));
                    }
                } else {
                    LogUtils.I("roy", "获取头像url失败！非200 ");
                    EventBus.getDefault().post(new TimModGroupUrl.Response(-1));
                }
            }

            @Override
            public void onFailure(Call<IMCreateUserImgUrl.Response> call, Throwable t) {
                LogUtils.I("roy", "获取头像url失败！onFailure");
                EventBus.getDefault().post(new TimModGroupUrl.Response(-1));
            }
        });
    }

    // 获取文本消息内容
    public static String getTextMessageContext(TIMMessage msg){
        // Concatenates the text of every Text element in element order. Other element types are
        // skipped, and a message with no text elements gives "".
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < msg.getElementCount(); ++i) {
            TIMElem elem = msg.getElement(i);
            switch (elem.getType()) {
                case Text:
                    TIMTextElem textElem = (TIMTextElem) elem;
                    result.append(textElem.getText());
                    break;
            }
        }
        return result.toString();
    }
}
