/*
 * Holds the logged-in user's session, device, IM and company settings as one process-wide
 * instance, which is rebuilt from JSON in shared preferences on first access. getInstance reads
 * the stored JSON once and falls back to a blank instance when nothing is stored or parsing
 * throws. Setters that take a Context (password, auto-login, show-personal) call
 * LoginUtils.saveLastUserInfo right away, while plain setters change only memory until some later
 * save. Setting the current company can also rewrite default public-cloud server addresses for a
 * private deployment, then saves the company ID and loads the matching user record from the local
 * database. setNull clears identity, company and path state and then saves.
 */
package com.selrador.mobile.module.entity.userconfig;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.admin.constants.AppConstants;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.ioutils.PreferencesUtils;
import com.selrador.mobile.utiltools.programutils.LoginUtils;
import com.selrador.mobile.utiltools.systemutils.AndroidUtils;

import java.util.ArrayList;

public class UserConfig {
    private String MobilePhone;
    private String Password;
    private String SessionKey;
    private String SecretCode;
    private long UserSign;
    private String UserName;
    private String ApiVersion;

    private String UploadServer;
    private String DownLoadServer;
    private String ImUserID;
    private String ImPwd;
    private String ImAppKey;
    private int ForceModifyPwd;
    private String IconUrl;
    private int PushSet;
    private String SystemTime;
    private int AppType;
    private int Sex;
    private String Birthday;
    private String District;

    private String ImSig;
    private String AccountType;
    private String ImAppID;
    private String VersionName;
    private String VersionCode;
    private String Guide;
    private int DeviceType;
    private String DeviceName;
    private String ClientVersion;
    private int Language;
    private String countryCode;
    private String countryName;
    private boolean isAutoLogin;

    private int screenWidth, screenHeight;//手机屏幕高宽分辨率
    private float screenDpiPercent;//手机屏幕dpi的倍率

    private long LastModifyTime;//最后一次更新同一信息的时间

    //已提示过的公司ID集合
    private ArrayList<String> privateCloudeCompanyArray;
    //是否显示个人应用功能
    private boolean isShowPersonal;

    //用户的当前使用公司
    private CompanyT companyConfig;
    //用户在当前使用公司中的个人信息
    private UserT companyUserConfig;

    /**
     * Built on demand: getUserPath hands out an empty UserPath until setUserPath(Activity) builds
     * one for the current UserSign.
     */
    private UserPath userPath;

    /**
     * The shared instance, replaced as a whole by setUserInstance, for example with the
     * Gson-parsed copy in getInstance.
     */
    private static UserConfig userInstance;

    /**
     * Returns 1 if storePopCompanyInfoCompanyID already recorded this company, else 0. IDs are
     * kept as decimal strings, so 42 is looked up as "42". The list starts null and is created
     * here on first use.
     */
    public int checkIsPopCompanyInfo(int toCompanyID) {
        if (privateCloudeCompanyArray == null) {
            privateCloudeCompanyArray = new ArrayList<String>();
        }
        String cString = toCompanyID + "";
        if (privateCloudeCompanyArray.contains(cString)) {
            return 1;//已提示
        }
        return 0;//未提示
    }

    /**
     * Adds the ID at most once, so repeated calls keep a single entry; only memory changes,
     * nothing is saved here.
     */
    public void storePopCompanyInfoCompanyID(int toCompanyID) {
        if (privateCloudeCompanyArray == null) {
            privateCloudeCompanyArray = new ArrayList<String>();
        }
        String cString = toCompanyID + "";
        if (!privateCloudeCompanyArray.contains(cString)) {
            privateCloudeCompanyArray.add(cString);
        }
    }

    /**
     * Private, so instances come only from getInstance, Gson parsing or setUserInstance.
     */
    private UserConfig() {
    }

