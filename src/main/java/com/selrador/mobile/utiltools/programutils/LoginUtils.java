/*
 * Runs the account login and logout flow. A login request is built and posted through
 * NetAccountLoginControl. The response passed to loginResult or loginForBackgroundResult then
 * either stores the user and company data and logs into the IM service, or goes to error handling.
 * State is shared through the UserConfig singleton, PreferencesUtils, the local database and
 * static AppConstants fields, so order matters: saveLoginSucceedInfo stores the user sign before
 * saveLoginUserAllCompany stamps each company with it. Logout posts its server outcome on
 * EventBus, and loginOutResult takes such a response to sign out of IM and leave the screen, while
 * other helpers switch the development base address.
 */
package com.selrador.mobile.utiltools.programutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.constants.AppConstants;
import com.selrador.mobile.admin.control.NetAccountLoginControl;
import com.selrador.mobile.admin.updateData.SynAllManager2;
import com.selrador.mobile.admin.updateData.SynIncrAllManager2;
import com.selrador.mobile.admin.updateData.SynLibraryIcon;
import com.selrador.mobile.frame.activity.MainActivity;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.account.AccountLoginOut;
import com.selrador.mobile.module.internet.account.AccountLoginUser;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbHelper;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.ioutils.PreferencesUtils;
import com.selrador.mobile.utiltools.netutils.NetUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.im.utils.SapTimLoginUtil;
import com.tencent.bugly.imsdk.crashreport.CrashReport;
import com.tencent.imsdk.TIMCallBack;

import icfriend.activity.ICMainActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Static helpers only; no fields are held here, all state lives in UserConfig, preferences, the
 * database and AppConstants.
 */
public class LoginUtils
{
    /**
     * Interactive login: the phone number, app type and password are written to UserConfig before
     * the request goes out, so loginForBackground can later rebuild the same request from storage.
     * The reply arrives asynchronously and must be handed to loginResult.
     */
    public static void login(final Activity activity, AccountLoginUser.Request bean)
    {
        UserConfig config = UserConfig.getInstance();

        config.setMobilePhone(bean.MobilePhone);//记录用户输入的手机号码信息

        // AppType is 1 for the IC app and 0 otherwise; the same value is sent in the request and
        // stored in UserConfig.
        bean.AppType = ApplicationUtils.isICApp(activity) ? 1 : 0;
        config.setAppType(bean.AppType);//设置应用版本类型 0 表示100目标  1表示i客

        //在登陆前，要新的账号密码存入到共享存储中
        config.setPassword(activity, bean.Password, "登录访问服务器前，先保存基本用户信息" + DateFormatUtils.getCurrentTime_YearMonthDayHourMinuteSecondMill());

        //清除网络环境重新初始化
        testHttpChange_ClearHttp();

        // The dialog is shown before posting because the failure paths and both IM login callbacks
        // are the places that close it.
        DialogUtils.get().showLoadDialog(activity, activity.getString(R.string.dialog_logining));
        NetAccountLoginControl.POST_USER_LOGIN(bean);
    }

    /**
     * 自动登陆方法
     */
    public static void loginForBackground(Activity activity)
    {
        // Rebuilds the request entirely from values an earlier login saved in UserConfig (phone,
        // password, LastModifyTime, device data), so it is only meaningful after login or
        // saveLoginSucceedInfo has stored them; unlike login, no loading dialog is shown.
        AccountLoginUser.Request mLoginPostBean = new AccountLoginUser.Request();
        UserConfig config = UserConfig.getInstance();
        mLoginPostBean.DeviceID = config.getGuide(activity);//DeviceID
        mLoginPostBean.DeviceType = config.getDeviceType(activity);
        mLoginPostBean.DeviceName = config.getDeviceName();//DeviceName
        mLoginPostBean.ClientVersion = config.getClientVersion();
        mLoginPostBean.Language = config.getLanguage();//语言
        mLoginPostBean.MobilePhone = config.getMobilePhone();//读取用户输入的手机号码信息
        mLoginPostBean.Password = config.getPassword(); //读取用户输入的密码信息
        mLoginPostBean.LastModifyTime = config.getLastModifyTime(); //读取本地上次登陆的最后更新时间戳
        // The current system timestamp gives each automatic request its own eventTag.
        mLoginPostBean.eventTag = DateFormatUtils.getSysTimeStamp();
        // SessionKey is sent only when one is stored; an empty stored key leaves the request field
        // at its default.
        if (!TextUtils.isEmpty(UserConfig.getInstance().getSessionKey()))
        {
            mLoginPostBean.SessionKey = UserConfig.getInstance().getSessionKey();//读取本地上次登陆的SessionKey
        }
        mLoginPostBean.AppType = ApplicationUtils.isICApp(activity) ? 1 : 0; //设置应用版本类型 0 表示100目标  1表示i客

        NetAccountLoginControl.POST_USER_LOGIN(mLoginPostBean);
    }

