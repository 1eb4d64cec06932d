/*
 * Runs a customer-service chat whose peer is not known in advance. initView asks the server which
 * service account to use, and only when the answer arrives does the callback set the C2C
 * conversation, start a ChatPresenter bound to the input's chat view, and pass the setting menu to
 * the input. The presenter feeds both showMessage overloads: a single message is appended at the
 * bottom, and a history batch is prepended at the top. When history is empty or short, a one-time
 * first push message built from the setting menu is placed at the top. Scrolling to the top asks
 * the presenter for older history, unless the top item is that push message.
 */
package com.selrador.mobile.zoo.im.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

import com.selrador.mobile.admin.control.NetCustomServiceControl;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.customerservice.CustomerServiceGetSettingMenu;
import com.selrador.mobile.module.internet.customerservice.CustomerServiceGetUserToService;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.zoo.im.sapmodel.message.FirstPushMessage;
import com.selrador.mobile.zoo.im.sapmodel.message.Message;
import com.selrador.mobile.zoo.im.sapmodel.message.MessageFactory;
import com.selrador.mobile.zoo.im.ui.widget.input.ChatInputSimple;
import com.selrador.mobile.zoo.im.utils.SapTimLoginUtil;
import com.selrador.mobile.zoo.im.utils.SapTimUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.qcloud.presentation.presenter.ChatPresenter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CustomerServiceActivity extends SapChatActivity {

    /**
     * Set only by the service callback, and only when chatInput exists; if it is still null when
     * showFirstPushMessage runs, no push message is shown.
     */
    private CustomerServiceGetSettingMenu.Result settingMenu;

    /**
     * One-shot flag. judgeShowFirstPushMessage clears it even when showFirstPushMessage ends up
     * adding nothing, so there is no later retry.
     */
    private boolean isShowFirstPushMessage = true;

    //客服聊天输入类型
    @Override
    protected void setChatInputType() {
        chatInput.setChatInputType(1);
    }

    @Override
    protected void initView() {
        // The request is asynchronous, so presenter stays null until the callback succeeds.
        requestGetUserToService();
        customerServiceTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(TIMMessage message) {
        try {
            // A null message only refreshes the list and scrolls to the last row.
            if (message == null) {
                adapter.notifyDataSetChanged();
                listView.setSelection(adapter.getCount() - 1);
            } else {
                Message mMessage = MessageFactory.getMessage(message);
                if (mMessage != null) {

                    //标记为客服聊天消息
                    mMessage.isCustomerServiceChat = true;

                    // Any sender that is not recognised as the customer-service account counts as
                    // the local user.
                    mMessage.isSelf = SapTimUtil.getInstance().isCustomerService(message.getSender()) ? false : true;
                    // The time header is decided against the current last entry; on an empty list
                    // it gets null.
                    if (messageList.size() == 0) {
                        mMessage.setHasTime(null);
                    } else {
                        mMessage.setHasTime(messageList.get(messageList.size() - 1).getMessage());
                    }
                }
                // Only a converted message is appended; a null from MessageFactory is skipped.
                if (mMessage != null) {
                    messageList.add(mMessage);
                }
                adapter.notifyDataSetChanged();
                listView.setSelection(adapter.getCount() - 1);
                try {
                    // Stores this message's timestamp under the current user's sign; a failure
                    // here is logged and does not undo the display.
                    SapTimLoginUtil.setIMCustomerServiceTime(String.valueOf(UserConfig.getInstance().getUserSign()), message.timestamp());
                } catch (Exception e) {
                    LogUtils.I("dragon", "记录发送成功消息时间出现异常" + e.toString());
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void showMessage(List<TIMMessage> messages) {
        try {
            int newMsgNum = 0;
            if (messages != null && !messages.isEmpty()) {

                final int MIN_MESSAGE_NUM = 20;

                // Inserting each message at index 0 reverses the batch. For [m0, m1, m2] the list
                // starts m2, m1, m0, so each time header is computed against the entry placed just
                // above it, and m2 gets null.
                for (int i = 0; i < messages.size(); i++) {
                    Message message = MessageFactory.getMessage(messages.get(i));
                    if (message != null) {

                        //标记为客服聊天消息
                        message.isCustomerServiceChat = true;

                        newMsgNum++;
                        if (i != messages.size() - 1) {
                            message.setHasTime(messages.get(i + 1));
                        } else {
                            message.setHasTime(null);
                        }

                        messageList.add(0, message);
                    }
                }
                adapter.notifyDataSetChanged();
                // Keeps the old top row in view. If 5 messages were inserted, position 5 is the
                // item that was first before the load.
                listView.setSelection(newMsgNum);

                // With fewer than 20 entries, or an empty or null batch, the push message is
                // considered for the top of the list.
                if (messageList.size() < MIN_MESSAGE_NUM) {
                    judgeShowFirstPushMessage();
                }

            } else {
                judgeShowFirstPushMessage();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Empty overrides, so these presenter callbacks do nothing on this screen.
     */
    @Override
    public void clearAllMessage() {

    }

    @Override
    public void onSendMessageSuccess(TIMMessage message) {

    }

    @Override
    public void showDraft(TIMMessageDraft draft) {

    }

    @Override
    public void inputAt() {

    }

    /**
     * No extras are needed, because the service account comes from the server.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CustomerServiceActivity.class);
        context.startActivity(intent);
    }

    private void requestGetUserToService() {
        NetCustomServiceControl.GET_CUSTOMER_SERVICE_GET_USER_TO_SERVICE(new retrofit2.Callback<CustomerServiceGetUserToService.Response>() {
            @Override
            public void onResponse(Call<CustomerServiceGetUserToService.Response> call, Response<CustomerServiceGetUserToService.Response> responseResult) {

                // The chat is bound only for a successful HTTP response with Code 0 and a non-null
                // Result. Any other outcome, including onFailure, leaves presenter null, so
                // history paging and the push message stay off.
                if (responseResult != null && responseResult.isSuccess()) {

                    CustomerServiceGetUserToService.Response response = responseResult.body();
                    if (response != null && response.Code == 0) {

                        CustomerServiceGetUserToService.Result result = response.Result;
                        if (result != null) {

                            type = TIMConversationType.C2C;
                            identify = String.valueOf(result.UserSign);
                            long customerServiceUserSign = result.UserSign;

                            if (chatInput != null) {

                                // The presenter is only created when chatInput exists. Otherwise
                                // the chat stays unbound and the scroll listener asks for no
                                // history.
                                presenter = new ChatPresenter(chatInput.getChatInputSimple().getChatView(), String.valueOf(customerServiceUserSign), TIMConversationType.C2C);
                                presenter.start();

                                settingMenu = result.SettingMenu;
                                if (settingMenu != null) {
                                    chatInput.setSettingMenu(settingMenu);
                                }
                            }
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<CustomerServiceGetUserToService.Response> call, Throwable t) {

            }
        });
    }

    @Override
    protected void setListViewListener() {

        // On ACTION_DOWN the input mode is set to NONE. Returning false lets the list still scroll
        // and handle clicks.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //隐藏软键盘
                        chatInput.getChatInputSimple().setInputMode(ChatInputSimple.InputMode.NONE);
                        break;
                }
                return false;
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Updated on every onScroll and read once scrolling becomes idle.
            private int firstItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Paging starts only when the list settles with row 0 as the first visible
                    // item. The request asks for messages before the current first entry, or
                    // passes null when the list is empty.
                    if (firstItem == 0 && presenter != null) {

                        if (messageList != null && !messageList.isEmpty()) {
                            TIMMessage firstMessage = messageList.get(0).getMessage();
                            TIMElem elem = firstMessage.getElement(0);
                            // Enum ordinals are compared. If the top entry is the "firstPushMenu"
                            // custom element, nothing is requested, since it is a local item and
                            // not a history message.
                            if (elem.getType().ordinal() == TIMElemType.Custom.ordinal()) {
                                TIMCustomElem elementCustom = (TIMCustomElem) elem;
                                if (!elementCustom.getDesc().equals("firstPushMenu")) {
                                    presenter.getMessage(messageList.get(0).getMessage());
                                }
                            } else {
                                presenter.getMessage(messageList.get(0).getMessage());
                            }
                        } else {
                            presenter.getMessage(null);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                firstItem = firstVisibleItem;
            }
        });
    }

    /**
     * 判断是否需要优先展示第一次推送消息
     */

    private void judgeShowFirstPushMessage() {
        // Clearing the flag first guarantees at most one insertion across repeated short or empty
        // loads.
        if (isShowFirstPushMessage) {
            isShowFirstPushMessage = false;
            showFirstPushMessage();
        }
    }

    /**
     * 第一次显示自定义推送消息
     */

    private void showFirstPushMessage() {

        // The presenter check means the service call must have succeeded. The message is inserted
        // at index 0 without changing the scroll position.
        if (settingMenu != null && settingMenu.FirstPushMenu != null && presenter != null) {
            FirstPushMessage firstPushMessage = new FirstPushMessage(settingMenu.FirstPushMenu);
            messageList.add(0, firstPushMessage);
            adapter.notifyDataSetChanged();
        }
    }
}
