/*
 * Bundles a view name, frgTag and integer index with a list of query requests. The list reference
 * is stored as given.
 */
package com.selrador.mobile.oadesign.module.event;

import com.selrador.mobile.oadesign.module.internet.document.OADocumentExecQueryBean;

import java.util.List;

public class ColumnViewRequestDropQueryEvent {
    public String viewName;
    public String frgTag;
    public int index;
    public List<OADocumentExecQueryBean.Request> requestList;

    /**
     * The index is stored as passed, with no range check.
     */
    public ColumnViewRequestDropQueryEvent(String viewName, String frgTag, int index, List<OADocumentExecQueryBean.Request> requestList) {
        this.viewName = viewName;
        this.frgTag = frgTag;
        this.index = index;
        this.requestList = requestList;
    }
}
