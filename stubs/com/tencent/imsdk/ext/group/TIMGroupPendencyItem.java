// Stand-in for the Tencent IM SDK (not served by any registry): a pending request to join a group. Groups here are joined by invitation only, so none is ever pending.
package com.tencent.imsdk.ext.group;

public class TIMGroupPendencyItem {
}
