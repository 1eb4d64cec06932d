/*
 * Shows the members of a group chat as an expandable list grouped by key, with a pinned group
 * header, a letter side bar that jumps to a group, and a flat search list that replaces the
 * grouped list while search text is present. Member data comes from intent extras, or from a
 * cached string keyed by the group id, and is handed to ImTribeMemberPrestenter.parseDate.
 * groupList, childMap and Datas are replaced together only when a TribeMemberEvent arrives on
 * EventBus. Swipe-deleting a member sends an HTTP request whose response handler updates the list,
 * and the back button returns Datas to the caller.
 */
package com.selrador.mobile.ywim.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.adapter.SearchListViewAdapter;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.permission.PermissionRequestActivity;
import com.selrador.mobile.data.IniFile;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.widget.clearedit.ClearEditSearchView;
import com.selrador.mobile.ywim.adapter.TribeMembersAdapter;
import com.selrador.mobile.ywim.config.ConstantConfig;
import com.selrador.mobile.ywim.imEventBean.TribeMemberEvent;
import com.selrador.mobile.ywim.imPresenter.ImTribeMemberPrestenter;
import com.selrador.mobile.ywim.utils.ImUtils.ImSkipChatUtils;
import com.selrador.mobile.ywim.utils.ImUtils.ImSkipPageUtils;
import com.selrador.mobile.ywim.utils.baseUtils.ListSaveOptimizeUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableStickySwipeExpandableListView;
import jp.solterel.refreshlibrary.stickyexpandlistview.SwipeStickyExpandListView;

