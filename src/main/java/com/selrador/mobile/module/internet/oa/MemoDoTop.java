/*
 * Declares only a Response type, and it adds no fields to BaseBeanResponse.
 */
package com.selrador.mobile.module.internet.oa;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class MemoDoTop {
    public static class Response extends BaseBeanResponse{

    }
}
