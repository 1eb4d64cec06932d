/*
 * Response holder for a fag-list delete. It declares nothing beyond its base class.
 */
package com.selrador.mobile.module.internet.fag;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class FagListDel {

    public static class Response extends BaseBeanResponse {

    }
}
