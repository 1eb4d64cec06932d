/*
 * Shows a paged list of score records. initUI registers on EventBus, reads a serialized
 * ScoreRecord.Request from the bundle key "bundle_score_record" and sets up the adapter. The lazy
 * loadData call and the pull gestures send that request through NetScoreControl, and
 * receiveScoreRecord handles the ScoreRecord.Response on the main thread. The shared isLoad flag
 * tells the handler whether the reply answers a refresh, which replaces the rows, or a load-more,
 * which appends them. Paging moves request.FilterDate to the CreateDate of the last shown row, and
 * a refresh resets it to a fixed earliest timestamp.
 */
package com.selrador.mobile.frame.fragment.work.oascore;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetScoreControl;
import com.selrador.mobile.frame.adatper.ScoreRecordAdapter;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.score.ScoreRecord;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 积分记录
 */
public class ScoreRecordFragment extends LazyLoadFragment {

    @Bind(R.id.fragment_score_record_commonTitleView)
    public CommonTitleView commonTitleView;
    @Bind(R.id.fragment_score_record_pullToRefreshLayout)
    public PullToRefreshLayout pullToRefreshLayout;
    @Bind(R.id.fragment_score_record_pullableListView)
    public PullableListView listView; //记录列表
    private ScoreRecordAdapter scoreRecordAdapter;
    /**
     * Read once in initUI and then changed in place; its FilterDate is the paging cursor for every
     * call, and initView reads CountType from it, so the bundle must carry it.
     */
    private ScoreRecord.Request request;
    /**
     * True for a pending load-more and false for a refresh; it is set by the refresh listener
     * before each request and is false for the first lazy load.
     */
    private boolean isLoad;


    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_score_record;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View v) {
        // Paired with the unregister call in reset, so responses reach receiveScoreRecord only
        // between initUI and reset.
        EventBus.getDefault().register(this);
        commonTitleView.setSecondTitleStr(UserConfig.getInstance().getCompanyConfig().ShortName);
        Bundle bundle = getBundle();
        request = (ScoreRecord.Request) bundle.getSerializable("bundle_score_record");
        initView();
    }

    @Override
    protected void loadData() {
        if (request != null)
            requestScoreRecord();
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        scoreRecordAdapter = new ScoreRecordAdapter(getActivity());
        listView.setAdapter(scoreRecordAdapter);
        // Load-more starts disabled; receiveScoreRecord enables it once a reply has a ReadOver
        // value other than 1.
        listView.setIsCanLoad(false);
        scoreRecordAdapter.setCountType(request.CountType);
        setRefreshListener();
    }

    private void setRefreshListener() {
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Refresh restarts from the earliest cursor so the first page comes back; because
                // isLoad is false, the reply replaces the adapter data.
                request.FilterDate = "0001-01-01T00:00:00+08:00";
                isLoad = false;
                requestScoreRecord();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // FilterDate is left as the last reply set it, the CreateDate of the last row, so
                // the next page continues after that row.
                isLoad = true;
                requestScoreRecord();
            }
        });
    }

    private void requestScoreRecord() {
        // The path template, the company ID and the mutable request are handed over together; the
        // method returns nothing, and the reply is handled in receiveScoreRecord.
        NetScoreControl.POST_SCORE_RECORD("api/Integral/v1/IntegralLog/{sessionKey}/{companyID}/{timeStamp}/{token}", UserConfig.getInstance().getCompanyConfig().CompanyID, request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveScoreRecord(ScoreRecord.Response response) {
        // Only a non-null response with Code 0 counts as success; anything else goes to the else
        // branch, which stops the active spinner with status 1.
        if (!(response == null || response.Code != 0)) {
            ScoreRecord.Result result = response.Result;
            if (result == null) {
                // The refresh or load spinner is stopped before returning.
                if (isLoad)
                    RefreshLayoutUtils.loadEnd(pullToRefreshLayout, 0);
                else
                    RefreshLayoutUtils.refreshEnd(pullToRefreshLayout, 0);
                return; //没有结果 返回
            }
            // getItemsList never returns null, so only the empty case matters below; an empty page
            // leaves both the adapter and FilterDate unchanged.
            List<ScoreRecord.Items> itemsList = getItemsList(result);
            if (!(itemsList == null || itemsList.isEmpty())) {
                if (isLoad)
                    scoreRecordAdapter.addData(itemsList);
                else
                    scoreRecordAdapter.setData(itemsList);
                List<ScoreRecord.Items> dataList = scoreRecordAdapter.getData();
                if (dataList == null || dataList.isEmpty()) {
                    request.FilterDate = "0001-01-01T00:00:00+08:00";
                } else {
                    // Cursor from the adapter's last row: after appending a page of 10 to 10 shown
                    // rows, getCount() is 20 and the CreateDate of index 19 becomes the next
                    // FilterDate.
                    request.FilterDate = scoreRecordAdapter.getData().get(scoreRecordAdapter.getCount() - 1).CreateDate;
                }
            }

            // ReadOver equal to 1 marks the last page and disables load-more; any other value
            // keeps it enabled.
            if (result.ReadOver == 1) {
                listView.setIsCanLoad(false);
            } else {
                listView.setIsCanLoad(true);
            }
            // Status 0 ends the spinner as a success, in contrast to status 1 in the failure
            // branch.
            if (isLoad)
                RefreshLayoutUtils.loadEnd(pullToRefreshLayout, 0);
            else
                RefreshLayoutUtils.refreshEnd(pullToRefreshLayout, 0);

        } else { //没有数据 或数据错误 回调停止刷新
            if (isLoad)
                RefreshLayoutUtils.loadEnd(pullToRefreshLayout, 1);
            else
                RefreshLayoutUtils.refreshEnd(pullToRefreshLayout, 1);
        }
    }

    /**
     * Flattens all groups into one list, skipping a null or empty groups list, null item lists and
     * null items. Each item is stamped with the request's IntegralType and its group's GroupDate
     * so a row carries its group label. Returns a new list, which is empty when nothing matched.
     */
    private List<ScoreRecord.Items> getItemsList(ScoreRecord.Result result) {
        List<ScoreRecord.Items> itemsAllList = new ArrayList<>();
        List<ScoreRecord.Groups> groupsList = result.Groups; //返回组列表
        if (!(groupsList == null || groupsList.isEmpty())) {
            for (ScoreRecord.Groups groups : groupsList) {
                List<ScoreRecord.Items> itemsList = groups.Items;
                if (!(itemsList == null || itemsList.isEmpty())) {
                    for (ScoreRecord.Items items : itemsList) {
                        if (items != null) {
                            items.scoreType = request.IntegralType;
                            items.GroupDate = groups.GroupDate; //组名
                            itemsAllList.add(items);
                        }
                    }
                }
            }
        }
        return itemsAllList;
    }
}
