// Stand-in for the Tencent IM SDK's presentation layer (qcloud.presentation, not served by any registry): loads the details of groups for a group screen.
package com.tencent.qcloud.presentation.presenter;

import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.qcloud.presentation.viewfeatures.GroupInfoView;

import java.util.ArrayList;
import java.util.List;

public class GroupInfoPresenter {

    private final GroupInfoView view;
    private final List<String> groupIds;
    private final boolean isInGroup;

    public GroupInfoPresenter(GroupInfoView view, List<String> groupIds, boolean isInGroup) {
        this.view = view;
        this.groupIds = groupIds;
        this.isInGroup = isInGroup;
    }

    /**
     * A member's groups are read from what is held locally; other groups are asked for.
     */
    public void getGroupDetailInfo() {
        if (isInGroup) {
            List<TIMGroupDetailInfo> infos = new ArrayList<>();
            for (String id : groupIds) {
                TIMGroupCacheInfo cache = TIMGroupManagerExt.getInstance().queryGroupInfo(id);
                if (cache != null) {
                    infos.add(cache.getGroupInfo());
                }
            }
            if (!infos.isEmpty()) {
                view.showGroupInfo(infos);
                return;
            }
        }
        TIMGroupManagerExt.getInstance().getGroupDetailInfo(groupIds, new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onError(int code, String desc) {
                view.showGroupInfoError();
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> infos) {
                view.showGroupInfo(infos);
            }
        });
    }
}
