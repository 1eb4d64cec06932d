/*
 * Reply shape whose Result lists partners, each with a numeric code and a name.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.List;

public class CompanyPartner {

    public static class Response extends BaseBeanResponse{
        public List<Partner> Result;
    }

    public static class Partner implements Serializable {
        public long Code;
        public String Name;
        /**
         * Defaults to false, and nothing here sets it.
         */
        public boolean isSelect;
    }

}
