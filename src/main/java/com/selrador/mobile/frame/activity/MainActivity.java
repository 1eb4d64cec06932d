package com.selrador.mobile.frame.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import butterknife.Bind;

import com.quadatra.widget.viewpager.NotMoveViewPager;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.frame.adatper.CommViewpagerAdapter;
import com.selrador.mobile.frame.widget.MainBottomTabView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.ChangeCompanyEvent;
import com.selrador.mobile.module.event.ForceExitEvent;
import com.selrador.mobile.module.event.NewNumberEvent;
import com.selrador.mobile.module.event.WorkAndTodoEvent;
import com.selrador.mobile.module.internet.account.AccountLoginOut;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.ioutils.PreferencesUtils;
import com.selrador.mobile.utiltools.programutils.ActivityManagerUtils;
import com.selrador.mobile.utiltools.programutils.ApplicationUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.FragmentUtil;
import com.selrador.mobile.utiltools.programutils.LoginUtils;
import com.selrador.mobile.zoo.im.utils.SapbadgeUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    @Bind(R.id.frg_main_viewpager)
    NotMoveViewPager mViewPager;

    @Bind(R.id.frg_main_tab)
    MainBottomTabView tabView;


    /**
     * Pages in tab order; initFragments fills it and the adapter and offscreen limit are built
     * from it.
     */
    protected List<Fragment> fragments;

    protected CommViewpagerAdapter adapter;

    protected List<MainBottomTabView.TabModel> tabModels;

    /**
     * Index of the shown tab; starts at 0 and is compared in the tab listener so clicking the
     * current tab does nothing.
     */
    protected int currPosition;

    /**
     * Static, so shared by every instance; while false, company-unavailable (-2) events are
     * ignored.
     */
    public static boolean isNetWorkCheck = false;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {

        setPreferencesStatus();

        setDefaultCompany();

        initFragments();

        initViewPager();

        resetBottomTab();

        DbUtils.delete_DesignColumnParamsT();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; without it none of the @Subscribe methods below
        // receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cancels every posted notification each time the screen comes back to the foreground.
        clearNotification();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true and the user is sent to the home screen, so this
        // activity is not finished.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            toHome();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void toHome() {
        // Starts the launcher's home screen; this activity itself is left running.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Undoes the true written in setPreferencesStatus, marking that the main page is no longer
        // open.
        PreferencesUtils.put("key_main_page", false);
    }

    //    退出登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultLoginOut(AccountLoginOut.Response result) {

        // Code 0 and any other code differ only in the log line; both close the dialog and pass
        // the result to LoginUtils.
        if (result.Code == 0) {
            LogUtils.I("SAP", "退出登陆，回到登陆首页");
        } else {
            LogUtils.I("SAP", "退出失败，回到登陆首页");
        }

        DialogUtils.get().closeLoadDialog();

        LoginUtils.loginOutResult(MainActivity.this, result);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultNetError403(ForceExitEvent result) {
        // Message 0 forces logout, but only when ActivityManagerUtils reports a main activity.
        // Message -2 stores flag 1 for the company, but only if isNetWorkCheck is set and the
        // event carries a non-zero company id. Any other value is ignored.
        if (result.getMsg() == 0) {
//            强制下线
            if (ActivityManagerUtils.getAppManager().isHaveMainActivity()) {
                LoginUtils.forceOut(MainActivity.this, true);
                LogUtils.I("SAP", "IM通知消息推送，强制下线");
            } else {
                LogUtils.I("SAP", "IM通知消息推送，强制下线, MainActivity 不存在！");
            }
        } else if (isNetWorkCheck && result.getMsg() == -2) {
//            公司不可用
            if (result.getCompanyId() != 0) {
                LogUtils.Solterel("设置公司 " + result.getCompanyId() + " 不可用");
                DbUtils.saveOne_Company_NetError(result.getCompanyId(), 1);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultChangeCompany(ChangeCompanyEvent result) {
        changeCompany(result);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateWorkDealRed(WorkAndTodoEvent event) {
        refreshPointFlag();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultMsgCounts(NewNumberEvent result) {
        // The same count goes to the launcher icon badge and to the tab at the event's position.
        SapbadgeUtils.setLauncher2(this, result.number);
        tabView.setNewMessageNumber(result.position, result.number);
    }


    //    设置登陆所需要的全局常量
    private void setPreferencesStatus() {
//      设置首次登陆的值
        PreferencesUtils.put("key_user_first_login", false);
        PreferencesUtils.put("key_main_page", true);

        // Writes false under key_first_login in a separate private preferences file as well as the
        // flags set through PreferencesUtils above; commit() writes synchronously.
        SharedPreferences sp = getActivity().getSharedPreferences("100_mubiao", Activity.MODE_PRIVATE);
        boolean is = false;
        sp.edit().putBoolean("key_first_login", is).commit();
    }

    private void setDefaultCompany() {
//        首先是根据companyId 设置初始化公司数据
        int companyID = (int) PreferencesUtils.get("key_last_company_id", -1);
        if (companyID == -1) {
//            新用户
            List<CompanyT> companyList = DbUtils.query_CompanyAll_ByUserSign(UserConfig.getInstance().getUserSign());
            // The user's first company wins; with none, an empty CompanyT is set so this branch
            // never leaves the config unset.
            if (companyList != null && companyList.size() > 0) {
                UserConfig.getInstance().setCompanyConfig(companyList.get(0));

            } else {
                UserConfig.getInstance().setCompanyConfig(new CompanyT());
            }
        } else {
//            老用户
            CompanyT curCompany = DbUtils.query_Company_By_CompanyID(companyID);

            // Saved id not found: fall back to the user's first company. If that list is empty
            // too, the config is left as it was, unlike the new-user branch.
            if (curCompany == null) {
                List<CompanyT> companyList = DbUtils.query_CompanyAll_ByUserSign(UserConfig.getInstance().getUserSign());
                if (companyList != null && companyList.size() > 0) {
                    UserConfig.getInstance().setCompanyConfig(companyList.get(0));
                }
            } else {

                UserConfig.getInstance().setCompanyConfig(curCompany);
            }
        }
        LogUtils.I("SAP", "当前使用的公司:\n" + GsonUtils.getFillInstance().toJson(UserConfig.getInstance().getCompanyConfig()));
    }


    private void initViewPager() {
        // With four fragments the limit is 3, so every page stays loaded when switching tabs.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        adapter = new CommViewpagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
    }

    private void resetBottomTab() {
        initTabData();
        tabView.init(tabModels);
        // The pager moves only when a different tab is clicked, and without scroll animation.
        tabView.setListener(new MainBottomTabView.TabClickListener() {
            @Override
            public void itemClick(int position) {
                if (currPosition != position) {
                    currPosition = position;
                    mViewPager.setCurrentItem(position, false);
                }
            }
        });
        // Sets the mine tab's dot at startup from the stored flags.
        refreshPointFlag();
    }


    private void clearNotification() {
        try {
            NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
            MiPushClient.clearNotification(SpdApplication.mContext.getApplicationContext());
        } catch (Exception e) {
        }

    }

    private boolean getIsICCompany() {
        // True when the current company's CompanyType equals 8; the two helpers below choose the
        // third tab's label and icon from it.
        return UserConfig.getInstance().getCompanyConfig().CompanyType == 8;
    }

    private String getThreeTabString() {
        return getIsICCompany() ? "首页" : "目标";
    }

    private MainBottomTabView.IconState getThreeTabIcon() {
        return getIsICCompany() ?
                new MainBottomTabView.IconState("", "", R.drawable.selector_frg_main_tab_ic) :
                new MainBottomTabView.IconState("", "", R.drawable.selector_frg_main_tab_target);
    }

    protected void initFragments() {
        // Clearing instead of reallocating keeps the same list object, and repeat calls don't add
        // duplicate pages.
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }

        // Indices 0 to 3 are the message, work, contact and mine pages, matching the tab models
        // built in initTabData.
        fragments.add(FragmentUtil.FRG_MSG.getFragment(null));
        fragments.add(FragmentUtil.FRG_WORK_HOME.getFragment(null));
        fragments.add(FragmentUtil.FRG_CONTACT_HOME.getFragment(null));
        fragments.add(FragmentUtil.FRG_MINE_HOME.getFragment(null));
    }

    protected void initTabData() {
        tabModels = new ArrayList<>();
        tabModels.add(new MainBottomTabView.TabModel("消息",
                new MainBottomTabView.IconState("", "", R.drawable.selector_frg_main_tab_im)));
        tabModels.add(new MainBottomTabView.TabModel("应用",
                new MainBottomTabView.IconState("", "", R.drawable.selector_frg_main_tab_work)));
        // The third tab's label depends on ApplicationUtils.isICApp; its icon does not.
        tabModels.add(new MainBottomTabView.TabModel(ApplicationUtils.isICApp(this)?"公司":"通讯录",
                new MainBottomTabView.IconState("", "", R.drawable.selector_frg_main_tab_contact)));
        tabModels.add(new MainBottomTabView.TabModel("我的",
                new MainBottomTabView.IconState("", "", R.drawable.selector_frg_main_tab_mine)));
    }

    protected void changeCompany(ChangeCompanyEvent result) {

    }

    public void refreshPointFlag() {
        boolean hasWork = (boolean) PreferencesUtils.get("key_haswork", false);
        boolean hasTodo = (boolean) PreferencesUtils.get("key_hastodo", false);
        if (hasTodo || hasWork) {
            tabView.setMineHasMessage(true);
        } else {
            tabView.setMineHasMessage(false);
        }
    }


    /**
     * Each call flips the hidden state of tabs 2 and 3, so two calls restore them; tabModels must
     * already be built by resetBottomTab.
     */
    public void changICORTargetTab(int position) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position, false);
            tabModels.get(2).isHide = !tabModels.get(2).isHide;
            tabModels.get(3).isHide = !tabModels.get(3).isHide;
            tabView.refresh();
            tabView.changeCurrSelect(position);
        }
    }

}
