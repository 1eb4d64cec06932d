/*
 * Runs the whole start-up sync and tells listeners when it is done. startSync sets status 1 and
 * sends the workbench, my-work and user-module requests to one inner handler. On a first load it
 * then starts the separate table syncs; otherwise it starts a single all-data sync. The inner
 * handler counts every reply whatever its code, broadcasts progress, and at a fixed count sets
 * status 2 and notifies syncNofity and workBenchNofity. Results live in static fields, so other
 * screens can read them without holding a SystemSync instance.
 */
package com.selrador.mobile.synchronize;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.selrador.mobile.activity.login.LoginActivity;
import com.selrador.mobile.bean.others.BenchData;
import com.selrador.mobile.bean.others.SelectSendScopeActivity03Data;
import com.selrador.mobile.bean.worksum.MyWorkSum;
import com.selrador.mobile.bean.worksum.MyWorkSumItem;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OSSR;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.data.IniFile;
import com.selrador.mobile.utils.ThreadPoolUtil;

import java.util.List;

/**
 * 系统同步
 */
public class SystemSync {
    // /从网络获取数据的请求
    final int NET_WORKBENCH = 107, NET_MYWORK = 108, UserModuleEx = 109;

    /**
     * Static listeners that receive an empty message 0 at completion; both are null-checked, so
     * either may be unset.
     */
    public static Handler syncNofity, workBenchNofity; // 同步完成时通知
    Handler mHandler; // 异步通知

    /**
     * 0 before any sync, 1 once startSync runs, and 2 when the message count reaches its
     * threshold.
     */
    public static int status = 0;
    public static MyWorkSum myWorkSum;
    public static List<SelectSendScopeActivity03Data> list_colleagueList;


    /**
     * isAll picks the completion threshold, and count totals every message since construction;
     * startSync resets neither.
     */
    boolean isAll = false;
    int count = 0;

    public SystemSync(Handler notify) {
        syncNofity = notify;
        // Messages of every code are counted, including each table sync's completion message, so
        // every finished sync adds one step.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 107:
                        BenchData data = (BenchData) msg.obj;
                        if (data != null) {
                            BenchData.setData(data); // 更新工作控制台数据
                        }
                        break;
                    case 108:
                        // The list is set even when null; myWorkSum is created on first use and
                        // reused afterwards.
                        List<MyWorkSumItem> items = (List<MyWorkSumItem>) msg.obj;
                        if (myWorkSum == null) {
                            myWorkSum = new MyWorkSum();
                        }
                        myWorkSum.setItems(items);
                        break;
                    case 1:// 同步通讯录
                        sortColleague(false);
                        break;
                    case 7:
                        boolean isHaveUser = (Boolean) msg.obj;
                        sortColleague(isHaveUser);
                        break;
                    default:
                        break;
                }
                count++;
                // Progress grows by 5 per message; for example, the ninth message broadcasts 45.
                LoginActivity.sendProgressBrocast(count * 5);
                if (isAll) {
                    // The check is for exact equality, so completion fires once, when count
                    // reaches 4 here or 9 on the first-load path.
                    if (count == 4) {
                        status = 2;
                        if (syncNofity != null)
                            syncNofity.sendEmptyMessage(0);
                        if (workBenchNofity != null) {
                            workBenchNofity.sendEmptyMessage(0);
                        }
                    }
                } else {
                    if (count == 9) {
                        status = 2;
                        // Clearing the first-load flag makes the next startSync take the all-data
                        // path.
                        IniFile.putBoolean("isFirstTimeLoad", false).commit();
                        if (syncNofity != null)
                            syncNofity.sendEmptyMessage(0);
                        if (workBenchNofity != null) {
                            workBenchNofity.sendEmptyMessage(0);
                        }
                    }
                }
            }
        };
    }

    // 开始同步
    public void startSync() {
        status = 1;
        // 工作控制台
        HttpClient.HttpType(mHandler, NET_WORKBENCH, ReqParam.workConsole);
        // 我的工作
        HttpClient.HttpType(mHandler, NET_MYWORK, ReqParam.my_work_sum);
        // 获取用户操作权限
        new UserModuleSync(mHandler );

        // The first-load path starts seven table syncs in addition to the three requests above,
        // and all of them report to mHandler.
        if (IniFile.getBoolean("isFirstTimeLoad", true)) {
            new MobileUISettingSync(mHandler);// 移动功能设置
            new UserDataSync(mHandler); // 同步用户
            new FormLayoutDataSync(mHandler); // 同步界面布局数据
            new DeptDataSync(mHandler); // 部门同步
            new RoleDataSync(mHandler); // 角色同步
            new RoleDeptUserDataSync(mHandler);// 角色部门与用户对应关系同步
            new SysImageSync(mHandler); // 系统图像同步

            // The all-data timestamp under T_OSSR code 7 is written as soon as the requests are
            // sent, not when they finish.
            String lastUpdateTime = DateFormatUtil.UTCtimeNow();
            if (!TextUtils.isEmpty(lastUpdateTime)) {
                // 更新T_OSSR表数据
                T_OSSR ossr = new T_OSSR(7, "所有数据同步", lastUpdateTime);
                DbUtils.replace(ossr);
            }
            IniFile.putBoolean("isFirstLoadMessageFragment" + Company.getInstance().userSign, true).commit();
        } else {
            // isAll is set here so the handler uses the threshold of 4.
            isAll = true;
            new AllDataSync(mHandler);// 所有的数据
        }
    }

    /**
     * 在后台线程重新加载同事列表
     */
    private void sortColleague(final boolean isHaveUser) {
        // The list is rebuilt on a pool thread and assigned in one step, so readers see the old
        // list until the reload ends.
        ThreadPoolUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                list_colleagueList = DbUserUtils.getColleagueData(true);
            }
        });

    }

}
