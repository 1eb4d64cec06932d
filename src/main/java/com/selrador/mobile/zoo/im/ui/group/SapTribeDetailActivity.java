/*
 * Shows and edits the details of one group chat, whose id arrives in the TRIBE_ID extra. initUI
 * reads the id, builds the member grid and click listeners, subscribes to GroupEvent and EventBus,
 * and opens the group conversation. On every resume, refreshAllPage resets the load flags and asks
 * a presenter for group detail info. Its callback, showGroupInfo, fills the name, role buttons and
 * mute toggle, then chains a member-list request and a profile request that end in
 * refreshGridView. Results are kept in public static lists and maps that outlive the instance, and
 * EventBus events, GroupEvent pushes and activity results restart the same reload chain.
 */
package com.selrador.mobile.zoo.im.ui.group;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;

import com.quadatra.widget.button.ToggleButton;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.widget.CommonGridView;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.im.TimModGroupUrl;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.ActivityManagerUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.im.sapevent.SapGroupDetailUpdateEvent;
import com.selrador.mobile.zoo.im.sapmodel.GroupInfo;
import com.selrador.mobile.zoo.im.sapmodel.GroupProfile;
import com.selrador.mobile.zoo.im.sapmodel.message.ImageMessage;
import com.selrador.mobile.zoo.im.sapmodel.message.Message;
import com.selrador.mobile.zoo.im.sapmodel.message.MessageFactory;
import com.selrador.mobile.zoo.im.ui.Images.SapImagesActivity;
import com.selrador.mobile.zoo.im.utils.SapChattingPrestener;
import com.selrador.mobile.zoo.im.utils.SapChattingUITool;
import com.selrador.mobile.zoo.spdmessage.event.MessageTribeModTitleEvent;
import com.selrador.mobile.zoo.spdmessage.utils.MessageSkipPageUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.group.TIMGroupMemberResult;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMMessageExt;
import com.tencent.qcloud.presentation.event.GroupEvent;
import com.tencent.qcloud.presentation.presenter.GroupInfoPresenter;
import com.tencent.qcloud.presentation.presenter.GroupManagerPresenter;
import com.tencent.qcloud.presentation.utils.TimCustomTagUtil;
import com.tencent.qcloud.presentation.viewfeatures.GroupInfoView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Observer receives GroupEvent pushes, GroupInfoView receives the presenter's detail results, and
 * the click listener serves the exit, dismiss and retry views.
 */
public class SapTribeDetailActivity extends CommonActivity implements Observer ,GroupInfoView,View.OnClickListener{

    @Bind(R.id.activity_im_tribe_detail_titleView)
    CommonTitleView commonTitleView;
    @Bind(R.id.activity_im_tribe_detail_gridView)
    CommonGridView gridView ;
    @Bind(R.id.activity_im_tribe_detail_imgNoNetwork)
    ImageView imgNoNetwork;
    @Bind(R.id.activity_im_tribe_detail_allMembers)
    CommonItemView civAllMembers;
    @Bind(R.id.activity_im_tribe_detail_tribe_name)
    CommonItemView civTribeName;
    @Bind(R.id.activity_im_tribe_detail_update_group_icon)
    CommonItemView civUpdateGroupIcon;
    @Bind(R.id.activity_im_tribe_detail_message_not_disturb)
    CommonItemView civNotDisturb;

    @Bind(R.id.activity_im_tribe_detail_tribe_image)
    CommonItemView civTribeImage;
    @Bind(R.id.activity_im_tribe_detail_tribe_exit)
    Button btnExitTribe;
    @Bind(R.id.activity_im_tribe_detail_dismiss_tribe)
    Button btnDismissTribe;

    /**
     * This key is used both to read the incoming extra and to pass the id on to the members
     * screen.
     */
    public static final String TRIBE_ID = "TribeId";

    SapTribeDetailGridViewAdapter adapter;//Gridview适配
    /**
     * True only between onResume and onPause; judgeGroupStatus shows its dialog only while this is
     * set.
     */
    private boolean isVisible;
    private String tribeId;//传过来的ID,群聊id
    private String tribeName;//传过来的群聊名
    /**
     * Stays -1 until showGroupInfo parses the CID custom field, and is passed to the add-member,
     * members and avatar screens.
     */
    private int companyId = -1;//该群所在公司id
    /**
     * Stays -1 until a CID is read: a CID that parses to 0 gives 1, any other number gives 0; for
     * example, CID text "25" makes companyId 25 and groupType 0. It is not reset on reload, so it
     * keeps its last value when a later load has no CID.
     */
    private int groupType = -1;//群组类型
    /**
     * Taken from the server's group info and used by setOwnerFirst to move the owner to the front
     * of the grid.
     */
    private String groupOwnerId;//群主
    /**
     * Comes from the locally cached role, not from groupOwnerId, and gates the name and avatar
     * edit items.
     */
    private boolean isGroupOwner;


