/*
 * Shows a list of CRM clients fetched page by page from the server, with a side drawer that
 * narrows it by text fields, client type, owner and a date range. initParams builds the adapter
 * and request and picks the request's data source, initCustomView shows or hides the toolbar,
 * search and side bar by crmHolder.viewType, and initUI wires the drawer. loadData posts the
 * request under a fresh time-stamp tag. The answer and the results of the type and owner pickers
 * come back as EventBus events on the main thread, and each handler ignores events whose tag does
 * not match the one stored here. The request object is shared state: the drawer's confirm step
 * writes the filter fields into it and resets paging before reloading.
 */
package com.selrador.mobile.frame.fragment.work.crm.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadatra.widget.dialog.MenuDialog;
import com.quadatra.widget.wheel.commonselectwheel.CommonSelectWheelDialog;
import com.quadatra.widget.wheel.commonselectwheel.bean.SelectBean;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetCrmControl;
import com.selrador.mobile.frame.fragment.work.crm.CRMCreateHolder;
import com.selrador.mobile.frame.fragment.work.crm.adapter.CRMClientListAdapter;
import com.selrador.mobile.frame.fragment.work.info.OABaseInfoFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.event.ClientTypeSelectEvent;
import com.selrador.mobile.module.event.CommonSelectEvent;
import com.selrador.mobile.module.internet.crm.CRMClientHomeList;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.ioutils.PreferencesUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;

import java.util.ArrayList;

