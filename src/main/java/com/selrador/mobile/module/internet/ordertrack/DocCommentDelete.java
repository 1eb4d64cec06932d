/*
 * The Response for deleting a comment adds no fields to BaseBeanResponse.
 */
package com.selrador.mobile.module.internet.ordertrack;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class DocCommentDelete {

    public static class Response extends BaseBeanResponse {
    }
}