    /**
     * Lets a caller take over a failed login; when the listener passed to loginError is null,
     * UserConfig is wiped instead.
     */
    public interface LoginErrorListener
    {
        void loginError();
    }

    /**
     * Same rule as loginResult: success needs Code 0 and a non-null Login, anything else closes
     * the dialog and goes to loginError. result must not be null, since Code is read before any
     * null check.
     */
    public static void loginForBackgroundResult(Activity activity, AccountLoginUser.Response result, final LoginErrorListener errorListener)
    {
        if (result.Code == 0 && result.Login != null)
        {
            LogUtils.Solterel("登陆SAP服务器成功" + DateFormatUtils.getCurrentTime_YearMonthDayHourMinuteSecondMill());
            loginSucceed(activity, result);
        } else
        {

            DialogUtils.get().closeLoadDialog();
            LogUtils.Solterel("登陆SAP服务器失败" + DateFormatUtils.getCurrentTime_YearMonthDayHourMinuteSecondMill());
            loginError(activity, result, errorListener);
        }
    }

    /**
     * Handler for the interactive login reply; a Code of 0 without a Login block still counts as a
     * failure.
     */
    public static void loginResult(Activity activity, AccountLoginUser.Response result, final LoginErrorListener errorListener)
    {
        if (result.Code == 0 && result.Login != null)
        {
            LogUtils.Solterel("登陆SAP服务器成功" + DateFormatUtils.getCurrentTime_YearMonthDayHourMinuteSecondMill());
            loginSucceed(activity, result);
        } else
        {
            DialogUtils.get().closeLoadDialog();
            LogUtils.Solterel("登陆SAP服务器失败" + DateFormatUtils.getCurrentTime_YearMonthDayHourMinuteSecondMill());
            loginError(activity, result, errorListener);
        }
    }

    /**
     * Stores the reply and picks the next step: an empty SessionKey forces the user out,
     * ForceModifyPwd 1 opens the password screen, otherwise login state is saved and IM login
     * follows, which in turn opens the main screen.
     */
    public static void loginSucceed(Activity activity, AccountLoginUser.Response result)
    {
        UserConfig config = UserConfig.getInstance();

        // Nothing is stored when the reply has no Login block.
        if (result == null || result.Login == null)
        {
            return;
        }

        //登陆成功，将返回的数据保存起来
        if (TextUtils.isEmpty(result.Login.SessionKey))
        {
            DialogUtils.get().closeLoadDialog();
            LogUtils.SAP("SessionKey 返回为空，强制下线");
            // Passing false skips IM logout and returns straight to the login screen through
            // backupLoginHome.
            forceOut(activity, false);
            return;
        }
        //保存登陆成功后 API 返回的常用的用户信息
        saveLoginSucceedInfo(result);
        //存储登陆用户 的企业 信息
        saveLoginUserAllCompany(result);

        // Only the value 1 forces a password change; every other value takes the normal path. User
        // and company data were already saved above in both cases.
        if (result.Login.ForceModifyPwd == 1)//强制改密码
        {
            DialogUtils.get().closeLoadDialog();
            Bundle bundle = new Bundle();
            bundle.putString("bundle_mobile", UserConfig.getInstance().getMobilePhone());
            bundle.putBoolean("bundle_is_set_pwd_force", true);
            bundle.putSerializable("bundle_login_succeed_userinfo", result);
            // StartUtils.Go gets 104 plus a bundle holding the phone, a force flag and the whole
            // response; the current activity is then finished.
            StartUtils.Go(activity, bundle, 104);
            activity.finish();
        } else
        {
            //保存用户路径 ......
            config.setUserPath(activity);
            //保存登陆状态为自动登陆
            config.setAutoLogin(activity, true, "登陆成功，保存完整的用户信息");

            //保存运行的应用版本类型
            saveAppTypeVersion(activity, 0);

            // The catchbugly string resource works as a build switch; only the literal "true" tags
            // crash reports, with an id such as 42_Alice for user sign 42 and name Alice.
            if (activity.getResources().getString(R.string.catchbugly).equals("true"))
            {
                CrashReport.setUserId(config.getUserSign() + "_" + config.getUserName());
            }

            //登陆IM服务器，完成后进入主页
            loginIM(activity);
        }
    }

