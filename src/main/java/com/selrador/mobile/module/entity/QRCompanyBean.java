/*
 * Company id, company name and user id, all set by the only constructor.
 */
package com.selrador.mobile.module.entity;

import java.io.Serializable;

public class QRCompanyBean implements Serializable {

    public QRCompanyBean(int CompanyID, String CompanyName, long UserSign) {
        this.CompanyID = CompanyID;
        this.CompanyName = CompanyName;
        this.UserSign = UserSign;
    }
    public int CompanyID;
    public String CompanyName;
    public long UserSign;


}
