/*
 * Keeps custom conversation entries in the IM SDK's conversation service in step with T_OMSG
 * records, and turns clicks and icons for those entries into screens and images. Each record is
 * stored under the key from ImParseMessageutils.getCustomMsgUniteKey, with the whole record
 * serialized by Gson as the entry's extra data, so later updates can read it back and compare push
 * IDs before writing. Records whose GroupType is 200 are never stored; the single-record path
 * posts a PayMessageMsgEvent for them instead. Click handlers dispatch on conversation type or
 * GroupType. The icon helpers map GroupType and GroupCode to drawables or match records against
 * CompanyUI_Utils order items to load server images.
 */
package com.selrador.mobile.ywim.configui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWCustomConversationUpdateModel;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.conversation.YWTribeConversationBody;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.lib.model.conversation.ConversationModel;
import com.alibaba.mobileim.lib.presenter.conversation.CustomViewConversation;
import com.google.gson.Gson;
import com.selrador.mobile.R;
import com.selrador.mobile.activity.AgendaActivity;
import com.selrador.mobile.AlertActivity;
import com.selrador.mobile.activity.CommentDetailActivity;
import com.selrador.mobile.activity.email.EmailActivity;
import com.selrador.mobile.bean.uisetting.OrderItem;
import com.selrador.mobile.db.table.T_OMSG;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.permission.OnSoundPermissionListener;
import com.selrador.mobile.permission.PermissionRequestActivity;
import com.selrador.mobile.utils.CompanyUI_Utils;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.data.IniFile;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.ywim.config.ConstantConfig;
import com.selrador.mobile.ywim.imEventBean.PayMessageMsgEvent;
import com.selrador.mobile.ywim.imManager.IMYMConversationsManager;
import com.selrador.mobile.ywim.utils.ImUtils.ImParseMessageutils;
import com.selrador.mobile.ywim.utils.ImUtils.ImSkipPageUtils;
import com.selrador.mobile.ywim.utils.ImUtils.ImYWLoginUtils;

import de.greenrobot.event.EventBus;

import java.util.Iterator;
import java.util.List;

/**
 * spd自定义的会话，更新方法；
 */

public class ConversationListUITool {


    /**
     * 处理自定义spd会话，和聊到会话
     */
    public static void updateOrCreateConversationYW(T_OMSG OmsgInfo) {
        // GroupType 200 records bypass the conversation service entirely; only the B field travels
        // on the event.
        if (OmsgInfo.GroupType != 200) {
            String key = ImParseMessageutils.getCustomMsgUniteKey(OmsgInfo);
            // The true flag means an older-or-equal push ID is skipped, and a newer one adds this
            // record's Count to the unread count already stored.
            addCustomViewDiyConversation(key, "", true, OmsgInfo, OmsgInfo.Count);
        } else {
            //聊到的处理：发送事件
            EventBus.getDefault().post(new PayMessageMsgEvent("pay", OmsgInfo.B));
        }
    }

    /**
     * 处理自定义spd会话，GroupType为200的消息跳过
     */
    public static void updateOrCreateConversationsap(List<T_OMSG> OmsgInfo) {

        //更新会话
        if (OmsgInfo != null && OmsgInfo.size() > 0) {
            // Batch records pass false: a newer push ID replaces the stored unread count with the
            // record's Count instead of adding to it, and older or equal ones are skipped.
            for (T_OMSG t_omsg : OmsgInfo) {
                if (t_omsg.GroupType != 200) {
                    String key = ImParseMessageutils.getCustomMsgUniteKey(t_omsg);
                    addCustomViewDiyConversation(key, "", false, t_omsg, t_omsg.Count);
                }
            }
        }
    }


    /**
     * 更新自己的会话，入库用
     */
    public static void updateOrCreateConversationMyself(T_OMSG OmsgInfo) {
        // Unlike the other two entry points, there is no push ID check here, so the stored entry
        // is overwritten whatever its order; the increment of 0 leaves the unread count as it was.
        if (OmsgInfo.GroupType != 200) {
            //更新会话-----
            String key = ImParseMessageutils.getCustomMsgUniteKey(OmsgInfo);
            addCustomViewConversation(key, "", OmsgInfo, 0);
        }
    }


