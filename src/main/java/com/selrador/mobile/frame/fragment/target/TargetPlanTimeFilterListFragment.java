/*
 * Shows one month's plan tasks, grouped by task date, in a pull-to-refresh expandable list, with a
 * month picker and a scope popup opened from the title. Resume, a month or year change, a scope
 * choice, pull-down and pull-up all call requestPlanFilterListDataResult, which fills one reused
 * request and posts it. The reply arrives as an EventBus event on the main thread, and
 * setListViewData either rebuilds or appends to groupList and childMap. Those two collections are
 * handed by reference to the inner adapter, so clearing them in the fragment also clears the
 * adapter's data. On both request and reply, the refresh status decides between starting over and
 * appending.
 */
package com.selrador.mobile.frame.fragment.target;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadatra.widget.listview.MeasureListView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetTargetControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.MonthSelectView;
import com.selrador.mobile.frame.widget.SelectListPopView;
import com.selrador.mobile.frame.widget.target.targetplan.TargetUserCardView;
import com.selrador.mobile.module.internet.target.entity.TargetProgressBean;
import com.selrador.mobile.module.internet.target.entity.TargetProgressResult;
import com.selrador.mobile.module.internet.target.net.TargetPlanMonthFilter_Net;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.ioutils.PreferencesUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.solterel.refreshlibrary.enums.RefreshEnum;
import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableStickyExpandableListView;
import jp.solterel.refreshlibrary.stickyexpandlistview.StickyExpandableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 本月(所有工作计划)
 */
