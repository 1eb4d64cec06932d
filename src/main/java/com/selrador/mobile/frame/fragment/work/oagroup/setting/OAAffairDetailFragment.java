/*
 * Runs the detail screen of a work group: the member grid, the group name, the do-not-disturb
 * toggle and the exit button. Every server call goes out through NetOAControl. Each reply comes
 * back as a typed Response on the EventBus and is handled on the main thread by one of the
 * resultLoad overloads, so the fragment registers in onCreate and unregisters in reset.
 * memberDatas is the same list object the adapter wraps, so each change to it is followed by
 * notifyDataSetChanged. Adding members and renaming the group happen on other screens, whose
 * results return through onActivityResult.
 */
package com.selrador.mobile.frame.fragment.work.oagroup.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadatra.widget.button.ToggleButton;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetOAControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.work.oagroup.msg.bean.GroupInfoEvent;
import com.selrador.mobile.frame.widget.CommonGridView;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.oa.WorkGrpDelete;
import com.selrador.mobile.module.internet.oa.WorkGrpDetail;
import com.selrador.mobile.module.internet.oa.WorkGrpQuit;
import com.selrador.mobile.module.internet.oa.WorkGrpUserAdd;
import com.selrador.mobile.module.internet.oa.WorkGrpUserNotify;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OAAffairDetailFragment extends BaseFragment {

    @Bind(R.id.activity_im_tribe_detail_titleView)
    CommonTitleView commonTitleView;
    @Bind(R.id.activity_im_tribe_detail_gridView)
    CommonGridView listView;
    @Bind(R.id.activity_im_tribe_detail_allMembers)
    CommonItemView civAllMembers;
    @Bind(R.id.activity_im_tribe_detail_tribe_name)
    CommonItemView civTribeName;
    @Bind(R.id.activity_im_tribe_detail_tribe_image)
    CommonItemView civTribeImage;
    @Bind(R.id.activity_im_tribe_detail_message_not_disturb)
    CommonItemView civNotDisturb;
    @Bind(R.id.activity_im_tribe_detail_tribe_exit)
    Button btnExitTribe;

    /**
     * Both ids are read from the arguments in onCreate and sent with every request; they stay 0
     * when no bundle is supplied.
     */
    private int companyID;
    private long docEntry;

    /**
     * Request codes that onActivityResult switches on to tell the member picker's result apart
     * from the rename screen's result.
     */
    public static final int RESULT_ADD = 850;
    private static final int RESULT_RENAME = 950;

    /**
     * Passed to the adapter in initListView, so adding to or removing from this list changes what
     * the grid shows once the adapter is notified.
     */
    private List<WorkGrpDetail.UsersBean> memberDatas;
    private OAAffairMemberAdapter memberAdapter;
    /**
     * Built in initDiffUI with companyID, so onCreate must already have read the arguments. The
     * RESULT_ADD branch of onActivityResult relies on initUI having run.
     */
    protected CommonSelectResult selectSendUserResult;

    /**
     * Index of the member the last delete was requested for.
     */
    private int currPosition;

    /** Members whose delete was requested and whose reply has not arrived yet, in request order. */
    private final List<WorkGrpDetail.UsersBean> pendingDeletes = new ArrayList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers before any request is sent, so no resultLoad reply can arrive while the
        // fragment is unsubscribed.
        EventBus.getDefault().register(this);

        Bundle bundle = getBundle();
        if (bundle != null) {
            companyID = bundle.getInt("bundle_company_id");
            docEntry = bundle.getLong("key_docentry");

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or rename screen falls through here and changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_ADD:
                    //添加人员
                    selectSendUserResult.setEntity(DbUtils.query_CommonSelect());
                    addUser(selectSendUserResult.checkedUsers);
                    break;
                case RESULT_RENAME:
                    //重命名 回调
                    if (data != null) {
                        String title = data.getStringExtra("bundle_name");
                        civTribeName.setRightTextValueString(title);

                        // The quit handler posts true with an empty title, so the first flag tells
                        // listeners whether this is a rename (false, with the new title) or a
                        // quit.
                        EventBus.getDefault().post(new GroupInfoEvent(false,title));
                    }
                    break;
            }
        }
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_im_tribe_detail;
    }

    @Override
    protected void initUI(Bundle le, View rootView) {
        // The adapter and its listeners are set up before loadData, because the detail reply
        // writes into memberAdapter and memberDatas.
        initTitle();
        initDiffUI();
        initListView();
        loadData();
    }

    @Override
    protected void reset() {
        super.reset();
        // Balances the register call in onCreate, so replies that arrive later are not delivered
        // to a torn-down view.
        EventBus.getDefault().unregister(this);
    }

    private void initTitle() {
        commonTitleView.setTitleStr("详情");
    }

    private void initDiffUI() {
        listView.setVisibility(View.VISIBLE);
        btnExitTribe.setVisibility(View.VISIBLE);
        civAllMembers.setVisibility(View.GONE);
        civTribeImage.setVisibility(View.GONE);
        // The cast requires the name item's parent to be a LinearLayout. The 15dp top margin is
        // converted to pixels for this screen's density.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) civTribeName.getLayoutParams();
        lp.setMargins(0, ScreenUtils.dp2px(getActivity(), 15f), 0, 0);
        civTribeName.setLayoutParams(lp);

        civNotDisturb.setToggleBtnChangeListener(new CommonItemView.OnToggleBtnChangeListener() {
            @Override
            public void changed(ToggleButton imgToggle, boolean isToggle) {
                changeNoticeState(isToggle);
            }
        });

        civTribeName.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int viewId) {
                // Uses the same keys that onCreate reads, and the rename screen's reply carries
                // the new name back under "bundle_name".
                Bundle bundle = new Bundle();
                bundle.putString("bundle_name", civTribeName.getRightTextStr());
                bundle.putInt("bundle_company_id", companyID);
                bundle.putLong("key_docentry", docEntry);
                //打开重命名页面
                StartUtils.GoForResult(OAAffairDetailFragment.this, bundle, 587, RESULT_RENAME);
            }
        });

        selectSendUserResult = new CommonSelectResult(companyID, false, new String[]{"SELECT_COLLEAGUE"},
                new String[]{"MY_DEPT"});
        selectSendUserResult.isFilterMe = true;
    }

    private void initListView() {
        memberDatas = new ArrayList<>();
        memberAdapter = new OAAffairMemberAdapter(getActivity(), memberDatas);
        listView.setAdapter(memberAdapter);

        memberAdapter.setAffairMemberListener(new OAAffairMemberAdapter.AffairMemberListener() {
            @Override
            public void clickAdd() {
                // 开启选择用户界面
                List<UserT> userTs = new ArrayList<>();
                for (WorkGrpDetail.UsersBean usersBean : memberDatas) {
                    userTs.add(new UserT(usersBean.UserSign));
                }
                selectSendUserResult.filterUsers = userTs;
                StartUtils.GoForCommonSelectResult(getActivity(),
                        OAAffairDetailFragment.this, selectSendUserResult, RESULT_ADD);
            }

            @Override
            public void clickDelete(int position) {
                //删除成员
                currPosition = position;
                deleteUser();
            }
        });
    }

    private void loadData() {
        // The result arrives asynchronously as a WorkGrpDetail.Response in resultLoad below.
        NetOAControl.GET_OAWORKGRP_DETAIL(companyID, docEntry);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultLoad(WorkGrpDetail.Response result) {
        // A reply with no Result or no Users list is ignored and leaves the screen as it is.
        if (result.Result != null && result.Result.Users != null) {
            refreshUI(result.Result);
        }
    }

    private void changeNoticeState(boolean isToggle){
        //点击了免打扰
        //GET_USER_SET_NOTIFY isToggle 为true 时 setNotify应该为 false
        NetOAControl.GET_USER_SET_NOTIFY(companyID,docEntry,isToggle?0:1);
    }

    /**
     * The reply is consumed without touching the UI; the toggle keeps the state the user set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultLoad(WorkGrpUserNotify.Response result) {

    }

    private void addUser(List<UserT> userTList){
        NetOAControl.POST_USER_ADD(companyID,docEntry,userTList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultLoad(WorkGrpUserAdd.Response result) {
        //成功添加成员
        memberDatas.addAll(result.Result);
        memberAdapter.notifyDataSetChanged();
    }

    private void deleteUser() {
        // Captures the member object at request time, so the reply handler can remove the right
        // member even if the list shifts first.
        WorkGrpDetail.UsersBean usersBean = memberDatas.get(currPosition);
        List<Integer> userTList = new ArrayList<>();

        userTList.add(usersBean.UserSign);
        // Recorded before the request is sent, so the matching reply always finds an entry waiting
        // in the queue.
        pendingDeletes.add(usersBean);

        NetOAControl.POST_USER_DELETE(companyID, docEntry, userTList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultLoad(WorkGrpDelete.Response result) {
        // Removes the member recorded when the delete was requested, not a stored index.
        if (!pendingDeletes.isEmpty()) {
            // Example: deleting A and then B before either reply comes back queues [A, B]. The
            // first reply removes A and the second removes B, regardless of how their indices
            // changed in between.
            memberDatas.remove(pendingDeletes.remove(0));
        }
        memberAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.activity_im_tribe_detail_tribe_exit)
    public void clickExit() {
        // Only the positive button leads to exitTribe; dismissing the dialog sends nothing.
        DialogUtils.get().showTipsDialog(getActivity(), true, "确定退出群？", "确定", "取消", new DialogUtils.TipsCallBack() {
            @Override
            public void positiveClick() {
                exitTribe();
            }
        });
    }

    private void exitTribe() {
        NetOAControl.GET_USER_QUIT(companyID, docEntry);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultLoad(WorkGrpQuit.Response result) {
        // After a successful quit, the fragment notifies listeners through GroupInfoEvent(true,
        // "") and closes its host activity.
        ToastUtils.showToast(getActivity(),"退出成功");
        EventBus.getDefault().post(new GroupInfoEvent(true,""));
        getActivity().finish();
    }

    private void refreshUI(WorkGrpDetail.ResultBean result) {
        // True when the group's UserSign equals the signed-in user's; only then does the adapter
        // add the add and delete tiles.
        boolean isCreate = result.UserSign == UserConfig.getInstance().getUserSign();
        this.memberDatas.addAll(result.Users);
        memberAdapter.setCreateUserID(isCreate);
        memberAdapter.notifyDataSetChanged();

        civTribeName.setRightTextValueString(result.Subject);

        //设置免打扰状态
        for (WorkGrpDetail.UsersBean usersBean : result.Users) {
            if (usersBean.UserSign == UserConfig.getInstance().getUserSign()) {
                //0 开启 1 关闭
                civNotDisturb.setToggleCheck(usersBean.IsNotify == 0);
                break;
            }
        }
    }

}
