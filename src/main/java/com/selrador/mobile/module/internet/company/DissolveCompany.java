/*
 * Reply shape that adds no fields beyond BaseBeanResponse.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class DissolveCompany {

    public static class Response extends BaseBeanResponse{
    }

}
