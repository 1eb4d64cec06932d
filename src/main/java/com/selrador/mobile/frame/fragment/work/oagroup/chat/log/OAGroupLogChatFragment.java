/*
 * Shows a work group's chat history scrolled to one chosen message. initView reads the company,
 * document entry, target message code and title from the bundle, sets up the inherited views and
 * chat helper, then calls getMsgPosition to ask the server for the messages around that code. On a
 * zero result code, showMsgPositionResult turns each bean into a WorkMessage, prepends it to the
 * shared messageList, refreshes the adapter and selects the target row. Touching the list resets
 * the input panel's mode to NONE.
 */
package com.selrador.mobile.frame.fragment.work.oagroup.chat.log;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.selrador.mobile.admin.control.NetOAControl;
import com.selrador.mobile.frame.fragment.work.oagroup.chat.OAGroupChatFragment;
import com.selrador.mobile.frame.fragment.work.oagroup.chat.helper.WorkChatHelper;
import com.selrador.mobile.frame.fragment.work.oagroup.chat.helper.WorkMessageFactory;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.WorkMessage;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.bean.MsgBean;
import com.selrador.mobile.module.internet.oa.WorkGrpLocation;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.zoo.im.ui.widget.input.ChatInputSimple;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//聊天记录
public class OAGroupLogChatFragment extends OAGroupChatFragment {

    /**
     * Sent to GET_MSG_LOCATION and matched against MsgBean.Code in showMsgPositionResult; it stays
     * 0 when the bundle lacks the key.
     */
    private long code;  //需要定位的消息Code

    public final static String BUNDLE_KEY_CODE = "bundle_key_code";


    @Override
    protected void initView() {
        Bundle bundle = getBundle();
        // With no bundle nothing here runs, so the title, the chat helper and the history request
        // are all skipped.
        if (bundle != null) {

            companyId = bundle.getInt("bundle_company_id");
            docEntry = bundle.getLong("key_docentry");
            code = bundle.getLong(BUNDLE_KEY_CODE);
            chatTitle = bundle.getString("title");

            title.setText(chatTitle);

            //初始化部分控件的属性
            search.setVisibility(View.INVISIBLE);
            chatInput.getChatInputSimple().setCompanyId(companyId);
            chatHelper = new WorkChatHelper(this, companyId, docEntry);

            // Runs last because the request is built from companyId, docEntry and code, which must
            // already be read from the bundle.
            getMsgPosition();
        }
    }

    /**
     * 获取信息位置，显示在页面上
     */
    private void getMsgPosition() {
        NetOAControl.GET_MSG_LOCATION(companyId, docEntry, code, new Callback<WorkGrpLocation.Response>() {
            @Override
            public void onResponse(Call<WorkGrpLocation.Response> call, Response<WorkGrpLocation.Response> response) {
                // A response that is not successful is dropped without a message; after that, the
                // body's own Code decides between building the list and toasting the server text.
                if (response != null && response.isSuccess()) {
                    WorkGrpLocation.Response body = response.body();

                    String json = GsonUtils.getInstance().toJson(body);
                    LogUtils.I("SAP", json);

                    if (body.Code == 0) {
                        WorkGrpLocation.Result result = body.Result;
                        if (result != null) {
                            showMsgPositionResult(result.MsgList);
                        }
                    } else {
                        ToastUtils.showToast(SpdApplication.getContext(), body.Msg);
                    }

                }
            }

            @Override
            public void onFailure(Call<WorkGrpLocation.Response> call, Throwable t) {
                String s = t.toString();
                // A network error is only logged; no toast is shown and the list stays as it was.
                LogUtils.I("SAP", "getMsgPosition onFailure " + s);
            }
        });
    }

    /**
     * 把信息位置获取数据显示在页面上
     */
    private void showMsgPositionResult(List<MsgBean> msgBeans) {

        //从最新消息到目标消息（含）的条数
        int msgSize = 0;

        //标记，是否还未找到目标消息
        boolean flag = true;

        //实际加入列表的消息条数
        int addedSize = 0;

        // Each mapped message is inserted at index 0, so the last bean, treated as the oldest,
        // ends at the top. Beans the factory cannot map are skipped and counted nowhere.
        for (int i = 0; i < msgBeans.size(); i++) {

            WorkMessage mMessage = WorkMessageFactory.getMessage(msgBeans.get(i));
            if (mMessage != null) {
                addedSize ++;

                MsgBean msgBean = msgBeans.get(i);
                // msgSize counts mapped messages from the start of msgBeans up to and including
                // the one whose Code matches; after the match, flag is false and counting stops.
                if (flag) {
                    if (msgBean.Code == code) {
                        flag = false;
                    }
                    msgSize ++;
                }

                if (i == msgBeans.size()-1) {  //第一条消息
                    mMessage.setHasTime(null);
                    messageList.add(0, mMessage);
                } else {
                    // Each message is given the raw bean at i + 1, the next older one, as its time
                    // reference; the last bean has none and gets null.
                    mMessage.setHasTime(msgBeans.get(i + 1));
                    messageList.add(0, mMessage);
                }
            }
        }
        adapterNotify();

        // Because insertion reverses the order, the target's row is addedSize - msgSize. Example:
        // five mapped messages with the target second in msgBeans give msgSize 2 and selection 3,
        // the fourth row. If no Code matches, msgSize equals addedSize and the top row is
        // selected.
        listView.setSelection(addedSize - msgSize);
    }

    /**
     * Overrides the parent's listener setup without calling it, so only this touch handler is
     * installed.
     */
    @Override
    protected void setListViewListener() {

        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        chatInput.getChatInputSimple().setInputMode(ChatInputSimple.InputMode.NONE);
                        break;
                }
                // Returning false leaves the event to the list, so scrolling still works after the
                // input mode is reset.
                return false;
            }
        });
    }
}
