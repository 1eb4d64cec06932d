/*
 * Lists the companies returned for one company ID and opens the target with ID 692, either without
 * extra data or filled in from a tapped row. Loading is asynchronous: requestData starts a network
 * call, and the answer comes back as a ConcernImportCompanyList.Response event on the main thread,
 * where handleResult takes it. When the opened screen returns RESULT_OK, the list is reloaded
 * behind a blocking progress dialog. EventBus registration starts in initUI and ends in reset.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetIcqueryControl;
import com.selrador.mobile.frame.adatper.OAIcqueryImportContactAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.icquery.ConcernImportCompanyList;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ICQueryImportContactFragment extends BaseFragment {
    @Bind(R.id.fragment_icquery_import_contact_title)
    CommonTitleView titleView;

    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.fragment_icquery_import_contact_lv)
    public PullableListView listView;

    List<ConcernImportCompanyList.ResultBean> datas;
    OAIcqueryImportContactAdapter adapter;
    /**
     * Both GoForResult calls use this as the request code, and onActivityResult checks it.
     * Changing only one side would stop the reload after returning.
     */
    public int RESULT_CODE = 4001;

    MaterialDialog progressDialog;

    /**
     * Stays 0 when initUI finds no arguments or no company config, and requestData then queries
     * with 0.
     */
    int companyID;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_icquery_import_contact;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both conditions must hold, so a cancelled return or a result for another request leaves
        // the list unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == RESULT_CODE) {
            showProgressDiaLog();
            requestData();
        }
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {

        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null && UserConfig.getInstance().getCompanyConfig() != null) {
            // The config's CompanyID is only the fallback for a missing key. For example,
            // arguments holding 12 give 12, and empty arguments give the current company's ID.
            companyID = bundle.getInt("bundle_company_id", UserConfig.getInstance().getCompanyConfig().CompanyID);
        }

        titleView.setSecondTitleStr(DbUtils.query_Company_Name_By_CompanyID(companyID));
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                // The right button opens the target without a company name or code, unlike a row
                // tap below.
                Bundle bundle = new Bundle();
                bundle.putInt("ID", 692);
                StartUtils.GoForResult(ICQueryImportContactFragment.this, bundle,RESULT_CODE);
            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }

        });

        datas = new ArrayList<>();
        adapter = new OAIcqueryImportContactAdapter(datas, getActivity());

        listView.setAdapter(adapter);
        // Load-more is turned off to match the empty onLoadMore; each response replaces the whole
        // list.
        listView.setIsCanLoad(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Bundle bundle = new Bundle();
                bundle.putInt("ID", 692);
                // position is used directly as an index into datas to pick the tapped company's
                // ShortName and Code.
                bundle.putString("bundle_company_name", datas.get(position).ShortName);
                bundle.putInt("bundle_company_code", datas.get(position).Code);
                StartUtils.GoForResult(ICQueryImportContactFragment.this, bundle,RESULT_CODE);
            }
        });
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-to-refresh reuses requestData without the dialog, and handleResult ends the
                // refresh animation.
                requestData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
        requestData();
    }

    public void requestData() {
        NetIcqueryControl.GET_ALL_CONCERNIMPORT_COMPANYLIST(companyID);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResult(ConcernImportCompanyList.Response response) {
        // The dialog and the refresh indicator are closed for every response, successful or not.
        closeProgressDiaLog();
        RefreshLayoutUtils.refreshEnd(refreshLayout, 0);
        // Only Code 0 replaces the rows; any other code keeps the previous list. A null Result
        // still clears the list, leaving it empty.
        if (response.Code == 0) {
            // Cleared and refilled in place, so the datas reference handed to the adapter in
            // initUI is never replaced.
            datas.clear();
            if (response.Result != null) {
                datas.addAll(response.Result);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void showProgressDiaLog() {
        // Built on first use and reused afterwards. progress(true, 0) makes it indeterminate, and
        // cancelable(false) stops the user from dismissing it before the response arrives.
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(getActivity())
                    .content(getResources().getString(R.string.dialog_waitting))
                    .progress(true, 0)
                    .cancelable(false)
                    .build();
        }
        progressDialog.show();
    }

    private void closeProgressDiaLog() {
        // The null check covers responses that arrive before the dialog was ever built, as on the
        // first load or a pull-to-refresh.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }
}
