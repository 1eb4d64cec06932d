/*
 * Reply shape for a company lookup by code, returning its ID, names, icon and server name.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;

public class CompanyInfoByCode {

    public static class Response extends BaseBeanResponse implements Serializable{
        public Result Result;
    }

    /**
     * Result also extends BaseBeanResponse, so it carries that base's fields too.
     */
    public static class Result extends BaseBeanResponse implements Serializable{
        public String ServerName;
        public String ShortName;
        public int CompanyID;
        public String IconUrl;
        public String Name;
    }

}
