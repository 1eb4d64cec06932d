/*
 * Implements the "common" tab of a user picker with three sections. The first holds shortcut
 * buttons: whole company, my department and myself. The second lists recent colleagues taken from
 * the IM conversation manager. The third lists contact groups loaded from the server. Each tap
 * edits the user, department, role and group lists read from the host activity's
 * CommonSelectedResult, then passes the result to OnChangeSelectedUserListener.setSelectedText.
 * Group data and delete outcomes arrive through HttpClient into MyHandler. getInstance fills the
 * fields before attachment, and loadData or updateData must run before any tap, because every
 * click handler uses the lists and commonSelectUser they set.
 */
package com.selrador.mobile.fragment.commonselectuser;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.EditRecentlyGroupActivity;
import com.selrador.mobile.activity.common.CommonSelectUserActivity;
import com.selrador.mobile.adapter.commonselectuser.RecentlyGroupAdapter;
import com.selrador.mobile.adapter.commonselectuser.RecentlyUsersAdapter;
import com.selrador.mobile.adapter.commonselectuser.SelectCommonAdapter;
import com.selrador.mobile.bean.RecentContacts;
import com.selrador.mobile.bean.RecentContactsReturn;
import com.selrador.mobile.bean.uisetting.SendRangeCommonButton;
import com.selrador.mobile.bean.users.CommonSelectedResult;
import com.selrador.mobile.bean.users.RecentlyGroupBean;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OCDP;
import com.selrador.mobile.db.table.T_OPRE;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.interfaces.OnChangeSelectedUserListener;
import com.selrador.mobile.interfaces.OnUpdateDataListener;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.ListenSlideScrollView;
import com.selrador.mobile.widget.MyListView;
import com.selrador.mobile.ywim.imManager.IMYMConversationsManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullableNotScrollSwipeListView;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenu;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuCreator;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuListView;

/**
 * 描述:选人界面【常用】界面
 */

public class SelectCommonFragment extends Fragment implements OnUpdateDataListener {

    /**
     * Bundle key for the RecentlyGroupBean put into the Intent that opens
     * EditRecentlyGroupActivity.
     */
    public static final String BUNDLE_EDIT_RECENTLY_GROUP = "EDIT_RECENTLY_GROUP";
    /**
     * OBTAIN_ and DELETE_RECENTLY_GROUP_DATA are message codes handed to HttpClient.HttpType and
     * matched in MyHandler.handleMessage; EDIT_RECENTLY_GROUP is the startActivityForResult
     * request code.
     */
    private static final int OBTAIN_RECENTLY_GROUP_DATA = 0;
    private static final int DELETE_RECENTLY_GROUP_DATA = 1;
    private static final int EDIT_RECENTLY_GROUP = 2;
    private TextView mRecentlyGroup;
    private CommonSelectUserActivity activity;
    private PullableNotScrollSwipeListView mSwipeListView;
    private SelectCommonAdapter selectCommonAdapter;
    private RecentlyGroupAdapter recentlyGroupAdapter;
    private List<RecentlyGroupBean> recentlyGroupBean;
    /**
     * loadData and updateData replace a null value here with a fresh CommonSelectUser, so its
     * flags can be written without a null check afterwards.
     */
    private CommonSelectedResult.CommonSelectUser commonSelectUser; //当前选中的常用按钮类型
    private List<SendRangeCommonButton> mSendRangeCommonButtons;
    private OnChangeSelectedUserListener mOnChangeSelectedUser;
    /**
     * These four lists are taken by reference from mCommonSelectedResult, so an in-place add,
     * remove or clear also changes the result's lists. When the result held null, loadData puts a
     * new empty list here, and it reaches the result only when a click handler assigns it back.
     */
    private List<RecentlyGroupBean> selectedGroupList; // 外界传进来的当前选中的常用组
    private List<T_OUSI> selectedUserList; // 外界传进来的当前选中的用户列表
    private List<T_OCDP> selectedDeptList; // 外界传进来的当前选中的部门列表
    private List<T_OPRE> selectedRoleList; // 外界传进来的当前选中的角色列表
    /**
     * Sent to the edit screen under the key BUNDLE_SHOW_CONTENT.
     */
    private String[] stringArray; // 传给编辑常用组界面的显示内容
    /**
     * Starts false and is set to true only in loadData. It decides whether a recent-colleague tap
     * toggles that user or replaces the single selected user.
     */
    private boolean multiSelect; // false - 单选  true - 多选
    /**
     * Static, so one flag covers every instance; updateData reads it, resets it to false and then
     * unchecks the whole-company button.
     */
    public static boolean changeAllCompanyStatus; //为true时在updateData中取消整个公司按钮的选中状态
    private CommonSelectedResult mCommonSelectedResult; //当前的选人结果

    /**
     * Index into CommonSelectedResult.isSingleSelect, supplied by getInstance.
     */
    private int position;
    /**
     * Row for the logged-in user, looked up by Company.getInstance().userSign and cached lazily by
     * the handlers that need it.
     */
    private T_OUSI currentUser;

