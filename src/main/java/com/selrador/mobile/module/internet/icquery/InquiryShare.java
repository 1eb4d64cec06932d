/*
 * Builds a shareable inquiry. Request carries a quantity, a remark and an optional ItemBean with
 * model, brand and year. Response returns a Url, the remark and an int ShareID.
 */
package com.selrador.mobile.module.internet.icquery;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class InquiryShare {

    public static class Request {
        /**
         * NeedQty : 1
         * Remark : string
         */

        public int NeedQty;
        public String Remark;

        public ItemBean Item ;

        /**
         * Wraps model, brand and year in a new ItemBean, so Item is never null on this path.
         */
        public Request(int  NeedQty, String Remark, String Model, String Brand, String Year) {
            this.NeedQty = NeedQty;
            this.Remark = Remark;
            this.Item = new ItemBean(Model, Brand,Year);
        }
        /**
         * Leaves Item null, so the request goes without any model, brand or year.
         */
        public Request(int  NeedQty, String Remark) {
            this.NeedQty = NeedQty;
            this.Remark = Remark;
        }


        public static class ItemBean {

            /**
             * Model : string
             * Brand : string
             * Year :
             */

            public String Model;
            public String Brand;
            public String Year;

            /**
             * Parameters share the field names, so each assignment needs this to reach the field.
             */
            public ItemBean(String Model, String Brand, String Year) {
                this.Model = Model;
                this.Brand = Brand;
                this.Year = Year;
            }
        }


    }

    public static class Response extends BaseBeanResponse {

        public ResultBean Result;

    }

    public static class ResultBean {
        /**
         * Url : string
         * Remark : string
         * ShareID : 22
         */

        public String Url;
        public String Remark;
        /**
         * ShareID is an int, 22 in the sample, and arrives beside the Url.
         */
        public int ShareID;

    }
}
