/*
 * Sends a target user number with an AttentionList.Setting to apply, and receives a plain base
 * response.
 */
package com.selrador.mobile.module.internet.attention;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;

public class AttentionSet {

    public static class Response extends BaseBeanResponse {

    }

    public static class Request implements Serializable {
        public long TargetUser;
        public AttentionList.Setting Setting;

        /**
         * Stores the given Setting reference, not a copy, so later edits by the caller change this
         * request too; clone it first if that matters.
         */
        public Request(long UserSign, AttentionList.Setting setting) {
            this.TargetUser = UserSign;
            this.Setting = setting;
        }
    }

}
