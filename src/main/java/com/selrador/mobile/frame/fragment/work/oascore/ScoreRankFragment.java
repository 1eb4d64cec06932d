/*
 * Shows the user's score ranking on two pages, the whole company and direct followers, for the
 * score type and month held in a ScoreRank.Request taken from the arguments. Only when that
 * request is present does initUI register for events and build the header, the title and the two
 * ScoreRankView pages in the ViewPager; loadData then hands each page its request.
 * ScoreRankCheckView switches pages. The filter row opens a department picker, and its
 * ChooseDeptBean reply, matched by eventTag, narrows the company page. MyRankDesc events carry the
 * user's own rank and points for each page, which tvUserRank shows.
 */
package com.selrador.mobile.frame.fragment.work.oascore;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.adatper.CommonViewPagerAdapter;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.frame.widget.ScoreRankCheckView;
import com.selrador.mobile.frame.widget.ScoreRankView;
import com.selrador.mobile.module.entity.ChooseDeptBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.score.ScoreRank;
import com.selrador.mobile.module.table.DeptT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.programutils.GlideUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScoreRankFragment extends LazyLoadFragment {

    @Bind(R.id.fragment_score_rank_iv_bg)
    public ImageView ivBg;
    @Bind(R.id.fragment_score_rank_tv_title)
    public TextView tvTitle;
    @Bind(R.id.fragment_score_rank_ll_filter)
    public LinearLayout llFilter;
    @Bind(R.id.fragment_score_rank_iv_user_icon)
    public ImageView ivUserIcon;
    @Bind(R.id.fragment_score_rank_tv_user_rank)
    public TextView tvUserRank;
    @Bind(R.id.fragment_score_rank_check_view)
    public ScoreRankCheckView scoreRankCheckView;
    @Bind(R.id.fragment_score_rank_viewPager)
    public ViewPager viewPager;

    /**
     * Kept between picker launches, so the next launch starts from the last applied selection.
     */
    private ChooseDeptBean chooseDeptBean;
    /**
     * A timestamp taken at each picker launch; only ChooseDeptBean events carrying this tag are
     * applied.
     */
    private long eventTagFilterDept;
    /**
     * Passed to the company page and changed in place by the department filter.
     */
    private ScoreRank.Request request;

    private ScoreRankView companyRankView;
    private ScoreRankView directFollowerRankView;

    /**
     * The last rank summary for each page, used to refresh tvUserRank when the user switches
     * pages.
     */
    private MyRankDesc myRankDescCompany;
    private MyRankDesc myRankDescDirectFollower;

    @Override
    protected int getLayout() {
        return R.layout.fragment_score_rank;
    }

    @Override
    protected void initUI(Bundle bundle, View rootView) {
        Bundle b = getBundle();
        if (b != null) {
            // Without this request nothing is registered or initialised, and loadData does
            // nothing.
            request = (ScoreRank.Request) b.getSerializable("bundle_score_rank");
            if (request != null) {
                EventBus.getDefault().register(this);
                init();
            }
        }
    }

    @Override
    protected void loadData() {
        if (request != null) {
            companyRankView.setScoreRankRequest(request);
            // The direct-follower page gets request.clone() with Filter1 set to 1, while the
            // company page keeps request, whose Filter1 the department filter sets to 0.
            ScoreRank.Request directFollowerRankRequest = request.clone();
            directFollowerRankRequest.Filter1 = 1;
            //初始化直接下属排行的请求
            directFollowerRankView.setScoreRankRequest(directFollowerRankRequest);
        }
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    private void init() {
        GlideUtils.getInstance().loadUserCircularIcon(getActivity(), UserConfig.getInstance().getIconUrl(), ivUserIcon);
        // IntegralType 1 selects the cash background and title, and any other value selects the
        // honor ones. Month 0 gives a cumulative title; any other month number, such as 3, goes
        // into the title.
        if (request.IntegralType == 1) {
            if (request.Month == 0) {
                setTitle("现金分累计排名");
            }else {
                setTitle("现金分" + request.Month + "月排名");
            }
            GlideUtils.getInstance().loadIcon(getActivity(), R.mipmap.bg_cash_score, R.mipmap.bg_cash_score, ivBg);
        }else {
            if (request.Month == 0) {
                setTitle("荣誉分累计排名");
            }else {
                setTitle("荣誉分" + request.Month + "月排名");
            }
            GlideUtils.getInstance().loadIcon(getActivity(), R.mipmap.bg_honor_score, R.mipmap.bg_honor_score, ivBg);
        }
        scoreRankCheckView.setScoreType(request.IntegralType);
        //创建全公司和直接下属两个排行子页
        companyRankView = new ScoreRankView(getActivity());
        directFollowerRankView = new ScoreRankView(getActivity());
        // Array order fixes the page indexes: 0 is the company page and 1 the direct-follower
        // page, which the check listener relies on.
        ScoreRankView[] rankViewArray = new ScoreRankView[] {companyRankView, directFollowerRankView};
        CommonViewPagerAdapter<ScoreRankView> adapter = new CommonViewPagerAdapter<>(rankViewArray);
        viewPager.setAdapter(adapter);
        setClickListener();
    }

    private void setTitle(String title) {
        tvTitle.setText(title);
    }

    private void setClickListener() {
        scoreRankCheckView.setOnCheckListener(new ScoreRankCheckView.OnCheckListener() {
            @Override
            public void onCheckLeft() {
                // The department filter applies only to the company page, so it shows there and is
                // hidden, keeping its space, on the other page.
                llFilter.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(0);
                //把自己的全公司排名信息设置到排名控件上
                setMyRankText(myRankDescCompany);
            }

            @Override
            public void onCheckRight() {
                llFilter.setVisibility(View.INVISIBLE);
                viewPager.setCurrentItem(1);
                // tvUserRank keeps its previous text if no direct-follower MyRankDesc has arrived
                // yet, because setMyRankText ignores null.
                setMyRankText(myRankDescDirectFollower);
            }
        });
    }

    @OnClick(R.id.fragment_score_rank_ll_back)
    public void clickBack() {
        getActivity().finish();
    }

    @OnClick(R.id.fragment_score_rank_ll_filter)
    public void clickFilter() {
        Bundle bundle = new Bundle();
        // A fresh tag per launch makes replies to earlier launches fail the eventTag check.
        eventTagFilterDept = DateFormatUtils.getTimeStamp();
        if (chooseDeptBean == null) {
            // On the first launch the picker is limited to the user's company, with the
            // whole-company choice preset; later launches pass a clone of the last applied bean.
            chooseDeptBean = new ChooseDeptBean();
            //只能选择当前用户所在公司下的部门
            chooseDeptBean.companyID = UserConfig.getInstance().getCompanyConfig().CompanyID;
            chooseDeptBean.isChooseAllCompany = true;
            chooseDeptBean.isShowCompany = true;
            chooseDeptBean.eventTag = eventTagFilterDept;
            chooseDeptBean.isCanToDeptNext = true;
            chooseDeptBean.isShowAllChecked = true;
        }else {
            chooseDeptBean.eventTag = eventTagFilterDept;
        }
        bundle.putSerializable("bundle_chouse_dept", chooseDeptBean.clone());
        StartUtils.Go(getActivity(), bundle, 232);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveFilterDeptResult(ChooseDeptBean chooseDeptBean) {
        // Replies carrying any other tag, such as those from earlier launches, are ignored.
        if (chooseDeptBean.eventTag == eventTagFilterDept) {
            // The bean is stored even when a check below returns early, so the next launch shows
            // this selection.
            this.chooseDeptBean = chooseDeptBean;
            List<DeptT> deptList = chooseDeptBean.checkedDeptList;
            if (chooseDeptBean.isChooseAllCompany) {
                // No reload happens when the whole company is already selected, judged by the
                // label text.
                if (scoreRankCheckView.getLeftText().equals(getString(R.string.all_company))) {
                    return;
                }
                scoreRankCheckView.setLeftText(getString(R.string.all_company));
                // Choosing the whole company clears Filter1, MaxRowNum and SelectDepts before the
                // company page reloads.
                request.Filter1 = 0;
                request.MaxRowNum = 0;
                request.SelectDepts = null;
            }else {
                if (deptList != null && deptList.size() > 0) {
                    List<String> deptCodeList = chooseDeptBean.getDeptCodeList();
                    // Returns without reloading when the same department codes are already
                    // selected. An empty selection changes nothing but still reaches the reload
                    // below.
                    if (request.SelectDepts != null && request.SelectDepts.equals(deptCodeList)) {
                        return;
                    }
                    // One department shows its own name; two or more show a fixed multi-department
                    // label.
                    if (deptList.size() == 1) {
                        scoreRankCheckView.setLeftText(deptList.get(0).DeptName);
                    }else {
                        scoreRankCheckView.setLeftText("多个部门");
                    }
                    request.Filter1 = 0;
                    request.MaxRowNum = 0;
                    request.SelectDepts = deptCodeList;
                }
            }
            // Only the company page reloads; filtering leaves the direct-follower request
            // untouched.
            companyRankView.setScoreRankRequest(request);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMyRankDesc(MyRankDesc myRankDesc) {
        if (myRankDesc != null) {
            // Type 0 updates the company summary and the header at once; any other type is only
            // stored until the right tab is checked.
            if (myRankDesc.type == 0) {
                myRankDescCompany = myRankDesc;
                setMyRankText(myRankDescCompany);
            }else {
                myRankDescDirectFollower = myRankDesc;
            }
        }
    }

    public void setMyRankText(MyRankDesc myRankDesc) {
        if (myRankDesc != null) {
            // Ranked 0 puts a dash where the position goes: Ranked 0 with Quantity 40 shows a dash
            // and 40 points, while Ranked 5 with Quantity 120 shows position 5 and 120 points.
            if (myRankDesc.Ranked == 0) {
                tvUserRank.setText(String.format(Locale.CHINESE, "第 - 名: %d分", myRankDesc.Quantity));
            }else {
                tvUserRank.setText(String.format(Locale.CHINESE, "第 %d 名: %d分", myRankDesc.Ranked, myRankDesc.Quantity));
            }
        }
    }

    /**
     * Carries one page's rank summary to receiveMyRankDesc over the event bus.
     */
    public static class MyRankDesc {
        //自己的排名
        int Ranked;
        //自己的分数
        public int Quantity;
        /*标识区分不同的页签，根据此值将获得的数据设置显示到各个页签上
        *  0-全公司
        *  其他-直接下属
        */
        public int type;

        public MyRankDesc(int ranked, int quantity, int type) {
            Ranked = ranked;
            Quantity = quantity;
            this.type = type;
        }
    }

}
