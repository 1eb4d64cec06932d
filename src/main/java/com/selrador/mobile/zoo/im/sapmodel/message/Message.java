/*
 * Wraps one IM SDK TIMMessage and holds the row-rendering logic that every concrete message type
 * shares, while subclasses supply showMessage, getSummary and save. getBubbleView is the main
 * layout entry: it sets the time line, description, read and voice markers and avatar, then shows
 * the left or right panel and returns that side's bubble layout for the caller to fill. Because
 * getBubbleView reads hasTime, setHasTime must run first or the time line stays hidden. Sender
 * names are resolved in order from the group member profile, the sender profile, the local user
 * table and then the local friend table.
 */
package com.selrador.mobile.zoo.im.sapmodel.message;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.table.FriendT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.GlideUtils;
import com.selrador.mobile.zoo.im.adapters.SapChatAdapter;
import com.selrador.mobile.zoo.im.ui.group.SapGetOrModityNameUtils;
import com.selrador.mobile.zoo.im.utils.SapChattingUITool;
import com.selrador.mobile.zoo.im.utils.SapTimUtil;
import com.selrador.mobile.zoo.im.utils.SapTimeUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.ext.message.TIMMessageExt;

import java.util.List;

/**
 * 消息的基类，提供消息显示和存储的抽象方法
 */

public abstract class Message {

    /**
     * Marker compared with the message extension's custom string in showVoiceStatus; when they
     * match, the unread voice dot is hidden.
     */
    static final String VOICE_READ = "voice_read";
    /**
     * Whether the chat time line shows above this message; false until setHasTime is called.
     */
    private boolean hasTime;
    /**
     * Optional text shown in rightDesc by showDesc; null or empty hides that view.
     */
    private String desc;
    public boolean isSelf;
    /**
     * Set from outside; when true, the other party's messages get the customer-service label and
     * avatar whatever the sender id is.
     */
    public boolean isCustomerServiceChat;
    /**
     * Most methods dereference this without a null check; only remove guards against null.
     */
    TIMMessage message;


    public TIMMessage getMessage() {
        return message;
    }


    /**
     * Builds a new extension wrapper on every call; it is used to read the custom string and
     * custom int stored on the message.
     */
    TIMMessageExt getMessageExt(){
       return new TIMMessageExt(message);
    }

    /**
     * 显示消息
     *
     * @param viewHolder 界面样式
     * @param context    显示消息的上下文
     *                   消息的内容是在这里实现显示逻辑的
     */
    public abstract void showMessage(SapChatAdapter.ViewHolder viewHolder, Context context);


    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * 获取消息摘要，最近联系人界面使用
     *
     * @return 返回摘要
     */
    public abstract String getSummary();


    /**
     * 保存消息，内容存储或者文件都在这里进行
     */
    public abstract void save();

    /**
     * With no previous message the time is always shown. Otherwise the timestamps are compared
     * strictly, for example 1301 - 1000 = 301 > 300 gives true, while 1300 - 1000 = 300 gives
     * false.
     */
    public void setHasTime(TIMMessage prevMessage) {
        if (prevMessage == null) {
            hasTime = true;
        } else {
            // 和上一条消息间隔 5 分钟显示时间
            hasTime = message.timestamp() - prevMessage.timestamp() > 300 ? true : false;
        }
    }

    //是否为自身消息

    public boolean isSelf() {
        return message.isSelf();
    }

    /**
     * When the message is revoked, both panels and the push container are hidden and the centred
     * system line shows the subclass summary; the return value reports whether that happened.
     */
    boolean checkRevoke(SapChatAdapter.ViewHolder viewHolder) {
        boolean isRevoked = message.status() == TIMMessageStatus.HasRevoked;
        if (isRevoked) {
            viewHolder.leftPanel.setVisibility(View.GONE);
            viewHolder.rightPanel.setVisibility(View.GONE);
            viewHolder.pushMessageContainer.setVisibility(View.GONE);
            viewHolder.systemMessage.setVisibility(View.VISIBLE);
            viewHolder.systemMessage.setText(getSummary());
        }
        return isRevoked;
    }

