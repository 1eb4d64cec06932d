/*
 * Wraps an IM SDK message made of text and custom elements, builds such messages for plain or
 * group text, a group-start notice and a recall notice, and draws and summarizes them for the chat
 * list. showMessage joins the text elements with getString, then setAutoLink turns phone numbers,
 * emails and URLs into spans whose taps go to showTipDialog and, for phones, callPhone. getSummary
 * builds the conversation preview and adds a marker when an unread custom element names the
 * current user's sign. getBlackUnId reads back the id that the recall constructor stores.
 */
package com.selrador.mobile.zoo.im.sapmodel.message;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.reflect.TypeToken;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.widget.TextViewFixTouchConsume;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyCommonUtils;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.checkutils.PatternSpanUtils;
import com.selrador.mobile.utiltools.programutils.ActivityManagerUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.zoo.im.adapters.SapChatAdapter;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.ext.message.TIMMessageExt;

import java.util.ArrayList;
import java.util.List;

//自己每发一个文本消息，发送一条自定义消息用于给群成员发at消息
public class TextMessage extends Message {

    /**
     * Rebuilds a message from a saved draft by adding each draft element, in the draft's order, to
     * a new TIMMessage.
     */
    public TextMessage(TIMMessageDraft draft) {
        message = new TIMMessage();
        List<TIMElem> elemList = draft.getElems();
        for (TIMElem elem : elemList) {
            message.addElement(elem);
        }
    }

    TextMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * The text is always the first element. Only a group conversation adds a second, custom
     * element, so imagePraiseBean must be non-null in that case because getBytes is called on it.
     */
    public TextMessage(String text, String imagePraiseBean, TIMConversationType conversationType) {
        message = new TIMMessage();
        TIMTextElem textElem = new TIMTextElem();
        textElem.setText(text);
        message.addElement(textElem);

        //如果是群才会@
        if (conversationType != null && conversationType == TIMConversationType.Group) {
            TIMCustomElem timCustomElem = new TIMCustomElem();
            // getSummary decodes these bytes as a JSON list of AtMessage entries. Both sides use
            // the platform default charset.
            timCustomElem.setData(imagePraiseBean.getBytes());
            message.addElement(timCustomElem);
        }
    }

    /**
     * Builds a group-start notice: the first text element is the user name followed by :发起了群聊,
     * then three empty text elements. getString and getSummary join all text elements, so the
     * empty ones add nothing to the shown text.
     */
    public TextMessage(String userName){
        message = new TIMMessage();
        TIMTextElem textElem = new TIMTextElem();
        textElem.setText(userName + ":发起了群聊");
        message.addElement(textElem);
        TIMTextElem textElem1 = new TIMTextElem();
        textElem1.setText("");
        message.addElement(textElem1);
        TIMTextElem textElem2 = new TIMTextElem();
        textElem2.setText("");
        message.addElement(textElem2);
        TIMTextElem textElem3 = new TIMTextElem();
        textElem3.setText("");
        message.addElement(textElem3);
    }

    /**
     * 撤回提示消息
     * @param unId 撤回消息的唯一标识
     */
    public TextMessage(long unId) {
        // The custom element stores the recalled message's id as its decimal digits. For example,
        // 1024 becomes the bytes of "1024", which getBlackUnId returns as that string. The text
        // names the current user from UserConfig.
        message = new TIMMessage();
        TIMTextElem textElem = new TIMTextElem();
        String userName =UserConfig.getInstance().getUserName();
        textElem.setText(userName + "撤回了一条消息！");
        message.addElement(textElem);
        TIMTextElem txtElem = new TIMTextElem();
        txtElem.setText("");
        message.addElement(txtElem);
        TIMCustomElem timCustomElem = new TIMCustomElem();
        timCustomElem.setData((unId+"").getBytes());
        message.addElement(timCustomElem);
    }

    /**
     * Must run after the text is set, since it reads the view's current text to build the spans.
     * The movement method is set first so that taps on those spans reach the listener below.
     */
    private void setAutoLink(TextView textView) {
        textView.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
        CharSequence text = textView.getText();
        SpannableString currentSpannable = PatternSpanUtils.getSpan(ActivityManagerUtils.getAppManager().currentActivity(), text.toString(), true, 0, new PatternSpanUtils.onSpanListener() {
            @Override
            public void clickPhone(String phone) {
                //弹出拨打电话
                showTipDialog(PHONE_NUM, phone);
            }

            @Override
            public void clickEmail(String email) {
                //弹出发送邮件
                showTipDialog(EMAIL, email);
            }

            @Override
            public void clickUrl(String url) {
                showTipDialog(URL, url);
            }
        });
        ReplyCommonUtils.spannableEmoticonFilter(textView, currentSpannable);
    }

    /**
     * Kinds of tapped span, passed from the span listener to showTipDialog, where they choose both
     * the menu label and the action run on selection.
     */
    private static final int EMAIL = 0;
    private static final int URL = 1;
    private static final int PHONE_NUM = 2;

