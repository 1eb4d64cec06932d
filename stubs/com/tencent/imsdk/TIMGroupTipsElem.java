// Stand-in for the Tencent IM SDK (not served by any registry): a group tip (members joined, quit or were removed, group fields changed).
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMGroupTipsElem extends TIMElem {
    private final TIMGroupTipsType tipsType;
    private final String groupId;
    private final String groupName;
    private final String opUser;
    private final TIMUserProfile opUserInfo;
    private final Map<String, TIMUserProfile> changedUserInfo = new LinkedHashMap<>();
    private final List<TIMGroupTipsElemGroupInfo> groupInfoList = new ArrayList<>();

    TIMGroupTipsElem(TIMGroupTipsType tipsType, String groupId, String groupName, String opUser, TIMUserProfile opUserInfo) {
        this.tipsType = tipsType;
        this.groupId = groupId;
        this.groupName = groupName;
        this.opUser = opUser;
        this.opUserInfo = opUserInfo;
    }

    void addChangedUser(TIMUserProfile profile) {
        changedUserInfo.put(profile.getIdentifier(), profile);
    }

    void addGroupInfo(TIMGroupTipsElemGroupInfo info) {
        groupInfoList.add(info);
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * The group's name after the change.
     */
    public String getGroupName() {
        return groupName;
    }

    public String getOpUser() {
        return opUser;
    }

    public TIMUserProfile getOpUserInfo() {
        return opUserInfo;
    }

    public Map<String, TIMUserProfile> getChangedUserInfo() {
        return changedUserInfo;
    }

    public List<String> getUserList() {
        return new ArrayList<>(changedUserInfo.keySet());
    }

    public List<TIMGroupTipsElemGroupInfo> getGroupInfoList() {
        return groupInfoList;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.GroupTips;
    }
}
