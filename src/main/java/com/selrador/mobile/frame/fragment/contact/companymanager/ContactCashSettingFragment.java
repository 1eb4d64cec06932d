/*
 * Shows the company's cash entries in a pull-to-refresh list where an admin can add, rename or
 * delete entries; in selection mode a tapped entry is posted back and the screen closes. Requests
 * go out through NetCompanyControl and replies arrive as EventBus events on the main thread. The
 * fragment registers for them in initUI before its first request and unregisters in reset. Each
 * reply handler closes the loading dialog that its request opened. A successful add, edit or
 * delete schedules a reload, and that reload's reply replaces cashList and the adapter data.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetCompanyControl;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.CashSelectResultEvent;
import com.selrador.mobile.module.internet.company.CompanyCash;
import com.selrador.mobile.module.internet.company.CompanyCashDel;
import com.selrador.mobile.module.internet.company.CompanyCashModify;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactCashSettingFragment extends BaseFragment {
    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_principal;
    }

    @Bind(R.id.fragment_contact_principal_title)
    CommonTitleView mTitleView;

    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.refresh_listview)
    PullableListView mListView;

    @Bind(R.id.fragment_contact_principal_sidebar)
    SideBar mSideBar;
    @Bind(R.id.fragment_contact_principal_tv_letter)
    TextView tvLetter;

    private CashAdapter adapter;
    /**
     * Left button closes the host activity. The right button starts adding an entry, but it
     * returns early when isNoDouble is false.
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
            if (!isNoDouble) {
                return;
            }
            shouldAddCash();
        }
    };

    /**
     * Request codes that onActivityResult uses to tell a new-entry result from a rename result.
     */
    private final static int CREATE_CODE = 100;
    private final static int EDIT_CODE = 101;
    /**
     * Set to this in initUI so the anonymous listeners can pass the fragment to StartUtils as the
     * target for the result.
     */
    private ContactCashSettingFragment mFragment;

    private int CompanyID;
    /**
     * isCanAdd comes from the arguments and defaults to true. isBorrowSelect switches taps to
     * selection mode. isAdd records which kind of modify request was last sent, so the shared
     * reply handler can pick its toast.
     */
    private boolean isCanAdd, isBorrowSelect, isAdd;
    private long eventTag;
    /**
     * Stays null until the first successful list reply, and is replaced as a whole on each reload.
     */
    private List<CompanyCash.Cash> cashList;
    private CompanyT curCompany;

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Order matters here. getBundleData must run before initListView, because the long-click
        // listener depends on isBorrowSelect and curCompany. Registering before requestCashData
        // ensures the first reply has a subscriber.
        mFragment = this;
        EventBus.getDefault().register(this);
        getBundleData();
        initListView();
        initRefreshLayout();
        requestCashData();
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initTitle(String title) {
        mTitleView.setTitleStr(title);
        mTitleView.setTitleListener(titleListener);
        // The add button (initView(1)) appears only when adding is allowed and the local company
        // record has IsAdmin == 1.
        if (isCanAdd && curCompany.IsAdmin == 1) {
            mTitleView.initView(1);
        } else {
            mTitleView.initView(0);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent means nothing came back, and then no request is sent. A new entry is
        // posted with code 0. A rename reuses the code returned as result_event_long_code, which
        // defaults to 0.
        if (requestCode == CREATE_CODE) {
            if (data != null) {
                isAdd = true;
                requestControlCash(0, data.getStringExtra("result_content"));
            }
        } else if (requestCode == EDIT_CODE) {
            if (data != null) {
                isAdd = false;
                if (data.getBooleanExtra("result_compare_change", true)) {//编辑进来的同名判断
                    requestControlCash(data.getLongExtra("result_event_long_code", 0)
                            , data.getStringExtra("result_content"));
                }
            }
        }
    }

    private void getBundleData() {
        CompanyID = getCompanyID();
        curCompany = DbUtils.query_Company_By_CompanyID(CompanyID);
        // With no local company record, the method returns before reading the arguments. isCanAdd
        // and isBorrowSelect then keep their default false, so there is no add button and no
        // selection mode.
        if (curCompany == null) return;
        isBorrowSelect = getArguments().getBoolean("bundle_is_borrow_select");
        isCanAdd = getArguments().getBoolean("bundle_is_add", true);
        if (isBorrowSelect) {
            eventTag = getArguments().getLong("bundle_event_tag");
        }
    }

    private void initListView() {
        // cashList is still null here; the adapter receives the real list through update() in
        // resultCashData.
        adapter = new CashAdapter(cashList);
        mListView.setAdapter(adapter);
        mListView.setDivider(null);
        mListView.setIsCanLoad(false);
        mListView.setIsCanRefresh(true);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Outside selection mode, a tap edits only when the user config's company IsAdmin
                // is 1. This is a different source from the curCompany check that decides whether
                // long-press is wired.
                if (!isBorrowSelect) {
                    if (UserConfig.getInstance().getCompanyConfig().IsAdmin == 1) {
                        shouldEditCash(position);
                    }
                } else {
                    shouldSelectCallBack(position);
                }
            }
        });
        if (!isBorrowSelect) {
            if (curCompany != null && curCompany.IsAdmin == 1) {
                // Long-press to delete is registered only in normal mode for admins. Returning
                // true consumes the press so it is not also handled as a tap.
                mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                        shouldDeleteCash(position);
                        return true;
                    }
                });
            }
        }
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                requestCashData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
    }

    private void shouldAddCash() {
        // The entered text comes back under CREATE_CODE in the "result_content" extra.
        StartUtils.GoForCommonInputResult(getActivity(), mFragment
                , CREATE_CODE
                , getString(R.string.contact_company_cash_add_)
                , getString(R.string.contact_company_cash_add_hint)
                , 0, 2, 15, 1, true);
    }

    private void shouldEditCash(int position) {
        // Guards against a position beyond the current list, for example after a reload shrank it.
        // The entry's Code is passed along so that it returns with the edit result.
        if (cashList == null || cashList.size() <= position) return;
        StartUtils.GoForCommonInputResult(getActivity(), mFragment
                , EDIT_CODE
                , 0, cashList.get(position).Code, null
                , getString(R.string.contact_company_cash_edit)
                , cashList.get(position).Name
                , getString(R.string.contact_company_cash_add_hint)
                , 0, 2, 15, 1, true);
    }

    private void shouldSelectCallBack(int position) {
        if (cashList == null || cashList.size() <= position) return;
        // eventTag lets the caller that opened this screen match the event to its own request
        // before the activity closes.
        EventBus.getDefault().post(new CashSelectResultEvent(eventTag, cashList.get(position)));
        getActivity().finish();
    }

    private void shouldDeleteCash(final int position) {
        if (cashList == null || cashList.size() <= position) return;

        DialogUtils.get().showTipsDialog(getActivity(), getString(R.string.you_should_delete), new DialogUtils.TipsCallBack() {
            @Override
            public void positiveClick() {
                // The entry is looked up only when the user confirms, so the position is read
                // against cashList as it is at that moment.
                requestDeleteCash(cashList.get(position));
            }
        });
    }

    private void requestCashData() {
        // The loading dialog opened here is closed in resultCashData.
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        NetCompanyControl.GET_CASH_EXPTYPE(CompanyID);
    }

    private class CashAdapter extends CommonBaseAdapter<CompanyCash.Cash> {

        public CashAdapter(List<CompanyCash.Cash> list) {
            super(list);
        }

        @Override
        protected View setItemView(int position, View convertView, ViewGroup parent) {
            // Rows are reused: the holder is created once per inflated view, stored in its tag,
            // and fetched again when the view is recycled.
            HolderView holder;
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

        private void setView(HolderView holder, CompanyCash.Cash item) {
            // A null item leaves the row's text as it was.
            if (item != null) {
                holder.itemView.setLeftTextString(item.Name);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultCashData(CompanyCash.Response result) {
        DialogUtils.get().closeLoadDialog();
        // The reply code is passed to refreshEnd so the pull state ends for success or failure. A
        // non-zero code keeps the old list.
        RefreshLayoutUtils.refreshEnd(refreshLayout, result.Code);
        if (result.Code == 0) {
            cashList = result.Result;
            adapter.update(cashList);
        }
    }

    private void requestDeleteCash(CompanyCash.Cash cash) {
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        NetCompanyControl.DELETE_CASH(CompanyID, cash.Code);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultDeleteCash(CompanyCashDel.Response result) {
        // Closes the dialog opened in requestDeleteCash whatever the outcome. A failure shows no
        // message.
        DialogUtils.get().closeLoadDialog();
        if (result.Code == 0) {
            // Reloads the list half a second after a successful delete rather than removing the
            // row locally, unless the screen was destroyed first.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isDestroy) {
                        requestCashData();
                    }
                }
            }, 500);
            ToastUtils.showToast(getActivity(), getString(R.string.delete_success));
        }
    }

    private void requestControlCash(long code, String content) {
        // code 0 marks a new entry; otherwise it names the entry being renamed.
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        CompanyCashModify.Request postBean = new CompanyCashModify.Request(code, content);
        NetCompanyControl.POST_CASH_EXPTYPE(CompanyID, postBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CompanyCashModify.Response result) {
        DialogUtils.get().closeLoadDialog();
        if (result.Code == 0) {
            // isAdd was set in onActivityResult just before the request, so it tells which toast
            // fits this reply.
            if (isAdd) {
                ToastUtils.showToast(getActivity(), getString(R.string.add_success));
            } else {
                ToastUtils.showToast(getActivity(), getString(R.string.edit_success));
            }
            // Same 500 ms delayed reload as after a delete, skipped if the screen was destroyed
            // first.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isDestroy) {
                        requestCashData();
                    }
                }
            }, 500);
        }
    }

    class HolderView {
        @Bind(R.id.item_contact_principal_setting_itemview)
        CommonItemView itemView;

        /**
         * Row styling is applied once, when the row view is inflated, not on each rebind.
         */
        public HolderView(View view) {
            ButterKnife.bind(this, view);
            itemView.initView(3);
            itemView.setTopLineType(0);
            itemView.setBottomLineType(1);
        }
    }

}
