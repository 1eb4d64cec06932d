// Stand-in for the Tencent IM SDK (not served by any registry): a group's fields as they were when asked for.
package com.tencent.imsdk.ext.group;

import java.util.HashMap;
import java.util.Map;

/**
 * Fixed snapshot of a group's details, set once in the constructor, which copies the custom map
 * but not its byte arrays; a null map throws NullPointerException.
 */
public class TIMGroupDetailInfo {
    private final String groupId;
    private final String groupType;
    private final String groupName;
    private final String faceUrl;
    private final String groupOwner;
    private final long memberNum;
    private final long createTime;
    private final Map<String, byte[]> custom;

    public TIMGroupDetailInfo(String groupId, String groupType, String groupName, String faceUrl, String groupOwner,
                              long memberNum, long createTime, Map<String, byte[]> custom) {
        this.groupId = groupId;
        this.groupType = groupType;
        this.groupName = groupName;
        this.faceUrl = faceUrl;
        this.groupOwner = groupOwner;
        this.memberNum = memberNum;
        this.createTime = createTime;
        this.custom = new HashMap<>(custom);
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getGroupOwner() {
        return groupOwner;
    }

    public long getMemberNum() {
        return memberNum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public Map<String, byte[]> getCustom() {
        return custom;
    }
}
