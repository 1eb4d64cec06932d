/*
 * Response model for deleting a document; it adds no fields to BaseBeanResponse.
 */
package com.selrador.mobile.oadesign.module.internet.document;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class OADocumentDel {

    public OADocumentDel() {
    }

    //Response对象
    public static class Response extends BaseBeanResponse {
    }
}
