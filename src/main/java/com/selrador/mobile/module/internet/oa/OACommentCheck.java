/*
 * Maps a check reply. Result lists CommentCheckBean entries, and each entry pairs a UserChoose
 * code with a Msg text.
 */
package com.selrador.mobile.module.internet.oa;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class OACommentCheck {


    /**
     * StatusCode : 0
     * StatusMsg : null
     * Result : [{"UserChoose":0,"Msg":"string"}]
     */

    public static class Response extends BaseBeanResponse{
        public List<CommentCheckBean> Result;


    }

    public static class CommentCheckBean {
        /**
         * UserChoose : 0
         * Msg : string
         */

        public int UserChoose;
        public String Msg;
    }
}
