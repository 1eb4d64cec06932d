/*
 * Carries an int message code plus either a company id or a String fag. Each constructor sets the
 * code and at most one of the other two, leaving the rest at 0 or null.
 */
package com.selrador.mobile.module.event;

/**
 * 强制退出event
 */
public class ForceExitEvent {
    /**
     * Starts at 0, but every constructor overwrites it.
     */
    private int mMsg = 0;

    private int companyId;
    private String fag;

    public ForceExitEvent(int msg) {
        mMsg = msg;
    }

    /**
     * The overloads are told apart by argument types: new ForceExitEvent(2, 5) stores msg 2 and
     * companyId 5.
     */
    public ForceExitEvent(int msg, int companyId) {
        mMsg = msg;
        this.companyId = companyId;
    }

    /**
     * Here the message code is the second argument, unlike the other two constructors.
     */
    public ForceExitEvent(String fag, int msg) {
        this.fag = fag;
        mMsg = msg;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getFag() {
        return fag;
    }

    public void setFag(String fag) {
        this.fag = fag;
    }

    public int getMsg() {
        return mMsg;
    }

    public void setMsg(int msg) {
        mMsg = msg;
    }
}
