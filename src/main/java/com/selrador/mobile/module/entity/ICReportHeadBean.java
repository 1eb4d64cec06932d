/*
 * Builds the header side of the same report: for each company, the type names of its non-empty
 * monthly series, with no counts. It uses the same order, labels and skip rules as
 * ICReportBean.transformBean, so each header row lines up with its item row.
 */
package com.selrador.mobile.module.entity;

import com.selrador.mobile.module.internet.icquery.LookICReportList;

import java.util.ArrayList;
import java.util.List;

public class ICReportHeadBean {

    public int CompanyID;
    public String CompanyName;
    public List<ItemBean> Items;

    public static class ItemBean {
        //类型名称
        public String ICTypeName;
    }


    /**
     * A null input gives an empty list, and companies keep the input order.
     */
    public static List<ICReportHeadBean> transformBean(List<LookICReportList.ResultBean> datas) {

        List<ICReportHeadBean> list = new ArrayList<>();
        List<ItemBean> Items = new ArrayList<>();

        if(datas != null) {

            for (LookICReportList.ResultBean resultBean : datas) {

                ICReportHeadBean reportBean = new ICReportHeadBean();
                reportBean.CompanyID = resultBean.CompanyID;
                reportBean.CompanyName = resultBean.CompanyName;
                // A new list for each company, so headers never share an item list.
                Items = new ArrayList<>();

                if(resultBean.SentMonths != null && resultBean.SentMonths.size() > 0){
                    ItemBean Item = new ItemBean();
                    Item.ICTypeName = "询价数";
                    Items.add(Item);
                }

                if(resultBean.TotalMonths != null && resultBean.TotalMonths.size() > 0){
                    ItemBean Item = new ItemBean();
                    Item.ICTypeName = "未报价";
                    Items.add(Item);
                }

                if(resultBean.ReceivedMonths != null && resultBean.ReceivedMonths.size() > 0){
                    ItemBean Item = new ItemBean();
                    Item.ICTypeName = "报价数";
                    Items.add(Item);
                }

                if(resultBean.OtherMonths != null && resultBean.OtherMonths.size() > 0){
                    ItemBean Item = new ItemBean();
                    Item.ICTypeName = "成交数";
                    Items.add(Item);
                }

                reportBean.Items = Items;
                list.add(reportBean);
            }
        }
        return list;
    }

}
