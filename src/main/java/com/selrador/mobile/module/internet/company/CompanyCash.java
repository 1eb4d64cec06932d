/*
 * Lists code and name pairs. Cash is an inner class, so each instance is tied to an enclosing
 * CompanyCash.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class CompanyCash {
    public static class Response extends BaseBeanResponse {
        public List<Cash> Result;
    }

    public class Cash {
        public int Code;
        public String Name;
    }
}
