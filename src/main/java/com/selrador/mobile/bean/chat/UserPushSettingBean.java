/*
 * Holds a user's four push notification switches as ints (message push, sound, vibration and
 * night-time do-not-disturb), with a toString that prints all four.
 */
package com.selrador.mobile.bean.chat;

import java.io.Serializable;

public class UserPushSettingBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public int                PushMsg;                      // 是否推送消息
    public int                Voice;                        // 是否声音提醒
    public int                Vibration;                    // 是否振动提醒
    public int                NightNotPush;                 // 是否夜间消息免打扰

    public UserPushSettingBean() {
        super();
    }

    @Override
    public String toString() {
        return "UserPushSettingBean{" + "PushMsg=" + PushMsg + ", Voice=" + Voice + ", Vibration=" + Vibration + ", NightNotPush=" + NightNotPush + '}';
    }
}
