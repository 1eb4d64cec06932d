/*
 * Declares a response whose Result is one PartnerT record, reusing that table type instead of a
 * local bean.
 */
package com.selrador.mobile.module.internet.icquery;

import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.module.table.PartnerT;

/**
 * 扫码
 */
public class ConcernCreate {


    public static class Response extends BaseBeanResponse {

        public PartnerT Result;

    }
}
