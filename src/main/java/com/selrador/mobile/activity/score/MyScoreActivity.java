/*
 * Shows the user's cash and honor score figures and ranks, and links to the screens behind them.
 * onCreate inflates the summary card and requests myScore with what 0. Pull-to-refresh sends the
 * same request with what 1. MyApiHandler stores each reply's MyScoreBean in beanData and copies it
 * into the text views, ending the refresh indicator only for what 1. Tapping a card row opens a
 * detail or rank screen and passes 1 or 2 to pick the score kind.
 */
package com.selrador.mobile.activity.score;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.bean.scoremanager.MyScoreBean;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;

import java.lang.ref.WeakReference;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;

public class MyScoreActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private ImageButton backActivity;
    private Button ibCreate;
    private TextView title;
    private PullToRefreshLayout mPullToRefreshLayout;
    private MyApiHandler mApiHandler;
    private RelativeLayout rl_cash;
    private RelativeLayout rl_honor;
    private TextView cashDataMonth;
    private TextView cashDataTotal;
    private TextView honorDataMonth;
    private TextView honorDataTotal;
    private MyScoreBean beanData;
    private RelativeLayout honor_item_1;
    private RelativeLayout honor_item_2;
    private RelativeLayout rank_item_1;
    private RelativeLayout rank_item_2;
    private TextView rankDataMonth;
    private TextView rankDataTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_score);
        mContext = this;
        if (mApiHandler == null) {
            mApiHandler = new MyApiHandler(this);
        }
        initViews();
        // what 0 marks the initial load, which has no refresh indicator to end.
        requestApiData(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The flag becomes the what code of the reply, which MyApiHandler uses to tell an initial load
     * from a refresh.
     */
    private void requestApiData(int flag) {
        HttpClient.HttpType(mApiHandler, flag, ReqParam.myScore);
    }

    private void initViews() {
        //返回按钮
        backActivity = (ImageButton) findViewById(R.id.imgBtn_back);
        backActivity.setOnClickListener(this);
        //标题
        title = (TextView) findViewById(R.id.tv_title);
        title.setText("我的积分");
        //右边按钮
        ibCreate = (Button) findViewById(R.id.btn_right);
        ibCreate.setOnClickListener(this);
        // 添加item
        LinearLayout mLinearLayout = (LinearLayout) findViewById(R.id.imagesLayout);
        addView(mLinearLayout);
        //刷新
        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        //不能加载更多
        mPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                requestApiData(1);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }
        });
    }

    /**
     * 向LinearLayout添加视图
     */
    private void addView(LinearLayout mLinearLayout) {
        // The card is inflated without a parent and then added to the layout, so its rows and text
        // views are looked up through this view. Every click target wired here is handled in
        // onClick.
        View view = View.inflate(mContext, R.layout.view_my_score_item, null);
        mLinearLayout.addView(view);
        //RelativeLayout 跳转
        this.rl_cash = (RelativeLayout) view.findViewById(R.id.rl_cash);
        this.rl_cash.setOnClickListener(this);
        this.rl_honor = (RelativeLayout) view.findViewById(R.id.rl_honor);
        this.rl_honor.setOnClickListener(this);
        this.rank_item_1 = (RelativeLayout) view.findViewById(R.id.rank_item_1);
        this.rank_item_1.setOnClickListener(this);
        this.rank_item_2 = (RelativeLayout) view.findViewById(R.id.rank_item_2);
        this.rank_item_2.setOnClickListener(this);
        //赋值
        this.cashDataMonth = (TextView) view.findViewById(R.id.cash_data_month);
        this.cashDataTotal = (TextView) view.findViewById(R.id.cash_data_total);
        this.honorDataMonth = (TextView) view.findViewById(R.id.honor_data_month);
        this.honorDataTotal = (TextView) view.findViewById(R.id.honor_data_total);
        // 排名
        this.rankDataMonth = (TextView) view.findViewById(R.id.rank_data_month);
        this.rankDataTotal = (TextView) view.findViewById(R.id.rank_data_total);
    }

    /**
     * Fields with suffix 1 fill the cash texts and suffix 2 the honor texts, while Rank1 and Rank2
     * fill the month and total rank texts. Nothing changes before the first bean arrives.
     */
    private void updateViews() {
        if (beanData != null) {
            this.cashDataMonth.setText(String.valueOf(beanData.MonthQty1));
            this.cashDataTotal.setText(String.valueOf(beanData.CumQty1));
            this.honorDataMonth.setText(String.valueOf(beanData.MonthQty2));
            this.honorDataTotal.setText(String.valueOf(beanData.CumQty2));
            this.rankDataMonth.setText(String.valueOf(beanData.Rank1));
            this.rankDataTotal.setText(String.valueOf(beanData.Rank2));
        }
    }

    private class MyApiHandler extends Handler {
        /**
         * Held weakly, so replies that arrive after the activity has been collected are ignored.
         */
        private final WeakReference<MyScoreActivity> weakReference;

        private MyApiHandler(MyScoreActivity myScore) {
            weakReference = new WeakReference<>(myScore);
        }

        @Override
        public void handleMessage(Message msg) {
            MyScoreActivity mActivity = weakReference.get();
            if (mActivity != null) {
                switch (msg.what) {
                    case 0:
                        if (msg.obj != null) {
                            beanData = (MyScoreBean) msg.obj;
                            updateViews();
                        }
                        break;
                    case 1:
                        // Runs before the null check, so the refresh indicator ends even when the
                        // reply carries no data. arg1 is the reply status.
                        stopRefresh(msg.arg1);
                        if (msg.obj != null) {
                            beanData = (MyScoreBean) msg.obj;
                            updateViews();
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.imgBtn_back:
                finish();
                break;
            //添加积分
            case R.id.btn_right:
                UtilTool.startActivity(mContext, MyAddScoreActivity.class);
                break;
            //跳转到现金积分
            case R.id.rl_cash:
                // Both score rows open the same detail screen; the int tells it which kind to
                // show, 1 here and 2 for honor.
                UtilTool.startActivity(mContext, ScoreDetailActivity.class, 1);
                break;
            //跳转到荣誉积分
            case R.id.rl_honor:
                UtilTool.startActivity(mContext, ScoreDetailActivity.class, 2);
                break;
            //跳转现金排名
            case R.id.rank_item_1:
                // The rank rows follow the same scheme on the rank screen, passing 1 for this row
                // and 2 for the other.
                UtilTool.startActivity(mContext, CashHonorScoreRankActivity.class, 1);
                break;
            case R.id.rank_item_2:
                UtilTool.startActivity(mContext, CashHonorScoreRankActivity.class, 2);
                break;
            default:
                break;
        }
    }

    /**
     * Ends the pull-to-refresh indicator, handing ViewTool the status taken from msg.arg1.
     */
    private void stopRefresh(int networkStatus) {
        ViewTool.refreshEnd(mPullToRefreshLayout, networkStatus);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears queued replies so that none update views after destruction. mApiHandler is always
        // set in onCreate, so it is not null here.
        mApiHandler.removeCallbacksAndMessages(null);
    }
}
