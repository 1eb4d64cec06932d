/*
 * An owner entry: user id, company id, display name and a PinYin string.
 */
package com.selrador.mobile.module.entity;

public class OwnerInfo {

    public String PinYin;
    public long UserSign;

    public int CompanyID;
    public String ownerName;

}