    /**
     * Shows a one-item menu, e.g. 拨打 for a phone number. A type other than the three constants
     * leaves the item null. Nothing is shown without a current activity.
     */
    private void showTipDialog(int type, final String keyStr) {
        final String[] arrayMenus = new String[1];
        if (type == URL) {
            arrayMenus[0] = "打开";
        } else if (type == EMAIL) {
            arrayMenus[0] = "邮箱";
        } else if (type == PHONE_NUM) {
            arrayMenus[0] = "拨打";
        }
        BaseActivity activity = ActivityManagerUtils.getAppManager().currentActivity();
        if (activity != null) {
            DialogUtils.get().showListMenuDialog(activity, true, arrayMenus, new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                    // Index 0 is the only item. A URL opens through GoUrlFragment, an email
                    // through GoSendEmail, and a phone number goes through callPhone for the
                    // permission check.
                    if (which == 0) {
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
     * The call starts only from onHavePermission. The listener is registered on the current
     * activity before checkPermission runs so the result reaches it, and the rationale and refusal
     * callbacks do nothing. With no current activity the tap is dropped.
     */
    private void callPhone(final String phoneNum) {
        BaseActivity activity = ActivityManagerUtils.getAppManager().currentActivity();
        if (activity != null) {
            activity.setOnPermissionListener(new BaseActivity.OnPermissionListener() {
                @Override
                public void onShowPermissionRationale() {
                }

                @Override
                public void onHavePermission() {
                    StartUtils.GoCallPhone(SpdApplication.mContext, phoneNum);
                }

                @Override
                public void onRefusePermission() {
                }
            });
            activity.checkPermission(false, 1);
        }
    }

    @Override
    public void showMessage(SapChatAdapter.ViewHolder viewHolder, Context context) {
        // Clearing first removes views left in the recycled bubble. A revoked message is drawn by
        // checkRevoke and stops here.
        clearView(viewHolder);
        if (checkRevoke(viewHolder)) return;
        View view = View.inflate(SpdApplication.getContext(), R.layout.message_text, null);
        TextViewFixTouchConsume messageTextView = (TextViewFixTouchConsume) view.findViewById(R.id.message_text_content);
        List<TIMElem> elemList = new ArrayList<>();
        boolean hasTextType = false;
        for (int i = 0; i < message.getElementCount(); ++i) {
            elemList.add(message.getElement(i));
            if (message.getElement(i).getType() == TIMElemType.Text) {
                hasTextType = true;
            }
        }
        SpannableStringBuilder spannable = getString(elemList);
        // With no text element the built string is empty, so a single space is inserted at its
        // start.
        if (!hasTextType) {
            spannable.insert(0, " ");
        }
        messageTextView.setText(spannable);
        // Must follow setText, because setAutoLink reads the text back from the view.
        setAutoLink(messageTextView);
        getBubbleView(viewHolder).addView(view);
        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        String summary = getRevokeSummary();
        if (summary != null)
            return summary;
        boolean isAt = false;
        StringBuilder contentText = new StringBuilder();

        for (int i = 0; i < message.getElementCount(); ++i) {
            switch (message.getElement(i).getType()) {
                case Text:
                    TIMTextElem textElem = (TIMTextElem) message.getElement(i);
                    contentText.append(textElem.getText());
                    break;
                case Custom:
                    //先把消息取出来看看是否已读
                    TIMMessageExt ext = new TIMMessageExt(message);
                    // Custom elements of a read message are skipped, so the mention marker appears
                    // only while unread. continue moves on to the next element.
                    if (ext.isRead()) continue;
                    try {
                        TIMCustomElem customElem = (TIMCustomElem) message.getElement(i);
                        if (customElem != null) {
                            byte[] data = customElem.getData();
                            if (data != null && data.length > 0) {
                                // Data that fails to parse is caught below and only logged,
                                // leaving isAt unchanged.
                                List<AtMessage> atMessages = GsonUtils.getInstance().fromJson(new String(customElem.getData()),
                                        new TypeToken<List<AtMessage>>() {
                                        }.getType());
                                if (atMessages != null) {
                                    for (int j = 0; j < atMessages.size(); ++j) {
                                        // The current user's sign is turned into a string (a null
                                        // one becomes "null") and compared with each entry. The
                                        // first match sets isAt and ends only this inner loop.
                                        if (("" + UserConfig.getInstance().getUserSign()).equals(atMessages.get(j).getUserSign())) {
                                            isAt = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.I("jonas", "设置at异常");
                    }
                    break;
            }
        }
        // Example: text 你好 with an unread custom element listing the current user's sign gives
        // [有人@我]你好; once read, just 你好.
        if (isAt) {
            summary = "[有人@我]" + contentText.toString();
        } else {
            summary = contentText.toString();
        }
        return summary;
    }

    //获取撤回消息的唯一编号
    public static String getBlackUnId(TIMMessage message) {
        // Keeps the data of the last non-empty custom element as a string, or returns an empty
        // string when there is none. For a recall message this is the id's digits.
        String summary = "";
        for (int i = 0; i < message.getElementCount(); ++i) {
            switch (message.getElement(i).getType()) {
                case Custom:
                    TIMCustomElem customElem = (TIMCustomElem) message.getElement(i);
                    if (customElem != null) {
                        byte[] data = customElem.getData();
                        if (data != null && data.length > 0) {
                            summary = new String(customElem.getData());
                        }
                    }
                    break;
            }
        }
        return summary;
    }


    @Override
    public void save() {}

    /**
     * Appends the text of each text element in list order and skips every other type; an empty
     * list gives an empty builder.
     */
    public static SpannableStringBuilder getString(List<TIMElem> elemList) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        for (int i = 0; i < elemList.size(); ++i) {
            switch (elemList.get(i).getType()) {
                case Text:
                    TIMTextElem elem = (TIMTextElem) elemList.get(i);
                    spannable.append(elem.getText());
                    break;
            }
        }
        return spannable;
    }
}