    //登陆错误的操作
    private static void loginError(Activity activity, AccountLoginUser.Response result, final LoginErrorListener loginErrorListener)
    {
        // Code 1010 turns off auto login and clears the saved password while the phone number
        // stays, then shows the server message; no fallback to cached companies happens in this
        // branch.
        if (result != null && result.Code == 1010)
        {
            //当 用户走到 密码错误，不跳转后续重试 ；取消自动登陆，清除密码信息
            UserConfig.getInstance().setAutoLogin(activity, false, "登陆失败。账号是对的，密码是错的。取消自动登陆");
            UserConfig.getInstance().setPassword(activity, null, "登陆失败。账号是对的，密码是错的。只保留用户账号信息，清空密码");
            ToastUtils.showToast(activity, result.Msg);
        } else
        {
            //如果是私有云的公司信息，则直接进入系统
            boolean isEnter = false;
            // Other failures fall back to companies cached for the stored user sign; a sign of 0
            // skips the lookup.
            long userSign = UserConfig.getInstance().getUserSign();
            if (userSign != 0)
            {
                List<CompanyT> list = DbUtils.query_CompanyAll_ByUserSign(userSign);
                if (list != null)
                {
                    for (CompanyT companyT : list)
                    {
                        // isEnter becomes true for the first cached company of any kind, so any
                        // cached company suppresses both the error listener and the config wipe;
                        // only a PrivateCloud value of 1 opens the main screen and starts
                        // incremental sync.
                        isEnter = true;
                        if (companyT.PrivateCloud == 1)
                        {
                            loginCompleteOpenMainActivity(activity);
                            updateDataInc();
                            break;
                        }
                    }
                }
            }

            if (!isEnter)
            {
                if (loginErrorListener != null)
                {
                    loginErrorListener.loginError();
                } else
                {
                    // Without a listener the whole UserConfig is cleared.
                    UserConfig.getInstance().setNull(activity, "登陆失败。全部滞空");
                }
            }
        }
    }

    //退出接口
    public static void loginOut(Context activity)
    {
        // The logout request runs asynchronously and its outcome reaches subscribers only through
        // EventBus.
        NetAccountLoginControl.GET_USER_LOGOUT("api/UserLogin/v1/loginOut/{sessionKey}/{timeStamp}/{token}", new Callback<AccountLoginOut.Response>()
        {
            @Override
            public void onResponse(Call<AccountLoginOut.Response> call, Response<AccountLoginOut.Response> response)
            {
                AccountLoginOut.Response result = null;
                // A non-success HTTP status or an empty body leaves result null, and it is
                // replaced by a new Response with Code -10086, so each outcome posts exactly one
                // event.
                if (response.isSuccess())
                {
                    if (response.body() != null)
                    {
                        result = response.body();
                    }
                }

                if (result == null)
                {
                    result = new AccountLoginOut.Response();
                    result.Code = -10086;
                }

                EventBus.getDefault().post(result);
            }

            @Override
            public void onFailure(Call<AccountLoginOut.Response> call, Throwable t)
            {
                AccountLoginOut.Response result = new AccountLoginOut.Response();
                // Network failure posts the same Code -10086 response as an empty reply, so
                // subscribers see one shape for both.
                result.Code = -10086;
                EventBus.getDefault().post(result);
            }
        });
        // These run without waiting for the server reply, so local logout happens even if the
        // request fails.
        UserConfig.getInstance().setAutoLogin(activity, false, "点击退出登录时,记录用户信息");
        clearCompanyInfo();
    }

