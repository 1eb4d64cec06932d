/*
 * Gets the device's current location, then loads, page by page, the clients near that point for
 * the current company, and shows the address, a count and the list. initUI registers on EventBus,
 * builds the request, loads the company and asks LocationUtil for an address tagged with eventTag.
 * resultCurLocation accepts only the event carrying that tag, copies lat/lng into the request and
 * calls requestNearbyList, which sends the list request under a new tag. resultNearbyList accepts
 * only the reply with the latest tag and merges its rows into response.Result. Because every
 * request overwrites the shared eventTag, only the newest outstanding reply is ever used.
 */
package com.selrador.mobile.frame.fragment.work.crm.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetCrmControl;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.work.crm.adapter.CRMClientListAdapter;
import com.selrador.mobile.frame.fragment.work.info.OABaseInfoFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.LocationInfo;
import com.selrador.mobile.module.event.LocationUtilEvent;
import com.selrador.mobile.module.internet.crm.partner.CRMClientNearby;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.locationutils.LocationUtil;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;

import jp.solterel.refreshlibrary.enums.RefreshEnum;
import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 附近客户界面
 */
public class CRMClientNearbyListFragment extends BaseFragment {

    // 刷新控件
    @Bind(R.id.refresh_listview_layout)
    protected PullToRefreshLayout refreshLayout;
    // 标题
    @Bind(R.id.fragment_crm_client_nearby_list_titleview)
    protected CommonTitleView titleView;
    // 客户列表
    @Bind(R.id.refresh_listview)
    protected PullableListView listView;

