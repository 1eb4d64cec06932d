/*
 * Response packet for creating an approval, adding only Result to PacketBase.
 */
package com.selrador.mobile.bean.approve;

import com.selrador.mobile.bean.others.PacketBase;

public class ApproveCreateReturn extends PacketBase {
    public String Result;//审批模板ID：作为成功标记
}
