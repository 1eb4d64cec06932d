/*
 * Plugs a custom contact-profile provider into the IM SDK's contact service so that nicknames and
 * avatars come from the app's local user table instead of the SDK's own lookup. A lazily created
 * singleton registers two callbacks in initProfileCallback. The profile callback answers each
 * fetch from a static map keyed by IM user id, fills a miss from DbUserUtils, and then tells the
 * SDK to refresh that contact. The nested UserInfo carries the resolved name and avatar, and its
 * getAvatarPath resolves the picture again on each call: first the signed-in user's own image,
 * then a stored path or the database icon, then a drawable id.
 */
package com.selrador.mobile.ywim.config;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.util.YWLog;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactHeadClickCallback;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.contact.IYWCrossContactProfileCallback;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.selrador.mobile.R;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.ywim.utils.ImUtils.ImYWLoginUtils;
import com.selrador.mobile.ywim.utils.baseUtils.AppGlobalUtils;

import java.util.HashMap;
import java.util.Map;

public class UserProfileHelperConfig {

    private static final String TAG = "UserProfileHelper";

    /**
     * When false, initProfileCallback returns before registering anything, and the SDK keeps its
     * built-in profile lookup.
     */
    private static boolean enableUseLocalUserProfile = true;//是否自定义使用ImUserId相关的用户信息

    private static UserProfileHelperConfig mUserProfileHelperConfig;

    private UserProfileHelperConfig(){

    }

    /**
     * The context argument is not used; the instance is created on the first call and the same one
     * is returned on later calls.
     */
    public static UserProfileHelperConfig getInstance(Context context) {
        if (mUserProfileHelperConfig == null) {
            synchronized (UserProfileHelperConfig.class) {
                if (mUserProfileHelperConfig == null)
                    mUserProfileHelperConfig = new UserProfileHelperConfig();
            }
        }
        return mUserProfileHelperConfig;
    }

    /**
     * Must run after ImYWLoginUtils holds a kit, because a null kit makes this method return with
     * nothing registered; calling it again sets both callbacks again on the current contact
     * service.
     */
    public void initProfileCallback() {
        //默认会自动获取导入到OpenIM的帐户昵称和头像。若用户希望自定义昵称和头像，可以选择取消自动获取的任务，自定义用户的昵称和头像，并监听头像点击事件
        if (!enableUseLocalUserProfile) {// the default SDK's behavior
            Log.e("roy", "目前SDK会自动获取导入到OpenIM的帐户昵称和头像");
            return;
        }

        YWIMKit imKit = ImYWLoginUtils.getInstance().getYWIMKit();
        if(imKit==null){
            Log.e("roy", "imKit==null");
            return;
        }
        final IYWContactService contactManager = imKit.getContactService();

        Log.e("roy", "---initProfileCallback");

        //增加监听点击事件
        contactManager.setContactHeadClickCallback(new IYWContactHeadClickCallback() {
            // Both head-click hooks return null, so this callback supplies no Intent for showing a
            // profile or for handling a head tap.
            @Override
            public Intent onShowProfileActivity(String userId, String appKey) {
                return null;
            }

            @Override
            public Intent onDisposeProfileHeadClick(Context context, String userId, String appKey) {
                return null;
            }
        });


        //设置用户相关信息的回调
        contactManager.setCrossContactProfileCallback(new IYWCrossContactProfileCallback() {
            // No profile-screen Intent is supplied, and updateContactInfo ignores the contact it
            // gets, so data reaches the SDK only through onFetchContactInfo.
            @Override
            public Intent onShowProfileActivity(String userId, String appKey) {
                return null;
            }

            @Override
            public void updateContactInfo(Contact contact) {

            }

            // isNeedSpecialHandleAccount returns true for every id, so every fetch goes through
            // the map and the method never returns null.
            @Override
            public IYWContact onFetchContactInfo(final String userId, final String appKey) {
                IYWContact contact = null;
                if (isNeedSpecialHandleAccount(userId, appKey)) {
                    contact = mUserInfoMap.get(userId);
                    // A hit returns the cached object without reading the user table again.
                    if (contact != null) {
                        Log.e("roy", "onFetchContactInfo Hit! " + contact.toString());
                    }else {
                        //先使用账户作为昵称,再从本地数据库读取昵称和头像并更新用户信息
                        Log.e("roy", "---" + userId );
                        // The id doubles as the nickname, and this placeholder is cached before
                        // the database read, so callers get it when no row exists.
                        UserInfo userInfo = new UserInfo(userId, null, userId, appKey);
                        contact = userInfo;
                        mUserInfoMap.put(userId, userInfo);
                        YWLog.d("UserProfileHelper" + "@profile", "onFetchContactInfo Not-Hit! " + "fetchUserProfile " + userId);
                        T_OUSI t_ousi = DbUserUtils.getUserByImID(userId);
                        // With no row, the placeholder gets the default drawable and is returned
                        // as is, and no update notice is sent.
                        if (t_ousi == null) {
                            userInfo.mLocalResId = R.drawable.default_avatar;
                        } else {
                            String iconUrl = t_ousi.IconUrl;
                            if (TextUtils.isEmpty(iconUrl)) {
                                // A record without a stored icon URL falls back to a URL built
                                // from its UserSign; if that is empty too, the drawable
                                // constructor below is used.
                                iconUrl = AppGlobalUtils.getUserIconUrl(t_ousi.UserSign);
                            }
                            String useerName = "";
                            if (!TextUtils.isEmpty(t_ousi.UserName)) {
                                useerName = t_ousi.UserName;
                            }
                            if (TextUtils.isEmpty(iconUrl)) {
                                // This constructor leaves the user id and app key null, so
                                // getUserId returns null and getAvatarPath skips its own-user and
                                // database checks. Example: a row with UserName "Ann" and no icon
                                // from either source yields name "Ann" and the default drawable id
                                // as text.
                                contact = new UserInfo(useerName, R.drawable.default_avatar);
                            } else {
                                contact = new UserInfo(useerName, iconUrl, userId, appKey);
                            }
                            // The placeholder is swapped for the database-backed contact before
                            // the SDK is notified, so any lookup after the notice finds the new
                            // entry.
                            mUserInfoMap.remove(userId);
                            mUserInfoMap.put(userId, contact);
                            //通知SDK端
                            contactManager.notifyContactProfileUpdate(userId, appKey);
                        }
                    }
                }
                return contact;
            }
        });
    }

