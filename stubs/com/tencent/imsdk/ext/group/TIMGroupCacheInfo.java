// Stand-in for the Tencent IM SDK (not served by any registry): a group the signed-in user belongs to; it reads the group's current state each time, and keeps the
// last state once the group is gone.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.LocalImServer;

public class TIMGroupCacheInfo {
    private final String owner;
    private final String groupId;
    private TIMGroupDetailInfo lastInfo;
    private TIMGroupSelfInfo lastSelf;

    public TIMGroupCacheInfo(String owner, String groupId) {
        this.owner = owner;
        this.groupId = groupId;
        getGroupInfo();
        getSelfInfo();
    }

    public TIMGroupDetailInfo getGroupInfo() {
        TIMGroupDetailInfo info = LocalImServer.get().groupDetail(groupId);
        if (info != null) {
            lastInfo = info;
        }
        return lastInfo;
    }

    public TIMGroupSelfInfo getSelfInfo() {
        TIMGroupSelfInfo self = LocalImServer.get().groupSelfInfo(owner, groupId);
        if (self != null) {
            lastSelf = self;
        }
        return lastSelf;
    }
}
