/*
 * Event carrying one promoCode string; the no-argument constructor leaves promoCode null until the
 * field is assigned.
 */
package com.selrador.mobile.module.event;

public class AddPromoCodeSuccessEvent {
    public String promoCode;

    public AddPromoCodeSuccessEvent() {
    }

    public AddPromoCodeSuccessEvent(String promoCode) {
        this.promoCode = promoCode;
    }

}
