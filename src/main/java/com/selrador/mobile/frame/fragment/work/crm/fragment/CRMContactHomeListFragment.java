/*
 * Specializes the CRM home list for contacts. It builds the request and the adapter, chooses the
 * data source, and shows or hides the search box and index bar by the holder's viewType. loadData
 * posts a contact-list request tagged with a timestamp. resultContactList accepts only the reply
 * carrying that tag, clears the cached rows on a pull-down refresh, appends the new page, and
 * records the last row's RowNum. A row's call button logs a call record and dials once permission
 * is granted. The create button offers hand entry, phone number or card scan, and each choice
 * starts the create page for a result.
 */
package com.selrador.mobile.frame.fragment.work.crm.fragment;

import android.view.View;

import com.quadatra.widget.dialog.MenuDialog;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetCrmControl;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.fragment.work.crm.CRMCreateHolder;
import com.selrador.mobile.frame.fragment.work.crm.adapter.CRMContactListAdapter;
import com.selrador.mobile.frame.fragment.work.crm.adapter.ClickCallListener;
import com.selrador.mobile.frame.fragment.work.info.OABaseInfoFragment;
import com.selrador.mobile.module.internet.crm.CRMContactHomeList;
import com.selrador.mobile.module.internet.crm.partner.BPartnerRecordAddCall;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.ioutils.PreferencesUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;

import java.util.ArrayList;

