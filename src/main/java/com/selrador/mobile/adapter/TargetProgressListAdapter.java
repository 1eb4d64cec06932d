/*
 * Binds a date-grouped list of target progress entries into a sticky, pull-to-refresh expandable
 * list. setDataList stores the group keys and a map from each key to its entries, then expands
 * every group and redraws. getGroupView turns each key into a day label and an optional month
 * label. getChildView fills a reusable row holder with counts, action buttons, a user card and a
 * nested list of report details. Each clickable view is tagged with its group and child position,
 * so the one listener set through setOnClickListener can tell which entry was hit; touches on a
 * row go to OnChildTouchListener, and getListPosition turns a group/child pair into a running
 * index.
 */
package com.selrador.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.target.TargetProgressBean;
import com.selrador.mobile.bean.target.TargetReportItem;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.widget.MyListView;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.widget.targetview.TargetUserCardView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.solterel.refreshlibrary.pullableview.PullableStickyExpandableListView;

public class TargetProgressListAdapter extends BaseExpandableListAdapter {
    /**
     * Shared by every tappable view in child rows and by each nested report adapter. It should be
     * set before rows are drawn, because getChildView attaches whatever value it holds at bind
     * time.
     */
    private View.OnClickListener onClickListener;
    /**
     * Optional; while null, row touches are not reported anywhere.
     */
    private OnChildTouchListener mOnChildTouchListener;
    private Context context;
    /**
     * Group keys in display order. A key that is empty, or that has no list in childMap, counts as
     * a group with no children.
     */
    private List<String> groupList;
    private Map<String, List<TargetProgressBean>> childMap;
    /**
     * Kept so setDataList can expand groups directly on the view.
     */
    private PullableStickyExpandableListView listView;

    public TargetProgressListAdapter(Context context, PullableStickyExpandableListView listView) {
        this.context = context;
        this.listView = listView;
    }

