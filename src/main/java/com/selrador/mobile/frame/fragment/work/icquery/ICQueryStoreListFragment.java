/*
 * Shows a pageable list of stock items and lets the user search it, in one of two modes chosen by
 * the bundle's view type. In mode 1 it fetches results itself on each resume, search, pull-down
 * and load-more, through selectLoadData. selectLoadData stamps each request with a time-based
 * eventTag and posts it via NetIcqueryControl. ICQueryResult receives the responses over EventBus
 * on the main thread and drops any whose tag is not the latest. In any other mode it first shows a
 * response handed in through the bundle and offers a search bar that opens a further screen. Both
 * paths merge pages into queryListResult through CrmRefreshUtils and hand the list to
 * StoreListAdapter.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetIcqueryControl;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.work.oacrm.CrmRefreshUtils;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.icquery.LookICItemList;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.ApplicationUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.EditTextUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 看中库存商品搜索结果
 * StoreListFragment
 */
public class ICQueryStoreListFragment extends BaseFragment {
    @Bind(R.id.ic_query_list_shop_title)
    CommonTitleView titleView;
    @Bind(R.id.ic_query_list_shop_search_view)
    SearchView searchView;
    @Bind(R.id.fragment_ic_query_shop_list_search_bar)
    LinearLayout llSearchBar;
    @Bind(R.id.ic_query_list_shop_message_im_no_data)
    LinearLayout llNoData;
    @Bind(R.id.ic_query_list_shop_List)
    PullableListView listView;
    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;


