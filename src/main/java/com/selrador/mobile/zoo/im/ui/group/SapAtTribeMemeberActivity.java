/*
 * Lets the user pick one or more members of a chat group and returns the picks to the caller as a
 * map of identifier to nickname. Members are shown in letter groups with a side bar, plus a
 * nickname search list. Loading is a callback chain: resfreshAllPage asks GroupInfoPresenter for
 * group details, showGroupInfo requests the member list, onSuccess collects pinyin and nickname
 * custom fields, and getUsersProfileInfo fetches profiles, drops the logged-in user into
 * timUserProfilesall and hands the list to SapTribeMemberPrestener.parseDate. Grouped data is
 * applied in onEventMainThread, which rebuilds the expandable list and the side bar. Checkbox
 * listeners on both lists keep atSelectMap and each profile's isSelect flag in step, and the title
 * bar's right button returns the selection.
 */
package com.selrador.mobile.zoo.im.ui.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.quadatra.widget.searchview.SearchView;
import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.systemutils.KeyBoardUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.im.sapevent.SapTribeMemberPraserEvent;
import com.selrador.mobile.zoo.im.sapmodel.GroupInfo;
import com.selrador.mobile.zoo.spdmessage.activity.MesageBaseActivity;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.qcloud.presentation.event.GroupEvent;
import com.tencent.qcloud.presentation.presenter.GroupInfoPresenter;
import com.tencent.qcloud.presentation.utils.TimCustomTagUtil;
import com.tencent.qcloud.presentation.viewfeatures.GroupInfoView;

import java.io.Serializable;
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
 * Implements Observer for group dismiss notices, GroupInfoView for the presenter's detail results
 * and TIMValueCallBack for the member list, so this activity is the endpoint of each step of the
 * load chain.
 */
public class SapAtTribeMemeberActivity extends MesageBaseActivity implements Observer, GroupInfoView, TIMValueCallBack<List<TIMGroupMemberInfo>> {

    /** 自定义 加载进度 自定义 刷新 */
    @Bind(R.id.refresh_sticky_swipe_expand_listview_layout)
    PullToRefreshLayout mPullToRefreshLayout;

    /** 自定义 ExpandableListView Adapter */
    @Bind(R.id.refresh_sticky_swipe_expand_listview)
    PullableStickySwipeExpandableListView mPullableStickySwipeExpandableListView;

    /** 自定义 聊天特征 查询输入框 */
    @Bind(R.id.tribe_search_view)
    SearchView mClearEditSearchView;

    /** 自定义 搜索列表 */
    @Bind(R.id.searchList)
    ListView searchListView;
    /** 自定义 搜索结果列表 */
    private List<SapTimUserProfile> searchList = new ArrayList<>();
    /**
     * Built over searchList; editTextChanged refills that list and then passes it to the adapter
     * again through setTempListView.
     */
    private SapTribeMemberSearchListViewAdapter mSearchListViewAdapter;


    @Bind(R.id.sideBar)
    SideBar mSideBar;

    /** 群成员列表 */
    private SapTribeMembersAdapter tribeMembersAdapter;
    /** 组名 */
    private List<String> groupList = new ArrayList<>();
    /**
     * Maps a group label to the members under it, keyed by the same strings as groupList.
     * onEventMainThread replaces both together, so a position in groupList can always be turned
     * into a key for this map.
     */
    private Map<String, List<SapTimUserProfile>> childMap = new HashMap<>();
    /**
     * Static, so the latest loaded member list is shared by every instance of this screen.
     * getTimUserProfile clears and refills it on each load, and search and both checkbox listeners
     * read it.
     */
    public static List<SapTimUserProfile> timUserProfilesall = new ArrayList<>();

    /**
     * Intent extra keys; within this class only TRIBE_ID is read, in initIntentData.
     */
    public final static String TRIBE_TYPE = "TribeMememberType";
    public final static String TRIBE_ID = "TribeId";        // 唯一ID
    public final static String TRIBE_OWER_ID = "TribeOwerId";
    public final static String TRIBE_SUBJECT = "TribeMememberSubject";  // 群名称
    public final static String TRIBE_COMPANY_ID = "TribeCOMPANYId";  // 公司ID
    public static String ISCREATEFOR = "isCreateFromMe";

