/*
 * Document record holding counts, flags, dates, text, user fields and approval data, plus six
 * child lists: execution users, short comments, reply users, CC users, attachments and key node
 * replies. Each list is private and reached through a getter that creates and stores an empty
 * ArrayList on first use. Callers can add to that list in place. Identity is the pair DocEntry and
 * OrderType, which equals and hashCode both use while ignoring every other field. OAComparator
 * sorts these records by UpdateTime.
 */
package com.selrador.mobile.bean;

import java.util.ArrayList;
import java.util.List;

public class OAMasterEntity {
	public long DocEntry;
	public int ReplyCount;
	public String Report3;
	public int OrderType;
	public int FlowID;
	public String TitleValue;
	public int PraiseCount;
	public short Score;
	public int MePraise;
	public String LabelText;
	public String Report2;
	public String FinishDate;
	public int TitleType;
	public String EndDate;
	public int MeReplyStatus;
	public int NeedMeReply;
	public int IsRead;
	public String Content;
	public int MeConcern;
	public String UserName;
	
	public String CancelDate;
	public int NeedScore;
	public String RangeDesc;
	public String Title;
	public String RemindTime;
	public int DeviceType;
	public String CreateDate;
	public int Status;
	public String DeviceName;
	public int UserSign;
	public String DataSource;
	public String FormName;
	public int IsPublic;
	public int BaseEntry;
	public int Notify;
	/**
	 * OAComparator reads this as a date string in its configured pattern; null or unparseable text
	 * makes that comparison return equal.
	 */
	public String UpdateTime;
	public String FormID;
	private List<Integer> ExecUsers;
	private List<KeyNodeReply> KeyNodeReplys;
	public ApproveSaveDraftParam ApproveData;
	public List<Integer> getExecUsers() {
		if(ExecUsers == null)
			ExecUsers = new ArrayList<Integer>();
		return ExecUsers;
	}
	/**
	 * Stores the reference as given, like every setter here; null makes the next getter call
	 * create a new empty list.
	 */
	public void setExecUsers(List<Integer> execUser) {
		this.ExecUsers = execUser;
	}
	private List<ShortCommen> ShortComments;
	public List<ShortCommen> getShortComments() {
		if(ShortComments == null){
			ShortComments = new ArrayList<ShortCommen>();
		}
		return ShortComments;
	}
	public void setShortComments(List<ShortCommen> shortComments) {
		ShortComments = shortComments;
	}
	private List<String> ReplyUsers;
	public List<String> getReplyUsers() {
		if(ReplyUsers == null){
			ReplyUsers = new ArrayList<String>();
		}
		return ReplyUsers;
	}
	public void setReplyUsers(List<String> replyUsers) {
		ReplyUsers = replyUsers;
	}
	private List<String> CCUsers;
	public List<String> getCCUsers() {
		if(CCUsers == null){
			CCUsers = new ArrayList<String>();
		}
		return CCUsers;
	}
	public void setCCUsers(List<String> cCUsers) {
		CCUsers = cCUsers;
	}
	private List<Attachment> Attachments;
	
	public List<Attachment> getAttachments() {
		if(Attachments == null){
			Attachments = new ArrayList<Attachment>();
		}
		return Attachments;
	}
	public void setAttachments(List<Attachment> attachments) {
		Attachments = attachments;
	}
	public List<KeyNodeReply> getKeyNodeReplys() {
		if(KeyNodeReplys == null){
			KeyNodeReplys = new ArrayList<KeyNodeReply>();
		}
		return KeyNodeReplys;
	}
	public void setKeyNodeReplys(List<KeyNodeReply> keyNodeReplys) {
		KeyNodeReplys = keyNodeReplys;
	}
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds the 64-bit DocEntry into an int by XORing its halves, then mixes in OrderType. For
		// example, DocEntry 10 and OrderType 3 give (31+10)*31+3 = 1274.
		result = prime * result + (int) (DocEntry ^ (DocEntry >>> 32));
		result = prime * result + OrderType;
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same class, so a subclass instance never equals a base instance.
		if (getClass() != obj.getClass())
			return false;
		OAMasterEntity other = (OAMasterEntity) obj;
		if (DocEntry != other.DocEntry)
			return false;
		if (OrderType != other.OrderType)
			return false;
		return true;
	}

	
}