    private MyHandler myHandler;
    private MyListView mRecentlyListView;
    private RecentlyUsersAdapter recentlyUsersAdapter;
    /**
     * Must match the rows the adapter shows, because the colleague click handler indexes this list
     * by the clicked position; showRecentlyList sets both together.
     */
    private List<T_OUSI> recentlyColleagueData; //近期同事Adapter中的数据
    /**
     * Departments of the current user read from DbUtils. Empty or null counts as "not loaded yet",
     * and updateData clears it on purpose to force a reload.
     */
    private List<T_OCDP> myDeptList;//我的部门
    /**
     * Static reference to the instance most recently built by getInstance; onCreateView and
     * updateData pass it to setRightBtnVisible.
     */
    private static SelectCommonFragment fragment;
    private TextView tv_recently_users;

    /**
     * Builds an instance, stores it in the static field and writes the listener, button list,
     * position and display strings straight into its fields.
     */
    public static SelectCommonFragment getInstance(OnChangeSelectedUserListener listener, List<SendRangeCommonButton> mSendRangeCommonButtons, int position, String[] stringArray) {
        fragment = new SelectCommonFragment();
        fragment.mOnChangeSelectedUser = listener;
        fragment.mSendRangeCommonButtons = mSendRangeCommonButtons;
        fragment.position = position;
        fragment.stringArray = stringArray;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host must be a CommonSelectUserActivity; any other activity makes this cast throw
        // ClassCastException.
        activity = (CommonSelectUserActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_common, null);
        // Hides the host's right-hand title button while this tab is created.
        activity.setRightBtnVisible(false, fragment);
        init(view);
        // The handler is created after init, which is fine because the listeners read myHandler
        // only when a delete or group request is actually sent.
        if (myHandler == null) {
            myHandler = new MyHandler(this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending HTTP result messages so none are handled after the fragment is destroyed.
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Static nested handler holding only a weak reference, so queued messages do not keep the
     * fragment alive. The local name "activity" refers to the fragment.
     */
    private static class MyHandler extends Handler {
        private WeakReference<SelectCommonFragment> activityWeakReference;

        private MyHandler(SelectCommonFragment activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SelectCommonFragment activity = activityWeakReference.get();
            // When the fragment has already been collected, the message is ignored.
            if (activity != null) {
                if (msg == null) {
                    return;
                }
                switch (msg.what) {
                    // A non-empty list shows the header and the swipe list and rebinds them, with
                    // check states taken from selectedGroupList. An empty list hides both. A null
                    // obj leaves the visibility as it was.
                    case OBTAIN_RECENTLY_GROUP_DATA:
                        //显示常用组数据
                        if (msg.obj != null) {
                            // Replaces the field, so later swipe-menu and click positions index
                            // into this new list.
                            activity.recentlyGroupBean = (List<RecentlyGroupBean>) msg.obj;
                            if (activity.recentlyGroupBean != null && !activity.recentlyGroupBean.isEmpty()) {
                                if (!activity.recentlyGroupBean.isEmpty()) {
                                    activity.mRecentlyGroup.setVisibility(View.VISIBLE);
                                    activity.mSwipeListView.setVisibility(View.VISIBLE);
                                    if (activity.recentlyGroupAdapter != null) {
                                        activity.recentlyGroupAdapter.setData(activity.recentlyGroupBean);
                                        activity.recentlyGroupAdapter.setCheckStatus(activity.recentlyGroupBean, activity.selectedGroupList);
                                        activity.recentlyGroupAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                activity.mRecentlyGroup.setVisibility(View.GONE);
                                activity.mSwipeListView.setVisibility(View.GONE);
                            }
                        }
                        break;
                    // arg1 carries the server status; showDeleteStatus treats only 200 as success.
                    case DELETE_RECENTLY_GROUP_DATA:
                        int deleteStatus = msg.arg1;
                        activity.showDeleteStatus(deleteStatus);
                        break;
                }
            }
        }
    }

    /**
     * Wires the shortcut list, the recent-colleague list and the group list; none gets data until
     * loadData or updateData runs.
     */
    private void init(View view) {
        initCommonListView(view);
        initRecentlyListView(view);
        initRecentlyGroupListView(view);
    }

    private void initCommonListView(View view) {
        ListView mCommonListView = (ListView) view.findViewById(R.id.common_listview);
        // The adapter starts empty; showCommonList later gives it mSendRangeCommonButtons and the
        // check states.
        selectCommonAdapter = new SelectCommonAdapter(activity);
        mCommonListView.setAdapter(selectCommonAdapter);

        mCommonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes mSendRangeCommonButtons, which is the same list
                // showCommonList hands to the adapter.
                SendRangeCommonButton sendRangeCommonButton = mSendRangeCommonButtons.get(position);

                //常用选人按钮的状态
                HashMap<Integer, Boolean> checkStatus = null;
                // Toggles the row's checkbox and records the new state keyed by ButtonType rather
                // than by position. For example, a "my department" button (ButtonType 1) shown in
                // row 0 is stored under key 1, and the cases below read it back by that key.
                if (selectCommonAdapter != null) {
                    checkStatus = selectCommonAdapter.getCheckStatus();
                    SelectCommonAdapter.ViewHolder holder = (SelectCommonAdapter.ViewHolder) view.getTag();
                    holder.checkBox.toggle();
                    if (checkStatus != null) {
                        checkStatus.put(sendRangeCommonButton.ButtonType, holder.checkBox.isChecked());
                    }
                }

                // ButtonType 0 is whole company, 1 is my department and 2 is myself; any other
                // type only updates the check map and pushes the result.
                switch (sendRangeCommonButton.ButtonType) {
                    case 0: //整个公司
                        Boolean allCompanyChouseStatus = checkStatus.get(0);
                        if (allCompanyChouseStatus != null) {
                            // Choosing the whole company makes it the only selection. It empties
                            // the user, role, department and group lists and unchecks "my
                            // department" and "myself".
                            if (allCompanyChouseStatus) {
                                commonSelectUser.isSelectedAll = true;
                                if (selectedUserList != null) {
                                    if (!selectedUserList.isEmpty()) {
                                        selectedUserList.clear();
                                        // Redraws the colleague checkboxes, but only when the user
                                        // list actually had entries to clear.
                                        showRecentlyList();
                                    }
                                }

                                if (selectedRoleList != null) {
                                    if (!selectedRoleList.isEmpty()) {
                                        selectedRoleList.clear();
                                    }
                                }

                                if (selectedDeptList != null) {
                                    if (!selectedDeptList.isEmpty()) {
                                        selectedDeptList.clear();
                                    }
                                }

                                if (checkStatus != null) {
                                    //我的部门状态改变
                                    Boolean myDeptStatus = checkStatus.get(1);
                                    if (myDeptStatus != null) {
                                        if (myDeptStatus) {
                                            checkStatus.put(1, false);
                                            commonSelectUser.isSelectedMyDept = false;
                                            if (myDeptList != null && !myDeptList.isEmpty()) {
                                            }
                                        }
                                    }

                                    //我自己状态改变
                                    Boolean mySlefStatus = checkStatus.get(2);
                                    if (mySlefStatus != null) {
                                        if (mySlefStatus) {
                                            checkStatus.put(2, false);
                                            commonSelectUser.isSelectedMe = false;
                                        }
                                    }
                                    selectCommonAdapter.notifyDataSetChanged();
                                }

                                // Clears the selected groups and rebinds the group adapter so its
                                // checkboxes redraw unchecked.
                                if (selectedGroupList != null) {
                                    if (!selectedGroupList.isEmpty()) {
                                        selectedGroupList.clear();
                                        if (recentlyGroupAdapter != null) {
                                            recentlyGroupAdapter.setData(recentlyGroupBean);
                                            recentlyGroupAdapter.setCheckStatus(recentlyGroupBean, selectedGroupList);
                                            recentlyGroupAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            } else {
                                // Unchecking the whole company only clears its flag; the other
                                // selections were already emptied when it was checked.
                                commonSelectUser.isSelectedAll = false;
                            }
                        }
                        break;
                    case 1: //我的部门
                        Boolean myDeptChouseStatus = checkStatus.get(1);

                        if (myDeptChouseStatus != null) {
                            if (myDeptChouseStatus) {
                                commonSelectUser.isSelectedMyDept = true;

                                //整个公司全部为选中的
                                Boolean allCompanyStatus = checkStatus.get(0);
                                // "My department" and "whole company" exclude each other, so
                                // selecting this button unchecks whole company when it is on.
                                if (allCompanyStatus != null) {
                                    if (allCompanyStatus) {
                                        checkStatus.put(0, false);
                                        commonSelectUser.isSelectedAll = false;
                                        selectCommonAdapter.notifyDataSetChanged();
                                    }
                                }

                                //根据usersign从数据库查找所属部门
                                if (myDeptList == null || myDeptList.isEmpty()) {
                                    // Loaded once and reused while it stays non-empty.
                                    myDeptList = DbUtils.queryT_OCDP_ByUserSign(Company.getInstance().userSign);
                                }

                                if (myDeptList != null && !myDeptList.isEmpty()) {
                                    if (selectedDeptList == null) {
                                        selectedDeptList = new ArrayList<>();
                                    }
                                    // Adds each of the user's departments that is not yet
                                    // selected. The contains check prevents duplicates when some
                                    // were already picked on another tab or through a group.
                                    for (T_OCDP dept : myDeptList) {
                                        if (!selectedDeptList.contains(dept)) {
                                            selectedDeptList.add(dept);
                                        }
                                    }
                                } else {
                                    // When the user has no department, the check state and the
                                    // flag are reverted and a toast explains why.
                                    commonSelectUser.isSelectedMyDept = false;
                                    checkStatus.put(1, false);
                                    UtilTool.toastShow(getActivity(), "亲,您在系统还没有归属部门哦!");
                                    selectCommonAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // Deselecting removes every one of the user's departments from the
                                // selected list. It also strips group items whose department code
                                // matches one of them.
                                if (myDeptList == null) {
                                    myDeptList = DbUtils.queryT_OCDP_ByUserSign(Company.getInstance().userSign);
                                }
                                if (selectedDeptList != null && myDeptList != null) {
                                    selectedDeptList.removeAll(myDeptList);
                                    removeDeptFromGroup(myDeptList);
                                }
                                commonSelectUser.isSelectedMyDept = false;
                            }
                        }
                        break;
                    case 2: //我自己
                        Boolean myslefChouseStatus = checkStatus.get(2);
                        if (myslefChouseStatus != null) {
                            if (myslefChouseStatus) {
                                commonSelectUser.isSelectedMe = true;

                                //整个公司全部为选中的
                                Boolean allCompanyStatus = checkStatus.get(0);
                                if (allCompanyStatus != null) {
                                    if (allCompanyStatus) {
                                        checkStatus.put(0, false);
                                        commonSelectUser.isSelectedAll = false;
                                        selectCommonAdapter.notifyDataSetChanged();
                                    }
                                }
                                // Looked up again on every select; contains keeps the current user
                                // from being added twice.
                                currentUser = DbUserUtils.getUserByUserSign(Company.getInstance().userSign);
                                if (currentUser != null) {
                                    if (selectedUserList == null) {
                                        selectedUserList = new ArrayList<>();
                                    }
                                    if (!selectedUserList.contains(currentUser)) {
                                        selectedUserList.add(currentUser);
                                    }
                                }
                            } else {
                                // Deselecting removes the current user from the selected users and
                                // from the type-1 items of the selected groups.
                                if (currentUser == null) {
                                    currentUser = DbUserUtils.getUserByUserSign(Company.getInstance().userSign);
                                }
                                commonSelectUser.isSelectedMe = false;
                                if (selectedUserList != null && currentUser != null) {
                                    selectedUserList.remove(currentUser);
                                }
                                removeUserFromGroup(currentUser);
                            }
                        }
                        break;
                }
                // Writes every selection list and the button flags back into the shared result, so
                // the host can rebuild its selected-items text.
                if (mOnChangeSelectedUser != null) {
                    mCommonSelectedResult.selectedUserList = selectedUserList;
                    mCommonSelectedResult.selectedDeptList = selectedDeptList;
                    mCommonSelectedResult.selectedRoleList = selectedRoleList;
                    mCommonSelectedResult.selectedGroupList = selectedGroupList;
                    mCommonSelectedResult.commonSelectUser = commonSelectUser;
                    mOnChangeSelectedUser.setSelectedText(mCommonSelectedResult);
                }
            }
        });
    }

    private void initRecentlyListView(View view) {
        mRecentlyListView = (MyListView) view.findViewById(R.id.recently_listview);
        tv_recently_users = (TextView) view.findViewById(R.id.tv_recently_users);
        tv_recently_users.setVisibility(View.GONE);
        // The adapter starts empty; showRecentlyList fills it.
        recentlyUsersAdapter = new RecentlyUsersAdapter(activity);
        mRecentlyListView.setAdapter(recentlyUsersAdapter);
        mRecentlyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any colleague tap first turns off the whole-company choice.
                changeAllCompanyStatus();
                T_OUSI items = recentlyColleagueData.get(position);
                RecentlyUsersAdapter.ViewHolder holder = (RecentlyUsersAdapter.ViewHolder) view.getTag();
                holder.checkBox.toggle();
                HashMap<Integer, Boolean> checkStatus = null;
                if (recentlyUsersAdapter != null) {
                    checkStatus = recentlyUsersAdapter.getCheckStatus();
                    // The colleague check map is keyed by UserSign, not by row position.
                    checkStatus.put(items.UserSign, holder.checkBox.isChecked());
                }
                if (selectedUserList != null) {
                    // Multi-select toggles membership. Removing a user also strips that user from
                    // the items of the selected groups.
                    if (multiSelect) { //多选
                        if (selectedUserList.contains(items)) {
                            selectedUserList.remove(items);
                            //   删除常用组中选中的成员数据
                            removeUserFromGroup(items);
                        } else {
                            selectedUserList.add(items);
                        }
                    } else { //单选
                        // Single select: an empty list takes the user, and tapping the same
                        // UserSign again clears it. A different user replaces the old one, e.g.
                        // with A selected, tapping B sets A's check to false, leaves the list as
                        // [B] and redraws the old row.
                        if (selectedUserList.isEmpty()) {
                            selectedUserList.add(items);
                        } else if (selectedUserList.get(0).UserSign == items.UserSign) {
                            selectedUserList.clear();
                        } else {
                            checkStatus.put(selectedUserList.get(0).UserSign, false);
                            selectedUserList.clear();
                            selectedUserList.add(items);
                            recentlyUsersAdapter.notifyDataSetChanged();
                        }
                    }
                }
                // Only the user list and the button flags are written back here; the other lists
                // in the result keep whatever they held.
                if (mOnChangeSelectedUser != null) {
                    mCommonSelectedResult.selectedUserList = selectedUserList;
                    mCommonSelectedResult.commonSelectUser = commonSelectUser;
                    mOnChangeSelectedUser.setSelectedText(mCommonSelectedResult);
                }
            }
        });
    }

    private void initRecentlyGroupListView(View view) {
        mRecentlyGroup = (TextView) view.findViewById(R.id.tv_fragment_select_common_recently_group);
        mSwipeListView = (PullableNotScrollSwipeListView) view.findViewById(R.id.swipeListView_content_view);
        ListenSlideScrollView slideScrollView = (ListenSlideScrollView) view.findViewById(R.id.sv_frg_select_common);
        mRecentlyGroup.setVisibility(View.GONE);
        // The swipe menu has two entries: index 0 edits the group and index 1 deletes it.
        SwipeMenuCreator creator = ViewTool.getCreatorTwoItem(activity, "编辑", "删除");
        mSwipeListView.setMenuCreator(creator);
        recentlyGroupAdapter = new RecentlyGroupAdapter(activity);
        mSwipeListView.setAdapter(recentlyGroupAdapter);
        mSwipeListView.setIsCanRefresh(false);
        mSwipeListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0: //编辑
                        if (recentlyGroupBean != null && !recentlyGroupBean.isEmpty()) {
                            // The position indexes recentlyGroupBean, which is the list last bound
                            // to the group adapter.
                            RecentlyGroupBean item = recentlyGroupBean.get(position);
                            Intent intent = new Intent(activity, EditRecentlyGroupActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable(BUNDLE_EDIT_RECENTLY_GROUP, item);
                            // Besides the group, the edit screen receives the current selection
                            // result and the display strings.
                            bundle.putSerializable("callback_result", mCommonSelectedResult);
                            bundle.putStringArray("BUNDLE_SHOW_CONTENT", stringArray);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, EDIT_RECENTLY_GROUP);
                        }
                        break;
                    case 1: //删除
                        if (recentlyGroupBean != null && !recentlyGroupBean.isEmpty()) {
                            RecentlyGroupBean item = recentlyGroupBean.get(position);
                            int code = item.Code;
                            // Sends the delete request and removes the row locally without waiting
                            // for the reply. If MyHandler later gets a status other than 200,
                            // showDeleteStatus reloads the groups from the server, which puts the
                            // row back.
                            HttpClient.HttpType(myHandler, DELETE_RECENTLY_GROUP_DATA, ReqParam.deleteCntactGroup, String.valueOf(code));
                            recentlyGroupBean.remove(position);
                            // The header hides once the last group is removed.
                            if (recentlyGroupBean.isEmpty()) {
                                mRecentlyGroup.setVisibility(View.GONE);
                            }
                            if (recentlyGroupAdapter != null) {
                                recentlyGroupAdapter.setData(recentlyGroupBean);
                                recentlyGroupAdapter.notifyDataSetChanged();
                            }
                        }
                        break;
                }
                return false;
            }
        });
        mSwipeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                changeAllCompanyStatus();

