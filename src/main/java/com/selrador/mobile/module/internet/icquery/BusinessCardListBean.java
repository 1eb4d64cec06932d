/*
 * Models a paged card search. Request sends a page number and search text. Response returns the
 * row and page totals, the page size, the current page and a list of BCard rows. BCard is also the
 * detail result of BusinessCardDetailsBean, so both calls decode cards through this one class.
 */
package com.selrador.mobile.module.internet.icquery;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.List;

public class BusinessCardListBean {


    public static class Request implements Serializable {
        /**
         * CurrentPage : 1
         * SearchText : adsdf
         */

        public int CurrentPage;
        public String SearchText;

    }

    public static class Response extends BaseBeanResponse implements Serializable {
        /**
         * TotalRow : 1
         * TotalPage : 1
         * PageSize : 1
         * CurrentPage : 1
         * Result : [{"UserSign":1,"UserName":"dd","CompanyName":"ss","CompanyID":3,"MobilePhone":"1231","Position":""}]
         */

        public int TotalRow;
        /**
         * TotalRow, TotalPage, PageSize and CurrentPage all come from the response. For example, a
         * TotalPage of 1 means a request with CurrentPage 1 has already fetched the last page.
         */
        public int TotalPage;
        public int PageSize;
        public int CurrentPage;
        public List<BCard> Result;

    }

    /**
     * List rows in the sample carry only the first six keys. The brand, industry, hobby and
     * address fields stay null unless the detail call fills them.
     */
    public static class BCard implements Serializable {
        /**
         * UserSign : 1
         * UserName : dd
         * CompanyName : ss
         * CompanyID : 3
         * MobilePhone : 1231
         * Position :
         */

        public int UserSign;
        public String UserName;
        public String CompanyName;
        public int CompanyID;
        public String MobilePhone;
        public String Position;
        /**
         * The three acting brands and three advantage brands are separate numbered fields rather
         * than lists, so supporting a fourth means adding a field.
         */
        public String ActingBrand1;
        public String ActingBrand2;
        public String ActingBrand3;
        public String AdvantageBrand1;
        public String AdvantageBrand2;
        public String AdvantageBrand3;
        public String CustomerIndustry;
        public String CustomerProduct;
        public String Hobby;
        public String Address;

    }
}
