// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): a contact with the values it was made with.
package com.alibaba.mobileim.lib.model.contact;

import com.alibaba.mobileim.contact.IYWContact;

public class Contact implements IYWContact {
    private final String userId;
    private final String appKey;
    private String showName;
    private String avatarPath;

    public Contact(String userId, String appKey) {
        this.userId = userId;
        this.appKey = appKey;
    }

    public Contact(IYWContact from) {
        this(from.getUserId(), from.getAppKey());
        showName = from.getShowName();
        avatarPath = from.getAvatarPath();
    }

    @Override public String getUserId() { return userId; }
    @Override public String getAppKey() { return appKey; }
    @Override public String getShowName() { return showName; }
    @Override public String getAvatarPath() { return avatarPath; }
}
