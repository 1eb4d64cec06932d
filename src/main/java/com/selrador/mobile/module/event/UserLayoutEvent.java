/*
 * Carries only the CompanyID whose user functions changed.
 */
package com.selrador.mobile.module.event;

/**
 * 用户功能更改通知
 */
public class UserLayoutEvent {
    public int CompanyID;

    public UserLayoutEvent(int CompanyID) {
        this.CompanyID = CompanyID;
    }

}
