/*
 * Carries a time selection with its mark, long value, and description and value strings. eventTag
 * here is a String, unlike the long tags used by most other events in this package.
 */
package com.selrador.mobile.oadesign.module.event;

public class ColumnViewTimeCheckEvent {
    public String eventTag;
    public int filedBeanInDataSourceIndex;
    public long timeLongValue;
    public int timeMark;
    public String timeResultDesc;
    public String timeResultValue;

    /**
     * This form leaves filedBeanInDataSourceIndex at 0, which cannot be told apart from a real
     * index 0.
     */
    public ColumnViewTimeCheckEvent(int timeMark, long timeLongValue, String timeResultDesc, String timeResultValue, String eventTag) {
        this.timeMark = timeMark;
        this.timeLongValue = timeLongValue;
        this.timeResultDesc = timeResultDesc;
        this.timeResultValue = timeResultValue;
        this.eventTag = eventTag;
    }

    /**
     * Both constructors take timeMark first and eventTag last; this one inserts the index second,
     * before timeLongValue.
     */
    public ColumnViewTimeCheckEvent(int timeMark, int filedBeanInDataSourceIndex, long timeLongValue, String timeResultDesc, String timeResultValue, String eventTag) {
        this.eventTag = eventTag;
        this.filedBeanInDataSourceIndex = filedBeanInDataSourceIndex;
        this.timeLongValue = timeLongValue;
        this.timeMark = timeMark;
        this.timeResultDesc = timeResultDesc;
        this.timeResultValue = timeResultValue;
    }
}
