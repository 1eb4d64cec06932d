package com.selrador.mobile.zoo.im.sapmodel;

import android.text.TextUtils;

import com.tencent.imsdk.TIMUserProfile;

/**
 * A user as the IM knows them.
 */
public class FriendProfile {

    private final TIMUserProfile profile;

    public FriendProfile(TIMUserProfile profile) {
        this.profile = profile;
    }

    public String getIdentify() {
        return profile.getIdentifier();
    }

    /**
     * The nickname, or the identifier when there is none.
     */
    public String getName() {
        return TextUtils.isEmpty(profile.getNickName()) ? profile.getIdentifier() : profile.getNickName();
    }

    public String getAvatarUrl() {
        return profile.getFaceUrl();
    }
}
