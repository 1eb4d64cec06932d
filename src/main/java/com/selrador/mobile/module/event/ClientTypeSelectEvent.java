/*
 * Reports a chosen client type as a numeric Code and a display Name, alongside a requestCode
 * identifying the request.
 */
package com.selrador.mobile.module.event;

public class ClientTypeSelectEvent {

    public long requestCode;
    public long Code;
    public String Name;

    public ClientTypeSelectEvent(long requestCode, long Code, String Name) {
        this.requestCode = requestCode;
        this.Code = Code;
        this.Name = Name;
    }
}
