/*
 * Removes one cart item. Request names it by ItemID, ItemUserSign and ItemCompanyID plus its
 * model, brand, year and package strings. Unlike AddIcShopCar.Request it carries no status, stock
 * count or description. Response adds no fields.
 */
package com.selrador.mobile.module.internet.icquery;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;

//删除单条购物车数据
public class DeleteIcShopCar {
    public static class Request implements Serializable {
        /**
         * ItemID : 1
         * ItemUserSign : 1
         * ItemCompanyID : 1
         * Model : asf
         * Brand : asf
         * Year : asf
         * Package : asf
         */

        public long ItemID;
        public long ItemUserSign;
        public int ItemCompanyID;
        public String Model;
        public String Brand;
        public String Year;
        public String Package;

    }

    public static class Response extends BaseBeanResponse implements Serializable {
    }
}
