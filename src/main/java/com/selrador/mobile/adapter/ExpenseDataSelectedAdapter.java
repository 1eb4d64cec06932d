/*
 * Shows the already chosen expense items as a plain list of names, one row per item in the given
 * order. Each row uses a layout whose checkbox is hidden on every bind, so rows cannot be checked
 * here. The adapter reads the list only through getCount, getItem and getView and never changes
 * it.
 */
package com.selrador.mobile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.bean.others.ExpenseDataItems;
import com.selrador.mobile.utils.UtilTool;

import java.util.List;

/**
 * 费用数据已选择指定的 Adapter
 *
 */
public class ExpenseDataSelectedAdapter extends SpdBaseAdapter {
    private Context mContext = null;
    private LayoutInflater mInflater;
    private List<ExpenseDataItems> list;

    @SuppressLint("UseSparseArrays")
    public ExpenseDataSelectedAdapter(Context mContext, List<ExpenseDataItems> list) {
        mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives an empty list view instead of an error.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderMasterDataSelectedAdapter viewHolder;
        if (convertView == null) {
            // An inflated row keeps its holder in the view tag, so later binds of a recycled row
            // skip the lookups.
            convertView = mInflater.inflate(R.layout.view_zero_item, null);
            viewHolder = new ViewHolderMasterDataSelectedAdapter();
            viewHolder.cb_select_holder = (CheckBox) convertView.findViewById(R.id.cb_select_view_zero_item);
            viewHolder.tv_childName = (TextView) convertView.findViewById(R.id.tv_childName);
            viewHolder.iv_clear_text = (ImageView) convertView.findViewById(R.id.iv_clear_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderMasterDataSelectedAdapter) convertView.getTag();
        }
        //**不需要显示 **/
        UtilTool.hideView(viewHolder.cb_select_holder);

        // The checkbox is hidden above on every bind, not only on inflate, so a recycled row never
        // shows it.
        ExpenseDataItems m = list.get(position);
        viewHolder.tv_childName.setText(m.getName());
        return convertView;
    }

    public class ViewHolderMasterDataSelectedAdapter {
        public TextView tv_childName;
        public CheckBox cb_select_holder;
        public ImageView iv_clear_text; // 清除关键字
    }
}
