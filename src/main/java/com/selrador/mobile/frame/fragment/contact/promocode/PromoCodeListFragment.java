/*
 * Lists a company's promo codes, filters them by search text, and opens the detail or add screen.
 * initUI reads the company ID, installs the adapter and listeners, and asks the server for the
 * list. The list arrives as a bus event, which fills promoCodeList and shownPromoCodeList.
 * Searching and cancelling swap shownPromoCodeList between the full list and a filtered copy, and
 * item clicks index into shownPromoCodeList. isRefresh is shared between the refresh listener, the
 * request method and the response handler to choose between a loading dialog and the pull
 * indicator. An AddPromoCodeSuccessEvent triggers a reload.
 */
package com.selrador.mobile.frame.fragment.contact.promocode;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetCompanyControl;
import com.selrador.mobile.frame.adatper.PromoCodeListAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.event.AddPromoCodeSuccessEvent;
import com.selrador.mobile.module.internet.company.CompanyCoupon;
import com.selrador.mobile.module.internet.company.CompanyCouponList;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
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
 * 大客户-优惠码列表
 */
public class PromoCodeListFragment extends BaseFragment {

    /** 标题栏 */
    @Bind(R.id.fragment_promo_code_list_commonTitleView)
    public CommonTitleView commonTitleView;
    /** 搜索 */
    @Bind(R.id.fragment_promo_code_list_searchView)
    public SearchView searchView;
    /** 刷新控件 */
    @Bind(R.id.fragment_promo_code_list_pullToRefreshLayout)
    public PullToRefreshLayout pullToRefreshLayout;
    /** 列表 */
    @Bind(R.id.fragment_promo_code_list_PullableListView)
    public PullableListView listView;

    /** 接口传值：公司ID */
    private int companyId;

    /** 优惠码数据 */
    private List<CompanyCoupon> promoCodeList;
    /** 当前列表显示的优惠码数据 */
    private List<CompanyCoupon> shownPromoCodeList;
    /** 优惠码列表的适配器 */
    private PromoCodeListAdapter promoCodeListAdapter;

    /**
     * 是否正在下拉刷新
     */
    private boolean isRefresh;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_promo_code_list;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {

        // 注册EventBus
        EventBus.getDefault().register(this);

        // 获取接口传值
        Bundle bundle = getBundle();
        // The adapter, the first request and all listeners are set up only when a bundle exists.
        if (bundle != null) {
            companyId = bundle.getInt("bundle_company_id");
            // Pull-down refresh is on and load-more is off, since onLoadMore does nothing and each
            // request fetches the whole list.
            listView.setIsCanLoad(false);
            listView.setIsCanRefresh(true);
            promoCodeListAdapter = new PromoCodeListAdapter(getActivity());
            listView.setAdapter(promoCodeListAdapter);
            // isRefresh is still false here, so this first load shows the loading dialog.
            requestPromoCodeList();
            // 设置搜索监听
            setSearchListener();
            // 设置点击监听
            setClickListener();
            // 设置刷新监听
            setRefreshListener();

        }

    }

    /**
     * 回收操作
     */
    @Override
    protected void reset() {
        // Unregistering here pairs with the register call in initUI so that list and add events
        // stop reaching this fragment after teardown.
        super.reset();
        // 反注册EventBus
        EventBus.getDefault().unregister(this);

    }

