/*
 * Holds one contact card entirely as public String fields with no methods or checks; every value,
 * even UserSign and BirthDate, is stored as text and is null until a caller assigns it.
 */
package com.selrador.mobile.custom;

/**
 * 名片
 */
public class SpdCard {

    public String DftCntct;
    public String WebSite;
    public String Address;
    public String E_Mail;
    public String Tel1;
    public String Position;
    public String Tel2;
    public String UserSign;
    public String Cellolar;
    public String Fax;
    public String CardCode;
    public String WeChat;
    public String Title;
    public String QQ;
    public String Profession;
    public String CardName;
    public String BirthDate;
    public String Gender;
    public String Name;
    public String Notes;
    public String CntctCode;

}
