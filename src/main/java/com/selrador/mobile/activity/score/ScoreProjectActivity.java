/*
 * Shows a paged, pull-to-refresh list of score items for the category passed as "id", and returns
 * the tapped item to the caller. Loads go through requestData to the score-project endpoint.
 * MyHander receives the parsed bean and calls updateUI, which uses isRefersh and isLoadMore to
 * decide between clearing and appending and which indicator to close. The last item's CreateDate
 * is kept as the cursor for the next page. A tap sets result code 100 with the item's users,
 * AllUser value, rule code and description, plus whether the rule differs from the "ruleCode"
 * extra, then finishes.
 */
package com.selrador.mobile.activity.score;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.adapter.ScoreProjectAdapter;
import com.selrador.mobile.bean.scoremanager.ScoreProjectBean;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.ViewTool;

import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分项目
 */
public class ScoreProjectActivity extends BaseActivity {

    private PullToRefreshLayout mPullToRefreshLayout;
    private PullableListView mListView;

    private ScoreProjectAdapter adapter;
    private ScoreProjectBean scoreProjectBean;

    private boolean isRefersh;
    private boolean isLoadMore;
    /**
     * Paging cursor: the CreateDate of the last item of the latest non-empty page, sent as
     * FilterDate.
     */
    private String  mCreateDate;

    private Context context;
    private MyHander              myHander;
    private int                   isNetworkStatus;
    /**
     * Category from the "id" extra, or -1 when absent; it is sent as CategoryCode.
     */
    private int scoreStyleCode;
    /**
     * Rule code of the caller's current choice, or -1 when absent; it is compared with the tapped
     * row's rule code.
     */
    private int chousedRuleCode;
    /**
     * Passed unchanged to ScoreProjectAdapter when the adapter is first created.
     */
    private int showProjectScore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_project);
        scoreStyleCode = getIntent().getIntExtra("id", -1);
        chousedRuleCode = getIntent().getIntExtra("ruleCode", -1);
        showProjectScore = getIntent().getIntExtra("showProjectScore", -1);
        context = this;
        LogUtils.I("ScoreProject", String.valueOf(scoreStyleCode));
        initViews();
        // Created before firstPage, because requestData passes it to HttpClient as the callback.
        if (myHander == null) myHander = new MyHander();
        firstPage();
    }



    private void initViews() {
        ImageButton mBack = (ImageButton) findViewById(R.id.imgBtn_back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("积分项目");
        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                isRefersh = true;
                firstPage();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                isLoadMore = true;
                nextPage();
            }
        });

        mListView = (PullableListView) findViewById(R.id.content_view);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter != null) {
                    List<ScoreProjectBean.Items> items = adapter.getItems();
                    Intent intent = new Intent();
                    intent.putIntegerArrayListExtra("Users", items.get(position).Users);
                    int ruleCode = items.get(position).RuleCode;
                    intent.putExtra("AllUser", items.get(position).AllUser);
                    intent.putExtra("RuleCode", ruleCode);
                    intent.putExtra("Describe", items.get(position).Describe);
                    // The changed flag is false only when the tapped rule equals the caller's; for
                    // example, a caller passing 5 and a tap on rule 5 gives false.
                    if (ruleCode == chousedRuleCode) {
                        intent.putExtra("scoreProjectChanged", false);
                    } else {
                        intent.putExtra("scoreProjectChanged", true);
                    }
                    // Result code 100 carries the choice back; the back button finishes without
                    // setting a result.
                    setResult(100, intent);
                    finish();
                }

            }
        });
    }

    private void firstPage() {
        requestData(null);

    }

    private void nextPage() {
        requestData(mCreateDate);
    }

    /**
     * Sends CategoryCode and, when the cursor is non-empty, FilterDate. A JSONException is only
     * printed, and the request is still sent.
     */
    private void requestData(String createDate) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CategoryCode", scoreStyleCode);
            if (!TextUtils.isEmpty(createDate)) jsonObject.put("FilterDate", createDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.HttpType(myHander, 0, ReqParam.scoreProject,
                            jsonObject.toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every message still queued on the handler, so queued results are not applied
        // after destroy.
        myHander.removeCallbacksAndMessages(null);
    }

    private void updateUI() {
        if (scoreProjectBean != null) {
            // A ReadOver of 0 keeps load-more enabled; any other value disables it.
            int readOver = scoreProjectBean.ReadOver;
            if (readOver == 0) {
                mListView.setIsCanLoad(true);
            } else {
                mListView.setIsCanLoad(false);
            }

            // Closed before the emptiness check, so an empty next page still ends the load-more
            // indicator.
            if (isLoadMore) {
                changePullStatus();
                isLoadMore = false;
            }
            List<ScoreProjectBean.Items> items = scoreProjectBean.Items;
            // An empty page only closes the refresh indicator; the rows already shown and the
            // cursor are kept.
            if (items.size() < 1) {
                if (isRefersh) {
                    changePullStatus();
                    isRefersh = false;

                }
            } else {
                mCreateDate = items.get(items.size()-1).CreateDate;
                // The list view's own adapter decides whether this is the first non-empty page.
                adapter = (ScoreProjectAdapter) mListView.getAdapter();
                if (adapter == null) {
                    adapter = new ScoreProjectAdapter(context, items, showProjectScore);
                    mListView.setAdapter(adapter);
                    if (isRefersh) {
                        changePullStatus();
                        isRefersh = false;
                    }
                } else {
                    // A refresh clears the accumulated rows before the new page is appended; a
                    // load-more only appends.
                    if (isRefersh) {
                        adapter.getItems().clear();
                        changePullStatus();
                        isRefersh = false;

                    }
                    adapter.addItems(items);
                    adapter.notifyDataSetChanged();// 数据改变更新
                }
            }
        }

    }

    /**
     * Relies on the flags still being set, so callers reset a flag only after calling this.
     */
    private void changePullStatus() {
        if (isRefersh) {
            ViewTool.refreshEnd(mPullToRefreshLayout, isNetworkStatus);
        }
        if (isLoadMore) ViewTool.loadMoreEnd(mPullToRefreshLayout, isNetworkStatus);
    }

    /**
     * Handles only what 0 with a non-null obj, storing the bean and status before updating the
     * list.
     */
    private class MyHander extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (msg.obj != null) {
                        scoreProjectBean = (ScoreProjectBean) msg.obj;
                        isNetworkStatus = msg.arg1;
                        updateUI();
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
