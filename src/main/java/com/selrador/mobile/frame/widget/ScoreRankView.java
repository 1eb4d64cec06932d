/*
 * Shows a paged ranking list inside a pull-to-refresh layout and reports the user's own rank
 * through the event bus. A caller passes a request to setScoreRankRequest, which clears the
 * adapter and fetches the first page. Each later pull-up load reuses that same request object. The
 * response handler sets the request's MaxRowNum to the RowNum of the last shown row, so the next
 * call continues from there. The isLoad flag, shared by the listener and the callback, decides
 * whether results replace or extend the list and which end animation runs.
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
import com.selrador.mobile.frame.adatper.ScoreRankAdapter;
import com.selrador.mobile.frame.fragment.work.oascore.ScoreRankFragment;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.score.ScoreRank;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 排名
 */

public class ScoreRankView extends LinearLayout {

    @Bind(R.id.view_score_rank_pullToRefreshLayout)
    public PullToRefreshLayout pullToRefreshLayout;
    @Bind(R.id.view_score_rank_list_view)
    public PullableListView listView;
    /**
     * Set by setScoreRankRequest and changed by every successful response (MaxRowNum), so it must
     * be set before any load is triggered.
     */
    private ScoreRank.Request request;
    private ScoreRankAdapter scoreRankAdapter;

    /**
     * False for the first page of a request and true once a pull-up load starts; it chooses
     * setData versus addScoreList and refreshEnd versus loadEnd.
     */
    private boolean isLoad;

    public ScoreRankView(Context context) {
        super(context);
        init();
    }


    public ScoreRankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_score_rank, this);
        // Binding must follow inflation so the binder finds both views; the adapter setup below
        // dereferences listView.
        ButterKnife.bind(this);

        scoreRankAdapter = new ScoreRankAdapter(getContext());
        listView.setAdapter(scoreRankAdapter);
        // Both gestures start disabled; only a successful response with ReadOver other than 1
        // turns loading on.
        listView.setIsCanRefresh(false);
        listView.setIsCanLoad(false);

        setRefreshListener();
    }

    /**
     * The request must not be null, since its fields are read right away. Its MaxRowNum is sent
     * exactly as given. Because the adapter is cleared before fetching, a failed first request
     * leaves an empty list.
     */
    public void setScoreRankRequest(ScoreRank.Request request) {
        this.request = request;
        this.isLoad = false;
        scoreRankAdapter.setScoreType(request.IntegralType);
        scoreRankAdapter.setYearMonth(request.Year, request.Month);
        scoreRankAdapter.clear();
        requestScoreRank();
    }

    /**
     * 刷新
     */
    private void setRefreshListener() {
        pullToRefreshLayout
                .setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                    }

                    @Override
                    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                        // Set before requesting so the callback appends the next page and ends the
                        // load animation rather than the refresh one.
                        isLoad = true;
                        requestScoreRank();
                    }
                });
    }


    /**
     * 获取排名
     */
    private void requestScoreRank() {
        // Posts the shared request for the configured company. The callback updates the adapter,
        // the paging flag, MaxRowNum and the end animation.
        NetScoreControl.POST_SCORE_RANK("api/Integral/v1/RankedReport/{sessionKey}/{companyID}/{timeStamp}/{token}", UserConfig.getInstance().getCompanyConfig().CompanyID, request, new Callback<ScoreRank.Response>() {
            @Override
            public void onResponse(Call<ScoreRank.Response> call, Response<ScoreRank.Response> response) {

                // Null responses, HTTP errors and null bodies skip parsing and end the refresh
                // or load animation as a failure below.
                if (response != null) {
                    if (response.isSuccess()) {
                        ScoreRank.Response body = response.body();
                        if (body != null) {
                            if (body.Code == 0) {
                                ScoreRank.Result result = body.Result;
                                LogUtils.I("SAP", result.toString());
                                //设置我的在线排名,选择年月,
                                ScoreRank.MyRank myRank = result.MyRank;
                                if (myRank != null) {
                                    // The own rank is published as an event, together with the
                                    // request's Filter1, rather than shown by this view.
                                    EventBus.getDefault().post(new ScoreRankFragment.MyRankDesc(myRank.Ranked, myRank.Quantity, ScoreRankView.this.request.Filter1));
                                }
                                List<ScoreRank.Items> items = result.Items;
                                //设置排名
                                if (isLoad) {
                                    scoreRankAdapter.addScoreList(items);
                                } else {
                                    scoreRankAdapter.setData(items);
                                }

                                // ReadOver of 1 means no further pages remain. Any other value
                                // enables pull-up loading.
                                if (result.ReadOver == 1) {

                                    listView.setIsCanLoad(false);

                                } else {
                                    //分页加载
                                    listView.setIsCanLoad(true);
                                }
                                //记录最后一行的行号，用于加载下一页
                                List<ScoreRank.Items> scoreList = scoreRankAdapter.getScoreList();
                                if (scoreList == null || scoreList.isEmpty()) {
                                    ScoreRankView.this.request.MaxRowNum = 0;
                                } else {
                                    // If the adapter holds 20 rows, the RowNum of the row at index
                                    // 19 is stored and sent with the next load. An empty list
                                    // resets MaxRowNum to 0.
                                    ScoreRankView.this.request.MaxRowNum = scoreRankAdapter.getScoreList().get(scoreRankAdapter.getCount() - 1).RowNum;
                                }
                                //实现刷新/加载结束状态
                                if (isLoad) {
                                    // 0 is passed on this success path, while every error path
                                    // below passes 1.
                                    RefreshLayoutUtils.loadEnd(pullToRefreshLayout, 0);
                                } else {
                                    RefreshLayoutUtils.refreshEnd(pullToRefreshLayout, 0);
                                }

                            }else {
                                if (isLoad) {
                                    RefreshLayoutUtils.loadEnd(pullToRefreshLayout, 1);
                                } else {
                                    RefreshLayoutUtils.refreshEnd(pullToRefreshLayout, 1);
                                }
                                // A non-zero Code shows the server's Msg and leaves the list,
                                // paging state and MaxRowNum unchanged.
                                ToastUtils.showToast(getContext(), body.Msg);
                            }
                            // Returning here stops the fallthrough handling below from ending the
                            // animation a second time.
                            return;
                        }
                    }
                }
                if (isLoad) {
                    RefreshLayoutUtils.loadEnd(pullToRefreshLayout, 1);
                } else {
                    RefreshLayoutUtils.refreshEnd(pullToRefreshLayout, 1);
                }
            }

            @Override
            public void onFailure(Call<ScoreRank.Response> call, Throwable t) {
                // Network failures only end whichever animation is running, with the failure flag;
                // the list is untouched.
                if (isLoad) {
                    RefreshLayoutUtils.loadEnd(pullToRefreshLayout, 1);
                } else {
                    RefreshLayoutUtils.refreshEnd(pullToRefreshLayout, 1);
                }
            }
        });
    }

}
