// Stand-in for the Tencent IM SDK (not served by any registry): kinds of group tip.
package com.tencent.imsdk;

public enum TIMGroupTipsType {
    Join,
    Quit,
    Kick,
    SetAdmin,
    CancelAdmin,
    ModifyGroupInfo,
    ModifyMemberInfo
}
