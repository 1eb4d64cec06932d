/*
 * Keeps one shared instance that holds the IM SDK kit, its login service, and the current user id,
 * key and password, and routes SDK push and connection events to one static message listener.
 * initYWSDK must run first with the Application. loginYW then stores and saves the id and key,
 * creates the kit, registers the listeners and logs in, and LoginIWxCallback reports the outcome
 * to the caller's state listener. getYWIMKit builds a kit on demand from the stored fields, or
 * from company data and saved values, so reLoginYW, logoutYW and checkLogInState can run even when
 * loginYW has not run on this instance. Incoming single-chat and group messages are handed to the
 * registered YWMessageListener one at a time.
 */
package com.selrador.mobile.ywim.utils.ImUtils;

import android.app.Application;
import android.content.Context;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.IYWP2PPushListener;
import com.alibaba.mobileim.IYWTribePushListener;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMCore;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.login.IYWConnectionListener;
import com.alibaba.mobileim.login.YWLoginState;
import com.alibaba.mobileim.ui.chat.widget.YWSmilyMgr;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.TextUtils;
import com.selrador.mobile.ywim.config.CustomSmilyConfig;
import com.selrador.mobile.ywim.config.NotificationHelperConfig;
import com.selrador.mobile.ywim.config.UserProfileHelperConfigs;
import com.selrador.mobile.ywim.imListener.YWLoginStateListener;
import com.selrador.mobile.ywim.imListener.YWMessageListener;
import com.selrador.mobile.ywim.utils.baseUtils.AppGlobalUtils;

import java.util.List;

/**
 * 功能：登陆管理类
 */

public class ImYWLoginUtils {

    private String mAppKey;
    private String mUserId;
    private String mPassword;
    private LoginIWxCallback mLoginIWxCallback;
    private IYWLoginService mLoginService;
    private YWLoginStateListener mLoginStateYWListener;
    /**
     * The instance is created when the class loads, and getInstance hands out this same object.
     */
    private static ImYWLoginUtils mImLoginYWHelperUtils =  new ImYWLoginUtils();
    private YWIMKit mIMKit;
    /**
     * Holds the time in milliseconds just before login; LoginIWxCallback reads it to log the
     * elapsed seconds.
     */
    long startTime;

    private ImYWLoginUtils(){
    }

    public static ImYWLoginUtils  getInstance(){
        if(mImLoginYWHelperUtils == null){
            synchronized (ImYWLoginUtils .class){
                if(mImLoginYWHelperUtils == null){
                    mImLoginYWHelperUtils = new ImYWLoginUtils();
                }
            }
        }
        return mImLoginYWHelperUtils;
    }

    public void initYWSDK(Application application){
        // The SDK is initialised before any kit is fetched; the notification setting and the
        // emoticon hook come after it.
        YWAPI.init(application, "YOUR_APP_KEY");
        NotificationHelperConfig.setEnableNotificationByCompany();
        smilyInit(application.getApplicationContext());
    }

    public static void smilyInit(final Context context){
        //智能表情加载，初始化回调，必须在初始化完成后设置
        YWSmilyMgr.setSmilyInitNotify(new YWSmilyMgr.SmilyInitNotify() {
            @Override
            public void onDefaultSmilyInitOk() {
                //初始化自定义表情
                CustomSmilyConfig.init(context);
                // Clearing the notify after its first call means the custom emoticons are loaded
                // only once.
                YWSmilyMgr.setSmilyInitNotify(null);
            }
        });
    }

    /**
     * Static, so one listener receives events for the shared instance, and setting a new one
     * replaces the old one.
     */
    private static YWMessageListener mYWMessageListener;
    public void loginYW(String userId, final String password, String appKey, YWLoginStateListener listener){
        this.mLoginStateYWListener = listener; // 登录的Listener
        this.mUserId = userId;
        mPassword = password;
        mAppKey = appKey;
        // Saving the id and key lets checkIMKit rebuild the kit later if these fields are empty.
        AppGlobalUtils.saveIM_APPKEY(appKey); //保存appKey
        AppGlobalUtils.saveImUserId(userId); // 保存云旺userId
        initIMKit(userId, appKey);
        // When userId is empty, initIMKit creates no kit, so mIMKit here is whatever an earlier
        // call left, possibly null.
        mLoginService = mIMKit.getLoginService();
        mLoginIWxCallback = new LoginIWxCallback();
        YWLoginParam loginParam = YWLoginParam.createLoginParam(userId, password);
        // startTime is taken right before login, so the callback measures only the login round
        // trip.
        startTime = System.currentTimeMillis();
        mLoginService.login(loginParam, mLoginIWxCallback);
    }

