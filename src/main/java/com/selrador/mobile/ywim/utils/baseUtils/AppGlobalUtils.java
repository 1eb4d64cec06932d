/*
 * Static helpers for app-wide concerns: checking whether this app's package owns a running task,
 * building a launch intent for a package, reading and writing the IM app key and IM user id as
 * IniFile string entries, building a user avatar URL, and logging a list of T_OMSG entries. Each
 * save commits its entry at once and logs it, and each read supplies a default when nothing is
 * stored. The static methods share no state; the cached instance from getInstance is not used by
 * any of them.
 */
package com.selrador.mobile.ywim.utils.baseUtils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.selrador.mobile.data.Configuration;
import com.selrador.mobile.db.table.T_OMSG;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.data.IniFile;
import com.selrador.mobile.utiltools.baseutils.LogUtils;

import java.util.List;

public class AppGlobalUtils {
    private static final String TAG = "paddy";

    static AppGlobalUtils temp;
    /**
     * Returns the cached instance and creates it on the first call; the context argument is not
     * used.
     */
    public static AppGlobalUtils getInstance(Context context) {

        return temp != null ? temp : (temp = new AppGlobalUtils());
    }

    /**
     * app是否在前台运行
     */
    public static boolean appIsRunning(Context context) {
        // Scans up to 100 running tasks and stops at the first one whose top and base activities
        // both belong to this app's package; if none match, the result stays false.
        boolean isAppRunning = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getPackageName().equals(context.getPackageName()) && info.baseActivity.getPackageName().equals(context.getPackageName())) {
                isAppRunning = true;
                break;
            }
        }
        return isAppRunning;
    }

    public static Intent getStartAPPIntent(Context context, String appPackgetName){
        try{
            // Returns null when the lookup throws; a package with no launchable activity may also
            // give null, so callers must check.
            return context.getPackageManager()
                    .getLaunchIntentForPackage(appPackgetName);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取本地保存的IM appkey
     */
    private static final String IM_APPKEY_SAVE_TAG = "im_appkey_save_tag";
    public static String getIM_APPKEY(){
        // When no key has been saved yet, the fixed default string is returned instead.
        String im_appkey = IniFile.getString(IM_APPKEY_SAVE_TAG, "YOUR_IM_APPKEY");
        LogUtils.I(TAG, "paddygetIM_APPKEY()=" + im_appkey);
        return im_appkey;
    }

    /**
     * 获取本地保存的IM用户id
     */
    private static final String IM_USER_ID_SAVE_TAG = "im_user_id_save_tag";
    public static String getImUserIdFromLocal(){
        // Returns an empty string when no user id has been saved.
        String im_user_id = IniFile.getString(IM_USER_ID_SAVE_TAG, "");
        LogUtils.I(TAG, "paddygetImUserIdFromLocal=" + im_user_id);
        return im_user_id;
    }

    /**
     * 保存IM appkey
     */
    public static void saveIM_APPKEY(String appkey){
        // The entry is committed before it is logged.
        IniFile.putString(IM_APPKEY_SAVE_TAG, appkey).commit();
        LogUtils.I(TAG, "paddygetIM_APPKEY()=" + appkey);
    }

    /**
     * 保存IM用户id
     */
    public static void saveImUserId(String user_id){
        IniFile.putString(IM_USER_ID_SAVE_TAG, user_id).commit();
        LogUtils.I(TAG, "paddysaveImUserId=" + user_id);
    }


    public static  String getUserIconUrl(int UserSign){
            Configuration c = Configuration.getConfig();
            // The token is derived from the request config and the user sign as a decimal string.
            // The URL joins server address, command path and session key with nothing between
            // them, then appends "/sign/token", so sign 42 ends in ".../42/<token>".
            String token = HttpClient.createToken(ReqParam.user_image_cfg, "" + UserSign);
        return c.serverAddress + ReqParam.user_image_cfg.cmd + c.sessionKey + "/" + UserSign + "/" + token ;
    }


    public static void printInformation(List<T_OMSG> T_OMDGInfo){
        //测试
        Log.e("roys","服务器返回个数" + T_OMDGInfo.size());
        // Logs each entry's index, count and push id, for debugging.
        for (int i=0;i < T_OMDGInfo.size();i++){
            Log.e("roy","第" + i + "组数据：count:" + T_OMDGInfo.get(i).getCount() + "  最大pushID：" + T_OMDGInfo.get(i).getPushID());
        }
    }

}