    /**
     * 可以设定特殊处理的指定账号列表，比如客服等等
     */
    private static boolean isNeedSpecialHandleAccount(String userid, String appkey) {
        return true;
    }

    /**
     * Contact value handed to the SDK; only the constructors set its fields, except that
     * getAvatarPath writes mAvatarPath and mLocalResId as it resolves them.
     */
    private static class UserInfo implements IYWContact {
        private String mUserNick;
        private String mAvatarPath;
        private String mUserId;
        private String mAppKey;
        /**
         * Zero means no drawable has been chosen; getAvatarPath treats zero as absent.
         */
        private int mLocalResId;

        public UserInfo(String userNick, String avatarPath, String userId, String appKey) {
            mUserNick = userNick;
            mAvatarPath = avatarPath;
            mUserId = userId;
            mAppKey = appKey;
        }

        public UserInfo(String userNick, int resId) {
            this.mUserNick = userNick;
            this.mLocalResId = resId;
        }

        @Override
        public String getAppKey() {
            return mAppKey;
        }

        @Override
        public String getAvatarPath() {
            String uri = "";
            // For the signed-in user (ids compared ignoring case), a non-empty curUserImgUrl wins
            // and is stored in mAvatarPath, so the database is not consulted.
            if (!TextUtils.isEmpty(mUserId) && Company.getInstance().ImUserId.equalsIgnoreCase(mUserId)) {
                String userImgUrl = Company.getInstance().curUserImgUrl;
                if (!TextUtils.isEmpty(userImgUrl)) {//如果是自己,就不从数据库读取
                    mAvatarPath = userImgUrl;
                    uri = userImgUrl;
                    return uri;
                }
            }

            // Only an empty path with a known id triggers a user-table read; unlike
            // onFetchContactInfo, no UserSign fallback is tried here, and an IconUrl that is found
            // is kept for later calls.
            if (TextUtils.isEmpty(mAvatarPath) && !TextUtils.isEmpty(mUserId)) {
                T_OUSI t_ousi = DbUserUtils.getUserByImID(mUserId);
                if (t_ousi != null) {
                    if (!TextUtils.isEmpty(t_ousi.IconUrl)) {
                        mAvatarPath = t_ousi.IconUrl;
                    }
                }
            }

            // The result order is the path, then the local drawable id as decimal text, then the
            // default drawable, which is also stored so later calls return the same id. Example: a
            // placeholder for an id with no row returns the default drawable id's text.
            if (!TextUtils.isEmpty(mAvatarPath)) {
                uri = mAvatarPath;
            } else if (mLocalResId != 0) {//优先使用mAvatarPath,如果没有,使用mLocalResId
                uri = mLocalResId + "";
            } else {
                mLocalResId=R.drawable.default_avatar;
                uri = R.drawable.default_avatar+"";
            }
            return uri;
        }

        @Override
        public String getShowName() {
            return mUserNick;
        }

        @Override
        public String getUserId() {
            return mUserId;
        }

        @Override
        public String toString() {
            return "UserInfo{" +
                    "mUserNick='" + mUserNick + '\'' +
                    ", mAvatarPath='" + mAvatarPath + '\'' +
                    ", mUserId='" + mUserId + '\'' +
                    ", mAppKey='" + mAppKey + '\'' +
                    ", mLocalResId=" + mLocalResId +
                    '}';
        }
    }

    /**
     * Shared by all lookups for the life of the process and keyed by IM user id; entries are only
     * replaced, never dropped.
     */
    private static Map<String, IYWContact> mUserInfoMap = new HashMap<String, IYWContact>();
}
