/*
 * Plain text chat message that can wrap a received MsgBean or build an outgoing one from typed
 * text. It renders the text into the bubble with tappable phone numbers, email addresses and URLs.
 * Tapping a link shows a one-item menu; choosing that item opens the link, starts an email, or
 * places a call after a permission check. Link handling depends on the current foreground activity
 * from ActivityManagerUtils, and nothing happens when there is none.
 */
package com.selrador.mobile.frame.fragment.work.oagroup.msg;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.fragment.work.oagroup.chat.adapter.WorkChatAdapter.ViewHolder;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.bean.MsgBean;
import com.selrador.mobile.frame.widget.TextViewFixTouchConsume;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyCommonUtils;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.checkutils.PatternSpanUtils;
import com.selrador.mobile.utiltools.programutils.ActivityManagerUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;

public class WorkTextMessage extends WorkMessage {
    /**
     * Codes passed from the span listener to showTipDialog; they only select the menu label and
     * the action.
     */
    private static final int URL = 1;
    private static final int EMAIL = 0;
    private static final int PHONE_NUM = 2;

    public WorkTextMessage(MsgBean message) {
        this.message = message;

    }

    /**
     * Builds a local outgoing message: TextType 0, sender taken from UserConfig, MsgSendStatus 1
     * so showStatus shows the sending indicator, and a UniqueId and a UTC CreateDate both taken
     * from the current time.
     */
    public WorkTextMessage(String msg) {
        this.message = new MsgBean();
        this.message.TextType = 0;
        this.message.ShowText = msg;
        this.message.UserSign = UserConfig.getInstance().getUserSign();
        this.message.UserName = UserConfig.getInstance().getUserName();
        this.message.MsgSendStatus = 1;
        this.message.UniqueId = DateFormatUtils.getSysTimeStamp();
        this.message.CreateDate = DateFormatUtils.getCurUTCDate();
    }

    /**
     * Must run after setText, because the span is built from the text already in the view.
     */
    private void setAutoLink(TextView text) {
        // This movement method is what lets the clickable spans receive taps.
        text.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
        SpannableString span = ((PatternSpanUtils.getSpan(ActivityManagerUtils.getAppManager().currentActivity(), text.getText().toString(), true, 0, new PatternSpanUtils.onSpanListener() {
            @Override
            public void clickPhone(final String keyStr) {
                //电话
                showTipDialog(PHONE_NUM, keyStr);
            }

            @Override
            public void clickEmail(final String keyStr) {
                //打开邮箱
                showTipDialog(EMAIL, keyStr);
            }

            @Override
            public void clickUrl(final String keyStr) {
                //打开链接
                showTipDialog(URL, keyStr);
            }
        }))
        );
        // The linked span is handed, together with the view, to spannableEmoticonFilter rather
        // than set on the view here.
        ReplyCommonUtils.spannableEmoticonFilter(text, span);
    }

    /**
     * Builds a single-entry menu whose label matches the link type.
     */
    private void showTipDialog(final int type, final String keyStr) {
        String[] titles = new String[1];
        if (type == URL) {
            titles[0] = "打开";
        } else if (type == EMAIL) {
            titles[0] = "邮箱";
        } else if (type == PHONE_NUM) {
            titles[0] = "拨打";
        }

        BaseActivity ctx = ActivityManagerUtils.getAppManager().currentActivity();
        // With no foreground activity, no dialog appears and the tap is dropped.
        if (ctx != null) {
            DialogUtils.get().showListMenuDialog(ctx, true, titles, new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                    // The menu has one entry, so only position 0 can trigger an action.
                    if (position == 0) {
                        switch (type) {
                            case URL:
                                StartUtils.GoUrlFragment(SpdApplication.getContext(), keyStr);
                                break;
                            case EMAIL:
                                StartUtils.GoSendEmail(SpdApplication.mContext, keyStr);
                                break;
                            case PHONE_NUM:
                                callPhone(keyStr);
                                break;
                        }
                    }
                }
            });
        }
    }

    /**
     * The listener is registered on the activity before checkPermission so the result reaches it;
     * the call starts only in onHavePermission, while a rationale or a refusal does nothing.
     */
    private void callPhone(final String phoneNum) {
        BaseActivity ctx = ActivityManagerUtils.getAppManager().currentActivity();
        if (ctx != null) {
            ctx.setOnPermissionListener(new BaseActivity.OnPermissionListener() {
                @Override
                public void onHavePermission() {
                    StartUtils.GoCallPhone(SpdApplication.mContext, phoneNum);
                }

                @Override
                public void onShowPermissionRationale() {

                }

                @Override
                public void onRefusePermission() {

                }
            });
            ctx.checkPermission(false, 1);
        }
    }

    @Override
    public String getSummary() {
        // Returns an empty string, where the other message types return null.
        return "";
    }

    @Override
    public void save() {

    }


    @Override
    public void showMessage(ViewHolder viewHolder, Context context) {
        // Clears the recycled bubble first, then inflates, fills and links the text before adding
        // it, and applies the send status last.
        clearView(viewHolder);
        View convertView = View.inflate(SpdApplication.getContext(), R.layout.message_text, null);
        TextViewFixTouchConsume tvMessageContent = (TextViewFixTouchConsume) convertView.findViewById(R.id.message_text_content);
        tvMessageContent.setText(message.ShowText);
        setAutoLink(tvMessageContent);
        getBubbleView(viewHolder).addView(convertView);
        showStatus(viewHolder);
    }
}