    private TIMConversation conversation;
    //群成员信息
    public static List<TIMUserProfile> groupMemberProfileList = new ArrayList<>();
    /**
     * Both maps are keyed by member identifier and are cleared and refilled on each member load.
     */
    public static Map<String,String > groupMemberPinYinMap = new ConcurrentHashMap<>();
    public static Map<String,String > groupMemberNickNameMap = new ConcurrentHashMap<>();//群昵称
    //群头像信息
    public static List<Long> groupIconUserSignList = new ArrayList<>();

    /**
     * UserSignList and usersBeenForAddList are rebuilt from the full profile list, not the 18-item
     * grid slice, and are given to the add-member page as the current members.
     */
    public ArrayList<Long> UserSignList = new ArrayList<>();
    List<UserT> usersBeenForAddList = new ArrayList<>();

    /**
     * Set in showGroupInfo before the result is checked, so an empty detail result still unlocks
     * the item clicks in OnItemClickViewListener.
     */
    boolean isLoadDateSuccess = false;
    /**
     * Mirrors isGroupOwner and is passed to the adapter, and it also decides which action cell
     * does what in OnGridViewItemListener.
     */
    boolean isCreator = false;
    /**
     * Flipped by the creator's last grid cell and sent to the adapter; initVariables turns it off
     * again on every reload.
     */
    boolean isDelete = false;
    /**
     * Member identifiers collected in getGroupMemberInfo and used as the request list for
     * profiles.
     */
    public List<String> groupMemberUserSignList = new ArrayList<>();

