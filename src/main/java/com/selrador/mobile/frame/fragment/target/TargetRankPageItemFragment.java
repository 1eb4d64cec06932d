/*
 * Shows one page of a ranking: a strip with the user's own entry (MyRanked), then a
 * pull-to-refresh list of ranked entries with rank, name, plan and actual figures, and a
 * rank-change arrow. The owner passes a TargetRank_Net.Request to requestRankData(Request), which
 * stores it, enables pulling and posts it through NetTargetControl tagged with a timestamp. The
 * reply arrives on the main thread as an EventBus event and is accepted only if its tag matches
 * the latest one sent. A pull-down replaces the stored result and rows, while a pull-up merges
 * header fields and appends rows, and both end in updateUI, which redraws the strip and notifies
 * RankingAdapter. postBean, targetRankResult and mDetails are shared by the strip code and the
 * adapter, and the request's Filter2 and RankType decide which cells show.
 */
package com.selrador.mobile.frame.fragment.target;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetTargetControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.target.entity.TargetRanking;
import com.selrador.mobile.module.internet.target.net.TargetRank_Net;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.enums.RefreshEnum;
import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TargetRankPageItemFragment extends BaseFragment
{
    private int             pageIndex;
    /**
     * Request last handed in by the owner, null until requestRankData(Request) runs. The no-arg
     * requestRankData, updateMyRanking and the adapter read it without a check.
     */
    private TargetRank_Net.Request postBean;
    /**
     * Read from the arguments bundle (0 if the key is absent) and written into postBean.Filter2
     * before every request, replacing whatever the caller set. The display code handles the values
     * 0 and 1.
     */
    private int             filter2;
    /**
     * Timestamp tag of the most recent request. 0 means nothing has been sent yet, and replies
     * carrying any other tag are ignored.
     */
    private long                    eventTag;

    @Bind (R.id.fragment_target_ranking_page_layout_refresh_listview)
    PullableListView                   listView;
    @Bind (R.id.fragment_target_ranking_page_layout_listview_layout)
    PullToRefreshLayout                refreshLayout;
    @Bind (R.id.fragment_target_ranking_page_layout_ll_my_ranking)
    LinearLayout                       ll_my_ranking;
    @Bind (R.id.fragment_target_ranking_page_layout_ll_compare)
    LinearLayout                       ll_compare;
    @Bind (R.id.fragment_target_ranking_page_layout_img_my_ranking)
    ImageView                          img_ranking;
    @Bind (R.id.fragment_target_ranking_page_layout_img_my_arrow)
    ImageView                          img_arrow;
    @Bind (R.id.fragment_target_ranking_page_layout_tv_my_ranking)
    TextView                           tv_ranking;
    @Bind (R.id.fragment_target_ranking_page_layout_tv_my_name)
    TextView                           tv_name;
    @Bind (R.id.fragment_target_ranking_page_layout_tv_my_plan)
    TextView                           tv_plan;
    @Bind (R.id.fragment_target_ranking_page_layout_tv_my_reality)
    TextView                           tv_reality;
    @Bind (R.id.fragment_target_ranking_page_layout_tv_compare_my_ranking)
    TextView                           tv_compare_ranking;

    private TextView tv_title_plan;
    private TextView tv_title_reality;
    private TextView tv_title_compare;

    private TextView                   footView;
    private View  headView;
    private RankingAdapter rankingAdapter;
    /**
     * Latest response body. It is null before the first successful reply or when a refresh reply
     * has no Result, which hides the own-rank strip and blocks load-more.
     */
    private TargetRanking   targetRankResult;
    /**
     * Rows behind RankingAdapter. After a refresh it can be the same list object as
     * targetRankResult.Details, and later refreshes clear it in place and load-more appends to it.
     */
    private List<TargetRanking.RankDetail> mDetails=new ArrayList<>();


    @Override
    protected Fragment getFragment()
    {
        return this;
    }

    @Override
    protected int getLayout()
    {
        return R.layout.fragment_target_ranking_page_layout;
    }

    /**
     * Order matters: filter2 is read before any request can use it, and the head view must be
     * inflated before initListView adds it as the list header. The EventBus registration here is
     * undone in reset.
     */
    @Override
    protected void initUI(Bundle savedInstanceState, View view)
    {
        EventBus.getDefault().register(this);
        getBundleData();
        initHeadView();
        initListView();
        initRefreshLayout();
    }

    private void getBundleData()
    {
        // Throws when the fragment was created without arguments.
        Bundle bundle = getArguments();
        pageIndex = bundle.getInt("bundle_target_rank_page_index");
        filter2 = bundle.getInt("bundle_target_rank_page_filter2");
    }

    @Override
    protected void reset()
    {
        super.reset();
        EventBus.getDefault().unregister(this);
    }


    /*
    下拉刷新初始化
     */
    private void initRefreshLayout()
    {
        // Starting in REFRESH makes the first reply, which comes from requestRankData(Request) and
        // not from a gesture, take the replace path in resultRankData.
        refreshLayout.refreshStatus = RefreshEnum.REFRESH;
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
            {
                if (postBean != null)
                {
                    // Filter3 goes back to 0 on each pull-down, while load-more sends it
                    // unchanged.
                    postBean.Filter3 = 0;
                }
                requestRankData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
            {
                // More is requested only while ReadOver is 0. With no result yet, or any other
                // ReadOver, the load spinner is ended and a toast reports everything loaded, and
                // no request is sent.
                if (targetRankResult != null && targetRankResult.ReadOver == 0)
                {
                    requestRankData();
                }
                else
                {
                    RefreshLayoutUtils.loadEnd(refreshLayout, 0);
                    ToastUtils.showToast(getActivity(), getString(R.string.load_all_finish));

                }
            }
        });
    }

    private void initHeadView()
    {

        headView = View.inflate(getActivity(), R.layout.fragment_target_ranking_page_list_head_layout, null);
        tv_title_plan = (TextView) headView.findViewById(R.id.fragment_target_ranking_page_layout_tv_title_plan);
        tv_title_reality = (TextView) headView.findViewById(R.id.fragment_target_ranking_page_layout_tv_title_reality);
        tv_title_compare = (TextView) headView.findViewById(R.id.fragment_target_ranking_page_layout_tv_title_compare);
    }

    private void initListView()
    {
        rankingAdapter = new RankingAdapter();
        // The header is added before setAdapter and occupies list position 0, so list positions
        // run one ahead of adapter positions.
        listView.addHeaderView(headView);
        listView.setAdapter(rankingAdapter);
        listView.addFooterView(createMarginFootView());
        // Both gestures stay off here and are switched on only in requestRankData(Request), after
        // postBean is stored, because the gesture callbacks reach code that reads postBean.
        listView.setIsCanLoad(false);//是否能够上拉加载
        listView.setIsCanRefresh(false);//是否能下拉刷新
        listView.setDivider(null);
        listView.setDividerHeight(0);
    }

    /*
    刷新头部布局和列表
     */
    public void updateUI()
    {
        updateMyRanking();

        // Column titles use the same visibility rules as the plan and actual cells, so the header
        // lines up with the rows.
        setPlanViewVisible(tv_title_plan, tv_title_reality);

        setRankingIcon(tv_title_compare);
        // RankType 2, 3 and 5 each pick a title for the comparison column. Any other type keeps
        // the title the layout or an earlier call left.
        if(postBean != null)
        {
            if(postBean.RankType == 2)
            {
                tv_title_compare.setText("比上季排名");
            }
            else if(postBean.RankType == 3)
            {
                tv_title_compare.setText("比上月排名");
            }
            else if(postBean.RankType == 5)
            {
                tv_title_compare.setText("比昨日排名");
            }
        }
        // Rows are redrawn last, so getView sees the same postBean and targetRankResult the strip
        // used.
        rankingAdapter.notifyDataSetChanged();
    }


    /*
      列表底部空布局
       */
    private View createMarginFootView()
    {
        footView = new TextView(getActivity());
        footView.setBackgroundColor(getResources().getColor(R.color.common_style_trans));
        // Footer is a transparent view 180 dp tall (converted by ScreenUtils.dp2px) that leaves
        // empty space below the last row.
        footView.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(getActivity(), 180)));
        return footView;
    }

    /*
    根据登录人是否有排名来初始化布局
     */
    private void updateMyRanking()
    {
        // The strip is visible only when there is a result, it has MyRanked, and MyRanked.Ranked
        // is not 0. Every other case hides it.
        if (targetRankResult != null)
        {

            if (targetRankResult.MyRanked != null)
            {
                tv_ranking.setText(targetRankResult.MyRanked.Ranked + "");
                tv_name.setText(targetRankResult.MyRanked.ObjName);
                // postBean is set here because a result exists only after a request was sent.
                // Filter2 0 shows the closed quantity and 1 the closed percentage, while other
                // values leave both texts as they were.
                if(postBean.Filter2 == 0)
                {
                    tv_plan.setText(targetRankResult.MyRanked.QuantityStr);
                    tv_reality.setText(targetRankResult.MyRanked.CloseQtyStr);
                }
                else if(postBean.Filter2 == 1)
                {
                    tv_plan.setText(targetRankResult.MyRanked.QuantityStr);
                    tv_reality.setText(targetRankResult.MyRanked.ClosePercentStr);
                }


                // Ranks 1 to 3 replace the number with a medal image, and any other rank shows the
                // number text.
                if(targetRankResult.MyRanked.Ranked == 1 || targetRankResult.MyRanked.Ranked == 2 || targetRankResult.MyRanked.Ranked == 3)
                {
                    //前三名显示图标
                    img_ranking.setVisibility(View.VISIBLE);
                    tv_ranking.setVisibility(View.GONE);
                    if (targetRankResult.MyRanked.Ranked == 1)
                    {
                        img_ranking.setImageResource(R.mipmap.goalpk_frist);
                    }
                    else if (targetRankResult.MyRanked.Ranked == 2)
                    {
                        img_ranking.setImageResource(R.mipmap.goalpk_second);
                    }
                    else if (targetRankResult.MyRanked.Ranked == 3)
                    {
                        img_ranking.setImageResource(R.mipmap.goalpk_third);
                    }
                }
                else
                {
                    img_ranking.setVisibility(View.GONE);
                    tv_ranking.setVisibility(View.VISIBLE);
                }
                //涨跌标志
                if (targetRankResult.MyRanked.UpDownRange == 0)
                {
                    // UpDownRange 0 hides the arrow and shows tv_compare_ranking. A negative value
                    // shows the down arrow, a positive one the up arrow, and both of these hide
                    // the text.
                    img_arrow.setVisibility(View.GONE);
                    tv_compare_ranking.setVisibility(View.VISIBLE);
                }
                else if(targetRankResult.MyRanked.UpDownRange < 0)
                {
                    img_arrow.setVisibility(View.VISIBLE);
                    img_arrow.setImageResource(R.mipmap.goalpk_down);
                    tv_compare_ranking.setVisibility(View.GONE);
                }
                else
                {
                    img_arrow.setVisibility(View.VISIBLE);
                    img_arrow.setImageResource(R.mipmap.goalpk_up);
                    tv_compare_ranking.setVisibility(View.GONE);
                }
                // Cell and comparison-block visibility is recomputed on every update instead of
                // being kept from the last one.
                setPlanViewVisible(tv_plan, tv_reality);
                setRankingIcon(ll_compare);
                ll_my_ranking.setVisibility(View.VISIBLE);
                // Rank 0 counts as unranked, so the strip just made visible is hidden again.
                if(targetRankResult.MyRanked.Ranked == 0)
                {
                    ll_my_ranking.setVisibility(View.GONE);
                }
            }
            else
            {
                ll_my_ranking.setVisibility(View.GONE);
            }
        }
        else
        {
            ll_my_ranking.setVisibility(View.GONE);
        }
    }

   private void setPlanViewVisible(View planView, View closeView)
    {
        // No request hides both views. With Filter2 0, both show when ShowTarget is 1 and both
        // hide otherwise. With Filter2 1, the actual view always shows and the plan view shows
        // only when ShowTarget is 1. Other Filter2 values leave both unchanged. Example: Filter2 1
        // with ShowTarget 0 shows only the percentage.
        if(postBean != null)
        {
            if(postBean.Filter2 == 0)
            {
                if(targetRankResult != null && targetRankResult.ShowTarget == 1)
                {
                    planView.setVisibility(View.VISIBLE);
                    closeView.setVisibility(View.VISIBLE);
                }
                else
                {
                    planView.setVisibility(View.GONE);
                    closeView.setVisibility(View.GONE);
                }
            }
            else if(postBean.Filter2 == 1)
            {
                if(targetRankResult != null && targetRankResult.ShowTarget == 1)
                {
                    planView.setVisibility(View.VISIBLE);
                    closeView.setVisibility(View.VISIBLE);
                }
                else
                {
                    planView.setVisibility(View.GONE);
                    closeView.setVisibility(View.VISIBLE);
                }
            }
        }
        else
        {
            planView.setVisibility(View.GONE);
            closeView.setVisibility(View.GONE);
        }

    }

    private void setRankingIcon(View v)
   {
       // RankType 0 hides the given view and any other type shows it. With no request yet, the
       // view keeps its current visibility.
       if(postBean != null)
       {
           if(postBean.RankType == 0)
           {
               v.setVisibility(View.GONE);
           }
           else
           {
               v.setVisibility(View.VISIBLE);
           }
       }
   }

 /*
 请求指标排名
  */
    private void requestRankData()
    {
        // Each call replaces the tag that resultRankData accepts, so a reply to an earlier call
        // that arrives later is dropped.
        eventTag = DateFormatUtils.getSysTimeStamp();
        // Requires postBean to be set. The filter2 from the arguments always overrides the
        // caller's Filter2.
        postBean.Filter2 = filter2;
        NetTargetControl.POST_SUBTASK_REPORT_RANKED(eventTag, UserConfig.getInstance().getCompanyConfig().getCompanyID(), postBean.ID, postBean);

    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void resultRankData(TargetRank_Net.Response result)
    {
        // A tag of 0 means nothing has been sent, so nothing is accepted before the first request.
        // EventBus delivers every reply to every registered page, and this check skips replies
        // meant for other pages.
        if (eventTag!= 0 && eventTag == result.eventTag)
        {
            DialogUtils.get().closeLoadDialog();
            // Runs for any Code, so the refresh spinner is recovered even when the server reports
            // an error. Only Code 0 changes the data.
            RefreshLayoutUtils.refreshRecover(refreshLayout, result.Code);
            LogUtils.Solterel("返回数据:\n", result);
            if (result.Code == 0)
            {
                // The branch depends on refreshStatus, which starts as REFRESH. This method reads
                // it but never changes it.
                if (refreshLayout.refreshStatus == RefreshEnum.REFRESH)//下拉刷新
                {
                    // mDetails is then replaced by the server's list object when one is present;
                    // otherwise it stays as the cleared list.
                    mDetails.clear();
                    targetRankResult = result.Result;
                    if(targetRankResult != null && targetRankResult.Details != null)
                    {
                        mDetails  = targetRankResult.Details;
                    }
                    updateUI();
                }
                else if (refreshLayout.refreshStatus == RefreshEnum.LOADMORE)//加载
                {
                    // Load-more keeps targetRankResult, copies the new page's header fields into
                    // it and appends the new rows. onLoadMore requests more only when
                    // targetRankResult is already non-null.
                    TargetRanking tempData = result.Result;
                    if (tempData != null)
                    {
                        targetRankResult.Date = tempData.Date;
                        targetRankResult.ShowTarget = tempData.ShowTarget;
                        targetRankResult.MyRanked = tempData.MyRanked;
                        targetRankResult.ReadOver = tempData.ReadOver;
                        if(tempData.Details != null)
                        {
                            mDetails.addAll(tempData.Details);
                        }

                    }

                    updateUI();

                }

            }
        }
    }

    public  void requestRankData(TargetRank_Net.Request postBean)
    {
        // When the fragment is not attached or isDestroy is set, the request is dropped and not
        // stored for later.
        if(!isAdded()  || isDestroy)
        {
            return;
        }
        // Stored before the gestures are enabled, so any pull after this point finds a request to
        // resend.
        this.postBean = postBean;
        listView.setIsCanRefresh(true);
        listView.setIsCanLoad(true);
        requestRankData();
    }

     /**
      * Reads mDetails, postBean and targetRankResult from the fragment when each row is drawn, so
      * it shows the current state without keeping its own copy.
      */
     class RankingAdapter extends BaseAdapter
    {

        @Override
        public int getCount()
        {
            // Null and empty both give 0 rows, so the list asks for no rows when there is no data.
            return mDetails!=null&& mDetails.size()>0?mDetails.size():0;
        }

        @Override
        public TargetRanking.RankDetail getItem(int position)
        {
            return mDetails!=null&& mDetails.size()>0?mDetails.get(position):null;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            HolderView holderView;
            // Each row view is inflated once and then reused. The holder stored in its tag saves
            // repeating the id lookups.
            if (convertView == null)
            {
                convertView = View.inflate(getActivity(), R.layout.item_target_rank_list, null);
                holderView = new HolderView(convertView);
                convertView.setTag(holderView);
            }
            else
            {
                holderView = (HolderView) convertView.getTag();
            }
            TargetRanking.RankDetail bean = getItem(position);
            // Every visibility is set on each call because a reused row still carries the state of
            // the entry it showed before.
            if (bean.Ranked == 1 || bean.Ranked == 2 || bean.Ranked == 3)
            {
                holderView.img_ranking.setVisibility(View.VISIBLE);
                holderView.tv_ranking.setVisibility(View.GONE);
                //前三名的图标
                if (bean.Ranked == 1)
                {
                    holderView.img_ranking.setImageResource(R.mipmap.goalpk_frist);
                }
                else if (bean.Ranked == 2)
                {
                    holderView.img_ranking.setImageResource(R.mipmap.goalpk_second);
                }
                else if (bean.Ranked == 3)
                {
                    holderView.img_ranking.setImageResource(R.mipmap.goalpk_third);
                }
                else
                {
                    holderView.img_ranking.setVisibility(View.GONE);
                }
            }
            else
            {
                holderView.img_ranking.setVisibility(View.GONE);
                holderView.tv_ranking.setVisibility(View.VISIBLE);
            }
            // The number is written even when hidden, so a recycled row that moves from a medal
            // rank to a plain rank shows the right text.
            holderView.tv_ranking.setText(bean.Ranked + "");
            holderView.tv_name.setText(bean.ObjName);
            // postBean is set here because rows exist only after a reply to a sent request.
            // Filter2 picks quantity or percentage as in the own-rank strip.
            if (postBean.Filter2 == 0)
            {
                holderView.tv_plan.setText(bean.QuantityStr);
                holderView.tv_reality.setText(bean.CloseQtyStr);

            }
            else if (postBean.Filter2 == 1)
            {
                holderView.tv_plan.setText(bean.QuantityStr);
                holderView.tv_reality.setText(bean.ClosePercentStr);

            }
            //涨跌标志
            if (bean.UpDownRange == 0)
            {
                holderView.img_arrow.setVisibility(View.GONE);
                holderView.tv_compare_ranking.setVisibility(View.VISIBLE);
            }
            else if (bean.UpDownRange < 0)
            {
                holderView.img_arrow.setVisibility(View.VISIBLE);
                holderView.img_arrow.setImageResource(R.mipmap.goalpk_down);
                holderView.tv_compare_ranking.setVisibility(View.GONE);
            }
            else
            {
                holderView.img_arrow.setVisibility(View.VISIBLE);
                holderView.img_arrow.setImageResource(R.mipmap.goalpk_up);
                holderView.tv_compare_ranking.setVisibility(View.GONE);
            }

            // Same cell and comparison rules as the header, so each row stays aligned with the
            // column titles.
            setPlanViewVisible(holderView.tv_plan, holderView.tv_reality);
            setRankingIcon(holderView.ll_compare);

            return convertView;
        }
    }

    /**
     * Holds one row's widgets. The constructor fills them through ButterKnife, so the view passed
     * in must be inflated from item_target_rank_list.
     */
    class HolderView
    {
        @Bind (R.id.item_target_rank_list_ll_img_ranking)
        ImageView  img_ranking;
        @Bind (R.id.item_target_rank_list_ll_tv_ranking)
        TextView   tv_ranking;
        @Bind (R.id.item_target_rank_list_ll_ll_compare)
        LinearLayout   ll_compare;
        @Bind (R.id.item_target_rank_list_ll_img_arrow)
        ImageView  img_arrow;
        @Bind (R.id.item_target_rank_list_ll_tv_compare_ranking)
        TextView   tv_compare_ranking;
        @Bind (R.id.item_target_rank_list_ll_tv_name)
        TextView   tv_name;
        @Bind (R.id.item_target_rank_list_ll_tv_plan)
        TextView   tv_plan;
        @Bind (R.id.item_target_rank_list_ll_tv_reality)
        TextView   tv_reality;

        public HolderView(View view)
        {
            ButterKnife.bind(this, view);
        }
    }
}
