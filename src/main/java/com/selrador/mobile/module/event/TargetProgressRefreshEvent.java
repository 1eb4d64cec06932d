/*
 * Field-less event; its type alone is the message and it carries no data.
 */
package com.selrador.mobile.module.event;

public class TargetProgressRefreshEvent {

    public TargetProgressRefreshEvent() {

    }


}
