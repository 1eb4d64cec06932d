/*
 * Declares a response with no fields beyond the shared base response.
 */
package com.selrador.mobile.module.internet.icquery;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/**
 * 变(删除)组表(IM_Group)成员(IM_GroupUsers)
 */
public class ConcernChangeAll {


    public static class Response extends BaseBeanResponse {

    }
}
