/*
 * Only a response type, adding no fields to BaseBeanResponse.
 */
package com.selrador.mobile.module.internet.target.net;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class TargetSplitNodeCreate_Net {

    public static class Response extends BaseBeanResponse {

    }
}
