/*
 * Field-less event whose type alone is the message; it carries no data.
 */
package com.selrador.mobile.module.event;

public class WorkTemplateUIUpdateEvent {

    public WorkTemplateUIUpdateEvent() {

    }

}
