package com.selrador.mobile.zoo.im.sapmodel;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;

/**
 * The users the IM knows on this machine.
 */
public class FriendshipInfo {

    private static final FriendshipInfo instance = new FriendshipInfo();

    public static FriendshipInfo getInstance() {
        return instance;
    }

    private FriendshipInfo() {
    }

    /**
     * The user's profile; null for a user the IM has not seen.
     */
    public FriendProfile getProfile(String identify) {
        TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(identify);
        return profile == null ? null : new FriendProfile(profile);
    }
}
