/*
 * Shows a paged, pull-to-refresh ranking of cash or honor scores, plus the current user's own
 * rank, chosen by the "id" intent extra. Each request goes through HttpClient with a JSON body
 * carrying a cursor (last row number, rank and quantity) and a filter index. The reply comes back
 * to MyHandler as message 0, is stored in mScoreRankBean and is drawn by updateUi. The flags
 * isRefersh, isLoadMore and isChangeFilter record which action started the request, so updateUi
 * knows whether to clear the list before appending and which pull indicator to close. The title
 * popup switches between the all-company and direct-subordinate filters and restarts from the
 * first page.
 */
package com.selrador.mobile.activity.score;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.adapter.ScoreAdapter;
import com.selrador.mobile.bean.scoremanager.ScoreRankBean;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.constants.Constants;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.manager.AnimationManagers;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.PopMenu;

import java.util.Arrays;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.json.JSONException;
import org.json.JSONObject;

public class CashHonorScoreRankActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    /**
     * 1 selects the cash title and 2 the honor title; the same value is sent as IntegralType in
     * every request.
     */
    private int mFlag;//显示标题；
    private PullableListView mListView;
    private MyHandler myHandler;
    private TextView myRankTv;
    private ImageView myRankIv;
    private LinearLayout myRankIvLinrar;
    private TextView myName;
    private TextView myReality;
    private ScoreAdapter scoreAdapter;

    private PopMenu popMenuView;
    private String[] titleSelects;
    /**
     * Index of the chosen popup item, 0 for the all-company entry and 1 for direct subordinates,
     * sent as the string field Filter1.
     */
    private int filter = 0;
    private TextView mTitile;
    private ImageButton mBack;
    private ImageView mArrowImg;
    private AnimationManagers animationManagers;
    private PullToRefreshLayout mPullToRefreshLayout;
    private ScoreRankBean mScoreRankBean;
    /**
     * mMaxRowNum, mLastRanked and mLastQty form the paging cursor, copied from the last item of
     * each non-empty page; all zero means the first page is wanted.
     */
    private int mMaxRowNum;
    private int mLastRanked;
    private int mLastQty;
    private boolean isLoadMore;
    /**
     * arg1 of the last reply message, handed to ViewTool when a refresh or load-more indicator is
     * closed.
     */
    private int isNetworkStatus;
    private boolean isRefersh;
    private boolean isChangeFilter;//切换过标题以后的刷新；

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_cashscore_rank);
        // A missing extra gives -1, which leaves the title unset and is still sent as
        // IntegralType.
        mFlag = getIntent().getIntExtra("id",-1);
        // The handler must exist before firstPage runs, because requestData passes it to
        // HttpClient as the reply target.
        if(myHandler == null){
            myHandler = new MyHandler();
        }
        initViews();
        firstPage();
    }

    /**
     * Zeroing the cursor also makes updateUi treat the reply as a first page, since it checks
     * mMaxRowNum == 0 before overwriting it.
     */
    private void firstPage(){
        mMaxRowNum=0;
        mLastRanked=0;
        mLastQty=0;
        goPage(mMaxRowNum,mLastRanked,mLastQty);
    }

    /**
     * Reuses the cursor that updateUi saved from the previous page's last item.
     */
    private void nextPage(){
        goPage(mMaxRowNum,mLastRanked,mLastQty);
    }
    private void goPage(int MaxRowNum,int LastRanked,int LastQty) {
       requestData(mFlag,MaxRowNum,LastRanked,LastQty);
    }

    private void initViews() {
        mBack = (ImageButton) findViewById(R.id.back);
        mBack.setOnClickListener(this);
        mTitile = (TextView) findViewById(R.id.tv_title);
        if (mFlag == 1) {
            mTitile.setText("现金分排名-"+ Constants.DEFAULT_All_COMPANY);
        } else if (mFlag == 2) {
            mTitile.setText("荣誉分排名-" + Constants.DEFAULT_All_COMPANY);
        }
        mTitile.setOnClickListener(this);
        mArrowImg = (ImageView) findViewById(R.id.img_arrows);
        // With IndustryType 1 the title can't open the popup, so filter stays 0 for the whole
        // session.
        if (Company.getInstance().IndustryType == 1){
            mTitile.setEnabled(false);
            mArrowImg.setVisibility(View.INVISIBLE);
        }
        mListView = (PullableListView) findViewById(R.id.content_view);
        myRankTv = (TextView) findViewById(R.id.tv_my_ranking);
        myRankIv = (ImageView) findViewById(R.id.img_my_ranking);
        myRankIvLinrar = (LinearLayout) findViewById(R.id.img_my_ranking_linear);
        myName = (TextView) findViewById(R.id.tv_my_name);
        myReality = (TextView) findViewById(R.id.tv_my_reality);
        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        // Each callback sets its flag before requesting, so the reply closes the matching
        // indicator and, on refresh, replaces the rows instead of appending.
        mPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                isRefersh=true;
                firstPage();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                isLoadMore=true;
                nextPage();
            }
        });

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued replies keeps updateUi from touching views after the activity is gone.
        if(myHandler != null){
            myHandler.removeCallbacksAndMessages(null);
        }
    }

    private void requestData(int IntegralType,int MaxRowNum,int LastRanked,int LastQty) {
      JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("IntegralType", IntegralType);
            jsonObject.put("MaxRowNum", MaxRowNum);
            jsonObject.put("LastRanked", LastRanked);
            jsonObject.put("LastQty", LastQty);
            jsonObject.put("Filter1", String.valueOf(filter));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The 0 here is the message what that MyHandler's case 0 handles.
        HttpClient.HttpType(myHandler, 0, ReqParam.scoreRank, jsonObject.toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title:
                // The animation helper and popup are built once, on the first title tap, and
                // reused afterwards.
                if (animationManagers == null) {
                    animationManagers = new AnimationManagers();
                }
                if (popMenuView == null) {
                    titleSelects = new String[]{Constants.DEFAULT_All_COMPANY, "直接下属"};
                    popMenuView = new PopMenu(mContext, Arrays.asList(titleSelects));
                    someOperate(popMenuView);
                }
                popMenuView.showAsDropDown(v);
                animationManagers.start(mArrowImg);
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    private void someOperate(final PopMenu popMenuView) {
        popMenuView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popMenuView.dismiss();
                // Picking the current filter only closes the popup; a new one sets isChangeFilter
                // so the next reply clears the old rows before new ones are added.
                if (filter!=position){
                    filter = position;
                    isChangeFilter = true;
                    if (mFlag == 1){
                        if (position==0){
                            mTitile.setText("现金分排名-"+ Constants.DEFAULT_All_COMPANY);
                        }else if (position==1){
                            mTitile.setText("现金分排名-"+ "直接下属");
                        }
                    }
                    else if (mFlag == 2){
                        if (position==0){
                            mTitile.setText("荣誉分排名-" + Constants.DEFAULT_All_COMPANY);
                        }else if (position==1){
                            mTitile.setText("荣誉分排名-"+ "直接下属");
                        }
                    }
                    firstPage();
                }
            }
        });
        popMenuView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // animationManagers is always set here, because onClick creates it before the
                // popup is first shown.
                animationManagers.reverse();
            }
        });
    }

    private void updateUi(){
        int IsReadOver;
        if (mScoreRankBean!=null){
            ScoreRankBean.MyRank myRankBeen = mScoreRankBean.MyRank;
            IsReadOver=mScoreRankBean.ReadOver;
            // ReadOver 0 means more pages remain, so load-more stays enabled; any other value
            // turns it off.
            if (IsReadOver==0){
                mListView.setIsCanLoad(true);
            }else{
                mListView.setIsCanLoad(false);
            }
            // changePullStatus reads isLoadMore, so the flag is cleared only after the indicator
            // is closed.
            if(isLoadMore) {
                changePullStatus();
                isLoadMore = false;
            }
            List<ScoreRankBean.Items> items = mScoreRankBean.Items;
            // An empty page after a refresh only closes the indicator, and after a filter change
            // it empties the list and shows "--" for the user's rank and value. An empty load-more
            // page leaves the existing rows alone.
            if (items.size()<1){//为空时
              if (isRefersh){
                  changePullStatus();
                  isRefersh = false;
              }
                if (isChangeFilter){
                    if(scoreAdapter!=null){
                        scoreAdapter.getItems().clear();
                        scoreAdapter.notifyDataSetChanged();
                    }
                    myRankIvLinrar.setVisibility(View.GONE);
                    myRankTv.setVisibility(View.VISIBLE);
                    myRankTv.setText("--");
                    myReality.setText("--");
                    isChangeFilter=false;
                }
            }else{
                // The user's own rank is redrawn only for a first-page reply. For example, Ranked
                // 2 shows the second-place image, Ranked 7 shows the text "7", and Ranked 0 shows
                // "--" for both rank and quantity.
                if (mMaxRowNum == 0) {
                    int ranked = myRankBeen.Ranked;
                    if (ranked == 1 || ranked == 2 || ranked == 3) {
                        myRankIvLinrar.setVisibility(View.VISIBLE);
                        myRankTv.setVisibility(View.GONE);
                    } else {
                        myRankIvLinrar.setVisibility(View.GONE);
                        myRankTv.setVisibility(View.VISIBLE);
                    }
                    if (ranked == 0) {
                        myRankTv.setText("--");
                    } else if (ranked == 1) {
                        myRankIv.setImageResource(R.drawable.goalpk_frist);
                    } else if (ranked == 2) {
                        myRankIv.setImageResource(R.drawable.goalpk_second);
                    } else if (ranked == 3) {
                        myRankIv.setImageResource(R.drawable.goalpk_third);
                    } else {
                        myRankTv.setText(String.valueOf(ranked));
                    }
                    if(ranked == 0){
                        myReality.setText("--");
                    } else{
                        myReality.setText(String.valueOf(myRankBeen.Quantity));
                    }
            }
                // Worked example: if the last item has RowNum 20, Ranked 18 and Quantity 350, the
                // next load-more sends MaxRowNum 20, LastRanked 18 and LastQty 350.
                ScoreRankBean.Items lastItem=items.get(items.size()-1);
                mMaxRowNum=lastItem.RowNum;
                mLastRanked=lastItem.Ranked;
                mLastQty=lastItem.Quantity;
                scoreAdapter= (ScoreAdapter) mListView.getAdapter();
                // On the first non-empty reply the adapter is built from this page's list, so
                // nothing needs clearing; any pending refresh or filter flag is simply settled.
                if (scoreAdapter==null){
                    scoreAdapter=new ScoreAdapter(mContext,items);
                    mListView.setAdapter(scoreAdapter);
                    if (isRefersh){
                        changePullStatus();
                        isRefersh=false;
                    }
                    isChangeFilter = false;
                }else{
                    // Refresh and filter change both wipe the old rows before add, so the page
                    // replaces the list instead of extending it.
                    if (isRefersh){
                        scoreAdapter.getItems().clear();
                        changePullStatus();
                        isRefersh=false;
                    }
                    if (isChangeFilter){
                        scoreAdapter.getItems().clear();
                        isChangeFilter = false;
                    }
                    scoreAdapter.add(items);
                    scoreAdapter.notifyDataSetChanged();

                }
            }
        }
    }
    /**
     * Closes whichever indicators are flagged, so callers must call it before resetting isRefersh
     * or isLoadMore.
     */
    private void changePullStatus() {
        if (isRefersh) {
            ViewTool.refreshEnd(mPullToRefreshLayout, isNetworkStatus);
        }
        if (isLoadMore) {
            ViewTool.loadMoreEnd(mPullToRefreshLayout, isNetworkStatus);
        }
    }
    /**
     * Created in onCreate with the no-argument constructor, so it runs on the main thread's looper
     * and can touch views directly.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // A reply with a null obj skips updateUi entirely, leaving the stored bean and
                    // any open pull indicator unchanged.
                    if (msg.obj != null) {
                        mScoreRankBean = (ScoreRankBean) msg.obj;
                        isNetworkStatus = msg.arg1;
                        updateUi();
                    }
                    break;
            }
        }
    }
}
