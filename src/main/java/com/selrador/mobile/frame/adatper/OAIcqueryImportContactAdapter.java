/*
 * Lists followed companies whose people can be imported, one CommonItemView row per company with
 * its icon and name. Unlike ContactTemplateAdapter, the constructor takes the list first and the
 * context second.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.internet.icquery.ConcernImportCompanyList;

import java.util.List;

/**
 * 导入联系人：可导入人员的关注公司列表，每行公司图标和简称
 */
public class OAIcqueryImportContactAdapter extends BaseAdapter {
    private Context context;
    private List<ConcernImportCompanyList.ResultBean> datalist;

    public OAIcqueryImportContactAdapter(List<ConcernImportCompanyList.ResultBean> datalist, Context context) {
        this.context = context;
        this.datalist = datalist;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return datalist == null ? 0 : datalist.size();
    }

    @Override
    public ConcernImportCompanyList.ResultBean getItem(int position) {
        // Returns null instead of throwing when the list is null or the position is past its end.
        return datalist != null && datalist.size() > position ? datalist.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.fragment_contact_home_item, null);
        }
        CommonItemView item = (CommonItemView) convertView;
        ConcernImportCompanyList.ResultBean bean = getItem(position);
        // The last row gets bottom-line type 1 and every other row type 2.
        item.setBottomLineType(position == getCount() - 1 ? 1 : 2);
        // Uses ShortName, falling back to CompanyName when the short name is null or empty.
        // ShortName "" with CompanyName "ABC Trading" shows "ABC Trading".
        item.setLeftTextString(TextUtils.isEmpty(bean.ShortName) ? bean.CompanyName : bean.ShortName);
        // The company default icon is the fallback for IconUrl.
        item.setCircularIconUrl(bean.IconUrl, R.mipmap.default_company_icon);
        return convertView;
    }
}
