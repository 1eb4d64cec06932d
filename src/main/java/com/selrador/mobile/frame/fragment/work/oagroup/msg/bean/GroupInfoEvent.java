/*
 * Carries two values between components: whether the group was quit, and the chat title.
 */
package com.selrador.mobile.frame.fragment.work.oagroup.msg.bean;

public class GroupInfoEvent {

    public boolean isQuit;
    public String chatTitle;

    public GroupInfoEvent(boolean isQuit, String chatTitle) {
        this.isQuit = isQuit;
        this.chatTitle = chatTitle;
    }
}
