/*
 * Holds only what BaseBeanResponse defines.
 */
package com.selrador.mobile.module.internet.im;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class IMTribeExit {
    public static class Response extends BaseBeanResponse {

    }
}
