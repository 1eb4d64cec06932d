/*
 * Serializable container for the recipients chosen when composing a mail: nine lists covering to,
 * copy and blind copy, each split into colleagues, business partners and others. The field
 * initializers run before either constructor's own body, so the no-argument constructor leaves
 * nine empty lists. The full constructor replaces all nine with the arguments as given, null
 * included. Getters hand out the stored list itself, so callers fill or clear recipients through
 * them, and setters swap in the caller's list without copying.
 */
package com.selrador.mobile.custom;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 发邮件--用于存储收件人抄送人密送人
 *
 */
public class MailData implements Serializable {
	/**
	 * Fixed version id: changing it makes previously serialized MailData unreadable, and
	 * serialization also needs the list elements to be serializable.
	 */
	private static final long serialVersionUID = 1L;
	public MailData() {
		super();
	}

	/**
	 * Arguments come in three groups, to, copy and bcc, each ordered colleague, business, other.
	 * Swapping two of them still compiles, since all share one type, but files recipients under
	 * the wrong heading.
	 */
	public MailData(ArrayList<SelectSendScopeActivity03DataStub> save_colleagueList_receiving,
			ArrayList<SelectSendScopeActivity03DataStub> save_business_receiving,
			ArrayList<SelectSendScopeActivity03DataStub> save_other_receiving,
			ArrayList<SelectSendScopeActivity03DataStub> save_colleagueList_copy_to,
			ArrayList<SelectSendScopeActivity03DataStub> save_business_copy_to,
			ArrayList<SelectSendScopeActivity03DataStub> save_other_copy_to,
			ArrayList<SelectSendScopeActivity03DataStub> save_colleagueList_bcc,
			ArrayList<SelectSendScopeActivity03DataStub> save_business_bcc,
			ArrayList<SelectSendScopeActivity03DataStub> save_other_bcc) {
		// After super() the field initializers create nine empty lists, which the assignments
		// below then overwrite.
		super();
		this.save_colleagueList_receiving = save_colleagueList_receiving;
		this.save_business_receiving = save_business_receiving;
		this.save_other_receiving = save_other_receiving;
		this.save_colleagueList_copy_to = save_colleagueList_copy_to;
		this.save_business_copy_to = save_business_copy_to;
		this.save_other_copy_to = save_other_copy_to;
		this.save_colleagueList_bcc = save_colleagueList_bcc;
		this.save_business_bcc = save_business_bcc;
		this.save_other_bcc = save_other_bcc;
	}

	/** 收件人-同事 */
	private ArrayList<SelectSendScopeActivity03DataStub> save_colleagueList_receiving = new ArrayList<SelectSendScopeActivity03DataStub>();

	/**
	 * Returns the live list, not a copy, so adding to it changes this MailData directly.
	 */
	public ArrayList<SelectSendScopeActivity03DataStub> getSave_colleagueList_receiving() {
		return save_colleagueList_receiving;
	}

	/**
	 * Replaces the list reference: a later change to the passed list shows up here, and passing
	 * null makes the getter return null.
	 */
	public void setSave_colleagueList_receiving(
			ArrayList<SelectSendScopeActivity03DataStub> save_colleagueList_receiving) {
		this.save_colleagueList_receiving = save_colleagueList_receiving;
	}

	public ArrayList<SelectSendScopeActivity03DataStub> getSave_business_receiving() {
		return save_business_receiving;
	}

	public void setSave_business_receiving(ArrayList<SelectSendScopeActivity03DataStub> save_business_receiving) {
		this.save_business_receiving = save_business_receiving;
	}

	public ArrayList<SelectSendScopeActivity03DataStub> getSave_other_receiving() {
		return save_other_receiving;
	}

	public void setSave_other_receiving(ArrayList<SelectSendScopeActivity03DataStub> save_other_receiving) {
		this.save_other_receiving = save_other_receiving;
	}

	/**
	 * Copy group: its accessors follow the same live-list and replace-by-reference rules as the
	 * receiving group.
	 */
	public ArrayList<SelectSendScopeActivity03DataStub> getSave_colleagueList_copy_to() {
		return save_colleagueList_copy_to;
	}

	public void setSave_colleagueList_copy_to(
			ArrayList<SelectSendScopeActivity03DataStub> save_colleagueList_copy_to) {
		this.save_colleagueList_copy_to = save_colleagueList_copy_to;
	}

	public ArrayList<SelectSendScopeActivity03DataStub> getSave_business_copy_to() {
		return save_business_copy_to;
	}

	public void setSave_business_copy_to(ArrayList<SelectSendScopeActivity03DataStub> save_business_copy_to) {
		this.save_business_copy_to = save_business_copy_to;
	}

	public ArrayList<SelectSendScopeActivity03DataStub> getSave_other_copy_to() {
		return save_other_copy_to;
	}

	public void setSave_other_copy_to(ArrayList<SelectSendScopeActivity03DataStub> save_other_copy_to) {
		this.save_other_copy_to = save_other_copy_to;
	}

	/**
	 * Blind-copy group, with the same rules; like the others, it is only null if a setter or the
	 * full constructor stores null.
	 */
	public ArrayList<SelectSendScopeActivity03DataStub> getSave_colleagueList_bcc() {
		return save_colleagueList_bcc;
	}

	public void setSave_colleagueList_bcc(ArrayList<SelectSendScopeActivity03DataStub> save_colleagueList_bcc) {
		this.save_colleagueList_bcc = save_colleagueList_bcc;
	}

	public ArrayList<SelectSendScopeActivity03DataStub> getSave_business_bcc() {
		return save_business_bcc;
	}

	public void setSave_business_bcc(ArrayList<SelectSendScopeActivity03DataStub> save_business_bcc) {
		this.save_business_bcc = save_business_bcc;
	}

	public ArrayList<SelectSendScopeActivity03DataStub> getSave_other_bcc() {
		return save_other_bcc;
	}

	public void setSave_other_bcc(ArrayList<SelectSendScopeActivity03DataStub> save_other_bcc) {
		this.save_other_bcc = save_other_bcc;
	}

	/** 收件人-业务伙伴 */
	private ArrayList<SelectSendScopeActivity03DataStub> save_business_receiving = new ArrayList<SelectSendScopeActivity03DataStub>();
	/** 收件人-他人 */
	private ArrayList<SelectSendScopeActivity03DataStub> save_other_receiving = new ArrayList<SelectSendScopeActivity03DataStub>();
	/** 抄送-同事 */
	private ArrayList<SelectSendScopeActivity03DataStub> save_colleagueList_copy_to = new ArrayList<SelectSendScopeActivity03DataStub>();
	/** 抄送-业务伙伴 */
	private ArrayList<SelectSendScopeActivity03DataStub> save_business_copy_to = new ArrayList<SelectSendScopeActivity03DataStub>();
	/** 抄送-他人 */
	private ArrayList<SelectSendScopeActivity03DataStub> save_other_copy_to = new ArrayList<SelectSendScopeActivity03DataStub>();
	/** 密送-同事 */
	private ArrayList<SelectSendScopeActivity03DataStub> save_colleagueList_bcc = new ArrayList<SelectSendScopeActivity03DataStub>();
	/** 密送-业务伙伴 */
	private ArrayList<SelectSendScopeActivity03DataStub> save_business_bcc = new ArrayList<SelectSendScopeActivity03DataStub>();
	/** 密送-他人 */
	private ArrayList<SelectSendScopeActivity03DataStub> save_other_bcc = new ArrayList<SelectSendScopeActivity03DataStub>();

}
