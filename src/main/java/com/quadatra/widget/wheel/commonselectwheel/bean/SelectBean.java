package com.quadatra.widget.wheel.commonselectwheel.bean;

/**
 * One wheel of a select dialog: its kind (1 year, 2 month, 3 day, 4 hour, 5 minute, 6 quarter),
 * the range of values from start to end, and key, the value shown first. start and end are -1
 * when the caller gives only the value and the wheel's own range applies.
 */
public class SelectBean {
    public int type;
    public int start = -1;
    public int end = -1;
    public String key;

    public SelectBean(int type, int start, int end, String key) {
        this.type = type;
        this.start = start;
        this.end = end;
        this.key = key;
    }

    public SelectBean(int type, String key) {
        this.type = type;
        this.key = key;
    }
}