import jp.solterel.refreshlibrary.enums.RefreshEnum;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CRMClientHomeListFragment extends CRMBaseHomeListFragment {

    /**
     * Butter Knife fills these fields through the companion binder in this package and clears them
     * in unbind, so they must stay non-private and are null before binding and after unbinding.
     */
    @Bind(R.id.fragment_crm_home_list_base_ll_toolbar)
    protected LinearLayout llToolBar;
    @Bind(R.id.fragment_crm_home_list_base_ll_nearby)
    protected LinearLayout llNearby;
    @Bind(R.id.fragment_crm_home_list_base_ll_filter)
    protected LinearLayout llFilter;
    @Bind(R.id.fragment_crm_home_list_base_line)
    protected View viewLine;
    @Bind(R.id.fragment_crm_home_list_base_right_filter_titleview)
    protected CommonTitleView filterTitleView;
    @Bind(R.id.fragment_crm_home_list_base_right_filter_edit_short_name)
    protected EditText editShortName;
    @Bind(R.id.fragment_crm_home_list_base_right_filter_edit_name)
    protected EditText editName;
    @Bind(R.id.fragment_crm_home_list_base_right_filter_itemview_type)
    protected CommonItemView itemViewType;
    @Bind(R.id.fragment_crm_home_list_base_right_filter_itemview_principal)
    protected CommonItemView itemViewPrincipal;
    @Bind(R.id.fragment_crm_home_list_base_right_filter_itemview_start_time)
    protected CommonItemView itemViewStartTime;
    @Bind(R.id.fragment_crm_home_list_base_right_filter_itemview_end_time)
    protected CommonItemView itemViewEndTime;
    @Bind(R.id.fragment_crm_home_list_base_right_filter_edit_fax)
    protected EditText editFax;
    @Bind(R.id.fragment_crm_home_list_base_right_filter_edit_remark)
    protected EditText editRemark;
    @Bind(R.id.fragment_crm_home_list_base_right_filter_edit_phone)
    protected EditText editPhone;
    @Bind(R.id.fragment_crm_home_list_base_right_filter_edit_address)
    protected EditText editAddress;

    /**
     * 选择的负责人
     */
    private CommonSelectResult principalSelectBean;
    /**
     * Set true by any edit in a drawer text field and by each type, owner or date choice; cleared
     * when a matching list response arrives. The drawer's confirm button re-queries only while it
     * is true.
     */
    private boolean isSettingFilter;//是否筛选过

    @Override
    protected void initParams() {
        crmHolder.titleFilters = getResources().getStringArray(R.array.crm_client_filters);
        adapter = new CRMClientListAdapter(getActivity(), crmHolder.viewType, null);
        response = new CRMClientHomeList.Response();
        request = new CRMClientHomeList.Request();
        // Paging starts at page 1; DataSource starts from the holder's value and may be replaced
        // below.
        request.CurrentPage = 1;
        request.DataSource = crmHolder.dataSource;

        // The owner picker's settings are built once here and reused; clickFilterSelectPrincipal
        // only changes its request code before each launch.
        principalSelectBean = new CommonSelectResult(company.CompanyID, true, new String[][]{{"SELECT_COLLEAGUE"}});

        if (crmHolder.viewType == 1 && company.OAOrderChooseAllBP == 1) {//选择模式，且可选所有BP客户
            request.DataSource = 7;
        } else if (crmHolder.viewType == 0) {
            // For viewType 0 the data source last saved by setDataSourceType under this preference
            // key wins, with the holder's value as the fallback when nothing is saved.
            request.DataSource = (int) PreferencesUtils.get("key_crm_client_list_datasource", crmHolder.dataSource);
        }
    }

    @Override
    protected void initCustomView() {
        // viewType 0 shows the toolbar and divider; 1 hides them but keeps search and the side bar
        // and sets a picking title; 2 hides all four and sets the result title. Any other value
        // leaves these views as the layout declares them.
        if (crmHolder.viewType == 0) {
            llToolBar.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.VISIBLE);
            sideBar.setVisibility(View.VISIBLE);

        } else if (crmHolder.viewType == 1) {
            llToolBar.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            searchView.setVisibility(View.VISIBLE);
            sideBar.setVisibility(View.VISIBLE);

            // isOrderTrack only changes the title text here.
            if (crmHolder.isOrderTrack) {
                titleView.setTitleStr(getString(R.string.order_track_factory_select));
            } else {
                titleView.setTitleStr(getString(R.string.crm_client_select));
            }

        } else if (crmHolder.viewType == 2) {
            llToolBar.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            searchView.setVisibility(View.GONE);
            sideBar.setVisibility(View.GONE);
            titleView.setTitleStr(getString(R.string.crm_client_selected_result));
        }
    }

    @Override
    protected void initUI() {
        initFilterView();
    }

    @Override
    protected void setDataSourceType(int position) {
        // Maps a menu position to a data source code, not in order: 0→1, 1→5, 2→2, 3→3, 4→4, 5→0.
        // Any other position leaves DataSource as it was.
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
        // The value is saved even when it did not change, and initParams reads it back under the
        // same key for viewType 0, so the choice is kept the next time the list is built.
        PreferencesUtils.put("key_crm_client_list_datasource", request.DataSource);
    }

    @Override
    protected void loadData() {
        // The dialog is closed in resultClientList once the response carrying this call's tag
        // arrives.
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        // Each request gets a new time-stamp tag, and resultClientList accepts only a response
        // carrying the latest one, so answers to earlier calls are dropped.
        // clickFilterSelectPrincipal writes the same field, so whichever of the two ran last
        // decides which event passes.
        crmHolder.eventTag = DateFormatUtils.getSysTimeStamp();
        //通信
        NetCrmControl.POST_CLIENT_LIST(crmHolder.eventTag, company.CompanyID, (CRMClientHomeList.Request) request);
    }

    /**
     * 初始化筛选控件
     */
    private void initFilterView() {
        llDrawerFilter.setVisibility(View.VISIBLE);

        filterTitleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                drawerLayout.closeDrawer(Gravity.END);
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                // Confirm re-queries only when something changed since the last matching response;
                // either way the drawer closes from the end edge it was opened on by
                // clickFilterOpen.
                if (isSettingFilter) {
                    setFilter();
                }
                drawerLayout.closeDrawer(Gravity.END);
            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }
        });

        // One watcher serves all six text fields, and any change, a deletion included, marks the
        // filter as changed. Text set in code, such as by setFilterClear, passes through it as
        // well.
        TextWatcher editChangeListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isSettingFilter = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editShortName.addTextChangedListener(editChangeListener);
        editName.addTextChangedListener(editChangeListener);
        editFax.addTextChangedListener(editChangeListener);
        editRemark.addTextChangedListener(editChangeListener);
        editPhone.addTextChangedListener(editChangeListener);
        editAddress.addTextChangedListener(editChangeListener);

        // One listener serves all four picker rows and dispatches on the id of the clicked row;
        // ids not listed are ignored.
        CommonItemView.OnItemClickListener itemClick = new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int ViewId) {
                switch (ViewId) {
                    case R.id.fragment_crm_home_list_base_right_filter_itemview_type:
                        clickFilterSelectClientType();
                        break;
                    case R.id.fragment_crm_home_list_base_right_filter_itemview_principal:
                        clickFilterSelectPrincipal();
                        break;
                    case R.id.fragment_crm_home_list_base_right_filter_itemview_start_time:
                        clickFilterSelectTime(true);
                        break;
                    case R.id.fragment_crm_home_list_base_right_filter_itemview_end_time:
                        clickFilterSelectTime(false);
                        break;
                }
            }
        };
        itemViewType.setOnItemClickListener(itemClick);
        itemViewPrincipal.setOnItemClickListener(itemClick);
        itemViewStartTime.setOnItemClickListener(itemClick);
        itemViewEndTime.setOnItemClickListener(itemClick);
    }

    /**
     * 设置筛选，请求数据
     */
    private void setFilter() {
        // A text field counts as empty when it is blank after trimming, and its request field is
        // then set to null; otherwise the untrimmed text is sent, so "  ab " goes out with its
        // spaces while "   " clears that filter.
        if (!TextUtils.isEmpty(editShortName.getText().toString().trim())) {
            ((CRMClientHomeList.Request) request).ShortName = editShortName.getText().toString();
        } else {
            ((CRMClientHomeList.Request) request).ShortName = null;
        }

        if (!TextUtils.isEmpty(editName.getText().toString().trim())) {
            ((CRMClientHomeList.Request) request).CardName = editName.getText().toString();
        } else {
            ((CRMClientHomeList.Request) request).CardName = null;
        }

        if (!TextUtils.isEmpty(editFax.getText().toString().trim())) {
            ((CRMClientHomeList.Request) request).Fax = editFax.getText().toString();
        } else {
            ((CRMClientHomeList.Request) request).Fax = null;
        }

        if (!TextUtils.isEmpty(editRemark.getText().toString().trim())) {
            ((CRMClientHomeList.Request) request).Remark = editRemark.getText().toString();
        } else {
            ((CRMClientHomeList.Request) request).Remark = null;
        }

        if (!TextUtils.isEmpty(editPhone.getText().toString().trim())) {
            ((CRMClientHomeList.Request) request).Tel = editPhone.getText().toString();
        } else {
            ((CRMClientHomeList.Request) request).Tel = null;
        }

        if (!TextUtils.isEmpty(editAddress.getText().toString().trim())) {
            ((CRMClientHomeList.Request) request).Address = editAddress.getText().toString();
        } else {
            ((CRMClientHomeList.Request) request).Address = null;
        }

        // Picker values are not read back from the rows: CardGroup, OwnerCode and the dates were
        // written to the request when chosen. They are reset to 0 or null here only when the row
        // still shows the please-select label, which setFilterClear puts back each time the drawer
        // opens.
        if (itemViewType.getLeftTextStr().equals(getString(R.string.please_select))) {
            ((CRMClientHomeList.Request) request).CardGroup = (long) 0;
        }

        if (itemViewPrincipal.getLeftTextStr().equals(getString(R.string.please_select))) {
            ((CRMClientHomeList.Request) request).OwnerCode = (long) 0;
        }

        if (itemViewStartTime.getLeftTextStr().equals(getString(R.string.please_select))) {
            ((CRMClientHomeList.Request) request).StartTime = null;
        }

        if (itemViewEndTime.getLeftTextStr().equals(getString(R.string.please_select))) {
            ((CRMClientHomeList.Request) request).EndTime = null;
        }

        // A new filter reloads the list from its first page, replacing the rows, as a search does.
        crmHolder.RowNum = 0;
        request.LastRowNum = 0;
        request.CurrentPage = 1;
        // The REFRESH status is what makes resultClientList clear its rows, so it must be set
        // before loadData runs.
        refreshLayout.refreshStatus = RefreshEnum.REFRESH;
        loadData();
    }

    /**
     * 清空筛选,恢复初始状态
     */
    private void setFilterClear() {
        // Only the form is reset; the request keeps its previous filter values until setFilter
        // runs and sees these empty fields and please-select labels.
        editShortName.setText(null);
        editName.setText(null);
        editFax.setText(null);
        editRemark.setText(null);
        editPhone.setText(null);
        editAddress.setText(null);

        // setFilter compares each row's label with R.string.please_select, so this exact text is
        // the marker for "no value chosen".
        itemViewType.setLeftTextString(getString(R.string.please_select), ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
        itemViewPrincipal.setLeftTextString(getString(R.string.please_select), ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
        itemViewStartTime.setLeftTextString(getString(R.string.please_select), ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
        itemViewEndTime.setLeftTextString(getString(R.string.please_select), ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
    }

    /**
     * 设置客户类型
     *
     * @param code
     * @param name
     */
    private void setFilterClientType(long code, String name) {
        // Marks the filter as changed so that confirming the drawer re-queries with this code.
        isSettingFilter = true;
        ((CRMClientHomeList.Request) request).CardGroup = code;
        itemViewType.setLeftTextString(name, getString(R.string.please_select), ContextCompat.getColor(getActivity(), R.color.common_style_black), ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
    }

    /**
     * 设置负责人
     *
     * @param name
     */
    private void setFilterPrincipal(long userSign, String name) {
        // userSign becomes the request's OwnerCode while the row shows the name in black.
        isSettingFilter = true;
        ((CRMClientHomeList.Request) request).OwnerCode = userSign;
        itemViewPrincipal.setLeftTextString(name, getString(R.string.please_select), ContextCompat.getColor(getActivity(), R.color.common_style_black), ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
    }

    private void setFilterTime(boolean isStartTime, String[] resultArr) {
        isSettingFilter = true;
        // resultArr holds year, month and day as strings in that order; Integer.valueOf throws if
        // any part is not a number. The same three parts build the row label with the year, month
        // and day marks.
        if (isStartTime) {
            ((CRMClientHomeList.Request) request).StartTime = DateFormatUtils.getUTCDate(Integer.valueOf(resultArr[0]), Integer.valueOf(resultArr[1]), Integer.valueOf(resultArr[2]));
            itemViewStartTime.setLeftTextString(resultArr[0] + "年" + resultArr[1] + "月" + resultArr[2] + "日", getString(R.string.please_select), ContextCompat.getColor(getActivity(), R.color.common_style_black), ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
        } else {
            ((CRMClientHomeList.Request) request).EndTime = DateFormatUtils.getUTCDate(Integer.valueOf(resultArr[0]), Integer.valueOf(resultArr[1]), Integer.valueOf(resultArr[2]));
            itemViewEndTime.setLeftTextString(resultArr[0] + "年" + resultArr[1] + "月" + resultArr[2] + "日", getString(R.string.please_select), ContextCompat.getColor(getActivity(), R.color.common_style_black), ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
        }
    }

    /**
     * 点击创建客户
     */
    @Override
    protected void clickCreate() {
        // The first entry's text depends on isOrderTrack but its action does not; menu positions 0
        // and 1 are used directly as createType, and 2 opens the scan sub-menu.
        String[] selectArr = {crmHolder.isOrderTrack ? getString(R.string.order_track_factory_add_by_input) : getString(R.string.crm_add_client_by_hand), getString(R.string.crm_add_by_phone_number), getString(R.string.crm_scan_namecard)};

        MenuDialog.showMenu(getActivity(), "", selectArr, new MenuDialog.onItemClickListener() {
            @Override
            public void click(int position) {
                if (position == 0 || position == 1) {
                    // Both direct-create paths fill the holder the same way apart from createType,
                    // and the page is started for a result.
                    CRMCreateHolder holder = new CRMCreateHolder();
                    holder.createType = position;
                    holder.frgCode = 183;
                    holder.onActivityResultCode = 100;
                    holder.viewType = 0;
                    holder.companyId = company.CompanyID;
                    holder.isOrderTrack = crmHolder.isOrderTrack;
                    StartUtils.GoCRMCreateForResult(CRMClientHomeListFragment.this, holder);
                } else if (position == 2) {
                    clickCreateByScan();
                }
            }
        });
    }

    /**
     * 创建客户 扫名片菜单
     */
    private void clickCreateByScan() {
        String[] ss = {getString(R.string.camera), getString(R.string.gallery)};

        MenuDialog.showMenu(getActivity(), getString(R.string.select_card_scan_type), ss, new MenuDialog.onItemClickListener() {
            @Override
            public void click(int position) {
                // Negative positions are ignored; 0 gives createType 2 and any other position
                // gives 3.
                if (position >= 0) {
                    CRMCreateHolder holder = new CRMCreateHolder();
                    if (position == 0) {
                        holder.createType = 2;
                    } else {
                        holder.createType = 3;
                    }
                    holder.frgCode = 183;
                    holder.onActivityResultCode = 100;
                    holder.viewType = 0;
                    holder.companyId = company.CompanyID;
                    holder.isOrderTrack = crmHolder.isOrderTrack;
                    StartUtils.GoCRMCreateForResult(CRMClientHomeListFragment.this, holder);
                }
            }
        });
    }

    /**
     * 点击列表项目，查看详情
     *
     * @param position ListView postion
     */
    @Override
    protected void clickListItemLookDetail(int position) {
        OABaseInfoFragment.BaseInfoModel bean = new OABaseInfoFragment.BaseInfoModel();
        bean.title = getString(R.string.crm_client);
        bean.style = 1;
        // The adapter item at the tapped position must be a ClientBean; its CardCode and CardName
        // become the id and value shown on the detail page.
        bean.id = ((CRMClientHomeList.ClientBean) adapter.getItem(position)).CardCode;
        bean.value = ((CRMClientHomeList.ClientBean) adapter.getItem(position)).CardName;

        StartUtils.GoUserInfoActivity(getActivity(), bean);
    }

    /**
     * 点击附近
     */
    @OnClick(R.id.fragment_crm_home_list_base_ll_nearby)
    public void clickNearby() {
        // Only the company id is passed to the page opened by code 182.
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", company.CompanyID);
        StartUtils.Go(getActivity(), bundle, 182);
    }

    /**
     * 打开筛选
     */
    @OnClick(R.id.fragment_crm_home_list_base_ll_filter)
    public void clickFilterOpen() {
        // Clearing first means the drawer always opens with an empty form, whatever filter the
        // current list was loaded with.
        setFilterClear();
        drawerLayout.openDrawer(Gravity.END);
    }

    /**
     * 跳转选择客户类型界面
     */
    private void clickFilterSelectClientType() {
        Bundle bundle = new Bundle();
        // A fresh request code is stored in crmHolder.requestCode and sent with the picker so
        // resultSelectClientType can match the returned event; the current CardGroup is passed
        // along as well.
        crmHolder.requestCode = DateFormatUtils.getSysTimeStamp();
        bundle.putLong("bundle_event_tag", crmHolder.requestCode);
        bundle.putLong("bundle_long_code", ((CRMClientHomeList.Request) request).CardGroup);
        bundle.putInt("bundle_company_id", company.CompanyID);
        StartUtils.Go(getActivity(), bundle, 181);
    }

    /**
     * 点击去选择负责人
     */
    private void clickFilterSelectPrincipal() {
        // The tag is stored where loadData keeps its own; resultSelectPrincipal clears it to 0
        // once the choice is handled.
        crmHolder.eventTag = DateFormatUtils.getSysTimeStamp();
        principalSelectBean.setRequestCode(crmHolder.eventTag);
        StartUtils.GoForCommonSelectResult(getActivity(), principalSelectBean);
    }

    /**
     * 去选择时间
     *
     * @param isStartTime true-开始时间    false-结束时间
     */
    private void clickFilterSelectTime(final boolean isStartTime) {
        // The wheel is created with mode 103 and an empty SelectBean array; its OK listener hands
        // the picked parts to setFilterTime for the start or end row chosen by isStartTime.
        CommonSelectWheelDialog dialog = new CommonSelectWheelDialog(getActivity(), getString(R.string.please_select_year_month_day), 103, new SelectBean[]{});
        dialog.setOnClickOKListener(new CommonSelectWheelDialog.OnClickOKListener() {
            @Override
            public void click(String[] resultArr) {//年   月  日
                setFilterTime(isStartTime, resultArr);
            }
        });
        dialog.showDialog();
    }

    /**
     * 回调 监听返回的客户类型选择
     *
     * @param result
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultSelectClientType(ClientTypeSelectEvent result) {
        LogUtils.Solterel("返回数据:\n", result);
        // Events with code 0 or with a code other than the last one set in
        // clickFilterSelectClientType are skipped; the code is not cleared after use.
        if (result.requestCode == 0 || result.requestCode != crmHolder.requestCode) {
            return;
        }
        setFilterClientType(result.Code, result.Name);
    }

    /**
     * 回调 监听返回的负责人选择
     *
     * @param result
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultSelectPrincipal(CommonSelectEvent result) {
        // The event only signals that a choice was made; the chosen users are read back from the
        // local database into principalSelectBean, and the first checked user becomes the filter.
        // An empty selection leaves the owner filter as it was.
        if (crmHolder.eventTag == 0 || crmHolder.eventTag != result.requestCode) {
            return;
        }

        principalSelectBean.setEntity(DbUtils.query_CommonSelect());
        if (principalSelectBean.checkedUsers != null && principalSelectBean.checkedUsers.size() > 0) {
            setFilterPrincipal(principalSelectBean.checkedUsers.get(0).UserSign, principalSelectBean.checkedUsers.get(0).UserName);
        }
        // Clearing the tag makes later events, list responses included, fail the tag check until
        // loadData or clickFilterSelectPrincipal sets a new one.
        crmHolder.eventTag = 0;
    }

    /**
     * 接收客户列表返回值
     *
     * @param result
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultClientList(CRMClientHomeList.Response result) {
        // A null event, a zero tag or a tag from an older request is ignored.
        if (result == null || result.eventTag == 0 || result.eventTag != crmHolder.eventTag) {
            return;
        }
        DialogUtils.get().closeLoadDialog();
        // The dialog and refresh state are restored and isSettingFilter is cleared before the code
        // check, so a failed request also ends the loading state and the changed mark.
        RefreshLayoutUtils.refreshRecover(refreshLayout, result.Code);
        LogUtils.Solterel("返回数据:\n", result);
        isSettingFilter = false;
        if (result.Code != 0) {
            return;
        }
        // The paging counts are copied into the held response before any rows are merged.
        response.setData(result.PageSize, result.CurrentPage, result.TotalPage, result.TotalRow);
        if (response.dataList == null) {
            response.dataList = new ArrayList<>();
        }
        // A REFRESH status, set by setFilter, replaces the rows; any other status appends the page
        // to the rows already held.
        if (refreshLayout.refreshStatus == RefreshEnum.REFRESH) {
            response.dataList.clear();
        }
        if (result.Result != null && result.Result.size() > 0) {//有新数据
            // The RowNum of the last row received is kept in the holder; an empty or null page
            // keeps the previous value.
            crmHolder.RowNum = result.Result.get(result.Result.size() - 1).RowNum;
        }
        // If result.Result is null, no rows are added.
        if (result.Result != null) {
            response.dataList.addAll(result.Result);
        }
        // The whole accumulated list is handed to the base class each time, not just the new page.
        setDataList(response.dataList);
    }


}
