/*
 * Shows a yearly IC report as two lists side by side: a head column and a table of month counts,
 * which scroll together row for row. The report can be filtered by sent or received (IsMeSend,
 * chosen from the title menu) and by year (from reportHeadView). Either change resets paging and
 * requests page 1 under a new eventTag. Responses arrive over EventBus on the main thread and
 * either replace the rows or append to them, depending on refresh. Scrolling the main list to its
 * end at rest fetches the next page. Tapping a month cell with a positive count opens a filtered
 * list screen.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetIcqueryControl;
import com.selrador.mobile.frame.adatper.ICQueryReportAdapter;
import com.selrador.mobile.frame.adatper.ICQueryReportHeadAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.OASummaryReportHeadView;
import com.selrador.mobile.frame.widget.SelectMonthPopView;
import com.selrador.mobile.module.entity.ICReportBean;
import com.selrador.mobile.module.entity.ICReportHeadBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.icquery.LookICReportList;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ICQueryReportFragment extends BaseFragment {
    @Bind(R.id.fragment_oa_icquery_report_title)
    CommonTitleView titleView;
    @Bind(R.id.view_summary_report_head_layout)
    View yearView;
    @Bind(R.id.fragment_oa_icquery_report_head)
    OASummaryReportHeadView reportHeadView;
    @Bind(R.id.fragment_oa_icquery_report_list)
    ListView listView;
    @Bind(R.id.fragment_oa_icquery_report_listhead)
    ListView headListView;

    SelectMonthPopView popView;
    ICQueryReportAdapter adapter;
    ICQueryReportHeadAdapter headAdapter;
    List<ICReportBean> datas;
    List<ICReportHeadBean> headDatas;

    View footView;
    RelativeLayout footLayout;
    /**
     * 1-based page counters; TotalPage is overwritten by each successful response and starts at 1
     * so the first page is always allowed.
     */
    int CurrentPage=1;
    int TotalPage=1;
    /**
     * Stamp shared by all page requests of one filter and year; handleResultDay compares incoming
     * responses against it.
     */
    long eventTag;
    /**
     * When true, the next successful response clears both lists before adding rows; paging sets it
     * to false so pages append.
     */
    boolean refresh;
    int IsMeSend=1;//0：我收到的，1：我发出的

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_oa_icquery_report;
    }

    @Override
    protected void initTitle(String title) {
        // The subscription is paired with the unregister in onDestroy; greenrobot EventBus throws
        // if the same subscriber is registered twice, so this must run once per instance.
        EventBus.getDefault().register(this);
        //init title
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {

            }

            @Override
            public void clickTitle(boolean isNoDouble) {
                // popView is only assigned further down, but this listener can fire only on a tap,
                // after initTitle has returned.
                popView.show2(titleView);
            }
        });
        popView = new SelectMonthPopView(getActivity(),getResources().getStringArray(R.array.popview_icquery_item_list));
        popView.setOnPopMenuListener(new SelectMonthPopView.onClickPopMenuListener() {
            @Override
            public void onItem(int position) {
                // Menu position 0 selects sent (1) and position 1 selects received (0); any other
                // position leaves IsMeSend as it was but still reloads.
                if (position==0){
                    titleView.setTitleStr("我发出的");
                    IsMeSend=1;
                }else if (position==1){
                    titleView.setTitleStr("我收到的");
                    IsMeSend=0;
                }
                refresh=true;
                requestData(false);
            }

        });

        // The head view is tied to yearView here, and its getYear() feeds every request and the
        // month date ranges.
        reportHeadView.init(yearView);
        reportHeadView.setOnDataChangeCallBack(new OASummaryReportHeadView.OnDataChangeCallBack() {
            @Override
            public void dataChange(String value) {
                refresh=true;
                requestData(false);
            }
        });
        listView.requestFocus();
        listView.requestFocusFromTouch();
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        initFootView();
        // The adapters hold these same list objects, so handleResultDay mutates them in place and
        // only notifies; assigning new lists would leave the adapters showing stale data.
        datas=new ArrayList<>();headDatas=new ArrayList<>();
        // The footer is added before setAdapter, which older Android versions require for
        // addFooterView.
        listView.addFooterView(footView);
        adapter=new ICQueryReportAdapter(getActivity(),datas);
        headAdapter=new ICQueryReportHeadAdapter(getActivity(),headDatas);
        listView.setAdapter(adapter);
        headListView.setAdapter(headAdapter);
        setMonthOnClick();
        setListViewOnTouchAndScrollListener(listView,headListView);
        // First load: page 1 of the default filter (sent) for the head view's current year.
        refresh=true;requestData(false);
    }


    private void initFootView() {
        // The footer is hidden at first and shown only while TotalPage exceeds CurrentPage.
        footView = View.inflate(getActivity(), R.layout.fragment_fm_radio_channel_record_foot, null);
        footLayout = (RelativeLayout) footView.findViewById(R.id.fragment_fm_radio_channel_record_foot_layout);
        footLayout.setVisibility(View.GONE);
    }

    /**
     * When ismore is false, paging resets to page 1 and a new eventTag is taken, so answers to the
     * requests of the former filter or year are dropped. Callers also set refresh=true so the next
     * response replaces the rows instead of appending to them.
     */
    public void requestData(boolean ismore){
        if (!ismore){
            CurrentPage=1;TotalPage=1;
            eventTag=DateFormatUtils.getUniqueSysTimeStamp();
        }
        // The request carries the year, the sent/received flag and the page, sent under the user's
        // own CompanyID with the current eventTag.
        NetIcqueryControl.POST_LOOK_ICREPORTLIST(eventTag,UserConfig.getInstance().getCompanyConfig().CompanyID,new LookICReportList.Request(reportHeadView.getYear(),IsMeSend,CurrentPage));
    }

    /**
     * Runs on the main thread because it changes adapters and views. Any LookICReportList.Response
     * posted on the bus lands here; one that carries another eventTag is of an earlier filter or
     * year and is dropped (a failure, posted without a tag, still hides the footer).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResultDay(LookICReportList.Response response) {
        if (response.eventTag!=0&&response.eventTag!=eventTag) return;
        // Only Code 0 is treated as success; every other code just hides the footer and keeps the
        // rows on screen.
        if (response.Code==0){
            TotalPage=response.TotalPage;
                // A null Result still updates TotalPage and the footer, but leaves the rows as
                // they are.
                if (response.Result!=null){
                    if (refresh){
                        datas.clear();headDatas.clear();
                    }
                    // Both lists are built from the same Result in the same call, so row i of the
                    // table lines up with row i of the head column; the scroll mirroring relies on
                    // this.
                    datas.addAll(ICReportBean.transformBean(response.Result));
                    adapter.notifyDataSetChanged();
                    headDatas.addAll(ICReportHeadBean.transformBean(response.Result));
                    headAdapter.notifyDataSetChanged();
                }
            // For example, with TotalPage 3 and CurrentPage 1 the footer shows, and with 3 and 3
            // it hides.
            if (TotalPage>CurrentPage){
                footLayout.setVisibility(View.VISIBLE);
            }else{
                footLayout.setVisibility(View.GONE);
            }
        }else {
            footLayout.setVisibility(View.GONE);
        }
    }
    private void setMonthOnClick() {
        adapter.setMonthOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These tags are read from the tapped cell: the row index, the IC type, and the
                // month number, where 13 stands for the whole year.
                int parentPosition= (int) v.getTag(R.id.position);
                int type= (int) v.getTag(R.id.ic_type);
                int number= (int) v.getTag(R.id.summary_moth);
                boolean available=false;
                // All check marks are cleared first, so at most one cell stays marked after the
                // tap.
                for (int i = 0; i < datas.size(); i++) {
                    ICReportBean bean= datas.get(i);
                    for (ICReportBean.ItemBean item:bean.Items){
                        for (int k = 0; k <item.MonthCount.size() ; k++) {
                            item.MonthCount.get(k).checked=false;
                        }
                    }
                }
                for (int i = 0; i < datas.size(); i++) {
                    ICReportBean bean= datas.get(i);
                    if (i==parentPosition){
                        for (ICReportBean.ItemBean item:bean.Items){
                            if (item.ICType==type){
                                //选中点击的月份，数量大于0时才跳转
                                for (int k = 0; k <item.MonthCount.size() ; k++) {
                                    // Month n is stored at index n-1; for example, number 3 marks
                                    // index 2, and 13 marks the thirteenth entry if the list has
                                    // one.
                                    if (k==number-1){
                                        item.MonthCount.get(k).checked=true;
                                        if (item.MonthCount.get(k).number>0){
                                            available=true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The list is redrawn even when the count is 0, so the cell shows as checked
                // without opening anything.
                adapter.notifyDataSetChanged();

                if (available){
                    // The filter runs from the first to the last day of the tapped month, in UTC,
                    // for the report year.
                    ICQueryFiltrateFragment.FiltrateModel model=new ICQueryFiltrateFragment.FiltrateModel(DateFormatUtils.getFirstDayOfMonthUTC(reportHeadView.getYear(),number),DateFormatUtils.getLastDayOfMonthUTC(reportHeadView.getYear(),number));
                    if (number==13){//查询全部
                        // For the whole-year cell, the range is replaced with 1 January through 31
                        // December of that year.
                        model=new ICQueryFiltrateFragment.FiltrateModel(DateFormatUtils.getFirstDayOfMonthUTC(reportHeadView.getYear(),1),DateFormatUtils.getLastDayOfMonthUTC(reportHeadView.getYear(),12));
                    }
                    // The tapped row's CompanyID goes in as the target company, while the user's
                    // own company id comes from UserConfig.
                    int companyID=datas.get(parentPosition).CompanyID;
                    Bundle bundle=new Bundle();
                    String title=null;
                    // Each of the four known IC types maps to a title and a StatusRelate value
                    // from 1 to 4; any other type leaves the title null and puts no StatusRelate.
                    if (type== ICReportBean.ICType_FOUR){
                        title="待报价";
                        bundle.putInt("StatusRelate",4);
                    }else if (type==ICReportBean.ICType_ONE){
                        title="IC询价";
                        bundle.putInt("StatusRelate",1);
                    }else if (type==ICReportBean.ICType_TWO){
                        title="IC报价";
                        bundle.putInt("StatusRelate",2);
                    }else if (type==ICReportBean.ICType_THREE){
                        title="IC成交";
                        bundle.putInt("StatusRelate",3);
                    }
                    // The IC type key follows the current sent/received filter: 959 when IsMeSend
                    // is 1, otherwise 245.
                    if (IsMeSend==1)
                    bundle.putInt("bundle_key_ic_tpye", 959);
                    else
                    bundle.putInt("bundle_key_ic_tpye", 245);
                    bundle.putSerializable("key_filtrate", model);
                    bundle.putString("bundle_form_id", String.valueOf(90002));
                    bundle.putInt("bundle_company_id", UserConfig.getInstance().getCompanyConfig().CompanyID);
                    bundle.putInt("bundle_key_targetcompany_id", companyID);
                    bundle.putString("title", title);
                    bundle.putInt("key_ordertype", 0);
                    StartUtils.Go(getActivity(), bundle, 532);
                }
            }
        });
    }
    /**
     * Keeps the two lists aligned: whenever either one scrolls, both are set to the same first
     * visible position and the same pixel offset of the top child.
     */
    public void setListViewOnTouchAndScrollListener(final ListView mainListView, final ListView headerListView) {
        mainListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 跟随拖动状态
                if (scrollState == 0 || scrollState == 1) {
                    View s = view.getChildAt(0);
                    if (s != null) {
                        int top = s.getTop();
                        int firstVisibleItem = view.getFirstVisiblePosition();
                        mainListView.setSelectionFromTop(firstVisibleItem, top);
                        headerListView.setSelectionFromTop(firstVisibleItem, top);
                    }
                }
                // getCount includes the footer, so this fires when the footer row is visible at
                // rest. For example, with CurrentPage 1 and TotalPage 3, the page becomes 2 and is
                // fetched with the same eventTag, then appended. At the last page the counter
                // still goes up, but no request is sent; requestData(false) later puts it back to
                // 1.
                if (scrollState==0&&(view.getLastVisiblePosition()==view.getCount()-1)){
                    refresh=false;
                    CurrentPage++;
                    if (CurrentPage<=TotalPage)
                        requestData(true);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 跟随拖动
                View s = view.getChildAt(0);
                if (s != null){
                    int top = s.getTop();
                    mainListView.setSelectionFromTop(firstVisibleItem, top);
                    headerListView.setSelectionFromTop(firstVisibleItem, top);
                }
            }
        });
        // The head column mirrors the same alignment as the main list, but scrolling it never
        // triggers paging.
        headerListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 跟随拖动状态
                if (scrollState == 0 || scrollState == 1) {
                    View s = view.getChildAt(0);
                    if (s != null) {
                        int top = s.getTop();
                        int firstVisibleItem = view.getFirstVisiblePosition();
                        mainListView.setSelectionFromTop(firstVisibleItem, top);
                        headerListView.setSelectionFromTop(firstVisibleItem, top);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 跟随拖动

                View s = view.getChildAt(0);
                if (s != null) {
                    int top = s.getTop();
                    mainListView.setSelectionFromTop(firstVisibleItem, top);
                    headerListView.setSelectionFromTop(firstVisibleItem, top);
                }


            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here ends delivery of responses to this fragment after destroy.
        EventBus.getDefault().unregister(this);
    }
}