    @Override
    protected Activity getActivity() {
        return this;
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_im_tribe_detail;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        initHelper();
        // Every later request is keyed by tribeId, so it is read before the grid, listeners and
        // conversation are set up.
        tribeId = getIntent().getExtras().getString(TRIBE_ID);

        initVariables();
        initGridView();
        initClick();
        // Both subscriptions are removed in onDestroy, and they remain active while the activity
        // is paused.
        GroupEvent.getInstance().addObserver(this);
        EventBus.getDefault().register(this);

        // The conversation is used only to fetch chat messages when the chat-images item is
        // tapped.
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, tribeId);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // The 1 passed as the last argument to MessageSkipPageUtils.AddTribeMember comes back
            // here.
            case 1:
                if (RESULT_OK == resultCode) {
                    initVariables();
                    refreshAllPage();
                    //群头像处理
                    if (groupType != 0) {
                        // The added users arrive under "timgroupadduser". For every group type
                        // other than 0, including the still-unknown -1, they go to GroupHeadIcon
                        // as additions, with an empty removed-user sign and url.
                        if (data != null && data.getExtras() != null && data.getExtras().containsKey("timgroupadduser")) {
                            List<UserT> test = (List<UserT>) data.getExtras().getSerializable("timgroupadduser");
                            SapChattingPrestener.GroupHeadIcon(tribeId, groupIconUserSignList, test, "", "",true);
                        }
                    }
                }
                break;
            default:break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
        // Reloading on every resume shows changes made in child screens. judgeGroupStatus then
        // shows a removal notice that update stored while the screen was not visible.
        refreshAllPage();
        judgeGroupStatus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVisible = false;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering both here matches the registrations made in initUI.
        EventBus.getDefault().unregister(this);
        GroupEvent.getInstance().deleteObserver(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The no-network image works as a retry button for the whole load chain.
            case R.id.activity_im_tribe_detail_imgNoNetwork :  refreshAllPage(); break;
            case R.id.activity_im_tribe_detail_tribe_exit: showExitTribe(); break;
            case R.id.activity_im_tribe_detail_dismiss_tribe: showDismissTribe(); break;
            default:break;
        }
    }

    /**
     * Clearing these flags blocks item clicks until showGroupInfo runs again and drops delete mode
     * on the next adapter update.
     */
    private void initVariables(){
        isLoadDateSuccess = false;
        isCreator = false;
        isDelete = false;
    }

    private void initGridView()
    {
        adapter = new SapTribeDetailGridViewAdapter(this);
        // The adapter reports delete taps back through OnDeleteTribeListener, which performs the
        // server call.
        adapter.setOnDeleteTribeMember(new OnDeleteTribeListener());
        // A transparent selector means tapping a grid cell shows no highlight.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setAdapter(adapter);
    }

    private void initClick(){
        gridView.setOnItemClickListener(new OnGridViewItemListener());
        OnItemClickViewListener onItemClickViewListener = new OnItemClickViewListener();
        civAllMembers.setOnItemClickListener(onItemClickViewListener);
        civTribeName.setOnItemClickListener(onItemClickViewListener);
        civUpdateGroupIcon.setOnItemClickListener(onItemClickViewListener);
        civTribeImage.setOnItemClickListener(onItemClickViewListener);
        btnExitTribe.setOnClickListener(this);
        btnDismissTribe.setOnClickListener(this);
        imgNoNetwork.setOnClickListener(this);
    }

    private void showExitTribe()
    {
        // Leaving happens only after the confirm dialog. On success it closes the chat screen and,
        // for any group type other than 0, sends the current user's sign and icon to GroupHeadIcon
        // as the member who left. It then finishes this screen.
        DialogUtils.get().showTipsDialog(this,getString(R.string.im_confirm_exit), new DialogUtils.TipsCallBack() {
            @Override
            public void positiveClick() {
                GroupManagerPresenter.quitGroup(tribeId, new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        ToastUtils.showToast(getActivity(), getString(R.string.im_quit_group_error));
                    }

                    @Override
                    public void onSuccess() {
                        ToastUtils.showToast(getActivity(), getString(R.string.im_quit_group_success));
                        ActivityManagerUtils.finishSapChatActivity();
                        if (groupType != 0) {
                            //除去pc录入群聊 --群头像更新
                            String userSign = UserConfig.getInstance().getUserSign() + "";
                            String url = UserConfig.getInstance().getIconUrl() + "";
                            SapChattingPrestener.GroupHeadIcon(tribeId,groupIconUserSignList, null, userSign, url,false);
                        }
                        finish();
                    }
                });
            }
        });
    }

    private void showDismissTribe()
    {
        DialogUtils.get().showTipsDialog(this,getString(R.string.im_confirm_dimisss), new DialogUtils.TipsCallBack() {
            @Override
            public void positiveClick() {
                // The dismiss button is visible only to the owner (see showGroupInfo). On success
                // it closes the chat screen and this one without any avatar update.
                GroupManagerPresenter.dismissGroup(tribeId, new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        ToastUtils.showToast(getActivity(), getString(R.string.im_disband_group_error));
                    }

                    @Override
                    public void onSuccess() {
                        ToastUtils.showToast(getActivity(), getString(R.string.im_disband_group_success));
                        ActivityManagerUtils.finishSapChatActivity();
                        finish();
                    }
                });
            }
        });
    }

    private void getAllMessage() {
        if (conversation != null) {
            TIMConversationExt timConversationExt = new TIMConversationExt(conversation);
            // Asks for up to Integer.MAX_VALUE messages with no anchor message. A non-empty result
            // replaces allMessageList and opens the image viewer. An empty result leaves the list
            // empty, so the next tap fetches again.
            timConversationExt.getMessage(Integer.MAX_VALUE, null, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int i, String s) {
                    LogUtils.I("dragon", "获取所有的聊天消息失败");
                }

                @Override
                public void onSuccess(List<TIMMessage> timMessages) {
                    LogUtils.I("dragon", "获取所有的聊天消息成功");
                    if (timMessages != null && !timMessages.isEmpty()) {
                        allMessageList.clear();
                        allMessageList.addAll(timMessages);
                        showGroupImage();
                    } else {
                        ToastUtils.showToast(SapTribeDetailActivity.this, getString(R.string.im_no_chatting_image));
                    }
                }
            });
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void receiveModifyGroupName(MessageTribeModTitleEvent result) {
        // A name change is applied directly to the fields and title, without reloading the group.
        setTribeName(result.getMsg());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveGroupDetailUpdate(SapGroupDetailUpdateEvent result) {
        // A detail-update event restarts the whole load chain.
        initVariables();
        refreshAllPage();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(TimModGroupUrl.Response result) {
        if (result != null) {
            if (result.Code == 0) {
                LogUtils.I("roy", "设置头像成功");
                if (isQuitGroup) {
                    isQuitGroup = false;
                    finish();
                }else {
                    initVariables();
                    refreshAllPage();
                }
            } else if (result.Code == -1 || result.Code == 1) {
                LogUtils.I("roy", "不需要设置头像");
                if (isQuitGroup) {
                    isQuitGroup = false;
                    finish();
                }else {
                    initVariables();
                    refreshAllPage();
                }
            }else {
                //头像更新失败时
                if (isQuitGroup) {
                    isQuitGroup = false;
                    finish();
                }else {
                    initVariables();
                    refreshAllPage();
                    LogUtils.I("roy", "头像更新失败！");
                }
            }
        }
    }

    private void getGroupInfo(){
        // The presenter answers asynchronously through showGroupInfo or showGroupInfoError on this
        // activity.
        boolean isInGroup = GroupInfo.getInstance().isInGroup(tribeId);
        GroupInfoPresenter groupInfoPresenter = new GroupInfoPresenter(this,Collections.singletonList(tribeId),isInGroup);
        groupInfoPresenter.getGroupDetailInfo();
    }
    @Override
    public void showGroupInfo(List<TIMGroupDetailInfo> groupInfoList) {
        try {
            isLoadDateSuccess = true;
            gridView.setVisibility(View.VISIBLE);
            imgNoNetwork.setVisibility(View.GONE);
            if (groupInfoList == null || groupInfoList.isEmpty()) {
                return;
            }

            // Only the first entry is used, since the request names a single group id.
            TIMGroupDetailInfo info = groupInfoList.get(0);
            //获取群相关信息
            Map<String, byte[]> temp = info.getCustom();
            byte[] Cid = null;
            byte[] userStr = null;
            if (temp != null) {
                // Only the CID and IconUser keys are read, and any other custom keys are ignored.
                for (String keyTmp : temp.keySet()) {
                    if (keyTmp.equals(TimCustomTagUtil.Group.CID)) {
                        //公司id
                        Cid = temp.get(TimCustomTagUtil.Group.CID);
                    } else if (keyTmp.equals(TimCustomTagUtil.Group.IconUser)) {
                        //工作群，群头像更新
                        userStr = temp.get(TimCustomTagUtil.Group.IconUser);
                    }
                }
            }
            if (Cid != null && Cid.length > 0) {
                // The bytes are read as decimal text; non-numeric text throws, and the catch below
                // then skips the rest of this update.
                companyId = Integer.valueOf(new String(Cid));
                if (companyId == 0) {
                    groupType = 1;
                } else {
                    groupType = 0;
                }
            }
            //只有工作群显示群头像更新
            if (groupType == 0) {
                // Nothing here hides this item again, so once a load sees group type 0 it stays
                // visible for the life of the screen.
                civUpdateGroupIcon.setVisibility(View.VISIBLE);
            }
            // Cleared on every load, so a group without an IconUser field ends with an empty list.
            groupIconUserSignList.clear();
            // the members whose icons make the avatar, as the group keeps them ("12,34")
            if (userStr != null) {
                // Pieces are trimmed and empty ones skipped; for example, " 7,,9 " yields 7 and 9.
                for (String sign : new String(userStr).split(",")) {
                    if (!sign.trim().isEmpty()) groupIconUserSignList.add(Long.valueOf(sign.trim()));
                }
            }
            groupOwnerId = info.getGroupOwner();
            TIMGroupMemberRoleType roleType = GroupInfo.getInstance().getRole(tribeId);
            isGroupOwner = roleType == TIMGroupMemberRoleType.Owner;
            // The owner sees only the dismiss button, and everyone else sees only the exit button.
            if (isGroupOwner) {
                isCreator = true;
                btnDismissTribe.setVisibility(View.VISIBLE);
                btnExitTribe.setVisibility(View.GONE);
            } else {
                isCreator = false;
                btnDismissTribe.setVisibility(View.GONE);
                btnExitTribe.setVisibility(View.VISIBLE);
            }



            //设置群名称
            setTribeName(info.getGroupName());

            // The listener is removed while the state is set from the cache, so setCheck does not
            // send a modifyMemberInfo request; it is attached again below. Options other than
            // these two leave the toggle as it was.
            civNotDisturb.setToggleBtnChangeListener(null);
            if (GroupInfo.getInstance().isInGroup(tribeId)) {
                switch (GroupInfo.getInstance().getMessageOpt(tribeId)) {
                    case ReceiveAndNotify:
                        civNotDisturb.toggleBtn.setCheck(false);
                        break;
                    case ReceiveNotNotify:
                        civNotDisturb.toggleBtn.setCheck(true);
                        break;
                }
            }
            civNotDisturb.setToggleBtnChangeListener(new OnToggleBtnChangeTribeListener());

            // Members are loaded only after the detail info has been applied, so the creator flag
            // the adapter receives is already current.
            getGroupMemberInfo();
        } catch (Exception e) {
        }
    }

    @Override
    public void showGroupInfoError() {
        // Only a toast is shown. isLoadDateSuccess stays false, so item clicks keep showing the
        // refresh error.
        ToastUtils.showToast(getActivity(),getString(R.string.im_request_tribe_info_error));
    }

    private void getGroupMemberInfo(){
        TIMGroupManagerExt.getInstance().getGroupMembers(tribeId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int i, String s) {

            }
            @Override
            public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfoList) {
                // A failed or empty member reply leaves the count, lists and maps from the
                // previous load unchanged.
                if (timGroupMemberInfoList == null || timGroupMemberInfoList.isEmpty() )
                    return;

                //更新成员数
                setTribeMembersNum(timGroupMemberInfoList.size());
                // These collections are cleared here, not at the start of the load, so they still
                // hold the previous group's data until this reply arrives.
                groupMemberUserSignList.clear();
                groupMemberPinYinMap.clear();
                groupMemberNickNameMap.clear();
                //更新群头像数据列表
                for (TIMGroupMemberInfo item : timGroupMemberInfoList) {
                    //群成员id
                    groupMemberUserSignList.add(item.getUser());
                    //成员自定义信息处理
                    Map<String, byte[]> groupMemberCustomInfo = item.getCustomInfo();
                    // A member without custom info is still counted and requested for a profile,
                    // but gets no pinyin or nickname entry.
                    if (groupMemberCustomInfo == null || groupMemberCustomInfo.isEmpty()) {
                        continue;
                    }
                    // A Pinyin or NickName key absent from a non-empty map is read as an empty
                    // string.
                    String pinYin = groupMemberCustomInfo.get(TimCustomTagUtil.GroupMember.Pinyin) == null ? "" : new String(groupMemberCustomInfo.get(TimCustomTagUtil.GroupMember.Pinyin));
                    String nickName = groupMemberCustomInfo.get(TimCustomTagUtil.GroupMember.NickName) == null ? "" : new String(groupMemberCustomInfo.get(TimCustomTagUtil.GroupMember.NickName));
                    groupMemberPinYinMap.put(item.getUser(), pinYin);

                    LogUtils.I("dragon", "nickName = " + nickName + " pinYin " + pinYin);
                    // The display name falls back from the custom nickname, to the group name
                    // card, to a local database name. The lookup uses company id and sign when
                    // UserCID is present, otherwise the first user found by sign alone.
                    if (TextUtils.isEmpty(nickName)) {
                        nickName = item.getNameCard();
                        if (TextUtils.isEmpty(nickName)) {
                            String cid = item.getCustomInfo().get(TimCustomTagUtil.GroupMember.UserCID) == null ? "" : new String(item.getCustomInfo().get(TimCustomTagUtil.GroupMember.UserCID));
                            if (!TextUtils.isEmpty(cid)) {
                                UserT userT = DbUtils.query_User_By_CompanyID_UserSign(Integer.valueOf(cid), Long.valueOf(item.getUser()));
                                if (userT != null) {
                                    nickName = userT.getUserName();
                                }
                            } else {
                                List<UserT> userT = DbUtils.query_User_By_UserSign(Long.valueOf(item.getUser()));
                                if (userT != null && userT.size() > 0) {
                                    nickName = userT.get(0).getUserName();
                                }
                            }
                        }
                    }
                    groupMemberNickNameMap.put(item.getUser(), nickName);
                }

                //群成员获取TIMUser信息
                getUsersProfileInfo(groupMemberUserSignList);
            }
        });
    }

    private void getUsersProfileInfo(List<String> users){
        TIMFriendshipManager.getInstance().getUsersProfile(users, new TIMValueCallBack<List<TIMUserProfile>>() {
            // Profile errors are ignored, so the grid keeps showing its previous data.
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                groupMemberProfileList = timUserProfiles;
                //群成员更新完成后刷新界面
                refreshGridView(groupMemberProfileList);
            }
        });
    }

    /**
     * 修改群聊名称
     * @param TribeName
     */
    private void setTribeName(String TribeName) {
        // The stored name is later passed to the name editor and the members screen, and the title
        // shows a shortened form from cutOutTitleString.
        this.tribeName = TribeName;
        civTribeName.setRightTextValueString(TribeName);
        commonTitleView.setTitleStr(SapChattingUITool.cutOutTitleString(TribeName));
    }

    /**
     * 成员数量
     *
     * @param num
     */
    private void setTribeMembersNum(int num) {
        if (civAllMembers != null){
            // For example, 5 members give "全体成员(5)".
            civAllMembers.setLeftTextString("全体成员(" + num + ")");
        }
    }

    public void refreshGridView(List<TIMUserProfile> result){
        // The add-member lists are built from the full list first, before the grid trims it.
        refreshUserSignFormResult(result);//更新添加成员界面数据列表
        List<TIMUserProfile> gridViewData = getGridViewData(result);
        adapter.setData(gridViewData,groupMemberNickNameMap, isCreator,isDelete);
    }

    private void refreshUserSignFormResult(List<TIMUserProfile> result){
        // Clearing first keeps repeated loads from adding duplicate entries.
        UserSignList.clear();
        usersBeenForAddList.clear();
        for (int i = 0; i < result.size(); i++) {
            // Identifiers are parsed as numbers, and a non-numeric identifier throws
            // NumberFormatException.
            UserSignList.add(Long.valueOf(result.get(i).getIdentifier()));
            UserT temp = new UserT();
            temp.UserSign = Long.valueOf(result.get(i).getIdentifier());
            usersBeenForAddList.add(temp);
        }
    }

    private List<TIMUserProfile> getGridViewData(List<TIMUserProfile> result){
        setOwnerFirst(result);
        // For example, 25 members show as the owner plus the next 17, while a list of 18 or fewer
        // is passed whole. subList returns a view of the original list, not a copy.
        return result.size() > 18 ? result.subList(0, 18) : result;
    }

    /**
     * 统一第一个群主
     * @param profileList
     */
    public void setOwnerFirst(List<TIMUserProfile> profileList) {
        // The list is reordered in place. For example, [A, B, owner, C] becomes [owner, A, B, C];
        // when no identifier matches groupOwnerId, the order stays as it was.
        try {
            TIMUserProfile ownerProfile = null;
            for (int i = 0; i < profileList.size(); i++) {
                if (profileList.get(i).getIdentifier().equals(groupOwnerId)) {
                    ownerProfile = profileList.get(i);
                }
            }
            if (ownerProfile != null) {
                profileList.remove(ownerProfile);
                profileList.add(0, ownerProfile);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 刷新界面
     */
    private void refreshAllPage(){
        // Flags are reset before the request, so clicks stay blocked until new detail info
        // arrives.
        initVariables();
        getGroupInfo();
    }

    //监听服务器主动推送的信息，主要是群聊的通知
    private GroupEvent.NotifyCmd cmd;
    private boolean isNotInGroup;
    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof GroupEvent) {
            GroupEvent.NotifyCmd cmd = (GroupEvent.NotifyCmd) data;
            // Only DEL commands are handled, and every other push type is ignored.
            switch (cmd.type) {
                case DEL:
                    try {
                        isNotInGroup = true;
                        this.cmd = cmd;
                        judgeGroupStatus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Null until the chat-images item is first tapped, then cached, so later taps do not include
     * messages that arrived after the first fetch.
     */
    private List<TIMMessage> allMessageList;
    private void showGroupImage() {
        // The viewer's static image list is cleared first, so it matches urlList2 index for index.
        SapImagesActivity.TIMImagelist.clear();
        int position = 0;
        try {
            ArrayList<String> urlList2 = new ArrayList<String>();
            urlList2.clear();

            for (int i = 0; i < allMessageList.size(); i++) {
                Message message = MessageFactory.getMessage(allMessageList.get(i));
                // Messages that are not image messages are skipped, as are those whose custom int
                // equals 41044.
                if (!(message instanceof ImageMessage)) {
                    continue;
                }
                TIMMessageExt messageExt = new TIMMessageExt(message.getMessage());

                long sign = messageExt.getCustomInt();
                if (sign == 41044) {
                    continue;
                }
                TIMElem tim = message.getMessage().getElement(0);

                // The first element is cast to an image element. A different element type throws,
                // and the catch below then shows the cannot-get-image toast.
                TIMImageElem e = (TIMImageElem) tim;

                if (e == null || e.getImageList().isEmpty()) {
                    continue;
                }
                int j = 0;
                ArrayList<TIMImage> list = e.getImageList();
                // The last entry of type Large with a positive size is chosen, and index 0 is used
                // when there is none. For example, [thumb, large(size 0), original] gives index 0,
                // while [original, large(size 300), thumb] gives index 1.
                for (int k = 0; k < list.size(); k++) {

                    if (list.get(k).getType() == TIMImageType.Large && list.get(k).getSize() > 0) {
                        j = k;
                    }
                }
                TIMImage image = e.getImageList().get(j);
                urlList2.add(image.getUuid());
                SapImagesActivity.TIMImagelist.add(image);
            }
            if (urlList2.size() > 0) {
                // The viewer always opens at position 0.
                StartUtils.GoImageActivityIM(this, urlList2, position);
            } else {
                ToastUtils.showToast(this, getString(R.string.im_no_chatting_image));
            }
        } catch (Exception e) {
            ToastUtils.showToast(this,getString(R.string.im_canot_get_image));
        }
    }

    class OnGridViewItemListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (adapter != null) {
                // A cell without a profile is an action cell; a cell with a profile opens that
                // member's detail unless it is the current user.
                TIMUserProfile curProfile = adapter.getItem(position);
                if (curProfile != null) {
                    if (!curProfile.getIdentifier().equals(String.valueOf(UserConfig.getInstance().getUserSign()))){
                        SapChattingUITool.gotoDetailPerson(SapTribeDetailActivity.this, curProfile.getIdentifier());
                    }
                } else {
                    // For the creator, the last null cell toggles delete mode and any other null
                    // cell opens add-member. For everyone else, only the last null cell opens
                    // add-member.
                    if (isCreator) {
                        if (position == adapter.getCount() - 1) {
                            isDelete = !isDelete;
                            adapter.setIsDelete(isDelete);
                        } else {
                            MessageSkipPageUtils.AddTribeMember(context, groupType, UserSignList, usersBeenForAddList, tribeId, companyId, 1);
                        }
                    }else {
                        if (position == (adapter.getCount() - 1)) {
                            MessageSkipPageUtils.AddTribeMember(context, groupType, UserSignList, usersBeenForAddList, tribeId, companyId, 1);
                        }
                    }
                }
            }
        }
    }

    class OnDeleteTribeListener implements SapTribeDetailGridViewAdapter.OnDeleteTribeMember {
        @Override
        public void onDeleteTribeMember(final TIMUserProfile usersBean) {
            // After the server removes the member, the page reloads. For groupType 1, the removed
            // member's id and face url also go to GroupHeadIcon. Errors are ignored.
            GroupManagerPresenter.deleteGroupMember(tribeId, Collections.singletonList(usersBean.getIdentifier()), new TIMValueCallBack<List<TIMGroupMemberResult>>() {
                @Override
                public void onError(int i, String s) {

                }
                @Override
                public void onSuccess(List<TIMGroupMemberResult> timGroupMemberResults) {
                    initVariables();
                    refreshAllPage();
                    if (groupType == 1) {
                        SapChattingPrestener.GroupHeadIcon(tribeId, groupIconUserSignList, null, usersBean.getIdentifier(), usersBean.getFaceUrl(),false);
                    }
                }
            });
        }
    }

    class OnToggleBtnChangeTribeListener implements CommonItemView.OnToggleBtnChangeListener {
        @Override
        public void changed(ToggleButton toggleButton, boolean check) {
            // Checked means receive without notifying and unchecked means receive and notify; the
            // change applies only to the current user's member settings. On failure a toast is
            // shown but the toggle keeps its new state.
            TIMGroupReceiveMessageOpt temp = check ? TIMGroupReceiveMessageOpt.ReceiveNotNotify : TIMGroupReceiveMessageOpt.ReceiveAndNotify;
            TIMGroupManagerExt.ModifyMemberInfoParam memberInfoParam = new TIMGroupManagerExt.ModifyMemberInfoParam(tribeId, String.valueOf(UserConfig.getInstance().getUserSign()));
            memberInfoParam.setReceiveMessageOpt(temp);
            TIMGroupManagerExt.getInstance().modifyMemberInfo(memberInfoParam, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    Toast.makeText(SapTribeDetailActivity.this, getString(R.string.chat_setting_change_err), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess() {
                    ToastUtils.showToast(context, getString(R.string.edit_success));
                }
            });
        }
    }

    class OnItemClickViewListener implements CommonItemView.OnItemClickListener {
        @Override
        public void clickItem(int ViewId) {
            // Every item stays blocked until showGroupInfo has run after the latest reset.
            if (!isLoadDateSuccess){
                ToastUtils.showToast(context, getString(R.string.im_net_refresh_error));
                return;
            }
            switch (ViewId){
                case R.id.activity_im_tribe_detail_allMembers:
                    Bundle bundles = new Bundle();
                    bundles.putBoolean(SapTribeDetailMemeberActivity.ISCREATEFOR, isCreator);
                    bundles.putInt("TribeCOMPANYId", companyId);
                    bundles.putString(TRIBE_ID, tribeId);
                    bundles.putString("TribeOwerId", groupOwnerId);
                    bundles.putInt("TribeMememberType", groupType);
                    bundles.putString("TribeMememberSubject", tribeName);
                    MessageSkipPageUtils.SkipActivity(SapTribeDetailActivity.this, SapTribeDetailMemeberActivity.class, bundles);
                    break;
                case R.id.activity_im_tribe_detail_tribe_name://点击群聊名称
                    // Only the owner may open the name editor; other users get a long toast.
                    if (isGroupOwner) {
                        Bundle bundle = new Bundle();
                        bundle.putString("TribeId", tribeId);
                        bundle.putString("originalValue", tribeName);
                        MessageSkipPageUtils.SkipActivity(SapTribeDetailActivity.this, SapTribeNameModActivity.class, bundle);
                    } else {
                        ToastUtils.showToast(SapTribeDetailActivity.this, getString(R.string.im_only_owen_can_mod), 1);
                    }
                    break;
                case R.id.activity_im_tribe_detail_update_group_icon:
                    if (isGroupOwner) {
                        String url = "";
                        // The current avatar url is read from the cached profile under "OAGroup",
                        // and stays empty when no profile is cached.
                        GroupProfile groupProfile = GroupInfo.getInstance().getGroupProfile("OAGroup", tribeId);
                        if (groupProfile != null) {
                            url = groupProfile.getAvatarUrl();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("tribe_id", tribeId);
                        bundle.putString("tribe_face_url", url);
                        bundle.putInt("bundle_company_id", companyId);
                        StartUtils.Go(getActivity(), bundle, 264);
                    } else {
                        ToastUtils.showToast(SapTribeDetailActivity.this, getString(R.string.im_only_owen_can_mod), 1);
                    }
                    break;
                case R.id.activity_im_tribe_detail_tribe_image:
                    // The first tap fetches all messages; later taps reuse the cached list.
                    if (conversation != null) {
                        if (allMessageList == null) {
                            allMessageList = new ArrayList<>();
                        }
                        if (allMessageList.isEmpty()) {
                            getAllMessage();
                        } else {
                            showGroupImage();
                        }
                    } else {
                        ToastUtils.showToast(SapTribeDetailActivity.this, getString(R.string.im_no_chatting_image));
                    }
                    break;
                default:break;
            }
        }
    }


    private void judgeGroupStatus() {
        try {
            // The dialog appears only after a DEL push and only while the screen is visible, and
            // only when the push's data equals this group's id. Confirming closes the screen.
            if (cmd != null && isVisible) {
                String tip = "";
                if (isNotInGroup) {
                    if (tribeId.equals(cmd.data)) {
                        tip = getString(R.string.im_not_have_in_group);
                    }
                }
                if (!TextUtils.isEmpty(tip)) {
                    DialogUtils.get().showPositiveDialog(this, tip, getString(R.string.submit), new DialogUtils.TipsCallBack() {
                        @Override
                        public void positiveClick() {
                            finish();
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checked and cleared in onEventMainThread; while set, an avatar response closes the screen
     * instead of reloading it.
     */
    public boolean isQuitGroup = false;




}
