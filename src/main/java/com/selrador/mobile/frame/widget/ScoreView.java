/*
 * Shows one score type's yearly summary: a cash or honor label, the cumulative total, month and
 * cumulative ranks, and a monthly chart. getYearData stores the type and month, sets the label at
 * once and fetches the year's data asynchronously. Only a reply with Code 0 and a Result fills the
 * texts and the chart. scoreType is shared state read by the label, the chart colors and every
 * listener callback, so clicks report the type from the latest getYearData call. Clicks on the
 * rank rows and on chart labels go to one optional listener.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetScoreControl;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.score.ScoreFixedDate;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 自定义view
 */

public class ScoreView extends LinearLayout {


    @Bind(R.id.view_score_view_tv_year_type)
    public TextView tvYearType;
    @Bind(R.id.view_score_view_tv_total_score)
    public TextView tvTotalScore;
    @Bind(R.id.view_score_view_tv_current_month_rank)
    public TextView tvCurrentMonthRank;
    @Bind(R.id.view_score_view_tv_total_rank)
    public TextView tvTotalRank;
    @Bind(R.id.view_score_view_scoreChartView)
    public ScoreChartView scoreChartView;

    private Context context;
    /**
     * 1 selects the cash label and the cyan-to-blue gradient; any other value selects the honor
     * label and colors.
     */
    private int scoreType;

