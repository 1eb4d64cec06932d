// Stand-in for the Tencent IM SDK (not served by any registry): the outcome of adding or removing one member.
package com.tencent.imsdk.ext.group;

public class TIMGroupMemberResult {
    private final String user;
    private final long result;

    public TIMGroupMemberResult(String user, long result) {
        this.user = user;
        this.result = result;
    }

    public String getUser() {
        return user;
    }

    /**
     * 0 failed, 1 done, 2 nothing to do (already a member).
     */
    public long getResult() {
        return result;
    }
}