import jp.solterel.refreshlibrary.enums.RefreshEnum;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CRMContactHomeListFragment extends CRMBaseHomeListFragment {


    /**
     * The request starts at page 1 with the holder's DataSource. With viewType 1 and the company's
     * OAOrderChooseAllCntct set to 1, the source is forced to 7. With viewType 0, the value last
     * saved by setDataSourceType is used, falling back to the holder's value.
     */
    @Override
    protected void initParams() {

        crmHolder.titleFilters = getResources().getStringArray(R.array.crm_client_filters);
        adapter = new CRMContactListAdapter(getActivity(), crmHolder.viewType, null);
        response = new CRMContactHomeList.Response();

        request = new CRMContactHomeList.Request();
        request.CurrentPage = 1;
        request.DataSource = crmHolder.dataSource;
        if (crmHolder.viewType == 1 &&
                company.OAOrderChooseAllCntct == 1) {
            request.DataSource = 7;
        } else if (crmHolder.viewType == 0) {
            request.DataSource = (int) PreferencesUtils.get("key_crm_contact_list_datasource", crmHolder.dataSource);
        }
    }

    /**
     * viewType 0 and 1 show the search box and side bar, and 2 hides both. For 1 and 2 the title
     * depends on isOrderTrack. Any other viewType leaves these views as they are.
     */
    @Override
    protected void initCustomView() {

        if (crmHolder.viewType == 0) {

            searchView.setVisibility(View.VISIBLE);
            sideBar.setVisibility(View.VISIBLE);

        } else if (crmHolder.viewType == 1) {

            searchView.setVisibility(View.VISIBLE);
            sideBar.setVisibility(View.VISIBLE);
            if (crmHolder.isOrderTrack) {
                titleView.setTitleStr(getString(R.string.order_track_factory_contact_select));
            } else {
                titleView.setTitleStr(getString(R.string.crm_contact_select));
            }

        } else if (crmHolder.viewType == 2) {

            searchView.setVisibility(View.GONE);
            sideBar.setVisibility(View.GONE);
            if (crmHolder.isOrderTrack) {
                titleView.setTitleStr(getString(R.string.order_track_factory_contact_selected));
            } else {
                titleView.setTitleStr(getString(R.string.crm_contact_selected_result));
            }
        }
    }


    @Override
    protected void initUI() {

        initListViewCallListener();
    }

    /**
     * 设置请求的数据源
     */
    @Override
    protected void setDataSourceType(int position) {

        switch (position) {
            case 0:
                request.DataSource = 1;
                break;
            case 1:
                request.DataSource = 5;
                break;
            case 2:
                request.DataSource = 2;
                break;
            case 3:
                request.DataSource = 3;
                break;
            case 4:
                request.DataSource = 4;
                break;
            case 5:
                request.DataSource = 0;
                break;
        }

        PreferencesUtils.put("key_crm_contact_list_datasource", request.DataSource);
    }

    /**
     * 点击打电话事件
     */
    private void initListViewCallListener() {

        ((CRMContactListAdapter) adapter).setCallListener(new ClickCallListener() {
            // Reads the phone number and ID of the tapped row from the adapter. The cast relies on
            // initParams having created a CRMContactListAdapter.
            @Override
            public void clickCall(int position) {

                callPhone(((CRMContactListAdapter) adapter).getItem(position).Cellolar,
                        ((CRMContactListAdapter) adapter).getItem(position).ID);
            }
        });
    }

    /**
     * The permission listener is set before checkPermission runs, so the result reaches this
     * listener. Only a granted permission posts a call record with the current UTC time and starts
     * the dialer; the rationale and refusal callbacks do nothing.
     */
    private void callPhone(final String phone, final long id) {

        ((BaseActivity) getActivity()).setOnPermissionListener(new BaseActivity.OnPermissionListener() {
            @Override
            public void onHavePermission() {
                NetCrmControl.POST_BPARTNERRECORDADDCALL(crmHolder.companyId, new BPartnerRecordAddCall.Request(id, DateFormatUtils.getCurUTCDate()));
                StartUtils.GoCallPhone(getActivity(), phone);
            }

            @Override
            public void onShowPermissionRationale() {

            }

            @Override
            public void onRefusePermission() {

            }
        });

        ((BaseActivity) getActivity()).checkPermission(true, 1);
    }

    /**
     * Each request gets a fresh timestamp tag stored in crmHolder.eventTag. resultContactList
     * drops replies with any other tag, so only the latest request updates the list and closes the
     * dialog shown here.
     */
    @Override
    protected void loadData() {

        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));

        crmHolder.eventTag = DateFormatUtils.getSysTimeStamp();
        NetCrmControl.POST_CONTACT_LIST(crmHolder.eventTag, company.getCompanyID(), (CRMContactHomeList.Request) request);
    }

    /**
     * The first item's label depends on isOrderTrack. Positions 0 and 1 share one path that uses
     * the menu position as createType, and position 2 opens the scan-source menu.
     */
    @Override
    protected void clickCreate() {

        MenuDialog.showMenu(getActivity(), ""
                , new String[]{crmHolder.isOrderTrack ? getString(R.string.order_track_factory_contact_add_by_input) : getString(R.string.crm_add_contact_by_hand),
                        getString(R.string.crm_add_by_phone_number), getString(R.string.crm_scan_namecard)}, new MenuDialog.onItemClickListener() {
                    @Override
                    public void click(int position) {

                        switch (position) {

                            // 手工创建联系人
                            case 0:
                                // 电话号码创建联系人
                            case 1:
                                CRMCreateHolder holder = new CRMCreateHolder();
                                holder.createType = position;
                                holder.frgCode = 185;                // 标记哪个fragment的请求
                                holder.onActivityResultCode = 100;
                                holder.viewType = 0;
                                holder.companyId = company.CompanyID;
                                holder.isOrderTrack = crmHolder.isOrderTrack;
                                StartUtils.GoCRMCreateForResult(CRMContactHomeListFragment.this, holder);
                                break;

                            // 名片扫描
                            case 2:
                                clickCreateByScan();
                                break;
                        }
                    }
                });
    }

    /**
     * 点击创建 -> 名片扫描
     */
    private void clickCreateByScan() {

        String[] ss = {getString(R.string.camera), getString(R.string.gallery)};

        MenuDialog.showMenu(getActivity(), getString(R.string.select_card_scan_type), ss, new MenuDialog.onItemClickListener() {
            @Override
            public void click(int position) {

                // Negative positions are ignored. Camera maps to createType 2 and gallery to 3,
                // following the 0 and 1 that clickCreate uses.
                if (position >= 0) {

                    CRMCreateHolder holder = new CRMCreateHolder();
                    if (position == 0) {
                        holder.createType = 2;
                    } else {
                        holder.createType = 3;
                    }
                    holder.frgCode = 185;                // 标记哪个fragment的请求
                    holder.onActivityResultCode = 100;
                    holder.viewType = 0;
                    holder.companyId = company.CompanyID;
                    holder.isOrderTrack = crmHolder.isOrderTrack;
                    StartUtils.GoCRMCreateForResult(CRMContactHomeListFragment.this, holder);
                }
            }
        });
    }

    /**
     * Opens the user info page for the tapped contact, passing its ID as text, its Name and its
     * Cellolar number.
     */
    @Override
    protected void clickListItemLookDetail(int position) {

        OABaseInfoFragment.BaseInfoModel bean = new OABaseInfoFragment.BaseInfoModel();
        bean.title = getString(R.string.crm_contact);
        bean.style = 2;
        bean.id = "" + ((CRMContactListAdapter) adapter).getItem(position).ID;
        bean.value = ((CRMContactListAdapter) adapter).getItem(position).Name;
        bean.mobilePhone = ((CRMContactListAdapter) adapter).getItem(position).Cellolar;
        StartUtils.GoUserInfoActivity(getActivity(), bean);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultContactList(final CRMContactHomeList.Response result) {

        // Replies tagged 0, or tagged differently from the latest request, are ignored entirely:
        // they neither close the dialog nor touch the list.
        if (result.eventTag != 0 && result.eventTag == crmHolder.eventTag) {
            DialogUtils.get().closeLoadDialog();
            RefreshLayoutUtils.refreshRecover(refreshLayout, result.Code);

            LogUtils.Solterel("返回数据:\n", result);
            if (result.Code == 0 && result != null) {

                // 保存数据
                response.setData(result.PageSize, result.CurrentPage, result.TotalPage, result.TotalRow);
                // Paging fields are copied from every accepted reply. The cached list is created
                // on first use and cleared only during a pull-down refresh, so load-more pages are
                // appended.
                if (response.dataList == null) {
                    response.dataList = new ArrayList<>();
                }
                if (refreshLayout.refreshStatus == RefreshEnum.REFRESH) {
                    response.dataList.clear();
                }

                if (result.Result != null && result.Result.size() > 0) {
                    // Keeps the RowNum of the last row in the holder. An empty page leaves the
                    // previous value in place.
                    crmHolder.RowNum = result.Result.get(result.Result.size() - 1).RowNum;
                }

                if (result.Result != null) {
                    response.dataList.addAll(result.Result);
                }
                // The whole accumulated list is passed on, not only the new page.
                setDataList(response.dataList);

            }
        }
    }
}
