/*
 * Keeps the login base URL, cached in a static field and stored in the app's private preferences
 * file, alongside fixed integer type codes and a few app-wide settings. setLoginBaseURL writes the
 * URL to preferences, clears the cache and reloads it through getLoginBaseURL. getLoginBaseURL
 * reads preferences only when the cache is empty and falls back to the LoginBaseURL string
 * resource.
 */
package com.selrador.mobile.admin.constants;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.utiltools.baseutils.LogUtils;

public class AppConstants {
    /**
     * Cache for the login base URL; while it is null or empty, the next getLoginBaseURL call reads
     * preferences again.
     */
    private static String BASE_LOGIN_URL;

    /**
     * Does nothing for a null context. commit writes synchronously, so the reload below sees the
     * new value, and the cache is cleared first so getLoginBaseURL cannot return the old one.
     */
    public static void setLoginBaseURL(Context context, String baseURL){
        if (context != null) {
            BASE_LOGIN_URL = null;
            SharedPreferences sp = context.getSharedPreferences("100_mubiao", Context.MODE_PRIVATE);
            sp.edit().putString("KEY_http_base_url_type", baseURL).commit();
            LogUtils.I("SAP", "保存到SP中，登陆基地址： " + baseURL);
            BASE_LOGIN_URL = getLoginBaseURL();
        }
    }

    /**
     * Reads through SpdApplication.mContext, so that field must be set before the first call. An
     * empty stored string counts as missing: it is returned, but read again from preferences on
     * every call.
     */
    public static String getLoginBaseURL(){
        if (TextUtils.isEmpty(BASE_LOGIN_URL)) {
            SharedPreferences sp = SpdApplication.mContext.getSharedPreferences("100_mubiao", Context.MODE_PRIVATE);
            BASE_LOGIN_URL = sp.getString("KEY_http_base_url_type", SpdApplication.mContext.getString(R.string.LoginBaseURL));
            LogUtils.I("SAP", "从到SP中获取登陆基地址： " + BASE_LOGIN_URL);
        }
        return BASE_LOGIN_URL;
    }

    /** 单位 0 */
    public final static int STR_COMPANY = 0;
    /** 全公司 1 */
    public final static int STR_FULL_COMPANY = 1;
    /** 同事 2 */
    public final static int STR_COLLEAGUE = 2;
    /** 微分享3 */
    public final static int STR_SHARE = 3;
    /** 通知公告 4 */
    public final static int STR_NOTICE = 4;
    /** 播报 5 */
    public final static int STR_BROADCAST = 5;
    /** 考核日志 6 */
    public final static int STR_LOG = 6;
    /** 今日动态 7 */
    public final static int STR_AGENDA = 7;
    /** 指示 8 */
    public final static int STR_COMMAND = 8;
    /** 签到 9 */
    public final static int STR_CHECK_WORK = 9;
    /** 审批10 */
    public final static int STR_APPROVE = 10;
    /** 汇报 11 */
    public final static int STR_REPORT = 11;
    /** 分数12 */
    public final static int STR_SCORE = 12;
    /** 六件事13 */
    public final static int STR_SIX_EVENT = 13;
    /** 常用联系人14 */
    public final static int STR_CONTACTS = 14;
    /** 我的签卡 15 */
    public final static int STR_SIGN = 15;
    /** 我的访客 16 */
    public final static int STR_VISITORS = 16;
    /** 领导 17 */
    public final static int STR_LEADER = 17;
    /** 我的助理 18 */
    public final static int STR_ASSISTANT = 18;
    /** 部门 19 */
    public final static int STR_DEPT = 19;

    /** 角色20 */
    public final static int STR_ROLE = 20;

    /** 仅供系统进行判断用的版本信息 */
    public static String[] App_VersionStrs = SpdApplication.mContext.getResources().getStringArray(R.array.spd_version_company);

    /**日志上传*/
    public final static String CATCH_LOG_URL = "http://cloud2.logs.example:36010/api/Register/AppError";

    /** 是否打开网络提示信息配置，true显示*/
    public static boolean OPEN_Net_Tips = true;

    /** 是否打开网络提示信息配置开关，只是用作配置文件修改所需信息的中间值，true显示*/
    public static boolean OPEN_Net_Tips_switch = true;


    // VARD 系统的邮箱管理员账号
    public static  String  vard_email =  "mailadmin@mail.example";
    public static String vard_pass = "YOUR_VARD_PASSWORD";
}
