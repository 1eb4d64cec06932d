/*
 * Static helpers for the chat screen's title bar and contact display. Names and icons are looked
 * up in the local database in three steps: the user in the current company with that sign, then
 * any user with that sign, then the current user's friend record. An unknown id or any exception
 * gives "", and the id "admin" is answered literally. Titles longer than a threshold are shortened
 * to their first five and last three characters. The right-hand button opens group details for
 * group chats and the person page otherwise. Two further methods load a contact's avatar or
 * nickname asynchronously from the IM SDK profile straight into a view.
 */
package com.selrador.mobile.zoo.im.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.frame.fragment.contact.friends.FriendInfoFragment;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.table.FriendT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.zoo.im.ui.group.SapTribeDetailActivity;
import com.selrador.mobile.zoo.im.ui.widget.CircleImageView;
import com.selrador.mobile.zoo.spdmessage.utils.MessageSkipPageUtils;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Static, stateless helpers; every lookup reads from the local database or the IM SDK's friendship
 * manager.
 */
public class SapChattingUITool {


    /**
     * 获取聊天的title
     */
    public static String getChattingTitle(String identify) {
        // A missing local name becomes "" so the length check below cannot fail on null.
        String title = getTitleFromLocal(identify);
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        // Titles over 12 characters keep the first 5 and the last 3 characters around "...". For
        // example, "ABCDEFGHIJKLMN" (14 characters) becomes "ABCDE...LMN", which is always 11
        // characters.
        if (title.length() > 12) {
            title = title.substring(0, 5) + "..." + title.subSequence(title.length() - 3, title.length());
        }
        return title;
    }

    /**
     * Same shortening as the single-argument version, with a member count appended only when it is
     * positive. For example, "Team" and 5 give "Team(5)", and a count of 0 leaves "Team".
     */
    public static String getChattingTitle(String title, long count) {
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        if (title.length() > 12) {
            title = title.substring(0, 5) + "..." + title.subSequence(title.length() - 3, title.length());
        }
        if (count > 0) {
            title = title + "(" + count + ")";
        }
        return title;
    }

    /**
     * Uses a threshold of 10 instead of 12. An 11-character "ABCDEFGHIJK" becomes "ABCDE...IJK",
     * which is also 11 characters. Null gives "".
     */
    public static String cutOutTitleString(String title) {
        if (title != null) {
            int length = title.length();
            if (length > 10) {
                title = title.substring(0, 5) + "..." + title.subSequence(length - 3, length);
            }
        } else {
            title = "";
        }
        return title;
    }

    /**
     * Group conversations get the group icon and open tribe details; every other conversation type
     * gets the contacts icon and opens the person page.
     */
    public static void setRightButtonEvent(final Context context, final String identify, TIMConversationType type, ImageView btn) {
        if (type == TIMConversationType.Group) {
            btn.setImageResource(R.mipmap.im_group_heads);
            tribeDetailsEvent(context, identify, btn);
        } else {
            btn.setImageResource(R.mipmap.im_chatactivity_contacts);
            personalInformationEvent(context, identify, btn);
        }
    }

