/*
 * Lists a company's client groups in a pull-to-refresh list and lets the user add, rename or
 * delete them, or, in borrow-select mode, pick one and hand it back by event. Every server call
 * goes through NetCompanyControl and its reply arrives as an EventBus event on the main thread, so
 * the fragment registers in initUI and unregisters in reset, and each reply closes the loading
 * dialog its request opened. partnerList holds the latest successful list and backs both the
 * adapter and every position lookup. Add and edit round-trip through an input screen and
 * onActivityResult, and each successful change reloads the list 500 ms later.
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
import com.selrador.mobile.module.event.ClientGroupSelectResultEvent;
import com.selrador.mobile.module.internet.company.CompanyPartner;
import com.selrador.mobile.module.internet.company.CompanyPartnerDel;
import com.selrador.mobile.module.internet.company.CompanyPartnerModify;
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

public class ContactClientGroupSettingFragment extends BaseFragment {

    @Bind(R.id.fragment_contact_principal_title)
    CommonTitleView mTitleView;
    @Bind(R.id.fragment_contact_principal_sidebar)
    SideBar mSideBar;// 联系人快速检索

    @Bind(R.id.refresh_listview)
    PullableListView mListView;
    @Bind(R.id.fragment_contact_principal_tv_letter)
    TextView tvLetter;
    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;

    /**
     * Read from getCompanyID in getBundleData and sent with every list, modify and delete request,
     * so it must be set before the first request.
     */
    private int CompanyID;// 公司Id
    private boolean isBorrowSelect;// 借用选择

    /**
     * Request codes that let onActivityResult tell an add result from an edit result coming back
     * from the same input screen.
     */
    private static final int CREATE_CODE = 100;
    private static final int EDIT_CODE = 101;
    /**
     * Read from arguments with a default of true; initTitle combines it with the company's admin
     * flag.
     */
    private boolean isCanAdd;// 是否能增加

    /**
     * Written in onActivityResult just before requestControlClient and read twice afterwards: to
     * send code 0 for a new group, and to choose the add or edit toast in resultControlClient.
     */
    private boolean isAdd;// 是否增加

    /**
     * Only read in borrow-select mode, where it is echoed back in ClientGroupSelectResultEvent
     * alongside the chosen group.
     */
    private long eventTag;
    private ClientGroupAdapter adapter;
    /**
     * Null until the first successful list reply; replaced whole on each later success and not
     * edited in place here.
     */
    private List<CompanyPartner.Partner> partnerList;

    /**
     * Set to this in initUI and handed to StartUtils as the fragment that receives the input
     * screen's result.
     */
    private ContactClientGroupSettingFragment mFragment;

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
        mFragment = this;

        EventBus.getDefault().register(this);
        getBundleData();
        initListView();
        initRefreshLayout();
        requestClientGroup();
    }

    @Override
    protected void initTitle(String titleStr) {

        mTitleView.setTitleStr(titleStr);
        mTitleView.setTitleListener(titleListener);
        CompanyT curCompany = DbUtils.query_Company_By_CompanyID(CompanyID);
        if (isCanAdd && curCompany.IsAdmin == 1) {
            mTitleView.initView(1);
        } else {
            mTitleView.initView(0);
        }
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取传递过来对的参数
     */
    private void getBundleData() {

        CompanyID = getCompanyID();
        // A missing borrow-select flag reads as false, so the screen defaults to edit mode, while
        // a missing bundle_is_add flag reads as true.
        isBorrowSelect = getArguments().getBoolean("bundle_is_borrow_select");
        isCanAdd = getArguments().getBoolean("bundle_is_add", true);
        if (isBorrowSelect) {
            eventTag = getArguments().getLong("bundle_event_tag");
        }

    }

    /**
     * The adapter starts on the still-null partnerList and is filled later by resultClientGroup;
     * loading more is off and only pull-to-refresh is on.
     */
    private void initListView() {

        adapter = new ClientGroupAdapter(partnerList);
        mListView.setAdapter(adapter);
        mListView.setDivider(null);
        mListView.setIsCanLoad(false);
        mListView.setIsCanRefresh(true);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!isBorrowSelect) {// 增加修改
                    shouldEditClient(position);
                } else {// 借用选择
                    shouldSelectCallBack(position);
                }

            }
        });

        // Long-press delete is attached only outside borrow-select mode, so the picker mode cannot
        // delete groups.
        if (!isBorrowSelect) {
            mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {


                    shouldDeleteClient(position);

                    // Returning true consumes the long press, so no item click follows it.
                    return true;
                }
            });
        }

    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull reloads the whole list; onLoadMore stays empty because loading more was
                // disabled on the list.
                requestClientGroup();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
    }

    /**
     * ---------------------首次加载--------------------
     */

    // 1. 请求所有的客户分组或是供应商分组
    private void requestClientGroup() {

        // The loading dialog opened here stays up until resultClientGroup closes it.
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        NetCompanyControl.GET_CLIENT_OR_PARTNER_GROUP(0L, CompanyID, 0);
    }

    // 1.1 获得客户分组列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultClientGroup(CompanyPartner.Response result) {

        // Closing the dialog and recovering the refresh layout both happen before the success
        // check, so they also run for a failed reply, which leaves the old list on screen.
        DialogUtils.get().closeLoadDialog();
        RefreshLayoutUtils.refreshRecover(refreshLayout, result.Code);
        if (result.Code == 0) {
            partnerList = result.Result;
            adapter.update(partnerList);
        }
    }

    /*自定义的适配器*/
    private class ClientGroupAdapter extends CommonBaseAdapter<CompanyPartner.Partner> {

        public ClientGroupAdapter(List<CompanyPartner.Partner> partnerList) {
            super(partnerList);
        }

        @Override
        protected View setItemView(int position, View convertView, ViewGroup parent) {
            HolderView holderView;
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_contact_principal_setting, null);
                holderView = new HolderView(convertView);
                convertView.setTag(holderView);
            } else {
                holderView = (HolderView) convertView.getTag();
            }

            setView(holderView, getItem(position));

            return convertView;
        }

        private void setView(HolderView holderView, CompanyPartner.Partner item) {
            if (item != null) {
                holderView.itemView.setLeftTextString(item.Name);
            }
        }
    }

    /**
     * Binds its one CommonItemView through ButterKnife, then sets the item to variant 3 with top
     * line type 0 and bottom line type 1, once per inflated row.
     */
    class HolderView {

        @Bind(R.id.item_contact_principal_setting_itemview)
        CommonItemView itemView;

        public HolderView(View view) {
            ButterKnife.bind(this, view);

            itemView.initView(3);
            itemView.setTopLineType(0);
            itemView.setBottomLineType(1);
        }
    }


    // 回调并返回
    private void shouldSelectCallBack(int position) {

        // The check covers a list that is still null before the first reply and a position past
        // its end.
        if (partnerList != null && partnerList.size() > position) {// 列表数据合法性
            // The event carries eventTag so the subscriber can match it, and the hosting activity
            // is finished right after posting.
            EventBus.getDefault().post(new ClientGroupSelectResultEvent(eventTag, partnerList.get(position)));
            getActivity().finish();
        }
    }

    /**
     * -----------------------增加-------------------------
     */
    // 增加客户分组
    private void shouldAddClient() {

        // Opens the shared input screen under CREATE_CODE; the entered name comes back through
        // onActivityResult.
        StartUtils.GoForCommonInputResult(getActivity(),
                mFragment,
                CREATE_CODE,
                getString(R.string.contact_company_client_group_add_),
                getString(R.string.contact_company_client_group_add_hint),
                0,
                2,
                15, 1,
                true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CREATE_CODE) {// 增加
            if (data != null) {// 有增加的结果

                isAdd = true;
                requestControlClient(0, data.getStringExtra("result_content"));
            }

        } else if (requestCode == EDIT_CODE) {// 编辑
            if (data != null) {// 有修改的结果

                isAdd = false;
                if (data.getBooleanExtra("result_compare_change", true)) {// 前后有变化才请求，否则不请求
                    requestControlClient(data.getLongExtra("result_event_long_code", 0), data.getStringExtra("result_content"));
                }
            }
        }
    }

    /**
     * ---------------------编辑---------------------
     */
    private void shouldEditClient(int position) {

        if (partnerList != null && partnerList.size() > 0) {
            // Passes the tapped group's Code and current Name, so the input screen starts
            // prefilled and returns the same code with the edited name.
            StartUtils.GoForCommonInputResult(getActivity(),
                    mFragment,
                    EDIT_CODE,
                    0,
                    partnerList.get(position).Code,
                    null,
                    getString(R.string.contact_company_client_group_edit),
                    partnerList.get(position).Name,
                    getString(R.string.contact_company_client_group_add_hint),
                    0,
                    2,
                    15, 1,
                    true);
        }
    }

    // 根据反馈结果编辑或添加客户分组
    private void requestControlClient(long code, String name) {
        // 增加时为0，编辑时为原分组code
        long postCode = isAdd ? 0 : code;

        //loading...
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));

        //ask...
        CompanyPartnerModify.Request postBean = new CompanyPartnerModify.Request(postCode, name);
        // Uses the same company ID and 0 as the list request, and the reply reaches
        // resultControlClient; for example, renaming group 42 posts code 42, while adding posts 0.
        NetCompanyControl.POST_CLIENT_OR_PARTNER_GROUP(CompanyID, 0, postBean);
    }

    // 增加或编辑的结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultControlClient(CompanyPartnerModify.Response result) {

        DialogUtils.get().closeLoadDialog();// 关闭loading
        // A failed reply only closes the dialog: no toast and no reload.
        if (result.Code == 0) {

            if (isAdd) {
                ToastUtils.showToast(getActivity(), getString(R.string.add_success));
            } else {
                ToastUtils.showToast(getActivity(), getString(R.string.edit_success));
            }

            // The reload is delayed 500 ms after a successful add or edit and is skipped if the
            // screen was destroyed first.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isDestroy) {
                        requestClientGroup();// 编辑或增加完后重新请求列表
                    }
                }
            }, 500);
        }
    }

    /**
     * -----------------------------删除----------------------
     */
    private void shouldDeleteClient(final int position) {

        // The group's Code is read from partnerList when the dialog is confirmed, at the position
        // captured on long press.
        if (partnerList != null && partnerList.size() > position) {
            DialogUtils.get().showTipsDialog(getActivity(), getString(R.string.you_should_delete),
                    new DialogUtils.TipsCallBack() {
                        @Override
                        public void positiveClick() {

                            requestDeleteClient(partnerList.get(position).Code);
                        }
                    });
        }
    }

    /**
     * 提交删除客户分组之请求
     * 风险点：这里请求删除后没有做本地删除
     */
    private void requestDeleteClient(long code) {

        //loading...
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));

        //ask...
        NetCompanyControl.DELETE_CLIENT_OR_PARTNER_GROUP(CompanyID, code);
    }

    /**
     * 删除客户分组的结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultDeleteClient(CompanyPartnerDel.Response result) {

        DialogUtils.get().closeLoadDialog();// 关闭loading
        // A failed delete only closes the dialog, with no toast and no reload.
        if (result.Code == 0) {
            ToastUtils.showToast(getActivity(), getString(R.string.delete_success));

            // No local removal happens; the deleted group disappears only when this delayed reload
            // returns. The reload is skipped if the screen was destroyed first.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isDestroy) {
                        requestClientGroup();// 删除完后重新请求列表
                    }
                }
            }, 500);
        }
    }

    /**
     * ----------------------------title回调----------------------------
     */
    CommonTitleView.OnTitleListener titleListener = new CommonTitleView.OnTitleListener() {
        @Override
        public void clickTitle(boolean isNoDouble) {
        }

        @Override
        public void clickRight(boolean isNoDouble) {

            // Add opens only for a non-repeated click; the left click finishes the activity
            // without that check.
            if (isNoDouble) {// 非连续点击
                shouldAddClient();// 增加
            }
        }

        @Override
        public void clickLeft(boolean isNoDouble) {
            getActivity().finish();
        }
    };
}
