/*
 * Request and paged response for loading one scan task's full detail. The response's Result is a
 * ScanTaskDetail, which reuses every ScanTask header field. It adds the item lines and integer
 * flags for check mode, save button style, quantity edits, item deletion and hiding the batch
 * delete button.
 */
package com.selrador.mobile.module.internet.scantask;

import com.selrador.mobile.module.internet.BaseBeanPageResponse;

import java.io.Serializable;
import java.util.List;

public class ScanTaskDetailList {
    public static class Response extends BaseBeanPageResponse {
        public ScanTaskDetail Result;
    }

    public static class Request {
        public long DocEntry;
    }

    /**
     * Inherits every field of ScanTaskList.ScanTask, so a change there also changes this payload.
     * It also changes ScanTaskDetailLog.ScanTaskDetailLogBean, which extends this class.
     */
    public static class ScanTaskDetail extends ScanTaskList.ScanTask {
        public List<ScanTaskDetailItem> Items;
        public int CheckMode; // 1 从基单选 10从基多选 2 扫条形码 0免检 100不需要明细  20 到货日期  （只检查其中一个）
        public int BtnType; // 保存按钮样式 1保存 21保存并上传C口 2保存 25保存并上传C1口 4 3保存加灰 22保存并上传B口  4确认扫描 5确认计数
        public String BtnText;
        public int AllowModifyQty; // 允许修改数量
        public int AllowDeleteItem; // 允许删除明细
        public int HideScanDelBatchBtn; //隐藏删除批次按钮
    }

    /**
     * Used both for the task lines here and for the Items list in ScanTaskCheckOrder results.
     */
    public static class ScanTaskDetailItem implements Serializable{
        public long DocEntry;
        public int LineNum;
        public String ItemCode;
        public String Dscription;
        public String ItemSpec;
        public float Qty1; //订单数量
        public float Qty2;
        public String Qty1Name;
        public String Qty2Name;
        public float ScanQty1;
        public float ScanQty2;
        public String BarCode;
        /**
         * Same name and type as the ParentLineNum sent in ScanTaskAddDetailLog and
         * ScanTaskDeleteDetailLog requests.
         */
        public int ParentLineNum;
        public long ScanUser; // 扫描人
        public String ScanDate; // 扫描日期
        public String ScanUserName; // 扫描人名字
        public String ScanUsers; // 参与扫描人
        public String LineRemark;
        public String TempField1;
        public String TempField2;
        public String TempField3;
        public String TempField4;
        public String TempField5;
    }

}
