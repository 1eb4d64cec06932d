/*
 * Builds Intents that open the single chat, group chat, web, location, file list, group detail,
 * member detail, image preview and member list screens, with each static method putting the target
 * screen's extras under fixed keys. Methods that take a Fragment use its host activity as the
 * context, so the fragment must be attached when they run. The int overload of
 * goToChattingActivity finds the user in the local user table and then calls the String overload.
 * getTribeMembersActivityIntent only builds its Intent and leaves starting it to the caller.
 */
package com.selrador.mobile.ywim.utils.ImUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.conversation.YWConversation;
import com.selrador.mobile.activity.SelectFileListActivity;
import com.selrador.mobile.activity.infor.PersonalInformationDetailsActivity;
import com.selrador.mobile.activity.location.TrackActivity;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.imageframe.ViewPagerActivity;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.ywim.activity.ChattingActivity;
import com.selrador.mobile.frame.activity.WebActivity;
import com.selrador.mobile.ywim.activity.TribeChattingActivity;
import com.selrador.mobile.ywim.activity.TribeDetailsActivity;
import com.selrador.mobile.ywim.activity.TribeMembersActivity;

import java.util.ArrayList;

/**
 * 功能：跳转工具类
 */

public class ImSkipPageUtils {

    /** 跳转到单聊的IM界面 */
    public static void goToChattingActivity(Context context, int UserSign){
        // If no local record exists for the sign, or the record has no IM id, nothing opens and
        // the call returns quietly.
        T_OUSI user = DbUserUtils.getUserByUserSign(UserSign);
        if (user != null && user.ImUserId != null) {
            goToChattingActivity(context, user.ImUserId);
        }
    }

    /** 跳转到单聊的IM界面 */
    public static void goToChattingActivity(Context context, String userId){
        Intent imIntent = new Intent(context, ChattingActivity.class);
        // NEW_TASK lets the chat open from an application or service context, not only from an
        // activity.
        imIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        imIntent.putExtra("userId", userId);
        context.startActivity(imIntent);
    }

    /** 跳转到讨论组的IM界面 */
    public static void goToTribeChattingActivity(Context context, long TribeId){
        Intent discussionGroupIntent = new Intent(context, TribeChattingActivity.class);
        discussionGroupIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The id is stored as a long extra, so the receiving screen has to read it with a long
        // getter; an int getter would return its default.
        discussionGroupIntent.putExtra("TribeId", TribeId);
        context.startActivity(discussionGroupIntent);
    }

    /** 跳转到webView界面 */
    public static void geToWebViewActivity(Fragment fragment, String url, String title){
        // The fragment must be attached, because getActivity() supplies the context for the
        // Intent.
        // The program's web page shows the page's own title.
        Intent intent = new Intent(fragment.getActivity(), WebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("bundle_common_html_url", url);
        fragment.startActivity(intent);
    }

    /** 位置*/
    /** 跳转到位置界面 */
    public static void goLocationActivity(Fragment fragment, YWConversation mYWConversation){
        Intent intent = new Intent(fragment.getActivity(), TrackActivity.class);
        intent.putExtra("TRACK_TYPE", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The screen is started from the host activity, so getActivity() must be non-null both
        // here and when the Intent is built.
        fragment.getActivity().startActivity(intent);
    }

    /** 选择文件列表界面 */
    public static void startSelectFileListActivity(Fragment fragment){
        Intent mFileIntent = new Intent(fragment.getActivity(), SelectFileListActivity.class);
        mFileIntent.putExtra("flag", 1);
        mFileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.getActivity().startActivity(mFileIntent);
    }

    //跳转讨论组详情界面
    public static void goToDiscussionGroupActivity(Fragment fragment, int DocEntry, String name){
        Bundle bundle = new Bundle();
        bundle.putInt("docEntry", DocEntry);
        bundle.putString("docName", name);
        // An empty dataSource and a queryId of 0 are always sent along with the entry and the
        // name.
        bundle.putString("dataSource","");
        bundle.putInt("queryId", 0);
        Intent intent = new Intent(fragment.getActivity(), TribeDetailsActivity.class);
        intent.putExtras(bundle);
        // The screen is started for a result from the host activity with request code 200, so the
        // reply arrives in that activity's onActivityResult rather than the fragment's.
        fragment.getActivity().startActivityForResult(intent,200);
    }

    /**
     * 查看人员详情
     */
    public static void personalInformationDetailsEvent(Context context, ArrayList<T_OUSI> groupMemberList, int position){
        Bundle bundle = new Bundle();
        // position must be a valid index into groupMemberList; an index out of range throws
        // IndexOutOfBoundsException before any screen starts.
        bundle.putInt("userSign", groupMemberList.get(position).UserSign);
        UtilTool.startActivity(context, PersonalInformationDetailsActivity.class, bundle);
    }

    /** 跳转IM模块ViewPager预览图片 */
    public static void goToImageViewPagerActivity(Context context, ArrayList<String> list){
        // Unlike the chat methods, no NEW_TASK flag is set here, so context should be an activity.
        Intent intent = new Intent(context, ViewPagerActivity.class); //显示图片
        intent.putStringArrayListExtra("listPicName", list);
        intent.putExtra("toFlag", 0);
        intent.putExtra("title", "聊天图片");
        intent.putExtra("isSelectShow",true);
        context.startActivity(intent);
    }

    /** 跳转成员界面 */
    public static Intent getTribeMembersActivityIntent(Context context, int docEntry, String TribeName, ArrayList<T_OUSI> gridviewData, boolean isCreateFromMe){
        Intent intent = new Intent(context, TribeMembersActivity.class);
        Bundle bundle = new Bundle();
        // The int docEntry is widened to a long under TRIBE_ID, so readers need a long getter.
        bundle.putLong("TRIBE_ID", docEntry);
        bundle.putString("TRIBE_NAME",TribeName);
        // The whole member list is serialized into the Bundle, so every T_OUSI element must be
        // serializable or writing the extras fails.
        bundle.putSerializable("TRIBE_DATA", gridviewData); //成员数据
        bundle.putBoolean("founder", isCreateFromMe); //判断是否为创始人
        intent.putExtras(bundle);
        // The Intent is returned unstarted, so the caller chooses how to launch it, for example
        // for a result.
        return intent;
    }
}
