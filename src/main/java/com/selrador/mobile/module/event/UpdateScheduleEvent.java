/*
 * Wraps the LocalCalendarT schedule entry that was updated in a public field.
 */
package com.selrador.mobile.module.event;

import com.selrador.mobile.module.table.LocalCalendarT;

/**
 * 日程更新
 */
public class UpdateScheduleEvent {

    public LocalCalendarT schedule;

    public UpdateScheduleEvent(LocalCalendarT schedule) {
        this.schedule = schedule;
    }

}
