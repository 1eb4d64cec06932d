/*
 * Routes taps on message-list entries and task notifications to detail screens, and sends
 * message-list, mark-read and delete requests. One shared instance is handed out by getInstance,
 * which also replaces the static context on every call, so each later navigation uses the context
 * from the most recent call. Navigation methods pack message fields into a Bundle and pass it to
 * StartUtils with a numeric target. Network methods build a request and choose a company-scoped or
 * a non-company NetMessageControl call from GroupType. skipMsgHomeItem and GoDetailFragment are
 * the dispatch entry points.
 */
package com.selrador.mobile.frame.fragment.msg.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetMessageControl;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.fragment.work.pay.PayBillDetailFragment;
import com.selrador.mobile.module.internet.message.MessageDelete;
import com.selrador.mobile.module.internet.message.MessageList;
import com.selrador.mobile.module.internet.message.MessageReaded;
import com.selrador.mobile.module.internet.message.MessageReceivePraise;
import com.selrador.mobile.oadesign.utils.OADesignHttpUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;

public class SkipUtil {

    private static Context context;

    private static SkipUtil skipUtils;

    /**
     * The instance is created lazily, but the context is overwritten even when the instance
     * already exists. Callers should therefore fetch the instance with the current screen's
     * context before navigating. GoOADetailFragment also needs that context to be an Activity.
     */
    public static SkipUtil getInstance(Context mContext) {
        context = mContext;
        if (skipUtils == null)
            skipUtils = new SkipUtil();
        return skipUtils;
    }

    /**
     * 点击消息列表跳转
     *
     */
    public void skipMsgHomeItem(MessageList.MListResultBean msgBean) {

        // The screen is picked from MessageType, and grouped cases share one target. Any type that
        // is not listed, for example 5, falls to the generic OA list screen.
        switch (msgBean.MessageType) {
            case 1:  //异常预警 报警
                goAlarmFragment(msgBean.CompanyID);
                break;
            case 8:
            case 10:
            case 18:
            case 20:
            case 108:
            case 109:
            case 111:
                goMsgItemFragment(msgBean);
                break;
            case 23:
            case 24:
            case 25:  //OA设计流程
                goOADesignFragment(msgBean);
                break;
            case 103:
                goNewColleagueFragment(msgBean.CompanyID);
                break;
            case 107:
                // Message type 107 is split further by FormID, which must be a numeric string
                // because Integer.parseInt throws NumberFormatException otherwise. Case 90002 has
                // no break, so it falls through and, like 90003, opens goICQuery; any other form
                // id opens the message item screen.
                switch (Integer.parseInt(msgBean.FormID)) {
                    case 90002:  //销售订单

                    case 90003:  //库存转储

                        goICQuery(msgBean);
                        break;
                    default:
                        goMsgItemFragment(msgBean);
                        break;
                }
                break;
            case 200:
                goPayMsgFragment(msgBean);
                break;
            default:  //其它
                GoOAMsgListActivity(msgBean);
                break;
        }

    }

    /**
     * The message's LastDate is passed under the pay detail screen's UTC time key, together with
     * the company id.
     */
    private void goPayMsgFragment(MessageList.MListResultBean bean) {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", bean.CompanyID);
        bundle.putString(PayBillDetailFragment.BUNDLE_UTC_TIME, bean.LastDate);
        StartUtils.Go(context, bundle, 676);

    }

    /**
     * OA
     *
     * @param msgBean
     */
    private void goMsgItemFragment(MessageList.MListResultBean msgBean) {
        // The item screen gets the raw CompanyID with no GroupType adjustment, unlike goICQuery
        // and the OA paths, and gets FormID as a string.
        Bundle bundle = new Bundle();
        bundle.putString("title", msgBean.Subject);
        bundle.putInt("bundle_key_msg_type", msgBean.MessageType);
        bundle.putInt("key_templateid", msgBean.TemplateID);
        bundle.putString("bundle_form_id", msgBean.FormID);
        bundle.putInt("bundle_group_type", msgBean.GroupType);
        bundle.putInt("bundle_company_id", msgBean.CompanyID);
        bundle.putInt("bundle_key_relatis_useplatform", msgBean.RelatIsUsePlatform);
        StartUtils.Go(context, bundle, 581);
    }