    /**
     * Returns null for any status other than HasRevoked, so a subclass summary can test this first
     * and fall back to its own text.
     */
    String getRevokeSummary() {
        return message.status() == TIMMessageStatus.HasRevoked ? getRevokeDesc() : null;
    }

    /**
     * Messages from self get a fixed string. For others, getSenderName is called and its colons
     * are stripped before the name is prefixed to the revoke text, so "Amy:" becomes "Amy", and an
     * empty name uses the generic text.
     */
    private String getRevokeDesc() {
        String str;
        if (isSelf()) {
            str = SpdApplication.mContext.getString(R.string.im_back_the_message);
        } else {
            if (TextUtils.isEmpty(getSenderName())) {
                str = SpdApplication.mContext.getString(R.string.im_the_message_is_back);
            } else {
                String name = getSenderName().replace(":", "");
                str = name + SpdApplication.mContext.getString(R.string.im_revoke_the_message);
            }
        }
        return str;
    }

    // 获取消息发送者
    public String getSender() {
        // Never returns null, so callers can compare or concatenate the result directly.
        if (message.getSender() == null)
            return "";
        else return message.getSender();
    }

    // 获取消息发送者名称
    public String getSenderName() {
        // Tries sources in order and stops at the first non-empty one. The suffix depends on the
        // source: a name card or getGroupName result has none, a nickname gets ": " and a database
        // name gets ":".
        String senderName = "";
        //如果不是C2C消息，就显示发送者的名称
        if (message.getConversation().getType() != TIMConversationType.C2C) {
            if (message.getSenderGroupMemberProfile() != null) {
                //如果设置了群名片，就显示群名片，否则显示昵称
                String nameCard = message.getSenderGroupMemberProfile().getNameCard();
                senderName = nameCard;
                if (TextUtils.isEmpty(senderName)) {
                    senderName = SapGetOrModityNameUtils.getGroupName(message.getSenderGroupMemberProfile());
                }
            }
            if (TextUtils.isEmpty(senderName)) {
                if (message.getSenderProfile() == null) {
                    senderName = "";
                }
                if (message.getSenderProfile() != null) {
                    // Any non-null sender profile is expected to have a non-null nickname here.
                    if (!message.getSenderProfile().getNickName().equals("")) {
                        senderName = message.getSenderProfile().getNickName() + ": ";
                    }
                }
                if (TextUtils.isEmpty(senderName)) {
                    //如果昵称为空，查本地数据库用户非好友信息
                    List<UserT> uList = DbUtils.query_User_By_UserSign(Long.valueOf(message.getSender()));
                    if (uList != null && uList.size() != 0) {
                        senderName = uList.get(0).getUserName() + ":";
                    } else {//如果用户非好友里没有该用户，在从好友里查找
                        FriendT friendT = DbUtils.query_Friend_By_UserSign(UserConfig.getInstance().getUserSign(), Long.valueOf(message.getSender()));
                        if (friendT != null){
                            senderName = friendT.getUserName() + ":";
                            }
                    }
                }
            }
        } else {//C2C消息，在用户非好友，好友表查对应用户信息
            // In C2C the name card and nickname steps are skipped; only getGroupName and then the
            // two local tables are consulted.
            if (message.getSenderGroupMemberProfile() != null) {
                senderName = SapGetOrModityNameUtils.getGroupName(message.getSenderGroupMemberProfile());
            }
            if (TextUtils.isEmpty(senderName)) {
                //如果昵称为空，查本地数据库用户非好友信息
                List<UserT> uList = DbUtils.query_User_By_UserSign(Long.valueOf(message.getSender()));
                if (uList != null && uList.size() != 0) {
                    senderName = uList.get(0).getUserName() + ":";
                } else {//如果用户非好友里没有该用户，在从好友里查找
                    FriendT friendT = DbUtils.query_Friend_By_UserSign(UserConfig.getInstance().getUserSign(), Long.valueOf(message.getSender()));
                    if (friendT != null) {
                        senderName = friendT.getUserName() + ":";
                    }
                }
            }
        }
        return senderName;
    }

