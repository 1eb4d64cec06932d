/*
 * The Request sends a layout as UserSign, cid and a list of WorkHomeUIBean.WorkModuleBean items.
 * The Response adds no fields.
 */
package com.selrador.mobile.module.internet.oa;

import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class OAUserLayoutSave {
    public static class Response extends BaseBeanResponse{
    }

    public static class Request {
        public long UserSign;
        public int cid;
        public List<WorkHomeUIBean.WorkModuleBean> Items;
    }
}
