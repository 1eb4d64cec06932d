/*
 * No request type; the response wraps one TargetBaseBean, whose Nodes list can carry child nodes.
 */
package com.selrador.mobile.module.internet.target.net;

import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.module.internet.target.entity.TargetBaseBean;

public class TargetSplitNodeData_Net {

    public static class Response extends BaseBeanResponse {
        public TargetBaseBean Result;
    }


}
