// Stand-in for the Tencent IM SDK (not served by any registry): kinds of group system notice.
package com.tencent.imsdk;

public enum TIMGroupSystemElemType {
    TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE
}
