/*
 * Lists approval order types as checkable rows for a filter, each showing a name and, when isCount
 * is 1, the number waiting. Rows are recycled through a holder stored in the view tag. The check
 * mark is redrawn from each bean's checked field on every bind.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.internet.oa.OAApproveOrderList;

import java.util.List;

public class WorkApproveFilterAdapter extends BaseAdapter {

    private List<OAApproveOrderList.ResultBean> datas;
    private Context context;
    /**
     * Only the value 1 turns on the waiting count; any other value shows the name alone.
     */
    private int isCount;

    public WorkApproveFilterAdapter(Context context, List<OAApproveOrderList.ResultBean> datas, int isCount) {
        this.context = context;
        this.datas = datas;
        this.isCount = isCount;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public OAApproveOrderList.ResultBean getItem(int position) {
        // Returns null for a position past the end or when there is no list.
        return datas == null || datas.size() <= position ? null : datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_work_oa_journal_week_templete, null);
            holder = new ViewHolder(convertView);
            // Set once when the row is inflated. The check box does not take clicks itself, and
            // its state comes only from bean.checked.
            holder.itemView.checkLeft.setClickable(false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OAApproveOrderList.ResultBean bean = getItem(position);
        // With isCount 1, Name "Leave" and WaitCount 3, the text is "Leave (3)"; with any other
        // isCount it is just "Leave".
        holder.itemView.setLeftTextString(bean.Name + (isCount == 1 ? " " + "(" + bean.WaitCount + ")" : ""));
        holder.itemView.setLeftCheckStatus(bean.checked);
        return convertView;
    }

    public class ViewHolder {
        public CommonItemView itemView;

        public ViewHolder(View view) {
            itemView = (CommonItemView) view;
        }
    }
}
