/*
 * Shows a company's head users in a pull-to-refresh list and lets the user add them through the
 * shared selection screen (title right button) or remove one with a long press. Requests go out
 * through NetCompanyControl, and results arrive as EventBus events handled on the main thread. A
 * list response refills the adapter and rebuilds the selection screen's filterUsers from the local
 * database. A modify response sets or clears each affected local user's Manager flag and reloads
 * the list. isAdd and UserSigns carry the pending change's type and targets from the request to
 * its response, and each new request overwrites them.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.app.Activity;
import android.content.Intent;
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
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.internet.company.CompanyHeadUser;
import com.selrador.mobile.module.internet.company.CompanyHeadUserModify;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.SearchViewUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description : 负责人列表
 */

public class ContactPrincipalSettingFragment extends BaseFragment {

    /**
     * Package-private because the view binder assigns these fields directly.
     */
    @Bind(R.id.fragment_contact_principal_title)
    CommonTitleView mTitleView;
    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;

    @Bind(R.id.refresh_listview)
    PullableListView mListView;

    /**
     * Passed as the fragment argument when launching the selection screen, so its result comes
     * back to this fragment's onActivityResult.
     */
    private ContactPrincipalSettingFragment mFragment;
    /**
     * Read once in init(); every request and every local user lookup is scoped to this company.
     */
    private int CompanyID;
    /**
     * Reused for every selection: shouldSelectPrincipal clears its checked sets, and
     * resultPricipalData replaces filterUsers with the current head users.
     */
    private CommonSelectResult selectPrincipalResult;//通用选择人员结果
    /**
     * Null until the first successful list response, then replaced whole by each later one.
     */
    private List<CompanyHeadUser.HeadUser> principalList;//负责人列表
    private principalAdapter adapter;
    /**
     * Set true by shouldSelectPrincipal and false on delete confirmation; selects the request type
     * and how the response updates Manager.
     */
    private boolean isAdd;
    /**
     * Signs sent in the latest modify request, kept so resultControlPrincipal knows which local
     * users to update.
     */
    private List<Long> UserSigns;

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_principal;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Registration must precede any response so the @Subscribe handlers receive it; reset()
        // unregisters.
        EventBus.getDefault().register(this);
        mFragment = this;
        // init must run first because requestPrincipalData needs CompanyID, and the adapter must
        // exist before resultPricipalData calls adapter.update.
        init();
        initListView();
        requestPrincipalData(true);
        initRefreshLayout();
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected void initTitle(String title) {
        mTitleView.setTitleStr(title);
        mTitleView.setTitleListener(titleListener);
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK with code 100, the code shouldSelectPrincipal launches with, starts an
        // add; cancelled selections are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100://选择负责人后的回调
                    resultSelectPrincipal();
                    break;
            }
        }
    }

    private void init() {
        selectPrincipalResult = new CommonSelectResult();
        CompanyID = getCompanyID();
    }

    //刷新监听
    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Reloads without the loading dialog; resultPricipalData then passes the response
                // code to RefreshLayoutUtils.refreshEnd.
                requestPrincipalData(false);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
    }

    private void shouldDeleteHeadUser(final int position) {
        // Does nothing when the list is not loaded yet or position is at or past its end.
        if (principalList != null && principalList.size() > position) {
            DialogUtils.get().showTipsDialog(getActivity(), getString(R.string.you_should_delete), new DialogUtils.TipsCallBack() {
                @Override
                public void positiveClick() {
                    // false makes requestControlPrincipal send type 0 and the response clear
                    // Manager for this one user.
                    isAdd = false;
                    long UserSign = principalList.get(position).UserSign;
                    List<Long> userSigns = new ArrayList<>();
                    userSigns.add(UserSign);
                    requestControlPrincipal(userSigns);
                }
            });
        }
    }

    //去选择负责人
    private void shouldSelectPrincipal() {
        selectPrincipalResult.setParam(CompanyID, false, new String[][]{{"SELECT_COLLEAGUE"}});
        selectPrincipalResult.setOnlyShowUserNum();
        // Earlier picks are cleared so only this session's choices come back; filterUsers is left
        // as resultPricipalData set it.
        if (selectPrincipalResult.checkedAllUsers != null) {
            selectPrincipalResult.checkedAllUsers.clear();
        }
        if (selectPrincipalResult.checkedUsers != null) {
            selectPrincipalResult.checkedUsers.clear();
        }
        if (selectPrincipalResult.checkedDepts != null) {
            selectPrincipalResult.checkedDepts.clear();
        }
        if (selectPrincipalResult.checkedRoles != null) {
            selectPrincipalResult.checkedRoles.clear();
        }
        if (selectPrincipalResult.checkedContacts != null) {
            selectPrincipalResult.checkedContacts.clear();
        }

        // Set before launching so the code-100 result is sent as an add.
        isAdd = true;
        StartUtils.GoForCommonSelectResult(getActivity(), mFragment, selectPrincipalResult, 100);
    }

    private void resultSelectPrincipal() {
        // The selection is read back from the local database, not from the Intent. An empty
        // selection sends no request.
        selectPrincipalResult.setEntity(DbUtils.query_CommonSelect());
        List<Long> userSignList = selectPrincipalResult.getAllSelcetUserSignList();
        if (userSignList.size() > 0) {
            requestControlPrincipal(userSignList);
        }
    }

    private void initListView() {
        // principalList is still null here; the adapter gets its data later through adapter.update
        // in resultPricipalData.
        adapter = new principalAdapter(principalList);
        mListView.setAdapter(adapter);
        mListView.setDivider(null);
        mListView.setIsCanLoad(false);
        mListView.setIsCanRefresh(true);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions include header views, so with one header a long press on the
                // first row gives 1 - 1 = 0. Returning true consumes the press.
                shouldDeleteHeadUser(position - mListView.getHeaderViewsCount());
                return true;
            }
        });

    }

    //请求负责人列表数据
    private void requestPrincipalData(boolean isShowDialog) {
        if (isShowDialog)
            DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        // Only sends the request; resultPricipalData handles the CompanyHeadUser.Response.
        NetCompanyControl.GET_HEADUSER_LIST(CompanyID);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultPricipalData(CompanyHeadUser.Response result) {
        // Both run for every response, failed or not, so the dialog closes and the refresh ends
        // either way.
        DialogUtils.get().closeLoadDialog();
        RefreshLayoutUtils.refreshEnd(refreshLayout, result.Code);
        if (result.Code == 0) {
            principalList = result.Result;
            // Rebuilt from scratch: each non-null head user that matches a local user of this
            // company is added. Users missing locally are left out.
            selectPrincipalResult.filterUsers = new ArrayList<>();
            for (CompanyHeadUser.HeadUser user : principalList) {
                if (user != null) {
                    UserT tempUser = DbUtils.query_User_By_CompanyID_UserSign(CompanyID, user.UserSign);
                    if (tempUser != null) {
                        selectPrincipalResult.filterUsers.add(tempUser);
                    }
                }
            }
            adapter.update(principalList);
        }
    }

    private void requestControlPrincipal(List<Long> UserSigns) {
        // A null or empty list sends nothing and shows no dialog.
        if (UserSigns == null || UserSigns.isEmpty())
            return;
        this.UserSigns = UserSigns;

        // Example: confirming a delete with isAdd false sends type 0 with a one-element list.
        int type;//0删除、1增加
        if (isAdd) {
            type = 1;
        } else {
            type = 0;
        }
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        // The outcome arrives in resultControlPrincipal.
        NetCompanyControl.POST_HEAD_USER_MODIFY(CompanyID, type, UserSigns);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultControlPrincipal(CompanyHeadUserModify.Response result) {
        DialogUtils.get().closeLoadDialog();
        // On failure only the dialog closes; the local flags and the list stay as they were.
        if (result.Code == 0) {
            // Read when the response arrives, so it reflects whichever request was started last.
            if (isAdd) {
                ToastUtils.showToast(getActivity(), getString(R.string.add_success));
                //设置本地用户管理员身份
                for (Long userSign : UserSigns) {
                    // Users not found in the local database are skipped; the rest are saved one by
                    // one with Manager 1.
                    UserT userT = DbUtils.query_User_By_CompanyID_UserSign(CompanyID, userSign);
                    if (userT != null) {
                        userT.Manager = 1;
                        DbUtils.saveOne(userT);
                    }
                }
            } else {
                //设置本地用户管理员身份
                for (Long userSign : UserSigns) {
                    UserT userT = DbUtils.query_User_By_CompanyID_UserSign(CompanyID, userSign);
                    if (userT != null) {
                        userT.Manager = 0;
                        DbUtils.saveOne(userT);
                    }
                }
                ToastUtils.showToast(getActivity(), getString(R.string.delete_success));
            }

            // Reloads with the dialog so the list shows the server's state after the change.
            requestPrincipalData(true);
        }
    }

    /**
     * Left closes the hosting activity, right starts adding head users, and a title tap does
     * nothing.
     */
    CommonTitleView.OnTitleListener titleListener = new CommonTitleView.OnTitleListener() {
        @Override
        public void clickLeft(boolean isNoDouble) {
            getActivity().finish();
        }

        @Override
        public void clickTitle(boolean isNoDouble) {

        }

        @Override
        public void clickRight(boolean isNoDouble) {
            shouldSelectPrincipal();
        }
    };

    private class principalAdapter extends CommonBaseAdapter<CompanyHeadUser.HeadUser> {

        public principalAdapter(List<CompanyHeadUser.HeadUser> list) {
            super(list);
        }

        @Override
        protected View setItemView(int position, View convertView, ViewGroup parent) {
            HolderView holder;
            // Inflates a row and builds its holder only for a new view; recycled views carry their
            // holder in the tag.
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

        private void setView(HolderView holder, CompanyHeadUser.HeadUser item) {
            // Rows whose item is null are not bound.
            if (item != null) {
                // Passes the name with key to SearchViewUtils, which colours the name for the
                // search key.
                SearchViewUtils.changeNameStrColor(holder.itemView.tvLeftName, item.UserName, key);
                holder.itemView.setCircularIconUrl(item.IconUrl, R.mipmap.user_default_icon);
            }
        }
    }

    /**
     * Configures the item view once, at row creation, so setView only has to set the name and
     * icon.
     */
    class HolderView {
        @Bind(R.id.item_contact_principal_setting_itemview)
        CommonItemView itemView;

        public HolderView(View view) {
            ButterKnife.bind(this, view);
            itemView.initView(2);
            itemView.setTopLineType(0);
            itemView.setBottomLineType(1);
        }
    }

}
