/*
 * Shows the top-level departments of the company held by the hosting ContactDeptManagerActivity,
 * and lets the user open one or start adding a child department. initUI takes the company from the
 * activity, registers with the default EventBus, sets up the list and reloads it from the local
 * database. loadData first syncs the address list for that company through SynAddressListManager
 * and reloads on success. Each reload queries on a pool thread, then posts a private DataEvent.
 * Its main-thread subscriber sorts the list and hands it to the adapter. Department change events
 * trigger the same reload.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.updateData.SynAddressListManager;
import com.selrador.mobile.frame.activity.ContactDeptManagerActivity;
import com.selrador.mobile.frame.adatper.ContactManagerDeptAdapter;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.event.DeptInfoChangeEvent;
import com.selrador.mobile.module.event.ModifyDeptEvent;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.module.table.DeptT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.threadutils.ThreadPoolUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe:公司管理-部门管理列表
 */
public class ContactDeptManagerFragment extends LazyLoadFragment {
    @Bind(R.id.fragment_contact_dept_manager_common_title_view)
    CommonTitleView commonTitleView;
    @Bind(R.id.fragment_contact_dept_manager_tv_company_name)
    TextView tvCompanyName;
    @Bind(R.id.fragment_contact_dept_manager_listview)
    ListView deptListView;

    /**
     * Set in initUI; item clicks write the chosen department and company id back onto it.
     */
    private ContactDeptManagerActivity activity;
    private CompanyT company;
    /**
     * Written by the pool thread in loadDeptData and read by receiveDeptData on the main thread
     * once the DataEvent arrives.
     */
    private List<DeptT> deptList;
    private ContactManagerDeptAdapter deptAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_dept_manager;
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        activity = (ContactDeptManagerActivity) getActivity();
        company = activity.company;
        // Without a company the fragment neither registers for events nor builds its views, so the
        // list never gets an adapter.
        if (company == null) {
            return;
        }

        EventBus.getDefault().register(this);
        initView();
        loadDeptData();
    }

    @Override
    protected void loadData() {
        // Same guard as initUI: with no company, no sync is started.
        if (company != null) {
            SynAddressListManager synAddressListManager = new SynAddressListManager();
            synAddressListManager.start(company.CompanyID, new SynAddressListManager.UpdateListener() {
                @Override
                public void updateSuccess() {
                    // The callback can arrive after the fragment has left its activity; returning
                    // here avoids calling runOnUiThread on null.
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadDeptData();
                        }
                    });
                }

                @Override
                public void updateFailure(final String errorMsg) {
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(getActivity(), errorMsg);
                        }
                    });

                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initUI so the fragment stops receiving events once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        tvCompanyName.setText(company.ShortName);
        commonTitleView.setSecondTitleStr(company.ShortName);
        deptAdapter = new ContactManagerDeptAdapter(getActivity());
        deptListView.setAdapter(deptAdapter);
        setClickListener();
    }

    @OnClick(R.id.fragment_contact_dept_manager_ll_add_child_dept)
    public void addChildDept() {
        Bundle bundle = new Bundle();
        // The next screen receives the company id and its short name under these bundle keys.
        bundle.putInt("bundle_company_id", company.CompanyID);
        bundle.putString("bundle_dept_name", company.ShortName);
        StartUtils.Go(getActivity(), bundle, 215);
    }

    @OnClick(R.id.fragment_contact_dept_manager_tv_company_name)
    public void close() {
        getActivity().finish();
    }

    private void setClickListener() {
        deptListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (deptAdapter != null) {
                    // The selection is stored on the shared activity before it is asked to switch
                    // fragments, so these assignments must come first.
                    activity.dept = deptAdapter.getItem(position);
                    activity.companyId = company.CompanyID;
                    activity.showContactDeptManagerShowDeptFragment();
                }
            }
        });

    }

    private void loadDeptData() {
        ThreadPoolUtils.getSingleton().exuteTaskFix(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread so the database query does not block the UI; the result
                // replaces deptList as a whole.
                deptList = DbUtils.query_TopDept_By_CompanyID(company.CompanyID);
                // Posting the event hands control to receiveDeptData on the main thread, where the
                // adapter and views may be touched.
                EventBus.getDefault().post(new DataEvent(""));
            }
        });
    }

    /**
     * Marker event used only inside this class to signal that deptList has been refreshed; key is
     * passed through to the adapter.
     */
    private class DataEvent {
        public String key;

        DataEvent(String key) {
            this.key = key;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveDeptData(DataEvent data) {
        // deptAdapter is null if initUI returned early for a missing company, and in that case the
        // loaded list is dropped.
        if (deptAdapter != null) {
            deptAdapter.setKey(data.key);
            // Sorting here, on the main thread just before the adapter gets the list, gives every
            // reload path the same order.
            Collections.sort(deptList, new DeptT.SortDeptChineseName());
            deptAdapter.setData(deptList);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRefreshDeptData(DeptInfoChangeEvent event) {
        loadDeptData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveModifyDeptData(ModifyDeptEvent event) {
        loadDeptData();
    }


}
