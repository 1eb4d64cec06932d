/*
 * Shows the current user's friends under their friend groups in an expandable list and lets the
 * user check them for the shared selection. loadData queries friends and groups for the current
 * user sign and resets and filters the friends, including by the current company. handleData then
 * splits originFriends into one child list per group in groups and friends. refreshData passes
 * originFriends through the data control's sync and regroups the list its callback returns; it
 * runs after loading, on resume once isInitData is set, and from popViewDimiss. Tapping the search
 * layout opens a popup over originFriends instead of filtering in place.
 */
package com.selrador.mobile.frame.fragment.contact.selectuser;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.SelectUserControl;
import com.selrador.mobile.admin.control.SelectUserDataControl;
import com.selrador.mobile.frame.adatper.ContactSelectFriendAdapter;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.SelectFriendPopView;
import com.selrador.mobile.module.entity.ContactModel;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.SelectUserEvent;
import com.selrador.mobile.module.table.DeptT;
import com.selrador.mobile.module.table.FrequentGroupT;
import com.selrador.mobile.module.table.FriendT;
import com.selrador.mobile.module.table.GroupChatT;
import com.selrador.mobile.module.table.GroupFriendT;
import com.selrador.mobile.module.table.RoleT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.ChineseParserUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendsFragment2 extends SelectUserBaseFragment {

    @Bind(R.id.fragment_contact_select_user_friends2_search)
    public LinearLayout searchView;

    @Bind(R.id.fragment_contact_select_user_friends2_lv)
    public ExpandableListView listView;

    @Bind(R.id.fragment_contact_create_companygroup_friend_title)
    public CommonTitleView titleView;
    private SelectFriendPopView popView;

    public ContactSelectFriendAdapter adapter;
    /**
     * groups and friends are parallel lists: friends.get(i) holds the children of groups.get(i).
     * Both are created once in initUI and refilled in place.
     */
    List<GroupFriendT> groups;
    List<List<FriendT>> friends;

    /**
     * Unsplit lists from the database. originFriends is replaced by each sync result and is what
     * the search popup receives.
     */
    List<GroupFriendT> originGroups;
    List<FriendT> originFriends;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_select_user_friends2;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        SelectUserControl.getInstance().addActivity(getActivity());
        super.initUI(savedInstanceState, view);

        EventBus.getDefault().register(this);

        titleView.setTitleStr(SelectUserControl.getInstance().UIControl.title);
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {
            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }
        });
        // Built before the adapter, so the objects passed to its constructor are the same ones
        // handleData clears and refills.
        friends = new ArrayList<>();
        groups = new ArrayList<>();
        adapter = new ContactSelectFriendAdapter(getActivity(), groups, friends);
        listView.setAdapter(adapter);
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Returning false while locked leaves the tap to the list's default handling;
                // every other tap is consumed.
                if (SelectUserControl.getInstance().isLock()) {
                    return false;
                }
                ContactSelectFriendAdapter.ChildViewHolder holder = (ContactSelectFriendAdapter.ChildViewHolder) (v.getTag());
                if (holder != null) {
                    // Flips the row's checkbox directly, and setChecked mirrors the new state into
                    // the friend and the data control.
                    boolean setChecked = !holder.item.checkLeft.isChecked();
                    holder.item.checkLeft.setChecked(setChecked);
                    setChecked(groupPosition, childPosition, setChecked);
                }
                return true;
            }
        });

        initSearchView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInitData) {
            refreshData();
        }
    }

    private void initSearchView() {
        popView = new SelectFriendPopView(this);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup gets originFriends, the full filtered list, not the grouped child
                // lists.
                popView.showPopView(originFriends);
            }
        });
    }

    /**
     * Public entry point that reruns refreshData, regrouping from a fresh sync.
     */
    public void popViewDimiss() {
        refreshData();
    }

    @Override
    protected void loadData() {
        // Both queries are keyed by the current user sign, and a null result becomes an empty list
        // so the loops below and handleData do not see null.
        originFriends = DbUtils.query_Friend_By_CurrentUserSign(UserConfig.getInstance().getUserSign());
        if (originFriends == null) {
            originFriends = new ArrayList<>();
        }

        originGroups = DbUtils.query_GroupFriend_By_UserSign(UserConfig.getInstance().getUserSign());
        if (originGroups == null) {
            originGroups = new ArrayList<>();
        }

        for (FriendT friend : originFriends) {
            friend.checked = false;
        }
        SelectUserControl.getInstance().dataControl.filterfiendData(originFriends);
        // Besides the filter FriendsFragment also applies, friends are filtered by the CompanyID
        // of the shared control's current company.
        SelectUserControl.getInstance().dataControl.filterfiendDataByCompanyID(originFriends, SelectUserControl.getInstance().currentCompany.CompanyID);
        addRemarkNamePinyin();
        handleData();
        refreshData();
    }

    private void handleData() {
        groups.clear();
        friends.clear();
        // Each group takes the friends whose GroupCode equals its own, in originFriends order, and
        // GroupNamber becomes that count. For example, groups coded 1 and 2 with friends coded 1,
        // 2, 1 give children [f0, f2] and [f1], with counts 2 and 1. A friend whose code matches
        // no group does not appear, while every entry in originGroups gets a group, empty ones
        // included.
        for (GroupFriendT groupFriendT : originGroups) {
            List<FriendT> list = new ArrayList<>();
            for (FriendT friend : originFriends) {
                if (friend.GroupCode == groupFriendT.GroupCode) {
                    list.add(friend);
                }
            }
            friends.add(list);
            groupFriendT.GroupNamber = list.size();
            groups.add(groupFriendT);
        }
        // Notified once both lists are refilled, so the group and child counts it reads agree.
        adapter.notifyDataSetChanged();
    }

    public void refreshData() {
        if (originFriends != null) {
            SelectUserControl.getInstance().dataControl.syncFriendData(originFriends, new SelectUserDataControl.CompareCallBack() {
                @Override
                public void callBackData(boolean isSelectAll, List<ContactModel> contactModels, List<FriendT> friends, List<UserT> allUsers, List<DeptT> allDepts, List<RoleT> allRoles, List<FrequentGroupT> allFrequentGroupTs, List<GroupChatT> allGroupChatTs) {
                    // The synced list replaces originFriends, and handleData rebuilds the groups
                    // from it.
                    originFriends = friends;
                    handleData();
                }
            });
        }
    }

    private void setChecked(int groupPosition, int childPosition, boolean checked) {
        // The indices come from the child click and match friends because handleData builds
        // friends in the same order as groups.
        friends.get(groupPosition).get(childPosition).checked = checked;
        SelectUserControl.getInstance().dataControl.setCheckedFriends(friends.get(groupPosition).get(childPosition));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateText(SelectUserEvent event) {
        // Only UpdateText events refresh the bottom-left text, on the main thread.
        if (event.type == SelectUserEvent.Type.UpdateText) {
            refreshLeftTv();
        }
    }

    private void addRemarkNamePinyin() {
        if (originFriends != null) {
            for (FriendT friend : originFriends) {
                if (!TextUtils.isEmpty(friend.RemarkName)) {
                    // Gives each non-empty remark name a pinyin spelling stored on the friend.
                    friend.RemarkNamePinyin = ChineseParserUtils.getInstance().getSelling(friend.RemarkName);
                }
            }
        }
    }

    @OnClick(R.id.view_select_user_result_bottom_left_tv)
    protected void handleleft() {
        StartUtils.Go(getActivity(), 668);
    }

    @Override
    protected void reset() {
        // Undoes initUI's event bus registration and its activity registration with the shared
        // control.
        super.reset();
        EventBus.getDefault().unregister(this);
        SelectUserControl.getInstance().finishActivity(getActivity());
    }
}
