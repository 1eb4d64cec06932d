/*
 * Shows the current company's client categories as a checkable list and reports the tapped one
 * back. initUI registers on EventBus, reads the company id, the preselected code and the caller's
 * tag, then requests the categories under a timestamp tag. resultClientTypeList accepts only the
 * reply with that tag, marks the entry whose Code matches the preselected code, and hands the list
 * to the adapter. A tap posts a ClientTypeSelectEvent with the caller's tag and the category's
 * Code and Name, then finishes the activity.
 */
package com.selrador.mobile.frame.fragment.work.crm.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetCompanyControl;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.event.ClientTypeSelectEvent;
import com.selrador.mobile.module.internet.company.CompanyPartner;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择客户分类
 */
public class CRMClientTypeListFragment extends BaseFragment {

    @Bind(R.id.fragment_contact_principal_title)
    CommonTitleView titleView;
    @Bind(R.id.refresh_listview)
    PullableListView listView;
    private int companyId;
    private List<CompanyPartner.Partner> clientTypeList;
    private ClientTypeAdapter adapter;
    private long eventTag;
    /**
     * The caller's tag, passed back unchanged in every ClientTypeSelectEvent.
     */
    private long requestCode;
    /**
     * 0 means no category is preselected.
     */
    private long selectedCode;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_principal;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        EventBus.getDefault().register(this);
        getBundleData();
        initListView();
        requestClientTypeList();
    }

    @Override
    protected void initTitle(String title) {
        titleView.setTitleStr(getString(R.string.crm_client_select_type));
        titleView.initView(0);
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    private void getBundleData() {
        companyId = getCompanyID();
        // getArguments() must not be null here; missing keys default to 0, which means no
        // preselection and a zero caller tag.
        selectedCode = getArguments().getLong("bundle_long_code", 0);
        requestCode = getArguments().getLong("bundle_event_tag",0);
    }

    private void initListView() {
        clientTypeList = new ArrayList<>();
        adapter = new ClientTypeAdapter(clientTypeList);
        listView.setAdapter(adapter);
        listView.setDivider(null);
        // Pull-to-refresh and load-more are both off, because the whole list comes from one
        // request.
        listView.setIsCanLoad(false);
        listView.setIsCanRefresh(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                shouldSelectCallBack(position);
            }
        });
    }

    private void shouldSelectCallBack(int position) {
        // position indexes clientTypeList, which after a reply is the same list given to the
        // adapter, so the tapped row and the reported entry match.
        EventBus.getDefault().post(new ClientTypeSelectEvent(requestCode,clientTypeList.get(position).Code,clientTypeList.get(position).Name));
        getActivity().finish();
    }

    /*
     * 请求客户分类
     */
    private void requestClientTypeList(){
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        eventTag = DateFormatUtils.getSysTimeStamp();
        NetCompanyControl.GET_CLIENT_OR_PARTNER_GROUP(eventTag, companyId, 0);
    }

    /**
     * 返回客户分类信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultClientTypeList(CompanyPartner.Response result){
        if (result.eventTag==0||eventTag!=result.eventTag){
            return;
        }
        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("返回数据:\n", result);
        if (result.Code==0){
            // The reply's list replaces the initial empty one and is passed to adapter.update
            // below, so the adapter and the click handler share one list.
            clientTypeList = result.Result;
            if (selectedCode!=0&&clientTypeList!=null){
                for (CompanyPartner.Partner temp : clientTypeList) {
                    // Example: with selectedCode 12, the entry whose Code is 12 gets isSelect true
                    // and shows checked; with 0 the loop is skipped.
                    if (selectedCode == temp.Code){
                        temp.isSelect = true;
                    }
                }
            }
            adapter.update(clientTypeList);
        }
        // Clearing the tag after any matching reply, success or failure, makes a repeated delivery
        // of the same response fail the check above.
        eventTag = 0;
    }

    private class ClientTypeAdapter extends CommonBaseAdapter<CompanyPartner.Partner> {

        public ClientTypeAdapter(List<CompanyPartner.Partner> list) {
            super(list);
        }

        @Override
        protected View setItemView(int position, View convertView, ViewGroup parent) {
            HolderView holder;
            // Rows are recycled: only a new row is inflated and given a HolderView, while a reused
            // row takes its holder from the tag.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_contact_principal_setting, null);
                holder = new HolderView(convertView);
                convertView.setTag(holder);
            } else {
                holder = (HolderView) convertView.getTag();
            }
            setView(holder, getItem(position));
            return convertView;
        }

        private void setView(HolderView holder, CompanyPartner.Partner item) {
            // isSelect, set in resultClientTypeList, drives the left check mark.
            holder.itemView.setLeftCheckStatus(item.isSelect);
            holder.itemView.setLeftTextString(item.Name);
        }
    }

    class HolderView {

        @Bind(R.id.item_contact_principal_setting_itemview)
        CommonItemView itemView;

        public HolderView(View view) {
            ButterKnife.bind(this, view);

            // The row look is set once, when the holder is created; this depends on
            // ButterKnife.bind above having filled itemView first.
            itemView.setLeftCheckVisible(true);
            itemView.initView(6);
            itemView.setTopLineType(0);
            itemView.setBottomLineType(1);
        }
    }
}
