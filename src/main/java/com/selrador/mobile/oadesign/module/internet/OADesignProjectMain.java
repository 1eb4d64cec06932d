/*
 * Holds the response shape for fetching a project: a last-modify timestamp plus a single project
 * record, not a list, paired with its forms.
 */
package com.selrador.mobile.oadesign.module.internet;

import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.module.table.DesignFormT;
import com.selrador.mobile.module.table.DesignProjectT;

import java.util.List;

//获取项目列表model
public class OADesignProjectMain {
    public OADesignProjectMain() {
    }

    //Response对象
    public static class Response extends BaseBeanResponse {
        public long LastModifyTime;//请求参数LastModifyTime的相应状态
        public OADesignProject Result;//Result字段的结果
    }
    //item对象
    public static class OADesignProject {
        /**
         * Pairs the project row with its form rows.
         */
        public DesignProjectT Project;//项目信息
        public List<DesignFormT> Forms;//表单
    }
}