    private void goAlarmFragment(int companyID) {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyID);
        StartUtils.Go(context, bundle, 580);
    }

    private void goNewColleagueFragment(int companyID) {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyID);
        StartUtils.Go(context, bundle, 579);
    }

    public void goICQuery(MessageList.MListResultBean bean) {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_window_type", 32); // 模拟data_type
        // Group type 1 sends company id 0 instead of the message's own. For example, GroupType 1
        // with CompanyID 42 yields 0, and GroupType 0 with CompanyID 42 yields 42. The same rule
        // is used in goOADesignFragment and GoOAMsgListActivity.
        bundle.putInt("bundle_company_id", bean.GroupType == 1 ? 0 : bean.CompanyID);
        bundle.putSerializable("bundle_key_msg", bean);
        bundle.putInt("key_ordertype", bean.MessageType); // 模拟oder_type
        // Storing key_filtrate as null is the only difference from the bundle that
        // GoOAMsgListActivity builds.
        bundle.putSerializable("key_filtrate", null);
        bundle.putInt("key_come_from_msg",   1);
        bundle.putInt("key_style", bean.MessageType);
        bundle.putString("title", bean.Subject);


        StartUtils.Go(context, bundle, 532);
    }

    /**
     * 跳转 OA设计流程
     *
     * @param bean
     */
    private void goOADesignFragment(final MessageList.MListResultBean bean) {

        // isLoading lives on the bean itself and blocks a second request for the same message
        // while one is pending. A tap during that window is ignored, not queued.
        if (!bean.isLoading) {

            bean.isLoading = true;
            // The design project lookup runs first, and the screen opens only from onResponse. A
            // failed lookup therefore leaves the user where they are.
            OADesignHttpUtils.GET_PROJECT_BY_TYPE(context,
                    bean.GroupType == 1 ? 0 : bean.CompanyID,
                    bean.FormID, 1, new OADesignHttpUtils.OADesignCallBack() {
                        @Override
                        public void onResponse() {
                            Bundle bundle = new Bundle();
                            bundle.putInt("bundle_window_type", 32); // 模拟data_type
                            bundle.putInt("bundle_company_id", bean.GroupType == 1 ? 0 : bean.CompanyID);
                            bundle.putSerializable("bundle_key_msg", bean);
                            bundle.putInt("key_ordertype", bean.MessageType); // 模拟oder_type
                            bundle.putInt("key_come_from_msg",   1);
                            bundle.putInt("key_style", bean.MessageType);
                            bundle.putString("title", bean.Subject);
                            StartUtils.Go(context, bundle, 532);

                            // The flag is cleared after navigation here and also in onFailure, so
                            // either outcome lets the message be tapped again.
                            bean.isLoading = false;
                        }

                        @Override
                        public void onFailure() {
                            bean.isLoading = false;
                        }
                    });
        }
    }

    public void GoOAMsgListActivity(MessageList.MListResultBean bean) {

        // This is the fallback for unlisted message types. It builds the same bundle as the OA
        // design path but opens at once, with no request first.
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_window_type", 32); // 模拟data_type
        bundle.putInt("bundle_company_id", bean.GroupType == 1 ? 0 : bean.CompanyID);
        bundle.putSerializable("bundle_key_msg", bean);
        bundle.putInt("key_ordertype", bean.MessageType); // 模拟oder_type
        bundle.putInt("key_come_from_msg",   1);
        bundle.putInt("key_style", bean.MessageType);
        bundle.putString("title", bean.Subject);

        StartUtils.Go(context, bundle, 532);

    }



    /***** 跳转到回复我的回复 *******/
    public void GoReplyFragment(MessageReceivePraise.PraiseResultBean bean) {
        // The reply screen always gets key_style 1001. Code is cast to int for the basecode key,
        // and the title is read from a string resource through the shared context.
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", bean.CompanyID);
        bundle.putInt("key_style", 1001);
        bundle.putInt("bundle_key_basecode", (int) bean.Code);
        bundle.putString("bundle_key_to_user", bean.UserName);
        bundle.putString("title", context.getString(R.string.im_message_replyss));

        bundle.putInt("key_ordertype", bean.OrderType);
        bundle.putLong("key_docentry", bean.DocEntry);
        StartUtils.Go(context, bundle, 534);
    }


    /*---------------------------------------------------------*
     * 跳转任务详情
     *---------------------------------------------------------*/

    /***** 跳转Task的详情 *******/
    public void GoDetailFragment(int GroupType, int CompanyID, String FormID, int OrderType, long DocEntry, long ID, long QuoteCode) {
        // FormID is parsed first, so a non-numeric FormID throws before OrderType is looked at.
        // Form ids 90001 to 90003 take priority over OrderType. For any other form, OrderType 20
        // opens the target detail screen, with ID as the project and DocEntry as the sub-task;
        // every other OrderType goes to GoOADetailFragment.
        switch (Integer.parseInt(FormID)) {
            case 90001:  // 采购单交货单 - 订单跟踪
                GoOrderTrackDetailFragment(CompanyID, DocEntry);
                break;
            case 90002: // 销售订单
            case 90003:
                GoIcSearchDetailFragment(CompanyID, Integer.parseInt(FormID), DocEntry);
                break;
            default:
                switch (OrderType) {
                    case 20: // 目标 （项目，任务，检查表）
                        GoTargetDetailFragment(CompanyID, ID, DocEntry);
                        break;
                    default:
                        GoOADetailFragment(GroupType, CompanyID, OrderType, DocEntry);
                        break;
                }
                break;
        }

    }

    /**
     * 进入目标详情
     *
     * @param companyID
     * @param targetProjectId
     */
    private void GoTargetDetailFragment(int companyID, long targetProjectId, long subTaskCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyID);
        bundle.putLong("bundle_target_project_id", targetProjectId);
        bundle.putLong("bundle_target_task_id", subTaskCode);
        StartUtils.Go(context, bundle, 152);
    }

    /**
     * 订单跟踪 - 采购交货单详情
     *
     * @param companyID
     * @param docEntry
     */
    private void GoOrderTrackDetailFragment(int companyID, long docEntry) {
        Bundle bundle = new Bundle();
        // DocEntry is stored here as an int under key_docentry, while the IC and OA detail paths
        // store it as a long under the same key, so each receiving screen must read the matching
        // type.
        bundle.putInt("key_docentry", (int) docEntry);
        bundle.putInt("bundle_company_id", companyID);
        StartUtils.Go(context, bundle, 163);
    }

    /**
     * IC询价详情
     *
     * @param companyID
     * @param FormID
     */
    private void GoIcSearchDetailFragment(int companyID, int FormID, long DocEntry) {
        Bundle bundle = new Bundle();
        // The target code 573 is also put in the bundle under ID, and the title is a fixed string,
        // not a resource.
        bundle.putInt("ID", 573);
        bundle.putString("title", "IC询价");
        bundle.putInt("bundle_company_id", companyID);
        bundle.putInt("bundle_form_id", FormID);
        bundle.putLong("key_docentry", DocEntry);
        StartUtils.Go(context, bundle, 573);
    }

    private void GoOADetailFragment(int groupType, int CompanyID, int OrderType, long DocEntry) {
        Bundle bundle = new Bundle();
        // The ID value put in the bundle depends on OrderType: 16 gives 239, 26 gives 551, 27
        // gives 583, and any other type gives 535. OrderType 17 depends on the group type: 0 gives
        // 535 and any other group type gives 239.
        switch (OrderType) {
            case 16:  //日报流程详情
                bundle.putInt("ID", 239);
                break;
            case 17:
                bundle.putInt("ID", groupType == 0 ? 535 : 239);
                break;
            case 20:
                // OrderType 20 returns here without starting anything.
                return;
            case 26:
                bundle.putInt("ID", 551);
                break;
            case 27:  //审批流程详情
                bundle.putInt("ID", 583);
                break;
            default:   // 万能详情
                bundle.putInt("ID", 535);
                break;
        }
        bundle.putInt("bundle_company_id", CompanyID);
        bundle.putInt("key_ordertype", OrderType);
        bundle.putLong("key_docentry", DocEntry);
        // CommonActivity is started for a result with request code 322. This needs the shared
        // context to be an Activity; any other Context fails the cast with ClassCastException.
        StartUtils.GoForResult((Activity) context, CommonActivity.class, bundle, 322);
    }

    public void loadData(int companyID, int groupType){
        // Group type 0 requests the list for the given company. Any other group type uses the
        // variant without a company id, so companyID is ignored in that case.
        if (groupType == 0) {
            NetMessageControl.POST_MESSAGE_LIST(companyID, 1, new MessageList.Request(groupType));
        } else {
            NetMessageControl.POST_MESSAGE_LIST2(1, new MessageList.Request(groupType));
        }
    }

    // 标记已读
    public void markGroupTypeRead(MessageList.MListResultBean bean, long eventTime) {
        // The request identifies a message group by FormID, GroupType, MessageType and TemplateID.
        // CompanyID only picks the endpoint and is sent only when GroupType is 0; eventTime is
        // passed through unchanged.
        MessageReaded.Request request = new MessageReaded.Request();
        request.FormID = bean.FormID;
        request.GroupType = bean.GroupType;
        request.MessageType = bean.MessageType;
        request.TemplateID = bean.TemplateID;

        if (bean.GroupType == 0) {
            NetMessageControl.POST_MESSAGE_READED(bean.CompanyID, request, eventTime);
        } else {
            NetMessageControl.POST_MESSAGE_READED2(request, eventTime);
        }
    }

    /**
     * 删除消息
     *
     * @param bean
     */
    public void removeMessageItem(MessageList.MListResultBean bean) {
        // The same four-field key as in markGroupTypeRead is built, and the endpoint is chosen
        // from GroupType in the same way.
        final MessageDelete.Request requst = new MessageDelete.Request();
        requst.FormID = bean.FormID;
        requst.GroupType = bean.GroupType;
        requst.MessageType = bean.MessageType;
        requst.TemplateID = bean.TemplateID;

        if (bean.GroupType == 0) {
            NetMessageControl.POST_MESSAGE_DELETE(bean.CompanyID, requst);
        } else {
            NetMessageControl.POST_MESSAGE_DELETE2(requst);
        }
    }

    /**
     * 删除内容的条目
     *
     * @param deleteID
     */
    public void removeContentItem(int groupType, final int companyID, int deleteID) {
        // The single int id is widened into a one-element long array. For group type 0, a company
        // id of 0 selects a different delete call than a nonzero company id; other group types
        // ignore companyID.
        long[] ids = {deleteID};
        if (groupType == 0) {
            if (companyID == 0)
                NetMessageControl.POST_MESSAGE_ITEM_DELETE22(companyID, ids);
            else
                NetMessageControl.POST_MESSAGE_ITEM_DELETE(companyID, ids);
        } else {
            NetMessageControl.POST_MESSAGE_ITEM_DELETE2(ids);
        }
    }


}
