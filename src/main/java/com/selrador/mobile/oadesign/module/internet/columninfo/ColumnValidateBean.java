/*
 * Custom validation rule: a query ID plus the parameters passed to it.
 */
package com.selrador.mobile.oadesign.module.internet.columninfo;

import java.util.List;

public class ColumnValidateBean {

    /**
     * QueryID :
     * Params : []
     */

    public String QueryID;
    public List<ColumnParamsBean> Params;
}
