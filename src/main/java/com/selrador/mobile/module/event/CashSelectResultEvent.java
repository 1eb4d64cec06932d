/*
 * Carries a chosen CompanyCash.Cash together with the eventTag given by the caller, so receivers
 * can tell apart results of different requests.
 */
package com.selrador.mobile.module.event;

import com.selrador.mobile.module.internet.company.CompanyCash;

public class CashSelectResultEvent {

    public long eventTag;
    public CompanyCash.Cash cashResult;

    public CashSelectResultEvent(long eventTag, CompanyCash.Cash cashResult) {
        this.eventTag = eventTag;
        this.cashResult = cashResult;
    }
}
