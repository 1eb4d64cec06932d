// Stand-in for the Tencent IM SDK (not served by any registry): one member of a group (role, name card, custom fields, message option).
package com.tencent.imsdk;

import java.util.HashMap;
import java.util.Map;

public class TIMGroupMemberInfo {
    private String user;
    private TIMGroupMemberRoleType role = TIMGroupMemberRoleType.Normal;
    private String nameCard = "";
    private Map<String, byte[]> customInfo = new HashMap<>();
    TIMGroupReceiveMessageOpt receiveMessageOpt = TIMGroupReceiveMessageOpt.ReceiveAndNotify;
    long joinTime;

    public TIMGroupMemberInfo(String user) {
        this.user = user;
    }

    TIMGroupMemberInfo copy() {
        TIMGroupMemberInfo c = new TIMGroupMemberInfo(user);
        c.role = role;
        c.nameCard = nameCard;
        c.customInfo = new HashMap<>(customInfo);
        c.receiveMessageOpt = receiveMessageOpt;
        c.joinTime = joinTime;
        return c;
    }

    public String getUser() {
        return user;
    }

    public void setRoleType(TIMGroupMemberRoleType role) {
        this.role = role;
    }

    public TIMGroupMemberRoleType getRole() {
        return role;
    }

    public String getNameCard() {
        return nameCard;
    }

    void setNameCard(String nameCard) {
        this.nameCard = nameCard == null ? "" : nameCard;
    }

    public void setCustomInfo(Map<String, byte[]> customInfo) {
        this.customInfo = customInfo == null ? new HashMap<String, byte[]>() : new HashMap<>(customInfo);
    }

    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }

    public TIMGroupReceiveMessageOpt getReceiveMessageOpt() {
        return receiveMessageOpt;
    }

    public long getJoinTime() {
        return joinTime;
    }
}
