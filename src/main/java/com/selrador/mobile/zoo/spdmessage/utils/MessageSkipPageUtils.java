/*
 * Starts the screens that chat actions lead to: web pages, member selection for adding to a group,
 * forwarding a message, picking a file, and choosing or showing a location. Member selection and
 * forwarding fill a CommonSelectResult with allowed sources and filters, then pass it with a
 * request code to SelectUserControl. For group conversations, a positive company id marks a
 * company group (type 0) and any other value type 1; this decides which selection options are
 * offered. The other methods build an Intent or call StartUtils directly.
 */
package com.selrador.mobile.zoo.spdmessage.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.admin.control.SelectUserControl;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.entity.GuideBean;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.ApplicationUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.spdmessage.activity.MesageSelectFileActivity;
import com.selrador.mobile.zoo.spdmessage.activity.MesageWebSkipViewActivity;
import com.tencent.imsdk.TIMConversationType;

import java.util.ArrayList;
import java.util.List;

public class MessageSkipPageUtils {

    //所有跳转的活动，如果有其他的数据传输传输bundle
    public static void SkipActivity(Context mContext, Class<?> mClass, Bundle bundle) {
        // No FLAG_ACTIVITY_NEW_TASK is set here, so mContext should be an Activity. Starting from
        // the application context without that flag throws on Android. The bundle is optional.
        Intent intent = new Intent(mContext, mClass);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        mContext.startActivity(intent);
    }

