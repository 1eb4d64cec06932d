/*
 * Maps a module-list reply. Result lists WorkHomeUIBean.WorkModuleBean entries beside
 * LastModifyTime and LocalDataOptType, both ints. The Request declares no fields.
 */
package com.selrador.mobile.module.internet.oa;

import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class OAModuleList {

    public static class Request{
    }

    public static class Response extends BaseBeanResponse{


        /**
         * LastModifyTime : 2017
         * LocalDataOptType : 4
         * Result : [{"WorkType":"string","Name":"string","Items":[]}]
         */

        public int LastModifyTime;
        public int LocalDataOptType;
        public List<WorkHomeUIBean.WorkModuleBean> Result;

    }

}
