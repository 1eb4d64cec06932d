/*
 * Plain holder for one UI event: control name, value and description.
 */
package com.selrador.mobile.module.log;

public class LogEvent {
    /**
     * 操作的控件ID
     */
    public String viewName;
    /**
     * 操作的控件值
     */
    public String value;
    /**
     * 事件描述
     */
    public String describe;
}
