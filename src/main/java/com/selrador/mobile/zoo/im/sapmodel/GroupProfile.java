package com.selrador.mobile.zoo.im.sapmodel;

import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo;
import com.tencent.qcloud.presentation.utils.TimCustomTagUtil;

import java.util.Map;

/**
 * One group of the signed-in user, as the group lists show it. It reads the group's current state
 * from the IM each time.
 */
public class GroupProfile {

    private final TIMGroupCacheInfo profile;

    public GroupProfile(TIMGroupCacheInfo profile) {
        this.profile = profile;
    }

    public String getIdentify() {
        return profile.getGroupInfo().getGroupId();
    }

    public String getName() {
        return profile.getGroupInfo().getGroupName();
    }

    public String getAvatarUrl() {
        return profile.getGroupInfo().getFaceUrl();
    }

    public String getGroupType() {
        return profile.getGroupInfo().getGroupType();
    }

    public long getGroupMemberNum() {
        return profile.getGroupInfo().getMemberNum();
    }

    /**
     * The company the group belongs to ("0" for a group across companies); "" when not set.
     */
    public String getGroupCompayCID() {
        TIMGroupDetailInfo info = profile.getGroupInfo();
        Map<String, byte[]> custom = info.getCustom();
        byte[] cid = custom == null ? null : custom.get(TimCustomTagUtil.Group.CID);
        return cid == null ? "" : new String(cid);
    }

    public TIMGroupMemberRoleType getRole() {
        TIMGroupSelfInfo self = profile.getSelfInfo();
        return self == null ? TIMGroupMemberRoleType.NotMember : self.getRole();
    }

    public TIMGroupReceiveMessageOpt getMessageOpt() {
        TIMGroupSelfInfo self = profile.getSelfInfo();
        return self == null ? TIMGroupReceiveMessageOpt.ReceiveAndNotify : self.getRecvMsgOption();
    }
}