    /**
     * 设置搜索监听
     */
    private void setSearchListener() {
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void onTouchSearchLayout() {

            }

            @Override
            public void editTextChanged() {
                String key = searchView.getInputText();
                // An empty key restores the full list; otherwise the adapter receives the filtered
                // list together with the key.
                if (TextUtils.isEmpty(key)) {
                    shownPromoCodeList = promoCodeList;
                    promoCodeListAdapter.setData(promoCodeList, "");
                } else {
                    // shownPromoCodeList must change together with the adapter data because
                    // onItemClick reads it by position; if the two diverged, a click would open
                    // the wrong code.
                    shownPromoCodeList = searchPromoCode(key, promoCodeList);
                    promoCodeListAdapter.setData(shownPromoCodeList, key);
                }
            }

            @Override
            public void onClickCancel() {
                shownPromoCodeList = promoCodeList;
                promoCodeListAdapter.setData(promoCodeList, "");
            }

            @Override
            public void onClickSearch() {
            }
        });


    }

    /**
     * 搜索优惠码
     */
    private List<CompanyCoupon> searchPromoCode(String key, List<CompanyCoupon> promoCodeList) {
        List<CompanyCoupon> list = null;
        // Returns null rather than an empty list when the key is empty or there is no data, and
        // the caller passes that null on to both shownPromoCodeList and the adapter.
        if (!TextUtils.isEmpty(key) && promoCodeList != null && !promoCodeList.isEmpty()) {
            list = new ArrayList<>();
            for (CompanyCoupon bean : promoCodeList) {
                // Matching is a case-insensitive substring test on CouponCode: key "ab" matches
                // "XAB1" and "ab2" but not "A-B". Null entries and entries without a code are
                // skipped.
                if (bean != null && bean.CouponCode != null && bean.CouponCode.toLowerCase().contains(key.toLowerCase())) {
                    list.add(bean);
                }
            }

        }
        return list;
    }


    /**
     * 设置点击监听
     */
    private void setClickListener() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 优惠码详情
                Bundle bundle = new Bundle();
                bundle.putInt(PromoCodeDetailFragment.PROMO_CODE_ACTION_KEY, PromoCodeDetailFragment.PROMO_CODE_DETAIL);
                // position refers to the displayed list, so the code is read from
                // shownPromoCodeList; with a filter active, position 0 is the first match, not the
                // first code overall.
                bundle.putString(PromoCodeDetailFragment.PROMO_CODE_KEY, shownPromoCodeList.get(position).CouponCode);
                bundle.putInt("bundle_company_id", companyId);
                StartUtils.Go(getActivity(), bundle, 245);
            }
        });

        // Both title actions run only when isNoDouble is true: left closes the activity and right
        // opens the add screen.
        commonTitleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                if (isNoDouble) {
                    getActivity().finish();
                }
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                if (isNoDouble) {
                    goAddPromoCode();

                }

            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }

        });


    }

    /**
     * 设置刷新监听
     */
    private void setRefreshListener() {
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            /**
             * 下拉刷新
             */
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Setting isRefresh before the request makes requestPromoCodeList skip the dialog
                // and makes the response handler end the pull indicator.
                isRefresh = true;
                // 优惠码列表请求
                requestPromoCodeList();

            }

            /**
             * 上拉加载
             */
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });

    }

    /**
     * 优惠码列表请求
     */
    private void requestPromoCodeList() {
        // The dialog appears for the first load and for reloads triggered by an add event; a
        // pull-to-refresh has its own indicator instead.
        if (!isRefresh) {
            // 首次进入没有下拉刷新，所以需要以Dialog方式加载
            DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
        }
        NetCompanyControl.GET_COMPANY_COUPONLIST(companyId);
    }

    /**
     * 接受优惠码列表数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAddPromoCode(CompanyCouponList.Response response) {
        // Any CompanyCouponList.Response posted on the default bus lands here, and the dialog is
        // closed whether or not one was shown.
        DialogUtils.get().closeLoadDialog();
        if (response != null && response.Code == 0) {
            // 获取到优惠码列表
            promoCodeList = response.Result;

            // A reload puts the full list and an empty key back into the adapter. Any active
            // filter is dropped from the list, although this code does not clear the search box
            // text.
            shownPromoCodeList = promoCodeList;
            promoCodeListAdapter.setData(promoCodeList, "");
            // An empty or null result opens the add screen at once. Since each add posts an event
            // that reloads this list, a later non-empty result is shown normally.
            if (promoCodeList == null || promoCodeList.isEmpty()) {
                goAddPromoCode();
            }

            if (isRefresh) {
                // 下拉刷新
                isRefresh = false;
                // isRefresh is cleared so the next request goes back to using the dialog.
                // refreshEnd gets 0 on this success branch and -1 on the failure branch below.
                RefreshLayoutUtils.refreshEnd(pullToRefreshLayout, 0);
            }

        } else if (isRefresh) {
            // 下拉刷新
            isRefresh = false;
            RefreshLayoutUtils.refreshEnd(pullToRefreshLayout, -1);
        }

    }

    /**
     * 跳转到添加优惠码的界面
     */
    private void goAddPromoCode() {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyId);
        StartUtils.Go(getActivity(), bundle, 244);
    }

    /**
     * 接受添加优惠码的结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAddPromoCodeSuccess(AddPromoCodeSuccessEvent event) {
        // Any AddPromoCodeSuccessEvent on the bus causes a full reload, whichever screen posted
        // it; isRefresh is false at that point, so the loading dialog appears.
        if (event != null) {
            requestPromoCodeList();
        }
    }

    /**
     * 弹框提示新建还是取消
     */
    private void showNoAddPromoCode() {
        DialogUtils.get().showTipsDialog(getActivity(), getString(R.string.promo_code_no_add), getString(R.string.now_go_add), getString(R.string.now_no_need), new DialogUtils.DialogCallBack() {
            @Override
            public void negativeClick() {
                getActivity().finish();
            }

            @Override
            public void positiveClick() {
                goAddPromoCode();
            }
        });
    }


}
