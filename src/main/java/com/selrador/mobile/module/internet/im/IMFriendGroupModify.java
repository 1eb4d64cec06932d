/*
 * Request sends a group code and name through package-private fields set only by the constructor;
 * the reply returns a list of code and name pairs.
 */
package com.selrador.mobile.module.internet.im;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class IMFriendGroupModify {
    public static class Request{
        int GroupCode;
        String GroupName;
        public Request(int groupCode,String groupName){
            this.GroupCode = groupCode;
            this.GroupName = groupName;
        }
    }

    public static class Response extends BaseBeanResponse{
        public List<ResultBean> Result;

    }

    public static class ResultBean{
        public int GroupCode;
        public String GroupName;

    }

}
