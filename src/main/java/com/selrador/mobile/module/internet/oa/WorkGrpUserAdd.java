/*
 * Response returns its Result as a list of WorkGrpDetail.UsersBean, reusing that user type.
 * Request declares no fields of its own.
 */
package com.selrador.mobile.module.internet.oa;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class WorkGrpUserAdd {

    public static class Response extends BaseBeanResponse {
        public List<WorkGrpDetail.UsersBean> Result;
    }

    public static class Request {
    }
}
