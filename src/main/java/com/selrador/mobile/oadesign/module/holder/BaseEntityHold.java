/*
 * Base holder that the view holders in this package extend. It keeps a frgTag, navigation type,
 * long eventTag and isOtherCreate flag.
 */
package com.selrador.mobile.oadesign.module.holder;

public class BaseEntityHold {
    public String frgTag;
    public int navigationType;
    public long eventTag;
    public boolean isOtherCreate;

    /**
     * Leaves frgTag null, navigationType 0, eventTag 0 and isOtherCreate false.
     */
    public BaseEntityHold() {

    }

    public BaseEntityHold(String frgTag, int navigationType) {
        this.frgTag = frgTag;
        this.navigationType = navigationType;
    }

    /**
     * eventTag is never set by any constructor and must be assigned directly.
     */
    public BaseEntityHold(String frgTag, int navigationType, boolean isOtherCreate) {
        this.frgTag = frgTag;
        this.navigationType = navigationType;
        this.isOtherCreate = isOtherCreate;
    }
}