    /**
     * 处理登出逻辑
     *
     * @param activity activity实例
     * @param result   sap的退出返回结果
     */
    public static void loginOutResult(final Activity activity, AccountLoginOut.Response result)
    {
        // The server outcome is only logged; the steps below run the same either way.
        if (result != null && result.Code == 0)
        {
            LogUtils.SAP("sap服务器退出 成功!");
        } else
        {
            LogUtils.SAP("sap服务器退出 失败");
        }

        // IM logout is started here; on success its callback also calls Go with 100 when activity
        // is not null, while on error the whole process ends through exitApp.
        loginOutIM(new IMLogOutListener()
        {
            @Override
            public void onProgress(int quesId)
            {

            }

            @Override
            public void onSuccess()
            {
                if (activity != null)
                {
                    StartUtils.Go(activity, 100);
                    activity.finish();
                }
            }

            @Override
            public void onError()
            {
                exitApp();
            }
        });

        // This navigation runs right after IM logout is started, without waiting for its callback.
        if (activity != null)
        {
            StartUtils.Go(activity, 100);
            activity.finish();
        }
    }

    public static void loginIM(final Activity activity)
    {
        LogUtils.Solterel("请求登陆IM服务器" + DateFormatUtils.getCurrentTime_YearMonthDayHourMinuteSecondMill());
        // A user sign of 0 is treated as an unusable login, so a toast is shown and the user goes
        // back to the login screen.
        if (UserConfig.getInstance().getUserSign() == 0)
        {
            ToastUtils.showToast(activity, activity.getString(R.string.toast_login_usersign_error_try_again));
            backupLoginHome(activity);
        } else
        {
            // Both IM outcomes close the dialog, open the main screen and start data sync, so an
            // IM failure never blocks entry to the app.
            SapTimLoginUtil.getInstance().loginTim(new TIMCallBack()
            {
                @Override
                public void onError(int code, String desc)
                {
                    LogUtils.Solterel("登陆IM服务器失败" + DateFormatUtils.getCurrentTime_YearMonthDayHourMinuteSecondMill());
                    DialogUtils.get().closeLoadDialog();
                    loginCompleteOpenMainActivity(activity);
                    updateData();
                }

                @Override
                public void onSuccess()
                {
                    LogUtils.Solterel("登陆IM服务器成功" + DateFormatUtils.getCurrentTime_YearMonthDayHourMinuteSecondMill());
                    DialogUtils.get().closeLoadDialog();
                    loginCompleteOpenMainActivity(activity);
                    updateData();
                }
            });
        }
    }

    /**
     * Callback for loginOutIM; loginOutIM itself invokes only onSuccess and onError, never
     * onProgress.
     */
    interface IMLogOutListener
    {
        void onProgress(int quesId);

        void onSuccess();

        void onError();
    }

