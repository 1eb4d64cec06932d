/*
 * Response with no fields beyond BaseBeanResponse; no Request is declared.
 */
package com.selrador.mobile.module.internet.message;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class MessageItemDelete {
    public static class Response extends BaseBeanResponse {

    }
}
