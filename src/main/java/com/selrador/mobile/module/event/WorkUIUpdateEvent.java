/*
 * Carries either a position or an error flag; each constructor sets at most one of them, leaving
 * the other at 0 or false.
 */
package com.selrador.mobile.module.event;

/**
 * @description：update ui
 */

public class WorkUIUpdateEvent {

    public WorkUIUpdateEvent() {

    }

    public WorkUIUpdateEvent(int position) {
        this.position = position;
    }

    public WorkUIUpdateEvent(boolean isError) {
        this.isError = isError;
    }

    public boolean isError;
    public int position;

}
