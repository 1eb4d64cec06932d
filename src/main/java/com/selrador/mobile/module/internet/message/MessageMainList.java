/*
 * ResponseNew returns a LocalDataOptType code, a LastModifyTime stamp and a list of
 * MainListResultBean rows. Each row carries group type, company, image index, message count and
 * last text.
 */
package com.selrador.mobile.module.internet.message;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class MessageMainList {

    public static class ResponseNew extends BaseBeanResponse {

        /**
         * LocalDataOptType : 5
         * LastModifyTime : 635635354253890000
         */

        public int LocalDataOptType;
        /**
         * Long, because the sample stamp has 18 digits, beyond int's range.
         */
        public long LastModifyTime;
        public List<MainListResultBean> Result;

    }

    public static class MainListResultBean {
        /**
         * DocEntry : 5
         * UserSign : 10
         * Subject :
         * GroupType : 3
         * CompanyID : 57
         * ImageIndex : 0
         * MsgText :
         * PushID : 101
         * MsgCount : 0
         * LastDate :
         */

        public int DocEntry;
        public int UserSign;
        public String Subject;
        public int GroupType;
        public int CompanyID;
        public int ImageIndex;
        public String MsgText;
        /**
         * PushID is long, while DocEntry and UserSign are ints.
         */
        public long PushID;
        public int MsgCount;
        public String LastDate;
    }
}
