/*
 * Shows the CRM project list. It builds a project list request from crmHolder and the company
 * settings, sends it through NetCrmControl, and takes the reply on the main thread through
 * EventBus in resultProjectList. The request object is shared state: initParams seeds its page,
 * data source, status and card code, setDataSourceType and the tab clicks rewrite it, and loadData
 * sends it as it stands. Each load stamps crmHolder.eventTag with a fresh timestamp, and only a
 * reply carrying that same tag is applied, so replies to older loads are dropped. viewType 0, 1
 * and 2 decide which controls show and whether a saved data source is reused.
 */
package com.selrador.mobile.frame.fragment.work.crm.fragment;

import android.view.View;

import butterknife.Bind;

import com.quadatra.widget.scrollview.tabband.TabBandViewPagerScrollView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetCrmControl;
import com.selrador.mobile.frame.fragment.work.crm.CRMCreateHolder;
import com.selrador.mobile.frame.fragment.work.crm.adapter.CRMProjectListAdapter;
import com.selrador.mobile.frame.fragment.work.info.OABaseInfoFragment;
import com.selrador.mobile.module.internet.crm.CRMProjectHomeList;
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

public class CRMProjectHomeListFragment extends CRMBaseHomeListFragment {
    /**
     * Filled by CRMProjectHomeListFragment$$ViewBinder from the layout and set back to null on
     * unbind, so it is only usable while the view is bound.
     */
    @Bind(R.id.fragment_crm_home_list_base_tabview)
    protected TabBandViewPagerScrollView tabView;

    @Override
    protected void initParams() {
        crmHolder.titleFilters = getResources().getStringArray(R.array.crm_project_filters);

        // The adapter starts with null data. Rows are handed over later through setDataList in
        // resultProjectList.
        adapter = new CRMProjectListAdapter(getActivity(), crmHolder.viewType, null);

        response = new CRMProjectHomeList.Response();
        // Requests start at page 1. Status 1 matches the first tab, because a tab click sets
        // Status to position + 1.
        request = new CRMProjectHomeList.Request();
        request.CurrentPage = 1;
        request.DataSource = crmHolder.dataSource;

        ((CRMProjectHomeList.Request) request).Status = 1;

        // Only the first entry of codeList is sent as CardCode. A null or empty list leaves
        // CardCode unset.
        if (crmHolder.codeList != null && crmHolder.codeList.size() > 0) {
            request.CardCode = crmHolder.codeList.get(0);
        }

        // These branches override the holder's data source. viewType 1 with
        // OAOrderChooseAllProject == 1 forces 7. viewType 0 reads the value that setDataSourceType
        // last saved, passing crmHolder.dataSource as the default.
        if (crmHolder.viewType == 1
                && company.OAOrderChooseAllProject == 1) {
            request.DataSource = 7;
        }
        //列表 保存上次选择
        else if (crmHolder.viewType == 0) {
            request.DataSource = (int) PreferencesUtils.get("key_crm_project_list_datasource", crmHolder.dataSource);
        }

        // INVISIBLE hides the right title image but keeps its space in the title bar.
        if (company.AddProject == 0) {
            titleView.getRightImgLayout().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initCustomView() {
        // viewType 0 and 1 show the tab, search and side bar, and 1 also sets the selection title.
        // viewType 2 hides all three and sets the selected-result title. Any other value changes
        // nothing here.
        if (crmHolder.viewType == 0) {
            tabView.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.VISIBLE);
            sideBar.setVisibility(View.VISIBLE);

        } else if (crmHolder.viewType == 1) {
            tabView.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.VISIBLE);
            sideBar.setVisibility(View.VISIBLE);
            titleView.setTitleStr(getString(R.string.crm_project_select));

        } else if (crmHolder.viewType == 2) {
            tabView.setVisibility(View.GONE);
            searchView.setVisibility(View.GONE);
            sideBar.setVisibility(View.GONE);
            titleView.setTitleStr(getString(R.string.crm_project_selected_result));

        }
    }

    @Override
    protected void initUI() {
        initTabView();
    }

