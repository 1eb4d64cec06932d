/*
 * Maps the reply of a work-count call. Response.Result holds one ResultBean per CompanyID, with a
 * total Count and an Items list. Each Items entry gives the Count for one WorkType. The Request
 * declares no fields.
 */
package com.selrador.mobile.module.internet.mywork;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class MineWorkNember {


    /**
     * StatusCode : 0
     * StatusMsg : null
     * Result : [{"CompanyID":0,"Count":0,"Items":[{"WorkType":1,"Count":0}]}]
     */

    public static class Request{

    }

    public static class Response extends BaseBeanResponse{
        public List<ResultBean> Result;

    }

    public static class ResultBean {
        /**
         * CompanyID : 0
         * Count : 0
         * Items : [{"WorkType":1,"Count":0}]
         */

        public int CompanyID;
        public int Count;
        public List<ItemsBean> Items;
    }

    public static class ItemsBean {
        /**
         * WorkType : 1
         * Count : 0
         */

        public int WorkType;
        public int Count;
    }
}
