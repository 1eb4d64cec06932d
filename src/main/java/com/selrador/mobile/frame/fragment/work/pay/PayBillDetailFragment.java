/*
 * Shows one day's payment transactions as a paged list that grows when the user pulls up to load
 * more. initUI reads the day and company from the arguments, wires the list, registers with
 * EventBus and asks for page one. request only sends the query; the list changes only when
 * handleResult receives a PostLookTransDetail.Response on the main thread. CurrentPage, TotalPage
 * and refresh are shared by these paths, and reset removes the bus registration made in initUI.
 */
package com.selrador.mobile.frame.fragment.work.pay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetPayControl;
import com.selrador.mobile.frame.adatper.PayBillDetailAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.pay.PostLookTransDetail;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 每天对账明细
 */
public class PayBillDetailFragment extends BaseFragment {

    /**
     * Argument key for the day to show; PayBillFragment fills it with a UTC date string.
     */
    public static String BUNDLE_UTC_TIME = "bundle_utc_time";

    int CompanyID;
    String utcTime;
    int TotalPage = 1;
    int CurrentPage = 1;
    /**
     * True only for the first load, so that result replaces the list; each load-more clears it so
     * later pages are appended.
     */
    boolean refresh;

    @Bind(R.id.refresh_view)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.frag_pay_bill_detail_mainList)
    PullableListView listView;
    List<PostLookTransDetail.DayBean> dayBeans;
    PayBillDetailAdapter adapter;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_pay_bill_detail;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View parent) {

        EventBus.getDefault().register(this);

        Bundle bundle = getBundle();
        if (bundle != null) {
            utcTime = bundle.getString(BUNDLE_UTC_TIME);
            CompanyID = bundle.getInt("bundle_company_id", -1);
            // The -1 default marks a missing company id, which falls back to the signed-in company
            // from UserConfig.
            if (CompanyID == -1)
                CompanyID = UserConfig.getInstance().getCompanyConfig().CompanyID;
        }

        dayBeans = new ArrayList<>();
        adapter = new PayBillDetailAdapter(getActivity(), dayBeans);
        listView.setAdapter(adapter);
        listView.setLongClickable(false);
        listView.setIsCanLoad(true);
        // Only pull-up loading is enabled; pull-down refresh is off and its onRefresh callback is
        // empty.
        listView.setIsCanRefresh(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PostLookTransDetail.DayBean dayBean = adapter.getItem(position);
                if (dayBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("bundle_key_pay_translation", dayBean.TransCode);
                    StartUtils.Go(getActivity(), bundle, 558);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                refresh = false;
                CurrentPage++;
                // Example: with TotalPage 3 and CurrentPage already 3, the increment gives 4, so
                // no request is sent and the loader is closed with code 0.
                if (CurrentPage <= TotalPage) {
                    request(true);
                } else {
                    RefreshLayoutUtils.loadEnd(refreshLayout, 0);
                }
            }
        });

        refresh = true;
        request(false);
    }

    /**
     * A fresh load restarts at page 1 and assumes a single page until a response reports
     * TotalPage.
     */
    private void request(boolean isMore) {
        if (!isMore) {
            CurrentPage = 1;
            TotalPage = 1;
        }
        PostLookTransDetail.Request request = new PostLookTransDetail.Request();
        request.TransDate = utcTime;
        request.CurrentPage = CurrentPage;
        NetPayControl.POST_LOOKTRANS_DETAIL(CompanyID, request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResult(PostLookTransDetail.Response event) {
        if (event.Code == 0) {
            TotalPage = event.TotalPage;
            if (refresh)
                dayBeans.clear();
            if (event.Result != null)
                dayBeans.addAll(event.Result);
            adapter.notifyDataSetChanged();
        } else if (!refresh) {
            // A failed load-more steps the page back so the next pull asks for the same page
            // again.
            CurrentPage--;
        }
        // Runs on success and failure alike, so RefreshLayoutUtils.loadEnd gets the response code
        // for every response.
        RefreshLayoutUtils.loadEnd(refreshLayout, event.Code);
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }
}
