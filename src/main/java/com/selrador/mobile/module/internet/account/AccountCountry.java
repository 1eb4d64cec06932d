/*
 * Shapes of the country list reply. Result carries one CountryInfo per entry, each with a code,
 * Chinese and English names, a position and an eventTag.
 */
package com.selrador.mobile.module.internet.account;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.List;

/*** 国家列表 */
public class AccountCountry {

    public static class Response extends BaseBeanResponse {
        public List<CountryInfo> Result;
    }

    public static class CountryInfo  implements Serializable{
        public int position;
        public String Code;
        public String Chinese;
        public String English;
        public long eventTag;

        public CountryInfo() {
        }

        /**
         * Sets only Code, leaving both names null and position and eventTag at 0.
         */
        public CountryInfo(String Code) {
            this.Code = Code;
        }
    }
}
