/*
 * Gathers the rows of a contact save into three lists: T_OCPR master rows, T_OCPR1 share rows and
 * T_OCPR2 attachment rows, with the adders creating lists on first use. T_OCPR's equality on ID
 * and CardCode is what lets CRMClientCreate.addT_OCPR drop repeated contacts. Attachment rows take
 * their file data from an OAAttachmentBean and their contact ID from its CardCode.
 */
package com.selrador.mobile.module.internet.crm;

import android.text.TextUtils;

import com.selrador.mobile.module.entity.OAAttachmentBean;

import java.util.ArrayList;
import java.util.List;

public class CRMContactCreate {
    public List<T_OCPR> T_OCPR;
    public List<T_OCPR1> T_OCPR1;
    public List<T_OCPR2> T_OCPR2;

    public void addT_OCPR(T_OCPR bean) {
        if (T_OCPR == null) {
            T_OCPR = new ArrayList<T_OCPR>();
        }
        T_OCPR.add(bean);
    }

    public void addT_OCPR2(T_OCPR2 bean) {
        if (T_OCPR2 == null) {
            T_OCPR2 = new ArrayList<T_OCPR2>();
        }
        T_OCPR2.add(bean);
    }

    /**
     * 联系人-主数据
     */
    public static class T_OCPR extends CRM_T_MainBase {
        public long ID;//	 long					联系人ID
        public String Name;//*必填	 String		联系人名称:
        public String Position;//	 String		职位
        public String CompanyName;//*必填	 String		所在企业名称
        public String Tel1;//*必填	 String		联系人电话1
        public String Tel2;//**	 String		联系人电话2
        public String E_Mail;//**	 String		电子邮件
        public String Profession;//*必填	 String		所在行业
        public String Cellolar;//*必填	 String		手机
        public String Fax;//**	 String		传真
        public String Address;//*必填	 String		地址
        public String WeChat;//**	 String		微信
        public String WebSite;//**	 String		网址
        public String QQ;
        public String Gender;
        public String Notes;//*	 String		说明

        /**
         * Two rows are equal when ID and the inherited CardCode match, and every other field is
         * ignored. A row with edited name or phone numbers therefore still counts as the same
         * contact.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            T_OCPR t_ocpr = (T_OCPR) o;

            if (ID != t_ocpr.ID) return false;
            return CardCode != null ? CardCode.equals(t_ocpr.CardCode) : t_ocpr.CardCode == null;

        }

        /**
         * Uses only ID and CardCode, matching equals; an ID of 7 contributes 7 ^ 0 = 7 before
         * CardCode's hash is mixed in.
         */
        @Override
        public int hashCode() {
            int result = (int) (ID ^ (ID >>> 32));
            result = 31 * result + (CardCode != null ? CardCode.hashCode() : 0);
            return result;
        }
    }

    /**
     * 联系人-共享数据
     */
    public static class T_OCPR1 extends CRM_T_Share {
        public long ID;//*必填	 long			联系人ID
    }

    /**
     * 联系人-多媒体
     */
    public static class T_OCPR2 extends CRM_T_Attach {
        public long ID;//*必填	 long			联系人ID

        public T_OCPR2() {

        }

        /**
         * Parses the attachment's CardCode as the contact ID. A null or empty CardCode leaves ID
         * at 0, and non-numeric text makes Long.valueOf throw NumberFormatException. A null bean
         * leaves every field unset.
         */
        public T_OCPR2(OAAttachmentBean temp) {
            super(temp);
            if (temp != null) {
                if (!TextUtils.isEmpty(temp.CardCode)) {
                    this.ID = Long.valueOf(temp.CardCode);
                }
            }
        }
    }


}
