/*
 * Maps one mail message to the T_Mail table, keyed by Code, which the caller must set because
 * autoGen is false. The attachment list has no Column annotation and is filled in memory. Equality
 * and hashing depend only on Code.
 */
package com.selrador.mobile.db.table;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "T_Mail")
public class T_Mail implements Serializable {

    private static final long serialVersionUID = 1L;
    @Column(isId = true, name = "Code", autoGen = false)
    public int Code;//Mail_ID
    @Column(name = "EMail")
    public String EMail;//用户的信箱地址
    @Column(name = "IsRead")
    public String IsRead;//是否已读
    @Column(name = "SendDate")
    public String SendDate;//邮件发送日期时间
    @Column(name = "Subject")
    public String Subject;//邮件主题
    @Column(name = "Sender")
    public String Sender;//邮件发送人员地址
    @Column(name = "CC")
    public String CC;//邮件抄送人员地址
    @Column(name = "Body")
    public String Body;//邮件正文
    @Column(name = "BC")
    public String BC;//邮件密送人员地址
    @Column(name = "Priority")
    public int Priority;//邮件优先级
    @Column(name = "MailType")
    public int MailType;//邮件类型
    @Column(name = "UnionCode")
    public int UnionCode;//邮件唯一标识代码
    /**
     * Created on the first getAttachments call, so that getter never returns null; setAttachments
     * can still store null here.
     */
    private List<T_EmailAttachment> Attachments;

    /**
     * Creates an empty list when none exists and returns the live list, so callers can add
     * attachments to it directly.
     */
    public List<T_EmailAttachment> getAttachments() {
        if (Attachments == null) {
            Attachments = new ArrayList<T_EmailAttachment>();
        }
        return Attachments;
    }

    @Override
    public String toString() {
        // Reads Attachments from the field rather than the getter, so a list that was never
        // touched prints as null.
        return "Mail [Code=" + Code + ", EMail=" + EMail + ", IsRead="
                + IsRead + ", SendDate=" + SendDate + ", Subject=" + Subject
                + ", Sender=" + Sender + ", CC=" + CC + ", Body=" + Body
                + ", BC=" + BC + ", Priority=" + Priority + ", MailType="
                + MailType + ", UnionCode=" + UnionCode + ", Attachments="
                + Attachments + "]";
    }

    public void setAttachments(List<T_EmailAttachment> attachments) {
        Attachments = attachments;
    }

    @Override
    public int hashCode() {
        // Depends only on Code, which matches equals; for example, Code 5 hashes to 36.
        return Code + 31;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        T_Mail other = (T_Mail) obj;
        // Only the key decides equality, so two messages with the same Code but a different
        // subject or body are equal.
        if (Code != other.Code)
            return false;
        return true;
    }

}