public class TribeMembersActivity extends PermissionRequestActivity {
    private ImageButton backButton;
    private ImageButton addButton;
    private TextView title;
    private ClearEditSearchView mClearEditSearchView;
    private PullToRefreshLayout mPullToRefreshLayout;
    private PullableStickySwipeExpandableListView mPullableStickySwipeExpandableListView;
    private SearchListViewAdapter mSearchListViewAdapter;
    private SideBar mSideBar;
    private ListView searchListView;
    private TribeMembersAdapter tribeMembersAdapter;
    /**
     * Flat member list used by the search list and returned to the caller on back; replaced by add
     * results and by each TribeMemberEvent.
     */
    private ArrayList<T_OUSI> Datas;
    /**
     * Group keys in display order; an index here is the group position in the expandable list.
     * Stays null until the first TribeMemberEvent, which the side bar and touch listener check
     * for.
     */
    private ArrayList<String> groupList;
    /**
     * Maps each key in groupList to the members shown under that group, so a (group, child)
     * position resolves to childMap.get(groupList.get(group)).get(child).
     */
    private Map<String, List<T_OUSI>> childMap;
    /**
     * Group id from the intent, 0 when the extra is absent; used in the cache key, the add-member
     * call and the delete request.
     */
    private long mTribeId;
    private String mTribeName;
    /**
     * Read from the FOUNDER extra and used as the swipe-to-delete setting for rows other than your
     * own.
     */
    private boolean isCreateFromMe = false;//是否是群主建的群
    public static final String TRIBE_ID = "TRIBE_ID";
    public static final String TRIBE_NAME = "TRIBE_NAME";
    public static final String TRIBE_DATA = "TRIBE_DATA";
    public static final String FOUNDER = "founder";
    private final static int REFRESH_CODE = 0;
    /**
     * Request code checked in onActivityResult; it has the same value as the literal 1 passed to
     * selectUserByOldChat by the add button.
     */
    private final static int ADD_CODE = 1;
    /**
     * Request code handed to HttpClient.HttpType for the member-removal request.
     */
    private final static int DELETE_MEMBER_CODE = 1102;
    private static final String TAG = "paddy";
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tribe_member);
        // Registration comes before InitIntentData, so the activity is already subscribed when
        // parseDate is called with the loaded list.
        EventBus.getDefault().register(this);
        initView();
        InitIntentData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(null);
        // Pairs with the register call in onCreate so the bus stops delivering events to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 邀请成员返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result carries no Intent, so there is nothing to parse.
        if (data == null)
            return;
        if (requestCode == ADD_CODE) {
            // The presenter gets the current list and the returned Intent; a null result means
            // nothing usable came back and the existing list is kept.
            ArrayList<T_OUSI> Datastemp = ImTribeMemberPrestenter.parseAddTribeMemberResult(Datas, data);
            if (Datastemp != null) {
                Datas = Datastemp;
            }
        }
    }

    /**
     * 初始化intent 数据
     */
    private void InitIntentData() {
        Bundle bundle = getIntent().getExtras();
        // Defaults to 0 when the caller passed no id, which then also shapes the cache key below.
        mTribeId = bundle.getLong(TRIBE_ID, 0L);
        mTribeName = bundle.getString(TRIBE_NAME);
        isCreateFromMe = bundle.getBoolean(FOUNDER);
        Datas = (ArrayList<T_OUSI>) bundle.getSerializable(TRIBE_DATA);
        if (Datas == null) {
            // Falls back to the list cached under TRIBE_MORE followed by the id, e.g. id 42 reads
            // the key TRIBE_MORE + "42"; an empty string is the default when nothing is stored.
            Datas = ListSaveOptimizeUtils.String2List(IniFile.getString(ConstantConfig.TRIBE_MORE + mTribeId, ""));
        }

        // Only the list is passed here; the grouped fields of this activity are filled in by
        // onEventMainThread, not by this call.
        ImTribeMemberPrestenter.parseDate(Datas);
    }

    /**
     * 初始化所有View事件
     */
    private void initView() {
        initTitle();
        initPullToRefreshLayout();
        initSideBar();
        initPullableStickySwipeExpandableListView();
        initSearchListView();
        initClearEditSearchView();
    }

    /**
     * 初始化TItle
     */
    private void initTitle() {
        backButton = (ImageButton) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Sends back whatever Datas holds now, under "members" with RESULT_OK, so the
                // caller sees additions made on this screen.
                bundle.putSerializable("members", Datas);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        title = (TextView) findViewById(R.id.tv_title);
        title.setText("全体成员列表");
        addButton = (ImageButton) findViewById(R.id.btn_right);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens member selection for this group with request value 1, so the chosen users
                // come back through onActivityResult's ADD_CODE branch.
                ImSkipChatUtils.selectUserByOldChat(TribeMembersActivity.this, String.valueOf(mTribeId), 1, TribeMembersActivity.this, null);
            }
        });
    }

    /**
     * 初始化刷新{暂时未用}
     */
    private void initPullToRefreshLayout() {
        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        // Both callbacks are empty and the list has refresh turned off, so pulling triggers no
        // reload.
        mPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
    }

    /**
     * 初始化侧边栏
     */
    private void initSideBar() {
        mSideBar = (SideBar) findViewById(R.id.sideBar);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                LogUtils.I(TAG, "paddy:" + s);
                // Before the first TribeMemberEvent there are no groups to jump to.
                if (groupList == null) {
                    return;
                }
                // indexOf returns -1 for a letter with no group, e.g. when no member sorts under
                // "Q", and the list then does not move.
                int index = groupList.indexOf(s);
                if (index >= 0) {
                    mPullableStickySwipeExpandableListView.setSelectedGroup(index);
                }
            }
        });
    }

    /**
     * 初始化ListView
     */
    private void initPullableStickySwipeExpandableListView() {
        mPullableStickySwipeExpandableListView = (PullableStickySwipeExpandableListView) findViewById(R.id.content_view);
        tribeMembersAdapter = new TribeMembersAdapter(this, mPullableStickySwipeExpandableListView);

        mPullableStickySwipeExpandableListView.setFocusable(false);
        // Pull-to-refresh is disabled on the list itself, matching the empty refresh listener.
        mPullableStickySwipeExpandableListView.setIsCanRefresh(false);
        if (isCreateFromMe) {
            mPullableStickySwipeExpandableListView.setIsCanSwipe(true);
        } else {
            mPullableStickySwipeExpandableListView.setIsCanSwipe(false);
        }

        tribeMembersAdapter.setOnDeleteChildListener(new TribeMembersAdapter.OnDeleteChildListener() {
            @Override
            public void onDelete(int group, int child, boolean bottom) {
                // The presenter resolves the swiped (group, child) position to a member; null
                // means no member there and no request is sent.
                final T_OUSI deleteData = ImTribeMemberPrestenter.deleteMember(group, child);
                if (deleteData != null) {
                    // The member is sent to the server by UserSign; the local list is updated only
                    // when the DELETE_MEMBER_CODE response is handled, by a handler of this request
                    // that holds its own member, so each response removes the member it was sent for.
                    HttpClient.HttpType(new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            ImTribeMemberPrestenter.deleteMemberResponse(Datas, deleteData, msg, TribeMembersActivity.this);
                        }
                    }, DELETE_MEMBER_CODE, ReqParam.discussionUserExit, String.valueOf(mTribeId),
                            String.valueOf(deleteData.UserSign));
                }
            }
        });
        tribeMembersAdapter.setOnChildTouchListener(new TribeMembersAdapter.OnChildTouchListener() {
            @Override
            public void onChildTouch(int group, int child) {
                // Guards against touches that arrive before the first TribeMemberEvent has
                // supplied grouping data.
                if (groupList != null && !groupList.isEmpty() && childMap != null) {
                    String Key = groupList.get(group);
                    List<T_OUSI> dataList = childMap.get(Key);
                    T_OUSI data = dataList.get(child);
                    int userSign = data.UserSign;
                    // Touching your own row turns swipe off so you cannot delete yourself;
                    // touching anyone else turns it back on when the group was created by you.
                    if (Company.getInstance().userSign == userSign) {
                        mPullableStickySwipeExpandableListView.setIsCanSwipe(false);
                    } else {
                        mPullableStickySwipeExpandableListView.setIsCanSwipe(isCreateFromMe);
                    }
                }
            }
        });

        mPullableStickySwipeExpandableListView.setAdapter(tribeMembersAdapter);
        mPullableStickySwipeExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {

                // Resolves the tapped member through the group key and child index, the same
                // lookup the touch listener uses.
                List<T_OUSI> childList = childMap.get(groupList.get(groupPosition));
                T_OUSI selectData = childList.get(childPosition);
                // Skips members with UserSign 0 and the current user, so tapping your own row
                // never opens a chat with yourself.
                if (selectData != null && selectData.UserSign != 0
                        && selectData.UserSign != Company.getInstance().userSign) {
                    ImSkipPageUtils.goToChattingActivity(TribeMembersActivity.this, selectData.UserSign);
                }
                // Returning false leaves the list's default child-click handling in place.
                return false;
            }
        });

        mPullableStickySwipeExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true marks the group click as handled, so tapping a group header does
                // not collapse or expand it.
                return true;
            }
        });

        mPullableStickySwipeExpandableListView.setOnHeaderUpdateListener(new SwipeStickyExpandListView.OnHeaderUpdateListener() {
            @Override
            public View getPinnedHeader() {
                // The pinned header is inflated from the same layout as the group rows, so it
                // looks like the group it covers.
                View headerView = getLayoutInflater().inflate(R.layout.colleague_expandlist_group, null);
                headerView.setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
                return headerView;
            }

            @Override
            public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
                // The header text follows the first visible group, e.g. scrolling into group
                // position 2 shows that group's key.
                String groupStr = tribeMembersAdapter.getGroup(firstVisibleGroupPos);
                TextView textView = (TextView) headerView.findViewById(R.id.groupName);
                textView.setText(groupStr);
            }
        });
    }

    /**
     * 初始化搜索ListView
     */
    private void initSearchListView() {
        searchListView = (ListView) findViewById(R.id.searchList);
        // The adapter is created with whatever Datas holds when initView runs; later searches push
        // filtered lists through setTempListView.
        mSearchListViewAdapter = new SearchListViewAdapter(this, Datas);
        searchListView.setAdapter(mSearchListViewAdapter);

        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (Datas != null && Datas.size() > 0) {
                    T_OUSI clickData = Datas.get(position);
                    ImSkipPageUtils.goToChattingActivity(TribeMembersActivity.this, clickData.UserSign);
                }
            }
        });
    }

    /**
     * 初始化搜索bar
     */
    private void initClearEditSearchView() {
        mClearEditSearchView = (ClearEditSearchView) findViewById(R.id.searchview);
        mClearEditSearchView.setAfterTextChangedListener(new ClearEditSearchView.AfterTextChangedListener() {
            @Override
            public void editTextAfterTextChanged() {
                // Empty text means the search was cleared, so the grouped list is restored from
                // the current groupList and childMap.
                if (TextUtils.isEmpty(mClearEditSearchView.getInputText())) {
                    searchListView.setVisibility(View.GONE);
                    tribeMembersAdapter.setDataList(groupList, childMap);
                    mPullToRefreshLayout.setVisibility(View.VISIBLE);
                    mPullableStickySwipeExpandableListView.setVisibility(View.VISIBLE);

                } else if (mClearEditSearchView.getInputText().length() > 0) {
                    mPullableStickySwipeExpandableListView.setVisibility(View.GONE);
                    mPullToRefreshLayout.setVisibility(View.GONE);
                    searchListView.setVisibility(View.VISIBLE);
                    mClearEditSearchView.setVisibility(View.VISIBLE);
                    // The presenter filters the full Datas list by the typed text, and only the
                    // search list is shown while text is present.
                    mSearchListViewAdapter.setTempListView(ImTribeMemberPrestenter.search(Datas, mClearEditSearchView.getInputText()));//字符串去匹配

                } else {
                    tribeMembersAdapter.setDataList(groupList, childMap);
                    mPullableStickySwipeExpandableListView.setVisibility(View.VISIBLE);
                    mPullToRefreshLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancel() {
                // Cancelling restores the grouped views' visibility without touching the adapter's
                // data.
                searchListView.setVisibility(View.GONE);
                mPullToRefreshLayout.setVisibility(View.VISIBLE);
                mPullableStickySwipeExpandableListView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 接收对应的EventBus事件
     *
     * @param tribeMemberEvent
     */
    public void onEventMainThread(TribeMemberEvent tribeMemberEvent) {
        // All three fields are replaced from the same event so the flat list and its grouping stay
        // in step.
        groupList = tribeMemberEvent.getGroupList();
        childMap = tribeMemberEvent.getChildMap();
        Datas = tribeMemberEvent.getDatas();
        tribeMembersAdapter.setDataList(groupList, childMap);
        // Resets the list view after its adapter has received the new groups.
        mPullableStickySwipeExpandableListView.reset();
    }

}
