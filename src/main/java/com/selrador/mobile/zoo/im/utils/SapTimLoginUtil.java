package com.selrador.mobile.zoo.im.utils;

import android.text.TextUtils;

import com.selrador.mobile.admin.control.NetAccountLoginControl;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.account.AccountSig;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.ioutils.PreferencesUtils;
import com.selrador.mobile.utiltools.programutils.ActivityManagerUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.zoo.im.sapmodel.GroupInfo;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.presentation.event.GroupEvent;
import com.tencent.qcloud.presentation.event.MessageEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Signs the app's user in to and out of the IM, and keeps the IM marks the screens store per user.
 * The IM identifier is the user sign; the signature comes from the app's login (ImSig) and is asked
 * for again once when the IM refuses it.
 */
public class SapTimLoginUtil {

    /** The IM's answer to an expired or missing signature. */
    private static final int ERR_SIG = 70001;

    private static SapTimLoginUtil instance;

    public static synchronized SapTimLoginUtil getInstance() {
        if (instance == null) {
            instance = new SapTimLoginUtil();
        }
        return instance;
    }

    private SapTimLoginUtil() {
    }

    public void loginTim(final TIMCallBack callBack) {
        // The listeners must be in place before messages can arrive.
        MessageEvent.getInstance();
        GroupEvent.getInstance();
        login(true, callBack);
    }

    private void login(final boolean mayRenewSig, final TIMCallBack callBack) {
        final UserConfig config = UserConfig.getInstance();
        TIMManager.getInstance().login(String.valueOf(config.getUserSign()), config.getImSig(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.I("Tim", "IM登录失败 " + code + " " + desc);
                if (code == ERR_SIG && mayRenewSig) {
                    renewSig(callBack);
                } else {
                    callBack.onError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                onLogin(config);
                callBack.onSuccess();
            }
        });
    }

    private void renewSig(final TIMCallBack callBack) {
        NetAccountLoginControl.GET_TIM_SIG(new Callback<AccountSig.Response>() {
            @Override
            public void onResponse(Call<AccountSig.Response> call, Response<AccountSig.Response> response) {
                AccountSig.Response body = response.body();
                if (body != null && body.Code == 0 && !TextUtils.isEmpty(body.Result)) {
                    UserConfig.getInstance().setImSig(body.Result);
                    login(false, callBack);
                } else {
                    callBack.onError(ERR_SIG, "user sig not renewed");
                }
            }

            @Override
            public void onFailure(Call<AccountSig.Response> call, Throwable t) {
                callBack.onError(ERR_SIG, "user sig not renewed");
            }
        });
    }

    /**
     * Shows the user's name and icon to the other users, and loads the user's groups.
     */
    private void onLogin(UserConfig config) {
        GroupEvent.getInstance().init();
        GroupInfo.getInstance().refresh();
        SapMessageNotifyUtil.getInstance().addMessageEventObserver();
        if (!TextUtils.isEmpty(config.getUserName())) {
            TIMFriendshipManager.getInstance().setNickName(config.getUserName(), null);
        }
        if (!TextUtils.isEmpty(config.getIconUrl())) {
            TIMFriendshipManager.getInstance().setFaceUrl(config.getIconUrl(), null);
        }
        SapTimUtil.getInstance().loadCustomerServices();
    }

    public void logoutTim(TIMCallBack callBack) {
        SapMessageNotifyUtil.getInstance().removeMessageEventObserver();
        GroupInfo.getInstance().clear();
        TIMManager.getInstance().logout(callBack);
    }

    /**
     * After a forced sign-out: closes every screen and opens the login page.
     */
    public void forceExit() {
        DialogUtils.get().closeLoadDialog();
        BaseActivity activity = ActivityManagerUtils.getAppManager().currentActivity();
        if (activity != null) {
            StartUtils.Go(activity, 100);
        }
        ActivityManagerUtils.getAppManager().finishAllActivity();
    }

    /**
     * Marks a conversation as holding a message that mentions the user, until it is opened.
     */
    public static void setConversationAT(String identify, boolean isAt) {
        PreferencesUtils.put("key_im_conversation_at_" + identify, isAt);
    }

    public static boolean getConversationAT(String identify) {
        return (boolean) PreferencesUtils.get("key_im_conversation_at_" + identify, false);
    }

    /**
     * Time (seconds) of the last customer-service message the user saw.
     */
    public static void setIMCustomerServiceTime(String userSign, long time) {
        PreferencesUtils.put("key_im_customer_service_time_" + userSign, time);
    }

    public static long getIMIMCustomerServiceTime(String userSign) {
        return (long) PreferencesUtils.get("key_im_customer_service_time_" + userSign, 0L);
    }
}
