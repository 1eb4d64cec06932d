/*
 * Unlike the other types here, the outer class is itself the response: it extends BaseBeanResponse
 * and holds a Result list of ResultBean notices.
 */
package com.selrador.mobile.module.internet.message;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

/**
 *
 {
 "DocEntry":0,
 "MsgID":3,
 "MsgCreateDate":null,
 "UserSign":null,
 "UserName":null,
 "ShowText":""
 }
 */
public class MessageNoticeBean extends BaseBeanResponse{


    /**
     {
     "Result": [

     ]
     }
     */

    public List<ResultBean> Result;

    public static class ResultBean {
        /**
         *
         {
         "DocEntry":0,
         "MsgID":3,
         "MsgCreateDate":null,
         "UserSign":null,
         "UserName":null,
         "ShowText":""
         }
         */

        public int MsgID;
        public String MsgCreateDate;
        /**
         * A primitive int cannot be null, so a bean built without this value holds 0.
         */
        public int UserSign;
        public String UserName;
        public String ShowText;
    }
}
