/*
 * Registers the app's handlers for avatar taps and contact profiles with the IM SDK's contact
 * service, all through static state. initProfileCallback sets two things: a head-click listener
 * that opens a profile screen for other users, and a profile callback that answers each fetch from
 * a static map keyed by IM user id. On a miss, the callback builds an immediate contact from a
 * fixed customer-service entry or from the local user table and caches it. It then starts an
 * asynchronous server fetch whose result replaces the entry and tells the SDK to refresh that
 * contact. The nested UserInfo prefers a drawable id over an avatar path.
 */
package com.selrador.mobile.ywim.config;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.cloud.contact.YWProfileInfo;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.util.YWLog;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactHeadClickListener;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.contact.IYWCrossContactProfileCallback;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.selrador.mobile.R;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.ywim.utils.ImUtils.ImSkipIntentUtils;
import com.selrador.mobile.ywim.utils.ImUtils.ImYWLoginUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserProfileHelperConfigs {

    private static final String TAG = UserProfileHelperConfigs.class.getSimpleName();

    /**
     * When false, initProfileCallback returns before registering anything, and the SDK keeps its
     * default profile handling.
     */
    private static boolean enableUseLocalUserProfile = true;//是否自定义使用ImUserId相关的用户信息

    /**
     * Does nothing until ImYWLoginUtils holds a kit, so it must be called after that point; no
     * instance needs to be created first.
     */
    public static void initProfileCallback() {
        //默认会自动获取导入到OpenIM的帐户昵称和头像。若用户希望自定义昵称和头像，可以选择取消自动获取的任务，自定义用户的昵称和头像，并监听头像点击事件
        if (!enableUseLocalUserProfile) {// the default SDK's behavior
            return;
        }

        YWIMKit imKit = ImYWLoginUtils.getInstance().getYWIMKit();
        if(imKit==null)
            return;
        final IYWContactService contactManager = imKit.getContactService();

        //增加监听点击事件
        contactManager.setContactHeadClickListener(new IYWContactHeadClickListener() {
            // Taps on the conversation list are only logged. In a chat, taps on the signed-in
            // user's own id (exact match) and on any id starting with
            // ConstantConfig.IM_ESERICE_USERID are ignored. Other ids open whatever Intent
            // ImSkipIntentUtils builds, and a null Intent opens nothing.
            @Override
            public void onUserHeadClick(Fragment fragment, YWConversation ywConversation, String userId, String appKey, boolean isConversationListPage) {
                if (!isConversationListPage) {
                    //处理会话界面的头像点击，调起个人资料界面
                    if (!userId.equals(Company.getInstance().ImUserId)&&!userId.startsWith(ConstantConfig.IM_ESERICE_USERID)) {//自己和客服的头像不处理
                        Intent intent = ImSkipIntentUtils.getUserHeadOnClickIntent(userId);
                        if (intent != null) {
                            fragment.getActivity().startActivity(intent);
                        }
                    }
                }
                Log.e("roy","你点击了用户 "+userId+" 的头像"+Company.getInstance().ImUserId);
            }

            // Group and custom header taps are not handled.
            @Override
            public void onTribeHeadClick(Fragment fragment, YWConversation ywConversation, long tribeId) {

            }

            @Override
            public void onCustomHeadClick(Fragment fragment, YWConversation ywConversation) {

            }
        });

        //设置用户相关信息的回调
        contactManager.setCrossContactProfileCallback(new IYWCrossContactProfileCallback() {
            // No profile-screen Intent is supplied, and updateContactInfo ignores the contact it
            // gets, so data flows only through onFetchContactInfo.
            @Override
            public Intent onShowProfileActivity(String userId, String appKey) {
                return null;
            }

            @Override
            public void updateContactInfo(Contact contact) {

            }

            // isNeedSpecialHandleAccount returns true for every id, so every fetch uses the map,
            // and every branch leaves contact non-null on return.
            @Override
            public IYWContact onFetchContactInfo(final String userId, final String appKey) {
                IYWContact contact = null;
                if (isNeedSpecialHandleAccount(userId, appKey)) {
                    // A hit returns the cached contact and starts no server fetch.
                    contact = mUserInfo.get(userId);
                    if (contact != null) {
                        YWLog.d(TAG + "@profile", "onFetchContactInfo Hit! " + contact.toString());
                    } else {
                        //先使用账户作为昵称上去,同时启动异步获取昵称和头像任务，获取完毕后会更新用户信息
                        contact = new UserInfo(userId, null, userId, appKey);
                        // Ids with the customer-service prefix always get the fixed nickname and
                        // the icon_spd3 drawable; the user table is not read for them.
                        if (userId.startsWith(ConstantConfig.IM_ESERICE_USERID)) {
                            contact = new UserInfo("100%目标客服", R.drawable.icon_spd3,  userId, appKey);
                        } else {
                            T_OUSI t_ousi = DbUserUtils.getUserByImID(userId);
                            // A row with a non-empty IconUrl gives a path-based contact, and a row
                            // without one gives the default drawable. With no row, the placeholder
                            // is kept. Example: id "u9" with no row shows the name "u9", and
                            // getAvatarPath returns null.
                            if (t_ousi != null) {
                                if(t_ousi.IconUrl!=null&&!t_ousi.IconUrl.equals(""))
                                    contact = new UserInfo(t_ousi.UserName, t_ousi.IconUrl, userId, appKey);
                                else
                                    contact = new UserInfo(t_ousi.UserName,R.drawable.default_avatar,userId,appKey);
                                LogUtils.E("roy",""+t_ousi.UserName);
                            }
                        }
                        // The local contact is cached and returned before the server answers; a
                        // successful server result replaces it later.
                        mUserInfo.put(userId, contact);

                        List<String> uids = new ArrayList<String>();
                        uids.add(userId);
                        YWLog.d(TAG + "@profile", "onFetchContactInfo Not-Hit! " + "fetchUserProfile " + userId);
                        //查询用户昵称和头像
                        contactManager.fetchUserProfile(uids, appKey, new IWxCallback() {
                            @Override
                            public void onSuccess(Object... result) {
                                // result[0] is cast to a list of YWProfileInfo; an empty list
                                // leaves the locally built entry in place.
                                if (result != null && result.length > 0) {
                                    List<YWProfileInfo> infos = (List<YWProfileInfo>) result[0];
                                    if (infos.size() > 0) {
                                        // Customer-service ids keep their fixed entry, and no
                                        // refresh notice is sent for them.
                                        if (userId.startsWith(ConstantConfig.IM_ESERICE_USERID))return ;//客服不更新
                                        YWProfileInfo profileInfo = infos.get(0);
                                        // The server nick and icon come without a drawable id, so
                                        // getAvatarPath returns the icon path as given.
                                        IYWContact contact = new UserInfo(profileInfo.nick, profileInfo.icon, userId, appKey);
                                        mUserInfo.remove(userId);
                                        // The new entry is keyed by the id in the server profile
                                        // rather than the requested id, and the refresh notice
                                        // uses that same id.
                                        mUserInfo.put(profileInfo.userId, contact);
                                        YWLog.d(TAG + "@profile", "fetchUserProfile notifyContactProfileUpdate! " + contact.toString());
                                        //通知SDK端
                                        contactManager.notifyContactProfileUpdate(contact.getUserId(), appKey);
                                    }
                                }
                            }

                            @Override
                            public void onError(int code, String info) {
                                // Dropping the entry makes the next fetch for this id a miss
                                // again, which rebuilds the local contact and retries the server
                                // call.
                                mUserInfo.remove(userId);
                            }

                            @Override
                            public void onProgress(int progress) {

                            }
                        });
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
     * Contact value handed to the SDK; the constructors differ only in whether a drawable id, a
     * path, or both are set.
     */
    private static class UserInfo implements IYWContact {
        private String mUserNick;
        private String mAvatarPath;
        private String mUserId;
        private String mAppKey;
        /**
         * Zero means no drawable; any non-zero value hides mAvatarPath in getAvatarPath.
         */
        private int mLocalResId;

        public UserInfo(String nick, String avatar, String userId, String appKey) {
            mUserNick = nick;
            mAvatarPath = avatar;
            mUserId = userId;
            mAppKey = appKey;
        }
        public UserInfo(String nick, String avatar, int localResId, String userId, String appKey) {
            mUserNick = nick;
            mAvatarPath = avatar;
            mLocalResId = localResId;
            mUserId = userId;
            mAppKey = appKey;
        }

        public UserInfo(String nick, int resId, String userId, String appKey) {
            this.mUserNick = nick;
            this.mLocalResId = resId;
            mUserId = userId;
            mAppKey = appKey;
        }

        @Override
        public String getAppKey() {
            return mAppKey;
        }

        @Override
        public String getAvatarPath() {
                // A set drawable id wins and is returned as its decimal text; otherwise the path
                // is returned as stored, which can be null. Example: the customer-service contact
                // returns the text of the icon_spd3 id.
                return mLocalResId!=0? ""+mLocalResId:mAvatarPath;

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
     * Static cache shared by all fetches and keyed by IM user id; onError removes entries, and a
     * server success replaces and re-keys them.
     */
    private static Map<String, IYWContact> mUserInfo = new HashMap<String, IYWContact>();
}
