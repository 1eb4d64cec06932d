/*
 * Carries a selected CompanyPartner.Partner together with the caller's eventTag, so results for
 * different requests can be told apart.
 */
package com.selrador.mobile.module.event;

import com.selrador.mobile.module.internet.company.CompanyPartner;

public class ClientGroupSelectResultEvent {

    public long eventTag;
    public CompanyPartner.Partner partner;

    public ClientGroupSelectResultEvent(long eventTag, CompanyPartner.Partner partner) {
        this.eventTag = eventTag;
        this.partner = partner;
    }
}
