/*
 * A Container subtype holding a query id, caption, navigation view name and a QueryParam list that
 * getParams creates empty on first read, so it never returns null.
 */
package com.selrador.mobile.oadesign.bean;

import java.util.ArrayList;
import java.util.List;

public class QueryBand extends Container {
    public int QueryID;
    public String Caption;
    private List<QueryParam> Params;
    public String NavigationViewName;


    public List<QueryParam> getParams() {
        if (Params == null)
            Params = new ArrayList<QueryParam>();
        return Params;
    }

    public void setParams(List<QueryParam> params) {
        Params = params;
    }
}