    private void initIMKit(String userId, String appKey) {
        if(TextUtils.isEmpty(appKey)){
            appKey = "YOUR_APP_KEY";
        }
        // With an empty userId, the existing kit and listeners are left as they were.
        if(!TextUtils.isEmpty(userId)){
            mIMKit = YWAPI.getIMKitInstance(userId, appKey);
            // 设置实现IYWProfileCallback的类对象
            UserProfileHelperConfigs.initProfileCallback();
            // Listeners are added only to kits made here; a kit that checkIMKit creates gets none.
            addListener();
        }
    }

    public void reLoginYW(){
        // Empty credentials are filled from company data before logging in.
        if (android.text.TextUtils.isEmpty(mUserId)){
            mUserId = Company.getInstance().ImUserId;
        }

        if (android.text.TextUtils.isEmpty(mPassword)){
            mPassword = Company.getInstance().ImPwd;
        }
        // Makes sure mIMKit exists; when loginYW has not set mLoginService yet, it is taken from
        // that kit.
        getYWIMKit();
        if (mLoginService == null) {
            mLoginService = mIMKit.getLoginService();
        }
        YWLoginParam loginParam = YWLoginParam.createLoginParam(mUserId, mPassword);
        if (mLoginService!=null){
            // No callback is passed, so the result of a re-login reaches neither the state
            // listener nor the timing log.
            mLoginService.login(loginParam, null);
        }
    }

    public void logoutYW(final IWxCallback callback) {
        getYWIMKit();
        // This local variable hides the field, so logout always uses the service of the current
        // kit.
        IYWLoginService mLoginService = mIMKit.getLoginService();
        // Each SDK callback is passed on to the caller's callback when one is given; a null
        // callback is allowed.
        mLoginService.logout(new IWxCallback(){

            @Override
            public void onSuccess(Object... arg0) {
                if (callback!=null) callback.onSuccess(arg0);
            }
            @Override
            public void onProgress(int arg0) {
                if (callback!=null) callback.onProgress(arg0);
            }
            @Override
            public void onError(int arg0, String arg1) {
                if (callback!=null) callback.onError(arg0, arg1);
            }

        });
    }


    /**
     * 检测登录状况，退出状态自动登录
     */
    public void checkLogInState() {
        // 检测登录状态是否为success，否则重新登录
        YWLoginState mYWloginState = getYWIMKit().getIMCore().getLoginState();
        // Any login state other than success triggers reLoginYW.
        if (!mYWloginState.equals(YWLoginState.success)) {
            reLoginYW();
        }
    }

    public YWIMKit getYWIMKit() {
        // The stored fields are passed in, and checkIMKit acts only when no kit exists yet.
        checkIMKit(mUserId,mAppKey);
        return mIMKit;
    }

    /**
     * 保证IMKit非空
     */
    private void checkIMKit(String userId,  String MAppKey) {
        // The key falls back to the saved key, and the user id falls back to the company id and
        // then to the locally saved id; the chosen id is written back to mUserId, so reLoginYW
        // uses the same one.
        if (mIMKit == null){
            if (TextUtils.isEmpty(MAppKey)){
                MAppKey = AppGlobalUtils.getIM_APPKEY();
            }
            if (TextUtils.isEmpty(userId)){
                userId = Company.getInstance().ImUserId;
                if (TextUtils.isEmpty(userId)){
                    userId = AppGlobalUtils.getImUserIdFromLocal();
                }
                this.mUserId = userId;
            }
            mIMKit = YWAPI.getIMKitInstance(userId, MAppKey);
        }
    }

