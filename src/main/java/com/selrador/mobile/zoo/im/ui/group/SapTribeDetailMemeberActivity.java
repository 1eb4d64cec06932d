/*
 * Shows a group's members in letter sections with a side index, a pinned section header and a name
 * search, and lets the group's creator remove members by swipe. loadMembers fetches the members
 * and reads each member's group name and pinyin from custom fields. It then fetches their user
 * profiles and hands the combined list to SapTribeMemberPrestener.parseDate. The letter sections
 * arrive as SapTribeMemberPraserEvent in onEventMainThread, which replaces groupList and childMap;
 * taps, swipes and the side bar all index into those two. The screen also watches GroupEvent so it
 * can close when the group is removed.
 */
package com.selrador.mobile.zoo.im.ui.group;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.quadatra.widget.searchview.SearchView;
import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.im.sapevent.SapTribeMemberPraserEvent;
import com.selrador.mobile.zoo.im.utils.SapChattingUITool;
import com.selrador.mobile.zoo.spdmessage.activity.MesageBaseActivity;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.group.TIMGroupMemberResult;
import com.tencent.qcloud.presentation.event.GroupEvent;
import com.tencent.qcloud.presentation.presenter.GroupManagerPresenter;
import com.tencent.qcloud.presentation.utils.TimCustomTagUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableStickySwipeExpandableListView;
import jp.solterel.refreshlibrary.stickyexpandlistview.SwipeStickyExpandListView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * All members of a group, by letter, with a search by name. Tapping a member opens their profile;
 * the group's creator can swipe a member away to remove them from the group.
 */
public class SapTribeDetailMemeberActivity extends MesageBaseActivity implements Observer {

    /**
     * Intent extra keys read in initVariablesData: whether the user created the group, the group
     * id, the owner's id and the title.
     */
    public final static String ISCREATEFOR = "isCreateFromMe";
    public final static String TRIBE_ID = "TribeId";
    public final static String TRIBE_OWER_ID = "TribeOwerId";
    public final static String TRIBE_SUBJECT = "TribeMememberSubject";

    private PullToRefreshLayout mPullToRefreshLayout;
    private PullableStickySwipeExpandableListView listView;
    private SearchView searchView;
    private ListView searchListView;
    private SideBar sideBar;
    private CommonTitleView titleView;

    private SapTribeMembersAdapter membersAdapter;
    private SapTribeMemberSearchListViewAdapter searchAdapter;
    /**
     * Every member from the last successful load; the search filters this list.
     */
    private final List<SapTimUserProfile> members = new ArrayList<>();
    /**
     * The list the search adapter was built with; it is refilled in place and handed over again
     * with setTempListView.
     */
    private final List<SapTimUserProfile> searchList = new ArrayList<>();
    /**
     * Section letters in display order and each letter's members; onEventMainThread replaces both
     * as a pair, and they must stay in step with the adapter for the position lookups in onDelete
     * and the side bar.
     */
    private List<String> groupList = new ArrayList<>();
    private Map<String, List<SapTimUserProfile>> childMap = new HashMap<>();

