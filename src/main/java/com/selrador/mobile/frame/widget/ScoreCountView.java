/*
 * Shows a paged score ranking list fetched from one of three server endpoints, chosen by the count
 * type. setScoreCountRequest must be called first: it copies the request's filters into the
 * adapter, resets paging and sends the first request. Each response goes through executeResult,
 * which fills or extends the adapter, decides whether pull-up loading stays available and advances
 * CurrentPage. isLoad is shared by the load-more listener and both result handlers; it chooses
 * between appending and replacing rows and between ending the load or the refresh animation.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetScoreControl;
import com.selrador.mobile.frame.adatper.ScoreCountAdapter;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.score.ScoreCountRequest;
import com.selrador.mobile.module.internet.score.ScoreCountResponse;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.ScoreUtil;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScoreCountView extends LinearLayout {

    @Bind(R.id.view_score_rank_pullToRefreshLayout)
    public PullToRefreshLayout pullToRefreshLayout;

    @Bind(R.id.view_score_rank_list_view)
    public PullableListView listView;

    private ScoreCountAdapter scoreCountAdapter;

    /**
     * Endpoint selector from ScoreUtil.getApiType, dispatched by requestNetwork as 0, 1 or
     * anything else; reused for every load-more.
     */
    private int apiType;
    /**
     * The caller's own request object; CurrentPage is written on it as pages are fetched.
     */
    private ScoreCountRequest request;

    /**
     * True while the latest request came from pull-up loading; only setScoreCountRequest clears
     * it.
     */
    private boolean isLoad;
    public ScoreCountView(Context context) {
        this(context,null);
    }

    public ScoreCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_score_rank,this);
        // Must follow inflate, since the bound views are children of the inflated layout.
        ButterKnife.bind(this);

        scoreCountAdapter = new ScoreCountAdapter(getContext());
        listView.setAdapter(scoreCountAdapter);
        // Both pull gestures start disabled; loading is turned on only after a successful response
        // that is not the last page.
        listView.setIsCanRefresh(false);
        listView.setIsCanLoad(false);

        setRefreshListener();
    }

    /**
     * 设置请求类
     * @param request
     */
    public void setScoreCountRequest(ScoreCountRequest request){
        // request must be non-null, as it is dereferenced here before anything else.
        LogUtils.I("dragon","request = " + request.toString());
        this.request = request;
        scoreCountAdapter.setCountType(request.scoreCountType);
        scoreCountAdapter.setCategoryCode(request.CategoryCode);
        scoreCountAdapter.setScoreType(request.IntegralType);
        scoreCountAdapter.setStartDate(request.StartDate);
        scoreCountAdapter.setEndDate(request.EndDate);
        // A new request always starts from page 1 with the list emptied, so rows from an earlier
        // filter are not kept.
        this.request.CurrentPage = 1;
        isLoad = false;
        scoreCountAdapter.clear();

        apiType = ScoreUtil.getApiType(request.scoreCountType);
        requestNetwork(apiType);
    }

    private void requestNetwork(int type){
        if (type == 0){
            //成绩单统计
            requestScoreRanked();
        } else if (type == 1){
            //分组代码
            requestScoreCategoryRanked();
        } else {
            //录入日期
            requestScoreInputRanked();
        }
    }

    /**
     * 刷新列表数据
     */
    private void setRefreshListener(){
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                isLoad = true;
                // Re-sends the same request, whose CurrentPage the previous successful response
                // has already advanced.
                requestNetwork(apiType);
            }
        });
    }

    private void requestScoreRanked(){
        NetScoreControl.POST_SCORE_RANKED(UserConfig.getInstance().getCompanyConfig().CompanyID,
                request, new Callback<ScoreCountResponse>() {
            @Override
            public void onResponse(Call<ScoreCountResponse> call, Response<ScoreCountResponse> response) {
               executeResult(response);
            }

            @Override
            public void onFailure(Call<ScoreCountResponse> call, Throwable t) {
                executeFailure();
            }
        });
    }

    private void requestScoreCategoryRanked(){
        NetScoreControl.POST_SCORE_CATEGORY_RANKED(UserConfig.getInstance().getCompanyConfig().CompanyID,
                request, new Callback<ScoreCountResponse>() {
            @Override
            public void onResponse(Call<ScoreCountResponse> call, Response<ScoreCountResponse> response) {
                executeResult(response);
            }

            @Override
            public void onFailure(Call<ScoreCountResponse> call, Throwable t) {
                executeFailure();
            }
        });
    }

    private void requestScoreInputRanked(){
        NetScoreControl.POST_SCORE_INPUT_RANKED(UserConfig.getInstance().getCompanyConfig().CompanyID,
                request, new Callback<ScoreCountResponse>() {
            @Override
            public void onResponse(Call<ScoreCountResponse> call, Response<ScoreCountResponse> response) {
                executeResult(response);
            }

            @Override
            public void onFailure(Call<ScoreCountResponse> call, Throwable t) {
                executeFailure();
            }
        });
    }

    private void executeResult(Response<ScoreCountResponse> response){
        // Unsuccessful HTTP responses end the refresh or load animation with a failure result.
        if (response == null || !response.isSuccess()){
            executeFailure();
            return;
        }
        ScoreCountResponse body = response.body();
        if (body == null){
            executeFailure();
            return;
        }
        LogUtils.I("dragon"," response = " + body.toString());
        // Code 0 means success; any other code ends the animation with failure and shows Msg as a
        // toast.
        if (body.Code == 0){
            List<ScoreCountResponse.Result> result = body.Result;
            if (result == null){
                executeFailure();
                return;
            }
            // Load-more appends the page, while a fresh request replaces the whole list.
            if (isLoad){
                scoreCountAdapter.addScoreCountList(result);
            } else {
                scoreCountAdapter.setData(result);
            }
            // ReadOver 1 marks the last page. Otherwise the next page is queued: a first response
            // with ReadOver 0 moves CurrentPage from 1 to 2, and the next pull-up fetches page 2.
            if (body.ReadOver == 1){
                listView.setIsCanLoad(false);
            } else {
                listView.setIsCanLoad(true);
                request.CurrentPage ++ ;
            }
            if (isLoad){
                // The second argument is 0 for success and 1 for failure, here and in
                // executeFailure.
                RefreshLayoutUtils.loadEnd(pullToRefreshLayout,0);
            } else {
                RefreshLayoutUtils.refreshEnd(pullToRefreshLayout,0);
            }
        } else {
            if (isLoad){
                RefreshLayoutUtils.loadEnd(pullToRefreshLayout,1);
            } else {
                RefreshLayoutUtils.refreshEnd(pullToRefreshLayout,1);
            }
            ToastUtils.showToast(getContext(),body.Msg);
        }
    }

    private void executeFailure(){
        // Ends whichever animation matches where the request came from, with the failure code, and
        // leaves CurrentPage unchanged so a retry asks for the same page.
        if (isLoad){
            RefreshLayoutUtils.loadEnd(pullToRefreshLayout,1);
        } else {
            RefreshLayoutUtils.refreshEnd(pullToRefreshLayout,1);
        }
    }
}
