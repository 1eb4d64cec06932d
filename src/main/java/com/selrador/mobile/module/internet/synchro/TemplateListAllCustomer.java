/*
 * Reply shape for listing template icons as TemplateIconT rows, with an int timestamp and an
 * integer LocalDataOptType that this class leaves to the caller.
 */
package com.selrador.mobile.module.internet.synchro;

import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.module.table.TemplateIconT;

import java.util.List;

public class TemplateListAllCustomer {
    public static class Response extends BaseBeanResponse {

        public int LocalDataOptType;
        public int LastModifyTime;
        public List<TemplateIconT> Result;

    }
}
