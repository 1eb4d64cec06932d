/*
 * Reply that carries only the common code and message, with no result data.
 */
package com.selrador.mobile.module.knowledge;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class OACollectionFile {

    /**
     * {
     "Code": 0,
     "Message": "成功"
     }
     */
    public static class Response extends BaseBeanResponse{

    }
}
