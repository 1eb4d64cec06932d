/*
 * Event carrying only a requestCode, with no selection data attached.
 */
package com.selrador.mobile.module.event;

public class CommonSelectEvent {

    public long requestCode;

    public CommonSelectEvent(long requestCode) {
        this.requestCode = requestCode;
    }
}
