/*
 * Field-less event; its type alone is the message and it carries no data.
 */
package com.selrador.mobile.module.event;

/**
 * 拜访创建event
 */
public class OAVisitCreateEvent {
    public OAVisitCreateEvent() {
    }
}
