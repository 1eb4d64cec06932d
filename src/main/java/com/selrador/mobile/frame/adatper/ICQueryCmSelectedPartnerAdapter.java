/*
 * Feeds an expandable list for picking stock contacts. Each group is an Integer status, and childs
 * at index i holds the StockModel rows under status i. Each row is a CommonItemView showing the
 * contact name, the company as a second line, the default user icon, and a checkbox. The adapter
 * never changes a model's checked flag; it only reads it on each bind.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.internet.icquery.StockModel;

import java.util.List;

/**
 * 选择成交的库存联系人：按库存状态分组，每行显示联系人和公司，勾选表示选中
 */
public class ICQueryCmSelectedPartnerAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<Integer> groups;
    private List<List<StockModel>> childs;

    public ICQueryCmSelectedPartnerAdapter(Context context, List<Integer> groups, List<List<StockModel>> childs) {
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
        // A null childs, a group index past its end, or a null inner list all give an empty group.
        if (childs == null || groupPosition >= childs.size() || childs.get(groupPosition) == null) {
            return 0;
        }
        return childs.get(groupPosition).size();
    }

    @Override
    public Integer getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public StockModel getChild(int groupPosition, int childPosition) {
        return childs.get(groupPosition).get(childPosition);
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : ContactFriendAdapter.createGroupView(context);
        // A group value of 2 shows "状态 2".
        textView.setText("状态 " + getGroup(groupPosition));
        return textView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The checkbox setup below runs only on a new row, because recycled rows keep it. The
            // checkbox is made non-clickable so taps go to the row instead of toggling the box,
            // which keeps the shown state tied to model.checked.
            convertView = View.inflate(context, R.layout.fragment_contact_create_group_chat_chetck_item, null);
            ((CommonItemView) convertView).checkLeft.setClickable(false);
            ((CommonItemView) convertView).setLeftSecondTextVisible(true);
        }
        CommonItemView item = (CommonItemView) convertView;
        StockModel model = getChild(groupPosition, childPosition);
        item.setLeftTextString(model.ItemUserName);
        item.setLeftSecondTextString(model.ItemCompanyName);
        // Set on every bind so a recycled row does not keep the previous contact's check state.
        item.checkLeft.setChecked(model.checked);
        // Passes an empty URL with the default user icon as the fallback.
        item.setCircularIconUrl("", R.mipmap.user_default_icon);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
