/*
 * Loads and sends the messages of one work group chat, picked by companyId and docEntry, through
 * NetOAControl, and reports every result to a WorkGroupChatView. start makes the first load by
 * calling getMessage. getMessage posts a list request and hands the view the list paging info and
 * the received messages. sendMessage wraps one message in a create request and shows it right
 * away. Its callback then either shows the message again with the server's post code and send
 * status 0, or sets status 2 and reports the failure.
 */
package com.selrador.mobile.frame.fragment.work.oagroup.chat.helper;

import com.selrador.mobile.admin.control.NetOAControl;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.WorkMessage;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.bean.MsgBean;
import com.selrador.mobile.module.internet.oa.WorkGrpMsgCreate;
import com.selrador.mobile.module.internet.oa.WorkGrpMsgList;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.admin.application.SpdApplication;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkChatHelper {

    /**
     * Receives every result. It is set once in the constructor and used from the network callbacks
     * and directly in sendMessage.
     */
    private WorkGroupChatView chatView;

    private int companyId;
    private long docEntry;

    public WorkChatHelper(WorkGroupChatView view, int companyId, long docEntry) {
        this.chatView = view;
        this.companyId = companyId;
        this.docEntry = docEntry;
    }

    /**
     * The first load passes IsGetNew 1, DataPoint 0 and an empty search text, and asks for list
     * info so the view gets msgListInfo.
     */
    public void start() {
        getMessage(1, 0, "",true);
    }

    /**
     * 获取
     */
    public void getMessage(int IsGetNew, long DataPoint, String SearchText,final boolean returnMsgListInfo) {
        WorkGrpMsgList.Request requestBean = new WorkGrpMsgList.Request(IsGetNew, DataPoint, SearchText);
        NetOAControl.POST_MSG_LIST(companyId, docEntry, requestBean, new Callback<WorkGrpMsgList.Response>() {
            @Override
            public void onResponse(Call<WorkGrpMsgList.Response> call, Response<WorkGrpMsgList.Response> response) {
                // A reply that is not a success is dropped without telling the view.
                if (response != null && response.isSuccess()) {
                    WorkGrpMsgList.Response responseBean = response.body();
                    String json = GsonUtils.getInstance().toJson(responseBean);
                    LogUtils.I("dragon", json);
                    // Only Code 0 counts as success. Any other code shows the server's Msg as a
                    // toast and leaves the view untouched.
                    if (responseBean.Code == 0) {
                        // msgListInfo is called before showWorkMessage, so the view already has
                        // DataPoint and ReadOver when the messages arrive.
                        if (returnMsgListInfo) {
                            int readOver = responseBean.ReadOver;
                            long dataPoint = responseBean.DataPoint;
                            chatView.msgListInfo(dataPoint,readOver );
                        }
                        List<MsgBean> msgBeanList = responseBean.Result;
                        // A null or empty Result skips showWorkMessage. The returnMsgListInfo flag
                        // is passed through to the view unchanged.
                        if (msgBeanList != null && !msgBeanList.isEmpty()) {
                            chatView.showWorkMessage(msgBeanList,returnMsgListInfo);
                        }
                    } else {
                        ToastUtils.showToast(SpdApplication.getContext(), responseBean.Msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<WorkGrpMsgList.Response> call, Throwable t) {
            }
        });

    }

    public void sendMessage(final WorkMessage message) {
        if (message != null) {
            WorkGrpMsgCreate.Request requestBean = new WorkGrpMsgCreate.Request();
            // The create request always carries a single-item list.
            List<MsgBean> MsgBeanList = new ArrayList<>();
            MsgBeanList.add(message.getMessage());
            requestBean.Msgs = MsgBeanList;
            NetOAControl.POST_MSG_CREATE(companyId, docEntry, requestBean, new Callback<WorkGrpMsgCreate.Response>() {
                @Override
                public void onResponse(Call<WorkGrpMsgCreate.Response> call, Response<WorkGrpMsgCreate.Response> response) {

                    // The callback updates the bean from message.getMessage(), and the view
                    // receives that bean in every outcome.
                    MsgBean msgBean = message.getMessage();
                    if (response != null && response.isSuccess()) {
                        WorkGrpMsgCreate.Response responseBean = response.body();
                        String json = GsonUtils.getInstance().toJson(responseBean);
                        LogUtils.I("dragon", json);
                        if (responseBean.Code == 0) {
                            WorkGrpMsgCreate.Result result = responseBean.Result;
                            List<Integer> postCodes = result.PostCodes;
                            // Only the first post code is used, because one message was sent. An
                            // empty or null list keeps the bean's current Code.
                            if (postCodes != null && !postCodes.isEmpty()) {
                                msgBean.Code = postCodes.get(0);
                            }
                            // Status 0 is set only after a Code 0 reply. Every failure path below
                            // sets 2 instead.
                            msgBean.MsgSendStatus = 0;
                            chatView.showWorkMessage(msgBean);
                        } else {
                            msgBean.MsgSendStatus = 2;
                            chatView.onSendWorkMessageFail(msgBean);
                        }
                    } else {
                        msgBean.MsgSendStatus = 2;
                        chatView.onSendWorkMessageFail(msgBean);
                    }

                }

                @Override
                public void onFailure(Call<WorkGrpMsgCreate.Response> call, Throwable t) {
                    // A transport failure is reported the same way as a rejected reply.
                    message.getMessage().MsgSendStatus = 2;
                    chatView.onSendWorkMessageFail(message.getMessage());
                }
            });

            // This runs right after the request is handed to POST_MSG_CREATE. The view gets the
            // message here, and the callback passes it on again through showWorkMessage or
            // onSendWorkMessageFail.
            chatView.showWorkMessage(message.getMessage());
        }
    }

}
