// Stand-in for the Tencent IM SDK (not served by any registry): who may join a group.
package com.tencent.imsdk;

public enum TIMGroupAddOpt {
    TIM_GROUP_ADD_FORBID,
    TIM_GROUP_ADD_AUTH,
    TIM_GROUP_ADD_ANY
}
