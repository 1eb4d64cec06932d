/*
 * Fetches one business card. Request picks the card by UserSign and CompanyID, and Response
 * returns a BusinessCardListBean.BCard. A change to BCard therefore alters both the list rows and
 * this detail result.
 */
package com.selrador.mobile.module.internet.icquery;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;

public class BusinessCardDetailsBean {


    /**
     * UserSign is a long here but an int in BCard, so a sign outside the int range could be sent
     * but not read back.
     */
    public static class Request implements Serializable {
        /**
         * UserSign : 3
         * CompanyID : 3
         */

        public long UserSign;
        public int CompanyID;

    }

    /**
     * The sample fills the brand, industry, hobby and address keys that list rows leave out.
     */
    public static class Response extends BaseBeanResponse implements Serializable {
        /**
         * Result : {"UserSign":1,"CompanyID":1,"CompanyName":"ns","Position":"zhiye","UserName":"name","MobilePhone":"123345","ActingBrand1":"","ActingBrand2":"","ActingBrand3":"","AdvantageBrand1":"","AdvantageBrand2":"","AdvantageBrand3":"","CustomerIndustry":"","CustomerProduct":"","Hobby":"","Address":""}
         */

        public BusinessCardListBean.BCard Result;

    }
}
