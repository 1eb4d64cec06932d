/*
 * Request pairs the requesting user's id with a Status code, and the response has no fields of its
 * own.
 */
package com.selrador.mobile.module.internet.im;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class IMFriendModifyStatus {
    public static class Request{

        public long RequestUser;    //请求人
        public int  Status;

        /**
         * Leaves RequestUser and Status at zero, for callers that set them afterwards.
         */
        public Request(){

        }
        public Request(long RequestUser,int Status){
            this.RequestUser = RequestUser;
            this.Status = Status;
        }
    }

    public static class Response extends BaseBeanResponse{
    }
}