    /**
     * @Description 从SharedPreferences中恢复上次登录的用户
     */
    public static UserConfig getInstance() {
        // Preferences are read only while no instance is cached; later calls return the cached
        // object directly.
        if (userInstance == null) {
            synchronized (UserConfig.class) {
                try {
                    // Reads key "key_last_userinfo" from preferences file "100_mubiao"; a missing
                    // or empty value gives a new blank instance.
                    SharedPreferences sharedPreferences = SpdApplication.getContext()
                            .getSharedPreferences("100_mubiao", Context.MODE_PRIVATE);
                    String companyJson = sharedPreferences.getString("key_last_userinfo", "");
                    if (!TextUtils.isEmpty(companyJson)) {
                        // Gson fills the fields from the saved JSON, including the nested company
                        // and user records.
                        setUserInstance(GsonUtils.getSingleBean(companyJson, UserConfig.class));
                        LogUtils.Solterel("打印上一次用户的信息：\n");
                    } else {
                        userInstance = new UserConfig();
                    }
                } catch (Exception e) {
                    // If reading or parsing throws before an instance is set, a blank instance is
                    // created instead.
                    e.printStackTrace();
                    if (userInstance == null) {
                        userInstance = new UserConfig();
                    }
                }
            }
        }
        return userInstance;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    /**
     * Removes only a leading countryCode; "86" in "8613886..." keeps the inner "86".
     */
    public String getNoCountryMobilePhone() {
        // Example: MobilePhone "8613800001111" with countryCode "86" returns "13800001111". A null
        // or empty code, or a number not starting with it, returns MobilePhone unchanged, which
        // may be null.
        if (!TextUtils.isEmpty(MobilePhone) && !TextUtils.isEmpty(countryCode) && MobilePhone.startsWith(countryCode)) {
            return MobilePhone.substring(countryCode.length());
        }
        return MobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }

    public String getSessionKey() {
        return SessionKey;
    }

    public String getSecretCode() {
        return SecretCode;
    }

    public void setSecretCode(String secretCode) {
        SecretCode = secretCode;
    }

    public void setSessionKey(String sessionKey) {
        SessionKey = sessionKey;
    }

    public long getUserSign() {
        return UserSign;
    }

    public void setUserSign(long userSign) {
        UserSign = userSign;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getApiVersion() {
        return ApiVersion;
    }

    public void setApiVersion(String apiVersion) {
        ApiVersion = apiVersion;
    }

    public String getUploadServer() {
        return UploadServer;
    }

    public void setUploadServer(String uploadServer) {
        UploadServer = uploadServer;
    }

    public String getDownLoadServer() {
        return DownLoadServer;
    }

    public void setDownLoadServer(String downLoadServer) {
        DownLoadServer = downLoadServer;
    }

    public String getImUserID() {
        return ImUserID;
    }

    public void setImUserID(String imUserID) {
        ImUserID = imUserID;
    }

    public String getImPwd() {
        return ImPwd;
    }

    public void setImPwd(String imPwd) {
        ImPwd = imPwd;
    }

    public String getImAppKey() {
        return ImAppKey;
    }

    public void setImAppKey(String imAppKey) {
        ImAppKey = imAppKey;
    }

    public int getForceModifyPwd() {
        return ForceModifyPwd;
    }

    public void setForceModifyPwd(int forceModifyPwd) {
        ForceModifyPwd = forceModifyPwd;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public void setIconUrl(String iconUrl) {
        IconUrl = iconUrl;
    }

    public int getPushSet() {
        return PushSet;
    }

    public void setPushSet(int pushSet) {
        PushSet = pushSet;
    }

    public String getSystemTime() {
        return SystemTime;
    }

    public void setSystemTime(String systemTime) {
        SystemTime = systemTime;
    }

    public int getAppType() {
        return AppType;
    }

    public void setAppType(int appType) {
        AppType = appType;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public String getImSig() {
        return ImSig;
    }

    public void setImSig(String imSig) {
        ImSig = imSig;
    }

    public String getAccountType() {
        return AccountType;
    }

    public void setAccountType(String accountType) {
        AccountType = accountType;
    }

    public String getImAppID() {
        return ImAppID;
    }

    public void setImAppID(String imAppID) {
        ImAppID = imAppID;
    }

    public String getVersionName() {
        return VersionName;
    }

    public void setVersionName(String versionName) {
        VersionName = versionName;
    }

    public String getVersionCode() {
        return VersionCode;
    }

    public void setVersionCode(String versionCode) {
        VersionCode = versionCode;
    }

    /**
     * On the first call with an empty Guide, stores the Android ID and keeps it, so later calls
     * return the cached value.
     */
    public String getGuide(Context context) {
        if (TextUtils.isEmpty(Guide)) {
            Guide = AndroidUtils.getAndroidID(context);
        }
        return Guide;
    }

    /**
     * Private, so outside code reads Guide only through getGuide(Context).
     */
    @Deprecated
    private String getGuide() {
        return "";
    }

    public void setGuide(String guide) {
        Guide = guide;
    }

    /**
     * 0 means not yet detected. The first call stores 2 for tablets and 1 otherwise through
     * setDeviceType(Context), so detection runs once unless DeviceType was restored from JSON.
     */
    public int getDeviceType(Context context) {
        if (DeviceType == 0) {
            setDeviceType(context);
        }
        return DeviceType;
    }

    /**
     * Private, so outside code reads DeviceType only through the Context overload.
     */
    @Deprecated
    private int getDeviceType() {
        return 0;
    }

    /**
     * Private and empty, so DeviceType can only be set by detection through
     * setDeviceType(Context).
     */
    @Deprecated
    private void setDeviceType(int DeviceType) {
    }

    /**
     * Overwrites DeviceType on every call: 2 when AndroidUtils.isTablet reports a tablet,
     * otherwise 1.
     */
    public void setDeviceType(Context context) {
        if (AndroidUtils.isTablet(context)) {
            DeviceType = 2;
        } else {
            DeviceType = 1;
        }
    }

    /**
     * Falls back to AndroidUtils.getDeviceName when empty and caches the result in the field.
     */
    public String getDeviceName() {
        if (TextUtils.isEmpty(DeviceName)) {
            DeviceName = AndroidUtils.getDeviceName();
        }
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public String getClientVersion() {
        return ClientVersion;
    }

    public void setClientVersion(String clientVersion) {
        ClientVersion = clientVersion;
    }

    public int getLanguage() {
        return Language;
    }

    public void setLanguage(int language) {
        Language = language;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getPassword() {
        return Password;
    }

    /**
     * Private and empty, so Password changes only through the overload that also saves.
     */
    @Deprecated
    private void setPassword(String password) {
    }

    /**
     * Stores the password and saves at once. msg, prefixed with the method name, labels that save
     * call.
     */
    public void setPassword(Context context, String password, String msg) {
        Password = password;
        LoginUtils.saveLastUserInfo(context, "setPassword() " + msg);
    }

    public boolean isAutoLogin() {
        return isAutoLogin;
    }

    /**
     * Private and empty, so auto-login changes only through the overload that also saves.
     */
    @Deprecated
    private void setAutoLogin(boolean autoLogin) {
    }

    /**
     * Stores the flag and saves at once, with the same labelled message as setPassword.
     */
    public void setAutoLogin(Context context, boolean autoLogin, String msg) {
        isAutoLogin = autoLogin;
        LoginUtils.saveLastUserInfo(context, "setAutoLogin() " + msg);
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public float getScreenDpiPercent() {
        return screenDpiPercent;
    }

    public void setScreenDpiPercent(float screenDpiPercent) {
        this.screenDpiPercent = screenDpiPercent;
    }

    public long getLastModifyTime() {
        return LastModifyTime;
    }

    public void setLastModifyTime(long lastModifyTime) {
        LastModifyTime = lastModifyTime;
    }

    /**
     * Never returns null. A missing company is replaced by a fresh default CompanyT that stays in
     * the field, so later calls return that same placeholder.
     */
    public CompanyT getCompanyConfig() {
        if (companyConfig == null) {
            companyConfig = new CompanyT();
            LogUtils.Solterel("该用户没有 默认公司");
        }
        return companyConfig;
    }

    public void setCompanyConfig(CompanyT companyConfig) {
        //获取当前登录的url
        String curBaseURL = AppConstants.getLoginBaseURL();
        //判断是否是私有
        boolean isNeedReplaceURL = false;
        // The address rewrite below applies only when the current login base URL contains the
        // fixed host and port checked here.
        if (curBaseURL.contains("203.0.113.21:9098")) {
            isNeedReplaceURL = true;//是私有，用当前登录的IP地址替换默认地址
        }
        // The parameter shadows the field here. A null company or CompanyID 0 clears both the
        // company and the per-company user record.
        if (companyConfig == null || companyConfig.CompanyID == 0) {
            this.companyConfig = null;
            setCompanyUserConfig(null);
        } else {
            // Changes the passed object: a ServerName containing the default cloud host is
            // replaced in full by the login base URL.
            if (isNeedReplaceURL && companyConfig.ServerName.contains("cloud1.example")) {
                //个人服务器地址是默认公有云地址，替换之
                companyConfig.ServerName = curBaseURL;
            }
            // Only the scheme-and-host prefix is swapped, so any path after it is kept. A value
            // that contains the host without that exact prefix stays as it is.
            if (isNeedReplaceURL && companyConfig.DownLoadServer.contains("download1.example")) {
                //个人下载服务器地址是默认公有云地址，替换之
                companyConfig.DownLoadServer = companyConfig.DownLoadServer.replace("https://download1.example", "http://203.0.113.21:9095");
            }
            if (isNeedReplaceURL && companyConfig.UpLoadServer.contains("upload1.example")) {
                //个人上传服务器地址是默认公有云地址，替换之
                companyConfig.UpLoadServer = companyConfig.UpLoadServer.replace("https://upload1.example", "http://203.0.113.21:9096");
            }
            // The field is set before the user lookup. The lookup uses the current UserSign, so
            // UserSign must be set first, or a sign of 0 is queried.
            this.companyConfig = companyConfig;
            //保存公司的id
            PreferencesUtils.put("key_last_company_id", companyConfig.CompanyID);
            //在缓存中查找当前的用户信息
            UserT companyUser = DbUtils.query_User_By_CompanyID_UserSign(companyConfig.CompanyID, UserSign);
            setCompanyUserConfig(companyUser);
        }
        LogUtils.Solterel("用户的当前使用公司:\n", this.companyConfig);
    }

    /**
     * Never returns null. A missing record is replaced by a fresh UserT that stays in the field.
     */
    public UserT getCompanyUserConfig() {
        if (companyUserConfig == null) {
            companyUserConfig = new UserT();
            LogUtils.Solterel("该用户没有 默认公司下的自己信息");
        }
        return companyUserConfig;
    }

    /**
     * Accepts null, in which case getCompanyUserConfig later creates a placeholder.
     */
    public void setCompanyUserConfig(UserT companyUserConfig) {
        this.companyUserConfig = companyUserConfig;
        LogUtils.Solterel("用户在当前使用公司中的个人信息:\n", this.companyUserConfig);
    }

    /**
     * Returns an empty UserPath with UserSign 0 when none was built; only setUserPath(Activity)
     * creates the folders.
     */
    public UserPath getUserPath() {
        if (userPath == null) {
            userPath = new UserPath();
        }
        return userPath;
    }

    /**
     * Private and empty, so a UserPath is built only from the current UserSign.
     */
    @Deprecated
    private void setUserPath(UserPath userPath) {
    }

    /**
     * Builds a new UserPath for the current UserSign and creates its folders on disk; call it
     * after UserSign is set.
     */
    public void setUserPath(Activity activity) {
        userPath = new UserPath(UserSign, activity);
    }

    public boolean isShowPersonal() {
        return isShowPersonal;
    }

    /**
     * Saves with an empty message, unlike the other saving setters.
     */
    public void setShowPersonal(Context context, boolean showPersonal) {
        isShowPersonal = showPersonal;
        LoginUtils.saveLastUserInfo(context, "");
    }

    /**
     * 手动将一些登陆成功后的信息置空
     */
    public void setNull(Activity activity, String msg) {
        //置空用户下所有信息
        setUserConfigClear();
        //刷新保存
        LoginUtils.saveLastUserInfo(activity, "setNull() " + msg);
    }

    /**
     * Clears identity, login and company fields on the instance. Session key, secret code, server
     * addresses, device data and the prompted-company list are kept, and nothing is saved here.
     */
    public static void setUserConfigClear() {
        if (getUserInstance() != null) {
            getUserInstance().UserSign = 0L;
            getUserInstance().MobilePhone = null;
            getUserInstance().Password = null;
            getUserInstance().UserName = null;
            getUserInstance().countryCode = null;
            getUserInstance().isAutoLogin = false;

            getUserInstance().companyConfig = null;
            getUserInstance().companyUserConfig = null;
            // Drops only the reference; the user's folders stay on disk unless
            // UserPath.clearUserPathCache runs.
            getUserInstance().userPath = null;
        }
    }

    /**
     * Returns the field without loading preferences, so clearing before any getInstance call does
     * nothing.
     */
    @Deprecated
    private static UserConfig getUserInstance() {
        return userInstance;
    }

    /**
     * Replaces the instance without saving. Passing null makes the next getInstance reload from
     * preferences.
     */
    public static void setUserInstance(UserConfig userInstance) {
        UserConfig.userInstance = userInstance;
    }
}
