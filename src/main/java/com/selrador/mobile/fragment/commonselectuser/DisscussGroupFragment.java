/*
 * Shows the discussion-group list inside the user-selection activity and loads it over the
 * network, either on pull-to-refresh or when loadData is called. getShowData sends a request whose
 * reply comes back to the handler as an OBTAIN_DATA message. The handler ends the refresh
 * animation if a user pull started the request, rewrites the local T_OMDG cache from the returned
 * groups, and pushes the same list into the adapter. Tapping a row closes the selection activity
 * and opens the group chat for that row's DocEntry. onCreate must run before the view is built,
 * because the view setup and the click handling use the activity captured there.
 */
package com.selrador.mobile.fragment.commonselectuser;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.common.CommonSelectUserActivity;
import com.selrador.mobile.adapter.DisscussGroupListAdapter;
import com.selrador.mobile.bean.others.DiscussionGroupTotal;
import com.selrador.mobile.db.table.T_OMDG;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.interfaces.OnUpdateDataListener;
import com.selrador.mobile.log.CrashHandler;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.ywim.utils.ImUtils.ImSkipPageUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableSwipeListView;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuCreator;

/**
 * 讨论组
 */

public class DisscussGroupFragment extends Fragment implements OnUpdateDataListener {

    private static final int OBTAIN_DATA = 1;  //获取讨论组总列表数据

    /**
     * Holds the instance most recently built by getInstance; updateData hands this field to the
     * activity rather than this.
     */
    private static DisscussGroupFragment fragment;
    private CommonSelectUserActivity activity;

    private PullToRefreshLayout mPullToRefreshLayout;
    private DisscussGroupListAdapter disscussGroupListAdapter;
    /**
     * Set only by a user pull, so the handler finishes the refresh animation for pull-triggered
     * replies and not for fetches started by loadData.
     */
    private boolean isRefresh;

    /**
     * Each call builds a new fragment and overwrites the static field, so the field tracks the
     * latest instance.
     */
    public static DisscussGroupFragment getInstance() {
        fragment = new DisscussGroupFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a CommonSelectUserActivity; any other host throws
        // ClassCastException here.
        activity = (CommonSelectUserActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_refresh_swipe_listview, null);
        //不显示多选按钮
        activity.setRightBtnVisible(false,this);//右上角按钮
        initView(view);
        return view;
    }

    private void initView(View view) {
        initPullToRefreshLayout(view);
        initPullableSwipeListView(view);

    }

    private void initPullToRefreshLayout(View view) {
        mPullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        mPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                isRefresh = true;
                getShowData();//进行网络刷新，获取最新信息
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
    }

    private void initPullableSwipeListView(View view) {
        PullableSwipeListView mPullableSwipeListView = (PullableSwipeListView) view.findViewById(R.id.content_view);
        // Swiping and the list's own refresh are turned off, so the attached delete menu is never
        // opened by a swipe.
        mPullableSwipeListView.setCanSwipe(false);
        mPullableSwipeListView.setIsCanRefresh(false);
        SwipeMenuCreator creator = ViewTool.getCreatorDelete(activity);
        mPullableSwipeListView.setMenuCreator(creator);

        // The adapter is created only once per fragment instance, and a recreated view gets the
        // existing adapter set on its new list.
        if (disscussGroupListAdapter == null) {
            disscussGroupListAdapter = new DisscussGroupListAdapter(activity);
        }
        mPullableSwipeListView.setAdapter(disscussGroupListAdapter);
        mPullableSwipeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<DiscussionGroupTotal> Items = disscussGroupListAdapter.getItems();
                // An empty adapter ignores taps; otherwise position indexes the adapter's current
                // list directly.
                if (Items != null && Items.size() > 0) {
                    if(activity instanceof CommonSelectUserActivity){
                        // The selection activity is closed before the chat screen is started with
                        // the group's DocEntry.
                        activity.close();
                    }
                    DiscussionGroupTotal item = Items.get(position);
                    ImSkipPageUtils.goToTribeChattingActivity(activity,item.DocEntry);
                }
            }
        });
    }

    /**
     * 获取讨论组总信息  网络
     */
    private void getShowData() {
        // The call is asynchronous; the handler reads the status from arg1 and the group list from
        // obj of the reply.
        HttpClient.HttpType(handler, OBTAIN_DATA, ReqParam.discussionGroupTotals, "0");
    }

    /**
     * Built as a field initializer, so it is bound to the looper of the thread that constructs the
     * fragment, and the adapter updates below run there.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case OBTAIN_DATA:
                    if (msg != null) {
                        final int status = msg.arg1;
                        if (isRefresh) {
                            isRefresh = false;
                            // The reply status is passed on so the refresh header can end in the
                            // matching state.
                            ViewTool.refreshEnd(mPullToRefreshLayout, status);
                        }
                        if (msg.obj != null) {
                            List<DiscussionGroupTotal> Items = (List<DiscussionGroupTotal>) msg.obj;
                            //重新写入本地缓存
                            List<T_OMDG> t_omdgList = new ArrayList<T_OMDG>();
                            try {
                                for (int i = 0; i < Items.size(); i++) {
                                    T_OMDG t_omdg = new T_OMDG();
                                    t_omdg.DocEntry = Items.get(i).DocEntry;
                                    t_omdg.Subject = Items.get(i).Subject;

                                    t_omdgList.add(t_omdg);
                                }
                                DbUtils.replace(t_omdgList);
                            } catch (Exception e) {
                                // A cache write failure is logged together with the item list
                                // serialized to JSON, and the list is still shown below.
                                CrashHandler.postExceptionLogCat(e, LogUtils.getErrorLog(LogUtils.getLogAddress(), e.toString(), null, UtilTool.getGsonInstance().toJson(Items)));
                            }
                            //显示讨论组列表
                            disscussGroupListAdapter.setBuilderItems(Items);
                            disscussGroupListAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
            return true;
        }
    });

    @Override
    public void updateData() {
        // Reports the page from the static field, which holds the latest instance created by
        // getInstance.
        activity.setRightBtnVisible(false,fragment);
    }

    @Override
    public void loadData() {
        // isRefresh stays false on this path, so the refresh header is not touched when the reply
        // arrives.
        getShowData();
    }


}