    // 定位地址
    @Bind(R.id.fragment_crm_client_nearby_list_tv_location)
    protected TextView tvLocation;
    // 附近客户数量
    @Bind(R.id.fragment_crm_client_nearby_list_tv_client_content)
    protected TextView tvContent;
    // 数据适配器
    private CRMClientListAdapter adapter;
    // 当前请求标识
    private long eventTag;
    // 请求参数
    private CRMClientNearby.Request request;
    // 返回参数
    private CRMClientNearby.Response response;
    // 所属公司（定位客户数据在哪个公司数据中）
    private CompanyT company;
    // 返回的当前定位信息
    private LocationInfo locationInfo;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_crm_client_nearby_list;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Registration has to happen before requestCurLocation at the end of initUI, or the
        // location and list replies could be posted before this subscriber exists; reset undoes
        // it.
        EventBus.getDefault().register(this);
        // request and response must exist before any reply arrives, because resultCurLocation
        // writes into request and resultNearbyList fills response.
        initParams();
        getBundleData();
        initRefreshLayout();
        initListView();
        //开始定位
        requestCurLocation();
    }

    @Override
    protected void initTitle(String title) {
        super.initTitle(title);
        // company comes from getBundleData; a null company leaves the second title unset and
        // requestNearbyList sends nothing.
        if (company != null) {
            titleView.setSecondTitleStr(company.ShortName);
        }
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickTitle(boolean isNoDouble) {
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                // The right button passes the accumulated rows of all loaded pages, not just the
                // last page, under "bundle_bean_list"; the cast needs the list's runtime type to
                // be Serializable.
                if (response != null && response.Result != null && response.Result.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bundle_bean_list", (Serializable) response.Result);
                    StartUtils.Go(getActivity(), bundle, 187);
                } else {
                    ToastUtils.showToast(getActivity(), getActivity().getString(R.string.crm_client_nearby_not_clients));
                }
            }

            @Override
            public void clickLeft(boolean isNoDouble) {
                // Closes the whole host activity, not only this fragment.
                getActivity().finish();
            }
        });
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 基础数据初始化
     */
    private void initParams() {
        request = new CRMClientNearby.Request();
        request.CurrentPage = 1;
        response = new CRMClientNearby.Response();
    }

    /**
     * 获取传参
     */
    private void getBundleData() {
        int companyId = getCompanyID();
        company = DbUtils.query_Company_By_CompanyID(companyId);
        // The "%" in the text is replaced by a count; it shows 0 until a reply arrives, and
        // resultNearbyList later writes the loaded size the same way.
        tvContent.setText(getString(R.string.crm_client_nearby_look_for_3_Kilo).replace("%","0"));
        if (company == null) {
        }
    }

    /**
     * 初始化刷新布局
     */
    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            // 下拉刷新
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down restarts paging at page 1 with LastRowNum 0; the old rows are dropped
                // in resultNearbyList because refreshStatus is REFRESH at that point.
                request.CurrentPage = 1;
                request.LastRowNum = 0;
                requestNearbyList();
            }

            // 加载更多
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Example: with TotalPage 3 and CurrentPage 3 the load ends with a toast; with
                // CurrentPage 2 it becomes 3 and is fetched. While TotalPage is still 0, the next
                // page is always requested.
                if (response == null) {
                    RefreshLayoutUtils.loadEnd(refreshLayout, -1);
                } else if (response.TotalPage != 0
                        && request.CurrentPage == response.TotalPage) {
                    RefreshLayoutUtils.loadEnd(refreshLayout, 0);
                    ToastUtils.showToast(getActivity(), getString(R.string.load_all_finish));
                } else {
                    request.CurrentPage++;
                    requestNearbyList();
                }
            }
        });
    }

    private void initListView() {
        // The adapter starts with no data and is filled only through update calls in
        // resultNearbyList.
        adapter = new CRMClientListAdapter(getActivity(), 3, null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OABaseInfoFragment.BaseInfoModel bean = new OABaseInfoFragment.BaseInfoModel();
                bean.title = getString(R.string.crm_client);
                bean.style = 1;
                // position is used directly as the adapter index; the client's CardCode becomes
                // the info id and CardName the shown value.
                bean.id = adapter.getItem(position).CardCode;
                bean.value = adapter.getItem(position).CardName;
                StartUtils.GoUserInfoActivity(getActivity(), bean);
            }
        });
    }

    /**
     * 请求定位
     */
    private void requestCurLocation(){
        // The timestamp tags this location request so resultCurLocation can ignore location events
        // meant for others; the cast requires the host activity to be a BaseActivity.
        eventTag = DateFormatUtils.getSysTimeStamp();
        LocationUtil.getInstance().obtainAddress((BaseActivity) getActivity(),eventTag);
    }

    /**
     * 接受当前定位信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultCurLocation(LocationUtilEvent locationEvent){
        // Every LocationUtilEvent on the bus reaches this method, so the tag check keeps out other
        // callers' results.
        if(locationEvent==null||locationEvent.eventTag!=eventTag){
            return;
        }
        LocationInfo result = locationEvent.locationInfo;
        // Only isSuccess 0 starts the list request; values 1 and 2 show a toast, and any other
        // value is ignored. Lat/lng are stored in request, so later pages and refreshes reuse this
        // same position.
        if (result.isSuccess==0){
            locationInfo = result;
            request.Lat = locationInfo.lat;
            request.Lng = locationInfo.lng;
            tvLocation.setText(getString(R.string.crm_client_nearby_cur_location)+result.address);
            requestNearbyList();
        }else if (result.isSuccess==1){
            //没有定位到位置信息
            ToastUtils.showToast(getActivity(),getActivity().getString(R.string.crm_client_nearby_location_find_error));
        }else if (result.isSuccess==2){
            //没有定位权限
            ToastUtils.showToast(getActivity(),getActivity().getString(R.string.crm_client_nearby_location_not_permission_error));
        }
    }

    /**
     * 请求附近客户列表
     */
    private void requestNearbyList(){
        // Both a successful location fix and a company are needed; if either is missing the method
        // returns without showing the dialog or sending anything.
        if (locationInfo==null || company==null){
            return;
        }
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        // The new tag replaces the location tag, so an older list reply still in flight is dropped
        // by resultNearbyList, and only the newest reply closes the loading dialog.
        eventTag = DateFormatUtils.getSysTimeStamp();
        NetCrmControl.POST_CLIENT_NEARBY_LIST(eventTag,company.getCompanyID(),request);
    }

    /**
     * 接受附近客户列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultNearbyList(CRMClientNearby.Response result) {
        // A tag of 0 marks a response that belongs to no request; a tag other than the latest one
        // belongs to another screen or to a superseded request.
        if (result.eventTag == 0||result.eventTag!=eventTag) {
            return;
        }
        DialogUtils.get().closeLoadDialog();
        // The pull state is restored from result.Code before success is checked, so a failed reply
        // also stops the refresh or load animation.
        RefreshLayoutUtils.refreshRecover(refreshLayout, result.Code);
        LogUtils.Solterel("返回数据:\n", result);
        if (result.Code == 0 && result != null) {
            // 返回成功 1、保存Response数据 2、保存Request数据 3、刷新适配器
            response.setData(result.PageSize, result.CurrentPage, result.TotalPage, result.TotalRow);
            if (result.Result != null && result.Result.size() > 0) {
                // LastRowNum is taken from the last row of this page and sent with the next page
                // request; for example, a page whose rows end at RowNum 20 sets it to 20.
                request.LastRowNum = result.Result.get(result.Result.size()-1).RowNum;
            }
            if (response.Result == null) {
                response.Result = new ArrayList<>();
            }
            // A refresh clears the accumulated rows first, while load-more appends; for example,
            // 20 loaded plus a 20-row page gives 40, and tvContent then shows 40.
            if (refreshLayout.refreshStatus == RefreshEnum.REFRESH) {
                response.Result.clear();
            }
            if (result.Result != null) {
                response.Result.addAll(result.Result);
            }
            // The adapter is given only this page's rows, while the count in tvContent comes from
            // the accumulated response.Result.
            adapter.update(result.Result);
            tvContent.setText(getString(R.string.crm_client_nearby_look_for_3_Kilo).replace("%",""+response.Result.size()));
        }
    }
}
