/*
 * Request and paged response for searching scan tasks by page number, free text and two integer
 * filter arrays. Each ScanTask is a task summary holding Qty and ScanQty pairs for two units with
 * their unit names.
 */
package com.selrador.mobile.module.internet.scantask;

import com.selrador.mobile.module.internet.BaseBeanPageResponse;

import java.util.List;

public class ScanTaskList {
    public static class Request {
        public int CurrentPage;
        public String SearchText;
        /** 任务类型 */
        public int[] SearchInts1;
        /** 进度 */
        public int[] SearchInts2;
    }

    public static class Response extends BaseBeanPageResponse {

        public List<ScanTask> Result;
    }

    /**
     * Base class of ScanTaskDetailList.ScanTaskDetail, so fields added here also appear in task
     * detail and detail log responses.
     */
    public static class ScanTask {
        public long DocEntry;
        public String CreateDate;
        public String Remark;
        public float Qty1;
        public float ScanQty1;
        public String Qty1Name;
        public float Qty2;
        public float ScanQty2;
        public String Qty2Name;
        public int AllowInputQty;
        public int IsMultiQty;
        public String BaseName;
        public String FormID;
        public String TaskBarCode;
        public int AllowAddItem;
    }
}
