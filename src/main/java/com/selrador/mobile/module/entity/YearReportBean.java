/*
 * Converts yearly summary report results into per-user display rows. Each row holds order items
 * with a yearly total and a list of monthly counts, and transformBean wraps each count in a
 * MothBean that starts unchecked. It builds new objects and copies values field by field; it does
 * not fill in the parentPosition fields.
 */
package com.selrador.mobile.module.entity;

import com.selrador.mobile.module.internet.crm.partner.CRMYearSummaryReport;

import java.util.ArrayList;
import java.util.List;

public class YearReportBean {

    public long UserSign;
    public String UserName;
    public int RowNum;
    //表示是第几个父亲对象
    public int parentPosition;

    public List<OrderItemBean> Items;

    /**
     * A null input gives an empty list, and the output keeps the input order; a null Items or
     * MonthCount in the source leaves the matching target field null rather than empty.
     */
    public static List<YearReportBean> transformBean(List<CRMYearSummaryReport.ResultBean> resultBeanList) {
        List<YearReportBean> yearReportBeanList = new ArrayList<>();

        if (resultBeanList != null) {
            for (CRMYearSummaryReport.ResultBean resultBean : resultBeanList) {
                YearReportBean yearReportBean = new YearReportBean();
                yearReportBean.RowNum = resultBean.RowNum;
                yearReportBean.UserSign = resultBean.UserSign;
                yearReportBean.UserName = resultBean.UserName;
                if (resultBean.Items != null) {
                    List<OrderItemBean> orderItemBeanList = new ArrayList<>();
                    for (CRMYearSummaryReport.ItemsBean itemsBean : resultBean.Items) {
                        OrderItemBean orderItemBean = new OrderItemBean();
                        orderItemBean.OrderType = itemsBean.OrderType;
                        orderItemBean.FormID = itemsBean.FormID;
                        orderItemBean.YearCount = itemsBean.YearCount;
                        if (itemsBean.MonthCount != null) {
                            List<MothBean> mothBeans = new ArrayList<>();
                            for (Integer count : itemsBean.MonthCount) {
                                MothBean mothBean = new MothBean();
                                // The Integer is unboxed into an int here, so a null element in
                                // MonthCount would throw a NullPointerException.
                                mothBean.number = count;
                                // Every month starts unselected after conversion.
                                mothBean.checked = false;
                                mothBeans.add(mothBean);
                            }
                            orderItemBean.MonthCount = mothBeans;
                        }
                        orderItemBeanList.add(orderItemBean);
                    }
                    yearReportBean.Items = orderItemBeanList;
                }
                yearReportBeanList.add(yearReportBean);
            }
        }
        return yearReportBeanList;
    }


    /**
     * One month's count together with its selection state.
     */
    public static class MothBean {
        public int number;
        public boolean checked;

        public MothBean(){

        }

        public MothBean(int number,boolean checked) {
            this.number = number;
            this.checked = checked;
        }
    }

    /**
     * One order type's yearly total and monthly counts for a single user.
     */
    public static class OrderItemBean {
        public int OrderType;
        public String FormID;
        public int YearCount;

        //表示是第几个父亲对象
        public int parentPosition;

        public List<MothBean> MonthCount;
    }
}
