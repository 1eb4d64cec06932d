/*
 * Reports a document's approval state as an int in Result, on top of the base response fields.
 */
package com.selrador.mobile.module.internet.approve;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class DocIsApproved {

    public static class Response extends BaseBeanResponse {
        /**
         * 是否已审批 0：未审核；1：部分审核；2：已审核
         */
        public int Result;//是否已审批 0：未审核；1：部分审核；2：已审核

    }
}
