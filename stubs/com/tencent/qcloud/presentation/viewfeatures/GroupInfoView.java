// Stand-in for the Tencent IM SDK's presentation layer (qcloud.presentation, not served by any registry): what a group screen shows for GroupInfoPresenter.
package com.tencent.qcloud.presentation.viewfeatures;

import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;

import java.util.List;

public interface GroupInfoView {

    void showGroupInfo(List<TIMGroupDetailInfo> groupInfos);

    void showGroupInfoError();
}