    /**
     * 添加一个自定义spd会话
     *
     * @param conversationID
     * @param content
     */
    private static synchronized void addCustomViewDiyConversation(final String conversationID, String content, boolean fag, T_OMSG OmsgInfo, int UnReadCount) {
        // The lock is the class object and covers only this method, so the read of the stored
        // unread count and the write of the new total are not interleaved between two callers of
        // this method.
        int count = 0;
        IYWConversationService conversationService = IMYMConversationsManager.getInstance().getIYWConversationService();
        // A null result means no entry exists yet; count stays 0 and the update call below creates
        // the entry with UnReadCount unread.
        CustomViewConversation lcvc = (CustomViewConversation) conversationService.getCustomViewConversationByConversationId(conversationID);
        if (lcvc != null) {
            ConversationModel conversationMode = lcvc.getConversationModel();
            count = conversationMode.getUnreadCount();

            // The extra data is the JSON written by this class, so it parses back into the
            // previous T_OMSG; Gson returns null for null input, which sends the flow to the
            // fallback branch.
            T_OMSG oldLocal = new Gson().fromJson(conversationMode.getExtraData(), T_OMSG.class);
            T_OMSG newOmsg = OmsgInfo;
            // Both push IDs must be present for the ordering check; if either is missing the entry
            // is rewritten by the older method without a latest time or a summed count.
            if (oldLocal != null && oldLocal.getPushID() != null && newOmsg != null && newOmsg.getPushID() != null) {
                //已有的消息不比新消息旧时，不更新
                if (fag) {
                    // Example: stored push ID 40, new 41, stored unread 2, Count 3 gives unread 5;
                    // a new push ID of 40 returns here and leaves the entry untouched.
                    if (oldLocal.getPushID() >= newOmsg.getPushID()) {
                        return;
                    }
                } else {
                    if (oldLocal.getPushID() >= newOmsg.getPushID()) {
                        return;
                    }
                    // Resetting the stored count makes the batch value authoritative: stored
                    // unread 5 with Count 3 becomes 3, not 8.
                    count = 0;
                }
            } else {
                // The return is needed so the full update below does not write the entry a second
                // time.
                addCustomViewDiyConversationOld(conversationID, content, fag, OmsgInfo, UnReadCount);
                return;
            }

        }
        YWCustomConversationUpdateModel model = new YWCustomConversationUpdateModel();
        model.setIdentity(conversationID);
        model.setContent(content);
        String OmsgInfoString = new Gson().toJson(OmsgInfo);
        model.setExtraData(OmsgInfoString);
        // count is the stored unread count, or 0 for a new entry or after a batch reset.
        model.setUnreadCount(UnReadCount+count);
        // The record's date string is converted by UTCtimeTranslateIMChat, parsed by toDate, and
        // its millisecond value becomes the entry's latest time.
        model.setLastestTime(DateFormatUtil.toDate(DateFormatUtil.UTCtimeTranslateIMChat(OmsgInfo.getDate())).getTime());//时间格式化
        conversationService.updateOrCreateCustomViewConversation(model);
    }

    /**
     * 添加一个自定义spd会话
     *
     * @param conversationID
     * @param content
     */
    private static void addCustomViewDiyConversationOld(String conversationID, String content, boolean fag, T_OMSG OmsgInfo, int UnReadCount) {
        IYWConversationService conversationService = IMYMConversationsManager.getInstance().getIYWConversationService();

        // Sets only identity, content, extra data and unread count; no latest time is given and
        // the stored unread count is not added, so UnReadCount becomes the whole count.
        YWCustomConversationUpdateModel model = new YWCustomConversationUpdateModel();
        model.setIdentity(conversationID);
        model.setContent(content);


        String OmsgInfoString = new Gson().toJson(OmsgInfo);
        model.setExtraData(OmsgInfoString);
        model.setUnreadCount(UnReadCount);
        conversationService.updateOrCreateCustomViewConversation(model);
    }