    private boolean isCreateFromMe = false;
    private String mTribeId = "";
    private String mTribeOwerId = "";
    private int companyId = -1;
    private int GroupType = 1;

    @Bind(R.id.tribe_members_name)
    CommonTitleView tribe_members_name;
    public String TribeSubject;
    /**
     * Detail of the first group passed to showGroupInfo.
     */
    private TIMGroupDetailInfo info;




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

    }

    @Override
    protected void initVariablesData() {
        // initIntentData runs first because it sets the mTribeId that getGroupInfo later reads and
        // registers the group observer. The other steps wire listeners onto the views ButterKnife
        // bound, and initOnClick clears any earlier selection.
        initIntentData();
        initPullToRefreshLayout();
        initSideBar();
        initPullableStickySwipeExpandableListView();
        initSearchListView();
        initClearEditSearchView();

        initOnClick();
    }

    @Override
    protected void initLoadData() {
        resfreshAllPage();
    }


    @Override
    protected void initSetting() {

    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Pairs with addObserver in initIntentData. Without it the GroupEvent singleton would keep
        // notifying, and keep referencing, this activity after it is destroyed.
        GroupEvent.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Receives the grouped member data as group labels plus a label-to-members map. Both fields
     * are replaced before the adapter and side bar are rebuilt, so the checkbox and header
     * listeners index the same lists the adapter shows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SapTribeMemberPraserEvent tribeMemberEvent) {
        groupList = tribeMemberEvent.getGroupList();
        childMap = tribeMemberEvent.getChildMap();
        refreshTribeMemberAdapter(groupList, childMap);
    }

    /**
     * Scrolls the expandable list to the group whose label matches the touched side-bar letter,
     * using groupList.indexOf to turn the letter into a group position.
     */
    class OnTouchingLetterChangedViewListener implements SideBar.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(String s) {
            int selectPosition = -1;
            selectPosition = groupList.indexOf(s);
            if (selectPosition != 0) {
                mPullableStickySwipeExpandableListView.setSelectedGroup(selectPosition);
            }
        }
    }

    class OnHeaderUpdateViewListener implements SwipeStickyExpandListView.OnHeaderUpdateListener {

        @Override
        public View getPinnedHeader() {
            // Inflated without a parent, so no layout params come from the XML root; they are set
            // explicitly to full width and content height.
            View headerView = getLayoutInflater().inflate(R.layout.activity_im_tribe_member_group, null);
            headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            return headerView;
        }

        @Override
        public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
            // The pinned header shows the label of the first visible group, taken from the adapter
            // so it matches the rows below it.
            String groupStr = tribeMembersAdapter.getGroup(firstVisibleGroupPos);
            TextView textView = (TextView) headerView.findViewById(R.id.groupName);
            textView.setText(groupStr);
        }
    }

    /**
     * The delete, touch, click and long-touch callbacks from the adapter only log; selection
     * changes happen only in the checkbox listeners.
     */
    class OnDeleteChildViewListener implements SapTribeMembersAdapter.OnDeleteChildListener {

        @Override
        public void onDelete(int groupPosition, int childPosition, boolean isLastChild) {
            LogUtils.E("roy", "setOnDeleteChildListener");
        }
    }

    class OnChildLongTouchViewListener implements SapTribeMembersAdapter.OnChildLongTouchListener {

        @Override
        public void onChildLongTouch(int groupPosition, int childPosition) {
            LogUtils.E("roy", "onChildLongTouch");
        }
    }

    class OnChildClicksViewListener implements SapTribeMembersAdapter.OnChildClickListener {

        @Override
        public void onChildClick(int groupPosition, int childPosition) {
            LogUtils.E("roy", "onChildClick");
        }
    }

    class OnChildTouchViewListener implements SapTribeMembersAdapter.OnChildTouchListener {

        @Override
        public void onChildTouch(int groupPosition, int childPosition) {
            LogUtils.E("roy", "onChildTouch");
        }
    }


    class OnRefreshViewListener implements PullToRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Both pull directions end the gesture at once through loadmoreFinish(0). Pulling
            // never reloads members; that happens only through resfreshAllPage.
            mPullToRefreshLayout.loadmoreFinish(0);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            mPullToRefreshLayout.loadmoreFinish(0);
        }
    }


    /**
     * 来源
     */
    private void initIntentData() {
        // getExtras() is dereferenced directly, so the launching intent must carry extras. A
        // missing TRIBE_ID leaves mTribeId null.
        mTribeId = getIntent().getExtras().getString(TRIBE_ID);
        // Registers for the group notifications handled in update; the observer is removed again
        // in onDestroy.
        GroupEvent.getInstance().addObserver(this);
    }

    private void initOnClick() {
        // Every new screen starts with no members selected.
        atSelectMap.clear();
        tribe_members_name.initView(2);
        tribe_members_name.setRightTextStr(getString(R.string.im_confirm));
        tribe_members_name.setTitleStr(getString(R.string.im_remind));
        tribe_members_name.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                // The right title button returns the current selection through returnSelectAt.
                returnSelectAt();
            }

            @Override
            public void clickTitle(boolean isNoDouble) {
            }
        });
    }

    private void initPullToRefreshLayout() {
        mPullToRefreshLayout.setOnRefreshListener(new OnRefreshViewListener());
    }

    private void initSideBar() {
        // Full # and A–Z letters are shown until member data arrives; refreshTribeMemberAdapter
        // then replaces them with the actual group labels.
        mSideBar.setLetterList(new String[]{"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
                "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"});
        mSideBar.setOnTouchingLetterChangedListener(new OnTouchingLetterChangedViewListener());
    }

    /**
     * 初始化
     */
    private void initPullableStickySwipeExpandableListView() {
        // Re-reads, by the same id, the view ButterKnife already bound to this field.
        mPullableStickySwipeExpandableListView = (PullableStickySwipeExpandableListView) findViewById(R.id.refresh_sticky_swipe_expand_listview);
        mPullableStickySwipeExpandableListView.setFocusable(false);

        mPullableStickySwipeExpandableListView.setIsCanRefresh(true);
        mPullableStickySwipeExpandableListView.setIsCanLoad(true);

        mPullableStickySwipeExpandableListView.setIsCanSwipe(false);

        tribeMembersAdapter = new SapTribeMembersAdapter(this, mPullableStickySwipeExpandableListView, true);
        tribeMembersAdapter.setOnDeleteChildListener(new OnDeleteChildViewListener());
        tribeMembersAdapter.setOnChildTouchListener(new OnChildTouchViewListener());
        tribeMembersAdapter.setOnChildClickListener(new OnChildClicksViewListener());
        tribeMembersAdapter.setOnChildLongTouchListener(new OnChildLongTouchViewListener());

        // Checkbox changes in the grouped list go to OnChildCheckBoxViewListener, which updates
        // atSelectMap.
        tribeMembersAdapter.setOnChildCheckboxListener(new OnChildCheckBoxViewListener());

        mPullableStickySwipeExpandableListView.setAdapter(tribeMembersAdapter);
        mPullableStickySwipeExpandableListView.setOnChildClickListener(new OnChildClickViewListener());
        // Group clicks are consumed, so tapping a letter header does not collapse its members.
        mPullableStickySwipeExpandableListView.setOnGroupClickListener(new OnGroupClickViewListener());

        mPullableStickySwipeExpandableListView.setOnHeaderUpdateListener(new OnHeaderUpdateViewListener());
    }

    private void initClearEditSearchView() {
        mClearEditSearchView.setSearchListener(new OnSearchInputViewListener());
    }

    private void initSearchListView() {
        searchListView = (ListView) findViewById(R.id.searchList);
        mSearchListViewAdapter = new SapTribeMemberSearchListViewAdapter(this, searchList, true);
        searchListView.setAdapter(mSearchListViewAdapter);
        mSearchListViewAdapter.setOnChildCheckboxListener(new OnChildSeacheCheckBoxViewListener());
    }

    class OnSearchInputViewListener implements SearchView.onSearchInputListener {

        @Override
        public void onTouchSearchLayout() {

        }

        @Override
        public void editTextChanged() {
            // Empty input restores the grouped list. Any text hides the grouped list and shows
            // only members whose nickname contains that text.
            if (TextUtils.isEmpty(mClearEditSearchView.getInputText())) {
                searchListView.setVisibility(View.GONE);
                mPullToRefreshLayout.setVisibility(View.VISIBLE);
                mPullableStickySwipeExpandableListView.setVisibility(View.VISIBLE);
            } else if (mClearEditSearchView.getInputText().length() > 0){
                mPullableStickySwipeExpandableListView.setVisibility(View.GONE);
                mPullToRefreshLayout.setVisibility(View.GONE);
                searchListView.setVisibility(View.VISIBLE);

                // search() refills searchList from timUserProfilesall before the list is handed to
                // the adapter again.
                search(mClearEditSearchView.getInputText());
                mSearchListViewAdapter.setTempListView(searchList);
            } else {
                mPullableStickySwipeExpandableListView.setVisibility(View.VISIBLE);
                mPullToRefreshLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClickSearch() {

        }

        @Override
        public void onClickCancel() {
            // Cancel only swaps visibility back; searchList and the input text keep their
            // contents.
            searchListView.setVisibility(View.GONE);
            mPullToRefreshLayout.setVisibility(View.VISIBLE);
            mPullableStickySwipeExpandableListView.setVisibility(View.VISIBLE);
        }
    }

    class OnGroupClickViewListener implements ExpandableListView.OnGroupClickListener {

        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            // Returning true marks the click as handled, so the ExpandableListView does not expand
            // or collapse the group.
            return true;
        }
    }

    class OnItemClickViewListener implements AdapterView.OnItemClickListener {


        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Hides the soft keyboard before the result is returned.
            KeyBoardUtils.inputLose(SapAtTribeMemeberActivity.this, view);

            SapTimUserProfile data = searchList.get(position);
            Intent intent = new Intent();
            Bundle newExtras = new Bundle();
            // Returns a single pick as the atIdentifier and atNickName extras, unlike the atKey
            // map sent by returnSelectAt.
            intent.putExtra("atIdentifier", data.getTIMUserProfile().getIdentifier());
            intent.putExtra("atNickName",data.getTIMUserProfile().getNickName());
            setResult(RESULT_OK,intent);
            finish();
        }
    }


    class OnChildClickViewListener implements ExpandableListView.OnChildClickListener {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            LogUtils.E("roy", "onChildClick");
            // Returning false leaves the click unhandled, so the list's default child-click
            // handling still runs.
            return false;
        }
    }

    /**
     * Handles a tick in the search results. It updates atSelectMap, then sets isSelect on every
     * entry with the same identifier in timUserProfilesall and in each childMap group. Finally it
     * refreshes the grouped adapter so the tick still shows after the search is cleared.
     */
    class OnChildSeacheCheckBoxViewListener implements SapTribeMemberSearchListViewAdapter.OnSearchChildCheckBoxListener {
        @Override
        public void onChangeClick(int position, boolean isChecked) {
            if (groupList != null && !groupList.isEmpty() && childMap != null) {


                SapTimUserProfile data = searchList.get(position);

                KeyBoardUtils.inputLose(SapAtTribeMemeberActivity.this, tribe_members_name);
                if(isChecked){
                    // Selection is keyed by identifier, so ticking the same member again keeps a
                    // single entry holding the latest nickname.
                    atSelectMap.put(data.getTIMUserProfile().getIdentifier(),data.NickName);
                }else{
                    atSelectMap.remove(data.getTIMUserProfile().getIdentifier());
                }

                // Matches by identifier rather than by object, so every entry for this member in
                // the shared list gets the same flag.
                for(int i=0;i<timUserProfilesall.size();i++){
                    if(timUserProfilesall.get(i).getTIMUserProfile().getIdentifier().equals(data.getTIMUserProfile().getIdentifier())){
                        if(isChecked)
                        {
                            timUserProfilesall.get(i).isSelect = true;
                            continue;
                        }
                        else
                            {
                            timUserProfilesall.get(i).isSelect = false;
                            continue;
                        }
                    }
                }


                // Applies the same identifier match to each group's members, so the grouped list
                // shows the tick made in the search list.
                for(String key : childMap.keySet()){
                    for(int i=0;i<childMap.get(key).size();i++){
                        if(childMap.get(key).get(i).getTIMUserProfile().getIdentifier().equals(data.getTIMUserProfile().getIdentifier())){
                            if(isChecked)
                            {
                                childMap.get(key).get(i).isSelect = true;
                                continue;
                            }
                            else
                            {
                                childMap.get(key).get(i).isSelect = false;
                                continue;
                            }
                        }
                    }
                }
                tribeMembersAdapter.notifyDataSetChanged();

            }
        }

    }

    /**
     * Handles a tick in the grouped list. groupPosition picks the label from groupList, which keys
     * childMap, and childPosition picks the member within that group; for example, groupPosition 1
     * with groupList [A, B] reads childMap.get("B").get(childPosition). atSelectMap and
     * timUserProfilesall are then updated as for a search tick.
     */
    class OnChildCheckBoxViewListener implements SapTribeMembersAdapter.OnCrmChildCheckBoxListener {
        @Override
        public void onChangeClick(int groupPosition, int childPosition, boolean isChecked) {
            if (groupList != null && !groupList.isEmpty() && childMap != null) {
                String Key = groupList.get(groupPosition);
                List<SapTimUserProfile> dataList = childMap.get(Key);
                SapTimUserProfile data = dataList.get(childPosition);

                KeyBoardUtils.inputLose(SapAtTribeMemeberActivity.this, tribe_members_name);
                if(isChecked){
                    atSelectMap.put(data.getTIMUserProfile().getIdentifier(),data.NickName);
                }else{
                    atSelectMap.remove(data.getTIMUserProfile().getIdentifier());
                }

                for(int i=0;i<timUserProfilesall.size();i++){
                    if(timUserProfilesall.get(i).getTIMUserProfile().getIdentifier().equals(data.getTIMUserProfile().getIdentifier())){
                        if(isChecked)
                        {
                            timUserProfilesall.get(i).isSelect = true;
                            continue;
                        }
                        else
                            {
                            timUserProfilesall.get(i).isSelect = false;
                            continue;
                        }
                    }
                }




            }
        }
    }

    /**
     * 群成员分组刷新
     *
     * @param groupList
     * @param childMap
     */
    private void refreshTribeMemberAdapter(List<String> groupList, Map<String, List<SapTimUserProfile>> childMap) {
        // Side-bar letters become the actual group labels, so each letter on the bar names an
        // existing group; for example, groupList [A, L, #] gives a three-entry bar.
        String[] l2 = groupList.toArray(new String[0]);
        mSideBar.setLetterList(l2);
        tribeMembersAdapter.setDataList(groupList, childMap, "");
        mPullableStickySwipeExpandableListView.reset(); // 刷新
    }

    /**
     * Clears the search text and starts the load chain at getGroupInfo.
     */
    public void resfreshAllPage() {
        mClearEditSearchView.getEditInput().setText("");
        getGroupInfo();
    }

    private GroupInfoPresenter groupInfoPresenter;
    private boolean isInGroup;

    private void getGroupInfo() {
        // isInGroup is passed to the presenter together with a one-element list holding mTribeId.
        // The result arrives in showGroupInfo, or in showGroupInfoError on failure.
        isInGroup = GroupInfo.getInstance().isInGroup(mTribeId);
        groupInfoPresenter = new GroupInfoPresenter(this, Collections.singletonList(mTribeId), isInGroup);
        groupInfoPresenter.getGroupDetailInfo();
    }


    @Override
    public void showGroupInfo(List<TIMGroupDetailInfo> groupInfos) {
        // Only the first detail is used, matching the single id requested in getGroupInfo; an
        // empty list would throw here.
        info = groupInfos.get(0);
        byte[] cidurl = null;
        // Defaults to an empty array, so a group without the IconUser field yields an empty string
        // and no icons are parsed.
        byte[] inconurl = new byte[0];
        Map<String, byte[]> custom = info.getCustom();
        if (custom != null) {
            for (String key : custom.keySet()) {
                if (key.equals(TimCustomTagUtil.Group.CID)) {
                    cidurl = custom.get(TimCustomTagUtil.Group.CID);
                }
                if (key.equals(TimCustomTagUtil.Group.IconUser)) {
                    inconurl = custom.get(TimCustomTagUtil.Group.IconUser);
                }
                if (key.equals(TimCustomTagUtil.Group.Remark)) {
                    cidurl = custom.get(TimCustomTagUtil.Group.Remark);
                }
            }
        }


        iconList.clear();
        String inconurltemp = new String(inconurl);
        if (inconurltemp != null && !inconurltemp.equals("")) {
            // IconUser holds comma-separated numbers; for example, "12,34" becomes iconList [12,
            // 34]. Any non-numeric piece makes Long.valueOf throw NumberFormatException.
            String[] test = inconurltemp.split(",");
            if (custom != null) {
                for (int i = 0; i < test.length; i++) {
                    iconList.add(Long.valueOf(test[i]));
                }
            }
        }

        // The member list is requested only after the details are handled. This activity is the
        // callback, so results arrive in onSuccess or onError.
        TIMGroupManagerExt.getInstance().getGroupMembers(mTribeId, this);
    }

    List<UserT> mUsersBeenforAdd = new ArrayList<>();
    List<Long> iconList = new ArrayList<>();

    @Override
    public void showGroupInfoError() {
    }

    public ArrayList<Long> UserSignList = new ArrayList<>();
    public static Map<String, String> listPinYin = new HashMap<>();
    public static Map<String, String> listNickName = new HashMap<>();

    @Override
    public void onError(int i, String s) {
        dissmssProgress();
    }

    List<String> list = new ArrayList<String>();

    @Override
    public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
        // The shared static maps are emptied first so members from an earlier load do not linger.
        list.clear();
        listPinYin.clear();
        listNickName.clear();
        if (timGroupMemberInfos != null) {
            for (TIMGroupMemberInfo item : timGroupMemberInfos) {
                list.add(item.getUser());
                // A missing custom map or field makes the String construction throw. The exception
                // is swallowed so loading continues, leaving that member without a complete pinyin
                // and nickname pair.
                try {
                    listPinYin.put(item.getUser(), new String(item.getCustomInfo().get(TimCustomTagUtil.GroupMember.Pinyin)));
                    listNickName.put(item.getUser(), new String(item.getCustomInfo().get(TimCustomTagUtil.GroupMember.NickName)));
                } catch (Exception e) {
                    // do nothing
                }
            }
            // Profiles are fetched for every identifier, including the logged-in user, who is
            // dropped later in getTimUserProfile.
            getUsersProfileInfo(list);
        }
    }

    private void getUsersProfileInfo(List<String> users) {
        TIMFriendshipManager.getInstance().getUsersProfile(users, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {
                dissmssProgress();
            }

            @Override
            public void onSuccess(final List<TIMUserProfile> timUserProfiles) {
                // timUserProfilesall is rebuilt before the Runnable is posted, so the UI-thread
                // steps below all read the fresh list.
                getTimUserProfile(timUserProfiles);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dissmssProgress();
                        SapTribeMemberPrestener.parseDate(timUserProfilesall);
                        refreshTribeMemberName(TribeSubject);
                        // refreshUserSignInformation needs numeric identifiers; see its comments.
                        refreshUserSignInformation(timUserProfilesall);
                    }
                });
            }
        });
    }

    // 排除当前登录用户
    private List<SapTimUserProfile> getTimUserProfile(List<TIMUserProfile> timUserProfiles) {
        // Cleared and refilled in place, so every holder of the static list sees the new members.
        timUserProfilesall.clear();
        for (int i = 0; i < timUserProfiles.size(); i++) {
            // The logged-in user is matched by comparing each identifier with the user sign turned
            // into a string; for example, sign 1001 matches identifier "1001".
            if (!timUserProfiles.get(i).getIdentifier().equals("" + UserConfig.getInstance().getUserSign())) {
                // Uses pinyin and nickname only when both entries exist for this identifier;
                // otherwise the member falls back to the "#" grouping.
                if (listPinYin.containsKey(timUserProfiles.get(i).getIdentifier()) && listNickName.containsKey(timUserProfiles.get(i).getIdentifier())) {
                    SapTimUserProfile item = new SapTimUserProfile(timUserProfiles.get(i), listPinYin.get(timUserProfiles.get(i).getIdentifier()), listNickName.get(timUserProfiles.get(i).getIdentifier()));
                    timUserProfilesall.add(item);
                } else {
                    SapTimUserProfile item = new SapTimUserProfile(timUserProfiles.get(i), "#");
                    timUserProfilesall.add(item);
                }
            }
        }

        return timUserProfilesall;
    }


    private void refreshTribeMemberName(String tribeName) {
    }

    /**
     * 群通知
     *
     * @param observable
     * @param data
     */
    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof GroupEvent) {
            // Notifications other than DEL are ignored. A DEL whose data equals mTribeId means
            // this group was dismissed, and the dialog closes the screen once the user confirms.
            GroupEvent.NotifyCmd cmd = (GroupEvent.NotifyCmd) data;
            switch (cmd.type) {
                case DEL:
                    // The dialog is shown only while activityState is 0. A failing cast or a null
                    // mTribeId is absorbed by the catch.
                    if (activityState == 0) {
                        try {
                            if (mTribeId.equals((String) cmd.data)) {
                                DialogUtils.get().showPositiveDialog(SapAtTribeMemeberActivity.this, SapAtTribeMemeberActivity.this.getString(R.string.im_the_group_dimiss), SapAtTribeMemeberActivity.this.getString(R.string.submit), new DialogUtils.TipsCallBack() {
                                    @Override
                                    public void positiveClick() {
                                        finish();
                                    }
                                });
                            }
                        } catch (Exception e) {

                        }
                    }
                    break;
                default:
                    break;
            }


        }
    }


    private void refreshUserSignInformation(List<SapTimUserProfile> result) {

        // Rebuilt from the given list on each call. Identifiers must parse as numbers, or
        // Long.valueOf and Integer.valueOf throw NumberFormatException.
        UserSignList.clear();

        if (result != null) {
            for (int i = 0; i < result.size(); i++) {
                // Each member is recorded twice: as a Long in UserSignList and as an int UserSign
                // in mUsersBeenforAdd. An identifier above Integer.MAX_VALUE parses as a Long but
                // makes Integer.valueOf throw.
                UserSignList.add(Long.valueOf(result.get(i).getTIMUserProfile().getIdentifier()));
                UserT temp = new UserT();//转化 联系人格式
                temp.UserSign = Integer.valueOf(result.get(i).getTIMUserProfile().getIdentifier());
                mUsersBeenforAdd.add(temp);
            }
        }
    }



    /**
     * A case-sensitive substring match on nickname across the whole member list, kept in list
     * order; for example, key "an" keeps "Dan" but not "ANN".
     */
    public void search(String key) {
        searchList.clear();
        for(int i=0;i<timUserProfilesall.size();i++){
            if (timUserProfilesall.get(i).NickName.contains(key)) {
                searchList.add(timUserProfilesall.get(i));
            }
        }
    }


    /**
     * Selected members as identifier to nickname. Both checkbox listeners write it, initOnClick
     * clears it and returnSelectAt returns it.
     */
    public Map<String,String> atSelectMap = new HashMap<>();

    public void returnSelectAt(){
        // With nothing selected, the user is told so and the screen stays open.
        if(atSelectMap.size() == 0){
            ToastUtils.showToast(SapAtTribeMemeberActivity.this,getString(R.string.im_you_donot_at_memember));
            return;
        }

        Intent intent = new Intent();
        Bundle addData = new Bundle();
        // HashMap is Serializable, so the map travels in the result bundle under atKey for the
        // caller to read in onActivityResult.
        addData.putSerializable("atKey", (Serializable) atSelectMap);
        intent.putExtras(addData);
        setResult(RESULT_OK, intent);
        finish();
    }



}
