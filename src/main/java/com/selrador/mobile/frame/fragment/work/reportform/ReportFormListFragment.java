/*
 * Shows a company's report forms as a pull-to-refresh list and opens the one the user taps. initUI
 * registers with EventBus, reads the company id and query type, wires up the list and refresh
 * layout, then requests the list; the reply arrives on the main thread in resultReportFormList,
 * which fills the adapter. Tapping a report with parameters opens a design screen at once. Tapping
 * one without parameters first posts a data query, and resultQueryDocument accepts only the reply
 * whose eventTag matches, then opens an H5 page or a native screen.
 */
package com.selrador.mobile.frame.fragment.work.reportform;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetQueryControl;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.reportforms.ReportFormList;
import com.selrador.mobile.module.internet.reportforms.ReportQuery;
import com.selrador.mobile.oadesign.module.holder.DesignParamHold;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentExecQueryBean;
import com.selrador.mobile.oadesign.utils.OADesignHttpUtils;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 报表列表
 */
public class ReportFormListFragment extends BaseFragment {

    /**
     * These views are assigned by ReportFormListFragment$$ViewBinder and are null again after its
     * unbind.
     */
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

    /**
     * Still null when initListView passes it to the adapter; each successful list reply replaces
     * it and is passed on through update.
     */
    private List<ReportFormList.ReportFormBean> reportList;

    private ReportFormListAdapter adapter;

    /**
     * Timestamp of the latest outgoing request; resultQueryDocument handles a reply only if it
     * carries this same non-zero tag.
     */
    private long eventTag;//事件标志
    /**
     * Read from the current user's company config, not from the arguments, and sent with each
     * network request and screen launch below.
     */
    private int CompanyID;

    /**
     * Sent with the report data query and passed on to the H5 screen; no code here changes it from
     * 1.
     */
    private int currentPage = 1;



    private String formId;
    /**
     * Query type from the fragment arguments, used as the filter for GET_REPORT_LIST.
     */
    private int qType;

    @Override
    protected Fragment getFragment() {
        return this;		//获取当前fragment对象
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_principal;	//设置界面布局
    }

    /**
     * Registration comes first so the async reply to the request at the end can reach the
     * handlers. getBundleData must run before the request, which sends CompanyID and qType, and
     * initListView must run before any reply, since the reply handler updates the adapter.
     */
    @Override
    protected void initUI(Bundle savedInstanceState, View inflate) {
        EventBus.getDefault().register(this);
        getBundleData();//取数据
        initListView();
        initRefreshLayout();

        requestReportFormList();
    }

    @Override
    protected void reset() {
        super.reset();
        // Pairs with the register call in initUI so result events stop reaching this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initTitle(String title) {
        mTitleView.setTitleStr(title);
        mTitleView.setTitleListener(titleListener);
        mTitleView.initView(0);//标题初始化
    }

    //标题栏
    CommonTitleView.OnTitleListener titleListener = new CommonTitleView.OnTitleListener() {
        @Override
        public void clickTitle(boolean b) {

        }

        @Override
        public void clickLeft(boolean b) {
            // The back button closes the whole hosting activity, not just this fragment.
            getActivity().finish();
        }

        @Override
        public void clickRight(boolean b) {
        }
    };

    /**
     * 获取数据
     */
    private void getBundleData() {
        CompanyID = UserConfig.getInstance().getCompanyConfig().CompanyID;

        // The caller must supply arguments; an absent int key reads as 0 and an absent string key
        // as null.
        Bundle bundle = getArguments();
        qType = bundle.getInt("bundle_report_form_list_qtype");
        formId = bundle.getString("bundle_form_id");

    }