  //获取非自己发送的消息的发送者名称
    public String getSenderNameNotSelf() {
        // Returns "" for the user's own messages and for messages with exactly four elements.
        // Unlike getSenderName, most lookups are wrapped in try blocks, so a failing step leaves
        // whatever name was found so far.
        String senderName = "";
        if(!message.isSelf() && message.getElementCount() != 4) {
            //如果不是C2C消息，就显示发送者的名称
            if (message.getConversation().getType() != TIMConversationType.C2C) {
                if (message.getSenderGroupMemberProfile() != null) {

                    //如果设置了群名片，就显示群名片，否则显示昵称
                    String nameCard = null;
                    try {
                        if (senderName.equals("")) {
                            nameCard = message.getSenderGroupMemberProfile().getNameCard();
                            senderName = nameCard;
                        }
                        if (senderName.equals("")) {
                            senderName = SapGetOrModityNameUtils.getGroupName(message.getSenderGroupMemberProfile());
                        }
                    } catch (Exception e) {
                        LogUtils.I("roy", e.toString());
                    }

                }

                // Falls back to the nickname and then the local user and friend tables, with
                // exceptions from the numeric sender parse swallowed.
                if (senderName.equals("")) {
                    if (message.getSenderProfile() == null) {
                        senderName = "";
                    }
                    if (message.getSenderProfile() != null) {
                        if (!message.getSenderProfile().getNickName().equals("")) {
                            senderName = senderName + message.getSenderProfile().getNickName();
                        }
                    }
                    if (senderName.equals(""))
                        try {
                            //如果昵称为空，查本地数据库用户非好友信息
                            List<UserT> uList = DbUtils.query_User_By_UserSign(Long.valueOf(message.getSender()));
                            if (uList != null && uList.size() != 0) {
                                senderName = senderName + uList.get(0).getUserName();
                            } else {//如果用户非好友里没有该用户，在从好友里查找
                                FriendT friendT = DbUtils.query_Friend_By_UserSign(UserConfig.getInstance().getUserSign(), Long.valueOf(message.getSender()));
                                if (friendT != null)
                                    senderName = senderName + friendT.getUserName();

                            }
                        } catch (Exception e) {

                        }
                }
                // Group names end with exactly one colon, so "Amy" becomes "Amy:" while "Amy:" is
                // left unchanged.
                if (!senderName.equals("") && !senderName.endsWith(":")) {
                    senderName = senderName + ":";
                }
            } else {//C2C消息，在用户非好友，好友表查对应用户信息
                // In C2C a name from getGroupName is returned without a colon, while names from
                // the local tables return early with ":" appended.
                if (message.getSenderGroupMemberProfile() != null) {
                    try {
                        senderName = SapGetOrModityNameUtils.getGroupName(message.getSenderGroupMemberProfile());
                    } catch (Exception e) {

                    }
                }

                try {
                    if (senderName.equals("")) {
                        //如果昵称为空，查本地数据库用户非好友信息
                        List<UserT> uList = DbUtils.query_User_By_UserSign(Long.valueOf(message.getSender()));
                        if (uList != null && uList.size() != 0) {
                            senderName = uList.get(0).getUserName() + ":";
                            return senderName;
                        } else {//如果用户非好友里没有该用户，在从好友里查找
                            FriendT friendT = DbUtils.query_Friend_By_UserSign(UserConfig.getInstance().getUserSign(), Long.valueOf(message.getSender()));
                            if (friendT != null) {
                                senderName = friendT.getUserName() + ":";
                                return senderName;
                            }
                        }
                    } else {
                        return senderName;
                    }
                } catch (Exception e) {

                }
            }
        }
            // Reached with "" for own or four-element messages, when every lookup came back empty,
            // or after a swallowed exception.
            return senderName;
    }

    //是否发送失败
    public boolean isSendFail() {
        return message.status() == TIMMessageStatus.SendFail;
    }

    //从消息列表中删除
    public void remove() {
        // Does nothing when there is no wrapped message.
        if (message != null) {
            TIMMessageExt ext = new TIMMessageExt(message);
            ext.remove();
        }
    }

