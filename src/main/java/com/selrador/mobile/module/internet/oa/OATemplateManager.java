/*
 * Maps a reply whose Result lists WorkModuleTempLateBean entries beside LastModifyTime and
 * LocalDataOptType, both ints. The Request declares no fields.
 */
package com.selrador.mobile.module.internet.oa;

import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class OATemplateManager {
    public static class Request {

    }

    public static class Response extends BaseBeanResponse{
        public int LastModifyTime;
        public int LocalDataOptType;
        public List<WorkHomeUIBean.WorkModuleTempLateBean> Result;
    }

}
