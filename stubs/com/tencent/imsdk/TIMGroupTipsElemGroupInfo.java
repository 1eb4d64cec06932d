// Stand-in for the Tencent IM SDK (not served by any registry): one changed group field inside a group tip.
package com.tencent.imsdk;

public class TIMGroupTipsElemGroupInfo {
    private final TIMGroupTipsGroupInfoType type;
    private final String content;

    TIMGroupTipsElemGroupInfo(TIMGroupTipsGroupInfoType type, String content) {
        this.type = type;
        this.content = content;
    }

    public TIMGroupTipsGroupInfoType getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