    /**
     * The time text is set even when hasTime hides the line. The helpers run before the side is
     * chosen, and messageBlack runs after panel visibility is set, so it can hide both panels
     * again.
     */
    RelativeLayout getBubbleView(SapChatAdapter.ViewHolder viewHolder) {
        viewHolder.pushMessageContainer.setVisibility(View.GONE);
        viewHolder.systemMessage.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        viewHolder.systemMessage.setText(SapTimeUtil.getChatTimeDesc(message.timestamp()));
        showDesc(viewHolder);
        showReadStatus(viewHolder);
        showVoiceStatus(viewHolder);
        showAvatar(viewHolder);
        if (isSelf()) {
            viewHolder.leftPanel.setVisibility(View.GONE);
            viewHolder.rightPanel.setVisibility(View.VISIBLE);
            messageBlack(viewHolder);
            return viewHolder.rightMessage;
        } else {
            viewHolder.leftPanel.setVisibility(View.VISIBLE);
            viewHolder.rightPanel.setVisibility(View.GONE);
            //对方发送的消息，按会话类型显示发送者名称
            if (isCustomerServiceChat) {//显示客服
                viewHolder.sender.setVisibility(View.VISIBLE);
                viewHolder.sender.setText(SpdApplication.mContext.getString(R.string.im_client_service));
            } else if (message.getConversation().getType() == TIMConversationType.Group) {
                viewHolder.sender.setVisibility(View.VISIBLE);
                // Group fallback order: getGroupName, then name card, then nickname, then the raw
                // sender id. When the member profile is missing, the first two steps are skipped.
                String senderName = message.getSenderGroupMemberProfile() == null ? "" : SapGetOrModityNameUtils.getGroupName(message.getSenderGroupMemberProfile());
                if (senderName.equals("") && message.getSenderGroupMemberProfile() != null) {
                    //获取群名片
                    senderName = message.getSenderGroupMemberProfile().getNameCard();
                }
                if (senderName.equals("") && message.getSenderProfile() !=null) {
                    //获取昵称
                        senderName = message.getSenderProfile().getNickName();
                }
                if (senderName.equals("")) {
                    //使用发送者账号
                    senderName = message.getSender();
                }
                viewHolder.sender.setText(senderName);
            } else {
                String sender = message.getSender();
                if (SapTimUtil.getInstance().isCustomerService(sender)) {//显示客服
                    viewHolder.sender.setVisibility(View.VISIBLE);
                    viewHolder.sender.setText(SpdApplication.mContext.getString(R.string.im_client_service));
                } else {
                    viewHolder.sender.setVisibility(View.GONE);
                }
            }
            messageBlack(viewHolder);
            return viewHolder.leftMessage;
        }
    }

    /**
     * Always uses rightDesc, even for messages shown on the left.
     */
    private void showDesc(SapChatAdapter.ViewHolder viewHolder) {
        if (desc != null && !desc.equals("")) {
            viewHolder.rightDesc.setVisibility(View.VISIBLE);
            viewHolder.rightDesc.setText(desc);
        } else {
            viewHolder.rightDesc.setVisibility(View.GONE);
        }
    }


    /**
     * Avatars of others go to leftAvatar, where customer service gets a fixed drawable. Own
     * avatars go to rightAvatar, using a locally stored URL when one exists and falling back to a
     * contact lookup when it is "".
     */
    private void showAvatar(SapChatAdapter.ViewHolder viewHolder) {
        if (!isSelf()) {
            if (isCustomerServiceChat) {  //如果是客服
                viewHolder.leftAvatar.setBackground(ContextCompat.getDrawable(SpdApplication.getContext(), R.mipmap.mine_service_heard));
            } else {    //不是客服
                String sender = message.getSender();
                if (SapTimUtil.getInstance().isCustomerService(sender)) {   //是客服
                    viewHolder.leftAvatar.setBackground(ContextCompat.getDrawable(SpdApplication.getContext(), R.mipmap.mine_service_heard));
                } else {//不是客服
                    SapChattingUITool.getContactUrlIcon(viewHolder.leftAvatar, this.getSender());
                }
            }
        } else {
            String url = SapChattingUITool.getIconUrlFromLocal(this.getSender());
            if ("".equals(url)) {
                SapChattingUITool.getContactUrlIcon(viewHolder.rightAvatar, this.getSender());
            } else {
                GlideUtils.getInstance().loadUserCircularIcon(SpdApplication.getContext(), url, viewHolder.rightAvatar);
            }
        }
    }

