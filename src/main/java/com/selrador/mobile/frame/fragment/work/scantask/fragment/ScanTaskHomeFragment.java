/*
 * Shows a company's scan tasks in a pull-to-refresh list that can be searched, filtered by
 * category and paged, with a row removed when its task is cancelled. Each request is a network
 * call through NetScanTaskControl. Its reply comes back as an EventBus event on the main thread,
 * handled by one of the @Subscribe methods. The shared request object holds page, search text and
 * category arrays, and every trigger edits it before resending. Those triggers are search, scan
 * result, filter result, refresh and load-more. A timestamp in eventTag pairs each list reply with
 * the latest request. The category filter is fetched only once, after the first list reply that
 * succeeds.
 */
package com.selrador.mobile.frame.fragment.work.scantask.fragment;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetScanTaskControl;
import com.selrador.mobile.frame.activity.ScanActivity;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.work.scantask.adapter.ScanTaskListAdapter;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.scantask.ScanTaskClose;
import com.selrador.mobile.module.internet.scantask.ScanTaskHomeCategroy;
import com.selrador.mobile.module.internet.scantask.ScanTaskList;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 扫描任务首页
 */
public class ScanTaskHomeFragment extends BaseFragment {
    /**
     * These request codes go to startActivityForResult or StartUtils.GoForResult, and
     * onActivityResult switches on them, so each must stay distinct.
     */
    private static final int RESULT_SCAN = 244;// 扫一扫
    private static final int RESULT_LIST = 2244;// 扫描任务列表
    private static final int RESULT_CATEGROY = 2245;// 扫描筛选
    @Bind(R.id.fragment_scan_task_home_title_view)
    CommonTitleView titleView;
    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.refresh_listview)
    PullableListView listView;
    @Bind(R.id.view_scan_task_search_title_search_view)
    SearchView searchView;

    /**
     * getBundleData sets this to true. The first list reply that succeeds clears it and sends the
     * single category request, so the filter button appears only after that.
     */
    private boolean isRequestCategroy;// 是否请求扫描任务类型
    /**
     * Set after a filter change. If the next list reply does not match or fails,
     * resultScanTaskList sends the request once more and clears the flag.
     */
    private boolean isNeedReuqestWeb;// 筛选条件变更后是否需要重新请求

    private ScanTaskListAdapter adapter;
    /**
     * Both requestScanTaskList and requestCategroyType overwrite this value. resultScanTaskList
     * drops any list reply whose tag differs from it.
     */
    private long eventTag; // 本次请求的标记
    private int companyId; // 扫描任务来源于哪一个公司
    private ScanTaskList.Request request;
    private ScanTaskList.Response response;
    private ScanTaskHomeCategroy.Request categroy_request;// 请求扫描任务类型
    private ScanTaskHomeCategroy.Response categroy_response;// 扫描任务类型回执
    /**
     * Saved when a cancel is confirmed. resultScanTaskSubmit deletes the adapter row at this index
     * when the reply succeeds.
     */
    private int closePosition;// 当前关闭的扫描任务

    // 0：全部扫描任务
    private int mainCategroy;
    /**
     * Category ids read from the filter screen's mainType and subType extras. Both are reset to
     * zero for the "all" and whole-group choices.
     */
    private int subCategroy;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_scan_task_home;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Registration happens before the first request so that its reply reaches the @Subscribe
        // methods. reset unregisters.
        EventBus.getDefault().register(this);
        // Must run first, because the search view, the list and requestScanTaskList all read
        // companyId and request.
        getBundleData();
        initSearchView();
        initListView();
        initRefreshLayout();
        requestScanTaskList();
    }

    @Override
    protected void initTitle(String title) {
        // Relies on companyId, which getBundleData sets during initUI.
        titleView.setSecondTitleStr(DbUtils.query_Company_ShortName_By_CompanyID(companyId));
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are cancelled or not OK are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_SCAN:// 扫一扫的回执
                    if (data != null) {
                        String searchStr = data.getStringExtra("key_from_scan_task");
                        // Text that is blank after trimming is ignored. Otherwise the untrimmed
                        // string is stored, shown in the box and searched from page 1.
                        if (!TextUtils.isEmpty(searchStr.trim())) {
                            request.SearchText = searchStr;
                            request.CurrentPage = 1;
                            searchView.getEditInput().setText(searchStr);
                            requestScanTaskList();
                        }
                    }
                    break;
                case RESULT_LIST:// 请求扫描任务列表
                    requestScanTaskList();
                    break;
                case RESULT_CATEGROY:// 查询类型
                    if (data != null) {
                        String value = data.getStringExtra("CategroyType");
                        LogUtils.D("0", value);
                        // "0" empties both arrays. "10" and "11" pick the first or second entry of
                        // categroy_response.Result, sending its Category as the only main id and
                        // all its sub categories as sub ids. Any other value reads mainType and
                        // subType as single ids. For example, "11" with Result[1] holding Category
                        // 5 and subs 7 and 9 sends SearchInts1 {5} and SearchInts2 {7, 9}.
                        if (value.equals("0")) {// 0：全部扫描任务
                            mainCategroy = 0;
                            subCategroy = 0;
                            request.SearchInts1 = new int[]{};
                            request.SearchInts2 = new int[]{};
                        } else if (value.equals("10") || value.equals("11")) {
                            mainCategroy = 0;
                            subCategroy = 0;
                            int lIndexs = value.equals("10") ? 0 : 1;
                            ScanTaskHomeCategroy.CategroyScanType scanType = categroy_response.Result.get(lIndexs);
                            request.SearchInts1 = new int[]{scanType.Category};
                            int nums = scanType.Subs.size();
                            int[] s = new int[nums];
                            for (int i = 0; i < nums; i++) {
                                ScanTaskHomeCategroy.CategroySubScanType subType = scanType.Subs.get(i);
                                s[i] = subType.Category;
                            }
                            request.SearchInts2 = s;
                        } else {
                            mainCategroy = Integer.parseInt(data.getStringExtra("mainType"));
                            subCategroy = Integer.parseInt(data.getStringExtra("subType"));
                            request.SearchInts1 = new int[]{mainCategroy};
                            request.SearchInts2 = new int[]{subCategroy};
                        }
                        // Lets resultScanTaskList resend once if the reply that arrives does not
                        // match or fails.
                        isNeedReuqestWeb = true;
                        request.CurrentPage = 1;
                        requestScanTaskList();
                    }
                    break;
            }
        }
    }

    private void getBundleData() {
        companyId = getCompanyID();
        // Falls back to the company in the user config when getCompanyID returns zero or less.
        companyId = companyId > 0 ? companyId : UserConfig.getInstance().getCompanyConfig().getCompanyID();

        isRequestCategroy = true;
        request = new ScanTaskList.Request();
        request.CurrentPage = 1;
        request.SearchText = "";
        // The category arrays are filled only when mainCategroy is nonzero. Otherwise they keep
        // whatever a new Request holds.
        if (mainCategroy != 0) {
            request.SearchInts1 = new int[]{mainCategroy};
            request.SearchInts2 = new int[]{subCategroy};
        }
        categroy_request = new ScanTaskHomeCategroy.Request();
    }

    private void initSearchView() {
        searchView.setLineGone();
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void onClickSearch() {
                // editTextChanged keeps SearchText in step with the box, so searching with an
                // empty or blank box sends nothing.
                if (!TextUtils.isEmpty(request.SearchText.trim())) {
                    request.CurrentPage = 1;
                    requestScanTaskList();
                }
            }

            @Override
            public void editTextChanged() {
                request.SearchText = searchView.getInputText();
            }

            @Override
            public void onClickCancel() {

            }

            @Override
            public void onTouchSearchLayout() {

            }
        });
    }

    private void initListView() {
        listView.setDivider(null);
        // The adapter starts empty. Rows arrive through update or addAndUpdate in
        // resultScanTaskList.
        adapter = new ScanTaskListAdapter(getActivity(), 0, null);
        CompanyT companyT = UserConfig.getInstance().getCompanyConfig();
        adapter.companyT = companyT;
        listView.setAdapter(adapter);
        listView.setIsCanLoad(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putInt("bundle_window_type", 18);// 扫描任务
                bundle.putInt("bundle_company_id", companyId);
                // Opens the task's detail screen for this row's DocEntry. Coming back with
                // RESULT_OK under RESULT_LIST reloads the list.
                bundle.putLong("bundle_doc_entry", adapter.getItem(position).DocEntry);
                bundle.putString("bundle_second_title", titleView.getSecondTitleStr());
                StartUtils.GoForResult(ScanTaskHomeFragment.this, bundle, 193, RESULT_LIST);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press, so the item click does not also open the
                // detail screen.
                DialogUtils.get().showTipsDialog(getContext(), "是否取消", new DialogUtils.TipsCallBack() {
                    @Override
                    public void positiveClick() {
                        if (adapter != null) {
                            // The position is saved before the cancel request so that
                            // resultScanTaskSubmit knows which row to remove.
                            closePosition = position;
                            ScanTaskList.ScanTask scanTask = adapter.getItem(position);
                            ScanTaskClose.Request temprequest = new ScanTaskClose.Request();
                            temprequest.DocEntry = scanTask.DocEntry;
                            NetScanTaskControl.GET_SCAN_CANCELL_ORDER(0, companyId, scanTask.DocEntry, scanTask.FormID, temprequest);
                        }
                    }
                });
                return true;
            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                request.CurrentPage = 1;
                requestScanTaskList();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Asks for the next page only while the last reply reports more pages. For
                // example, TotalPage 3 and CurrentPage 2 requests page 3. At CurrentPage 3 it
                // shows the toast and ends the load.
                if (response != null && response.TotalPage != 0 && response.TotalPage > response.CurrentPage) {
                    request.CurrentPage = response.CurrentPage + 1;
                    requestScanTaskList();
                } else {
                    ToastUtils.showToast(getActivity(), "没有数据啦！");
                    RefreshLayoutUtils.loadEnd(refreshLayout, 0);
                }
            }
        });
    }

    @OnClick(R.id.view_scan_task_search_title_btn_scan)
    public void clickScan() {
        Intent intent = new Intent(getActivity(), ScanActivity.class);
        intent.putExtra("key_from_scan_task", true);
        // The scanned text comes back in onActivityResult under RESULT_SCAN, in the
        // key_from_scan_task extra.
        startActivityForResult(intent, RESULT_SCAN);
    }

    /**
     * 请求当前账户扫描任务列表
     */
    private void requestScanTaskList() {
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        // A fresh timestamp tags this request, so an older list reply still in flight is ignored
        // when it arrives.
        eventTag = DateFormatUtils.getSysTimeStamp();
        NetScanTaskControl.POST_SCAN_ORDER_LIST(eventTag, companyId, request);
    }

    /**
     * 请求类型
     */
    private void requestCategroyType() {
        // Adds 2 so this tag differs from a list tag taken at the same timestamp.
        eventTag = DateFormatUtils.getSysTimeStamp() + 2;
        NetScanTaskControl.GET_SCAN_CATEGROY_TYPE(eventTag, companyId, categroy_request);
    }

    /**
     * 返回扫描的类型操作
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultCategroyType(ScanTaskHomeCategroy.Response result) {
        LogUtils.Solterel("返回数据:\n", result);
        // The filter button is set up only when the category reply has Code 0. clickRight passes
        // the whole reply as JSON in bundle_bean.
        if (result.Code == 0) {
            categroy_response = result;
            titleView.setRightTextStr("筛选");
            titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
                @Override
                public void clickLeft(boolean isNoDouble) {
                    // The left title button closes the host activity.
                    getActivity().finish();
                }

                @Override
                public void clickRight(boolean isNoDouble) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("bundle_window_type", 18);
                    bundle.putInt("bundle_company_id", companyId);
                    bundle.putString("bundle_second_title", titleView.getSecondTitleStr());
                    String tojsonstring = GsonUtils.getInstance().toJson(categroy_response);
                    bundle.putString("bundle_bean", tojsonstring);
                    StartUtils.GoForResult(ScanTaskHomeFragment.this, bundle, 198, RESULT_CATEGROY);
                }

                @Override
                public void clickTitle(boolean isNoDouble) {

                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultScanTaskList(ScanTaskList.Response result) {
        // A reply with tag 0 or a different tag is dropped. If a filter change is pending, the
        // list is requested again instead.
        if (eventTag == 0 || result.eventTag != eventTag) {
            if (isNeedReuqestWeb) {// 重新请求
                requestScanTaskList();
                isNeedReuqestWeb = false;
            }
            return;
        }
        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("返回数据:\n", result);
        // Ends the refresh or load-more animation according to the reply code.
        RefreshLayoutUtils.refreshRecover(refreshLayout, result.Code);
        if (result.Code == 0) {
            response = result;
            // The request keeps the page the server returned. Page 1 or lower replaces the rows,
            // and a later page appends to them.
            request.CurrentPage = response.CurrentPage;
            if (request.CurrentPage <= 1)
                adapter.update(response.Result);
            else
                adapter.addAndUpdate(response.Result);
            isNeedReuqestWeb = false;

            // Fetches the categories once, after the first list reply that succeeds.
            if (isRequestCategroy) {
                isRequestCategroy = false;
                requestCategroyType();
            }

            // A non-empty search that returns no rows, such as a scanned code with no match, plays
            // the alarm.
            if (!request.SearchText.equals("") && result.Result.size() == 0) {// 没有扫描到数据
                playErrorVoiceInBackground();
            }
        } else {
            if (isNeedReuqestWeb) {// 重新请求
                requestScanTaskList();
                isNeedReuqestWeb = false;
            }
        }
    }

    /**
     * 返回关闭扫描任务
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultScanTaskSubmit(ScanTaskClose.Response result) {
        // Closes the loading dialog on any reply. Only Code 0 removes the saved row.
        DialogUtils.get().closeLoadDialog();
        if (result.Code == 0) {
            adapter.deleteItem(closePosition);
        }
    }

    /**
     * 警报
     */
    private void playErrorVoiceInBackground() {
        new AsyncTask<Void, Void, Integer>() {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected Integer doInBackground(Void... params) {
                // The player is created and started off the main thread and released when
                // playback completes.
                MediaPlayer mMediaPlayer = MediaPlayer.create(getContext(), R.raw.scanfaledmusic);
                // MediaPlayer.create returns null when the sound cannot be prepared, and then
                // nothing plays.
                if (mMediaPlayer != null) {
                    mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                    mMediaPlayer.start();
                }
                return 0;
            }
        }.execute();
    }

}
