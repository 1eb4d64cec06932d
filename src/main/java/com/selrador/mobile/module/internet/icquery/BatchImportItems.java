/*
 * Models a batch import. Request carries an import option, a valid-day count and a list of items,
 * each tagged with an IndexID. Response returns a list of per-item outcome records holding an
 * index, a modify flag, an item ID and an error message.
 */
package com.selrador.mobile.module.internet.icquery;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class BatchImportItems {
    public static class Request {
        /**
         * ImportOption : 1
         * ValidDay : 1
         * Items : [{"IndexID":1,"OnHand":1,"Model":"model","Brand":"brand","Year":"year","Package":"package","Desc":"desc"}]
         */

        public int ImportOption;
        public int ValidDay;
        public List<ItemsBean> Items;



    }

    /**
     * The sample in this comment describes the fields of each ResultBean in the list, not fields
     * of Response itself.
     */
    public static class Response extends BaseBeanResponse {
        /**
         * Index : 1
         * IsModify : 1
         * ItemID : 1
         * ErrorMsg : errormsg
         */

        public List<ResultBean> Result;


    }

    public static class ResultBean {
        public int Index;
        public int IsModify;
        /**
         * ItemID is an int here, unlike the long ItemID fields of the other item types in this
         * package.
         */
        public int ItemID;
        public String ErrorMsg;
    }

    public static class ItemsBean {
        /**
         * IndexID : 1
         * OnHand : 1
         * Model : model
         * Brand : brand
         * Year : year
         * Package : package
         * Desc : desc
         */

        public int IndexID;
        /**
         * Spelled OnHand here, while AddIcShopCar.Request spells its field Onhand, so each type
         * keeps its own key spelling.
         */
        public int OnHand;
        public String Model;
        public String Brand;
        public String Year;
        public String Package;
        public String Desc;


    }
}