    /**
     * 添加自己的一个自定义spd会话
     *
     * @param conversationID 会话id
     * @param content        消息内容
     * @param OmsgInfo       实体数据
     * @param UnReadCount    未读的消息数量
     */
    private static void addCustomViewConversation(String conversationID, String content, T_OMSG OmsgInfo, int UnReadCount) {
        // No push ID comparison and no lock here; the stored unread count is always added to
        // UnReadCount.
        int count = 0;
        IYWConversationService conversationService = IMYMConversationsManager.getInstance().getIYWConversationService();

        // As in the synchronized path, a missing entry leaves count at 0 so the update call
        // creates it.
        CustomViewConversation lcvc = (CustomViewConversation) conversationService.getCustomViewConversationByConversationId(conversationID);
        if (lcvc != null) {
            ConversationModel conversationMode = lcvc.getConversationModel();
            count = conversationMode.getUnreadCount();
        }
        YWCustomConversationUpdateModel model = new YWCustomConversationUpdateModel();
        model.setIdentity(conversationID);
        model.setContent(content);
        String OmsgInfoString = new Gson().toJson(OmsgInfo);
        model.setExtraData(OmsgInfoString);
        model.setUnreadCount(UnReadCount + count);
        // Same date conversion as the push-ID-checked path, so entries written by either method
        // carry the same latest-time format.
        model.setLastestTime(DateFormatUtil.toDate(DateFormatUtil.UTCtimeTranslateIMChat(OmsgInfo.getDate())).getTime());//时间格式化
        conversationService.updateOrCreateCustomViewConversation(model);
    }


    //***************************会话点击***************************************

    /**
     * 会话点击
     *
     * @param fragment
     * @param conversation
     * @return
     */
    public static boolean conversationItemClick(Fragment fragment, YWConversation conversation) {

        String userId;
        long TribeUserId;

        boolean fag = true;

        // Returns true only after opening a P2P or tribe chat; any other type opens nothing and
        // returns false so the caller can handle it.
        YWConversationType type = conversation.getConversationType();
        if (type == YWConversationType.P2P) {
            //打开单聊界面的方法：
            YWP2PConversationBody body = (YWP2PConversationBody) conversation.getConversationBody();
            // The P2P body's contact user ID is the only value the chat screen needs.
            userId = body.getContact().getUserId();
            //打开单聊界面
            ImSkipPageUtils.goToChattingActivity(fragment.getActivity(), userId);
        } else if (type == YWConversationType.Tribe) {
            //打开群聊界面的方法：
            YWTribeConversationBody conversationBody = (YWTribeConversationBody) conversation.getConversationBody();
            YWTribe tribe = conversationBody.getTribe();
            // The tribe ID is a long, hence the separate variable from the P2P user ID.
            TribeUserId = tribe.getTribeId();
            //打开群聊界面
            ImSkipPageUtils.goToTribeChattingActivity(fragment.getActivity(), TribeUserId);
        } else {
            fag = false;
        }
        return fag;
    }


