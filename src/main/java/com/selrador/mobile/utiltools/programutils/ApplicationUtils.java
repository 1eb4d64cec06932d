/*
 * Gathers static start-up routines that an Application calls to bring up voice input, emoji input,
 * crash log capture, crash reporting, image loading, request inspection, social sharing and QR
 * scanning, along with two global fields. getOkHttpClient builds the OkHttp client that initGlide
 * registers with Glide, pairing a trust manager made from the given certificates with the
 * platform's default host name check and a Stetho hook. isICApp decides, from the package name,
 * which WeChat keys initUMengShare registers.
 */
package com.selrador.mobile.utiltools.programutils;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.facebook.stetho.Stetho;
import com.iflytek.cloud.SpeechUtility;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.catchlog.CatchLogManager;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyCommonViewUtilsMessage;
import com.selrador.mobile.utiltools.baseutils.HttpsUtils;
import com.selrador.mobile.utiltools.netutils.NetConnectUtil;
import com.selrador.mobile.utiltools.systemutils.AndroidUtils;
import com.tencent.bugly.Bugly;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import java.io.InputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * 全局的工具类 初始化在Application中初始化方法
 */
public class ApplicationUtils {
    public static BaseActivity currentActivity;
    /**
     * Starts as NetConnectUtil.TYPE_NONET and only changes when initGlobalData stores the result
     * of isNetworkConnected.
     */
    public static int NetStates = NetConnectUtil.TYPE_NONET;

    public ApplicationUtils() {
    }


    /**
     * 初始化讯飞语音
     *
     * @param mContext
     */
    public static void initXFlyVoice(Context mContext) {
        // 请勿在“=”与appid之间添加任何空字符或者转义符
        SpeechUtility.createUtility(mContext, "appid=" + "YOUR_XFYUN_APP_ID");
    }

    /**
     * 初始化表情输入适配器
     */
    public static void initEmojiInputAdapter() {
        ReplyCommonViewUtilsMessage.getInstance().initReply();
    }

    /**
     * 初始化错误日志
     */
    public static void initCatchLog(Context content) {
        CatchLogManager mgt = CatchLogManager.getInstance();
        mgt.init(content);
    }

    /**
     * 初始化全局参数，如网络状态
     */
    private void initGlobalData(Context content) {
        NetStates = NetConnectUtil.isNetworkConnected(content);
    }

    /**
     * 初始化Bugly崩溃上报
     */
    public static void initBugly(Context mContext) {
        // Bugly starts only when the catchbugly string resource is exactly "true"; equals is
        // case-sensitive, so "True" leaves it off.
        if (mContext.getString(R.string.catchbugly).equals("true"))
            Bugly.init(mContext, mContext.getString(R.string.buglyKey), false);
    }

    /**
     * 初始化Glide 设置使用OKhttp去加载图片和证书以及拦截器的设置
     */
    public static void initGlide(Context mContext) {
        // getOkHttpClient is called with no arguments here, so it receives an empty certificate
        // array.
        Glide.get(mContext).register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(getOkHttpClient()));
    }

    /**
     * 初始化Stetho 查看okhttp请求信息的
     */
    public static void initStetho(Context mContext) {
        if (StethoUtils.isOpen()) {
            Stetho.initializeWithDefaults(mContext);
        }
    }

    /**
     * The trust manager is built first because the socket factory is built from it and OkHttp
     * needs both together in sslSocketFactory.
     */
    public static OkHttpClient getOkHttpClient(InputStream... certificates) {
        X509TrustManager trustManager = HttpsUtils.getTrustManager(certificates);
        SSLSocketFactory sslSocketFactory = HttpsUtils.getSslSocketFactory
                (trustManager, null, null);
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.sslSocketFactory(sslSocketFactory, trustManager);
        builder.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // Defers to the platform default verifier, so host names are checked as
                // HttpsURLConnection would check them.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });
        // Must run before build(), as builder changes made afterwards do not reach the returned
        // client.
        StethoUtils.okhttp3_buildAddStetho(builder);
        return builder.build();
    }

    /**
     * 初始化友盟分享功能
     */
    public static void initUMengShare(Context mContext) {
        // Only the WeChat keys depend on the build; QQ and Sina Weibo get the same settings either
        // way.
        if (isICApp(mContext)) {
            // ic 微信 分享
            PlatformConfig.setWeixin("YOUR_IC_WECHAT_APP_ID", "YOUR_IC_WECHAT_APP_SECRET");
        } else {
            // 微信 分享
            PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        }
        // QQ和Qzone
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "http://sns.whalecloud.com");

        // Runs after every PlatformConfig call above, so the share API is obtained once all
        // platform keys are set.
        UMShareAPI.get(mContext);//初始化umeng
    }

    /**
     * 初始化二维码扫描
     */
    public static void initZXing(Context mContext) {
        ZXingLibrary.initDisplayOpinion(mContext);
    }


    /**
     * 检测当前应用是否是IC应用
     *
     * @param context
     * @return
     */
    public static boolean isICApp(Context context) {
        String packageName = AndroidUtils.getPackageName(context);
        // A null or empty package name gives false before equals is reached; otherwise only an
        // exact, case-sensitive match gives true.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        if (packageName.equals("com.selrador.mobile.ic")) {
            return true;
        } else {
            return false;
        }
    }

}