    /**
     * Maps a filter position to a DataSource code: 0→1, 1→5, 2→6, 3→2 and 4→0. For example,
     * position 3 sets DataSource to 2 and saves 2. Other positions keep the current DataSource,
     * which is still saved.
     */
    @Override
    protected void setDataSourceType(int type) {
        switch (type) {
            case 0:
                request.DataSource = 1;
                break;
            case 1:
                request.DataSource = 5;
                break;
            case 2:
                request.DataSource = 6;
                break;
            case 3:
                request.DataSource = 2;
                break;
            case 4:
                request.DataSource = 0;
                break;
            default:
                break;
        }

        PreferencesUtils.put("key_crm_project_list_datasource", request.DataSource);
    }

    @Override
    protected void loadData() {
        // The dialog stays up until resultProjectList receives a reply with the matching tag.
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        // A new timestamp on every call makes earlier requests stale, because replies are checked
        // against this tag.
        crmHolder.eventTag = DateFormatUtils.getSysTimeStamp();
        NetCrmControl.POST_PROGRAM_LIST(crmHolder.eventTag, company.CompanyID, (CRMProjectHomeList.Request) request);
    }


    private void initTabView() {
        String[] titles = getResources().getStringArray(R.array.crm_project_tabs);
        tabView.setTitleArrays(titles, null, null);
        tabView.setTabClickListener(new TabBandViewPagerScrollView.TabClickListener() {
            @Override
            public void tabClick(int position) {
                // Tab positions map to Status values one higher, so tab 0 is Status 1 and tab 2 is
                // Status 3. Clicking the tab that is already selected does nothing. Otherwise the
                // selection is saved and then the list is reloaded with the new status.
                if (((CRMProjectHomeList.Request) request).Status
                        !=
                        position + 1) {
                    ((CRMProjectHomeList.Request) request).Status = position + 1;

                    saveSelectedItems();

                    loadData();

                }
            }
        });
    }

    @Override
    protected void clickCreate() {
        // Opens the create screen for a result with request code 100. The first card code and the
        // first name, if present, pre-fill the holder; empty lists leave those fields unset.
        CRMCreateHolder holder = new CRMCreateHolder();
        holder.frgCode = 186;
        holder.onActivityResultCode = 100;
        holder.viewType = 0;
        holder.companyId = company.CompanyID;
        if (crmHolder.codeList != null && crmHolder.codeList.size() > 0) {
            holder.cardCode = crmHolder.codeList.get(0);
        }

        if (crmHolder.nameList != null && crmHolder.nameList.size() > 0) {
            holder.cardName = crmHolder.nameList.get(0);
        }

        StartUtils.GoCRMCreateForResult(this, holder);
    }

    @Override
    protected void clickListItemLookDetail(int position) {
        // The tapped row's PrjCode becomes the id, converted to a string, and its PrjName becomes
        // the value shown on the info screen.
        OABaseInfoFragment.BaseInfoModel bean = new OABaseInfoFragment.BaseInfoModel();
        bean.title = getActivity().getString(R.string.crm_project);
        bean.style = 3;
        bean.id = "" + ((CRMProjectHomeList.ProjectBean) adapter.getItem(position)).PrjCode;
        bean.value = ((CRMProjectHomeList.ProjectBean) adapter.getItem(position)).PrjName;
        StartUtils.GoUserInfoActivity(getActivity(), bean);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultProjectList(CRMProjectHomeList.Response result) {
        // A tag of 0, or any tag other than the one set by the latest loadData, returns before the
        // dialog is closed.
        if (result.eventTag == 0 || result.eventTag != crmHolder.eventTag) return;
        DialogUtils.get().closeLoadDialog();
        // The refresh state is recovered using the result code before success is checked, so this
        // also happens on error replies.
        RefreshLayoutUtils.refreshRecover(refreshLayout, result.Code);
        LogUtils.Solterel("返回数据:\n", result);
        if (result.Code == 0 && result != null) {
            response.setData(result.PageSize,
                    result.CurrentPage,
                    result.TotalPage,
                    result.TotalRow);

            if (response.dataList == null) {
                response.dataList = new ArrayList<>();
            }

            // A pull-to-refresh replaces the held rows. Any other refresh status appends this page
            // to the rows already held.
            if (refreshLayout.refreshStatus == RefreshEnum.REFRESH) {
                response.dataList.clear();
            }

            // Keeps the RowNum of the last row in this page. An empty page leaves the previous
            // value in place.
            if (result.Result != null && result.Result.size() > 0)
                crmHolder.RowNum = result.Result.get(result.Result.size() - 1).RowNum;
            if (result.Result != null)
                response.dataList.addAll(result.Result);
            setDataList(response.dataList);

        }
    }
}
