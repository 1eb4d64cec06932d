/*
 * Identifies a row position to delete, with an eventTag and optionally a tab name and data-source
 * index.
 */
package com.selrador.mobile.oadesign.module.event;

public class DetailViewDeleteEvent {
    public int position;
    public long eventTag;
    public String tabName;
    public int filedBeanInDataSourceIndex;

    public DetailViewDeleteEvent() {
    }

    /**
     * The timeTag parameter is stored in eventTag. tabName stays null and
     * filedBeanInDataSourceIndex stays 0.
     */
    public DetailViewDeleteEvent(int position, long timeTag) {
        this.position = position;
        this.eventTag = timeTag;
    }

    public DetailViewDeleteEvent(int position, long eventTag, String tabName, int filedBeanInDataSourceIndex) {
        this.position = position;
        this.eventTag = eventTag;
        this.tabName = tabName;
        this.filedBeanInDataSourceIndex = filedBeanInDataSourceIndex;
    }
}
