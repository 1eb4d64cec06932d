/*
 * Serializable mail record with code, addresses, subject, body, priority and type flags, and an
 * attachment list created on demand. Identity rests on Code alone: equals and hashCode ignore
 * every other field. A copy of a mail with the same Code therefore matches the earlier one in
 * sets, maps and list lookups.
 */
package com.selrador.mobile.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Mail implements Serializable {
	private static final long serialVersionUID = 1L;
	public int Code;
	public String EMail;
	public String IsRead;
	public String SendDate;
	public String Subject;
	public String Sender;
	public String CC;
	public String Body;
	public String BC;
	public int Priority;
	public int MailType;
	public int UnionCode;
	private List<EmailAttachment> Attachments;
	

	/**
	 * Prints the Attachments field directly, so it shows null until getAttachments or
	 * setAttachments has filled it.
	 */
	@Override
	public String toString() {
		return "Mail [Code=" + Code + ", EMail=" + EMail + ", IsRead=" + IsRead
				+ ", SendDate=" + SendDate + ", Subject=" + Subject
				+ ", Sender=" + Sender + ", CC=" + CC + ", Body=" + Body
				+ ", BC=" + BC + ", Priority=" + Priority + ", MailType="
				+ MailType + ", UnionCode=" + UnionCode + ", Attachments="
				+ Attachments + "]";
	}

	/**
	 * Creates and keeps an empty list on the first call when none is set, so items added to the
	 * result persist on this mail.
	 */
	public List<EmailAttachment> getAttachments() {
		if(Attachments == null){
			Attachments = new ArrayList<EmailAttachment>();
		}
		return Attachments;
	}

	public void setAttachments(List<EmailAttachment> attachments) {
		Attachments = attachments;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Starts at 1 and multiplies by 31, so Code 7 yields 31+7 = 38.
		result = prime * result
				+ Code;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Mail other = (Mail) obj;
		if (Code != other.Code)
			return false;
		return true;
	}

}
