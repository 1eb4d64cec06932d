/*
 * Holds the server base address and the relative path templates the Retrofit service is built
 * from.
 */
package com.selrador.mobile.httpnew;

public class Sap360UrlConstants {
     /**
      * Base address the relative templates are resolved against. It ends with a slash, so the
      * template paths are appended after it.
      */
     public static class BASEURL {
// 测试地址
                public static final String DEFAULT_SERVER_ADDRESS=" http://test.server.example:8081/";
    }

    /**
     * Every template ends in "/{token}", which DealUrlName relies on to find the names to sign.
     * The order of the other placeholders is the order in which callers pass their values.
     */
    public static class IMURL {
        //QSB  GetViewMessage
        public static final String GET_QSB_NOTIFITY = "api/SysMsg/V1/GetViewMessage/{sessionKey}/{token}";

        //ReadGroup
        public static final String GET_READ_MESSAGE_GROUP = "API/IM/V1/ReadGroup/{sessionKey}/{readAll}/{token}";

        //IM  MarkRead  用于已读方法
        public static final String GET_MARKREAD = "API/IM/V1/MarkRead/{sessionKey}/{token}";

        //IM  DeleteGroup
        public static final String GET_DELETEGROUP = "API/IM/V1/DeleteGroup/{sessionKey}/{groupType}/{groupCode}/{token}";

        //IM  MarkGroupEx
        public static final String GET_MARK_GROYPEX = "API/IM/V1/MarkGroupEx/{sessionKey}/{groupType}/{groupCode}/{token}";

        //Discussion  Total
        public static final String GET_DISSCUSSION_TOTAL = "API/Discussion/V1/Total/{sessionKey}/{docEntry}/{token}";

        //IM  AddSendFile
        public static final String POST_ADD_SENDFILE="api/im/V1/AddSendFile/{sessionKey}/{imType}/{to}/{token}";

        //Discussion  Builder   创建讨论组
        public static final String POST_DISSCUSSION_BUILDER="API/Discussion/V1/Builder/{sessionKey}/{token}";
    }
}
