/*
 * Names a view and a data-source index within a frgTag, with no payload beyond those three values.
 */
package com.selrador.mobile.oadesign.module.event;

public class ColumnViewFormatLinkedEvent {
    public String frgTag;
    public String viewName;
    public int filedBeanInDataSourceIndex;

    /**
     * The index is the second argument and viewName the last, unlike the field order.
     */
    public ColumnViewFormatLinkedEvent(String frgTag, int filedBeanInDataSourceIndex, String viewName) {
        this.frgTag = frgTag;
        this.viewName = viewName;
        this.filedBeanInDataSourceIndex = filedBeanInDataSourceIndex;
    }
}
