/*
 * No request type; the response wraps one TargetBaseBean, which can hold nested child Nodes.
 */
package com.selrador.mobile.module.internet.target.net;

import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.module.internet.target.entity.TargetBaseBean;

public class TargetSplitProjectData_Net {
    public static class Response extends BaseBeanResponse {
        public TargetBaseBean Result;
    }
}
