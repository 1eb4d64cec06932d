/*
 * Declares the request and response shapes for adding one item record. Request carries the item's
 * three identifiers, an int status and stock count, and four descriptive strings. Response adds a
 * single long Result to the shared base response.
 */
package com.selrador.mobile.module.internet.icquery;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;

public class AddIcShopCar {
    public static class Request implements Serializable {
        /**
         * ItemID : 1
         * ItemUserSign : 1
         * ItemCompanyID : 1
         * Status : 1
         * Onhand : 1
         * Model : model
         * Brand : 1
         * Year : 1
         * Package : 1
         * Desc : 1
         */

        public long ItemID;
        /**
         * ItemID and ItemUserSign are long but ItemCompanyID is int, so only the first two can
         * hold values beyond the int range.
         */
        public long ItemUserSign;
        public int ItemCompanyID;
        public int Status;
        public int Onhand;
        public String Model;
        public String Brand;
        public String Year;
        public String Package;
        public String Desc;

    }

    public static class Response extends BaseBeanResponse implements Serializable {
        /**
         * Result : 1
         */

        public long Result;
    }
}
