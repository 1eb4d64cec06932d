/*
 * Defines two replies over OACommentBean. Response returns a single comment as Result, while
 * OACommentBeanResponse returns a list of them under the same field name.
 */
package com.selrador.mobile.module.internet.ordertrack;

import com.selrador.mobile.module.entity.OACommentBean;
import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class DocCommentCreate {

    public static class Response extends BaseBeanResponse{
        public OACommentBean Result;
    }

    public static class OACommentBeanResponse extends BaseBeanResponse{
        public List<OACommentBean> Result;
    }
}
