/*
 * Lists the tables whose custom fields can be set, one CommonItemView row per table showing its
 * Caption and a right arrow. The adapter stores the list reference handed to the constructor, so
 * edits made to that list show after notifyDataSetChanged.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.internet.company.CusomFieldTable;

import java.util.List;

/**
 * 通讯录模板设置：每行一个可设置自定义字段的表（显示表的标题），点击进入该表的字段设置
 */
public class ContactTemplateAdapter extends BaseAdapter {
    private Context context;
    private List<CusomFieldTable.ResultBean> datas;

    public ContactTemplateAdapter(Context context, List<CusomFieldTable.ResultBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public CusomFieldTable.ResultBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled row is passed in. The cast below needs the layout's
            // root to be a CommonItemView.
            convertView = View.inflate(context, R.layout.fragment_contact_home_item, null);
        }
        CommonItemView item = (CommonItemView) convertView;
        // The last row gets bottom-line type 1 and every other row gets type 2. With three rows,
        // positions 0 and 1 get 2 and position 2 gets 1.
        item.setBottomLineType(position == getCount() - 1 ? 1 : 2);
        item.setLeftTextString(getItem(position).Caption);
        item.setRightArrowVisible(View.VISIBLE);
        return convertView;
    }
}
