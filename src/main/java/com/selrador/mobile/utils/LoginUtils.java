/*
 * Signs the user out by clearing the saved session key, marking the config as logged off, calling
 * UtilTool.setNull, logging out of chat and closing every activity, then optionally opens the
 * login page; the switch-account method runs the same steps and hands the other account's details
 * to the login page as extras.
 */
package com.selrador.mobile.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.bean.accountmanager.CompanyAcccountBean;
import com.selrador.mobile.data.Configuration;
import com.selrador.mobile.utiltools.checkutils.AESUtils;
import com.selrador.mobile.ywim.utils.ImUtils.ImYWLoginUtils;

/**
 * 退出登录与切换账号
 */
public class LoginUtils {
    /**
     * The login page is named by class name and reached through a ComponentName built from the
     * app's package.
     */
    private static final String LOGIN = "com.selrador.mobile.activity.login.LoginActivity";

    /**
     * 退出登录: 清掉会话、退出聊天、关闭所有页面; exitApp 为 false 时回到登录页
     */
    public static void loginOut(Context context, boolean exitApp) {
        Configuration cfg = Configuration.getConfig();
        cfg.sessionKey = null;
        cfg.logoff = true;
        Configuration.saveConfig();
        UtilTool.setNull();
        ImYWLoginUtils.getInstance().logoutYW(null);
        BaseActivity.exitAllActivity();
        if (!exitApp) {
            Intent intent = new Intent().setComponent(new ComponentName(context.getPackageName(), LOGIN));
            intent.putExtra("LOGOUT", true);
            // NEW_TASK is needed because context need not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * 退出当前账号并用另一个公司账号登录
     */
    public static void loginOutYW_AndSwitchLogin(Context activity, Context context, CompanyAcccountBean account) {
        Configuration cfg = Configuration.getConfig();
        cfg.sessionKey = null;
        cfg.logoff = true;
        Configuration.saveConfig();
        UtilTool.setNull();
        ImYWLoginUtils.getInstance().logoutYW(null);
        BaseActivity.exitAllActivity();
        // The package name comes from context, while the start goes through activity.
        Intent intent = new Intent().setComponent(new ComponentName(context.getPackageName(), LOGIN));
        intent.putExtra("companycode", account.CompanyCode);
        intent.putExtra("usercode", account.UserCode);
        // The stored Password is passed through AESUtils.Decrypt before it is put in the extras.
        intent.putExtra("password", AESUtils.Decrypt(account.Password, AESUtils.Key, AESUtils.IV));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