    /**
     * Not called by getBubbleView. SendFail also hides the left panel, and statuses other than the
     * three handled ones leave the views as they were.
     */
    void showStatus(SapChatAdapter.ViewHolder viewHolder) {
        switch (message.status()) {
            case Sending:
                viewHolder.error.setVisibility(View.GONE);
                viewHolder.sending.setVisibility(View.VISIBLE);
                break;
            case SendSucc:
                viewHolder.error.setVisibility(View.GONE);
                viewHolder.sending.setVisibility(View.GONE);
                break;
            case SendFail:
                viewHolder.error.setVisibility(View.VISIBLE);
                viewHolder.sending.setVisibility(View.GONE);
                viewHolder.leftPanel.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void showReadStatus(SapChatAdapter.ViewHolder viewHolder) {
        //已读状态在所有会话类型中均隐藏
        TIMConversationType type = message.getConversation().getType();
        if (isCustomerServiceChat) {
            viewHolder.MessageRead.setVisibility(View.GONE);
        } else if (type == TIMConversationType.C2C) {


            viewHolder.MessageRead.setVisibility(View.GONE);
        } else {
                viewHolder.MessageRead.setVisibility(View.GONE);
        }
    }

    /**
     * Only messages from others touch left_voice; for own messages the view keeps its current
     * visibility. The dot shows only when the first element is Sound and the custom string differs
     * from VOICE_READ, and any exception, such as a null custom string, hides it.
     */
    private void showVoiceStatus(SapChatAdapter.ViewHolder viewHolder) {
        if (!isSelf()) {
            /*
               判断消息第一个元素是否为声音,而且判断该消息是否是未读消息，如果是未读，则设置未读标志
               去掉未读标志
             */
            try {
                if(0 == message.getElementCount()){
                    viewHolder.left_voice.setVisibility(View.GONE);
                }else if (TIMElemType.Sound == message.getElement(0).getType()) {//消息第一个元素是否为声音
                    viewHolder.left_voice.setVisibility(View.VISIBLE);
                    //判断该消息是否是未读消息,是，则显示未读
                    if (getMessageExt().getCustomStr().equals(VOICE_READ)) {//已读状态存储在自定义数据里面
                        viewHolder.left_voice.setVisibility(View.GONE);
                    }
                }else{
                    viewHolder.left_voice.setVisibility(View.GONE);
                }
            }catch (Exception e){
                viewHolder.left_voice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * getBubbleView is called twice, so the whole row layout is applied twice; both calls return
     * the same side because isSelf does not change.
     */
    void clearView(SapChatAdapter.ViewHolder viewHolder) {
        getBubbleView(viewHolder).removeAllViews();
        getBubbleView(viewHolder).setOnClickListener(null);
    }

    /**
     * Applies two independent overrides. A message with exactly four elements hides both panels,
     * then either shows its first text element on the system line when sent by self or hides the
     * system line otherwise.
     */
    private void messageBlack(SapChatAdapter.ViewHolder viewHolder) {
        if (message.getElementCount() == 4) {
            viewHolder.pushMessageContainer.setVisibility(View.GONE);
            viewHolder.leftPanel.setVisibility(View.GONE);
            viewHolder.rightPanel.setVisibility(View.GONE);
            if (message.isSelf()) {
                viewHolder.systemMessage.setVisibility(View.VISIBLE);
                TIMElem element = message.getElement(0);
                if (element instanceof TIMTextElem) {
                    TIMTextElem textElem = (TIMTextElem) element;
                    viewHolder.systemMessage.setText(textElem.getText());
                }
            } else {
                viewHolder.systemMessage.setVisibility(View.GONE);
            }
        }
        // Checked even after the four-element case, so when it matches it overrides that result
        // and shows the revoke description on the system line.
        if(getMessageExt().getCustomInt() == 41044 && !SapTimUtil.getInstance().isTimV3()){
            viewHolder.pushMessageContainer.setVisibility(View.GONE);
            viewHolder.leftPanel.setVisibility(View.GONE);
            viewHolder.rightPanel.setVisibility(View.GONE);
            viewHolder.systemMessage.setVisibility(View.VISIBLE);
            viewHolder.systemMessage.setText(getRevokeDesc());
        }
    }
}
