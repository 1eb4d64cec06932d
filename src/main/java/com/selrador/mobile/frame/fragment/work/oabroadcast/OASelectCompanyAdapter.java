/*
 * Backs an expandable list of companies grouped by the group keys in groupList, with each group's
 * companies in childMap. Group rows are plain text views; child rows show a name, an icon and a
 * check mark. A tap on a child row goes to the single listener set from outside. The row carries
 * its group and child indexes as tags, so the listener can find the bean and flip isCheck.
 */
package com.selrador.mobile.frame.fragment.work.oabroadcast;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.adatper.CommonBaseExpandAdapter;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.internet.company.CompanyChild;

import java.util.List;
import java.util.Map;

/**
 * 广播选择公司：按拼音首字母分组的公司列表，每行可勾选；行的点击交给外部监听，
 * 行上以 R.id.group_position / R.id.position 标出所在分组和位置，id 为 R.id.item_select_company_layout
 */
public class OASelectCompanyAdapter extends CommonBaseExpandAdapter<CompanyChild.CompanyChildBean> {
    /**
     * One listener is shared by every child row and told apart by the row's tags.
     */
    private View.OnClickListener listener;

    public OASelectCompanyAdapter(Context context) {
        super(context);
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<String> groupList, Map<String, List<CompanyChild.CompanyChildBean>> childMap) {
        // Keeps the caller's lists rather than copies, so later changes to them show on the next
        // redraw.
        this.groupList = groupList;
        this.childMap = childMap;
        notifyDataSetChanged();
    }

    @Override
    protected View setGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView textView;
        // A recycled view is reused only when it is a TextView. A new one gets 12dp horizontal and
        // 6dp vertical padding; at density 2 that is 24px and 12px.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(context);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            textView.setPadding(padding, padding / 2, padding, padding / 2);
            textView.setTextColor(context.getResources().getColor(R.color.common_style_gray_hint_9));
        }
        textView.setText(getGroup(groupPosition));
        return textView;
    }

    @Override
    protected View setChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The id and the check box setting are applied only when a row is inflated. Making the
            // check box unclickable sends taps to the row, and the box's state always comes from
            // bean.isCheck.
            convertView = View.inflate(context, R.layout.fragment_contact_create_group_chat_chetck_item, null);
            convertView.setId(R.id.item_select_company_layout);
            ((CommonItemView) convertView).checkLeft.setClickable(false);
        }
        CommonItemView item = (CommonItemView) convertView;
        CompanyChild.CompanyChildBean bean = getChild(groupPosition, childPosition);
        // Uses the short name when present, otherwise the full name.
        item.setLeftTextString(TextUtils.isEmpty(bean.ShortName) ? bean.Name : bean.ShortName);
        item.setCircularIconUrl(bean.IconUrl, R.mipmap.default_company_icon);
        item.checkLeft.setChecked(bean.isCheck);
        // Tags and listener are set on every bind, because recycled rows move between positions.
        convertView.setTag(R.id.group_position, groupPosition);
        convertView.setTag(R.id.position, childPosition);
        convertView.setOnClickListener(listener);
        return convertView;
    }
}
