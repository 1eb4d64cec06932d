/*
 * Describes a change to one company as its CompanyID plus an int action code.
 */
package com.selrador.mobile.module.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CompanyInfoChangeEvent {
    /**
     * Action codes 1 to 3; the constructor stores any int it gets without checking it against
     * these.
     */
    public static final int ADD = 1;
    public static final int UPDATE = 2;
    public static final int DELETE = 3;

    /**
     * SOURCE retention means this annotation is dropped by the compiler and is absent at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CompanyInfoChangeAction {
    }

    public int CompanyID;
    public int action;

    public CompanyInfoChangeEvent() {
    }

    public CompanyInfoChangeEvent(int companyID, int action) {
        CompanyID = companyID;
        this.action = action;
    }
}
