// Stand-in for the Tencent IM SDK's presentation layer (qcloud.presentation, not served by any registry): group operations the screens start (create, invite, remove, quit, dismiss, rename, icon, name card), and
// the pending requests to join groups, of which there are none: groups here are joined by invitation only.
package com.tencent.qcloud.presentation.presenter;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.group.TIMGroupMemberResult;
import com.tencent.qcloud.presentation.viewfeatures.GroupManageMessageView;

import java.util.List;

public class GroupManagerPresenter {

    private final GroupManageMessageView view;

    public GroupManagerPresenter(GroupManageMessageView view) {
        this.view = view;
    }

    /**
     * Reports the newest pending request to join and how many are unread: none.
     */
    public void getGroupManageLastMessage() {
        view.onGetGroupManageLastMessage(null, 0);
    }

    public static void createGroup(TIMGroupManager.CreateGroupParam param, TIMValueCallBack<String> callBack) {
        TIMGroupManager.getInstance().createGroup(param, callBack);
    }

    public static void inviteGroup(String groupId, List<String> members, TIMValueCallBack<List<TIMGroupMemberResult>> callBack) {
        TIMGroupManager.getInstance().inviteGroupMember(groupId, members, callBack);
    }

    public static void deleteGroupMember(String groupId, List<String> members, TIMValueCallBack<List<TIMGroupMemberResult>> callBack) {
        TIMGroupManager.getInstance().deleteGroupMember(groupId, members, callBack);
    }

    public static void quitGroup(String groupId, TIMCallBack callBack) {
        TIMGroupManager.getInstance().quitGroup(groupId, callBack);
    }

    public static void dismissGroup(String groupId, TIMCallBack callBack) {
        TIMGroupManager.getInstance().deleteGroup(groupId, callBack);
    }

    public static void modifyGroupName(String groupId, String name, TIMCallBack callBack) {
        TIMGroupManager.getInstance().modifyGroupName(groupId, name, callBack);
    }

    public static void modifyGroupIcon(String groupId, String url, TIMCallBack callBack) {
        TIMGroupManager.getInstance().modifyGroupFaceUrl(groupId, url, callBack);
    }

    public static void modifyGroupMemberInfoSetNameCard(String groupId, String identifier, String nameCard, TIMCallBack callBack) {
        TIMGroupManagerExt.ModifyMemberInfoParam param = new TIMGroupManagerExt.ModifyMemberInfoParam(groupId, identifier);
        param.setNameCard(nameCard);
        TIMGroupManagerExt.getInstance().modifyMemberInfo(param, callBack);
    }
}
