/*
 * Serializable outgoing mail with a mail code, subject, body, To, CC and BC recipient lists, and
 * local attachments, each behind a getter and setter. Each list getter creates and stores an empty
 * ArrayList when its field is null. Callers can therefore add to the returned list directly, and
 * the additions stay on the object.
 */
package com.selrador.mobile.bean;

import com.selrador.mobile.bean.email.EmailLocalAttachment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EmailSend implements Serializable {
	private static final long serialVersionUID = 1L;
	private int MailCode;
	private List<EmailLocalAttachment> Attachments;
	private String Subject;
	private List<String> To;
	private List<String> CC;
	private List<String> BC;
	private String Body;
	public int getMailCode() {
		return MailCode;
	}
	public void setMailCode(int mailCode) {
		this.MailCode = mailCode;
	}
	public List<EmailLocalAttachment> getAttachments() {
		if(Attachments == null)
			Attachments = new ArrayList<EmailLocalAttachment>();
		return Attachments;
	}
	/**
	 * Stores the given reference as is; passing null clears the list, and the next getAttachments
	 * call creates a fresh empty one.
	 */
	public void setAttachments(List<EmailLocalAttachment> attachments) {
		this.Attachments = attachments;
	}
	public String getSubject() {
		return Subject;
	}
	public void setSubject(String subject) {
		this.Subject = subject;
	}
	public List<String> getTo() {
		if(To == null)
			To = new ArrayList<String>();
		return To;
	}
	/**
	 * The same rule holds for setTo, setCC and setBC: a null argument is replaced by a new empty
	 * list on the next matching get.
	 */
	public void setTo(List<String> to) {
		this.To = to;
	}
	public List<String> getCC() {
		if(CC == null)
			CC = new ArrayList<String>();
		return CC;
	}
	public void setCC(List<String> cC) {
		this.CC = cC;
	}
	public List<String> getBC() {
		if(BC == null)
			BC = new ArrayList<String>();
		return BC;
	}
	public void setBC(List<String> bC) {
		this.BC = bC;
	}
	public String getBody() {
		return Body;
	}
	public void setBody(String body) {
		this.Body = body;
	}
	

}
