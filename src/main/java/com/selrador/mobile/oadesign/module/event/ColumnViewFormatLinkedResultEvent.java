/*
 * Returns a string value for a named view, keyed by the same frgTag and data-source index as the
 * matching linked request.
 */
package com.selrador.mobile.oadesign.module.event;

public class ColumnViewFormatLinkedResultEvent {
    public int filedBeanInDataSourceIndex;
    public String viewName;
    public String frgTag;
    public String value;

    /**
     * The order is index, then frgTag, then viewName, then value. The two string tags sit next to
     * each other and are easy to swap.
     */
    public ColumnViewFormatLinkedResultEvent(int filedBeanInDataSourceIndex,String frgTag, String viewName, String value) {
        this.filedBeanInDataSourceIndex = filedBeanInDataSourceIndex;
        this.viewName = viewName;
        this.frgTag = frgTag;
        this.value = value;
    }
}
