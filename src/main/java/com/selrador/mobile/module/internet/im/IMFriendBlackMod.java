/*
 * Response with no fields beyond those of BaseBeanResponse.
 */
package com.selrador.mobile.module.internet.im;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class IMFriendBlackMod {
    public static class Response extends BaseBeanResponse{
        
    }
}
