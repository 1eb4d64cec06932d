/*
 * Shows a pull-to-refresh ranking list plus a separate row for the current user's own rank, both
 * filled from the taskRankedReport request. setPostBean stores the query and calls getData, which
 * shows the progress bar and sends the serialized postBean through HttpClient. The first-load
 * reply comes back on the handler as message 2 and replaces all rows, while load-more replies
 * arrive as message 3 and are appended. Both paths end in updateUI, which refreshes the own-rank
 * row, column visibility, the trend header and the adapter.
 */
package com.selrador.mobile.widget.spdwidget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.selrador.mobile.R;
import com.selrador.mobile.adapter.SpdBaseAdapter;
import com.selrador.mobile.bean.target.TargetRanking;
import com.selrador.mobile.bean.target.TargetRankingPostBean;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

/**
 * 目标排名PK列表自定义View
 */

public class TargetRankListView extends LinearLayout {

    /**
     * Java runs instance initializers right after super(), so the handler field already exists
     * when this constructor body runs; init only builds the view tree, and no data appears until
     * setPostBean is called.
     */
    public TargetRankListView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public TargetRankListView(Context context, int mCalcType) {
        super(context);
        this.context = context;
        this.mCalcType = mCalcType;
        init();
    }

    public TargetRankListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private Context context;
    private TextView tv_title_plan, tv_title_reality, tv_title_compare;
    private View rootView;
    private PullableListView listView;
    private RandkingAdapter randkingAdapter;
    /**
     * Rows shown by the adapter; after a first load this is the same list object as
     * dataBean.Details, so load-more appends also grow that bean's list.
     */
    private List<TargetRanking.RankDetail> mDetails;
    private ProgressBar progress;
    private PullToRefreshLayout refreshLayout;
    /**
     * Set once the bottom spacer is attached, so updateUI never adds a second footer on later
     * refreshes or load-more.
     */
    private boolean footerAdded;

    private TargetRankingPostBean postBean;
    private TargetRanking dataBean;
    private LinearLayout ll_my_ranking, ll_compare;
    private ImageView img_ranking, img_arrow;
    private TextView tv_ranking, tv_name, tv_plan, tv_reality, tv_compare_ranking;

    private int mCalcType;

    /**
     * Child views are looked up on rootView before it is added to this layout; initTitle must run
     * first because it sets progress, which getData uses.
     */
    private void init() {
        mDetails = new ArrayList<>();
        rootView = View.inflate(context, R.layout.view_goal_pk_list, null);
        initTitle();
        initRefreshLayout();
        initMyRankView();
        addView(rootView);
    }

    private void initTitle() {
        tv_title_plan = (TextView) rootView.findViewById(R.id.tv_title_plan);
        tv_title_reality = (TextView) rootView.findViewById(R.id.tv_title_reality);
        tv_title_compare = (TextView) rootView.findViewById(R.id.tv_title_compare);
        progress = (ProgressBar) rootView.findViewById(R.id.progress);
    }

