/*
 * Turns the server's per-company report result into display rows: one ICReportBean per company,
 * with one ItemBean for each non-empty monthly series. Each series becomes a list of unchecked
 * MothBean counts, and its YearCount is the sum of the months. Items are added in a fixed order:
 * SentMonths, TotalMonths, ReceivedMonths, OtherMonths. A null or empty series is left out, so a
 * company can have fewer than four items.
 */
package com.selrador.mobile.module.entity;

import com.selrador.mobile.module.internet.icquery.LookICReportList;

import java.util.ArrayList;
import java.util.List;

public class ICReportBean {

    public int CompanyID;
    public String CompanyName;
    public List<ItemBean> Items;

    /**
     * Not set by transformBean, so it stays 0 unless set elsewhere.
     */
    public int parentPosition;

    public static class ItemBean {
        //报名类型
        public int ICType;
        //类型名称
        public String ICTypeName;
        //每月数量
        public List<MothBean> MonthCount;

        public int parentPosition;  //父控件位置
        //年总数量
        public int YearCount;
    }

    public static class MothBean {
        public int number; //次数
        public boolean checked; //选中状态

        /**
         * Starts with a count of 0, unchecked.
         */
        public MothBean(){
            this.number = 0;
            this.checked = false;
        }
        public MothBean(int number, boolean checked) {
            this.number = number;
            this.checked = checked;
        }
    }


    /**
     * Type codes that transformBean assigns to items. They are static but not final, so they can
     * be reassigned.
     */
    public static int ICType_ONE = 1001;   //个人年询价，询价数
    public static int ICType_TWO = 1002;   //个人年询价，回复询价
    public static int ICType_THREE = 1003;   //个人年询价，询价回复
    public static int ICType_FOUR = 1004;   //询价数, 未报价


    /**
     * A null input gives an empty list, and companies keep the input order.
     */
    public static List<ICReportBean> transformBean(List<LookICReportList.ResultBean> datas) {

        List<ICReportBean> list = new ArrayList<>();
        List<ItemBean> Items = new ArrayList<>();

        if (datas != null) {

            for (LookICReportList.ResultBean resultBean : datas) {

                ICReportBean reportBean = new ICReportBean();
                reportBean.CompanyID = resultBean.CompanyID;
                reportBean.CompanyName = resultBean.CompanyName;
                // A new list for each company, so companies never share an item list.
                Items = new ArrayList<>();

                // The sent series is tagged ICType_ONE.
                if (resultBean.SentMonths != null && resultBean.SentMonths.size() > 0) {
                    ItemBean Item = new ItemBean();
                    Item.ICTypeName = "询价数";
                    Item.ICType = ICType_ONE;
                    List<MothBean> moths = new ArrayList<>();
                    for (LookICReportList.MothBean B : resultBean.SentMonths) {
                        MothBean mothBean = new MothBean();
                        mothBean.number = B.MonthCount;
                        mothBean.checked = false;
                        moths.add(mothBean);
                        // Running int sum over the months, for example 3, 0 and 5 give a YearCount
                        // of 8.
                        Item.YearCount = Item.YearCount + B.MonthCount;
                    }
                    Item.MonthCount = moths;
                    Items.add(Item);
                }

                if (resultBean.TotalMonths != null && resultBean.TotalMonths.size() > 0) {
                    ItemBean Item = new ItemBean();
                    Item.ICTypeName = "未报价";
                    // The total series is added second but tagged ICType_FOUR.
                    Item.ICType = ICType_FOUR;
                    List<MothBean> moths = new ArrayList<>();
                    for (LookICReportList.MothBean B : resultBean.TotalMonths) {
                        MothBean mothBean = new MothBean();
                        mothBean.number = B.MonthCount;
                        mothBean.checked = false;
                        moths.add(mothBean);
                        Item.YearCount = Item.YearCount + B.MonthCount;
                    }
                    Item.MonthCount = moths;
                    Items.add(Item);
                }


                if (resultBean.ReceivedMonths != null && resultBean.ReceivedMonths.size() > 0) {
                    ItemBean Item = new ItemBean();
                    Item.ICTypeName = "报价数";
                    // The received series is tagged ICType_TWO.
                    Item.ICType = ICType_TWO;
                    List<MothBean> moths = new ArrayList<>();
                    for (LookICReportList.MothBean B : resultBean.ReceivedMonths) {
                        MothBean mothBean = new MothBean();
                        mothBean.number = B.MonthCount;
                        mothBean.checked = false;
                        moths.add(mothBean);
                        Item.YearCount = Item.YearCount + B.MonthCount;
                    }
                    Item.MonthCount = moths;
                    Items.add(Item);
                }

                if (resultBean.OtherMonths != null && resultBean.OtherMonths.size() > 0) {
                    ItemBean Item = new ItemBean();
                    Item.ICTypeName = "成交数";
                    // The other series is tagged ICType_THREE.
                    Item.ICType = ICType_THREE;
                    List<MothBean> moths = new ArrayList<>();
                    for (LookICReportList.MothBean B : resultBean.OtherMonths) {
                        MothBean mothBean = new MothBean();
                        mothBean.number = B.MonthCount;
                        mothBean.checked = false;
                        moths.add(mothBean);
                        Item.YearCount = Item.YearCount + B.MonthCount;
                    }
                    Item.MonthCount = moths;
                    Items.add(Item);
                }

                // The list can be empty when all four series are null or empty.
                reportBean.Items = Items;
                list.add(reportBean);
            }
        }
        return list;
    }
}
