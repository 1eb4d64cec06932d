/*
 * One mail address entry pairing an email with a card name and an optional remark, all private
 * with getters and setters.
 */
package com.selrador.mobile.bean.email;

public class MailItem {

    private String EMail;

    private String CardName;

    private String Remark;

    public String getEMail() {
        return EMail;
    }

    public void setEMail(String EMail) {
        this.EMail = EMail;
    }

    public String getCardName() {
        return CardName;
    }

    public void setCardName(String cardName) {
        CardName = cardName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    /**
     * Sets address and card name only; Remark stays null until setRemark is called.
     */
    public MailItem(String EMail, String cardName) {
        this.EMail = EMail;
        CardName = cardName;
    }

    public MailItem() {
        super();
    }


}
