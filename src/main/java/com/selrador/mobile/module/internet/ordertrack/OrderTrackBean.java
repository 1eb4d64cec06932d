/*
 * Models one order-tracking document as a Serializable bean. It holds header fields for the
 * company, customer card, owner and status, plus lists of process steps, attachments, contacts and
 * copied users, and an optional timed reminder. Each Processes step carries its own leader, status
 * and comment list, so comments are attached to steps rather than to the document.
 */
package com.selrador.mobile.module.internet.ordertrack;

import com.selrador.mobile.module.entity.OAAttachmentBean;
import com.selrador.mobile.module.entity.OACommentBean;
import com.selrador.mobile.module.entity.OASendUserBean;
import com.selrador.mobile.module.entity.OATimerRemindBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderTrackBean implements Serializable {
    public long DocEntry;
    public int CompanyID;
    public String CompanyName;
    public String CardCode;
    public long UserSign;
    public String UserName;
    public String CardName;
    public String RangeDesc;
    /**
     * The edit and delete permissions are int flags rather than booleans, and nothing in this
     * class sets them.
     */
    public int IsAllowEdit;
    public int IsAllowDelete;
    public String OrderDesc;
    public String CreateDate;
    public String UpdateTime;
    public int DocStatus;
    public int RemindOverdue;
    public int RemindSet;
    public List<Processes> Processes;
    public List<OAAttachmentBean> Attachments;
    public List<Cntcts> Cntcts;
    public List<OASendUserBean> CCUsers;
    public String FormID;
    public String FormName;
    public OATimerRemindBean TimerRemind;//定时提醒

    /**
     * Cntcts and Processes implement Serializable because the outer bean holds lists of them. Java
     * serialization throws NotSerializableException if any object reached from an OrderTrackBean
     * is not serializable.
     */
    public static class Cntcts implements Serializable {
        public long CntctID;
        public String CntctName;
        public String MobilePhone;

        /**
         * The empty constructor lets a contact be created first and filled in later, alongside the
         * three-argument form.
         */
        public Cntcts(){}

        public Cntcts(long cntctID, String cntctName, String mobilePhone) {
            CntctID = cntctID;
            CntctName = cntctName;
            MobilePhone = mobilePhone;
        }
    }

    public static class Processes implements Serializable {
        public String ProcessName;//节点名称
        public long ProcessNum;
        public long LeaderID;
        public long LeaderUserSign;
        public String LeaderName;
        public int ProcessStatus;
        public String FinishDate;
        public String Remark;
        public int IsAllowReport;
        public int IsAllowRemind;
        /**
         * A step made with the default constructor starts with an empty, mutable ArrayList, so a
         * comment can be added to a fresh step without a null check.
         */
        public List<OACommentBean> Comments = new ArrayList<>();
    }

}
