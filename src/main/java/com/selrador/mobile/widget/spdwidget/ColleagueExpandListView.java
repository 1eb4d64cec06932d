/*
 * Shows every colleague row stored in the T_OUSI table as a sticky expandable list, grouped by the
 * upper-cased first letter of PinYinName, with a text search over name and department path, a
 * letter side bar, pull-to-refresh and swipe-to-delete. Loading starts from getshowDataNow, a
 * pull-down, a failed delete or a message with what 1. The table is read and grouped on a pool
 * thread, and the new group list and map are posted to MyHandler, which swaps them in and updates
 * the adapter. A delete removes the row from the shown lists at once and sends a request; a 200
 * reply deletes the local row, and any other reply reloads from the table.
 */
package com.selrador.mobile.widget.spdwidget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SlidingPaneLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.infor.PersonalInformationDetailsActivity;
import com.selrador.mobile.adapter.ColleagueAdapter;
import com.selrador.mobile.adapter.SearchListViewAdapter;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.db.utils.DbfEngine;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.interfaces.OnSelectForwardClickListener;
import com.selrador.mobile.manager.ThreadPoolManager;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.widget.clearedit.ClearEditSearchView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableStickySwipeExpandableListView;
import jp.solterel.refreshlibrary.stickyexpandlistview.SwipeStickyExpandListView;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class ColleagueExpandListView extends LinearLayout implements OAListViewInterface, OnSelectForwardClickListener {

    private PullableStickySwipeExpandableListView contactListView;
    private ColleagueAdapter colleagueAdapter;
    private OnSelectForwardClickListener selectForwardClickListener;
    private ListView mSearchListView;
    private PullToRefreshLayout mPullToRefreshLayout; //支持下拉刷新的view
    private boolean isRefresh; //是否刷新--区分从手动控制刷新，还是数据库变化系统自动刷新

    /**
     * PARSE_DATA_OVER, DELETE_DATA_OVER and the literal 1 are the msg.what values MyHandler
     * switches on.
     */
    private static final int PARSE_DATA_OVER = 0x00;
    private static final int DELETE_DATA_OVER = 0x02;

    /**
     * Flat list from the last query, replaced on the pool thread; search runs over it, while
     * groupList and childMap drive the expandable list.
     */
    private List<T_OUSI> mColleagueList = new ArrayList<>();//从数据库中取出数据
    /**
     * Maps each letter in groupList to its colleagues; list positions index groupList first and
     * then this map, so the two must be replaced together.
     */
    private Map<String, List<T_OUSI>> childMap = new HashMap<>();
    private List<String> groupList = new ArrayList<>();

    private MyHandler myHandler;
    private SearchListViewAdapter searchListViewAdapter;

    /**
     * 0 while a query runs and 200 once grouping finishes; it is passed to refreshEnd as the
     * status of a pull-down.
     */
    private int isParseSuccess; //确定数据解析状态

    private Context context;
    private SlidingPaneLayout mSlide;
    /**
     * Row removed by the last swipe delete, kept until the server reply so the local row can be
     * deleted by its UserSign.
     */
    private T_OUSI deleteData;

    /**
     * Only builds the views; no data is loaded until getshowDataNow or a pull-down.
     */
    public ColleagueExpandListView(Context context, SlidingPaneLayout mSlide) {
        super(context);
        this.context = context;
        this.mSlide = mSlide;
        if (myHandler == null)
            myHandler = new MyHandler(this);
        init();
    }

    private void init() {
        initView();
    }

    /**
     * Runs the query and grouping on a pool thread; it builds new lists that are swapped in on the
     * UI thread, where the adapter is told to update through PARSE_DATA_OVER.
     */
    private void initData() {
        ThreadPoolManager.getPoolProxy().exexute(new Runnable() {
            @Override
            public void run() {
                List<T_OUSI> list = DbUtils.queryT_OUSI_GetAll();
                isParseSuccess = 0;
                // When the query returns null, nothing is posted, so the shown lists stay as they
                // were and refreshEnd is not called.
                if (list != null) {
                    mColleagueList = list;
                    parseExpandData();
                }
            }
        });

    }

    /**
     * Groups mColleagueList in two passes: collect each distinct upper-cased first character and
     * sort them, then put each colleague in the bucket for its character. For example, PinYinNames
     * "zhang", "Li", "liu" and an empty one give groups [L, Z], with L holding Li and liu and Z
     * holding zhang; the colleague with no PinYinName is in no group but can still match a search.
     */
    private void parseExpandData() {
        // Built apart from the fields the UI thread reads; they are swapped in by the handler.
        List<String> groupList = new ArrayList<>();
        Map<String, List<T_OUSI>> childMap = new HashMap<>();

        for (int i = 0; i < mColleagueList.size(); i++) {
            T_OUSI colleagueBean = mColleagueList.get(i);
            String pin = colleagueBean.PinYinName;
            if (!TextUtils.isEmpty(pin)) {
                pin = pin.toUpperCase().substring(0, 1);
                if (!groupList.contains(pin)) {
                    groupList.add(pin);
                }
            }
        }
        ////按首字母排序 a-z
        Collections.sort(groupList);
        // Bucket j collects the colleagues for groupList.get(j); each colleague's bucket is found
        // by a linear scan of the keys.
        ArrayList<T_OUSI>[] childArr = new ArrayList[groupList.size()];
        for (int i = 0; i < groupList.size(); i++) {
            childArr[i] = new ArrayList<>();
        }
        for (int i = 0; i < mColleagueList.size(); i++) {
            T_OUSI colleagueBean = mColleagueList.get(i);
            String pin = colleagueBean.PinYinName;
            if (!TextUtils.isEmpty(pin)) {
                pin = pin.toUpperCase().substring(0, 1);
                for (int j = 0; j < groupList.size(); j++) {
                    if (pin.equalsIgnoreCase(groupList.get(j))) {
                        childArr[j].add(colleagueBean);
                        break;
                    }
                }
            }
        }

        for (int j = 0; j < groupList.size(); j++) {
            if (childArr[j] != null && childArr[j].size() >= 1) {
                childMap.put(groupList.get(j), childArr[j]);
            }
        }

        // Set on the pool thread before posting, so the handler sees it when it ends a pull-down.
        isParseSuccess = 200;
        // The new list and map travel in obj as a two-element array, with groupList at index 0 and
        // childMap at index 1.
        myHandler.obtainMessage(PARSE_DATA_OVER, new Object[]{groupList, childMap}).sendToTarget();
    }

    /**
     * The search box's listener uses mSearchListView and contactListView, which are assigned by
     * the next two calls; it reads them only once text changes, after construction.
     */
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.colleague_expand_listview_, this);
        initClearEditSearchView(view);
        initSearchListView(view);
        initPullableStickySwipeExpandableListView(view);
        initPullToRefreshLayout(view);
        initSideBar(view);
    }

    private void initClearEditSearchView(View view) {
        final ClearEditSearchView mClearEditSearchView = (ClearEditSearchView) view.findViewById(R.id.search_edittext);
        mClearEditSearchView.goneButtontSearch();
        mClearEditSearchView.setAfterTextChangedListener(new ClearEditSearchView.AfterTextChangedListener() {
            @Override
            public void editTextAfterTextChanged() {
                // An empty box brings back the grouped list; any other text hides it and shows the
                // matches from search, creating the result adapter on first use.
                String inputText = mClearEditSearchView.getInputText();
                if (TextUtils.isEmpty(inputText)) {
                    closeSearch();
                } else {
                    mSearchListView.setVisibility(View.VISIBLE);
                    contactListView.setVisibility(View.GONE);
                    List<T_OUSI> searchList = search(inputText);
                    if (searchListViewAdapter == null) {
                        searchListViewAdapter = new SearchListViewAdapter(context, searchList);
                        mSearchListView.setAdapter(searchListViewAdapter);
                    } else {
                        searchListViewAdapter.setTempListView(searchList);
                        searchListViewAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onCancel() {
                closeSearch();
            }
        });
    }

    /*关闭搜索*/
    public void closeSearch() {
        mSearchListView.setVisibility(View.GONE);
        contactListView.setVisibility(View.VISIBLE);
    }

    /**
     * Case-insensitive substring match on UserName followed by DeptPath, e.g. "Wang" plus "/Sales"
     * becomes "wang/sales" and matches "sal". Rows with a null UserName are skipped, and results
     * keep the order of mColleagueList.
     */
    private List<T_OUSI> search(String keyWord) {
        List<T_OUSI> list = new ArrayList<>();
        for (T_OUSI bean : mColleagueList) {
            if (bean.UserName != null) {
                if ((bean.UserName + bean.DeptPath).toLowerCase().contains(keyWord.toLowerCase())) {
                    list.add(bean);
                }
            }
        }
        return list;
    }

    private void initSearchListView(View view) {
        mSearchListView = (ListView) view.findViewById(R.id.search_listview);
    }

    private void initPullableStickySwipeExpandableListView(View view) {
        contactListView = (PullableStickySwipeExpandableListView) view.findViewById(R.id.content_view);
        contactListView.setFocusable(false);
        contactListView.setIsCanRefresh(true);

        // Swipe starts enabled only when superUser is 1; onChildTouch decides again for each
        // touched row.
        if (Company.getInstance().superUser != 1) {
            contactListView.setIsCanSwipe(false);
        } else {
            contactListView.setIsCanSwipe(true);
        }

        if (colleagueAdapter == null) {
            colleagueAdapter = new ColleagueAdapter(context, contactListView);
            contactListView.setAdapter(colleagueAdapter);
        }
        colleagueAdapter.setOnDeleteChildListener(new ColleagueAdapter.OnDeleteChildListener() {
            @Override
            public void onDelete(int groupPosition, int childPosition, boolean isLastChild) {
                deleteColleague(groupPosition, childPosition);
            }
        });
        colleagueAdapter.setOnChildTouchListener(new ColleagueAdapter.OnChildTouchListener() {
            @Override
            public void onChildTouch(int groupPosition, int childPosition) {
                // Swipe is re-enabled here only for super users, and never on the user's own row.
                if (groupList != null && !groupList.isEmpty() && childMap != null) {
                    String Key = groupList.get(groupPosition);
                    List<T_OUSI> dataList = childMap.get(Key);
                    T_OUSI data = dataList.get(childPosition);
                    int userSign = data.UserSign;

                    if (Company.getInstance().userSign == userSign || Company.getInstance().superUser != 1) {
                        contactListView.setIsCanSwipe(false);
                    } else {
                        contactListView.setIsCanSwipe(true);
                    }
                }
            }
        });
        contactListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Positions index groupList and then childMap, so they must match the data the
                // adapter was last given.
                List<T_OUSI> childList = childMap.get(groupList.get(groupPosition));
                T_OUSI selectData = childList.get(childPosition);
                // Without a forward listener, a tap opens the person's details with the userSign
                // extra; with one, the user is looked up by UserSign and its ImUserId is passed
                // with an empty group id. Rows with UserSign 0 do nothing.
                if (selectForwardClickListener == null) {
                    if (selectData == null || selectData.UserSign == 0)
                        return false;
                    Bundle bundle = new Bundle();
                    bundle.putInt("userSign", selectData.UserSign);
                    UtilTool.startActivity(context, PersonalInformationDetailsActivity.class, bundle);
                } else {
                    if (selectData == null || selectData.UserSign == 0)
                        return false;
                    T_OUSI user = DbUserUtils.getUserByUserSign(selectData.UserSign);
                    if (user != null) {
                        selectForwardClickListener.clickForwardUser(user.ImUserId, "");
                    }
                }
                return false;
            }
        });
        contactListView.setOnHeaderUpdateListener(new SwipeStickyExpandListView.OnHeaderUpdateListener() {
            @Override
            public View getPinnedHeader() {
                // A fresh header view is inflated on each call; updatePinnedHeader then writes the
                // first visible group's letter into it.
                View headerView = LayoutInflater.from(context).inflate(R.layout.colleague_expandlist_group, null);
                headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return headerView;
            }

            @Override
            public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
                String groupStr = colleagueAdapter.getGroup(firstVisibleGroupPos);
                TextView textView = (TextView) headerView.findViewById(R.id.groupName);
                textView.setText(groupStr);
            }
        });
    }

    private void initPullToRefreshLayout(View view) {
        mPullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        mPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Marks this load as a pull-down so the handler ends the refresh animation; loads
                // started by getshowDataNow leave the flag false.
                isRefresh = true;
                initData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
    }

    private void initSideBar(View view) {
        SpdTextView mSidebarTipText = (SpdTextView) view.findViewById(R.id.sideBar_tip_text);
        SideBar mSideBar = (SideBar) view.findViewById(R.id.sideBar);
        mSideBar.setTextView(mSidebarTipText);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only letters that exist as groups move the list; touching "M" when there is no M
                // group gives -1 and nothing happens.
                int indexOf = groupList.indexOf(s);
                if (indexOf != -1) {
                    contactListView.setSelectedGroup(indexOf);
                }
            }
        });
    }

    @Override
    public void setSelcetionTop() {

    }

    @Override
    public void getshowDataNow() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        });
    }

    @Override
    public void firstGetData() {

    }

    @Override
    public void clickForwardUser(String imID, String groupID) {

    }

    @Override
    public void setListener(OnSelectForwardClickListener listener) {
        this.selectForwardClickListener = listener;
    }

    /**
     * Removes the row from the shown data before the server answers. For example, with group L
     * holding Li and Liu, deleting Li leaves L with Liu, and then deleting Liu also removes L from
     * groupList, so the side bar no longer jumps to it. mColleagueList is not changed, so search
     * can still list the row until the next reload.
     */
    private void deleteColleague(int groupPosition, int childPosition) {
        String Key = groupList.get(groupPosition);
        List<T_OUSI> dataList = childMap.get(Key);
        T_OUSI data = dataList.get(childPosition);
        // Rows with UserSign 0 cannot be deleted.
        if (data == null || data.UserSign == 0)
            return;
        deleteData = data;
        childMap.remove(Key);
        dataList.remove(deleteData);
        if (dataList.size() > 0) {
            childMap.put(Key, dataList);
        } else {
            groupList.remove(Key);
        }
        contactListView.reset();
        if (colleagueAdapter != null) {
            colleagueAdapter.setDataList(groupList, childMap);
            colleagueAdapter.notifyDataSetChanged();
        }

        // The reply reaches MyHandler as DELETE_DATA_OVER with its status in arg1.
        if (deleteData != null)
            HttpClient.HttpType(myHandler, DELETE_DATA_OVER, ReqParam.deleteUser, String.valueOf(deleteData.UserSign));
    }

    /**
     * On 200, the local row with the same UserSign is deleted and DbUserUtils.updateAllUser runs;
     * a DbException is printed, and the shown lists keep the removal. Any other code shows a toast
     * and reloads from the table, where the row still exists, so the row comes back.
     */
    private void toChangeDelete(int restCode) {
        if (restCode == 200) {//删除成功
            if (deleteData != null) {
                try {
                    DbfEngine.getInstance().delete(T_OUSI.class, WhereBuilder.b("UserSign", "=", deleteData.UserSign));
                    DbUserUtils.updateAllUser();
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        } else { //删除失败
            Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
            initData();
        }
    }

    /**
     * Runs on the looper of the thread that created the view and reaches the view through a
     * WeakReference, dropping messages once the view is gone.
     */
    private class MyHandler extends Handler {
        private WeakReference<ColleagueExpandListView> activityWeakReference;

        private MyHandler(ColleagueExpandListView activity) {
            this.activityWeakReference = new WeakReference<ColleagueExpandListView>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ColleagueExpandListView activity = activityWeakReference.get();
            if (activity == null || msg == null)
                return;
            switch (msg.what) {
                case PARSE_DATA_OVER: //解析完成
                    Object[] parsed = (Object[]) msg.obj;
                    // Replaces the fields with the lists built on the pool thread, then hands them
                    // to the adapter.
                    groupList = (List<String>) parsed[0];
                    childMap = (Map<String, List<T_OUSI>>) parsed[1];
                    if (colleagueAdapter != null) {
                        colleagueAdapter.setDataList(groupList, childMap);
                        colleagueAdapter.notifyDataSetChanged();
                    }
                    if (isRefresh) { //刷新状态，处理pullupTorefreshlayout状态--客户数据类型数据库自动刷新不提示
                        isRefresh = false;
                        ViewTool.refreshEnd(mPullToRefreshLayout, isParseSuccess);
                    }
                    break;
                // A message with what 1 reloads from the table.
                case 1: //重新加载数据
                    activity.initData();
                    break;
                case DELETE_DATA_OVER: //删除数据完成
                    int deleteStatus = msg.arg1;
                    activity.toChangeDelete(deleteStatus);
                    break;
            }
        }
    }
}
