/*
 * Response type adding no fields beyond the shared BaseBeanResponse.
 */
package com.selrador.mobile.module.internet.schedule;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class ModifyRemindOrRepeat {
    public static class Response extends BaseBeanResponse {

    }
}
