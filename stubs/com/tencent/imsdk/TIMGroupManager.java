// Stand-in for the Tencent IM SDK (not served by any registry): creating, joining, leaving, dismissing and renaming groups.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupMemberResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    private TIMGroupManager() {
    }

    public static class CreateGroupParam {
        final String type;
        final String name;
        String groupId = "";
        String faceUrl = "";
        TIMGroupAddOpt addOpt = TIMGroupAddOpt.TIM_GROUP_ADD_AUTH;
        List<TIMGroupMemberInfo> members = new ArrayList<>();
        final Map<String, byte[]> customInfo = new LinkedHashMap<>();

        public CreateGroupParam(String type, String name) {
            this.type = type;
            this.name = name == null ? "" : name;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId == null ? "" : groupId;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl == null ? "" : faceUrl;
        }

        public void setAddOption(TIMGroupAddOpt addOpt) {
            this.addOpt = addOpt;
        }

        public void setMembers(List<TIMGroupMemberInfo> members) {
            this.members = members == null ? new ArrayList<TIMGroupMemberInfo>() : members;
        }

        public void setCustomInfo(String key, byte[] value) {
            customInfo.put(key, value);
        }
    }

    /**
     * Gives the new group's id; the creator becomes its owner.
     */
    public void createGroup(CreateGroupParam param, TIMValueCallBack<String> cb) {
        LocalImServer.get().createGroup(param, cb);
    }

    /**
     * Result per user: 1 added, 2 already a member.
     */
    public void inviteGroupMember(String groupId, List<String> members, TIMValueCallBack<List<TIMGroupMemberResult>> cb) {
        LocalImServer.get().inviteMembers(groupId, members, cb);
    }

    /**
     * Owner or admin only. Result per user: 1 removed, 0 not a member.
     */
    public void deleteGroupMember(String groupId, List<String> members, TIMValueCallBack<List<TIMGroupMemberResult>> cb) {
        LocalImServer.get().deleteMembers(groupId, members, cb);
    }

    /**
     * The owner cannot quit (10009); the owner dismisses instead.
     */
    public void quitGroup(String groupId, TIMCallBack cb) {
        LocalImServer.get().quitGroup(groupId, cb);
    }

    /**
     * Owner only.
     */
    public void deleteGroup(String groupId, TIMCallBack cb) {
        LocalImServer.get().dismissGroup(groupId, cb);
    }

    /**
     * At most 30 bytes (10004 otherwise).
     */
    public void modifyGroupName(String groupId, String name, TIMCallBack cb) {
        LocalImServer.get().modifyGroup(groupId, TIMGroupTipsGroupInfoType.ModifyName, name, cb);
    }

    public void modifyGroupFaceUrl(String groupId, String url, TIMCallBack cb) {
        LocalImServer.get().modifyGroup(groupId, TIMGroupTipsGroupInfoType.ModifyFaceUrl, url, cb);
    }
}
