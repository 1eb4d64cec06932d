/*
 * Response wraps a Serializable Result object holding one long DocEntry.
 */
package com.selrador.mobile.module.internet.im;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;

/**
 * 生成群组ID
 */
public class IMInitGroupID {

    public static class Response extends BaseBeanResponse {

        /**
         * The field and the nested type share the name Result; the type here is the class declared
         * below.
         */
        public Result Result;
    }

    public static class Result implements Serializable{
        public long DocEntry;
    }

}
