// Stand-in for the Tencent IM SDK (not served by any registry): which group field a tip reports as changed.
package com.tencent.imsdk;

public enum TIMGroupTipsGroupInfoType {
    ModifyName,
    ModifyIntroduction,
    ModifyNotification,
    ModifyFaceUrl,
    ModifyOwner
}