    //初始化listview
    private void initListView() {
        adapter = new ReportFormListAdapter(reportList);
        mListView.setAdapter(adapter);		//已经设置了adapter，所以notify后，列表会直接更新显示
        mListView.setDivider(null); //去掉分割线

        // Pull-down refresh only; paging is off, which matches the empty onLoadMore below.
        mListView.setIsCanLoad(false);
        mListView.setIsCanRefresh(true);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ReportFormList.ReportFormBean temp = adapter.getItem(position);
                // A null item is ignored instead of being passed to clickItem.
                if (temp != null) {
                    clickItem(temp);
                }

            }
        });

    }

    private void initRefreshLayout() {

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout refreshView) {
                // A pull-down reloads the whole list, and the reply handler ends the refresh.
                requestReportFormList();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout refreshView) {


            }
        });

    }

    /**
     * The ids of the last tapped report without parameters, kept so resultQueryDocument and its
     * callback can use them once the async reply arrives.
     */
    private String curQueryId;
    private String curReportId;
    /**
     * The parameter list sent with the data query and handed to the next screen; it is created
     * empty by requestQueryDocument if still null.
     */
    public List<OADocumentExecQueryBean.Request> reportQueryParamRequestList;

    /**
     * A report with ParamNum 0 or less is queried right away: ParamNum 0 stores QueryID and
     * ReportID and calls requestQueryDocument. ParamNum 2 skips the query and opens the design
     * screen directly with navigationType 4, using QueryID as both formId and queryId.
     */
    public void clickItem(ReportFormList.ReportFormBean temp) {
        if (temp.ParamNum <= 0) {
            curQueryId = temp.QueryID;
            curReportId = temp.ReportID;
            requestQueryDocument();
        } else {

            //初始化数据
            DesignParamHold paramHold = new DesignParamHold();
            paramHold.companyId = CompanyID;
            paramHold.createUserSign = UserConfig.getInstance().getUserSign();
            paramHold.projectType = 2;
            paramHold.navigationType = 4;
            paramHold.formId = temp.QueryID;
            paramHold.queryId = temp.QueryID;
            paramHold.reportId = temp.ReportID;

            StartUtils.GoOADesignActivity(getActivity(), paramHold);
        }
    }

    /**
     * 请求报表列表
     */
    private void requestReportFormList() {
        // The dialog is closed in resultReportFormList.
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));

        //入口 -- 报表
        eventTag = DateFormatUtils.getSysTimeStamp();

        NetQueryControl.GET_REPORT_LIST(eventTag, CompanyID, qType);
    }

    /**
     * 返回
     *
     * @param result
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultReportFormList(ReportFormList.Response result) {
        // The dialog is closed and the refresh ended for every reply, success or not; only Code 0
        // replaces the list, so a failed reload leaves the rows already shown.
        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("返回数据:\n", result);

        RefreshLayoutUtils.refreshEnd(refreshLayout, result.Code);//结束刷新

        if (result.Code == 0) {
            reportList = result.Result;
            adapter.update(reportList);
        }

    }

    /**
     * 查询文档
     */
    private void requestQueryDocument() {
        // Created on first use, so the list is never null when the query is sent.
        if (reportQueryParamRequestList == null) {
            reportQueryParamRequestList = new ArrayList<>();
        }
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));

        // Replacing the tag makes resultQueryDocument drop replies to any earlier query.
        eventTag = DateFormatUtils.getSysTimeStamp();//唯一标记

        OADesignHttpUtils.POST_REPORT_DATA(eventTag, CompanyID, curReportId, curQueryId, currentPage, reportQueryParamRequestList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultQueryDocument(ReportQuery.Response result) {
        // A reply with tag 0 or a stale tag is skipped entirely and does not close the dialog.
        if (result.eventTag != 0 && result.eventTag == eventTag) {
            DialogUtils.get().closeLoadDialog();
            LogUtils.Solterel("ReportQuery返回数据:\n", result);
            if (result.Code == 0) {

                if (result.Result != null) {
                    // DataType 1 opens the H5 report page with the same query arguments. DataType
                    // 2 loads the project by type first and opens the native screen from its
                    // onResponse callback. Any other value does nothing.
                    switch (result.Result.DataType) {
                        case 1:
                            //跳转h5
                            StartUtils.GoOADesignHtmlFragment(getActivity(), CompanyID, curReportId, curQueryId, currentPage, reportQueryParamRequestList);
                            break;
                        case 2:
                            //跳转原生
                            OADesignHttpUtils.GET_PROJECT_BY_TYPE(getActivity(), CompanyID, curQueryId, 2, new OADesignHttpUtils.OADesignCallBack() {
                                @Override
                                public void onResponse() {
                                    //初始化数据
                                    DesignParamHold paramHold = new DesignParamHold();
                                    paramHold.companyId = CompanyID;
                                    paramHold.createUserSign = UserConfig.getInstance().getUserSign();
                                    paramHold.formId = curQueryId;
                                    paramHold.reportId = curQueryId;
                                    paramHold.projectType = 2;
                                    paramHold.navigationType = 1;
                                    paramHold.reportQueryParamRequestList = reportQueryParamRequestList;

                                    StartUtils.GoOADesignActivity(getContext(), paramHold);
                                }

                                @Override
                                public void onFailure() {
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }


            } else {
                // A non-zero Code shows the server's message as a toast.
                ToastUtils.showToast(getActivity(), result.Msg);
            }
        }

    }

    /**
     * 报表列表的adapter
     */
    private class ReportFormListAdapter extends CommonBaseAdapter<ReportFormList.ReportFormBean> {

        public ReportFormListAdapter(List<ReportFormList.ReportFormBean> list) {
            super(list);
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

        private void setView(HolderView holderView, ReportFormList.ReportFormBean item) {
            // Only Name is shown; a null item leaves the recycled row's earlier text in place.
            if (item != null) {

                holderView.itemView.setLeftTextString(item.Name);
            }
        }
    }

    /**
     * ViewHolder的class
     */
    class HolderView {

        @Bind(R.id.item_contact_principal_setting_itemview)
        CommonItemView itemView;

        public HolderView(View v) {
            // Binding must come before the styling calls, because binding is what assigns
            // itemView.
            ButterKnife.bind(this, v);
            itemView.initView(0);
            itemView.setTopLineType(0);
            itemView.setBottomLineType(1);
        }
    }

}