    public void setOnClickListener(android.view.View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * 初始化List数据
     */
    public void setDataList(List<String> groupList, Map<String, List<TargetProgressBean>> childMap) {
        this.groupList = groupList;
        this.childMap = childMap;
        // Expands every group so all entries start open; a null group list skips the loop. The
        // redraw then picks up the new data.
        for (int i = 0, length = groupList == null ? 0 : groupList.size(); i < length; i++) {
            listView.expandGroup(i);
        }
        this.notifyDataSetChanged();
    }

    public void setOnChildTouchListener(OnChildTouchListener mOnChildTouchListener){
        this.mOnChildTouchListener = mOnChildTouchListener;
    }

    @Override
    public int getGroupCount() {
        return groupList == null ? 0 : groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Both the key list and the map must be set, or every group reports zero children.
        if (groupList == null || childMap == null) {
            return 0;
        }
        String group = groupList.get(groupPosition);
        if (TextUtils.isEmpty(group)) {
            return 0;
        }
        List<TargetProgressBean> childGroupList = childMap.get(group);
        return childGroupList == null ? 0 : childGroupList.size();
    }

    @Override
    public String getGroup(int groupPosition) {
        // An out-of-range position gives null rather than throwing.
        return groupList == null || groupPosition >= groupList.size() ? null : groupList.get(groupPosition);
    }

    @Override
    public TargetProgressBean getChild(int groupPosition, int childPosition) {
        if (childMap == null || groupList == null || groupPosition >= groupList.size()) {
            return null;
        }
        String group = groupList.get(groupPosition);
        // Returns null for an empty key, a key with no list, or a null entry; childPosition itself
        // must lie within that key's list.
        if (TextUtils.isEmpty(group) || childMap.get(group) == null || childMap.get(group).get(childPosition) == null) {
            return null;
        }
        return childMap.get(group).get(childPosition);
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
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        // Inflates and caches the holder only for a new view; a recycled view reuses the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.target_progress_group_layout, null);
            groupHolder = new GroupHolder(convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        if (groupList != null && groupList.size() > groupPosition) {
            // The key is passed to DateFormatUtil.UTC_TranslateTimeStamp. A one-element result
            // fills only the day label and hides the month. Any longer result puts element 1 in
            // the month label and element 2 in the day label, so it must have at least three
            // elements.
            String[] time = DateFormatUtil.UTC_TranslateTimeStamp(groupList.get(groupPosition));
            if (time.length == 1) {
                groupHolder.groupName_month.setVisibility(View.GONE);
                groupHolder.groupName_day.setText(time[0]);
            } else {
                groupHolder.groupName_month.setVisibility(View.VISIBLE);
                groupHolder.groupName_month.setText(time[1]);
                groupHolder.groupName_day.setText(time[2]);
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_targetprogresslist_item2, null);
            // Each new row gets its own holder, with its own nested report list and adapter.
            childHolder = new ChildHolder(context, convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        TargetProgressBean bean = getChild(groupPosition, childPosition);
        if (bean != null) {
            // The creator is looked up by the entry's UserSign; its Leader field decides the
            // close-report button below.
            T_OUSI createUser = DbUserUtils.getUserByUserSign(bean.UserSign);
            //计划
            if (bean.PlanCount > 0) {
                childHolder.tv_plan.setText(context.getResources().getString(R.string.task_count) + "(" + bean.PlanCount + ")");
            } else {
                childHolder.tv_plan.setText(context.getResources().getString(R.string.task_count));
            }
            //评论
            if (bean.CommentCount > 0) {
                childHolder.comment.setText(context.getResources().getString(R.string.comment) + "(" + bean.CommentCount + ")");
            } else {
                childHolder.comment.setText(context.getResources().getString(R.string.comment));
            }
            //汇报
            if (bean.ReportCount > 0) {
                childHolder.report.setText(context.getResources().getString(R.string.report) + "(" + bean.ReportCount + ")");
            } else {
                childHolder.report.setText(context.getResources().getString(R.string.report));
            }
            //计划
            childHolder.tv_plan.setTag(R.id.child_position, childPosition);
            childHolder.tv_plan.setTag(R.id.group_position, groupPosition);
            childHolder.tv_plan.setOnClickListener(onClickListener);
            //评论
            childHolder.comment.setTag(R.id.child_position, childPosition);
            childHolder.comment.setTag(R.id.group_position, groupPosition);
            childHolder.comment.setOnClickListener(onClickListener);
            //汇报
            if (bean.UserSign == Company.getInstance().userSign && bean.Status != 2) {
                childHolder.report.setVisibility(View.VISIBLE);
                childHolder.report.setTag(R.id.child_position, childPosition);
                childHolder.report.setTag(R.id.group_position, groupPosition);
                childHolder.report.setOnClickListener(onClickListener);
            } else {
                childHolder.report.setVisibility(View.GONE);
            }
            //是上级 结束汇报
            if (createUser !=null && createUser.Leader == Company.getInstance().userSign && bean.Status != 1 && bean.Status != 2) {
                childHolder.closeReport.setVisibility(View.VISIBLE);
                childHolder.closeReport.setTag(R.id.child_position, childPosition);
                childHolder.closeReport.setTag(R.id.group_position, groupPosition);
                childHolder.closeReport.setOnClickListener(onClickListener);
            } else {
                childHolder.closeReport.setVisibility(View.GONE);
            }
            childHolder.mIncludeCardView.setData(bean);
            //子条目点击
            if (onClickListener != null) {
                childHolder.mContainer.setTag(R.id.child_position, childPosition);
                childHolder.mContainer.setTag(R.id.group_position, groupPosition);
                childHolder.mContainer.setOnClickListener(onClickListener);
            }

            childHolder.comment_list.setTag(R.id.child_position, childPosition);
            childHolder.comment_list.setTag(R.id.group_position, groupPosition);
            // comm_data is the same list instance given to this holder's TargetPrgCommAdapter, so
            // it is cleared and refilled in place. Replacing the reference would leave the nested
            // adapter showing the old list. A recycled row would otherwise keep the previous
            // entry's reports.
            childHolder.comm_data.clear();
            if (bean.ReportDetail != null) {
                childHolder.comm_data.addAll(bean.ReportDetail);
            }
            childHolder.adapter.setOnClickListener(onClickListener);
            childHolder.adapter.notifyDataSetChanged();

            // A new touch listener is made on every bind so it captures this row's final
            // positions. Returning false lets the touch go on to the row's normal click handling.
            convertView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(mOnChildTouchListener != null){
                        mOnChildTouchListener.onChildTouch(groupPosition,childPosition);
                    }
                    return false;
                }
            });

        }
        return convertView;
    }

    /**
     * Caches the header views so a recycled group view skips the lookups.
     */
    static class GroupHolder {
        RelativeLayout groupLayout;
        SpdTextView groupName_day;
        SpdTextView groupName_month;

        public GroupHolder(View convertView) {
            groupLayout = (RelativeLayout) convertView.findViewById(R.id.group_layout);
            groupName_day = (SpdTextView) convertView.findViewById(R.id.groupName_day);
            groupName_month = (SpdTextView) convertView.findViewById(R.id.groupName_month);
        }
    }

    /**
     * Created once per inflated row and reused whenever the row is recycled. The nested report
     * list is built here and bound to comm_data.
     */
    static class ChildHolder {
        TextView tv_plan, comment, report, closeReport;
        LinearLayout mContainer;
        MyListView comment_list;
        TargetUserCardView mIncludeCardView;
        List<TargetReportItem> comm_data;
        TargetPrgCommAdapter adapter;

        public ChildHolder(Context context, View convertView) {
            mIncludeCardView = (TargetUserCardView) convertView.findViewById(R.id.goal_head_card);
            tv_plan = (TextView) convertView.findViewById(R.id.tv_plan);
            comment = (TextView) convertView.findViewById(R.id.tv_comment);
            report = (TextView) convertView.findViewById(R.id.tv_report);
            closeReport = (TextView) convertView.findViewById(R.id.tv_closeReport);
            mContainer = (LinearLayout) convertView.findViewById(R.id.news_item_container);
            comment_list = (MyListView) convertView.findViewById(R.id.comment_list);
            comm_data = new ArrayList<TargetReportItem>();
            adapter = new TargetPrgCommAdapter(context, comm_data);
            comment_list.setAdapter(adapter);
        }
    }

    public interface OnChildTouchListener{
        void onChildTouch(int groupPosition, int childPosition);
    }

    /**
     * Adds the child counts of all earlier groups to childPosition; group header rows are not
     * counted. For example, with groups of 3 and 2 children, group 2 child 1 gives 3 + 2 + 1 = 6.
     */
    public int getListPosition(int groupPosition, int childPosition) {
        int oldCounts = 0;
        for(int i=0;i<groupPosition;i++){
            oldCounts += getChildrenCount(i);
        }
        return oldCounts + childPosition;
    }
}
