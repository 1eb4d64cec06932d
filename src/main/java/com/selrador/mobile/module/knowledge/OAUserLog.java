/*
 * Reply carrying only the inherited code and message fields, with no result.
 */
package com.selrador.mobile.module.knowledge;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class OAUserLog {

    /**
     * {
     "Code": 0,
     "Message": "成功"
     }
     */
    public static class Response extends BaseBeanResponse{
    }
}
