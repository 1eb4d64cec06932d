/*
 * Shapes for one logistics task's detail. Response wraps a single LogisticDetail, which holds the
 * task header, progress counts and three lists: VNsBean lines, UnConfirmBean records and
 * PackingesBean entries. The nested beans are reused elsewhere: PostLogisticsItemComplete and
 * PostLogisticsItemConfirm return the same LogisticDetail, and PostVNListForUnConfirm lists
 * UnConfirmBean. VNsBean is the only type with behavior; its equals and hashCode treat two lines
 * as the same when DocEntry and VNNum match.
 */
package com.selrador.mobile.module.internet.logistics;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.List;

public class GetLogisticsDetail {

    public static class Response  extends BaseBeanResponse{

        public LogisticDetail Result;

    }

    /**
     * DocEntry and UserSign are ints here, while PostLogisticsList.LogisticsBean uses long, so
     * values copied from a list item must be narrowed.
     */
    public static class LogisticDetail {

        /**
         * "DocEntry":57,
         * "DeptCode":"9001",
         * "TaskNum":"ZR2170610",
         * "OwnerCode":13,
         * "OwnerName":"",
         * "Remark":"测试",
         * "CreateDate":"2017/6/10 14:14:00",
         * "DocStatus":1,
         * "NeedValidVN":1,
         * "CurrProcedure":"设计",
         * "PackingNum":"05-20170616",
         * "U_PackingNum":"",
         * "Lane":"B501",
         * "Direction":"",
         * "TaskQty":140,
         * "CompleteNum":3,
         * "UnCompleteNum":137,
         * "ConfirmNum":0,
         * "UnConfirmNum":3,
         * "UserCompleteNum":3,
         * "UserConfirmNum":0
         * "IsRecordType":2
         */

        public int DocEntry;
        public String DeptCode;
        public String TaskNum;
        public long OwnerCode;
        public String OwnerName;
        public String Remark;
        public String CreateDate;
        public int DocStatus;
        public int NeedValidVN;
        public String CurrProcedure;
        public String PackingNum;
        public String U_PackingNum;
        public String Lane;
        public String Direction;
        public int TaskQty;
        public int CompleteNum;
        public int CompleteNeedPackinge;
        public int UnCompleteNum;
        public int ConfirmNum;
        public int UnConfirmNum;
        public int UserCompleteNum;//我需要完成的数
        public int UserConfirmNum;//我需要确认的数
        public int UserSign;//创建人
        public int IsRecordType;//标记此工序类型    0为车上协同工单，1为去往装车的车辆协同，2为去往物流的车辆协同

        /**
         * VNsBean equality uses only DocEntry and VNNum, so contains or indexOf on this list
         * matches a line even when its other fields differ.
         */
        public List<VNsBean> VNs;

        /**
         * Uses the same element type that PostVNListForUnConfirm returns.
         */
        public List<UnConfirmBean> UnConfirmObjs;

        public List<PackingesBean> Packinges;

        /**
         * Serializable packing entry. It has no equals override, so list lookups compare entries
         * by identity; isCheck defaults to false.
         */
        public static class PackingesBean implements Serializable{
            public int DocEntry;
            public int LineNum;
            public String PackingNum;
            public long OptUser;

            public boolean isCheck;
        }

        /**
         * Serializable, unlike VNsBean. Its OptUser is an int, while VNsBean uses long.
         */
        public static class UnConfirmBean implements Serializable {


            /**
             * "VNNum":"",
             * "PackingNum":"",
             * "LineNum":1,
             * "Lane":"",
             * "NewLane":"",
             * "OptUser":28,
             * "OptUserName":"",
             * "U_Brand":"",
             * "Model":"MRC - LRQ - 1401",
             * "Distributor":"MRC",
             * "Destination":"重庆",
             * "U_MName":"",
             * "U_QName":"",
             * "RecordUserSign":0,
             * "CompleteTime":"",
             * "IsComplete":1,
             * "ConfirmTime":"",
             * "IsConfirm":0,
             * "U_Remark":"",
             * "U_GLZD":"",
             * "U_GLQD":""
             */

