/*
 * Base class for chat rows in a work group conversation. Each subclass wraps one MsgBean and
 * renders it into a shared, reused adapter ViewHolder. Subclasses call clearView, add their
 * content to the container returned by getBubbleView, and then call showStatus. getBubbleView also
 * sets the time header, the avatar and the visible side: right for the current user's messages,
 * left otherwise. setHasTime must be called with the previous message before rendering, because
 * getBubbleView reads the flag it sets; until then the flag is false and no time header shows.
 */
package com.selrador.mobile.frame.fragment.work.oagroup.msg;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.frame.fragment.work.oagroup.chat.adapter.WorkChatAdapter.ViewHolder;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.bean.MsgBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.GlideUtils;
import com.selrador.mobile.zoo.im.utils.SapTimeUtil;

import java.util.List;
import java.util.UUID;

public abstract class WorkMessage {
    static final String VOICE_READ = "voice_read";
    /**
     * Set by each subclass constructor and read by every render method, so it must be non-null
     * before showMessage runs.
     */
    protected MsgBean message;
    /**
     * Whether a time header shows above this row; only setHasTime writes it.
     */
    private boolean hasTime;

    public MsgBean getMessage() {
        return message;
    }

    public abstract void showMessage(ViewHolder viewHolder, Context context);

    public abstract String getSummary();

    public abstract void save();

    /**
     * Returns a random UUID with each dash replaced by an underscore, so the length stays 36
     * characters; every call gives a new value, and WorkVideoMessage stores it as the attachment's
     * cache key.
     */
    public String getUUID() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString().replace("-", "_");
    }

    /**
     * 判断时间间隔是否超过1分钟（要与上一条信息的时间进行比较）
     *
     * @param lastMessage
     */
    public void setHasTime(MsgBean lastMessage) {
        // The first message has no predecessor, so it always gets a header.
        if (lastMessage == null) {
            hasTime = true;
        } else {
            long curTime = DateFormatUtils.getUtcTimeStamp(message.CreateDate);
            long lastTime = DateFormatUtils.getUtcTimeStamp(lastMessage.CreateDate);
            // The gap must be strictly more than 60,000 ms: messages at 10:00:00 and 10:01:00 are
            // exactly 60,000 ms apart and share a header, while 10:01:01 gets its own.
            hasTime = curTime - lastTime > 60 * 1000;
        }
    }

    /**
     * Resets the row's shared parts for this message and returns the container a subclass fills;
     * because ViewHolders are reused, every visibility is set explicitly rather than assumed.
     */
    RelativeLayout getBubbleView(ViewHolder viewHolder) {
        viewHolder.pushMessageContainer.setVisibility(View.GONE);
        viewHolder.systemMessage.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        // The calendar gives milliseconds, and dividing by 1000 yields the seconds value passed to
        // getChatTimeDesc; the text is set even while the header is hidden.
        long timeStamp = DateFormatUtils.translateUTCToCalendar(message.CreateDate).getTimeInMillis() / 1000;
        viewHolder.systemMessage.setText(SapTimeUtil.getChatTimeDesc(timeStamp));
        showReadStatus(viewHolder);
        showVoiceStatus(viewHolder);
        showAvatar(viewHolder);
        // Own messages sit on the right and show no sender name.
        if (isSelf()) {
            viewHolder.leftPanel.setVisibility(View.GONE);
            viewHolder.rightPanel.setVisibility(View.VISIBLE);
            return viewHolder.rightMessage;
        }
        viewHolder.leftPanel.setVisibility(View.VISIBLE);
        viewHolder.rightPanel.setVisibility(View.GONE);
        viewHolder.sender.setVisibility(View.VISIBLE);
        viewHolder.sender.setText(message.UserName);
        return viewHolder.leftMessage;
    }

    private void showAvatar(ViewHolder viewHolder) {
        // The avatar URL comes from the local user table by UserSign, and the first row wins; with
        // no rows, or a null first row, Glide receives an empty string.
        List<UserT> queryUsers = DbUtils.query_User_By_UserSign(message.UserSign);
        String imgUrl = "";
        if (queryUsers != null && !queryUsers.isEmpty()) {
            UserT query_user_by_i_user_sign = queryUsers.get(0);
            if (query_user_by_i_user_sign != null) {
                imgUrl = query_user_by_i_user_sign.IconUrl;
            }
        }
        if (isSelf()) {
            GlideUtils.getInstance().loadUserCircularIcon(SpdApplication.getContext(), imgUrl, viewHolder.rightAvatar);
        } else {
            GlideUtils.getInstance().loadUserCircularIcon(SpdApplication.getContext(), imgUrl, viewHolder.leftAvatar);
        }
    }

    private void showReadStatus(ViewHolder viewHolder) {
        // Read status is hidden for every row of these types.
        viewHolder.MessageRead.setVisibility(View.GONE);
    }

    private void showVoiceStatus(ViewHolder viewHolder) {
        // Only received messages hide the left voice indicator; own messages leave it untouched.
        if (!isSelf()) {
            viewHolder.left_voice.setVisibility(View.GONE);
        }
    }

    public boolean isSelf() {
        // Compares the message's sender with the logged-in user from UserConfig; the result picks
        // the side, the avatar view and whether the sender label shows.
        return message.UserSign == UserConfig.getInstance().getUserSign();
    }

    void clearView(ViewHolder viewHolder) {
        // Each getBubbleView call reapplies the header, avatar and panels, so both lines act on
        // the same side's container; removing old children and the old listener stops a recycled
        // row from showing or reacting to its previous message.
        getBubbleView(viewHolder).removeAllViews();
        getBubbleView(viewHolder).setOnClickListener(null);
    }

    void showStatus(ViewHolder viewHolder) {
        // 0 hides both indicators, 1 shows the sending indicator, and 2 shows the error mark and
        // also hides the left panel; any other value leaves the indicators as they were.
        switch (message.MsgSendStatus) {
            case 0:
                viewHolder.error.setVisibility(View.GONE);
                viewHolder.sending.setVisibility(View.GONE);
                break;
            case 1:
                viewHolder.error.setVisibility(View.GONE);
                viewHolder.sending.setVisibility(View.VISIBLE);
                break;
            case 2:
                viewHolder.error.setVisibility(View.VISIBLE);
                viewHolder.sending.setVisibility(View.GONE);
                viewHolder.leftPanel.setVisibility(View.GONE);
                break;
        }
    }
}
