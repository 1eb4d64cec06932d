/*
 * Lets the user pick an industry from a grouped list loaded from the server and returns the pick
 * to the calling activity. The fragment registers with EventBus in onCreate and unregisters in
 * onDestroy, so the CompanyIndstryList.Response handler can refill datas, the list the adapter
 * shares. A click on a child row looks up its group index on the row's parent view. It puts that
 * ItemsBean in the result Intent under KEY_PROFESSION_BUNDLE and finishes with RESULT_OK.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetCompanyControl;
import com.selrador.mobile.frame.adatper.ContactProfessionAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.module.internet.company.CompanyIndstryList;
import com.selrador.mobile.utiltools.programutils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description : 选择行业
 */

public class ContactSelectProfessionFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;

    @Bind(R.id.refresh_listview)
    PullableListView listView;


    /**
     * The same instance the adapter holds, so it is changed in place and never reassigned.
     */
    private List<CompanyIndstryList.ResultBean> datas;
    private ContactProfessionAdapter adapter;
    /**
     * Extra key under which the chosen ItemsBean is returned to the caller.
     */
    public static String KEY_PROFESSION_BUNDLE = "key_profession_bundle";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_select_profession;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        datas = new ArrayList<>();
        adapter = new ContactProfessionAdapter(getActivity(), datas);
        adapter.setOnItemClickListener(this);
        listView.setDividerHeight(0);
        listView.setDivider(null);
        listView.setAdapter(adapter);
        listView.setIsCanLoad(false);
        // Refresh and load-more are both off; the list loads once, in initUI.
        listView.setIsCanRefresh(false);
        laodData();
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int childPosition, long id) {
        // Reads the group index stored under R.id.position on the parent view; childPosition
        // indexes that group's Items. For example, group 2, child 0 gives
        // datas.get(2).Items.get(0).
        int position = (int) ((View) view.getParent()).getTag(R.id.position);
        CompanyIndstryList.ItemsBean itemsBean = datas.get(position).Items.get(childPosition);
        Intent intent = new Intent();
        intent.putExtra(KEY_PROFESSION_BUNDLE, itemsBean);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    private void laodData() {
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.loading));
        NetCompanyControl.GET_INDUSTRY_LIST();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CompanyIndstryList.Response result) {
        DialogUtils.get().closeLoadDialog();
        // A failed response only closes the dialog and keeps any earlier data.
        if (result.Code == 0) {
            // Clearing before addAll stops a repeated response from appending duplicate groups.
            if (datas.size() > 0) {
                datas.clear();
            }
            datas.addAll(result.Result);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
