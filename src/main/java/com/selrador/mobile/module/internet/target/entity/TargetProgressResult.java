package com.selrador.mobile.module.internet.target.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Progress response; when ReadOver is 1 the lists are paged, per the note above.
 */
public class TargetProgressResult {

    /**
     * CalcType	1：执行次数 2：量化指标	int
     * OpenTaskCount	进度条数（汇报时使用）	int
     * ReadOver	是否读完 0：未读，1：已读	int
     * Items	进度	Array[3](默认获取每天的进度，注：ReadOver返回1时，需要分页，根据CalcType显示UI界面，周则默认获取周，汇报时不需要，月同理)	Array[3]
     * 进度
     * TaskDate	日期	string
     * TotalCount	任务数	int
     * OpenCount	已打开数	int
     * Items	进度内容	Array[2]
     */
    public int CalcType;

    public int OpenTaskCount;

    public int ReadOver;

    public List<TargetProgressMainBean> Items;

    public List<TargetSummaryItem> TaskSummary;//总结

    public static class TargetSummaryItem implements Serializable {
        //=============总结条目==========================================
        public String Quantity;//任务量

        /**
         * Category picks the bucket: 0 for the summary, 1 for before noon, 2 for after noon.
         */
        public int Category;//0:总结 1：12点之前 2：12点之后

        public String CloseQty;//完成量

        public String ClosePercentStr;//完成百分比

        public String ClosePercent;//完成百分比

        public String CloseQtyStr;//完成量
        public String QuantityStr;//任务量
    }

    /**
     * 日、周、月列表数据
     */
    public static class TargetProgressMainBean {
        public String TaskDate;

        public int TotalCount;

        public int OpenCount;

        public List<TargetProgressBean> Items;

        public List<TargetSummaryItem> TaskSummary;//总结

    }


}