    public ScoreView(Context context) {
        super(context);
        this.context = context;
        // Only a Context constructor exists, so the view is created in code rather than inflated
        // from XML.
        initView();

    }


    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_score_view, this);
        // Binding must precede setClickListener, which dereferences scoreChartView.
        ButterKnife.bind(this);
        setClickListener();
    }

    /**
     * Handed to the chart along with the data; it is stored before the request so the chart
     * receives the month that was asked for.
     */
    private int rankMonth;

    /**
     * 加载年度积分数据
     */
    public void getYearData(int scoreType, int rankYear, int rankMonth) {

        this.scoreType = scoreType;
        this.rankMonth = rankMonth;

        ScoreFixedDate.Request request = new ScoreFixedDate.Request();
        request.IntegralType = scoreType;
        request.RankYear = rankYear;
        request.RankMonth = rankMonth;
        // The range spans all of rankYear, from the first to the last day, both at midnight, built
        // by DateFormatUtils.getUTCDate.
        request.StartDate = DateFormatUtils.getUTCDate(rankYear, 1, 1, 0, 0, 0);
        request.EndDate = DateFormatUtils.getUTCDate(rankYear, 12, 31, 0, 0, 0);
         LogUtils.W("dragon" , request.toString());
        NetScoreControl.POST_SCORE_MY_SCORE_FIXED_DATE(UserConfig.getInstance().getCompanyConfig().CompanyID, request, new Callback<ScoreFixedDate.Response>() {
            @Override
            public void onResponse(Call<ScoreFixedDate.Response> call, Response<ScoreFixedDate.Response> response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        if (response.body() != null) {
                            LogUtils.I("dragon", response.body().toString());
                        }
                        ScoreFixedDate.Response body = response.body();
                        if (body != null) {
                            if (body.Code == 0 && body.Result != null) {
                                ScoreFixedDate.Result result = body.Result;
                                // Locale.CHINESE keeps number formatting independent of the
                                // device's locale.
                                setTotalScoreText(String.format(Locale.CHINESE, "累计: %d", result.CumQty)); //累计
                                setCurrentMonthRankText(String.format(Locale.CHINESE, "当月排名: %d", result.MonthRank));
                                setTotalRankText(String.format(Locale.CHINESE, "累计排名: %d", result.CumRank));
                                List<ScoreFixedDate.Details> detailsList = result.Details;
                                // Non-success codes, a missing Result and failures leave the
                                // previous texts and chart in place.
                                setScoreChartViewData(rankYear, detailsList);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ScoreFixedDate.Response> call, Throwable t) {

            }
        });

        // The label is set synchronously, so it switches to the new type even when the request
        // fails.
        if (scoreType == 1) {
            setYearTypeText(getContext().getString(R.string.score_cash));
        } else {
            setYearTypeText(getContext().getString(R.string.score_honor));
        }
    }

    private void setYearTypeText(String yearType) {
        tvYearType.setText(yearType);
    }

    private void setTotalScoreText(String totalScore) {
        tvTotalScore.setText(totalScore);
    }

    private void setCurrentMonthRankText(String currentMonthRank) {
        tvCurrentMonthRank.setText(currentMonthRank);
    }

    private void setTotalRankText(String totalRank) {
        tvTotalRank.setText(totalRank);
    }


    /**
     * Builds one double per Details entry in the order the server sends them. For Qty values 5, 12
     * and 3, the series is [5.0, 12.0, 3.0] with a max of 12 and a min of 3. A null or empty list
     * yields an empty series with both bounds 0.
     */
    private void setScoreChartViewData(int year, List<ScoreFixedDate.Details> detailsList) {
        //你要显示的图表的数据
        List<Double> dataSeriesList = new ArrayList<>();
        if (detailsList != null && !detailsList.isEmpty()) {
            for (ScoreFixedDate.Details details : detailsList) {
                dataSeriesList.add((double) details.Qty);
            }
        }
        //获得图表数据y轴最高量和最低量
        double mMaxValueY = 0;
        double mMinValueY = 0;
        //渐变最终色
        int mSecondColor;
        //渐变起始色
        int mFirstColor;
        if (scoreType == 1) {
            //品牌费
            mFirstColor = Color.rgb(0, 222, 255);
            mSecondColor = Color.rgb(39, 125, 204);
        } else {
            //荣誉积分
            mFirstColor = Color.rgb(84, 172, 237);
            mSecondColor = Color.rgb(96, 108, 177);
        }
        // Collections.max and min throw on an empty collection, so the bounds stay 0 when there is
        // no data.
        if (dataSeriesList.size() > 0) {
            mMaxValueY = Collections.max(dataSeriesList);
            mMinValueY = Collections.min(dataSeriesList);
        }
        scoreChartView.setData(year, dataSeriesList, mFirstColor, mSecondColor, mMaxValueY, mMinValueY, rankMonth);


    }

    /**
     * At most one listener is held; while it is null, all clicks are ignored.
     */
    private OnClickScoreViewListener listener;

    /**
     * 打开排名界面
     */
    @OnClick(R.id.view_score_view_ll_current_month_rank)
    public void clickCurrentMonthRank() {
        if (listener != null) {
            // Reports the type from the latest getYearData call, or 0 if getYearData has never
            // run.
            listener.clickCurrentMonthRank(scoreType);
        }
    }

    @OnClick(R.id.view_score_view_ll_total_rank)
    public void clickTotalRank() {
        if (listener != null) {
            listener.clickTotalRank(scoreType);
        }
    }

    /**
     * 折线图数据点击
     */
    private void setClickListener() {
        scoreChartView.setOnClickLabelListener(new ScoreChartView.OnClickLabelListener() {
            @Override
            public void clickLabel(String dateStr) {
                if (listener != null) {
                    // dateStr is passed through unchanged from the chart.
                    listener.clickLabel(scoreType, dateStr);
                }
            }
        });
    }


    /**
     * 监听
     */
    public interface OnClickScoreViewListener {
        /**
         * Every callback receives the current scoreType, so one listener can serve several
         * ScoreViews.
         */
        void clickCurrentMonthRank(int scoreType);

        void clickTotalRank(int scoreType);

        void clickLabel(int scoreType, String dateStr);
    }

    public void setOnClickScoreViewListener(OnClickScoreViewListener listener) {
        // Replaces any earlier listener; passing null stops click forwarding.
        this.listener = listener;
    }

}
