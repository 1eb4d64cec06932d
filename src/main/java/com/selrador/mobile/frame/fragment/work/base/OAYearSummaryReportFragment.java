/*
 * Shows a year summary report as a table whose body list and head list scroll together, plus a
 * drawer of order-type filters. initUI reads the relation type and code from the arguments,
 * attaches adapters to the shared lists and requests the order types. Their EventBus response
 * checks them all and loads page 1, whose response fills both lists. Changing the year, confirming
 * the filter or scrolling to the footer requests again, with refresh, CurrentPage, TotalPage and
 * loadingMore deciding whether rows are replaced or appended. Tapping a month cell that has orders
 * opens that month's order list.
 */
package com.selrador.mobile.frame.fragment.work.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetCrmControl;
import com.selrador.mobile.frame.adatper.WorkOASummaryReportAdapter;
import com.selrador.mobile.frame.adatper.WorkOASummaryReportHeadAdapter;
import com.selrador.mobile.frame.adatper.WorkOAYearSummaryFilterAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.work.WorkUIFactory;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.OASummaryReportHeadView;
import com.selrador.mobile.module.entity.OAOrderModel;
import com.selrador.mobile.module.entity.YearReportBean;
import com.selrador.mobile.module.entity.YearReportHeadBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.crm.partner.CRMRelationOrders;
import com.selrador.mobile.module.internet.crm.partner.CRMYearSummaryReport;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OAYearSummaryReportFragment extends BaseFragment{

    @Bind(R.id.fragment_oa_year_summary_report_drawer_layout)
    DrawerLayout drawerLayout;
    @Bind(R.id.fragment_oa_year_summary_report_title)
    CommonTitleView titleView;

    @Bind(R.id.fragment_oa_year_summary_report_head)
    OASummaryReportHeadView reportHeadView;
    /**
     * Handed to reportHeadView.init in initTitle and not otherwise used in this class.
     */
    @Bind(R.id.view_summary_report_head_layout)
    View yearView;

    @Bind(R.id.fragment_oa_year_summary_report_filter_title)
    CommonTitleView filterTitleView;
    @Bind(R.id.fragment_oa_year_summary_report_filter_all)
    CommonItemView filterAllView;
    @Bind(R.id.fragment_oa_year_summary_report_filter_list)
    ListView filterListView;

    @Bind(R.id.fragment_oa_year_summary_report_list)
    ListView listView;
    /**
     * Kept at the same scroll position as listView by setListViewOnTouchAndScrollListener. It is
     * filled from headData, which is built from the same response rows as mainData.
     */
    @Bind(R.id.fragment_oa_icquery_report_listhead)
    ListView headListView;


    /**
     * Argument keys read in initUI. A missing type or code reads as 0, and a missing card code
     * reads as null.
     */
    public final static String KEY_TYPE="key_type";
    public final static String KEY_CODE="key_code";
    public final static String KEY_CARD_CODE="key_card_code";

    int parameterType;//类型（0=用户，1=客户，2=联系人，3=项目）
    int parameterCode;//用户、联系人或项目代码
    String parameterCardCode;//客户代码

    /**
     * Each adapter is built over one of the lists below and is notified after that list changes.
     * The lists are assigned once in initUI and afterwards only cleared and refilled, so the
     * adapters never lose their reference.
     */
    WorkOASummaryReportAdapter reportAdapter;
    WorkOAYearSummaryFilterAdapter filterAdapter;
    WorkOASummaryReportHeadAdapter headAdapter;

    /**
     * Footer row of listView. Its inner layout is shown while more pages remain, and hidden when
     * none remain or after an error response.
     */
    RelativeLayout footLayout;
    View footView;

    List<YearReportHeadBean> headData;
    List<YearReportBean> mainData;
    List<OAOrderModel> filterData;

    /**
     * Mirrors the all-items check box. The all row toggles it, and unchecking any single item
     * forces it to false.
     */
    boolean isAll=true;

    /**
     * CurrentPage counts the pages already loaded into mainData, and TotalPage is the count from
     * the last successful response. Both start at 1, so no paging happens before data arrives.
     */
    int CurrentPage=1;
    int TotalPage=1;
    /**
     * When true, the next successful report response replaces the rows instead of appending them.
     * Only a next-page request clears it.
     */
    boolean refresh;
    /**
     * Set while a next-page request is outstanding, so scrolling to the footer again does not send
     * a duplicate request.
     */
    boolean loadingMore;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_oa_year_summary_report;
    }

    /**
     * Registers for EventBus results here, matched by the unregister in onDestroy. Network
     * responses reach this class only through the two handleResult subscribers.
     */
    @Override
    protected void initTitle(String title) {
        super.initTitle(title);
        EventBus.getDefault().register(this);
        // Locked closed so the drawer cannot be swiped open. The listener below unlocks it while
        // it is open, so it can be swiped shut, and relocks it on close.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                drawerLayout.openDrawer(Gravity.END);
            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }
        });
        filterTitleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                // Closing with the left button keeps any check changes already written into
                // filterData, so they still apply to the next report request.
                drawerLayout.closeDrawer(Gravity.END);
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                // Confirming reloads from page 1 with the current selection and replaces the
                // existing rows.
                drawerLayout.closeDrawer(Gravity.END);
                refresh=true;
                requestMainData(false);
            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }
        });
        filterAllView.setLeftCheckStatus(true);
        // The check box ignores taps, so every tap goes through the row listener, which keeps
        // isAll and the box in step.
        filterAllView.checkLeft.setClickable(false);
        filterAllView.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int ViewId) {
                // The new state is applied to every filter item. For example, with three items all
                // checked, one tap unchecks all three.
                isAll=!isAll;
                filterAllView.checkLeft.setChecked(isAll);
                for (int i = 0;i<filterData.size();i++){
                    filterData.get(i).checked=isAll;
                }
                filterAdapter.notifyDataSetChanged();
            }
        });

        filterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row view's tag is cast to the adapter's ViewHolder, so the visible box and
                // the model can be flipped together.
                WorkOAYearSummaryFilterAdapter.ViewHolder viewHolder=(WorkOAYearSummaryFilterAdapter.ViewHolder) view.getTag();
                boolean ischecked=viewHolder.itemView.checkLeft.isChecked();
                viewHolder.itemView.checkLeft.setChecked(!ischecked);
                filterData.get(position).checked=!ischecked;
               // Unchecking any item clears the all box. Checking an item never re-checks it, even
               // when every item ends up checked.
               if (ischecked) {
                filterAllView.setLeftCheckStatus(false);
                isAll=false;
               }
            }
        });

        // A year change in the head view reloads page 1 for the new year.
        reportHeadView.init(yearView);
        reportHeadView.setOnDataChangeCallBack(new OASummaryReportHeadView.OnDataChangeCallBack() {
            @Override
            public void dataChange(String data) {
                refresh=true;
                requestMainData(false);
            }
        });
        listView.requestFocus();
        listView.requestFocusFromTouch();
    }



    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Without arguments the fields keep their defaults: type 0, code 0 and a null card code.
        Bundle bundle = getArguments();
        if (bundle != null) {
            parameterType=bundle.getInt(KEY_TYPE,0);
            parameterCode=bundle.getInt(KEY_CODE,0);
            parameterCardCode=bundle.getString(KEY_CARD_CODE);
        }
        initFootView();
        mainData=new ArrayList<>();
        filterData=new ArrayList<>();
        headData=new ArrayList<>();
        // The footer is added before setAdapter, which ListView requires on older platform
        // versions. It counts as the last position, and the paging check in the scroll listener
        // relies on that.
        listView.addFooterView(footView);
        reportAdapter=new WorkOASummaryReportAdapter(getActivity(),mainData);
        listView.setAdapter(reportAdapter);
        filterAdapter=new WorkOAYearSummaryFilterAdapter(getActivity(),filterData);
        filterListView.setAdapter(filterAdapter);
        headAdapter=new WorkOASummaryReportHeadAdapter(getActivity(),headData);
        headListView.setAdapter(headAdapter);
        // Both lists are linked before any data arrives, so their positions stay aligned from the
        // first rows.
        setListViewOnTouchAndScrollListener(listView,headListView);
        setMonthOnClick();
        // Only the order types are requested here; the report itself is requested once they arrive
        // in handleResult.
        requestFilterData();
    }

    /**
     * 初始化底部视图
     */
    private void initFootView() {
        footView=View.inflate(getActivity(), R.layout.fragment_fm_radio_channel_record_foot,null);
        footLayout= (RelativeLayout) footView.findViewById(R.id.fragment_fm_radio_channel_record_foot_layout);
        footLayout.setVisibility(View.GONE);
    }

    private void setMonthOnClick() {
        reportAdapter.setMonthOnClick(new android.view.View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Each month cell carries its row position, order type and month number as view
                // tags. Month n is matched against MonthCount index n - 1, so month 1 is index 0
                // and 13 is index 12.
                int parentPosition=(int)v.getTag(R.id.position);
                int orderType=(int)v.getTag(R.id.order_type);
                int number=(int)v.getTag(R.id.summary_moth);
                boolean data =false;
                // The first pass clears the selection in every row, so at most one cell stays
                // highlighted.
                for (int i = 0; i < mainData.size(); i++) {
                    YearReportBean viewHodler = mainData.get(i);
                    for (YearReportBean.OrderItemBean itemBean:viewHodler.Items){
                        for (int j = 0; j< itemBean.MonthCount.size(); j++) {
                            itemBean.MonthCount.get(j).checked = false;
                        }
                    }
                }
                // The second pass marks the tapped cell in the tapped row only. data becomes true
                // only when that cell's count is above zero, so an empty cell is highlighted but
                // opens nothing.
                for (int i = 0; i < mainData.size(); i++) {
                    YearReportBean viewHodler = mainData.get(i);
                    if (i==parentPosition)
                    for (YearReportBean.OrderItemBean itemBean:viewHodler.Items){
                        if (itemBean.OrderType==orderType){
                            for (int j = 0; j< itemBean.MonthCount.size(); j++) {
                                if (j==number-1) {
                                    itemBean.MonthCount.get(j).checked = true;
                                    if (itemBean.MonthCount.get(j).number>0)
                                        data=true;
                                }
                            }
                        }
                    }
                }
                reportAdapter.notifyDataSetChanged();
                if (data) {
                   // Dates are taken from DateFormatUtils for the year shown in the head view. For
                   // month 3 the range runs from the first to the last day of March.
                   String FirstDay = DateFormatUtils.getFirstDayOfMonthUTC(reportHeadView.getYear(), number);
                   String LastDay = DateFormatUtils.getLastDayOfMonthUTC(reportHeadView.getYear(), number);
                    // 13 stands for the whole year
                    if (number == 13) {
                         FirstDay = DateFormatUtils.getFirstDayOfMonthUTC(reportHeadView.getYear(), 1);
                         LastDay = DateFormatUtils.getLastDayOfMonthUTC(reportHeadView.getYear(), 12);
                    }
                    // The row's UserSign, the order type and the date range select the orders. The
                    // final argument is the card code for type 1 and otherwise the numeric code as
                    // text; for example, code 42 becomes "42".
                    long userSign= mainData.get(parentPosition).UserSign;
                    WorkUIFactory.get().startOAByTime(getActivity(),null, userSign, UserConfig.getInstance().getCompanyConfig().CompanyID, orderType,FirstDay,LastDay,parameterType,parameterType==1? parameterCardCode:String.valueOf(parameterCode));

                }
            }
        });
    }

    private void requestFilterData() {
        // Types 1 to 3 each map to a fixed form id; type 0 and any other value send 0.
        int formID=0;
        switch (parameterType){
            case 1:formID=21400;break;
            case 2:formID=21020;break;
            case 3:formID=10092;break;
        }
        NetCrmControl.GET_RELATION_ORDERS(UserConfig.getInstance().getCompanyConfig().CompanyID,String.valueOf(formID));
    }

    /**
     * isMore false starts over at page 1 and clears any pending load. isMore true asks for
     * CurrentPage + 1 without changing CurrentPage, which handleResult advances only on success;
     * for example, CurrentPage 2 requests page 3.
     */
    private void requestMainData(boolean isMore){
        if (!isMore) {
            CurrentPage = 1;
            TotalPage = 1;
            loadingMore = false;
        }
        // Only checked order types are sent, each as its OrderType and FormID. With nothing
        // checked, an empty list is sent.
        List<CRMYearSummaryReport.OrdersBean> list=new ArrayList<>();
        for (OAOrderModel oaOrderModel:filterData){
            if (oaOrderModel.checked)
                list.add(new CRMYearSummaryReport.OrdersBean(oaOrderModel.OrderType,oaOrderModel.FormID));
        }
        CRMYearSummaryReport.Request requets= setTypeAndCode(new CRMYearSummaryReport.Request());
        requets.CurrentPage=isMore?CurrentPage+1:CurrentPage;
        requets.Year=reportHeadView.getYear();
        requets.Orders=list;
        NetCrmControl.POST_YEAR_SUMMARY_REPORT(UserConfig.getInstance().getCompanyConfig().CompanyID,requets);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResult(CRMYearSummaryReport.Response response) {
        // loadingMore is read and then cleared before the code is checked, so a failed page can be
        // retried by scrolling to the footer again.
        boolean wasMore=loadingMore;
        loadingMore=false;
        if (response.Code==0){
            // Example: with CurrentPage 1 and TotalPage 3, a page-2 response moves CurrentPage to
            // 2 and keeps the footer visible. A page-3 response moves it to 3 and hides the
            // footer.
            if (wasMore) CurrentPage++;
            TotalPage=response.TotalPage;
           if (response.Result!=null) {
               // Replacement clears both lists before adding. When refresh is false, the new rows
               // are appended after the existing ones.
               if (refresh) {
                   mainData.clear();
                   headData.clear();
               }

               mainData.addAll(YearReportBean.transformBean(response.Result));
               reportAdapter.notifyDataSetChanged();
               headData.addAll(YearReportHeadBean.transformBean(response.Result));
               headAdapter.notifyDataSetChanged();

           }
            if (TotalPage>CurrentPage) footLayout.setVisibility(View.VISIBLE);
            else footLayout.setVisibility(View.GONE);
        }else footLayout.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResult(CRMRelationOrders.Response response) {
        // Fills the filter drawer and triggers the first report load. A failed or empty response
        // leaves the drawer unchanged and requests no report.
        if (response.Code==0){
           if (response.Result!=null&&response.Result.size()>0) {
               // Items are appended, not replaced, and every item, including any already present,
               // starts checked.
               filterData.addAll(response.Result);
               for (OAOrderModel model:filterData){
                   model.checked=true;
               }
               filterAdapter.notifyDataSetChanged();
               refresh=true;
               requestMainData(false);
           }
        }
    }


    /**
     * 根据小分类获取请求参数
     * @param request
     */
    private CRMYearSummaryReport.Request setTypeAndCode(CRMYearSummaryReport.Request request){
        // Type 0 asks for the single user in parameterCode with AllUser 0. Types 1 to 3 set
        // AllUser 1 plus the card, contact or project code. Any other type sets only RelationType.
        switch (parameterType){
            case 0:
                List<Integer> users=new ArrayList<>();
                users.add(parameterCode);
                request.Users=users;
                request.AllUser=0;
                break;
            case 1:
                request.AllUser=1;
                request.CardCode=parameterCardCode;
                break;
            case 2:
                request.AllUser=1;
                request.CntctCode=parameterCode;
                break;
            case 3:
                request.AllUser=1;
                request.PrjCode=parameterCode;
                break;
        }
        request.RelationType=parameterType;
        return request;
    }

    /**
     * 设置表头与表体滑动
     *
     * @param listView1
     * @param listView2
     */
    public void setListViewOnTouchAndScrollListener(final ListView listView1,
                                                    final ListView listView2) {

        listView1.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When this list goes idle or starts a touch scroll, both lists are set to its
                // first visible position and the pixel offset of its top child, so the rows stay
                // aligned.
                if (scrollState == SCROLL_STATE_IDLE
                        || scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    View subView = view.getChildAt(0);
                    if (subView != null) {
                        final int top = subView.getTop();
                        final int position = view.getFirstVisiblePosition();
                        listView1.setSelectionFromTop(position, top);
                        listView2.setSelectionFromTop(position, top);
                    }
                }
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Reaching the last item, which is the footer, requests the next page;
                    // CurrentPage is incremented only when that page arrives successfully.
                    if(view.getLastVisiblePosition() == view.getCount() - 1){
                        // The guard blocks a second request while one is pending and stops at the
                        // last page. For example, CurrentPage 3 of TotalPage 3 sends nothing.
                        if (!loadingMore && CurrentPage<TotalPage){
                            refresh=false;
                            loadingMore=true;
                            requestMainData(true);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // While scrolling, the other list follows the same position and offset frame by
                // frame. getChildAt(0) returns null while the list shows no rows, so that case is
                // skipped.
                View subView = view.getChildAt(0);
                if (subView != null) {
                    final int top = subView.getTop();
                    listView1.setSelectionFromTop(firstVisibleItem, top);
                    listView2.setSelectionFromTop(firstVisibleItem, top);
                }
            }
        });

        // The head list mirrors the body in the same way but never requests more pages.
        listView2.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE
                        || scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    View subView = view.getChildAt(0);
                    if (subView != null) {
                        final int top = subView.getTop();
                        final int position = view.getFirstVisiblePosition();
                        listView1.setSelectionFromTop(position, top);
                        listView2.setSelectionFromTop(position, top);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                View subView = view.getChildAt(0);
                if (subView != null) {
                    final int top = subView.getTop();
                    listView1.setSelectionFromTop(firstVisibleItem, top);
                    listView2.setSelectionFromTop(firstVisibleItem, top);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops delivery of network results once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
