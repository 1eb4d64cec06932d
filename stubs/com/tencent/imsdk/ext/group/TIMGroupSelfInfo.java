// Stand-in for the Tencent IM SDK (not served by any registry): the signed-in user's own entry in a group.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;

public class TIMGroupSelfInfo {
    private final TIMGroupMemberRoleType role;
    private final TIMGroupReceiveMessageOpt recvOpt;

    public TIMGroupSelfInfo(TIMGroupMemberRoleType role, TIMGroupReceiveMessageOpt recvOpt) {
        this.role = role;
        this.recvOpt = recvOpt;
    }

    public TIMGroupMemberRoleType getRole() {
        return role;
    }

    public TIMGroupReceiveMessageOpt getRecvMsgOption() {
        return recvOpt;
    }
}
