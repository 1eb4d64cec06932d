/*
 * Response returns its Result as a list of WorkHomeUIBean.WorkModuleBean, reusing the module type
 * from the work home entity.
 */
package com.selrador.mobile.module.internet.oa;

import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class WorkMsgDocTypeList {

    public static class Response extends BaseBeanResponse {
        public List<WorkHomeUIBean.WorkModuleBean> Result;
    }
}
