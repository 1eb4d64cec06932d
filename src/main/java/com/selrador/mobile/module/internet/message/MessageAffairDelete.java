/*
 * Request names one item to delete by CompanyID, DocEntry and GroupType; Response adds nothing.
 */
package com.selrador.mobile.module.internet.message;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class MessageAffairDelete {
    /**
     *
     {
     "GroupType":6, //03参加  01完成  02提醒
     "CompanyID":0,
     "DocEntry":0
     }
     */
    public static class Request {
        public int CompanyID;
        public long DocEntry;
        /**
         * Held as an int, so a code written with a leading zero, such as 03, is the number 3.
         */
        public int GroupType;
    }

    public static class Response extends BaseBeanResponse {
    }
}