    //跳转web
    public static void geToWebViewActivity2(Activity mContext,String url) {
        Intent intent = new Intent(mContext, MesageWebSkipViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("web_url", url);
        // The URL also serves as the page title.
        intent.putExtra("web_title", url);
        mContext.startActivity(intent);
    }

    public static void AddTribeMember(Context context, int groupType, ArrayList<Long> UserSignList,
                                      List<UserT> mUsersBeenforAdd, String mTribeId, int companyId, int code) {//companyId是群所在的公司id

        //添加成员时选择群类型 gc node
        CommonSelectResult result = null;

        // Group type 1 lets the user pick from common contacts and colleagues across all companies
        // (company id 0). Any other type is treated as a company group and is limited to
        // colleagues of companyId.
        if (groupType == 1) {
            result = new CommonSelectResult(0,
                    false,
                    new String[]{"SELECT_COMMON", "SELECT_COLLEAGUE"},
                    new String[]{"ALL_COMPANY", "MY_DEPT"},
                    new String[]{"FRIEND", "COMPANY", "COMMON"});
        } else {

            CompanyT companyt = DbUtils.query_Company_By_CompanyID(companyId);
            // When the company is not in the local database, the user gets a toast and no
            // selection screen opens.
            if (companyt == null) {
                ToastUtils.showToast(context,
                        context.getString(R.string.chat_group_not_in_this_company));
                return;
            }
            result = new CommonSelectResult(companyId, false,
                    new String[][]{{"SELECT_COLLEAGUE"}});//公司群只能选择同事
        }
        // Existing members are passed as filterUsers and isFilterMe is set, so neither they nor
        // the current user can be picked again. groupID tells the selector which group the picks
        // are added to.
        result.filterUsers = mUsersBeenforAdd;
        result.isAddGroup = true;
        result.groupID = mTribeId;
        result.isFilterMe = true;
        LogUtils.I("dev", "companyId : " + companyId + "  mTribeId : " + mTribeId);
        // UserSignList is only logged, but it must not be null, because toString is called on it.
        LogUtils.I("dev", "UserSignList : " + UserSignList.toString());
        SelectUserControl.getInstance().startActivity(context, null, result, code);
    }

    public static void forwardMessageActivity(Context context, TIMConversationType type, int companyId, String mCurrentImUserId) {
        // Single chats always use type 1 and pass the partner id as mId. Group chats pass the
        // group id as mgroupId with type 0 for a company group (companyId > 0) and 1 otherwise.
        // Both use request code 700, and other conversation types do nothing.
        int userType = companyId > 0 ? 0 : 1;
        if (TIMConversationType.C2C == type) { //转发到个人
            timForwardMessage(context,type, 1, mCurrentImUserId,"", 0, 700);
        } else if (TIMConversationType.Group == type) {//转发到群组
            timForwardMessage(context,type, userType, "", mCurrentImUserId, companyId, 700);
        }
    }

    //转发消息 type TIM_GROUP , TIM_C2C
    private static void timForwardMessage(Context context,TIMConversationType type, int GroupType, String mId,String mgroupId, int companyID,int forwardCode) {
        CommonSelectResult result = null;
        // Type 1 starts from company 0. Type 0 is bound to companyID. In both cases the
        // ApplicationUtils.isICApp variant leaves out the group option ("GROUP" or
        // "SELECT_GROUP"), so that app cannot forward to groups.
        if (GroupType == 1) {
            if(ApplicationUtils.isICApp(context)){
                result = new CommonSelectResult(0,
                        true,
                        new String[]{"SELECT_COMMON", "SELECT_COLLEAGUE"},
                        new String[]{"ALL_COMPANY", "MY_DEPT"},
                        new String[]{"FRIEND", "COMPANY", "COMMON"});
            }else{
                result = new CommonSelectResult(0,
                        true,
                        new String[]{"SELECT_COMMON", "SELECT_COLLEAGUE"},
                        new String[]{"ALL_COMPANY", "MY_DEPT"},
                        new String[]{"FRIEND", "GROUP", "COMPANY", "COMMON"});
            }

        } else  {
            if(ApplicationUtils.isICApp(context)){
                result = new CommonSelectResult(companyID,
                        true,
                        new String[]{"SELECT_COMMON", "SELECT_COLLEAGUE"},
                        new String[]{"ALL_COMPANY", "MY_DEPT"});
            }else{
                result = new CommonSelectResult(companyID,
                        true,
                        new String[]{"SELECT_COMMON", "SELECT_COLLEAGUE", "SELECT_GROUP"},
                        new String[]{"ALL_COMPANY", "MY_DEPT"});
            }
        }
        result.isTransmit = true;

        if (TIMConversationType.C2C == type) {
            result.filterUsers =new ArrayList<UserT>();
            UserT user = new UserT();
            // In a single chat the current partner is filtered out of the picks. mId must parse as
            // a long, so an empty or non-numeric id throws NumberFormatException.
            user.setUserSign(Long.valueOf(mId));
            result.filterUsers.add(user);
        } else {
            result.groupID = mgroupId;
        }

        result.isFilterMe = true;

        SelectUserControl.getInstance().startActivity(context, null, result, forwardCode);
    }


    public static void timStartSelectFileListActivity(Activity activity,TIMConversationType type, int CompanyId, String identify) {

        // These -1 defaults and the empty id remain when the type is neither Group nor C2C. A
        // single chat keeps -1 for company and group type and only sets the user id.
        int companyID = -1;
        int groupType = -1;
        String mCurrentUserID = "";

        if (type == TIMConversationType.Group) {
            mCurrentUserID = identify;
            // A positive CompanyId marks a company group (type 0). Zero or a negative value gives
            // type 1.
            groupType = CompanyId > 0 ? 0 : 1;
            companyID = CompanyId;
        }

        if (type == TIMConversationType.C2C) {
            mCurrentUserID = identify;
        }
        Intent mFileIntent = new Intent(activity, MesageSelectFileActivity.class);
        mFileIntent.putExtra("company_Id", companyID);
        mFileIntent.putExtra("Tribe_type", groupType);
        mFileIntent.putExtra("usersgin", mCurrentUserID);
        mFileIntent.putExtra("entrySecletType",  1001);

        mFileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        activity.startActivity(mFileIntent);
    }

    public static void timGoLocationActivity(Activity activity) {
        long eventTagChouseLocation = DateFormatUtils.getTimeStamp();
        StartUtils.GoMapChooseLocation(activity, eventTagChouseLocation, activity.getString(R.string.location_chouse_location), true, false, true, false, true);
    }

    public static void timshowLocationActivity(Activity activity,String desc,double Lat,double Lng) {

        // The screen title is taken from the application-level context, not the activity, while
        // the activity launches the screen.
        StartUtils.GoShowLocation(activity, SpdApplication.mContext.getString(R.string.im_message_location_info), new GuideBean(Lat, Lng, desc));
    }


}