    class LoginIWxCallback implements IWxCallback{
        @Override
        public void onSuccess(Object... objects) {
            if(mLoginStateYWListener != null) {
                mLoginStateYWListener.onYWLoginState(true, 0, objects.toString());
            }
            long endTime = System.currentTimeMillis();
            // Milliseconds are divided by 1000 as a float, so 1530 ms is logged as 1.53.
            float conversationLogTime = (float) (endTime - startTime) / 1000;
            LogUtils.E("log", "云旺登录时间：" + conversationLogTime);

        }
        @Override
        public void onError(int i, String s) {
            if(mLoginStateYWListener != null) {
                // The SDK error code i is not passed on; the listener gets 0, and only the text s
                // carries the reason.
                mLoginStateYWListener.onYWLoginState(false, 0, s);
            }
        }
        @Override
        public void onProgress(int i) {
        }
    }

    public void setYWMessageListener(YWMessageListener YWMessageListener) {
        mYWMessageListener = YWMessageListener;
    }

    /**
     * 添加监听
     */
    private void addListener() {
        addConnectionListener();
        addPushMessageListener();
    }

    private void addPushMessageListener() {
        if (mIMKit == null){
            return;
        }

        IYWConversationService conversationService = mIMKit
                .getConversationService();
        // Removing before adding keeps a single registration when loginYW runs again on the same
        // kit.
        conversationService.removeP2PPushListener(mP2PListener);
        conversationService.addP2PPushListener(mP2PListener);

        conversationService.removeTribePushListener(mTribeListener);
        conversationService.addTribePushListener(mTribeListener);
    }

    private IYWP2PPushListener mP2PListener = new IYWP2PPushListener() {

        @Override
        public void onPushMessage(IYWContact contact, List<YWMessage> messagelist) {
            // Each message in a batch is delivered by its own call, in list order; a null list or
            // a missing listener drops the batch.
            if (mYWMessageListener != null && messagelist != null) {
                for (int i = 0; i < messagelist.size(); i++) {
                    mYWMessageListener.onChatMessage(contact,messagelist.get(i));
                }
            }
        }

    };

    private IYWTribePushListener mTribeListener = new IYWTribePushListener() {

        @Override
        public void onPushMessage(YWTribe tribe, List<YWMessage> message) {
            if (mYWMessageListener != null && message != null) {
                // Group messages follow the same rule: one call per message, in list order, and
                // nothing when the list or the listener is null.
                for (int i = 0; i < message.size(); i++) {
                    mYWMessageListener.onTribeMessage(tribe,message.get(i));
                }
            }
        }

    };

    /**
     * 连接状态的监听器
     */
    private void addConnectionListener() {
        if (mIMKit == null){
            LogUtils.I("paddy"," addConnectionListener() mIMKit == null");
        }else {
            YWIMCore imCore = mIMKit.getIMCore();
            imCore.removeConnectionListener(mYWConnectionListenerImpl);
            imCore.addConnectionListener(mYWConnectionListenerImpl);
        }
    }

    /**
     * A single listener object is reused, so the remove-then-add in addConnectionListener matches
     * the earlier registration.
     */
    private ImYWLoginUtils.YWConnectionListenerImpl mYWConnectionListenerImpl = new ImYWLoginUtils.YWConnectionListenerImpl();

    private class YWConnectionListenerImpl implements IYWConnectionListener {

        @Override
        public void onReConnecting() {
        }

        @Override
        public void onReConnected() {
        }

        @Override
        public void onDisconnect(int arg0, String arg1) {
            // Only code -3 reaches the message listener; -2 is only logged, and any other code is
            // ignored.
            if (arg0 == -3) {// 连接断开，通知监听者
                LogUtils.I("paddy","onDisconnect");
                if (mYWMessageListener != null){
                    mYWMessageListener.onDisconnect();
                }
            } else if (arg0 == -2) {// 登录超时
                LogUtils.I("paddy", "(arg0 == YWLoginCode.LOGON_FAIL_TIME_OUT) {//登录超时");
            }
        }
    }

}
