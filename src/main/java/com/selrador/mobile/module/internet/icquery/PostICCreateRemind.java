/*
 * Serializable response that adds nothing to the BaseBeanResponse fields.
 */
package com.selrador.mobile.module.internet.icquery;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;

public class PostICCreateRemind {
    public static class Response extends BaseBeanResponse implements Serializable {

    }
}
