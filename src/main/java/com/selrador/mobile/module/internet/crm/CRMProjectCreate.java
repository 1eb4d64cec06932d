/*
 * Gathers the rows of a project save into three lists: T_OPRJ master rows, T_OUPJ share rows and
 * T_OPRJ1 attachment rows. Each adder creates its list on first use, so an untouched list stays
 * null. Attachment rows take their file data from an OAAttachmentBean and their project key from
 * that bean's CardCode.
 */
package com.selrador.mobile.module.internet.crm;

import android.text.TextUtils;

import com.selrador.mobile.module.entity.OAAttachmentBean;

import java.util.ArrayList;
import java.util.List;

public class CRMProjectCreate {
    public List<T_OPRJ> T_OPRJ;
    public List<T_OPRJ1> T_OPRJ1;
    public List<T_OUPJ> T_OUPJ;

    public void addT_OPRJ(T_OPRJ bean) {
        if (T_OPRJ == null) {
            T_OPRJ = new ArrayList<com.selrador.mobile.module.internet.crm.CRMProjectCreate.T_OPRJ>();
        }
        T_OPRJ.add(bean);
    }

    public void addT_OUPJ(T_OUPJ bean) {
        if (T_OUPJ == null) {
            T_OUPJ = new ArrayList<T_OUPJ>();
        }
        T_OUPJ.add(bean);
    }

    public void addT_OPRJ1(T_OPRJ1 bean) {
        if (T_OPRJ1 == null) {
            T_OPRJ1 = new ArrayList<T_OPRJ1>();
        }
        T_OPRJ1.add(bean);
    }

    /**
     * 项目-主数据
     */
    public static class T_OPRJ extends CRM_T_MainBase {
        public long PrjCode;//**	 long			项目编码    修改 更新用 更新的 的时候用
        public String ProjectCode;//**	 String			项目编号
        public String PrjName;//*必填	 String			项目名称
        public String Remark;//*必填	 String			备注
        public String CardName;//*必填	 String			项目所属公司编码(客户编码)
        public int ProjectStatus;//*必填	 int			项目状态(0为进行中)0:立项申请1：已立项2：已完成3:撤销申请4：已撤销
        public int IsPublic;//*必填	 int			是否公共
    }

    /**
     * 项目-共享
     */
    public static class T_OUPJ extends CRM_T_Share {
        public long PrjCode;/**	 long			项目编码 外键*/
    }

    /**
     * 项目-多媒体
     */
    public static class T_OPRJ1 extends CRM_T_Attach {
        public long PrjCode;/**	 long			项目编码 外键*/

        /**
         * This is the only constructor, so every row is built from a bean or from null. CardCode
         * is parsed as PrjCode: null or empty text leaves 0, and non-numeric text makes
         * Long.valueOf throw NumberFormatException. A null bean leaves every field unset,
         * RowStatus included.
         */
        public T_OPRJ1(OAAttachmentBean temp) {
            super(temp);
            if (temp != null) {
                if (!TextUtils.isEmpty(temp.CardCode)) {
                    this.PrjCode = Long.valueOf(temp.CardCode);
                }
            }
        }
    }


}
