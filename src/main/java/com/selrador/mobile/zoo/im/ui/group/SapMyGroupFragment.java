/*
 * Shows the user's groups in a list with a search box as its header, filters them by name as text
 * is typed, and opens a group chat when a row is tapped. initUI loads the list from GroupInfo,
 * builds the adapter over it and registers with GroupEvent. From then on, update keeps the list
 * current: deletions, additions and updates edit groupList in place and refresh the adapter.
 * onDestroyView unregisters, so notifications stop with the view.
 */
package com.selrador.mobile.zoo.im.ui.group;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.zoo.im.adapters.SapMyGroupAdapter;
import com.selrador.mobile.zoo.im.sapmodel.GroupInfo;
import com.selrador.mobile.zoo.im.sapmodel.GroupProfile;
import com.selrador.mobile.zoo.im.ui.chat.SapChatActivity;
import com.selrador.mobile.zoo.im.utils.SapTimLoginUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.qcloud.presentation.event.GroupEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

public class SapMyGroupFragment extends BaseFragment implements Observer {

    @Bind(R.id.fragment_sap_my_group_commonTitleView)
    CommonTitleView commonTitleView;
    @Bind(R.id.fragment_sap_my_group_listView)
    ListView listView;

    /**
     * Added as the list's header view, so list position 0 is the search box and each row position
     * is one more than its adapter item index.
     */
    SearchView searchView;

    private SapMyGroupAdapter adapter;
    /**
     * The full group list from GroupInfo. Search results go to the adapter but are never stored
     * here, so searchGroup always filters the complete set and the observer edits act on it.
     */
    private List<GroupProfile> groupList;

    /**
     * Argument key read by initTitleType; a missing key counts as false.
     */
    public static String HIDE_TITLE_RIGHT = "hide_title_right";

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_sap_my_group;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {
        initTitleType();
        groupList = GroupInfo.getInstance().getGroupList();
        searchView = new SearchView(getActivity());
        // The header is added before setAdapter, which is the order ListView requires for header
        // views on older platform versions.
        listView.addHeaderView(searchView);
        adapter = new SapMyGroupAdapter(getActivity(), groupList);
        listView.setAdapter(adapter);
        // Registered only after the adapter exists, because update calls notifyDataSetChanged on
        // it.
        GroupEvent.getInstance().addObserver(this);
        setClickListener();
        setSearchListener();
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view is torn down, so no later group event reaches update.
        GroupEvent.getInstance().deleteObserver(this);
        super.onDestroyView();
    }

    private void initTitleType() {
        Bundle bundle = getBundle();
        boolean isHide = bundle.getBoolean(HIDE_TITLE_RIGHT, false);
        // Only a true value calls initView(0); otherwise the title view keeps its layout setup.
        if (isHide) {
            commonTitleView.initView(0);
        }
    }

    private void setClickListener() {
        commonTitleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickTitle(boolean isFastClink) {

            }

            @Override
            public void clickLeft(boolean isFastClink) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isFastClink) {
                StartUtils.Go(getContext(), 606);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                searchView.initDefaultSearchView();
                // position 0 is the search header
                GroupProfile groupProfile = adapter.getItem(position - 1);
                if (groupProfile != null) {
                    SapTimLoginUtil.setConversationAT(groupProfile.getIdentify(), false);
                    // An empty company id or one of "0" is passed as -1. Any other value goes through
                    // Integer.valueOf, which throws on a non-numeric id.
                    if (TextUtils.isEmpty(groupProfile.getGroupCompayCID())
                            || groupProfile.getGroupCompayCID().equals("0")) {
                        SapChatActivity.navToChat(getActivity(), groupProfile.getIdentify(), TIMConversationType.Group, -1);
                    } else {
                        SapChatActivity.navToChat(getActivity(), groupProfile.getIdentify(), TIMConversationType.Group,
                                Integer.valueOf(groupProfile.getGroupCompayCID()));
                    }
                    // After navigating, the adapter is given the full list again, so any filtered
                    // view is replaced by all groups.
                    groupList = GroupInfo.getInstance().getGroupList();
                    adapter.setData(groupList);
                }
            }
        });
    }

    private void setSearchListener() {
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void onTouchSearchLayout() {

            }

            @Override
            public void editTextChanged() {
                String key = searchView.getInputText();
                if (TextUtils.isEmpty(key)) {
                    groupList = GroupInfo.getInstance().getGroupList();
                    adapter.setData(groupList);
                } else {
                    adapter.setData(searchGroup(key));
                }
            }

            @Override
            public void onClickSearch() {

            }

            @Override
            public void onClickCancel() {
                groupList = GroupInfo.getInstance().getGroupList();
                adapter.setData(groupList);
            }
        });
    }

    /**
     * Matches the group name case-insensitively and keeps groupList order. For example, key "Dev"
     * lowers to "dev" and matches a group named "Devices", which lowers to "devices". A group with
     * an empty or null name never matches.
     */
    private List<GroupProfile> searchGroup(String key) {
        List<GroupProfile> searchList = new ArrayList<>();
        for (GroupProfile item : groupList) {
            if (!TextUtils.isEmpty(item.getName())
                    && item.getName().toLowerCase(Locale.CHINESE).contains(key.toLowerCase(Locale.CHINESE))) {
                // contains uses GroupProfile.equals, so an item equal to one already added is kept
                // once.
                if (!searchList.contains(item)) {
                    searchList.add(item);
                }
            }
        }
        return searchList;
    }

    @Override
    public void update(Observable observable, Object data) {
        // Other observables and payloads are ignored, and so is any command type besides DEL, ADD
        // and UPDATE.
        if (observable instanceof GroupEvent && data instanceof GroupEvent.NotifyCmd) {
            final GroupEvent.NotifyCmd cmd = (GroupEvent.NotifyCmd) data;
            switch (cmd.type) {
                case DEL:
                    // DEL carries the group id as a String; ADD and UPDATE carry a
                    // TIMGroupCacheInfo.
                    delGroup((String) cmd.data);
                    break;
                case ADD:
                    addGroup((TIMGroupCacheInfo) cmd.data);
                    break;
                case UPDATE:
                    updateGroup((TIMGroupCacheInfo) cmd.data);
                    break;
            }
        }
    }

    private void delGroup(String groupId) {
        Iterator<GroupProfile> iterator = groupList.iterator();
        while (iterator.hasNext()) {
            GroupProfile groupProfile = iterator.next();
            // Stops at the first group with that id, so at most one entry is removed. An unknown
            // id leaves both the list and the adapter untouched.
            if (groupProfile.getIdentify().equals(groupId)) {
                iterator.remove();
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    private void addGroup(TIMGroupCacheInfo groupProfile) {
        // Only groups whose type is "OAGroup" join the list; a null group or one of another type
        // is dropped. New groups are appended at the end.
        if (groupProfile != null && groupProfile.getGroupInfo().getGroupType().equals("OAGroup")) {
            GroupProfile groupInfo = new GroupProfile(groupProfile);
            groupList.add(groupInfo);
            adapter.notifyDataSetChanged();
        }
    }

    private void updateGroup(TIMGroupCacheInfo groupProfile) {
        // Works as remove then re-add. An updated group therefore moves to the end of the list,
        // and one whose type is no longer "OAGroup" is removed and not added back.
        delGroup(groupProfile.getGroupInfo().getGroupId());
        addGroup(groupProfile);
    }
}
