/*
 * Gathers what a submission needs into one mutable object of public fields: approval ids and
 * status, document entry and type codes, user and scope selections, picked files, contacts,
 * partners and projects, location, comment and draft data. Equality and hashing cover only ten
 * scalar and string fields, so two entities that differ in any list, selection or nested object
 * still compare equal and hash alike.
 */
package com.selrador.mobile.oadesign.bean;

import com.selrador.mobile.bean.approve.ApproveSaveDraft;
import com.selrador.mobile.bean.location.LocationInfo;
import com.selrador.mobile.bean.others.ChooseValueList;
import com.selrador.mobile.bean.others.Comment;
import com.selrador.mobile.bean.others.FileSelectBean;
import com.selrador.mobile.bean.others.MasterDataContactsItems;
import com.selrador.mobile.bean.others.MasterDataPartnersItems;
import com.selrador.mobile.bean.others.OAMasterEntity;
import com.selrador.mobile.bean.others.OAStatusBean;
import com.selrador.mobile.bean.others.ProjectDataItems;
import com.selrador.mobile.bean.others.SixTextBean;
import com.selrador.mobile.bean.others.TaskFinishEntity;
import com.selrador.mobile.bean.users.CommonSelectedResult;
import com.selrador.mobile.custom.SelectSendScopeActivity05Return;

import java.util.ArrayList;
import java.util.List;

public class OACommitEntity {
	/**
	 * Only approveID, commonUserName, commonUserSign, docEntry, edit_type, finishedTime, formId,
	 * send_type, showContent and voice_path take part in equals and hashCode; a new field stays
	 * out of both until added to each, and the two methods must change together.
	 */
	public int approveID;
	public OAStatusBean approveStatus;
	public String commonUserName;
	public int commonUserSign;
	public long docEntry;
	public String finishedTime;
	public int edit_type;
	public int followUserSign;
	public String formId;
	public int recordTime;
	public int send_type;
	public long base_docentry;
	public int base_order_type;
	public List<Integer> valueInteger;
	public List<String> replyUsers;
	public List<FileSelectBean> selectFiles;
	public List<String> atScopeListStr_nowday;
	public List<String> atScopeListStr_nextday;
	public List<String> atScopeListStr_content;
	public List<String> atScopeListStr_experience;
	public CommonSelectedResult sendUserResult;// 企业通讯录
	public CommonSelectedResult followerResult;
	public CommonSelectedResult excutorResult;
	public CommonSelectedResult receiptResult;
	public CommonSelectedResult reuserResult;
	public CommonSelectedResult agendaUserResult;
	public String showContent;
	public String voice_path;
	public OAMasterEntity entity;
	public ApproveSaveDraft approveSaveDraft;
	public SixTextBean sixComtentBean;
	public Comment comment;
	public ApproveTemplateJump jump;
	public ArrayList<String> fileList;
	public ArrayList<ChooseValueList> chooseValueLists;
	public ArrayList<MasterDataContactsItems> save_list;// 已选加了星能的联系人
	public ArrayList<MasterDataPartnersItems> save_list_Partners;// FW——已选伙伴
	public ArrayList<ProjectDataItems> save_list_ProjectData;// 已选项目
	public TaskFinishEntity taskFinishEntity;
	/**
	 * The explicit null matches the default, so an entity built without a location has none.
	 */
	public LocationInfo mLocation = null;// 外勤签到：坐标
	// Scope selections of the create form (NewsFeedPublish), kept so that a draft restores them.
	public SelectSendScopeActivity05Return save_list_common_return_send_scope;// 审核人列表
	public SelectSendScopeActivity05Return save_list_common_return_excutor;
	public SelectSendScopeActivity05Return save_list_common_return_act_nowday;
	public SelectSendScopeActivity05Return save_list_common_return_act_nextday;
	public SelectSendScopeActivity05Return save_list_common_return_act_content;// 工作内容
	public SelectSendScopeActivity05Return save_list_common_return_act_experience;// 工作体会

	/**
	 * Folds each of the ten fields into a running 31-based sum, with nulls counting as 0; the
	 * fields are public and mutable, so changing one after the entity is put in a hash set leaves
	 * it in the wrong bucket.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + approveID;
		result = prime * result + ((commonUserName == null) ? 0 : commonUserName.hashCode());
		result = prime * result + commonUserSign;
		// Folds the 64-bit docEntry into an int by XOR of its halves: docEntry 5 gives 5, and 1L
		// << 32 gives 1, since the high word 1 meets a low word 0.
		result = prime * result + (int) (docEntry ^ (docEntry >>> 32));
		result = prime * result + edit_type;
		result = prime * result + ((finishedTime == null) ? 0 : finishedTime.hashCode());
		result = prime * result + ((formId == null) ? 0 : formId.hashCode());
		result = prime * result + send_type;
		result = prime * result + ((showContent == null) ? 0 : showContent.hashCode());
		result = prime * result + ((voice_path == null) ? 0 : voice_path.hashCode());
		return result;
	}

	/**
	 * Checks identity, then exact class, so a subclass instance never equals a plain
	 * OACommitEntity, then compares the same ten fields hashCode uses, with a null equal only to a
	 * null.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		OACommitEntity other = (OACommitEntity) obj;
		if (approveID != other.approveID)
			return false;
		if (commonUserName == null) {
			if (other.commonUserName != null)
				return false;
		} else if (!commonUserName.equals(other.commonUserName))
			return false;
		if (commonUserSign != other.commonUserSign)
			return false;
		if (docEntry != other.docEntry)
			return false;
		if (edit_type != other.edit_type)
			return false;
		if (finishedTime == null) {
			if (other.finishedTime != null)
				return false;
		} else if (!finishedTime.equals(other.finishedTime))
			return false;
		if (formId == null) {
			if (other.formId != null)
				return false;
		} else if (!formId.equals(other.formId))
			return false;
		if (send_type != other.send_type)
			return false;
		if (showContent == null) {
			if (other.showContent != null)
				return false;
		} else if (!showContent.equals(other.showContent))
			return false;
		if (voice_path == null) {
			if (other.voice_path != null)
				return false;
		} else if (!voice_path.equals(other.voice_path))
			return false;
		return true;
	}

}
