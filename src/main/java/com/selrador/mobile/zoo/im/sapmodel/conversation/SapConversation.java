package com.selrador.mobile.zoo.im.sapmodel.conversation;

import android.content.Context;

import com.selrador.mobile.zoo.im.ui.widget.CircleImageView;
import com.selrador.mobile.zoo.im.utils.SapChattingUITool;

/**
 * One row of the message tab: an IM conversation or a conversation of the company's own
 * messages. Rows sort with the latest first.
 */
public abstract class SapConversation implements Comparable<SapConversation> {

    protected String identify;
    protected String name;

    public String getIdentify() {
        return identify;
    }

    public String getName() {
        return name;
    }

    /**
     * Above 0 for a conversation that belongs to a company, which the row marks.
     */
    public int getIsCompany() {
        return 0;
    }

    /**
     * Seconds; 0 when the conversation has nothing yet.
     */
    public abstract long getLastMessageTime();

    public abstract long getUnreadNum();

    public abstract String getLastMessageSummary();

    public abstract String getAvatarUrl();

    /**
     * A drawable shown instead of the avatar URL; 0 for none.
     */
    public int getAvatar() {
        return 0;
    }

    /**
     * Opens the conversation.
     */
    public abstract void navToDetail(Context context);

    /**
     * Loads the contact's icon into the view.
     */
    public void getContactUrlIcon(CircleImageView imageView) {
        SapChattingUITool.getContactUrlIcon(imageView, identify);
    }

    @Override
    public int compareTo(SapConversation another) {
        return Long.compare(another.getLastMessageTime(), getLastMessageTime());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SapConversation that = (SapConversation) o;
        return identify != null && identify.equals(that.identify);
    }

    @Override
    public int hashCode() {
        return identify == null ? 0 : identify.hashCode();
    }
}
