/*
 * Builds the request that adds a detail line to a scan task. It copies item data from a
 * ScanTaskGetAddOrderDetail lookup result and adds the scanned barcode and a chosen warehouse.
 */
package com.selrador.mobile.module.internet.scantask;

import android.text.TextUtils;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class ScanTaskAddDetail {
    public static class Request{
        public long DocEntry;
        public String BinCode;  // 库位
        public String BarCode;
        public String ItemCode;
        public String Dscription;
        public String ItemSpec;
        public String WhsCode;
        public float Qty1;
		public float Qty2;
		public String WhsName;

        public Request(ScanTaskGetAddOrderDetail.ResultBean scanResult,String barCode,String whsCode){
            DocEntry = scanResult.DocEntry;
            BarCode = barCode;
            ItemCode = scanResult.ItemCode;
            Dscription = scanResult.Dscription;
            ItemSpec = scanResult.ItemSpec;
            // A null or empty whsCode falls back to the lookup result's warehouse, so passing null
            // keeps it. BinCode and the other unassigned fields stay at their defaults unless set
            // after construction.
            WhsCode = TextUtils.isEmpty(whsCode)? scanResult.WhsCode:whsCode;
            Qty1 = scanResult.Qty1;
            Qty2 = scanResult.Qty2;
            WhsName = scanResult.WhsName;
        }
    }
    public static class Response extends BaseBeanResponse{

    }

}