    /**
     * Wraps the IM logout so callers learn the outcome; a null listener just lets the logout run.
     */
    private static void loginOutIM(final IMLogOutListener listener)
    {
        SapTimLoginUtil.getInstance().logoutTim(new TIMCallBack()
        {
            @Override
            public void onSuccess()
            {
                LogUtils.I("Roy", "Tim退出成功");
                if (listener != null)
                {
                    listener.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc)
            {
                LogUtils.I("Roy", "Tim退出失败");
                if (listener != null)
                {
                    listener.onError();
                }
            }
        });
    }

    /**
     * Chooses ICMainActivity when isICApp is true, otherwise MainActivity, then finishes the
     * calling activity.
     */
    public static void loginCompleteOpenMainActivity(Activity activity)
    {
        // 打开主页
        if (ApplicationUtils.isICApp(activity))
        {
            activity.startActivity(new Intent(activity, ICMainActivity.class));
        } else
        {
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
        activity.finish();
    }

    /**
     * 强制下线
     */
    public static void forceOut(final Activity activity, boolean isLogOutIM)
    {
        //强制下线的时候 保存上一次的用户信息
        UserConfig.getInstance().setAutoLogin(activity, false, "强制下线的时候 保存上一次的用户信息");

        // With isLogOutIM true the IM session is closed and forceExit runs on either outcome, with
        // no navigation in this branch; with false the user returns directly to the login screen.
        // Auto login is already off in both cases.
        if (isLogOutIM)
        {
            loginOutIM(new IMLogOutListener()
            {
                @Override
                public void onProgress(int quesId)
                {

                }

                @Override
                public void onSuccess()
                {
                    SapTimLoginUtil.getInstance().forceExit();
                }

                @Override
                public void onError()
                {
                    SapTimLoginUtil.getInstance().forceExit();
                }
            });
        } else
        {
            backupLoginHome(activity);
        }
    }

    /**
     * 返回登陆界面
     *
     * @param activity
     */
    private static void backupLoginHome(Activity activity)
    {
        // The dialog is closed first, so a null activity still gets it closed even though no
        // navigation happens.
        DialogUtils.get().closeLoadDialog();
        if (activity != null)
        {
            StartUtils.Go(activity, 100);
            activity.finish();
        }
    }

    /**
     * 退出app 并杀死进程
     */
    public static void exitApp()
    {
        // Two design tables are deleted and every tracked activity is finished before
        // System.exit(0) ends the process; nothing after this call runs.
        DbUtils.delete_DesignColumnParamsT();
        DbUtils.delete_DesignFormatQueryT();
        ActivityManagerUtils.getAppManager().finishAllActivity();
        LogUtils.SAP("返回手机桌面");
        System.exit(0);
    }

    /**
     * 更新与初始化业务数据
     */
    private static void updateData()
    {
        // A full sync runs when the first-login preference is true (it defaults to true when
        // unset) or when checkDbVersion returns true; otherwise only the incremental path runs.
        boolean isFirstLogin = (Boolean) PreferencesUtils.get("key_user_first_login", true);
        boolean isOldDbVersion = DbUtils.checkDbVersion();
        if (isFirstLogin || isOldDbVersion)
        {
            updateDataAll();//初始化所有数据
        } else
        {
            updateDataInc();//增量更新所有数据
        }
    }

    private static void updateDataAll()
    {
        // Each call creates a new manager and starts it with a null argument.
        new SynAllManager2().start(null);
    }

    private static void updateDataInc()
    {
        // The incremental path also starts SynLibraryIcon, which the full path does not start
        // here.
        new SynIncrAllManager2().start(null);
        new SynLibraryIcon().start(null, null);
    }

    /**
     * 保存登陆之后的返回的 用户信息
     *
     * @param result
     */
    private static void saveLoginSucceedInfo(AccountLoginUser.Response result)
    {
        // The preference path is built as MobilePhone_UserSign; for example phone 13800000000 with
        // sign 42 gives 13800000000_42.
        if (result.Login != null)
        {
            UserConfig config = UserConfig.getInstance();
            // 设置默认的数据存储路径
            PreferencesUtils.setPath(result.Login.MobilePhone + "_" + result.Login.UserSign);

            // When the login base URL contains the fixed host and port checked here, the upload
            // and download servers from the reply are rewritten from their https hosts to the
            // matching http ports. The plain values are stored first and then overwritten only if
            // their host matches.
            boolean isNeedReplaceURL = false;
            String curBaseURL = AppConstants.getLoginBaseURL();
            if (curBaseURL.contains("203.0.113.21:9098"))
            {
                isNeedReplaceURL = true;
            }

            config.setMobilePhone(result.Login.MobilePhone);
            config.setSessionKey(result.Login.SessionKey);
            config.setUserSign(result.Login.UserSign);
            config.setUserName(result.Login.UserName);
            config.setApiVersion(result.Login.ApiVersion);
            config.setUploadServer(result.Login.UploadServer);
            config.setDownLoadServer(result.Login.DownLoadServer);
            if (isNeedReplaceURL)
            {
                if (result.Login.UploadServer.contains("upload1.service.example"))
                {
                    config.setUploadServer(result.Login.UploadServer.replace("https://upload1.service.example","http://203.0.113.21:9096"));
                }

                if (result.Login.DownLoadServer.contains("download1.service.example"))
                {
                    config.setDownLoadServer(result.Login.DownLoadServer.replace("https://download1.service.example","http://203.0.113.21:9095"));
                }
            }

            config.setSecretCode(result.Login.SecretCode);
            config.setImUserID(result.Login.ImUserID);
            config.setImPwd(result.Login.ImPwd);
            config.setImAppKey(result.Login.ImAppKey);
            config.setForceModifyPwd(result.Login.ForceModifyPwd);
            config.setIconUrl(result.Login.IconUrl);
            config.setPushSet(result.Login.PushSet);
            config.setSystemTime(result.Login.SystemTime);
            config.setSex(result.Login.Sex);
            config.setBirthday(result.Login.Birthday);
            config.setDistrict(result.Login.District);
            config.setImSig(result.Login.ImSig);
            config.setAccountType(result.Login.AccountType);
            config.setImAppID(result.Login.ImAppID);
            // LastModifyTime is updated only when the reply carries a Companys block; otherwise
            // the previous value stays for the next automatic login.
            if (result.Companys != null)
                config.setLastModifyTime(result.Companys.LastModifyTime);

            DateFormatUtils.setTimeStampDiff(result.Login.SystemTime);
        }
    }

    /**
     * 保存用户的所有的公司信息列表
     *
     * @param loginResult
     */
    private static void saveLoginUserAllCompany(AccountLoginUser.Response loginResult)
    {
        // Uses the same base URL test as saveLoginSucceedInfo. When DeleteLocalData is 1, the
        // current user's stored companies are deleted before the returned ones are saved; any
        // other value saves the returned companies without deleting first.
        boolean isNeedReplaceURL = false;
        String curBaseURL = AppConstants.getLoginBaseURL();
        if (curBaseURL.contains("203.0.113.21:9098"))
        {
            isNeedReplaceURL = true;
        }

        if (loginResult.Companys != null)
        {
            if (loginResult.Companys.DeleteLocalData == 1)
            {
                DbUtils.delete_Company_ByCurrUserSign();
                if (loginResult.Companys.Items != null)
                {
                    List<CompanyT> list = loginResult.Companys.Items;
                    for (CompanyT company : list)
                    {
                        // Each company is stamped with the user sign that saveLoginSucceedInfo
                        // stored, so that call must come first. A ServerName on the cloud host is
                        // replaced by the whole current base URL, while the download and upload
                        // hosts are swapped for local ports.
                        company.UserSign = UserConfig.getInstance().getUserSign();
                        if (isNeedReplaceURL && company.ServerName.contains("cloud1.service.example"))
                        {
                            company.ServerName = curBaseURL;
                        }

                        if (isNeedReplaceURL && company.DownLoadServer.contains("download1.service.example"))
                        {
                            company.DownLoadServer = company.DownLoadServer.replace("https://download1.service.example","http://203.0.113.21:9095");
                        }

                        if (isNeedReplaceURL && company.UpLoadServer.contains("upload1.service.example"))
                        {
                            company.UpLoadServer = company.UpLoadServer.replace("https://upload1.service.example","http://203.0.113.21:9096");
                        }
                        DbUtils.saveOne(company);
                    }
                }
            } else
            {
                if (loginResult.Companys.Items != null)
                {
                    List<CompanyT> list = loginResult.Companys.Items;
                    for (CompanyT company : list)
                    {
                        // Same per-company rewriting as the delete branch above; only the
                        // preceding delete differs.
                        company.UserSign = UserConfig.getInstance().getUserSign();
                        if (isNeedReplaceURL && company.ServerName.contains("cloud1.service.example"))
                        {
                            company.ServerName = curBaseURL;
                        }

                        if (isNeedReplaceURL && company.DownLoadServer.contains("download1.service.example"))
                        {
                            company.DownLoadServer = company.DownLoadServer.replace("https://download1.service.example","http://203.0.113.21:9095");
                        }

                        if (isNeedReplaceURL && company.UpLoadServer.contains("upload1.service.example"))
                        {
                            company.UpLoadServer = company.UpLoadServer.replace("https://upload1.service.example","http://203.0.113.21:9096");
                        }
                        DbUtils.saveOne(company);
                    }
                }
            }
        }
    }

    /**
     * 根据版本类型设置 App_VersionStrs
     */
    private static void saveAppTypeVersion(Activity activity, int appVersionType)
    {
        // Picks the version string array for types 0 to 3; loginSucceed always passes 0, so the
        // company array is the one used there. The first entry is then logged.
        switch (appVersionType)
        {
            case 0:
                AppConstants.App_VersionStrs = activity.getResources().getStringArray(R.array.spd_version_company);
                break;
            case 1:
                AppConstants.App_VersionStrs = activity.getResources().getStringArray(R.array.spd_version_family);
                break;
            case 2:
                AppConstants.App_VersionStrs = activity.getResources().getStringArray(R.array.spd_version_letter);
                break;
            case 3:
                AppConstants.App_VersionStrs = activity.getResources().getStringArray(R.array.spd_version_schooll);
                break;
        }
        LogUtils.SAP("当前APP使用版本类型：" + AppConstants.App_VersionStrs[0]);
    }

    public static void saveLastUserInfo(Context appCtx, String callFrom)
    {
        // The whole UserConfig singleton is serialized to JSON under key_last_userinfo in the
        // 100_mubiao preferences. An empty callFrom logs a default label, and commit writes
        // synchronously, so the data is stored when the method returns.
        LogUtils.Solterel((TextUtils.isEmpty(callFrom) ? "修改用户信息" : callFrom) + ":\n", UserConfig.getInstance());
        SharedPreferences sp = appCtx.getSharedPreferences("100_mubiao", Context.MODE_PRIVATE);
        sp.edit().putString("key_last_userinfo", GsonUtils.toJson(UserConfig.getInstance())).commit();
    }

    public static void clearLastUserInfo(Activity activity)
    {
        // Removes only the saved snapshot; the live UserConfig is left unchanged.
        SharedPreferences sp = activity.getSharedPreferences("100_mubiao", Context.MODE_PRIVATE);
        sp.edit().remove("key_last_userinfo").commit();
    }

    /**
     * AndroidID校验
     *
     * @param context
     * @return
     */
    public static boolean checkAndroidID(Context context)
    {
        // Passes unless the device id from getGuide (also sent as DeviceID at login) is empty; in
        // that case a toast asks for the permission and false is returned.
        boolean isPass = true;

        String androidId = UserConfig.getInstance().getGuide(context);
        if (TextUtils.isEmpty(androidId))
        {
            isPass = false;
            ToastUtils.showToast(context, "未能获取手机设备权限，请进入设置中为100%目标授予权限，以保护账号唯一性安全", 1);
        }

        return isPass;
    }

    private static void clearCompanyInfo()
    {
        // For each of the user's companies, private-cloud details are cleared and isNetError is
        // reset to 0. A row is saved only when one of these changed, and isChange is reset after
        // saving so the next row is judged on its own.
        List<CompanyT> companyList = DbUtils.query_CompanyAll_ByUserSign(UserConfig.getInstance().getUserSign());

        boolean isChange = false;
        for (CompanyT companyT : companyList)
        {
            if (companyT.PrivateCloud == 1)
            {
                companyT.setPrivateCloudInfoNull();
                isChange = true;
            }

            if (companyT.isNetError == 1)
            {
                companyT.isNetError = 0;
                isChange = true;
            }

            if (isChange)
            {
                DbUtils.saveOne(companyT);
                isChange = false;
            }
        }
    }

    private static void testHttpChange_ClearDB(Activity activity)
    {
        // Drops every table, turns off auto login and clears preferences, plus the stored base URL
        // type key in the default path; testHttpChange_Set calls this before storing a new base
        // URL.
        DbHelper.getInstance().deleteAllTables();//删除所有表
        UserConfig.getInstance().setAutoLogin(activity, false, "切换基地址 保存用户信息");
        PreferencesUtils.clear();
        PreferencesUtils.removeDefalutPath("KEY_http_base_url_type");//删除上次的路径存储
    }

    private static void testHttpChange_ClearHttp()
    {
        // Called from login before every interactive request.
        NetUtils.clear();
    }

    /**
     * 开发测试基地址环境切换：根据配置显示或隐藏切换控件，并显示当前基地址
     *
     * @param activity
     * @param tv_version
     * @param bt_version
     */
    public static void testHttpChange_SwitchVisible(Activity activity, TextView tv_version, Button bt_version)
    {
        // The stetho string resource decides visibility; only the literal "true" shows the label
        // and the button, while the label text is set either way.
        if (activity.getString(R.string.stetho).equals("true"))
        {
            tv_version.setVisibility(View.VISIBLE);
            bt_version.setVisibility(View.VISIBLE);
        } else
        {
            tv_version.setVisibility(View.GONE);
            bt_version.setVisibility(View.GONE);
        }
        tv_version.setText("当前基地址： " + AppConstants.getLoginBaseURL());
    }

    public static void testHttpChange_Set(Activity activity, String baseUrl, TextView tv_version)
    {
        // Order: old data is cleared, the new base URL is saved, then the label shows what
        // getLoginBaseURL now returns.
        testHttpChange_ClearDB(activity);
        AppConstants.setLoginBaseURL(activity, baseUrl);
        tv_version.setText("当前基地址： " + AppConstants.getLoginBaseURL());
    }
}
