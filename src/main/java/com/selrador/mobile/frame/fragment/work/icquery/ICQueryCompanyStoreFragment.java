/*
 * Shows a company's stock list in pages, with search, pull-to-refresh, load-more, and per-row
 * share and brand actions. Every query goes through requestQuery. It resets or advances paging and
 * builds a request for either the user's own company or a chosen other company. It then stamps the
 * request with a fresh timestamp tag and posts it. The answer arrives later as an EventBus event
 * on the main thread, and resultQuery drops any response whose tag is not the latest one. Sharing
 * follows the same tag pattern with its own tag and handler.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetIcqueryControl;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.icquery.AllAuthorizedImportCompany;
import com.selrador.mobile.module.internet.icquery.InquiryShare;
import com.selrador.mobile.module.internet.icquery.LookICItemList;
import com.selrador.mobile.utiltools.baseutils.CopyUtils;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.ShareUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.EditTextUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 公司库存
 */
public class ICQueryCompanyStoreFragment extends BaseFragment {
    @Bind(R.id.empty_loading_view_ll_container)
    LinearLayout llEmpty;
    @Bind(R.id.empty_loading_view_tv_TipText)
    TextView tvEmpty;
    @Bind(R.id.fragment_ic_query_company_store_titleview)
    CommonTitleView titleView;
    @Bind(R.id.fragment_ic_query_company_store_searchview)
    SearchView searchView;
    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.refresh_listview)
    PullableListView listView;

    /**
     * Set by requestQuery before each post and read by resultQuery. True means the response
     * replaces storeList; false means it is appended as a further page.
     */
    private boolean refresh;
    private int companyId;
    /**
     * Company to query in place of companyId, chosen through the title bar's picker. A value of 0
     * selects the request constructor without a company argument.
     */
    private int authCompanyID;
    /**
     * 1-based page counters. A non-paging query resets both to 1, and each successful response
     * copies its TotalPage in.
     */
    private int CurrentPage = 1;
    private int TotalPage = 1;

    private String brand;
    private String searchStr;
    /**
     * Keyword and brand of the latest non-paging query; later pages are requested with the same
     * values.
     */
    private String pageKey;
    private String pageBrand;
    /**
     * Timestamp tag of the latest stock query. resultQuery ignores responses with any other tag,
     * so a late answer to an older search or page cannot overwrite newer results.
     */
    private long eventTag;
    /**
     * Plays the role of eventTag for share requests, matched only in resultShare.
     */
    private long shareEventTag;
    private LookICItemList.Request request;
    /**
     * Shared with the adapter, which is built on this same list. Clearing or adding to it and then
     * calling notifyDataSetChanged is how the rows change.
     */
    private List<LookICItemList.ResultBean> storeList;
    private StoreAdapter adapter;
    /**
     * Request code for the company picker opened from the title bar; onActivityResult acts only on
     * this code.
     */
    public int RESULT_CODE = 401;
    /**
     * Argument key for a brand filter. It is read from this fragment's arguments and also used to
     * pass a row's brand when opening a brand query.
     */
    public static String BRAND_KEY = "brand_key";

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_ic_query_company_store;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == RESULT_CODE) {
            if (data == null) return;
            AllAuthorizedImportCompany.ResultBean bean = (AllAuthorizedImportCompany.ResultBean) data.getSerializableExtra("bundle_result_data");
            if (bean != null) {
                // Picking the user's own company stores 0, so later requests go out without the
                // company argument, as before any pick.
                if (bean.CompanyID != companyId) {
                    authCompanyID = bean.CompanyID;
                } else {
                    authCompanyID = 0;
                }
                titleView.setSecondTitleStr(bean.ShortName);
                // A non-empty remembered keyword is shown again in the search box. The list is
                // then requeried from page 1 with that keyword under the newly chosen company, and
                // any brand is dropped.
                if (!TextUtils.isEmpty(searchStr)) {
                    searchView.showInputStatus(searchStr, true);
                }
                requestQuery(searchStr, false, null);
            }
        }
    }

    @Override
    protected void initUI(Bundle saveBundle, View view) {
        // Registration must come before the first requestQuery so that its response event can
        // reach resultQuery; reset unregisters.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        // An optional brand from the arguments is used only for the first query and its pages;
        // later non-paging queries pass a null brand.
        if (bundle != null) brand = bundle.getString(BRAND_KEY);

        // companyId is read before the list is set up and the first query runs, since every
        // request and share posts under it.
        companyId = UserConfig.getInstance().getCompanyConfig().CompanyID;
        titleView.setSecondTitleStr(DbUtils.query_Company_ShortName_By_CompanyID(companyId));
        initListView();
        initSearchAndTitle();
        // 默认搜索
        requestQuery(null, false, brand);
    }

    // 初始化列表
    private void initListView() {
        storeList = new ArrayList<>();
        adapter = new StoreAdapter(getActivity(), storeList);
        listView.setAdapter(adapter);
        // Enables both pull gestures: a pull down runs onRefresh and a pull up runs onLoadMore.
        listView.setIsCanLoad(true);
        listView.setIsCanRefresh(true);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A refresh restores the search box to its default state and reloads page 1 with
                // no keyword and no brand.
                searchView.initDefaultSearchView();
                requestQuery(null, false, null);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // CurrentPage is advanced before the check. For example, with TotalPage 3 and page
                // 3 shown, it becomes 4, no request is made and only the pull-up indicator is
                // closed.
                CurrentPage++;
                if (CurrentPage <= TotalPage) {
                    // The next page uses the keyword and brand of the query that loaded the first
                    // page.
                    requestQuery(pageKey, true, pageBrand);
                } else {
                    RefreshLayoutUtils.refreshRecover(refreshLayout, 0);
                }

            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            // 弹出 dialog
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Shows the row's B text in a dialog with a copy button. Returning false leaves
                // the long click unconsumed.
                showTips(storeList.get(position).B);
                return false;
            }
        });
    }

    // 初始化搜索框和 title
    public void initSearchAndTitle() {
        searchView.setNotNull(true);
        searchView.setClearButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the box forgets the remembered keyword, so a later company pick
                // requeries without one.
                searchStr = null;
            }
        });
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void editTextChanged() {

            }

            @Override
            public void onTouchSearchLayout() {

            }

            @Override
            public void onClickSearch() {
                // This loading dialog is closed by resultQuery once the response carrying the
                // matching tag arrives.
                DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
                String key = searchView.getInputText();
                // Remembered so that picking another company can run the same search again.
                searchStr = key;
                requestQuery(key, false, null);
            }

            @Override
            public void onClickCancel() {
                searchStr = null;
                requestQuery(null, false, null);
            }
        });
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                Bundle bundle = new Bundle();
                bundle.putInt("ID", 694);
                // Passes the own company id to the picker. Its choice comes back through
                // onActivityResult with RESULT_CODE as the request code.
                bundle.putInt("bundle_company_id", companyId);
                // 跳转代理公司
                StartUtils.GoForResult(ICQueryCompanyStoreFragment.this, bundle, RESULT_CODE);
            }

            @Override
            public void clickTitle(boolean isNoDouble) {
            }
        });
    }

    // 网络请求
    private void requestQuery(String keyStr, boolean ismore, String brand) {
        // A page request keeps the counters and appends. Any other request restarts from page 1
        // and records keyStr and brand for later pages. Example: searching "abc" sets pageKey to
        // "abc" and CurrentPage to 1, and a pull-up then asks for page 2 with "abc".
        if (ismore) {
            refresh = false;
        } else {
            refresh = true;
            CurrentPage = 1;
            TotalPage = 1;
            pageKey = keyStr;
            pageBrand = brand;
        }
        // The same keyword, page and brand are sent either way; only a non-zero authCompanyID adds
        // the company argument.
        if (authCompanyID == 0) {
            request = new LookICItemList.Request(keyStr, CurrentPage, brand);
        } else {
            request = new LookICItemList.Request(keyStr, CurrentPage, brand, authCompanyID);
        }
        // Each call overwrites eventTag, so resultQuery accepts only responses matching the most
        // recent post.
        eventTag = DateFormatUtils.getSysTimeStamp();
        NetIcqueryControl.POST_LOOKICITEMLIST(companyId, eventTag, request);
    }

    // 执行分享
    private void requestShare(int position) {
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        shareEventTag = DateFormatUtils.getSysTimeStamp();
        // The share request is built from 0 and null, and the row's A value identifies the item.
        // The answer goes to resultShare, which closes the loading dialog opened above.
        InquiryShare.Request shareRequest = new InquiryShare.Request(0, null);
        NetIcqueryControl.POST_SHARE_ADD(companyId, shareEventTag, 1, storeList.get(position).A, shareRequest);
    }

    // 品牌查询
    private void queryBrand(int position) {
        // Rows without a brand do nothing. Otherwise the row's brand is passed under BRAND_KEY to
        // the screen opened next.
        if (!TextUtils.isEmpty(storeList.get(position).C)) {
            Bundle bundle = new Bundle();
            bundle.putString(BRAND_KEY, storeList.get(position).C);
            StartUtils.Go(getActivity(), bundle, 177);
        }
    }

    // 获取数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultQuery(LookICItemList.Response response) {
        // A tag of 0, or one from an earlier request, returns before the dialog and refresh
        // indicator are closed, leaving them for the newest response.
        if (response.eventTag == 0 || response.eventTag != eventTag) return;
        DialogUtils.get().closeLoadDialog();
        RefreshLayoutUtils.refreshRecover(refreshLayout, 0);
        LogUtils.Solterel("返回数据:\n", response);
        // Only Code 0 updates TotalPage, the list and the empty tip; other codes just close the
        // dialog and the indicator.
        if (response.Code == 0) {
            TotalPage = response.TotalPage;
            if (response.Result != null) {
                if (refresh) storeList.clear();
                storeList.addAll(response.Result);
                adapter.notifyDataSetChanged();
            } else {
                if (refresh) {
                    storeList.clear();
                    adapter.notifyDataSetChanged();
                }
            }
            // The empty tip follows the final list size, and its visibility is changed only when
            // it differs from the wanted state.
            if (storeList == null || storeList.isEmpty()) {
                if (llEmpty.getVisibility() == View.GONE) {
                    llEmpty.setVisibility(View.VISIBLE);
                    tvEmpty.setText(getString(R.string.empty));
                }
            } else {
                if (llEmpty.getVisibility() == View.VISIBLE) {
                    llEmpty.setVisibility(View.GONE);
                }
            }
        }
    }

    // 获取分享内容
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultShare(InquiryShare.Response response) {
        if (response.eventTag == 0 || response.eventTag != shareEventTag) return;
        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("返回数据:\n", response);
        // A null Result only closes the dialog; otherwise Url and Remark are handed to the share
        // screen.
        if (response.Result != null) {
            ShareUtils.GoUMengShareICQuery(response.Result.Url, response.Result.Remark, null, getActivity(), null);
        }
    }

    /**
     * Row adapter over storeList. Each row view keeps its HolderView in its tag, so a recycled
     * view skips inflation and binding.
     */
    class StoreAdapter extends CommonBaseAdapter<LookICItemList.ResultBean> {
        public StoreAdapter(Context context, List<LookICItemList.ResultBean> dataList) {
            super(context, dataList);
        }

        @Override
        protected View setItemView(int position, View convertView, ViewGroup parent) {
            HolderView holderView;
            if (convertView == null) {
                holderView = new HolderView(convertView = View.inflate(context, R.layout.item_ic_query_company_store, null));
                convertView.setTag(holderView);
            } else {
                holderView = (HolderView) convertView.getTag();
            }
            LookICItemList.ResultBean bean = getItem(position);
            // The position is stored on the clickable views at every bind, because a recycled row
            // shows a different item. The shared listeners read it back to find which item was
            // tapped.
            holderView.llShare.setTag(position);
            holderView.llShare.setOnClickListener(shareClick);
            holderView.tvBrand.setTag(position);
            holderView.tvBrand.setOnClickListener(brandClick);
            holderView.tvType.setText(bean.B);
            // F of 0 shows a plain "0"; other values, like O in the total, go to fmtMicrometer as
            // text.
            holderView.tvNumber.setText(bean.F == 0 ? "0" : EditTextUtils.fmtMicrometer("" + bean.F));
            holderView.tvPcs.setText(EditTextUtils.getDecimalFormatValue(bean.N, 6) + "/pcs");
            holderView.tvSum.setText("总计：" + EditTextUtils.fmtMicrometer("" + bean.O));
            // Each optional field sets both its text and its visibility, since a recycled row may
            // still carry the previous item's state.
            if (!TextUtils.isEmpty(bean.C)) {
                holderView.tvBrand.setText(bean.C);
                holderView.tvBrand.setVisibility(View.VISIBLE);
            } else {
                holderView.tvBrand.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.E)) {
                holderView.tvYear.setText(bean.E);
                holderView.tvYear.setVisibility(View.VISIBLE);
            } else {
                holderView.tvYear.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.D)) {
                holderView.tvPackage.setText(bean.D);
                holderView.tvPackage.setVisibility(View.VISIBLE);
            } else {
                holderView.tvPackage.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.G)) {
                holderView.tvDesc.setText(bean.G);
                holderView.tvDesc.setVisibility(View.VISIBLE);
            } else {
                holderView.tvDesc.setVisibility(View.GONE);
            }
            holderView.tvTime.setText(DateFormatUtils.translateUTC_TimeDescription(bean.R));
            return convertView;
        }

        View.OnClickListener shareClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the position set in setItemView, boxed as an Integer.
                int position = (int) v.getTag();
                requestShare(position);
            }
        };

        View.OnClickListener brandClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                queryBrand(position);
            }
        };

        /**
         * Holds one row's views, filled by ButterKnife.bind in the constructor.
         */
        class HolderView {
            @Bind(R.id.item_ic_query_inquiry_model_tv_type)
            TextView tvType;
            @Bind(R.id.item_ic_query_inquiry_model_tv_brand)
            TextView tvBrand;
            @Bind(R.id.item_ic_query_inquiry_model_tv_year)
            TextView tvYear;
            @Bind(R.id.item_ic_query_inquiry_model_tv_package)
            TextView tvPackage;
            @Bind(R.id.item_ic_query_inquiry_model_tv_number)
            TextView tvNumber;
            @Bind(R.id.item_ic_query_inquiry_model_tv_company)
            TextView tvCompany;
            @Bind(R.id.item_ic_query_inquiry_model_tv_receiver)
            TextView tvReceiver;
            @Bind(R.id.item_ic_query_inquiry_model_tv_desc)
            TextView tvDesc;
            @Bind(R.id.item_ic_query_inquiry_model_ll_receiver)
            LinearLayout llReceiver;
            @Bind(R.id.item_ic_query_company_store_ll_share)
            LinearLayout llShare;
            @Bind(R.id.item_ic_query_company_store_tv_pcs)
            TextView tvPcs;
            @Bind(R.id.item_ic_query_company_store_tv_sum)
            TextView tvSum;
            @Bind(R.id.item_ic_query_inquiry_model_tv_time)
            TextView tvTime;

            public HolderView(View view) {
                ButterKnife.bind(this, view);
                // Company and receiver views are in the row layout but hidden for every row of
                // this list.
                tvCompany.setVisibility(View.GONE);
                llReceiver.setVisibility(View.GONE);
            }
        }
    }

    private void showTips(final String result) {
        // The copy button copies exactly the text the dialog shows.
        new MaterialDialog.Builder(getActivity())
                .content(result)
                .positiveText("复制")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        CopyUtils.CopyContent(getActivity(), result);
                    }
                })
                .show();
    }

    @Override
    protected void reset() {
        super.reset();
        // After this, query and share responses no longer reach this fragment's handlers.
        EventBus.getDefault().unregister(this);
    }
}
