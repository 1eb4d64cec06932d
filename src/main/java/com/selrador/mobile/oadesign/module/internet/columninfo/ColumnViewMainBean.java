/*
 * Response wrapper whose Result holds a form's column attributes as one ColumnAttrBean.
 */
package com.selrador.mobile.oadesign.module.internet.columninfo;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class ColumnViewMainBean {


    //Response对象
    public static class Response extends BaseBeanResponse {
        public ColumnAttrBean Result;//Result字段的结果
    }
}
