/*
 * Reply shape whose Result is a single int.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class JoinCompany {

    public static class Response extends BaseBeanResponse{
        public int Result;
    }

}
