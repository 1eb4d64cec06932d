/*
 * Lists the user's own score entries in a pull-to-refresh list, fetched one page at a time. initUI
 * creates the adapter and one shared request, registers with EventBus and wires the title and
 * refresh listeners. loadData, a pull-down, a pull-up and an AddUpdateScore event each post that
 * request through NetScoreControl. The reply arrives later as an EventBus event in
 * receiveScoreInputList. The isLoad flag, set before each post, tells that handler whether to
 * append or replace rows and which refresh state to close. The registration made in initUI is
 * undone in reset.
 */
package com.selrador.mobile.frame.fragment.work.oascore;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetScoreControl;
import com.selrador.mobile.frame.adatper.ScoreAddAdapter;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.score.ScoreInputList;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * Description:  我的积分录入
 */

public class ScoreMyAddFragment extends LazyLoadFragment {
    private ScoreAddAdapter scoreAddAdapter;

    @Bind(R.id.fragment_score_my_add_ctv)
    public CommonTitleView commonTitleView;

    @Bind(R.id.fragment_score_my_add_pullToRefreshLayout)
    public PullToRefreshLayout pullToRefreshLayout;

    @Bind(R.id.fragment_score_my_add_listview)
    public PullableListView listView;

    /**
     * True while the pending request is a load-more and false for a first page;
     * receiveScoreInputList reads it to choose between appending and replacing rows.
     */
    private boolean isLoad;

    /**
     * A single request object is reused for every fetch, and PageDate serves as the paging cursor.
     */
    private ScoreInputList.Request request;

    @Override
    protected void loadData() {
        requestScoreInputList();
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_score_my_add;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        scoreAddAdapter = new ScoreAddAdapter(getActivity());
        listView.setAdapter(scoreAddAdapter);

        commonTitleView.setSecondTitleStr(UserConfig.getInstance().getCompanyConfig().ShortName);

        request = new ScoreInputList.Request();
        request.FilterType = 0;
        // This fixed earliest timestamp asks for the first page; onRefresh and
        // receiveAddUpdateScore reset the cursor to it.
        request.PageDate = "0001-01-01T00:00:00+08:00";

        // Registration lets both @Subscribe methods receive events, and reset unregisters.
        EventBus.getDefault().register(this);

        setClickListener();
        setRefreshListener();
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    private void setClickListener() {
        commonTitleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                StartUtils.Go(getActivity(),253);
            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }
        });
    }


    private void setRefreshListener() {
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                isLoad = false;
                request.PageDate = "0001-01-01T00:00:00+08:00";
                requestScoreInputList();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                isLoad = true;
                // The next page is keyed by the CreateDate of the last row shown; with 20 rows,
                // that is row 19's date. With zero rows, the index here would be -1, which is why
                // load-more is switched off while the adapter is empty.
                request.PageDate = scoreAddAdapter.getList().get(scoreAddAdapter.getCount()-1).CreateDate;
                requestScoreInputList();
            }
        });
    }


    private void requestScoreInputList() {
        // The path placeholders are sent as written together with the company id. Nothing is
        // returned here; the answer is handled as a ScoreInputList.Response event.
        NetScoreControl.POST_SCORE_INPUT_LIST("api/Integral/v1/InputList/{sessionKey}/{companyID}/{timeStamp}/{token}", UserConfig.getInstance().getCompanyConfig().CompanyID, request);
    }


    /**
     * Runs on the main thread because it changes the adapter and the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveScoreInputList(ScoreInputList.Response response){
        if (response != null && response.Code == 0){
            List<ScoreInputList.Result> resultList = response.Result;
            // On load-more, an empty page keeps the current rows and only shows a toast. On
            // refresh, setData replaces the rows even when the result is null or empty.
            if (isLoad){
                if (resultList != null && !resultList.isEmpty()){
                    scoreAddAdapter.addList(resultList);
                }else {
                    ToastUtils.showToast(getActivity(), getString(R.string.toast_no_more_data));
                }
            }else {
                scoreAddAdapter.setData(resultList);
            }
            // ReadOver == 1 means there are no more pages, so load-more is switched off, as it is
            // while the list has no rows; otherwise it is turned back on.
            if (response.ReadOver == 1 || scoreAddAdapter.getCount() == 0){
                listView.setIsCanLoad(false);
            }else {
                listView.setIsCanLoad(true);
            }
            // The spinner is closed with state 0 on success, and the branch decides whether the
            // load-more or the refresh indicator is ended.
            if (isLoad){
                RefreshLayoutUtils.loadEnd(pullToRefreshLayout, 0);
            }else {
                RefreshLayoutUtils.refreshEnd(pullToRefreshLayout, 0);
            }
        }else {
            // A null response or a nonzero Code leaves the rows untouched and only ends the active
            // indicator with state 1.
            if (isLoad){
                RefreshLayoutUtils.loadEnd(pullToRefreshLayout, 1);
            }else {
                RefreshLayoutUtils.refreshEnd(pullToRefreshLayout, 1);
            }
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAddUpdateScore(AddUpdateScore addUpdateScore){
        // Reloads from the first page exactly as a pull-down refresh would, without the gesture.
        isLoad = false;
        request.PageDate = "0001-01-01T00:00:00+08:00";
        requestScoreInputList();
    }
    /**
     * The class carries no data; EventBus delivers it to receiveAddUpdateScore by its type alone.
     */
    public static class AddUpdateScore{};
}
