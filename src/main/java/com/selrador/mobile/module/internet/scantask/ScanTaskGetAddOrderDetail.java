package com.selrador.mobile.module.internet.scantask;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class ScanTaskGetAddOrderDetail {
    public static class Request {
        public long DocEntry;
        public String BarCode;

        /**
         * Looks up the order line that matches a barcode scanned inside the task.
         */
        public Request(long docentry,String barcode){
            DocEntry = docentry;
            BarCode = barcode;
        }
    }
    public static class Response extends BaseBeanResponse{
        public ResultBean Result;
    }

    /**
     * DocEntry	int	单据的ID
     ItemCode	string	物料编码
     Dscription	string	物料名称
     ItemSpec	string	物料规格
     WhsCode	string	仓库编号
     Qty1	decimal	订单数量
     Qty2	decimal	订单次数量
     Qty1Name	string	订单数量单位
     Qty2Name	string	订单次数量单位
     Factor1	int	基础单位的转换系数
     Factor2	int	次单位的转换系数
     IsMultiQty	int	是否多次量
     AllowInputQty	int	允许手工输入多少次数量
     */
    public static class ResultBean{

        public int DocEntry;
        public String ItemCode;
        public String Dscription;
        public String ItemSpec;
        public String WhsCode;
        public float Qty1;
        public float Qty2;
        public String Qty1Name;
        public String Qty2Name;
        public int Factor1;
        public int Factor2;
        public String WhsName;
        /**
         * IsMultiQty and AllowInputQty are int flags and counts, as described in the table above.
         */
        public int IsMultiQty;
        public int AllowInputQty;
    }
}
