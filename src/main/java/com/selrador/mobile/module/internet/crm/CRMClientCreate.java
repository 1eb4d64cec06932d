/*
 * Gathers the rows of one save into four lists: T_OCRD master rows, T_OCRD2 ownership rows,
 * T_OCRD3 attachment rows and T_OCPR contact rows. getDataSource then turns the whole object into
 * a JSON string through GsonUtils. Each add method creates its list on first use, so a list that
 * nothing was added to stays null. Attachment rows are built from an OAAttachmentBean, whose file
 * data the base constructor copies over before marking the row with RowStatus "A".
 */
package com.selrador.mobile.module.internet.crm;

import com.selrador.mobile.module.entity.OAAttachmentBean;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class CRMClientCreate {
    public List<T_OCRD> T_OCRD;
    public List<T_OCRD2> T_OCRD2;
    public List<T_OCRD3> T_OCRD3;
    public List<CRMContactCreate.T_OCPR> T_OCPR;

    public void addT_OCRD(T_OCRD bean) {
        if (T_OCRD == null) {
            T_OCRD = new ArrayList<T_OCRD>();
        }
        T_OCRD.add(bean);
    }

    public void addT_OCRD2(T_OCRD2 bean) {
        if (T_OCRD2 == null) {
            T_OCRD2 = new ArrayList<T_OCRD2>();
        }
        T_OCRD2.add(bean);
    }

    public void addT_OCRD3(T_OCRD3 bean) {
        if (T_OCRD3 == null) {
            T_OCRD3 = new ArrayList<T_OCRD3>();
        }
        T_OCRD3.add(bean);
    }

    /**
     * Skips a contact that is already present by T_OCPR.equals, which compares only ID and
     * CardCode. Two rows with the same pair but different details therefore keep only the first.
     */
    public void addT_OCPR(CRMContactCreate.T_OCPR bean) {
        if (T_OCPR == null) {
            T_OCPR = new ArrayList<CRMContactCreate.T_OCPR>();
        }
        if (!T_OCPR.contains(bean))
            T_OCPR.add(bean);
    }

    public String getDataSource() {
        return GsonUtils.toJson(this);
    }

    /**
     * 客户主数据
     */
    public static class T_OCRD extends CRM_T_MainBase {
        public String CardName;
        public String ShortName;
        public String Tel;
        public String E_Mail;
        public String Fax;
        public String WebSite;
        public long GroupCode;

        public String LocAddress;
        public String Address;

        public String Notes;
        public double Lat;
        public double Lng;
    }

    /**
     * 客户-业务
     */
    public static class T_OCRD2 extends CRM_T_RowStatus {
        public String CardCode;//*	 String		客户编码
        public long UserSign;//	 long			所属用户   拥有者
        public String CreateDate;//*	 String		创建时间
        public long OptUser;
    }

    /**
     * 客户-附件
     */
    public static class T_OCRD3 extends CRM_T_Attach {
        public String CardCode;//*	 String		客户编码

        public T_OCRD3() {

        }

        /**
         * CardCode is copied as the raw string. A null bean leaves every field unset, RowStatus
         * included.
         */
        public T_OCRD3(OAAttachmentBean temp) {
            super(temp);
            if (temp != null) {
                this.CardCode = temp.CardCode;
            }
        }
    }


}
