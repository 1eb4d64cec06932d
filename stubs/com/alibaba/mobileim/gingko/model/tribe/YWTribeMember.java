// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): a member of a group.
package com.alibaba.mobileim.gingko.model.tribe;

public class YWTribeMember {
    private final String userId;
    private final String appKey;

    public YWTribeMember(String userId, String appKey) {
        this.userId = userId;
        this.appKey = appKey;
    }

    public String getUserId() { return userId; }
    public String getAppKey() { return appKey; }
}
