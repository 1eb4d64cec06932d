/*
 * Shows a pull-to-refresh list of backlog or reminder items and fills it from a readBacklog
 * request. The constructor wires the list, adapter and refresh listener and turns the tab index
 * into a status string; firstGetData or a pull then calls getShowData, which picks the request
 * arguments from id and hands mHandler to HttpClient. The reply arrives in mHandler, which ends
 * the refresh animation and swaps a non-empty item list into the adapter. The status field is
 * shared between the constructor and getShowData, and for id 501 getShowData overwrites it.
 */
package com.selrador.mobile.widget.spdwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.selrador.mobile.R;
import com.selrador.mobile.adapter.BacklogOrRemindAdapter;
import com.selrador.mobile.bean.others.NewBacklogOrRemind;
import com.selrador.mobile.bean.others.NewBacklogOrRemindResult;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.refresh.library.PullToRefreshBase;
import com.selrador.mobile.refresh.library.PullToRefreshBase.Mode;
import com.selrador.mobile.refresh.library.PullToRefreshListView;
import com.selrador.mobile.utiltools.baseutils.LogUtils;

import java.util.List;

public class BacklogOrRemindListView extends LinearLayout implements
        OAListViewInterface {
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        private NewBacklogOrRemindResult result;
        public void handleMessage(final Message msg) {
            // Called before anything else so the refresh indicator stops even when the reply is
            // empty or is not a result object.
            lv_data_view.onRefreshComplete();
            try {
                result = (NewBacklogOrRemindResult) msg.obj;
                // A null or empty item list keeps the rows already shown, so an empty reply never
                // clears the list.
                if (result != null && result.getItems() != null
                        && result.getItems().size() > 0) {
                    dataList = result.getItems();
                    adapter.setList(dataList);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.handleMessage(msg);
        }
    };
    private PullToRefreshListView lv_data_view;
    private BacklogOrRemindAdapter adapter;
    private List<NewBacklogOrRemind> dataList;
    private int index;
    private int id;
    private String status;

    public BacklogOrRemindListView(Context context, int id, int index) {
        super(context);
        LogUtils.E("klog", "id");
        LayoutInflater.from(context).inflate(R.layout.oa_list_view_inner, this);
        lv_data_view = (PullToRefreshListView) findViewById(R.id.lv_data_view);
        lv_data_view
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                    @Override
                    public void onRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        Mode mCurrentMode = refreshView.getCurrentMode();
                        // A pull down asks with flag 1 and a pull up with 0; with the mode set
                        // below to PULL_FROM_START, only the first branch is reached unless the
                        // mode is changed.
                        switch (mCurrentMode) {
                            case PULL_FROM_START:// 下拉
                                getShowData(1);
                                break;
                            case PULL_FROM_END:// 上拉
                                getShowData(0);
                                break;
                        }
                    }
                });
        // 内容view下拉刷新
        lv_data_view.setMode(Mode.PULL_FROM_START);
        adapter = new BacklogOrRemindAdapter(context, dataList, id, index);
        LogUtils.I("Solterel", "listview接收到完成状态index: "+index);
        lv_data_view.setAdapter(adapter);
        this.index = index;
        this.id = id;
        // Tab index 0, 1 and 2 map to the matching status strings; any other index leaves status
        // null.
        switch (index) {
            case 0:
                status = "0";
                break;
            case 1:
                status = "1";
                break;
            case 2:
                status = "2";
                break;
        }
    }

    @Override
    public void setSelcetionTop() {
    }

    @Override
    public void getshowDataNow() {
    }

    @Override
    public void firstGetData() {
        getShowData(1);
    }

    /**
     * slidedownDown is sent as a string argument, 1 for a fresh load and 0 for a pull up. Only id
     * 500 and 501 send a request; for any other id nothing is sent and mHandler is never called.
     */
    protected void getShowData(int slidedownDown) {
        String pageSize = String.valueOf(2);
        switch (id) {
            case 500:
                String optType = String.valueOf(2);
                String refDate = "0001-01-01T00:00:00+08:00";
                // For id 500: opt type 2, the status set in the constructor, -1, the pull flag and
                // a fixed reference date, with the tab index as the message code.
                HttpClient
                        .HttpType(mHandler, index, ReqParam.readBacklog, optType,
                                status, String.valueOf(-1),
                                String.valueOf(slidedownDown), refDate);
                break;
            case 501:
                String optType1 = String.valueOf(1);
                String refDate1 = "0001-01-01T00:00:00+08:00";
                // For id 501 the first two tabs swap their status: index 0 sends 1 and index 1
                // sends 0, while index 2 keeps 2. The field itself is overwritten, so the swapped
                // value stays after this call, and repeated calls set the same value again.
                switch (index) {
                    case 0:
                        status = String.valueOf(1);
                        break;
                    case 1:
                        status = String.valueOf(0);
                        break;
                }
                // Unlike id 500, the message code here is always 1 and the fourth argument is 0
                // instead of -1.
                HttpClient.HttpType(mHandler, 1, ReqParam.readBacklog, optType1,
                        status, String.valueOf(0),
                        String.valueOf(slidedownDown), refDate1);
                break;
        }
    }

}
