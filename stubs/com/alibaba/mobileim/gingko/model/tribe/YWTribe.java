// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): a group and the users of this process that are in it (a user joins by opening its
// conversation). Message receiving is on (msgRecType 2, at-flag 1).
package com.alibaba.mobileim.gingko.model.tribe;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class YWTribe {
    private final long tribeId;
    private String tribeName;
    private final Map<String, YWTribeMember> members = new LinkedHashMap<>();
    private int msgRecType = 2;
    private int atFlag = 1;

    public YWTribe(long tribeId) {
        this.tribeId = tribeId;
        this.tribeName = String.valueOf(tribeId);
    }

    public long getTribeId() { return tribeId; }
    public String getTribeName() { return tribeName; }
    public int getMsgRecType() { return msgRecType; }
    public int getAtFlag() { return atFlag; }

    public synchronized int getMemberCount() {
        return members.size();
    }

    public synchronized List<YWTribeMember> getMembers() {
        return new ArrayList<>(members.values());
    }

    /** Adds the user; the new member, or null when already in. */
    public synchronized YWTribeMember join(String userId, String appKey) {
        if (members.containsKey(userId)) return null;
        YWTribeMember member = new YWTribeMember(userId, appKey);
        members.put(userId, member);
        return member;
    }
}