            public int DocEntry;
            public String VNNum;
            public String PackingNum;
            public int LineNum;
            public String Lane;
            public String NewLane;
            public int OptUser;
            public String OptUserName;
            public String U_Brand;
            public String Model;
            public String Distributor;
            public String Destination;
            public String U_MName;
            public String U_QName;
            public int RecordUserSign;
            /**
             * Declared as Object rather than String as in VNsBean, so callers must check for null
             * and then cast or call toString before treating it as text; ConfirmTime below is the
             * same.
             */
            public Object CompleteTime;
            public int IsComplete;
            public Object ConfirmTime;
            public int IsConfirm;
            public String U_Remark;
            public String U_GLZD;
            public String U_GLQD;
        }

        /**
         * One line of the task; it is not Serializable, unlike the other two nested beans.
         */
        public static class VNsBean {


            /**
             * "DocEntry":57,
             * "LineNum":0,
             * "VNNum":"05-20170616-140-B501",
             * "PackingNum":"05-20170616",
             * "Lane":"B501",
             * "NewLane":"B501",
             * "U_Remark":"",
             * "TaskNum":"",
             * "ItemCode":"",
             * "ItemName":"",
             * "Model":"",
             * "CurrProcedure":"",
             * "DeptCode":"",
             * "Destination":"",
             * "Distributor":"",
             * "Direction":"",
             * "OptUser":27,
             * "OptUserName":"2017蔬菜大棚设施用能现状及问题",
             * "CreateOptUserName":"",
             * "RecordUserSign":27,
             * "CreateTime":"170616 14:39:42",
             * "IsComplete":0,
             * "CompleteTimeX":0,
             * "CompleteTime":"",
             * "IsConfirm":0,
             * "ConfirmTime":""
             *                 "IsAllowEditLane":1,
             * "IsAllowEditNewLane":0,
             * "IsAllowEditU_Remark":0,
             */


            public int DocEntry;
            public int LineNum;
            public String VNNum;
            public String PackingNum;
            public String Lane;
            public String NewLane;
            public String U_Remark;
            public int IsComplete;
            public String CompleteTime;
            /**
             * CompleteTimeX is an int kept beside the String CompleteTime; they are separate
             * fields, and nothing here keeps them in step.
             */
            public int CompleteTimeX;
            public int IsConfirm;
            public String ConfirmTime;
            public String Destination;
            public String Distributor;
            public String Model;
            public int IsAllowEditLane;
            public int IsAllowEditNewLane;
            public int IsAllowEditU_Remark;
            public long OptUser;
            public String OptUserName;
            public int RecordUserSign;

            /**
             * Two lines are equal when both are exact VNsBean instances with the same DocEntry and
             * the same VNNum, or when both VNNum values are null. Every other field is ignored, so
             * two lines with DocEntry 57 and equal VNNum match even if Lane differs.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                // The getClass comparison means a subclass instance never equals a plain VNsBean.
                if (o == null || getClass() != o.getClass()) return false;

                VNsBean vNsBean= (VNsBean) o;

                if (DocEntry != vNsBean.DocEntry) return false;
                // A null VNNum equals only another null VNNum.
                return VNNum != null ? VNNum.equals(vNsBean.VNNum) : vNsBean.VNNum == null;

            }

            /**
             * Built from the same two fields as equals, so equal lines get equal hashes; with
             * DocEntry 57 and VNNum null the result is 31 * 57 + 0 = 1767. If DocEntry or VNNum
             * changes while the line is held in a HashSet or used as a HashMap key, it stays filed
             * under its old hash.
             */
            @Override
            public int hashCode() {
                int result = DocEntry;
                result = 31 * result + (VNNum != null ? VNNum.hashCode() : 0);
                return result;
            }
        }


    }
}