    /**
     *
     * 自定义spd会话 的会话点击
     *
     */
    public static boolean CustomMessageItemClick(Context mContext, T_OMSG OmsgInfo) {
        int groupType = OmsgInfo.GroupType;//分组类型
        int GroupCode = OmsgInfo.GroupCode;//分组编码

        // Each GroupType opens its own screen; a value with no case, such as 3 or 200, opens
        // nothing, yet the method still returns true.
        switch (groupType) {

            case 2://审批
                // Types 2, 6, 12, 13, 14 and 15 share this call with the same arguments, differing
                // only in the groupType passed.
                UtilTool.jumpToFragmentActivity(mContext, 1, groupType, 0);
                break;
            case 1://提醒
                UtilTool.startActivity(mContext, AlertActivity.class);
                break;
            case 6://任务
                UtilTool.jumpToFragmentActivity(mContext, 1, groupType, 0);
                break;
            case 7://邮件
                UtilTool.startActivity(mContext, EmailActivity.class);
                break;
            case 8://评论的公告
                // Types 8 and 10 open the same activity; the KEY_GROUP_TYPE extra is what tells
                // the two apart there.
                Intent intent = new Intent(mContext, CommentDetailActivity.class);
                intent.putExtra("KEY_GROUP_TYPE", groupType);
                mContext.startActivity(intent);
                break;
            case 10://需要给出评论的通知分组
                Intent i = new Intent(mContext, CommentDetailActivity.class);
                i.putExtra("KEY_GROUP_TYPE", groupType);
                mContext.startActivity(i);
                break;
            case 11://表单的聊到消息---表单都在这里
                // Type 11 is the only case that also passes GroupCode, as a string, to the
                // fragment activity.
                UtilTool.jumpToFragmentActivity(mContext, 1, groupType, 0, String.valueOf(GroupCode));
                break;
            case 12://待交
                UtilTool.jumpToFragmentActivity(mContext, 1, groupType, 0);
                break;
            case 13://周计划
                UtilTool.jumpToFragmentActivity(mContext, 1, groupType, 0);
                break;
            case 14://月计划
                UtilTool.jumpToFragmentActivity(mContext, 1, groupType, 0);
                break;
            case 15://签到
                UtilTool.jumpToFragmentActivity(mContext, 1, groupType, 0);
                break;
            case 16://行事历
                Intent in = new Intent(mContext, AgendaActivity.class);
                // Type 16 opens the agenda screen with the AGENDA extra set to 1.
                in.putExtra("AGENDA", 1);
                mContext.startActivity(in);
                break;
            case 17://待办
                // Types 17 and 18 share one helper and are told apart by the 500 and 501
                // arguments.
                UtilTool.openBacklogOrRemindActivity(mContext, 500);
                break;
            case 18://提醒数据
                UtilTool.openBacklogOrRemindActivity(mContext, 501);
                break;
            case 19://群聊
                // Type 19 opens a chat with the fixed service account from ConstantConfig, using
                // the same contact construction as OpenSapEservice but without the permission
                // step.
                EServiceContact contact = new EServiceContact(ConstantConfig.IM_ESERICE_USERID, 0);//eServiceContact 为客服人员的信息 ，调用创建方法传入eServiceContact 就可以实现跟选中的客服聊天了
                //创建聊天界面的 Activity 的Intent,之后调用startActivity就可以跟客服聊了
                Intent chattingIntent = ImYWLoginUtils.getInstance().getYWIMKit().getChattingActivityIntent(contact);
                mContext.startActivity(chattingIntent);
                break;
            default:
                break;


        }
        return true;
    }


    /**
     * 申请录音权限后，打开与客服的聊天界面
     */
    public static void OpenSapEservice(final Fragment fragment, final Context mContext){
        // Does nothing unless the fragment's host is a PermissionRequestActivity; the listener is
        // registered before the permission request so the callback is in place when the result
        // arrives.
        if (fragment.getActivity() instanceof PermissionRequestActivity) {
            ((PermissionRequestActivity) fragment.getActivity()).setOnSoundPermissionListener(new OnSoundPermissionListener(

        ) {
            @Override
            public void onSound() {
                // The conversation deletion runs before the chat intent is built, and the
                // soundPermission flag is saved only after the chat screen has been started.
                IMYMConversationsManager.deleteConversation();
                EServiceContact contact = new EServiceContact(ConstantConfig.IM_ESERICE_USERID, 0);//eServiceContact 为客服人员的信息 ，调用创建方法传入eServiceContact 就可以实现跟选中的客服聊天了
                //创建聊天界面的 Activity 的Intent,之后调用startActivity就可以跟客服聊了
                Intent chattingIntent = ImYWLoginUtils.getInstance().getYWIMKit().getChattingActivityIntent(contact);
                mContext.startActivity(chattingIntent);
                IniFile.putBoolean("soundPermission", true).commit();
            }
        });
            ((PermissionRequestActivity) fragment.getActivity()).getSoundPermission();
        }
    }