    /**
     * Rows currently shown. Starts as the bundle's list if one is passed, and is replaced by each
     * merge result from CrmRefreshUtils.HanderSuccess before being pushed to the adapter.
     */
    private List<LookICItemList.ResultBean> queryListResult = new ArrayList<>();
    private StoreListAdapter icQueryShopListAdapter;
    /**
     * Bundle content kept so that cancelling a search can restore searchContent to it.
     */
    private String lastSearchContent = "";
    /**
     * Search text sent with every load. Seeded from the bundle request, kept in sync with the
     * search box as the user types, and reused by pull-down and load-more.
     */
    private String searchContext = "";
    /**
     * Bundle content sent as the request's Model, only in view type 1.
     */
    private String searchContent;
    /**
     * View type from the bundle. 1 selects the in-page search view and server loading on resume;
     * any other value shows the bundle response and a search bar that opens another screen.
     */
    private int way = 0;
    private long docEntry = 0;
    /**
     * Sent with each request; initData changes it from 1 to 2 in view type 1 before the first
     * load.
     */
    private int isMyCompany = 1;
    /**
     * Response passed in through the bundle; initData shows it only outside view type 1, and only
     * when its Result is non-null.
     */
    private LookICItemList.Response response = new LookICItemList.Response();
    /**
     * Only its SearchText is read, to seed searchContext; selectLoadData builds a fresh request
     * each time.
     */
    private LookICItemList.Request request = new LookICItemList.Request();
    /**
     * Timestamp of the latest request; responses carrying any other value are ignored.
     */
    private long eventTag;
    /**
     * Company that is queried and named in the title. 0 means unset and is replaced by the
     * signed-in user's company.
     */
    private int companyId;


    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_ic_query_shop_list;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        LogUtils.Solterel("ICQueryStoreListFragment 显示store列表");
        // Registered here and unregistered in onDestroy, so ICQueryResult receives responses from
        // here on. The call order matters: initIntentData must run first, because initView needs
        // queryListResult, initSearchView needs way, and initTitle needs companyId.
        EventBus.getDefault().register(this);
        initIntentData();
        initView();
        initSearchView();
        initTitle();
    }

    @Override
    protected void initTitle(String title) {
        if (ApplicationUtils.isICApp(getActivity())) {
            titleView.setTitleStr(getString(R.string.ic_friend));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so in view type 1 the first page is requested again each time the
        // fragment returns to the front.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收数据
     */
    private void initIntentData() {
        // Every key is optional; a missing key leaves the field's default in place.
        if (getBundle().containsKey("bundle_content")) {
            searchContent = getBundle().getString("bundle_content");
            lastSearchContent = searchContent;
        }
        if (getBundle().containsKey("bundle_view_type")) {
            way = getBundle().getInt("bundle_view_type");
        }
        if (getBundle().containsKey("bundle_doc_entry")) {
            docEntry = getBundle().getLong("bundle_doc_entry");
        }
        if (getBundle().containsKey("bundle_data_list")) {
            // The stored Serializable is cast to the row list and becomes the adapter's initial
            // data in initView.
            queryListResult = ((List<LookICItemList.ResultBean>) getBundle().
                    getSerializable("bundle_data_list"));
        }
        if (getBundle().containsKey("bundle_result_data")) {
            response = (LookICItemList.Response) getBundle().
                    getSerializable("bundle_result_data");
        }
        if (getBundle().containsKey("bundle_request_data")) {
            request = (LookICItemList.Request) getBundle().
                    getSerializable("bundle_request_data");
            searchContext = request.SearchText;
        }
        // 公司ID
        if (getBundle().containsKey("bundle_company_id")) {
            companyId = (getBundle().getInt("bundle_company_id"));
        }
        // Covers both a missing key and an explicit 0: either way the signed-in user's company is
        // used.
        if (companyId == 0) {
            companyId = UserConfig.getInstance().getCompanyConfig().getCompanyID();
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Starts in the empty state; setVisible swaps to the list once a response has at least one
        // row.
        llNoData.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        icQueryShopListAdapter = new StoreListAdapter(getActivity(), queryListResult);
        listView.setAdapter(icQueryShopListAdapter);
        listView.setDivider(new ColorDrawable(ContextCompat.
                getColor(getActivity(), R.color.common_style_gray_divider)));
        listView.setDividerHeight(15);
        // Both gestures are enabled here; whether one actually loads is decided in MyListener by
        // CrmRefreshUtils flags.
        listView.setIsCanLoad(true);
        listView.setIsCanRefresh(true);
        refreshLayout.setOnRefreshListener(new MyListener());

    }

    /**
     * 初始化searchview
     */
    private void initSearchView() {
        if (way == 1) {
            llSearchBar.setVisibility(View.GONE);
            searchView.setVisibility(View.VISIBLE);
            searchView.setHintText(getActivity().getString(R.string.ic_query_serch_input_type));
            searchView.setSearchListener(new OnSearchInputViewListener());
        } else {
            llSearchBar.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.GONE);
            llSearchBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Passes view type 1 and the signed-in user's company id, not this fragment's
                    // companyId, to the screen started through StartUtils.Go.
                    bundle.putInt("bundle_view_type", 1);
                    bundle.putInt("bundle_company_id",
                            UserConfig.getInstance().getCompanyConfig().getCompanyID());
                    StartUtils.Go(getActivity(), bundle, 165);
                }
            });
        }
    }

    /**
     * 初始化店铺标题
     */
    protected void initTitle() {
        titleView.setTitleStr(getActivity().getString(R.string.ic_query_company_inventory));
        titleView.initView(5);
        // The second title line shows the name of companyId as looked up in the local database.
        String CompanyName = DbUtils.query_Company_Name_By_CompanyID(companyId);
        titleView.setSecondTitleStr(CompanyName);
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {

            }

            @Override
            public void clickTitle(boolean isNoDouble) {
            }
        });
    }

    /**
     * 初始化隐藏数据
     */
    protected void initData() {


        // In view type 1 this replaces the title set by initTitle and sets isMyCompany to 2 before
        // loading, so every later request in this mode also sends 2.
        if (way == 1) {
            titleView.setTitleStr(getActivity().getString(R.string.ic_query_company_inventory_all));
            isMyCompany = 2;
            selectLoadData(-111, searchContext, false);
        } else {
            // Outside view type 1 nothing is fetched here. The bundle response is merged into the
            // list using its own page numbers, then the empty view or the list is chosen.
            if (response != null && response.Result != null) {
                queryListResult = CrmRefreshUtils.HanderSuccess(response.TotalPage, response.CurrentPage, queryListResult, response.Result);
                icQueryShopListAdapter.update(queryListResult);
                setVisible(response);
            }
        }
    }

    /***
     * 查询list
     */
    private void selectLoadData(int fag, String searchText, boolean isProgress) {
        // The load dialog is shown only for searches started from the search button; ICQueryResult
        // closes it.
        if (isProgress) {
            DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.ic_query_search_ing));
        }
        // eventTag用来区别不同的数据，防止时间短发出多个数据时无法区分数据
        eventTag = DateFormatUtils.getTimeStamp();

        // CrmRefreshUtils turns the action code into a page number in result[0]. Callers pass -111
        // for first loads, searches and cancel, -112 for pull-down and -113 for load-more.
        int[] result = CrmRefreshUtils.getDataFormServer(getActivity(), fag, 0, isProgress);
        int companyId = this.companyId;
        int CurrentPage = result[0];
        LookICItemList.Request request = new LookICItemList.Request(searchText, CurrentPage, isMyCompany);
        if (way == 1) {
            request.Model = searchContent;
            request.DocEntry = (docEntry);
        }
        // A page of 0 means no request is sent, so no response arrives for this eventTag.
        if (result[0] != 0) {
            NetIcqueryControl.POST_LOOKICITEMLIST(companyId, eventTag, request);
        }
    }

    /**
     * Runs on the main thread for each Response posted while registered. Example: a search stamped
     * t1 is followed by one stamped t2 before t1's answer returns. eventTag is now t2, so t1's
     * response is dropped and only t2's rows reach the list. The load dialog is closed even for
     * dropped responses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ICQueryResult(LookICItemList.Response response) {
        DialogUtils.get().closeLoadDialog();
        if (eventTag ==
                response.eventTag) {
            // A Code of 0 with a null Result changes nothing; any other Code goes to
            // CrmRefreshUtils.HanderFail.
            if (response.Code == 0) {
                if (response.Result != null) {
                    // Visibility is judged from this page's Result alone, before it is merged into
                    // the list.
                    setVisible(response);
                    queryListResult = CrmRefreshUtils.HanderSuccess(response.TotalPage, response.CurrentPage, queryListResult, response.Result);
                    icQueryShopListAdapter.update(queryListResult);
                }
            } else
                CrmRefreshUtils.HanderFail();
        }
    }

    /***
     * 控制隐藏
     */
    private void setVisible(LookICItemList.Response response) {
        // If reading Result.size() throws, for example because Result is null, the catch leaves
        // all three views as they were.
        try {
            if (response.Result.size() > 0) {
                refreshLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);
                llNoData.setVisibility(View.GONE);
            } else {
                refreshLayout.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * listview
     */
    public class StoreListAdapter extends CommonBaseAdapter<LookICItemList.ResultBean> {

        public StoreListAdapter(Context context, List<LookICItemList.ResultBean> dataList) {
            super(context, dataList);
        }

        /**
         * Reuses convertView when one is offered. A new row is inflated, with a ViewHolder kept in
         * its tag, only when convertView is null.
         */
        @Override
        protected View setItemView(final int position, View convertView, final ViewGroup parent) {
            LookICItemList.ResultBean childData = getItem(position);

            StoreListAdapter.ViewHolder childHolder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_ic_query_search_store_list, null);
                childHolder = new StoreListAdapter.ViewHolder(convertView);
                convertView.setTag(childHolder);
            } else {
                childHolder = (StoreListAdapter.ViewHolder) convertView.getTag();
            }

            childHolder.tvType.setText(childData.B);
            // Each optional text (C, E, D, G, S) is hidden when empty and shown otherwise. Setting
            // both states matters because a recycled row may still show the previous item's value
            // and visibility.
            if (!TextUtils.isEmpty(childData.C)) {
                childHolder.tvBrand.setText(childData.C);
                childHolder.tvBrand.setVisibility(View.VISIBLE);
            } else
                childHolder.tvBrand.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(childData.E)) {
                childHolder.tvYear.setText(childData.E);
                childHolder.tvYear.setVisibility(View.VISIBLE);
            } else
                childHolder.tvYear.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(childData.D)) {
                childHolder.tvPackage.setText(childData.D);
                childHolder.tvPackage.setVisibility(View.VISIBLE);
            } else
                childHolder.tvPackage.setVisibility(View.GONE);
            // A zero F shows "0" directly. Any other value is turned into a string, for example
            // 2500 becomes "2500", and is formatted by EditTextUtils.fmtMicrometer.
            childHolder.tvNumber.setText(childData.F == 0 ? "0" : EditTextUtils.fmtMicrometer("" + childData.F));
            childHolder.tvCompany.setText(childData.I);
            if (!TextUtils.isEmpty(childData.G)) {
                childHolder.tvDesc.setText(childData.G);
                childHolder.tvDesc.setVisibility(View.VISIBLE);
            } else
                childHolder.tvDesc.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(childData.S)) {
                childHolder.tvModelDesc.setText(childData.S);
                childHolder.tvModelDesc.setVisibility(View.VISIBLE);
            } else
                childHolder.tvModelDesc.setVisibility(View.GONE);
            childHolder.tvTime.setText(DateFormatUtils.translateUTC_TimeDescription(childData.R));

            // Three-way choice: a non-empty U is shown as is; otherwise an L of 1 picks
            // ic_query_store_desc_myself, and any other L picks ic_query_store_desc_other.
            // Example: U empty and L 0 gives the other text.
            if (!TextUtils.isEmpty(childData.U)) {
                childHolder.tvStoreDesc.setText(childData.U);
            } else if (childData.L == 1) {
                childHolder.tvStoreDesc.setText(getString(R.string.ic_query_store_desc_myself));
            } else {
                childHolder.tvStoreDesc.setText(getString(R.string.ic_query_store_desc_other));
            }

            return convertView;
        }

        class ViewHolder {


            @Bind(R.id.item_ic_query_inquiry_model_tv_type)
            TextView tvType;
            @Bind(R.id.item_ic_query_inquiry_model_tv_desc)
            TextView tvDesc;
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
            @Bind(R.id.item_ic_query_inquiry_model_ll_receiver)
            LinearLayout llReceiver;
            @Bind(R.id.item_ic_query_search_store_list_line)
            View viewLine;
            @Bind(R.id.item_ic_query_search_store_list_ll_tools)
            LinearLayout llTools;
            @Bind(R.id.item_ic_query_inquiry_model_tv_store_description)
            TextView tvStoreDesc;
            @Bind(R.id.item_ic_query_inquiry_model_tv_model_desc)
            TextView tvModelDesc;
            @Bind(R.id.item_ic_query_inquiry_model_tv_time)
            TextView tvTime;

            /**
             * Hides the receiver block, tools and line once per inflated row. setItemView never
             * changes them, so they stay hidden when the row is reused.
             */
            public ViewHolder(View convertView) {
                ButterKnife.bind(this, convertView);
                llReceiver.setVisibility(View.GONE);

                llTools.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
                tvStoreDesc.setVisibility(View.VISIBLE);
            }
        }
    }

    class OnSearchInputViewListener implements SearchView.onSearchInputListener {

        @Override
        public void onTouchSearchLayout() {

        }

        @Override
        public void editTextChanged() {
            // Tracks the typed text so pull-down and load-more send what is in the box, even
            // before a search is pressed.
            searchContext = searchView.getInputText();
        }

        @Override
        public void onClickCancel() {
            // Restores the bundle content as the Model and reloads with empty search text, without
            // the load dialog.
            searchContent = lastSearchContent;
            selectLoadData(-111, "", false);
        }

        @Override
        public void onClickSearch() {
            // Empty input is ignored; a non-empty one becomes searchContext and loads with the
            // dialog shown.
            if (!TextUtils.isEmpty(searchView.getInputText())) {
                searchContext = searchView.getInputText();
                selectLoadData(-111, searchContext, true);
            }
        }
    }


    /**
     * 上拉加载和下拉刷新
     */
    class MyListener implements PullToRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // When the isUpRefresh flag is off, the pull finishes at once with result 0. Otherwise
            // the layout is stored in CrmRefreshUtils and the page is reloaded with the current
            // search text.
            if (CrmRefreshUtils.isUpRefresh) {
                CrmRefreshUtils.setPullToRefreshLayout(pullToRefreshLayout);
                selectLoadData(-112, searchContext, false);
            } else {
                pullToRefreshLayout.refreshFinish(0);
            }
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // Follows the same pattern for load-more: it is gated by isMoreLoad and finished with
            // loadmoreFinish(0) when loading is off.
            if (CrmRefreshUtils.isMoreLoad) {
                CrmRefreshUtils.setPullToRefreshLayout(pullToRefreshLayout);
                selectLoadData(-113, searchContext, false);
            } else
                pullToRefreshLayout.loadmoreFinish(0);
        }
    }
}