    private void initRefreshLayout() {
        refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // Filter3 goes back to 0 so the reload request is built with that value; the fetch
                // itself runs as message 1 after a 500 ms delay instead of calling getData
                // directly.
                if (postBean != null) postBean.Filter3 = 0;
                handler.sendEmptyMessageDelayed(1, 500);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // More rows are requested only when the last reply had ReadOver equal to 0, and
                // the reply arrives as message 3; with no data yet or any other ReadOver, the
                // footer closes after 200 ms and a toast says everything is loaded.
                if (dataBean != null && dataBean.ReadOver == 0) {
                    HttpClient.HttpType(handler, 3, ReqParam.taskRankedReport, UtilTool.getGsonInstance().toJson(postBean));
                } else {
                    ViewTool.loadMoreEnd(refreshLayout, 200);
                    Toast.makeText(context, context.getString(R.string.load_all_finish), Toast.LENGTH_SHORT).show();
                }
            }
        });
        listView = (PullableListView) rootView.findViewById(R.id.content_view);
        randkingAdapter = new RandkingAdapter();
        listView.setAdapter(randkingAdapter);
        listView.setIsCanLoad(true);//设置可加载更多状态
    }

    private void initMyRankView() {
        ll_my_ranking = (LinearLayout) rootView.findViewById(R.id.ll_my_ranking);
        ll_compare = (LinearLayout) rootView.findViewById(R.id.ll_compare);
        // The own-rank row starts hidden and is shown only by updateMyRanking once a reply carries
        // MyRanked.
        ll_my_ranking.setVisibility(GONE);
        img_ranking = (ImageView) rootView.findViewById(R.id.img_my_ranking);
        img_arrow = (ImageView) rootView.findViewById(R.id.img_my_arrow);
        tv_ranking = (TextView) rootView.findViewById(R.id.tv_my_ranking);
        tv_name = (TextView) rootView.findViewById(R.id.tv_my_name);
        tv_plan = (TextView) rootView.findViewById(R.id.tv_my_plan);
        tv_reality = (TextView) rootView.findViewById(R.id.tv_my_reality);
        tv_compare_ranking = (TextView) rootView.findViewById(R.id.tv_compare_my_ranking);
    }

    // 1: 重新加载, 2: 首次/刷新数据返回, 3: 加载更多数据返回
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    getData();
                    break;
                case 2:
                    // A fresh load replaces everything: dataBean and the rows are cleared first,
                    // so a null msg.obj leaves an empty list and a hidden own-rank row; msg.arg1
                    // is handed to refreshEnd to close the pull header.
                    progress.setVisibility(GONE);
                    ViewTool.refreshEnd(refreshLayout, msg.arg1);
                    dataBean = null;
                    mDetails.clear();
                    if (msg.obj != null) {
                        dataBean = (TargetRanking) msg.obj;
                        if (dataBean.Details != null) {
                            // The list now points at the reply's own Details list instead of
                            // copying it; if Details is null the cleared list stays.
                            mDetails = dataBean.Details;
                        }
                    }
                    updateUI();
                    break;
                case 3:
                    ViewTool.loadMoreEnd(refreshLayout, msg.arg1);
                    if (msg.obj != null) {
                        TargetRanking tempData = (TargetRanking) msg.obj;

                        // Only these four header fields are taken from the new page; ReadOver in
                        // particular decides whether the next pull-up fetches again.
                        dataBean.Date=tempData.Date;
                        dataBean.ShowTarget=tempData.ShowTarget;
                        dataBean.MyRanked=tempData.MyRanked;
                        dataBean.ReadOver=tempData.ReadOver;

                        if (tempData.Details != null){
                            if (mDetails==null)mDetails=new ArrayList<>();
                            mDetails.addAll(tempData.Details);
                        }
                    }
                    updateUI();
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage, which is not
            // overridden here.
            return false;
        }
    });

    /**
     * This is the call that triggers the first load, and it must come before the list draws any
     * row because getView reads postBean.
     */
    public void setPostBean(TargetRankingPostBean postBean) {
        this.postBean = postBean;
        getData();
    }

    private void getData() {
        progress.setVisibility(VISIBLE);
        HttpClient.HttpType(handler, 2, ReqParam.taskRankedReport, UtilTool.getGsonInstance().toJson(postBean));
    }

    public void updateUI() {

        updateMyRanking();

        //计划列与实际列是否可见
        setPermission(tv_title_plan);
        setPermission(tv_title_reality);

        //走势图标是否可见
        setRankingIcon(tv_title_compare);
        // The trend header text is set only for RankType 2, 3 and 5; other values keep whatever
        // text it had, and setRankingIcon has already hidden it when RankType is 0.
        if (postBean != null) {
            //设置走势的描述
            if (postBean.RankType == 2) {
                tv_title_compare.setText("比上季排名");
            } else if (postBean.RankType == 3) {
                tv_title_compare.setText("比上月排名");
            } else if (postBean.RankType == 5) {
                tv_title_compare.setText("比昨日排名");
            }
        }

        randkingAdapter.notifyDataSetChanged();

        //列表较长时在底部追加空白留白
        if (randkingAdapter.getCount()>8 && !footerAdded){
            TextView footView=new TextView(context);
            footView.setBackgroundColor(getResources().getColor(R.color.pre_view_bg));
            footView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UtilTool.dip2px(context,100)));
            listView.addFooterView(footView);
            footerAdded = true;
        }
    }

    /**
     * 更新我的名次界面
     */
    private void updateMyRanking() {
        if (dataBean != null && dataBean.MyRanked != null) {
            tv_ranking.setText(dataBean.MyRanked.Ranked + "");
            tv_name.setText(dataBean.MyRanked.ObjName);
            // Filter2 picks the second figure: 0 shows the closed quantity and 1 the closed
            // percentage, while any other value leaves both texts as they were.
            if (postBean.Filter2 == 0) {
                tv_plan.setText(dataBean.MyRanked.QuantityStr);
                tv_reality.setText(dataBean.MyRanked.CloseQtyStr);
            } else if (postBean.Filter2 == 1) {
                tv_plan.setText(dataBean.MyRanked.QuantityStr);
                tv_reality.setText(dataBean.MyRanked.ClosePercentStr);
            }
            // Ranks 1 to 3 show a medal image instead of the number. Other ranks hide the image
            // and show the number.
            if (dataBean.MyRanked.Ranked == 1 || dataBean.MyRanked.Ranked == 2 || dataBean.MyRanked.Ranked == 3) {
                img_ranking.setVisibility(VISIBLE);
                tv_ranking.setVisibility(GONE);
                if (dataBean.MyRanked.Ranked == 1) {
                    img_ranking.setImageResource(R.drawable.goalpk_frist);
                } else if (dataBean.MyRanked.Ranked == 2) {
                    img_ranking.setImageResource(R.drawable.goalpk_second);
                } else if (dataBean.MyRanked.Ranked == 3) {
                    img_ranking.setImageResource(R.drawable.goalpk_third);
                }
            } else {
                img_ranking.setVisibility(GONE);
                tv_ranking.setVisibility(VISIBLE);
            }
            // UpDownRange decides the trend cell: 0 hides the arrow and shows the text, a negative
            // value such as -2 shows the down arrow, and a positive one the up arrow.
            if (dataBean.MyRanked.UpDownRange == 0) {
                img_arrow.setVisibility(GONE);
                tv_compare_ranking.setVisibility(VISIBLE);
            } else if (dataBean.MyRanked.UpDownRange < 0) {
                img_arrow.setVisibility(VISIBLE);
                img_arrow.setImageResource(R.drawable.goalpk_down);
                tv_compare_ranking.setVisibility(GONE);
            } else {
                img_arrow.setVisibility(VISIBLE);
                img_arrow.setImageResource(R.drawable.goalpk_up);
                tv_compare_ranking.setVisibility(GONE);
            }

            //设置权限
            setPermission(tv_plan);
            setPermission(tv_reality);

            //走势图标是否可见
            setRankingIcon(ll_compare);
            // The row is made visible first and then hidden again below, so a reply whose MyRanked
            // has rank 0 still ends with no own-rank row.
            ll_my_ranking.setVisibility(VISIBLE);

            if (dataBean.MyRanked.Ranked == 0) {//如果排名是0则不显示自己的排名
                ll_my_ranking.setVisibility(GONE);
            }

        } else {
            ll_my_ranking.setVisibility(GONE);
        }
    }

    /**
     * 设置权限
     */
    private void setPermission(View v) {
        // For a superUser value other than 1, the view shows only when postBean is null or Filter1
        // is 2; for example Filter1 1 hides it and Filter1 2 shows it.
        if (Company.getInstance().superUser != 1) {
            v.setVisibility(GONE);
            if (postBean != null && postBean.Filter1 != 2) {
                v.setVisibility(GONE);
            } else {
                v.setVisibility(VISIBLE);
            }
        } else {//管理员始终可见
            v.setVisibility(VISIBLE);
        }
    }

    private void setRankingIcon(View v) {
        // RankType 0 hides the view and any other value shows it; with no postBean the visibility
        // is left untouched.
        if (postBean != null) {
            if (postBean.RankType == 0) {
                v.setVisibility(GONE);
            } else {
                v.setVisibility(VISIBLE);
            }
        }
    }

    private class RandkingAdapter extends SpdBaseAdapter {

        @Override
        public int getCount() {
            // Counts straight from mDetails, so it is the number of rows loaded across all pages;
            // an empty list gives 0.
            return mDetails.size() > 0 ? mDetails.size() : 0;
        }

        @Override
        public TargetRanking.RankDetail getItem(int i) {
            // Returns null only when the list is empty, which getView does not meet because
            // getCount is then 0.
            return mDetails.size() > 0 ? mDetails.get(i) : null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            TargetRanking.RankDetail bean = getItem(i);
            // A new row is inflated on every call and the recycled view is ignored, so each row
            // starts from the item layout's defaults; for ranks other than 1 to 3 the medal image
            // and the number keep the visibility that layout declares.
            view = View.inflate(context, R.layout.view_goal_pk_list_item, null);
            ImageView img_ranking = (ImageView) view.findViewById(R.id.img_ranking);
            TextView tv_ranking = (TextView) view.findViewById(R.id.tv_ranking);
            LinearLayout ll_compare = (LinearLayout) view.findViewById(R.id.ll_compare);
            ImageView img_arrow = (ImageView) view.findViewById(R.id.img_arrow);
            TextView tv_compare_ranking = (TextView) view.findViewById(R.id.tv_compare_ranking);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            TextView tv_plan = (TextView) view.findViewById(R.id.tv_plan);
            TextView tv_reality = (TextView) view.findViewById(R.id.tv_reality);

            // Ranks 1 to 3 swap the number for the matching medal, so rank 2 shows the
            // second-place image with its number hidden.
            if (bean.Ranked == 1 || bean.Ranked == 2 || bean.Ranked == 3) {
                img_ranking.setVisibility(VISIBLE);
                tv_ranking.setVisibility(GONE);
                if (bean.Ranked == 1) {
                    img_ranking.setImageResource(R.drawable.goalpk_frist);
                } else if (bean.Ranked == 2) {
                    img_ranking.setImageResource(R.drawable.goalpk_second);
                } else if (bean.Ranked == 3) {
                    img_ranking.setImageResource(R.drawable.goalpk_third);
                }
            }

            tv_ranking.setText(bean.Ranked + "");
            tv_name.setText(bean.ObjName);
            // Same Filter2 rule as the own-rank row, which needs postBean to be non-null by the
            // time rows are drawn.
            if (postBean.Filter2 == 0) {
                tv_plan.setText(bean.QuantityStr);
                tv_reality.setText(bean.CloseQtyStr);
            } else if (postBean.Filter2 == 1) {
                tv_plan.setText(bean.QuantityStr);
                tv_reality.setText(bean.ClosePercentStr);
            }
            if (bean.UpDownRange == 0) {
                img_arrow.setVisibility(GONE);
                tv_compare_ranking.setVisibility(VISIBLE);
            } else if (bean.UpDownRange < 0) {
                img_arrow.setVisibility(VISIBLE);
                img_arrow.setImageResource(R.drawable.goalpk_down);
                tv_compare_ranking.setVisibility(GONE);
            } else {
                img_arrow.setVisibility(VISIBLE);
                img_arrow.setImageResource(R.drawable.goalpk_up);
                tv_compare_ranking.setVisibility(GONE);
            }

            //设置权限
            setPermission(tv_plan);
            setPermission(tv_reality);

            //走势图标是否可见
            setRankingIcon(ll_compare);
            return view;
        }
    }

}
