/*
 * Request carries only a GroupType; Response declares nothing beyond BaseBeanResponse.
 */
package com.selrador.mobile.module.internet.message;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class MessageGroupReaded {
    /**
     {
     "GroupType": 0 // 02 系统消息页面
     }
     */
    public static class Request {
        public int GroupType;
    }

    public static class Response extends BaseBeanResponse {

    }
}
