/*
 * Feeds an expandable list of contact records grouped by date. groups and childs are parallel
 * lists: childs at index i holds the records under the header at groups index i. Group headers are
 * TextViews from ContactFriendAdapter.createGroupView showing GroupDate. Child rows are built in
 * code by RecordHolder and show Title, CreateDate and Content. ICQueryConnectRecordAdapter,
 * OrderListAdapter and PayBillAdapter also use RecordHolder, so a change to its layout reaches
 * those lists too.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.module.internet.crm.partner.BPartnerRecordList;

import java.util.List;

/**
 * 客户联系记录：按日期分组，每条记录显示标题、时间和内容
 */
public class CrmConnectRecordAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<BPartnerRecordList.GroupBean> groups;
    private List<List<BPartnerRecordList.ItemBean>> childs;

    public CrmConnectRecordAdapter(Context context, List<BPartnerRecordList.GroupBean> groups, List<List<BPartnerRecordList.ItemBean>> childs) {
        this.context = context;
        this.groups = groups;
        this.childs = childs;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A missing child list counts as an empty group. A null childs, a group index past its
        // end, or a null entry all give zero rows, so groups may be longer than childs.
        if (childs == null || groupPosition >= childs.size() || childs.get(groupPosition) == null) {
            return 0;
        }
        return childs.get(groupPosition).size();
    }

    @Override
    public BPartnerRecordList.GroupBean getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public BPartnerRecordList.ItemBean getChild(int groupPosition, int childPosition) {
        // The list view only asks for positions within getChildrenCount, so the inner list exists
        // here.
        return childs.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are only positions, which is why hasStableIds reports false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a TextView, the type createGroupView returns;
        // otherwise a new header is made.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : ContactFriendAdapter.createGroupView(context);
        textView.setText(getGroup(groupPosition).GroupDate);
        return textView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled row carries its RecordHolder as tag, set in the RecordHolder constructor. The
        // holder is read back instead of building the views again.
        RecordHolder holder = convertView == null ? new RecordHolder(context) : (RecordHolder) convertView.getTag();
        BPartnerRecordList.ItemBean item = getChild(groupPosition, childPosition);
        holder.bind(item.Title, item.CreateDate, item.Content);
        // Returns the holder's root, the view tagged with this holder, so the next recycle can
        // find it.
        return holder.root;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 一条联系记录：标题和时间一行，内容在下
     */
    static class RecordHolder {
        /**
         * The root is a vertical layout: first a header row with the title stretched and the time
         * at its natural width, then the content below.
         */
        final LinearLayout root;
        final TextView title;
        final TextView time;
        final TextView content;

        RecordHolder(Context context) {
            // Converts 12dp to pixels for this screen. At density 2.0 this gives 24px, so rows get
            // 24px at the sides and 12px at top and bottom.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(padding, padding / 2, padding, padding / 2);
            root.setBackgroundColor(context.getResources().getColor(R.color.common_style_white));
            LinearLayout head = new LinearLayout(context);
            title = new TextView(context);
            title.setTextColor(context.getResources().getColor(R.color.common_style_black));
            // Width 0 with weight 1 gives the title all the space the time label leaves, which
            // pushes the time to the right edge.
            head.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            time = new TextView(context);
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            time.setTextColor(context.getResources().getColor(R.color.common_style_gray_hint_9));
            head.addView(time);
            root.addView(head);
            content = new TextView(context);
            content.setTextColor(context.getResources().getColor(R.color.common_style_gray_hint_3));
            root.addView(content);
            // This tag lets every adapter that uses the holder get it back from
            // convertView.getTag().
            root.setTag(this);
        }

        /**
         * Sets all three texts on every call, so a recycled row never keeps an earlier record's
         * text; null shows an empty view.
         */
        void bind(String titleText, String timeText, String contentText) {
            title.setText(titleText);
            time.setText(timeText);
            content.setText(contentText);
        }
    }
}
