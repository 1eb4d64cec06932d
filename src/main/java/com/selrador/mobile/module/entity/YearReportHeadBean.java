/*
 * Builds header rows from the same yearly report results, keeping only the user sign, the user
 * name and each item's order type; all counts are dropped.
 */
package com.selrador.mobile.module.entity;

import com.selrador.mobile.module.internet.crm.partner.CRMYearSummaryReport;

import java.util.ArrayList;
import java.util.List;

public class YearReportHeadBean {

    public long UserSign;
    public String UserName;

    public List<OrderItemBean> Items;

    /**
     * A null input gives an empty list, and a null Items leaves Items null; rows and items keep
     * the source order, which is the same order YearReportBean.transformBean produces from that
     * input.
     */
    public static List<YearReportHeadBean> transformBean(List<CRMYearSummaryReport.ResultBean> yearItemDatas) {
        List<YearReportHeadBean> headBeanList = new ArrayList<>();
        if (yearItemDatas != null) {
            for (CRMYearSummaryReport.ResultBean itemBean : yearItemDatas) {
                YearReportHeadBean headBean = new YearReportHeadBean();
                headBean.UserSign = itemBean.UserSign;
                headBean.UserName = itemBean.UserName;
                if (itemBean.Items != null) {
                    List<OrderItemBean> orderItemBeanList = new ArrayList<>();
                    for (CRMYearSummaryReport.ItemsBean itemsBean : itemBean.Items) {
                        OrderItemBean orderItemBean = new OrderItemBean();
                        orderItemBean.OrderType = itemsBean.OrderType;
                        orderItemBeanList.add(orderItemBean);
                    }
                    headBean.Items = orderItemBeanList;
                }
                headBeanList.add(headBean);
            }
        }
        return headBeanList;
    }

    /**
     * Holds only the order type, which is all a header row needs.
     */
    public static class OrderItemBean {
        public int OrderType;
    }
}
