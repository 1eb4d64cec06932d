/*
 * Defines int codes 0 for add-or-update and 1 for delete, next to a response with no fields of its
 * own.
 */
package com.selrador.mobile.module.internet.im;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class IMGroupChange {
    public static final int ADD_UPDATE = 0;
    public static final int DELETE = 1;

    public static class Response extends BaseBeanResponse {
    }
}
