/*
 * Approval draft data whose three list fields are created lazily. The getters never return null: a
 * missing list, including one set to null, is replaced by a new empty list on first read.
 */
package com.selrador.mobile.bean;

import java.util.ArrayList;
import java.util.List;

public class ApproveSaveDraft {

	public String RangeDesc;

	public int IsPublic;

	/**
	 * 审批内容描述
	 */
	public String Content;

	public String DataSource;

	/**
	 * 选中的审批人(用户编号)
	 */
	public int ApproveUser;

	private List<ApproveTemplate> Templates;

	/**
	 * 抄送人
	 */
	private List<String> CCUsers;

	/**
	 * 附件
	 */
	private List<Attachment> Files;

	/**
	 * The stored list itself is returned, so adding to it changes this draft directly.
	 */
	public List<ApproveTemplate> getTemplates() {
		if (Templates == null)
			Templates = new ArrayList<ApproveTemplate>();
		return Templates;
	}

	/**
	 * Passing null is allowed, and getTemplates later swaps it for an empty list.
	 */
	public void setTemplates(List<ApproveTemplate> templates) {
		Templates = templates;
	}

	public List<String> getCCUsers() {
		if (CCUsers == null)
			CCUsers = new ArrayList<String>();
		return CCUsers;
	}

	public void setCCUsers(List<String> cCUsers) {
		CCUsers = cCUsers;
	}

	/**
	 * Like the other getters, this one creates and keeps an empty list on first read, so callers
	 * can add attachments without a null check.
	 */
	public List<Attachment> getFiles() {
		if (Files == null)
			Files = new ArrayList<Attachment>();
		return Files;
	}

	public void setFiles(List<Attachment> files) {
		Files = files;
	}

}