public class TargetPlanTimeFilterListFragment extends BaseFragment implements StickyExpandableListView.OnHeaderUpdateListener {
    /**
     * These fields are package-visible because the view binder assigns them directly and nulls
     * them on unbind.
     */
    @Bind(R.id.fragment_target_plan_time_filter_layout_title_view)
    CommonTitleView titleView;
    @Bind(R.id.fragment_target_plan_time_filter_layout_monthview)
    MonthSelectView monthGridView;
    @Bind(R.id.refresh_sticky_expand_listview_layout)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.refresh_sticky_expand_listview)
    PullableStickyExpandableListView listView;

    /**
     * The selected year and month start at the current calendar month and set the StartDate and
     * EndDate range of every request.
     */
    private int year;
    private int month;//传入为本月
    /**
     * companyId comes from the base fragment and projectId from the arguments (0 when absent);
     * both go into the request and into the detail screen bundle.
     */
    private int companyId;
    private long projectId;

    /**
     * Server scope code, stored under key_target_plan_filter. It runs opposite to the popup order:
     * popup item 0 stores 2, item 1 stores 1 and item 2 stores 0.
     */
    private int filter;
    private TargetProgressListAdapter progressAdapter;
    private SelectListPopView filterPopView;
    private String[] titleStr;
    /**
     * One request object is reused and overwritten on each call; every field it sends is set again
     * before posting.
     */
    private TargetPlanMonthFilter_Net.Request postBean;
    /**
     * Group keys are TaskDate strings in reply order, and childMap maps each key to that day's
     * tasks. A repeated TaskDate adds a second group while the map keeps only the last list, so
     * both groups show the same tasks.
     */
    private List<String> groupList;
    private Map<String, List<TargetProgressBean>> childMap;


    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_target_plan_time_filter_layout;
    }


    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // The response subscriber below only receives replies between this register call and the
        // unregister call in reset.
        EventBus.getDefault().register(this);
        // Order matters here: initParams sets year, month and titleStr, which initMonthView and
        // initRangeFilterWindow read, and initListView creates the adapter that setListViewData
        // later fills.
        getBundleData();//获取页面传递的值
        initParams();
        initMonthView();
        initRangeFilterWindow();
        initListView();
        initRefreshLayout();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Forcing REFRESH makes the request send the fixed starting FilterDate and makes the reply
        // clear the old groups, so returning to the screen reloads from the top.
        refreshLayout.refreshStatus = RefreshEnum.REFRESH;
        requestPlanFilterListDataResult();
    }


    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }



    /**
     * Needs filter and titleStr from initParams. The switch turns the stored code back into a
     * label, matching clickFilterItem: filter 2 shows titleStr[0] and filter 0 shows titleStr[2].
     * Any other stored value leaves the title text unset.
     */
    @Override
    protected void initTitle(String title) {
        titleView.setTitleDownArrow(true);
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean selected) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean selected) {

            }

            @Override
            public void clickTitle(boolean selected) {
                // Tapping the title opens the scope popup anchored to the title view.
                filterPopView.show(titleView);
            }
        });
        switch (filter){
            case 0:
                titleView.setTitleStr(getString(R.string.target_task_plan)+"-"+titleStr[2]);
                break;
            case 1:
                titleView.setTitleStr(getString(R.string.target_task_plan)+"-"+titleStr[1]);
                break;
            case 2:
                titleView.setTitleStr(getString(R.string.target_task_plan)+"-"+titleStr[0]);
                break;
        }
    }

    /**
     * 初始化参数
     */
    private void initParams() {
        int[] curCalendar = DateFormatUtils.getCurCalendar();
        this.year = curCalendar[0];
        this.month = curCalendar[1];
        titleStr = new String[]{getString(R.string.me), getString(R.string.subordinate), getString(R.string.all)};//0我 1下属 2所有
        // Falls back to 2 when nothing is stored, which initTitle shows as titleStr[0].
        filter = (int) PreferencesUtils.get("key_target_plan_filter", 2);
        postBean=new TargetPlanMonthFilter_Net.Request();
        groupList=new ArrayList<>();
        childMap=new HashMap<>();
    }

    /**
     *  获取页面传递的值
     */
    private void getBundleData() {
        companyId = getCompanyID();
        projectId = getArguments().getLong("bundle_target_project_id", 0);
    }

    /**
     * 封装指标范围选择弹框
     */
    private void initRangeFilterWindow() {
        filterPopView = new SelectListPopView(getActivity(), Arrays.asList(titleStr));
        filterPopView.setOnPopMenuListener(new SelectListPopView.onClickPopMenuListener() {
            @Override
            public void onItem(int position) {
                // The title and stored filter are updated first, so the request that follows sends
                // the new Filter1.
                clickFilterItem(position);
                requestPlanFilterListDataResult();//重新请求数据
            }
        });
    }

    private void initMonthView() {
        monthGridView.initTimer(year, month);
        monthGridView.setMonthListener(new MonthSelectView.OnSelectMonthListener() {
            @Override
            public void selectMonth(int monthPos) {
                // monthPos is used directly as the month for the date range helpers, and the year
                // stays as last selected.
                month = monthPos;
                requestPlanFilterListDataResult();
            }

            @Override
            public void selectYear(int year) {
                TargetPlanTimeFilterListFragment.this.year = year;
                requestPlanFilterListDataResult();
            }
        });
    }

    private void initListView() {
        progressAdapter = new TargetProgressListAdapter(getActivity());
        listView.setAdapter(progressAdapter);
        // Pull-down refresh is enabled from the start; pull-up loading is turned on only by
        // setListViewData once a reply brings groups.
        listView.setFocusable(false);
        listView.setIsCanRefresh(true);
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                //进入计划详情页(点评等)
                shouldOpenPlanDetail(groupPosition, childPosition);
                // Returning false leaves the click unconsumed, so the list's default child-click
                // handling still runs after the detail screen is started.
                return false;
            }
        });
        // setDataList expands every group, and consuming group clicks here keeps them from being
        // collapsed by the user.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;//返回true,屏蔽默认的展开或关闭事件
            }
        });
    }

    private void initRefreshLayout() {
        // Both pull directions send the same request; refreshStatus decides whether FilterDate is
        // reset and whether the reply replaces the groups or adds to them.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                requestPlanFilterListDataResult();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                requestPlanFilterListDataResult();
            }
        });
    }

    /**
     * 快速筛选弹框回调
     *
     * @param position 0 我,1下属,2 所有,
     */
    private void clickFilterItem(int position) {
        titleView.setTitleStr(getString(R.string.target_task_plan)+"-"+titleStr[position]);
        // Example: position 0 stores filter 2, position 1 stays 1 and position 2 stores 0. The
        // value is saved, so the next visit starts with the same scope.
        switch (position) {
            case 0:
                filter = 2;
                break;
            case 1:
                filter = 1;
                break;
            case 2:
                filter = 0;
                break;
        }
        PreferencesUtils.put("key_target_plan_filter", filter);
    }

    /**
     * 进入计划详情页
     *
     * @param groupPosition
     * @param childPosition
     */
    private void shouldOpenPlanDetail(int groupPosition, int childPosition) {
        Bundle bundle = new Bundle();
        // The bean is read from the adapter's shared lists; its UserSign and Code, together with
        // the company and project IDs, go into the bundle for the detail screen started through
        // StartUtils.
        TargetProgressBean childPrgBean = progressAdapter.getChild(groupPosition, childPosition);
        bundle.putInt("bundle_company_id", companyId);
        bundle.putLong("bundle_user_sign", childPrgBean.UserSign);
        bundle.putLong("bundle_target_project_id", projectId);
        bundle.putLong("bundle_target_task_id", childPrgBean.Code);
        StartUtils.Go(getActivity(), bundle, 136);
    }

    /**
     * 封装数据至Adapter
     *
     * @param data
     */
    private void setListViewData(TargetProgressResult data) {
        // On refresh the old groups are removed before the new ones are added; on load more the
        // new groups are appended after the existing ones.
        if(refreshLayout.refreshStatus == RefreshEnum.REFRESH){
            groupList.clear();
            childMap.clear();
        }
        // Each main bean becomes one group keyed by its TaskDate. Example: a refresh reply with
        // two days gives two groups, and a following load-more reply with one day brings the total
        // to three.
        if (data != null && null != data.Items && data.Items.size() > 0) {
            List<TargetProgressResult.TargetProgressMainBean> items = data.Items;
            for (TargetProgressResult.TargetProgressMainBean targetMBean :items) {
                groupList.add(targetMBean.TaskDate);
                childMap.put(targetMBean.TaskDate, targetMBean.Items);
            }
            listView.setIsCanLoad(true);//有效的数据才可上啦刷新
            progressAdapter.setDataList(groupList, childMap);
        } else {
            // An empty load-more reply leaves loading enabled and the loaded groups unchanged.
            if (refreshLayout.refreshStatus == RefreshEnum.REFRESH) {
                listView.setIsCanLoad(false);//初次刷新无数据,不再能上拉加载,直到有回复的存在
            }
            // setDataList is still called so the adapter redraws, which after an empty refresh
            // shows an empty list.
            progressAdapter.setDataList(groupList, childMap);
        }
        // updatePinnedHeader reads groupList by position, so the header listener is attached only
        // while at least one group exists.
        if(groupList.size()!=0){//设置头
            listView.setOnHeaderUpdateListener(this);
        }else {
            listView.setOnHeaderUpdateListener(null);
        }
    }

    /**
     *  [计划]月度-筛选
     */
    private void requestPlanFilterListDataResult() {
        // The loading dialog opened here is closed only in the response subscriber.
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        postBean.ID=projectId;
        postBean.Filter1=filter;
        postBean.StartDate=DateFormatUtils.getFirstDayOfMonthUTC(year,month);
        postBean.EndDate=DateFormatUtils.getLastDayOfMonthUTC(year,month);
        // Refresh sends a fixed earliest timestamp as FilterDate; load more sends the TaskDate of
        // the last group already loaded. Example: with three groups loaded it sends
        // groupList.get(2).
        if(refreshLayout.refreshStatus == RefreshEnum.REFRESH){
            postBean.FilterDate="0001-01-01T00:00:00+08:00";
        }else {
            postBean.FilterDate=groupList.get(groupList.size()==1?0:groupList.size()-1);//获取已加载的分组中,最后分组的Tiem作为标准传到服务器
        }
        // The list changes only when a TargetPlanMonthFilter_Net.Response event reaches the
        // subscriber below.
        NetTargetControl.POST_SUBTASK_LIST_FOR_PLAN(companyId, projectId, postBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultPlanFilterListDataResult(TargetPlanMonthFilter_Net.Response response) {
        // This runs on the main thread so it can touch views. The dialog and refresh layout are
        // restored for any Code, but the list is updated only when Code is 0, so a failed reply
        // leaves the shown groups as they were.
        DialogUtils.get().closeLoadDialog();
        RefreshLayoutUtils.refreshRecover(refreshLayout, response.Code);
        LogUtils.Solterel("返回数据:\n",response);
        if (response.Code == 0) {
            setListViewData(response.Result);
        }
    }


    //ExpandableList Start=============================================================================================================================================================================

    @Override
    public View getPinnedHeader() {
        // The layout is inflated without a parent, so its root gets no layout params from XML;
        // they are set here to fill the width and wrap the height.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_target_progress_list_group, null);
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        return headerView;
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        TextView textViewDate = (TextView) headerView.findViewById(R.id.item_target_progress_list_group_groupName_day);
        // Uses the same display rule as getGroupView, so the pinned header matches the group rows:
        // a one-element result is shown as is, otherwise the third element followed by 日.
        String[] time = DateFormatUtils.translateUTCTo_Stamp2(groupList.get(firstVisibleGroupPos));
        textViewDate.setText(time!=null&&time.length==1?time[0]:time[2]+"日");
    }

    /**
     * Holds the fragment's groupList and childMap by reference and copies nothing. Group and child
     * IDs are plain positions and hasStableIds is false, so IDs change whenever groups shift.
     */
    class TargetProgressListAdapter extends BaseExpandableListAdapter {
        private Context context;
        private List<String> groupList;
        private Map<String, List<TargetProgressBean>> childMap;

        public TargetProgressListAdapter(Context ctx) {
            this.context = ctx;
        }

        /**
         * 设置数据列表
         *
         * @param groupList key list
         * @param childMap  item list
         */
        public void setDataList(List<String> groupList, Map<String, List<TargetProgressBean>> childMap) {
            this.groupList = groupList;
            this.childMap = childMap;
            // Every group is expanded on each data change; listView here is the fragment's bound
            // list.
            int count = groupList==null?0:groupList.size();
            for (int i = 0; i < count; i++) {
                listView.expandGroup(i);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getGroupCount() {
            return groupList == null ? 0 : groupList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            int childCount = 0;
            if (groupList != null && childMap != null) {
                // A null or empty key, or a key missing from the map, counts as zero children.
                String key = groupList.get(groupPosition);
                if (!TextUtils.isEmpty(key)) {
                    List<TargetProgressBean> childList = childMap.get(key);
                    childCount = childList == null ? 0 : childList.size();
                }
            }
            return childCount;
        }

        @Override
        public String getGroup(int groupPosition) {
            return groupList != null && groupPosition < groupList.size() ? groupList.get(groupPosition) : null;
        }

        @Override
        public TargetProgressBean getChild(int groupPosition, int childPosition) {
            // Returns null instead of throwing for an out-of-range group, an empty or unknown key,
            // a short list or a null entry.
            if (childMap == null || groupList == null || groupPosition >= groupList.size()) {
                return null;
            }
            String key = groupList.get(groupPosition);
            if (TextUtils.isEmpty(key) || !childMap.containsKey(key) || childMap.get(key) == null) {
                return null;
            }
            List<TargetProgressBean> tempList = childMap.get(key);
            if (tempList == null || tempList.size() <= childPosition || tempList.get(childPosition) == null) {
                return null;
            }
            return tempList.get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_target_progress_list_group, null);
                holder = new GroupHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (GroupHolder) convertView.getTag();
            }
            // Only the day text is filled, because GroupHolder hides the month view.
            if (groupList != null && groupList.size() > groupPosition) {
                String[] time = DateFormatUtils.translateUTCTo_Stamp2(groupList.get(groupPosition));
                if(time.length==1){
                    holder.groupName_day.setText(time[0]);
                }else {
                    holder.groupName_day.setText(time[2]+"日");
                }
            }
            return convertView;
        }

        /**
         *
         * @param groupPosition  指定组索引位置(维度)
         * @param childPosition 指定组 子列表数据位置
         * @param isLastChild
         * @param convertView
         * @param parent
         * @return
         */
        @Override
        public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            final ChildHolder childHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_target_progress_list_child, null);
                childHolder = new ChildHolder(convertView);
                convertView.setTag(childHolder);
            } else {
                childHolder = (ChildHolder) convertView.getTag();
            }
            final TargetProgressBean targetProgressBean = getChild(groupPosition, childPosition);
            // When the bean is null, a recycled row keeps the card data it showed before.
            if (targetProgressBean != null) {
                childHolder.mIncludeCardView.setData(targetProgressBean);
            }
            return convertView;
        }

        /**
         * 刷新子Item计划数量
         *
         * @param groupPosition
         * @param childPosition
         */
        public void updatePlanCount(final int groupPosition, final int childPosition, int count) {
            // Inflates a fresh row through getChildView with no convertView, then sets its plan
            // text. Example: a count of 3 gives the plan label followed by (3); zero or less gives
            // the label alone.
            View view = getChildView(groupPosition, childPosition, true, null, null);
            if (view != null) {
                TextView tvPlan = (TextView) view.findViewById(R.id.item_target_progress_list_child_tv_plan);
                if (tvPlan != null) {
                    if (count > 0) {
                        tvPlan.setText(context.getResources().getString(R.string.plan) + "(" + count + ")");
                    } else {
                        tvPlan.setText(context.getResources().getString(R.string.plan));
                    }
                }
            }
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        class GroupHolder {
            @Bind(R.id.item_target_progress_list_group_groupName_day)
            TextView groupName_day;// 分组名称
            @Bind(R.id.item_target_progress_list_group_groupName_month)
            TextView groupName_month;//分组名称

            public GroupHolder(View view) {
                ButterKnife.bind(this, view);
                // Hidden right after binding, so group rows show only the day text.
                groupName_month.setVisibility(View.GONE);
            }
        }

        class ChildHolder {
            @Bind(R.id.item_target_progress_list_child_head_card)
            TargetUserCardView mIncludeCardView;
            @Bind(R.id.item_target_progress_list_child_control_layout)
            LinearLayout controlLayout;//操作区域
            @Bind(R.id.item_target_progress_list_child_comment_list)
            MeasureListView comment_list;//最新评论

            public ChildHolder(View view) {
                ButterKnife.bind(this, view);
                // The comment list and control area are hidden in every child row, and
                // getChildView fills only the user card.
                comment_list.setVisibility(View.GONE);
                controlLayout.setVisibility(View.GONE);
            }
        }
    }

}
