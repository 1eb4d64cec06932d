/*
 * Serializable holder of public fields for a CRM create screen: company, view type, record key,
 * result code, and one card code with its name.
 */
package com.selrador.mobile.frame.fragment.work.crm;

import java.io.Serializable;

public class CRMCreateHolder implements Serializable {

    public int companyId; // 企业Id
    public int frgCode;
    public int viewType;
    public String docEntry; // 主键值
    public int onActivityResultCode;
    public boolean isOrderTrack; //是否是面对面的跟踪
    public int createType; // 4:创建客户  5:创建联系人

    public String cardCode;
    public String cardName;
}
