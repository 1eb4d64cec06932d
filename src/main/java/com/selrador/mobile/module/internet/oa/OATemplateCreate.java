/*
 * Maps a reply whose Result is one WorkHomeUIBean.WorkModuleTempLateBean. The Request declares no
 * fields.
 */
package com.selrador.mobile.module.internet.oa;

import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.module.internet.BaseBeanResponse;

public class OATemplateCreate {
    public static class Request {


    }

    public static class Response extends BaseBeanResponse {
        public WorkHomeUIBean.WorkModuleTempLateBean Result;
    }
}
