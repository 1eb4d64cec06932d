/*
 * Shows a page-based list of alert items in a pull-to-refresh list, keeping only items whose
 * Finish flag equals alertType. firstGetData loads page 1 and replaces the list, a pull-down asks
 * for page 1 again and puts unseen items on top, and a pull-up asks for page footPage and appends.
 * Each request goes through HttpClient.HttpType with the handler and a code, and the handler's
 * switch on msg.what applies the reply on the thread that built the view. That switch updates the
 * shared page counters and the list passed to the adapter. firstGetData should run before any
 * pull-up, because footPage is set only from its reply or a load-more reply.
 */
package com.selrador.mobile.widget.spdwidget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selrador.mobile.R;
import com.selrador.mobile.adapter.AlertListViewAdapter;
import com.selrador.mobile.bean.others.AlertItemBean;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class AlertListView extends LinearLayout {
    private AlertListViewAdapter adapter;
    private PullToRefreshLayout refreshLayout;
    private PullableListView listView;

    private int mCurrentPage = 1;
    /**
     * Each code is both the request code given to HttpClient.HttpType and the msg.what value the
     * handler switches on, so the three must stay distinct.
     */
    private static final int PULL_DOWN_REFRESH = 0x001;
    private static final int PULL_UP_LOAD = 0x002;
    private static final int FIRST_REFRESH = 0x003;
    /**
     * Holds the last reply's TotalPage; together with currentPageSize it is what a pull-down
     * compares against to decide whether anything changed.
     */
    private int TotalPage;

    /**
     * Page number the next pull-up asks for: the reply's CurrentPage plus one, set by the first
     * load and by each load-more reply, and 0 until one of them arrives.
     */
    private int footPage;

    /**
     * With 0 only items with Finish 0 are kept, and with 1 only Finish 1; any other value adds no
     * items, so a first load then leaves the list empty.
     */
    private int alertType;
    /**
     * Created by the first successful reply and reused after that; the same list object is passed
     * to the adapter each time.
     */
    private List<AlertItemBean> data;

    public int currentPageSize;

    /**
     * Fills the parent's width and inflates the shared refresh layout; pulling down or up on it
     * calls getShowData with the matching code.
     */
    public AlertListView(Context context, int alertType) {
        super(context);
        this.alertType = alertType;
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(R.layout.common_refresh_listview, this);

        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                getShowData(PULL_DOWN_REFRESH);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                getShowData(PULL_UP_LOAD);
            }
        });
        listView = (PullableListView) findViewById(R.id.content_view);
        listView.setIsCanLoad(true);
        refreshLayout.autoLoadView(listView);

        listView.setDivider(null);
        listView.setDividerHeight(0);
        adapter = new AlertListViewAdapter(context, alertType);
        listView.setAdapter(adapter);

    }

    /**
     * Asks for page 1 under FIRST_REFRESH, whose reply clears and rebuilds the list, unlike a
     * pull-down, which merges.
     */
    public void firstGetData() {
        HttpClient.HttpType(handler, FIRST_REFRESH, ReqParam.alertList, String.valueOf(alertType), String.valueOf(1));
    }

    /**
     * A pull-down always requests page 1 and a pull-up requests footPage; any other code sends
     * nothing.
     */
    private void getShowData(int type) {

        if (type == PULL_DOWN_REFRESH) {
            HttpClient.HttpType(handler, PULL_DOWN_REFRESH, ReqParam.alertList, String.valueOf(alertType), String.valueOf(1));
        } else if (type == PULL_UP_LOAD) {
            HttpClient.HttpType(handler, PULL_UP_LOAD, ReqParam.alertList, String.valueOf(alertType), String.valueOf(footPage));
        }
    }

    /**
     * Created as a field, so it is bound to the looper of the thread that constructs the view;
     * returning false lets Handler's own handleMessage run after this callback.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case PULL_DOWN_REFRESH:
                    ViewTool.refreshEnd(refreshLayout, msg.arg1);
                    // Only arg1 200 is treated as success with an AlterListResult in obj; any
                    // other status only ends the refresh animation.
                    if (msg.arg1 == 200) {
                        HttpParse.AlterListResult result = (HttpParse.AlterListResult) msg.obj;
                        int newTotalPage = result.TotalPage;
                        int newCurrentPageSize = result.PageSize;
                        // mCurrentPage follows this page-1 reply, but footPage is left as it was,
                        // so the next pull-up continues from the earlier page.
                        mCurrentPage = result.CurrentPage;

                        // Change is judged only by TotalPage and PageSize: with stored values 3
                        // and 10 and a reply of 3 and 10, the toast shows and no merge happens,
                        // even if the items differ.
                        if (newTotalPage == TotalPage && newCurrentPageSize == currentPageSize) {
                            UtilTool.toastShow(getContext(), "已经是最新数据");
                        } else {
                            // When no list exists yet, an empty one is created, so the loop below
                            // adds every matching item.
                            if (data == null) {
                                data = new ArrayList<>();
                            }
                            if (alertType == 0) {
                                for (int i = 0; i < result.Items.size(); i++) {
                                    AlertItemBean newDataBean = result.Items.get(i);
                                    if (newDataBean.Finish == 0) {
                                        // Each unseen item is inserted at index 0, so new items
                                        // end up on top in reverse reply order (unseen A then B
                                        // become B, A above the old rows); contains relies on
                                        // AlertItemBean.equals.
                                        if (!data.contains(newDataBean)) {
                                            data.add(0, newDataBean);
                                        }
                                    }
                                }
                            } else if (alertType == 1) {
                                for (int i = 0; i < result.Items.size(); i++) {
                                    AlertItemBean newDataBean = result.Items.get(i);
                                    if (newDataBean.Finish == 1) {
                                        if (!data.contains(newDataBean)) {
                                            data.add(0, newDataBean);
                                        }
                                    }
                                }
                            }
                            adapter.setData(data);
                            currentPageSize = newCurrentPageSize;
                            TotalPage = newTotalPage;
                        }
                    }
                    break;
                case PULL_UP_LOAD:
                    if (refreshLayout != null) {
                        ViewTool.loadMoreEnd(refreshLayout, msg.arg1);
                    }
                    if (msg.arg1 == 200) {
                        HttpParse.AlterListResult result = (HttpParse.AlterListResult) msg.obj;
                        TotalPage = result.TotalPage;
                        mCurrentPage = result.CurrentPage;
                        // For example, with CurrentPage 3 and TotalPage 3, footPage becomes 4;
                        // the items of the last page are still shown, and only a reply past the
                        // end shows the toast.
                        footPage = mCurrentPage + 1;
                        if (mCurrentPage > TotalPage) {
                            UtilTool.toastShow(getContext(), "已经没有更多数据");
                        } else {
                            if (data == null) {
                                data = new ArrayList<>();
                            }
                            if (alertType == 0) {
                                for (int i = 0; i < result.Items.size(); i++) {
                                    AlertItemBean newDataBean = result.Items.get(i);
                                    if (newDataBean.Finish == 0) {
                                        // Appends at the end and skips the duplicate check.
                                        data.add(newDataBean);
                                    }
                                }
                            } else if (alertType == 1) {
                                for (int i = 0; i < result.Items.size(); i++) {
                                    AlertItemBean newDataBean = result.Items.get(i);
                                    if (newDataBean.Finish == 1) {
                                        data.add(newDataBean);
                                    }
                                }
                            }
                            adapter.setData(data);
                        }
                    }
                    break;
                case FIRST_REFRESH:
                    ViewTool.refreshEnd(refreshLayout, msg.arg1);
                    if (msg.arg1 == 200) {
                        HttpParse.AlterListResult result = (HttpParse.AlterListResult) msg.obj;
                        // Resets every page counter from this reply, so a later pull-down compares
                        // against the first load's page.
                        TotalPage = result.TotalPage;
                        mCurrentPage = result.CurrentPage;
                        currentPageSize = result.PageSize;
                        footPage = mCurrentPage + 1;
                        //处理数据
                        if (data == null)
                            data = new ArrayList<>();
                        // Clearing before the fill makes this a full replacement; items keep the
                        // reply's order, and no duplicate check is needed.
                        data.clear();
                        if (alertType == 0) {
                            for (int i = 0; i < result.Items.size(); i++) {
                                if (result.Items.get(i).Finish == 0) {
                                    data.add(result.Items.get(i));
                                }
                            }
                        } else if (alertType == 1) {
                            for (int i = 0; i < result.Items.size(); i++) {
                                if (result.Items.get(i).Finish == 1) {
                                    data.add(result.Items.get(i));
                                }
                            }
                        }
                        adapter.setData(data);
                    }
                    break;
            }
            return false;
        }
    });

}
