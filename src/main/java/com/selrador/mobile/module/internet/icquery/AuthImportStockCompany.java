/*
 * Declares a response whose Result is a single company entry with ID, name, icon, pinyin and a
 * checked flag.
 */
package com.selrador.mobile.module.internet.icquery;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;

public class AuthImportStockCompany {
    public static class Response extends BaseBeanResponse {


        public ResultBean Result;

    }

    public static class ResultBean implements Serializable{

        /**
         * CompanyID : 1
         * CompanyName : test
         * IconUrl : pic2
         */

        public int CompanyID;
        public String CompanyName;
        public String IconUrl;
        /**
         * The sample above lists only three keys, so PinYin and checked stay null and false unless
         * something sets them.
         */
        public String PinYin;
        public boolean checked;

    }
}
