/*
 * Holds the state of one OA form submission as public fields that callers fill in directly:
 * send-scope selections, per-section at-lists, voice recording, attachments, draft, location and
 * approval status. Equality and hashing use only ten scalar and string fields (approveID,
 * commonUserName, commonUserSign, docEntry, edit_type, finishedTime, formId, send_type,
 * showContent, voice_path), so two entities that differ only in lists, beans or location compare
 * equal and hash the same.
 */
package com.selrador.mobile.service;

import com.selrador.mobile.bean.ApproveSaveDraft;
import com.selrador.mobile.bean.Comment;
import com.selrador.mobile.bean.DayLogOrCommandChangeStatus;
import com.selrador.mobile.bean.FileSelectBean;
import com.selrador.mobile.bean.LocationInfo;
import com.selrador.mobile.bean.OAMasterEntity;
import com.selrador.mobile.oadesign.bean.ApproveTemplateJump;
import com.selrador.mobile.bean.others.ChooseValueList;
import com.selrador.mobile.custom.MasterDataContactsItems;
import com.selrador.mobile.custom.MasterDataPartnersItems;
import com.selrador.mobile.bean.others.ProjectDataItems;
import com.selrador.mobile.custom.SelectSendScopeActivity05Return;

import java.util.ArrayList;
import java.util.List;

public class OACommitEntity {

	public SelectSendScopeActivity05Return save_list_common_return_send_scope;//审核人列表
	public SelectSendScopeActivity05Return save_list_common_return_excutor;
	public SelectSendScopeActivity05Return save_list_common_return_act_nowday;
	public SelectSendScopeActivity05Return save_list_common_return_act_nextday;
	public SelectSendScopeActivity05Return save_list_common_return_act_content;// 工作内容
	public SelectSendScopeActivity05Return save_list_common_return_act_experience;// 工作体会
	
	public List<String> atScopeListStr_nowday;
	public List<String> atScopeListStr_nextday;
	public List<String> atScopeListStr_content;
	public List<String> atScopeListStr_experience;
	
	public String voice_path;  //语音文件路径
	public ApproveTemplateJump jump;//OA消息跳转实体 
	public int edit_type;
	public String commonUserName;
	public int commonUserSign;
	public OAMasterEntity entity;//总经办
	public String finishedTime;
	public int recordTime;//录音秒数
	public String formId;
	public int send_type;
	public String showContent;
	  
	public ApproveSaveDraft approveSaveDraft;//保存草稿的实体，保存提交时候使用

	public ArrayList<ChooseValueList> chooseValueLists;
	/**
	 * Held as a long, so hashCode folds its two 32-bit halves together instead of adding it
	 * directly.
	 */
	public long docEntry;
	
	public List<String> replyUsers;//回复转发多人列表
	
	public ArrayList<MasterDataContactsItems> save_list;
	public ArrayList<ProjectDataItems> save_list_ProjectData;
	public ArrayList<MasterDataPartnersItems> save_list_Partners;
	
	public int approveID;
	
	public DayLogOrCommandChangeStatus approveStatus;
	
	public Comment comment;
	public ArrayList<String> fileList;
	  
	/**
	 * Starts as null, so readers must handle an entity with no location set.
	 */
	public LocationInfo mLocation = null;
	
	public List<Integer> valueInteger;
	public List<FileSelectBean> selectFiles;
	
	@Override
	public int hashCode() {
		// Each field step multiplies the running value by 31 and then adds that field's hash, so
		// the order of the steps affects the result.
		final int prime = 31;
		int result = 1;
		// Worked example: with approveID 5 the first step gives 31 * 1 + 5 = 36, and the next
		// field then starts from 36.
		result = prime * result + approveID;
		result = prime * result
				+ ((commonUserName == null) ? 0 : commonUserName.hashCode());
		result = prime * result + commonUserSign;
		// XORing the high half into the low half keeps both halves in the hash, e.g. docEntry
		// 0x100000002 gives 2 ^ 1 = 3 after the int cast.
		result = prime * result + (int) (docEntry ^ (docEntry >>> 32));
		result = prime * result + edit_type;
		result = prime * result
				+ ((finishedTime == null) ? 0 : finishedTime.hashCode());
		result = prime * result + ((formId == null) ? 0 : formId.hashCode());
		result = prime * result + send_type;
		result = prime * result
				+ ((showContent == null) ? 0 : showContent.hashCode());
		result = prime * result
				+ ((voice_path == null) ? 0 : voice_path.hashCode());
		return result;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses exact class comparison, so a subclass instance never equals an OACommitEntity even
		// when every compared field matches.
		if (getClass() != obj.getClass())
			return false;
		OACommitEntity other = (OACommitEntity) obj;
		if (approveID != other.approveID)
			return false;
		// Null-safe string check: two nulls are equal, while null against a non-null value is
		// unequal.
		if (commonUserName == null) {
			if (other.commonUserName != null)
				return false;
		} else if (!commonUserName.equals(other.commonUserName))
			return false;
		if (commonUserSign != other.commonUserSign)
			return false;
		// Compared as a full long, matching the 64-bit fold that hashCode uses.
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
