/*
 * Outgoing email: mail id, subject, body, an attachment list and to, cc and bcc address lists.
 * Every list getter creates an empty list when the field is null, so callers can append through
 * the getter. A setter given null is undone by the next getter call.
 */
package com.selrador.mobile.bean.email;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EmailSend implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 邮箱ID
     */
    private int MailCode;

    public int getMailCode() {
        return MailCode;
    }

    public void setMailCode(int mailCode) {
        MailCode = mailCode;
    }

    /**
     * Returns the live list, so anything added here becomes part of this email.
     */
    public List<EmailLocalAttachment> getAttachments() {
        if (Attachments == null)
            Attachments = new ArrayList<>();
        return Attachments;
    }

    public void setAttachments(List<EmailLocalAttachment> attachments) {
        Attachments = attachments;
    }

    public String getSubject() {

        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    /**
     * Uses the same lazy creation as the other lists; To, CC and BC are separate lists, so an
     * address added to one is not in the others.
     */
    public List<String> getTo() {
        if (To == null)
            To = new ArrayList<>();
        return To;
    }

    public void setTo(List<String> to) {
        To = to;
    }

    public List<String> getCC() {
        if (CC == null)
            CC = new ArrayList<>();
        return CC;
    }

    public void setCC(List<String> CC) {
        this.CC = CC;
    }

    public List<String> getBC() {
        if (BC == null)
            BC = new ArrayList<>();
        return BC;
    }

    public void setBC(List<String> BC) {
        this.BC = BC;
    }

    public String getBody() {
        return Body;
    }

    public void setBody(String body) {
        Body = body;
    }

    /**
     * 邮件附件
     */
    private List<EmailLocalAttachment> Attachments;

    /**
     * 主题
     */
    private String Subject;
    /**
     * 收件人地址
     */
    private List<String> To;
    /**
     * 抄送地址
     */
    private List<String> CC;
    /**
     * 暗送地址
     */
    private List<String> BC;
    /**
     * 正文
     */
    private String Body;

}