    /**
     * 主页，设置聊到信息的图片。
     * 分组类型，定死的。GroupCode
     */
    public static int getCustomMessageResourceId(T_OMSG OmsgInfo, boolean Fag) {

        int GroupCode = OmsgInfo.GroupCode;
        int tId = 0;
        int groupType = OmsgInfo.GroupType;

        // Returns 0 when no case sets an icon, which includes GroupType 11 with a GroupCode other
        // than -1, -2, 28005 or 0.
        switch (groupType) {
            case 1://提醒
                tId = R.drawable.alarm_img;
                break;
            case 2://审批
                tId = R.drawable.approve_img;
                break;
            case 3://报表
                tId = R.drawable.auto_send_img;
                break;
            case 6://任务
                tId = R.drawable.task;
                break;
            case 7://邮件
                tId = R.drawable.module_07;
                break;
            case 8://评论的公告
                tId = R.drawable.comment_img;//被评论的
                break;
            case 10://需要给出评论的通知分组，评论
                tId = R.drawable.support_img;//需要给出评论的通知，评论事件
                break;
            case 11://表单的聊到消息---表单都在这里
                if (GroupCode == -1) {//聊到，系统通知不一样
                    tId = R.drawable.notifyred;
                } else if (GroupCode == -2) {//六个通知。
                    tId = R.drawable.six_things_icon;
                } else if (GroupCode == 28005) {//签到通知。
                    tId = R.drawable.module_09;
                } else if (GroupCode == 0) {//聊到，系统通知，所有模块的分享
                    tId = R.drawable.share;
                }
                break;
            case 12://待交
                tId = R.drawable.module_26;
                break;
            case 13://周计划
                tId = R.drawable.weekly_plan;
                break;
            case 14://月计划
                tId = R.drawable.monthly_plan;
                break;
            case 15://签到
                tId = R.drawable.sign_in;
                break;
            case 16://行事历
                tId = R.drawable.schedule;
                break;
            case 17://待办
                tId = R.drawable.backlog_img;
                break;
            case 18://提醒
                tId = R.drawable.remind_img;
                break;
            case 19://消息
                // With Fag false, case 19 sets notifygroup and falls through to default, which
                // only breaks, so the result is still notifygroup.
                if (Fag) {
                    tId = R.drawable.icon_spd4;
                    break;
                } else {
                    tId = R.drawable.notifygroup;
                }

            default:
                break;
        }
        return tId;
    }


    /**
     * 主页，设置聊到信息的图片。
     * 分组类型，定死的。GroupCode
     */
    public static int getCustomMessageResourceIdHome(T_OMSG OmsgInfo, boolean Fag) {

        // Same GroupType and GroupCode to drawable mapping as getCustomMessageResourceId,
        // including 0 for unmatched values.
        int GroupCode = OmsgInfo.GroupCode;
        int tId = 0;
        int groupType = OmsgInfo.GroupType;

        switch (groupType) {
            case 1://提醒
                tId = R.drawable.alarm_img;
                break;
            case 2:
                tId = R.drawable.approve_img;
                break;
            case 3:
                tId = R.drawable.auto_send_img;
                break;
            case 6://任务
                tId = R.drawable.task;
                break;
            case 7://邮件
                tId = R.drawable.module_07;
                break;
            case 8://评论的公告
                tId = R.drawable.comment_img;//被评论的
                break;
            case 10://需要给出评论的通知分组，评论
                tId = R.drawable.support_img;//需要给出评论的通知，评论事件
                break;
            case 11://表单的聊到消息---表单都在这里
                if (GroupCode == -1) {//聊到，系统通知不一样

                    tId = R.drawable.notifyred;//首页
                } else if (GroupCode == -2) {//六个通知。
                    tId = R.drawable.six_things_icon;
                } else if (GroupCode == 28005) {//签到通知。
                    tId = R.drawable.module_09;
                } else if (GroupCode == 0) {//聊到，系统通知，所有模块的分享
                    tId = R.drawable.share;
                }
                break;
            case 12://待交
                tId = R.drawable.module_26;
                break;
            case 13://周计划
                tId = R.drawable.weekly_plan;
                break;
            case 14://月计划
                tId = R.drawable.monthly_plan;
                break;
            case 15://签到
                tId = R.drawable.sign_in;
                break;
            case 16://行事历
                tId = R.drawable.schedule;
                break;
            case 17://待办
                tId = R.drawable.backlog_img;
                break;
            case 18://提醒
                tId = R.drawable.remind_img;
                break;
            case 19://消息
                // Same fall-through as the other icon method: Fag false yields notifygroup by
                // falling into default.
                if (Fag) {
                    tId = R.drawable.icon_spd4;
                    break;
                } else {
                    tId = R.drawable.notifygroup;
                }

            default:
                break;
        }
        return tId;
    }