    private String tribeId = "";
    private String ownerId = "";
    private String subject = "";
    /**
     * Comes only from the ISCREATEFOR extra and decides whether rows can be swiped.
     */
    private boolean isCreateFromMe;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_im_tribe_member;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_sticky_swipe_expand_listview_layout);
        listView = (PullableStickySwipeExpandableListView) findViewById(R.id.refresh_sticky_swipe_expand_listview);
        searchView = (SearchView) findViewById(R.id.tribe_search_view);
        searchListView = (ListView) findViewById(R.id.searchList);
        sideBar = (SideBar) findViewById(R.id.sideBar);
        titleView = (CommonTitleView) findViewById(R.id.tribe_members_name);
    }

    @Override
    protected void initVariablesData() {
        Bundle extras = getIntent().getExtras();
        // Missing keys fall back to "" and false.
        tribeId = extras.getString(TRIBE_ID, "");
        ownerId = extras.getString(TRIBE_OWER_ID, "");
        subject = extras.getString(TRIBE_SUBJECT, "");
        isCreateFromMe = extras.getBoolean(ISCREATEFOR, false);
        // Registered here and removed in onDestroy; without the removal the GroupEvent singleton
        // would keep this finished screen reachable and keep calling update.
        GroupEvent.getInstance().addObserver(this);

        // With no subject a fixed title is shown; otherwise the subject as shortened by
        // cutOutTitleString.
        titleView.setTitleStr(TextUtils.isEmpty(subject) ? "全体成员" : SapChattingUITool.cutOutTitleString(subject));
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean b) {
                finish();
            }

            @Override
            public void clickRight(boolean b) {
            }

            @Override
            public void clickTitle(boolean b) {
            }
        });

        mPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // The pull indicator closes at once rather than when loading ends; loadMembers is
                // asynchronous and the list changes only when its event arrives.
                mPullToRefreshLayout.refreshFinish(0);
                loadMembers();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Loading more is disabled below; this only closes the indicator if it is ever
                // triggered.
                mPullToRefreshLayout.loadmoreFinish(0);
            }
        });

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // A letter with no section gives -1 and is ignored.
                int position = groupList.indexOf(s);
                if (position >= 0) {
                    listView.setSelectedGroup(position);
                }
            }
        });

        listView.setFocusable(false);
        listView.setIsCanRefresh(true);
        listView.setIsCanLoad(false);
        // Only the creator can swipe rows open to remove a member.
        listView.setIsCanSwipe(isCreateFromMe);
        membersAdapter = new SapTribeMembersAdapter(this, listView);
        membersAdapter.setOnDeleteChildListener(new SapTribeMembersAdapter.OnDeleteChildListener() {
            @Override
            public void onDelete(int groupPosition, int childPosition, boolean isLastChild) {
                // Positions are turned back into a member through the same groupList and childMap
                // the adapter was given, so replacing one without updating the adapter would pick
                // the wrong member.
                deleteMember(childMap.get(groupList.get(groupPosition)).get(childPosition));
            }
        });
        listView.setAdapter(membersAdapter);
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Consumes group clicks so sections cannot be collapsed.
                return true;
            }
        });
        listView.setOnHeaderUpdateListener(new SwipeStickyExpandListView.OnHeaderUpdateListener() {
            @Override
            public View getPinnedHeader() {
                // The pinned header uses the section layout; updatePinnedHeader writes the letter
                // of the first visible section into it.
                View headerView = getLayoutInflater().inflate(R.layout.activity_im_tribe_member_group, null);
                headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
                return headerView;
            }

            @Override
            public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
                ((TextView) headerView.findViewById(R.id.groupName)).setText(membersAdapter.getGroup(firstVisibleGroupPos));
            }
        });

        searchAdapter = new SapTribeMemberSearchListViewAdapter(this, searchList);
        searchListView.setAdapter(searchAdapter);
        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SapChattingUITool.gotoDetailPerson(SapTribeDetailMemeberActivity.this, searchList.get(position).getTIMUserProfile().getIdentifier());
            }
        });
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void onTouchSearchLayout() {
            }

            @Override
            public void editTextChanged() {
                String key = searchView.getInputText();
                boolean searching = !TextUtils.isEmpty(key);
                // A non-empty key swaps the sectioned list out for the search list; an empty key
                // swaps back and leaves searchList as it was.
                searchListView.setVisibility(searching ? View.VISIBLE : View.GONE);
                mPullToRefreshLayout.setVisibility(searching ? View.GONE : View.VISIBLE);
                if (searching) {
                    searchList.clear();
                    // Rebuilt from members on each text change by a case-sensitive substring of
                    // the group name: "Li" matches "Li Wei" but not "li wei", and members without
                    // a name never match.
                    for (SapTimUserProfile member : members) {
                        if (member.NickName != null && member.NickName.contains(key)) {
                            searchList.add(member);
                        }
                    }
                    searchAdapter.setTempListView(searchList);
                }
            }

            @Override
            public void onClickSearch() {
            }

            @Override
            public void onClickCancel() {
                // Cancel restores the sectioned list.
                searchListView.setVisibility(View.GONE);
                mPullToRefreshLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void initLoadData() {
        loadMembers();
    }

    @Override
    protected void initSetting() {
    }

    @Override
    protected void widgetClick(View view) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GroupEvent.getInstance().deleteObserver(this);
    }

    /**
     * Members with the name and pinyin they have in the group, falling back to their nickname
     * and "#".
     */
    private void loadMembers() {
        // Two asynchronous steps: the member list, then the user profiles for those ids.
        TIMGroupManagerExt.getInstance().getGroupMembers(tribeId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int code, String desc) {
                // A failed member fetch only shows a toast; the list keeps what it had.
                ToastUtils.showToast(SapTribeDetailMemeberActivity.this, getString(R.string.im_request_tribe_info_error));
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> infos) {
                // Both maps are keyed by user id so the profile callback can join them back. A
                // member without pinyin is filed under "#", and one without a group nickname falls
                // back to the name card.
                final Map<String, String> pinyins = new HashMap<>();
                final Map<String, String> names = new HashMap<>();
                List<String> users = new ArrayList<>();
                for (TIMGroupMemberInfo info : infos) {
                    users.add(info.getUser());
                    Map<String, byte[]> custom = info.getCustomInfo();
                    byte[] pinyin = custom == null ? null : custom.get(TimCustomTagUtil.GroupMember.Pinyin);
                    byte[] name = custom == null ? null : custom.get(TimCustomTagUtil.GroupMember.NickName);
                    pinyins.put(info.getUser(), pinyin == null || pinyin.length == 0 ? "#" : new String(pinyin));
                    names.put(info.getUser(), name == null ? info.getNameCard() : new String(name));
                }
                // An empty group stops here, leaving the previous list on screen.
                if (users.isEmpty()) {
                    return;
                }
                TIMFriendshipManager.getInstance().getUsersProfile(users, new TIMValueCallBack<List<TIMUserProfile>>() {
                    // A failed profile fetch is dropped silently, and the shown list stays as it
                    // was.
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> profiles) {
                        // Rebuilt only once profiles arrive, so members holds just the users the
                        // profile call returned, with pinyin and name looked up by identifier.
                        members.clear();
                        for (TIMUserProfile profile : profiles) {
                            members.add(new SapTimUserProfile(profile, pinyins.get(profile.getIdentifier()), names.get(profile.getIdentifier())));
                        }
                        SapTribeMemberPrestener.parseDate(members);
                    }
                });
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SapTribeMemberPraserEvent event) {
        // Section data, side bar letters and adapter are replaced together so positions in taps,
        // swipes and the side bar line up; the owner id also goes to the adapter.
        groupList = event.getGroupList();
        childMap = event.getChildMap();
        sideBar.setLetterList(groupList.toArray(new String[0]));
        membersAdapter.setDataList(groupList, childMap, ownerId);
        listView.reset();
    }

    /**
     * The owner cannot be removed.
     */
    private void deleteMember(final SapTimUserProfile member) {
        final String identifier = member.getTIMUserProfile().getIdentifier();
        // A swipe on the owner's row sends no request.
        if (identifier.equals(ownerId)) {
            return;
        }
        GroupManagerPresenter.deleteGroupMember(tribeId, Collections.singletonList(identifier), new TIMValueCallBack<List<TIMGroupMemberResult>>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtils.showToast(SapTribeDetailMemeberActivity.this, getString(R.string.im_mod_failure));
            }

            @Override
            public void onSuccess(List<TIMGroupMemberResult> results) {
                // On success the whole list is reloaded from the IM rather than edited in place,
                // so sections and letters are rebuilt.
                loadMembers();
            }
        });
    }

    /**
     * Closes the list once the group is gone for the user.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof GroupEvent && data instanceof GroupEvent.NotifyCmd) {
            GroupEvent.NotifyCmd cmd = (GroupEvent.NotifyCmd) data;
            // Reacts only to a DEL for this group while the screen is resumed; any other case
            // leaves the screen open.
            if (cmd.type == GroupEvent.NotifyType.DEL && tribeId.equals(cmd.data) && activityState == ACTIVITY_RESUME) {
                DialogUtils.get().showPositiveDialog(this, getString(R.string.im_the_group_dimiss), getString(R.string.submit), new DialogUtils.TipsCallBack() {
                    @Override
                    public void positiveClick() {
                        // The screen closes only after the user confirms the dialog.
                        finish();
                    }
                });
            }
        }
    }
}