                // Position indexes the list last handed to the group adapter.
                RecentlyGroupBean item = recentlyGroupBean.get(position);
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_select);
                checkBox.toggle();
                HashMap<Integer, Boolean> checkStatus = null;
                if (recentlyGroupAdapter != null) {
                    checkStatus = recentlyGroupAdapter.getCheckStatus();
                    // The group check map is keyed by the group's Code.
                    checkStatus.put(item.Code, checkBox.isChecked());
                }
                // Toggles group membership. On removal, removeDataFromGroup first takes the
                // group's member users, roles and departments out of the selected lists.
                if (selectedGroupList.contains(item)) {
                    removeDataFromGroup(item);
                    selectedGroupList.remove(item);
                } else {
                    selectedGroupList.add(item);
                }
                // Writes the four lists back before reading the result again below.
                if (mOnChangeSelectedUser != null) {
                    mCommonSelectedResult.selectedGroupList = selectedGroupList;
                    mCommonSelectedResult.selectedUserList = selectedUserList;
                    mCommonSelectedResult.selectedDeptList = selectedDeptList;
                    mCommonSelectedResult.selectedRoleList = selectedRoleList;
                    mOnChangeSelectedUser.setSelectedText(mCommonSelectedResult);
                }
                //修改勾选的部门，角色状态
                mCommonSelectedResult = activity.getSelectResult();

                // After the push, the result is read back from the activity and the shortcut flags
                // are derived from it. For example, if a group just added every department of the
                // user, isSelectedMyDept becomes true. This block only ever sets flags to true and
                // never clears them.
                if (myDeptList == null) {
                    myDeptList = DbUtils.queryT_OCDP_ByUserSign(Company.getInstance().userSign);
                }

                // Replaces the field with the activity's list, so later taps edit that list.
                selectedDeptList = mCommonSelectedResult.selectedDeptList;
                if (selectedDeptList != null && myDeptList != null) {
                    if (selectedDeptList.containsAll(myDeptList)) {
                        if (commonSelectUser != null) {
                            commonSelectUser.isSelectedMyDept = true;
                        }
                    }
                }

                //修改勾选的用户状态
                currentUser = DbUserUtils.getUserByUserSign(Company.getInstance().userSign);
                // Sets the "myself" flag when the freshly read user list contains the current
                // user.
                selectedUserList = mCommonSelectedResult.selectedUserList;
                if (currentUser != null && selectedUserList != null) {
                    if (selectedUserList.contains(currentUser)) {
                        if (commonSelectUser != null) {
                            commonSelectUser.isSelectedMe = true;
                        }
                    }
                }
                // Redraws the shortcut checks from the updated flags and the colleague checks from
                // the updated user list.
                showCommonList();
                showRecentlyList();

            }
        });

        mSwipeListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
            @Override
            public void onSwipeStart(int position) {
                // Opens the row's menu as soon as a swipe starts.
                mSwipeListView.smoothOpenMenu(position);
            }

            @Override
            public void onSwipeEnd(int position) {
            }
        });
        slideScrollView.setOnScrollChangedListener(new ListenSlideScrollView.ScrollChangedListener() {
            @Override
            public void scrollChanged() {
                // Scrolling the outer container closes any open swipe menu so it is not left
                // hanging on a row that moved.
                if (mSwipeListView != null) {
                    mSwipeListView.closeMenu();
                }
            }
        });
    }

    private void showCommonList() {
        if (selectCommonAdapter != null) {
            // Binds the button list, then derives every button's check state from the flags in
            // commonSelectUser.
            selectCommonAdapter.setData(mSendRangeCommonButtons);
            selectCommonAdapter.setCheckStatus(commonSelectUser);
            selectCommonAdapter.notifyDataSetChanged();
        }
    }

    private void showRecentlyList() {
        // Recomputed on each call. When the result is empty, the adapter keeps its previous rows
        // and the header keeps its current visibility.
        recentlyColleagueData = getRecentlyColleagueData();
        if (recentlyColleagueData != null && !recentlyColleagueData.isEmpty()) {
            tv_recently_users.setVisibility(View.VISIBLE);
            recentlyUsersAdapter.setData(recentlyColleagueData);
            recentlyUsersAdapter.setCheckStatus(recentlyColleagueData, selectedUserList);
            recentlyUsersAdapter.notifyDataSetChanged();
        }
    }

    private void showRecentlyGroupList() {
        // Hides the group section until MyHandler receives the response. Groups are requested only
        // for OA results, keyed by OrderType and FormID; for a non-OA result the section stays
        // hidden.
        if (mCommonSelectedResult != null) {
            boolean isOA = mCommonSelectedResult.isOA;
            mRecentlyGroup.setVisibility(View.GONE);
            mSwipeListView.setVisibility(View.GONE);
            if (isOA) {
                int orderType = mCommonSelectedResult.OrderType;
                int formID = mCommonSelectedResult.FormID;
                HttpClient.HttpType(myHandler, OBTAIN_RECENTLY_GROUP_DATA, ReqParam.cntactGroup, String.valueOf(orderType), String.valueOf(formID));
            }
        }
    }

    /**
     * 改变整个公司为不被选中的状态
     */
    private void changeAllCompanyStatus() {
        // Unchecks whole company (key 0) only when it is currently checked, so
        // notifyDataSetChanged runs only on a real change.
        if (selectCommonAdapter != null) {
            HashMap<Integer, Boolean> checkStatus = selectCommonAdapter.getCheckStatus();
            Boolean allCompanyStatus = checkStatus.get(0);
            if (allCompanyStatus != null) {
                if (allCompanyStatus) {
                    checkStatus.put(0, false);
                    commonSelectUser.isSelectedAll = false;
                    selectCommonAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void updateData() {
        // Refresh for a tab that has become visible again. It re-reads the shared result, applies
        // a pending whole-company reset, and brings the "my department" and "myself" checks in
        // line with lists that other tabs may have changed. It then refreshes colleagues, requests
        // groups again and pushes the result.
        LogUtils.I("dragon", "selectCommonFragment is visible , change selectCommonFragment chouse status");
        mCommonSelectedResult = activity.getSelectResult();
        activity.setRightBtnVisible(false, fragment);
        selectedDeptList = mCommonSelectedResult.selectedDeptList;
        commonSelectUser = mCommonSelectedResult.commonSelectUser;
        if(commonSelectUser==null){
            commonSelectUser=new CommonSelectedResult.CommonSelectUser();
        }
        selectedUserList = mCommonSelectedResult.selectedUserList;
        // Reads the one-shot static flag, resets it, then unchecks whole company.
        if (changeAllCompanyStatus) {
            changeAllCompanyStatus = false;
            changeAllCompanyStatus();

        }
        HashMap<Integer, Boolean> checkStatus = null;
        if (selectCommonAdapter != null) {
            checkStatus = selectCommonAdapter.getCheckStatus();
        }
        if (checkStatus != null) {
            // Fills both caches before the checks below compare them with the selected lists.
            if (myDeptList == null || myDeptList.isEmpty()) {
                myDeptList = DbUtils.queryT_OCDP_ByUserSign(Company.getInstance().userSign);
            }
            if (currentUser == null) {
                currentUser = DbUserUtils.getUserByUserSign(Company.getInstance().userSign);
            }
            //我的部门状态改变
            Boolean myDeptStatus = checkStatus.get(1);
            if (myDeptStatus != null) {
                if (myDeptStatus) {
                    // A checked "my department" stays checked only while every department of the
                    // user is still selected. For example, the user is in D1 and D2 and another
                    // tab removed D2: the button is unchecked and the cache is emptied, so the
                    // next isEmpty check reloads it.
                    boolean flag=false;
                    if(myDeptList != null && !myDeptList.isEmpty()){
                        for (T_OCDP tOcdp: myDeptList){
                            if(!selectedDeptList.contains(tOcdp)){
                                flag=true;
                                break;
                            }
                        }
                        if(flag){
                            if(!myDeptList.isEmpty()){
                                myDeptList.clear();
                            }
                            commonSelectUser.isSelectedMyDept = false;
                            checkStatus.put(1, false);
                            selectCommonAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // An unchecked "my department" becomes checked when all of the user's
                    // departments were selected elsewhere.
                    if (myDeptList != null && !myDeptList.isEmpty()) {
                        if (selectedDeptList != null) {
                            if (selectedDeptList.containsAll(myDeptList)) {
                                commonSelectUser.isSelectedMyDept = true;
                                checkStatus.put(1, true);
                                selectCommonAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            //我自己状态改变
            Boolean mySelfStatus = checkStatus.get(2);
            if (mySelfStatus != null) {
                // "Myself" follows the user list: checked but missing means it is unchecked, and
                // unchecked but present means it is checked.
                if (mySelfStatus) {
                    if (currentUser != null) {
                        if (!selectedUserList.contains(currentUser)) {
                            commonSelectUser.isSelectedMe = false;
                            checkStatus.put(2, false);
                            selectCommonAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    if (selectedUserList != null && currentUser != null) {
                        if (selectedUserList.contains(currentUser)) {
                            commonSelectUser.isSelectedMe = true;
                            checkStatus.put(2, true);
                            selectCommonAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
        showRecentlyList();
        if (mCommonSelectedResult != null) {
            boolean isOA = mCommonSelectedResult.isOA;
            // Asks for the groups again for OA results; unlike showRecentlyGroupList, the section
            // is not hidden first.
            if (isOA) {
                int orderType = mCommonSelectedResult.OrderType;
                int formID = mCommonSelectedResult.FormID;
                HttpClient.HttpType(myHandler, OBTAIN_RECENTLY_GROUP_DATA, ReqParam.cntactGroup, String.valueOf(orderType), String.valueOf(formID));
            }
        }
        if (mOnChangeSelectedUser != null) {
            // Only the button flags are written back before notifying; the lists here are already
            // the result's own references.
            mCommonSelectedResult.commonSelectUser = commonSelectUser;
            mOnChangeSelectedUser.setSelectedText(mCommonSelectedResult);
        }
    }

    @Override
    public void loadData() {
        // First binding of the tab. It copies the result's lists into the fields, substitutes
        // empty lists for nulls, works out multiSelect and renders all three sections. When
        // getSelectResult returns null, nothing is set or drawn.
        mCommonSelectedResult = activity.getSelectResult();
        if (mCommonSelectedResult != null) {
            commonSelectUser = mCommonSelectedResult.commonSelectUser;
            if(commonSelectUser==null){
                commonSelectUser=new CommonSelectedResult.CommonSelectUser();
            }
            selectedUserList = mCommonSelectedResult.selectedUserList;
            if (selectedUserList == null) {
                selectedUserList = new ArrayList<>();
            }
            selectedDeptList = mCommonSelectedResult.selectedDeptList;
            if (selectedDeptList == null) {
                selectedDeptList = new ArrayList<>();
            }

            selectedRoleList = mCommonSelectedResult.selectedRoleList;
            if (selectedRoleList == null) {
                selectedRoleList = new ArrayList<>();
            }

            // A null array means multi-select. Otherwise the entry at position decides: false
            // switches to multi-select, true leaves multiSelect unchanged. For example, with
            // {false, true} and position 1 the tab stays single-select. position must be within
            // the array's length.
            boolean[] isSingleSelect = mCommonSelectedResult.isSingleSelect;
            if (isSingleSelect == null) {
                multiSelect = true;
            } else {
                boolean singleSelect = isSingleSelect[position];
                if (!singleSelect) {
                    multiSelect = true;
                }
            }

            selectedGroupList = mCommonSelectedResult.selectedGroupList;
            if (selectedGroupList == null) {
                selectedGroupList = new ArrayList<>();
            }
            showCommonList();
            showRecentlyList();
            showRecentlyGroupList();
        }
    }

    /**
     * 获取近期同事数据
     */
    private List<T_OUSI> getRecentlyColleagueData() {

        // Maps each recent IM contact's UserSign to a local user row in contact order and skips
        // signs with no row. It then removes filterUserList entries and, when isFilterMe is set,
        // the current user.
        RecentContactsReturn recentContactsReturn = IMYMConversationsManager.getInstance().getRecentContactsReturn();
        List<RecentContacts> items = recentContactsReturn.getItems();
        List<T_OUSI> allRecentlyColleagueList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            RecentContacts contact = items.get(i);
            int userSign = contact.UserSign;
            T_OUSI colleague = DbUserUtils.getUserByUserSign(userSign);
            if (colleague != null) {
                allRecentlyColleagueList.add(colleague);
            }
        }
        List<T_OUSI> filterColleagueList = mCommonSelectedResult.filterUserList;
        boolean isFilterMe = mCommonSelectedResult.isFilterMe;

        //比对过滤的数据
        if (allRecentlyColleagueList != null && !allRecentlyColleagueList.isEmpty()) {
            if (filterColleagueList != null && !filterColleagueList.isEmpty()) {
                // removeAll and contains compare T_OUSI rows by their equals method.
                allRecentlyColleagueList.removeAll(filterColleagueList);
            }
        }

        //如果过滤我自己
        if (isFilterMe) {
            T_OUSI currentUser = DbUserUtils.getUserByUserSign(Company.getInstance().userSign);
            if (currentUser != null && allRecentlyColleagueList.contains(currentUser)) {
                allRecentlyColleagueList.remove(currentUser);
            }
        }

        return allRecentlyColleagueList;
    }

    private void showDeleteStatus(int status) {
        // Success only toasts. Any other status toasts a failure, shows the header again and
        // re-fetches the groups, so the locally removed row returns. Unlike the other requests,
        // this re-fetch does not check isOA.
        if (status == 200) {
            Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
            mRecentlyGroup.setVisibility(View.VISIBLE);
            if (mCommonSelectedResult != null) {
                int orderType = mCommonSelectedResult.OrderType;
                int formID = mCommonSelectedResult.FormID;
                HttpClient.HttpType(myHandler, OBTAIN_RECENTLY_GROUP_DATA, ReqParam.cntactGroup, String.valueOf(orderType), String.valueOf(formID));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CommonSelectUserActivity activity = this.activity;
        if (resultCode == activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case EDIT_RECENTLY_GROUP:
                    if (mCommonSelectedResult != null) {
                        int orderType = mCommonSelectedResult.OrderType;
                        int formID = mCommonSelectedResult.FormID;
                    }
                    break;
            }
        }
    }

    private void removeDataFromGroup(RecentlyGroupBean item) {
        // Undoes a group's contribution by ObjType: 1 removes the user whose UserSign equals
        // ObjValue. 2 removes the role rows for that id, and 3 removes the department rows for
        // that code. For types 1 and 2, ObjValue must be numeric, since Integer.valueOf throws
        // NumberFormatException otherwise.
        List<RecentlyGroupBean.Items> items = item.Items;
        if (items != null && !items.isEmpty()) {
            for (RecentlyGroupBean.Items userItem : items) {
                switch (userItem.ObjType) {
                    case 1: //ObjType 类型 1=User 2=Role 3=Dept

                        if (!TextUtils.isEmpty(userItem.ObjValue)) {
                            Integer ObjValue = Integer.valueOf(userItem.ObjValue);
                            T_OUSI userByUserSign = DbUserUtils.getUserByUserSign(ObjValue);
                            if (selectedUserList != null && userByUserSign != null) {
                                if (selectedUserList.contains(userByUserSign)) {
                                    selectedUserList.remove(userByUserSign);
                                }
                            }
                        }
                        break;
                    case 2:
                        if (!TextUtils.isEmpty(userItem.ObjValue)) {
                            Integer ObjValue = Integer.valueOf(userItem.ObjValue);
                            List<T_OPRE> t_opres = DbUtils.queryT_OPRE_GetRoleListByRoleId(ObjValue);
                            if (t_opres != null && selectedRoleList != null) {
                                // Removal is all-or-nothing. If the id maps to three role rows and
                                // only two are selected, none are removed; the same rule applies
                                // to departments below.
                                if (selectedRoleList.containsAll(t_opres)) {
                                    selectedRoleList.removeAll(t_opres);
                                }
                            }
                        }
                        break;
                    case 3:
                        if (!TextUtils.isEmpty(userItem.ObjValue)) {
                            String ObjValue = userItem.ObjValue;
                            List<T_OCDP> t_ocdps = DbUtils.queryT_OCDP_GetDeptListByDeptCode(ObjValue);
                            if (t_ocdps != null && selectedDeptList != null) {
                                if (selectedDeptList.containsAll(t_ocdps)) {
                                    selectedDeptList.removeAll(t_ocdps);
                                }
                            }
                        }
                        break;
                }
            }
        }
    }

    private void removeUserFromGroup(T_OUSI user) {
        // Re-reads the group list from the shared result, then collects each group's type-1 items
        // whose ObjValue equals the user's UserSign.
        selectedGroupList = mCommonSelectedResult.selectedGroupList;
        if (selectedGroupList != null) {
            for (RecentlyGroupBean recentlyGroupBean : selectedGroupList) {
                List<RecentlyGroupBean.Items> items = recentlyGroupBean.Items;
                List<RecentlyGroupBean.Items> cacheList = new ArrayList<>();
                if (items != null) {
                    for (RecentlyGroupBean.Items groupItem : items) {
                        switch (groupItem.ObjType) {
                            case 1:
                                int userSign = user.UserSign;
                                if (!TextUtils.isEmpty(groupItem.ObjValue)) {
                                    Integer ObjValue = Integer.valueOf(groupItem.ObjValue);
                                    if (userSign == ObjValue) {
                                        cacheList.add(groupItem);
                                    }
                                }
                                break;
                        }
                    }
                    // Matches are collected first and removed after the loop, because removing
                    // from items while iterating over it would throw
                    // ConcurrentModificationException.
                    items.removeAll(cacheList);
                }
            }
        }
    }

    private void removeDeptFromGroup(List<T_OCDP> depts) {
        // Same collect-then-remove pass as removeUserFromGroup, but it drops type-3 items whose
        // ObjValue equals the DeptCode of any given department. Each DeptCode must be non-null,
        // since equals is called on it.
        selectedGroupList = mCommonSelectedResult.selectedGroupList;
        if (selectedGroupList != null) {
            for (RecentlyGroupBean recentlyGroupBean : selectedGroupList) {
                List<RecentlyGroupBean.Items> items = recentlyGroupBean.Items;
                List<RecentlyGroupBean.Items> cacheList = new ArrayList<>();
                if (items != null) {
                    for (RecentlyGroupBean.Items groupItem : items) {
                        switch (groupItem.ObjType) {
                            case 3:
                                for (T_OCDP dept : depts) {
                                    String userDeptCode = dept.DeptCode;
                                    if (!TextUtils.isEmpty(groupItem.ObjValue)) {
                                        String deptCode = groupItem.ObjValue;
                                        if (userDeptCode.equals(deptCode)) {
                                            cacheList.add(groupItem);
                                        }
                                    }
                                }
                                break;
                        }
                    }
                    items.removeAll(cacheList);
                }
            }
        }
    }
}