    /**
     * 设置聊到头像
     */
    public static void setItemImageViewFromServer(T_OMSG OmsgInfo, ImageView mHeadView) {
        // Matches on OrderType against GroupType only, without FormID, and starts a load for every
        // matching item with a nonzero ImageIndex, so several matches mean several loads on the
        // same view.
        List<OrderItem> orderItems = CompanyUI_Utils.getOrderItems();
        if (orderItems != null) {
            for (OrderItem orderItem : orderItems) {
                if (orderItem != null  && orderItem.OrderType == OmsgInfo.GroupType && orderItem.ImageIndex != 0) {
                    UserImage.getUrlImages(mHeadView, String.valueOf(orderItem.ImageIndex), ReqParam.sys_cfg);
                }
            }
        }
    }


    /**
     * 通过formId，获取表单。
     *
     * @param GroupType
     * @param FormId
     * @return
     */
    public static OrderItem GetOrderItemFormData(int GroupType, int FormId) {
        // Searches only OrderType 11 items and returns the first whose FormID equals FormId, or
        // null when the list is null or nothing matches.
        OrderItem orderItem1 = null;

        List<OrderItem> orderItems = CompanyUI_Utils.getOrderItems();
        if (orderItems != null) {
            for (OrderItem orderItem : orderItems) {
                if (orderItem != null && orderItem.OrderType == 11) {
                    if (FormId == orderItem.FormID) {
                        orderItem1 = orderItem;
                        break;
                    }
                }
            }
        }
        return orderItem1;
    }


    public static void setItemImageViewFromServerDiy(Context context, T_OMSG OmsgInfo, ImageView mHeadView) {
        String OmsgInfoString = new Gson().toJson(OmsgInfo);

        // GroupCode is used as the form ID; nothing is loaded when no form matches or its
        // ImageIndex is 0, leaving the view as it was.
        OrderItem orderItem =GetOrderItemFormData(OmsgInfo.GroupType,OmsgInfo.GroupCode);
        if (orderItem != null && orderItem.ImageIndex != 0) {
            UserImage.getUrlImagesDiy(context, mHeadView, String.valueOf(orderItem.ImageIndex), ReqParam.sys_cfg);
        }


    }


    public static void setItemImageViewFromServerDiy2(Context context, T_OMSG OmsgInfo, ImageView mHeadView) {


        // Every item with OrderType 11 and FormID equal to GroupCode triggers a load, with no
        // break after a match.
        List<OrderItem> orderItems = CompanyUI_Utils.getOrderItems();

        if (orderItems != null) {
            for (OrderItem orderItem : orderItems) {

                if (orderItem != null) {
                    // Integer.valueOf(...).intValue() yields the same int as GroupCode, so this is
                    // a plain int comparison.
                    if (orderItem.FormID == Integer.valueOf(OmsgInfo.GroupCode).intValue() && orderItem.OrderType == 11) {
                        UserImage.getUrlImages(mHeadView, String.valueOf(orderItem.ImageIndex), ReqParam.sys_cfg);
                    }
                }
            }
        }

    }

    /**
     * Returns true after starting the first load for an item matching GroupType, GroupCode as form
     * ID, and a nonzero ImageIndex; false when the list is null or nothing matches, so the caller
     * knows whether a load began.
     */
    public static Boolean setItemImageViewFromServers(T_OMSG OmsgInfo, ImageView mHeadView) {
        if (CompanyUI_Utils.getOrderItems() == null) {
            return false;
        }
        // getOrderItems is called a second time here rather than reusing the result from the null
        // check.
        Iterator<OrderItem> iterator = CompanyUI_Utils.getOrderItems().iterator();
        while (iterator.hasNext()) {
            OrderItem orderItem = iterator.next();
            if (orderItem != null
                    && orderItem.OrderType == OmsgInfo.GroupType
                    && orderItem.FormID == OmsgInfo.GroupCode
                    && orderItem.ImageIndex != 0) {
                UserImage.getUrlImages(mHeadView, String.valueOf(orderItem.ImageIndex), ReqParam.sys_cfg);
                return true;
            }
        }
        return false;
    }


}