    private static void tribeDetailsEvent(final Context context, final String identify, ImageView btn) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The id is passed as a string under "TribeId".
                bundle.putString("TribeId", "" + identify);
                MessageSkipPageUtils.SkipActivity(context, SapTribeDetailActivity.class, bundle);
            }
        });
    }

    private static void personalInformationEvent(final Context context, final String identify, ImageView btn) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoDetailPerson(context, identify);
            }
        });
    }

    public static void gotoDetailPerson(Context context, String identify) {
        Bundle bundle = new Bundle();
        // The id must be numeric: Long.valueOf throws NumberFormatException otherwise, and nothing
        // here catches it.
        bundle.putLong("bundle_user_sign", Long.valueOf(identify));
        bundle.putInt(FriendInfoFragment.TYPE, FriendInfoFragment.USER_TYPE);
        // The person page is opened through StartUtils with the page code 671, passing the user
        // sign and the user type.
        StartUtils.Go(context, bundle, 671);
    }

    private static String getTitleFromLocal(String identify) {
        String userName = "";
        if (identify.equals("admin")) {
            userName = "admin";
        } else {
            try {
                // Parsing happens inside the try, so a non-numeric id lands in the catch and gives
                // "".
                UserT queryUser = DbUtils.query_User_By_CompanyID_UserSign(UserConfig.getInstance().getCompanyConfig().CompanyID, Long.valueOf(identify));
                if (queryUser != null) {
                    userName = queryUser.getUserName();
                } else {
                    List<UserT> userTs = DbUtils.query_User_By_UserSign(Long.valueOf(identify));
                    if (userTs != null && userTs.size() > 0)
                        queryUser = userTs.get(0);
                    if (queryUser == null) {
                        FriendT friendT = DbUtils.query_Friend_By_UserSign(UserConfig.getInstance().getUserSign(), Long.valueOf(identify));
                        if (friendT != null) {
                            // The friend record is converted to a UserT so its name is read the
                            // same way as for a stored user, and it is returned directly.
                            UserT userT = new UserT().convertByFriend(friendT);
                            if (userT != null)
                                return userT.getUserName();
                        }
                        userName = "";
                    } else {
                        userName = queryUser.getUserName();
                    }
                }

            } catch (Exception e) {
                LogUtils.I("roy", "出现异常，用户名字" + identify);
                userName = "";
            }
        }
        return userName;
    }

    /**
     * Follows the same three-step lookup as getTitleFromLocal but returns the icon URL. The
     * literal "admin" is returned for the admin id, and "" is returned on a miss or an exception.
     */
    public static String getIconUrlFromLocal(String identify) {
        String iconUrl = "";
        if (identify.equals("admin")) {
            iconUrl = "admin";
        } else {
            try {
                UserT queryUser = DbUtils.query_User_By_CompanyID_UserSign(UserConfig.getInstance().getCompanyConfig().CompanyID,Integer.valueOf(identify));
                if (queryUser != null) {
                    iconUrl = queryUser.getIconUrl();
                } else {
                    List<UserT> userTs = DbUtils.query_User_By_UserSign(Long.valueOf(identify));
                    if (userTs != null && userTs.size() > 0)
                        queryUser = userTs.get(0);
                    if (queryUser == null) {
                        FriendT friendT = DbUtils.query_Friend_By_UserSign(UserConfig.getInstance().getUserSign(),Long.valueOf(identify));
                        if (friendT != null) {
                            UserT userT = new UserT().convertByFriend(friendT);
                            if (userT != null)
                                return userT.getIconUrl();
                        }
                        iconUrl = "";
                    } else {
                        iconUrl = queryUser.getIconUrl();
                    }
                }

            } catch (Exception e) {
                iconUrl = "";
            }
        }
        return iconUrl;
    }

    /**
     * The return value is always "". The avatar arrives later: the profile request and the Glide
     * load complete asynchronously and draw into imageView. SDK errors and exceptions leave the
     * view unchanged.
     */
    public static String getContactUrlIcon(final CircleImageView imageView, final String identify) {
        try {
            List<String> list = new ArrayList<>();
            list.add(identify);
            TIMFriendshipManager.getInstance().getUsersProfile(list, new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                    for (TIMUserProfile res : timUserProfiles) {
                        // Loads the face URL as a bitmap, showing the default user icon if the
                        // load fails, and center-crops it. The bitmap is then wrapped in a
                        // circular RoundedBitmapDrawable before it is shown.
                        Glide.with(SpdApplication.mContext).load(res.getFaceUrl()).asBitmap().error(R.mipmap.user_default_icon).centerCrop().into(new BitmapImageViewTarget(imageView) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(SpdApplication.mContext.getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                imageView.setImageDrawable(circularBitmapDrawable);
                            }
                        });
                    }
                }

                @Override
                public void onError(int code, String desc) {

                }
            });
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Like getContactUrlIcon, this always returns "" and sets the nickname asynchronously. If
     * several profiles come back, the last one in the list sets the text.
     */
    public static String getContactName(final TextView textView, final String identify) {
        try {
            List<String> list = new ArrayList<>();
            list.add(identify);
            TIMFriendshipManager.getInstance().getUsersProfile(list, new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                    for (TIMUserProfile res : timUserProfiles) {
                        textView.setText(res.getNickName());
                    }

                }

                @Override
                public void onError(int code, String desc) {

                }
            });
        } catch (Exception e) {
        }
        return "";
    }
}
