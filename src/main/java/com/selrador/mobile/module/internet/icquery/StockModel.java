/*
 * Serializable record tying an item and a document to a user and company, with two int status
 * codes and a checked flag.
 */
package com.selrador.mobile.module.internet.icquery;

import java.io.Serializable;

public class StockModel implements Serializable {
    public long ItemUserSign;
    public int ItemCompanyID;
    public String ItemCompanyName;
    public int ItemID;
    public int DocEntry;
    public String ItemUserName;
    public int Status;
    public int QuotePriceStatus;

    public boolean checked;
}
