// Stand-in for the Tencent IM SDK's presentation layer (qcloud.presentation, not served by any registry): what a screen shows of pending requests to join groups.
package com.tencent.qcloud.presentation.viewfeatures;

import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;

import java.util.List;

public interface GroupManageMessageView {

    void onGetGroupManageLastMessage(TIMGroupPendencyItem message, long unreadCount);

    void onGetGroupManageMessage(List<TIMGroupPendencyItem> message);
}
