// Stand-in for the Tencent IM SDK (not served by any registry): group members, member settings and group details.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.LocalImServer;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;
import java.util.Map;

public class TIMGroupManagerExt {
    private static final TIMGroupManagerExt INSTANCE = new TIMGroupManagerExt();

    public static TIMGroupManagerExt getInstance() {
        return INSTANCE;
    }

    private TIMGroupManagerExt() {
    }

    public static class ModifyMemberInfoParam {
        private final String groupId;
        private final String identifier;
        private TIMGroupReceiveMessageOpt receiveMessageOpt;
        private String nameCard;
        private Map<String, byte[]> customInfo;

        public ModifyMemberInfoParam(String groupId, String identifier) {
            this.groupId = groupId;
            this.identifier = identifier;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getIdentifier() {
            return identifier;
        }

        public void setReceiveMessageOpt(TIMGroupReceiveMessageOpt receiveMessageOpt) {
            this.receiveMessageOpt = receiveMessageOpt;
        }

        public TIMGroupReceiveMessageOpt getReceiveMessageOpt() {
            return receiveMessageOpt;
        }

        public void setNameCard(String nameCard) {
            this.nameCard = nameCard;
        }

        public String getNameCard() {
            return nameCard;
        }

        public void setCustomInfo(Map<String, byte[]> customInfo) {
            this.customInfo = customInfo;
        }

        public Map<String, byte[]> getCustomInfo() {
            return customInfo;
        }
    }

    /**
     * Members only (10007 otherwise).
     */
    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> cb) {
        LocalImServer.get().getGroupMembers(groupId, cb);
    }

    /**
     * Anyone may change their own entry; the owner and admins may change others'.
     */
    public void modifyMemberInfo(ModifyMemberInfoParam param, TIMCallBack cb) {
        LocalImServer.get().modifyMemberInfo(param, cb);
    }

    /**
     * Details of the groups that exist among those asked for; 10010 when none does.
     */
    public void getGroupDetailInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfo>> cb) {
        LocalImServer.get().getGroupDetailInfo(groupIds, cb);
    }

    /**
     * The signed-in user's group, without waiting; null when not a member.
     */
    public TIMGroupCacheInfo queryGroupInfo(String groupId) {
        return LocalImServer.get().groupCacheInfo(groupId);
    }

    /**
     * All groups of the signed-in user, without waiting.
     */
    public List<TIMGroupCacheInfo> getGroupList() {
        return LocalImServer.get().groupCacheList();
    }
}
