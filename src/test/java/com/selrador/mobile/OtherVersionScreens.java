package com.selrador.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrador.mobile.bean.others.UserModuleData;
import com.selrador.mobile.bean.others.UserModuleDataItems;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.data.Configuration;
import com.selrador.mobile.db.bean.DbConfig;
import com.selrador.mobile.db.table.T_OCDP;
import com.selrador.mobile.db.table.T_OPRE;
import com.selrador.mobile.db.table.T_OPRU;
import com.selrador.mobile.db.table.T_OUDL;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.db.utils.DbfEngine;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * For the tests of the other versions' screens: what their sign-in and first sync leave behind
 * (张三 of 示例科技, in 研发部 with his colleague 李四), and opening a screen as its caller does.
 */
public final class OtherVersionScreens {

    private OtherVersionScreens() {
    }

    /** Company, configuration, synced users/department/role and the user's modules, as after a sign-in. */
    public static void signIn() throws Exception {
        Company c = Company.getInstance();
        c.userSign = 1;
        c.userCode = "zhangsan";
        c.userName = "张三";
        c.companyName = "示例科技";
        c.MyDept = "研发部";
        c.MyRole = "工程师";
        c.appPath = Company.getCompanyRootPath() + c.userCode + "/";
        c.localDBName = c.appPath;
        c.userFilePath = c.appPath + "userFilePath/";
        c.userImagePath = Company.getCompanyRootPath() + "userImagePath/";
        new File(c.userFilePath).mkdirs();
        new File(c.userImagePath).mkdirs();
        c.saveToFile();
        DbConfig.getInstance().setLocalDbPath(c.localDBName);

        Configuration cfg = Configuration.getConfig();
        cfg.companyCode = "demo";
        cfg.userCode = "zhangsan";
        cfg.sessionKey = "session";
        cfg.logoff = false;
        Configuration.saveConfig();

        T_OCDP dept = new T_OCDP();
        dept.DeptCode = "D1";
        dept.DeptName = "研发部";
        dept.ParentCode = "";
        DbUtils.replace(dept);
        T_OPRE role = new T_OPRE();
        role.RoleID = 1;
        role.RoleName = "工程师";
        DbUtils.replace(role);
        user(1, "zhangsan", "张三", "13900000001");
        user(2, "lisi", "李四", "13900000002");

        List<UserModuleDataItems> modules = new ArrayList<>();
        modules.add(new UserModuleDataItems(0, 50000, "日志"));
        modules.add(new UserModuleDataItems(0, 50007, "客户拜访"));
        modules.add(new UserModuleDataItems(0, 50003, "会议"));
        UserModuleData.setData(new UserModuleData(modules));
    }

    /** The screens of the old database (data.DbfEngine) keep it in a file of their own. */
    public static void ownDatabase() {
        Company.getInstance().localDBName = Company.getInstance().appPath + "other-version.db";
    }

    private static void user(int sign, String code, String name, String mobile) throws Exception {
        T_OUSI u = new T_OUSI();
        u.UserSign = sign;
        u.UserCode = code;
        u.UserName = name;
        u.MobilePhone = mobile;
        u.DeptPath = "研发部";
        u.PinYinName = code;
        DbUtils.replace(u);
        T_OUDL inDept = new T_OUDL();
        inDept.DeptCode = "D1";
        inDept.UserSign = sign;
        DbfEngine.getInstance().save(inDept);
        T_OPRU inRole = new T_OPRU();
        inRole.RoleID = 1;
        inRole.UserSign = sign;
        DbfEngine.getInstance().save(inRole);
    }

    /** Starts the screen with the caller's extras and lets its posted work run. */
    public static <T extends Activity> T open(Class<T> type, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extras != null) intent.putExtras(extras);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Shows the fragment in a plain support activity and returns that activity. */
    public static Activity show(android.support.v4.app.Fragment fragment) {
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return host;
    }

    /** Lets the screen's background work report back and its views lay out. */
    public static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The texts the screen shows (hidden views left out). */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
