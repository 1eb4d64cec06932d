/*
 * Response type for this call; it declares nothing beyond BaseBeanResponse.
 */
package com.selrador.mobile.module.internet.im;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class IMTribeSubject {

    public static class Response extends BaseBeanResponse {

    }

}
