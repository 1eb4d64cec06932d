/*
 * Serializable packet, built on PacketBase's error fields, that ties one item to a base record
 * through BaseType and BaseEntry and carries its text, an Important value, participant entries of
 * type NewBacklogOrRemindUsers, a list of user strings and a list of Comment objects. Each of the
 * four constructors fills a different subset of fields and leaves the rest at Java defaults (0 or
 * null). DocEntry is the identity that equals and hashCode use. Only the Comments getter creates
 * its list on demand; Users and AllUsers stay null until they are set.
 */
package com.selrador.mobile.bean.others;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Equality depends only on DocEntry, and hashCode is derived from DocEntry as well, so equal
 * instances hash alike in sets and maps.
 */
public class NewBacklogOrRemind extends PacketBase implements Serializable {

	private static final long serialVersionUID = 1L;

	private int BaseType;//基类型
	private long BaseEntry;
	private String Contents;
	private String BaseContent;
	private int Important;
	private long DocEntry;
	private int UserSign;
	private List<String> AllUsers;
	private List<NewBacklogOrRemindUsers> Users;// 参与人

	private String CreateDate;

	private int DeviceType;
	private String DeviceName;

	private String UserName;

	private List<Comment> Comments;

	/**
	 * Replaces a null list with an empty ArrayList, so callers can add to the result directly;
	 * after setComments(null), the next call creates a fresh list.
	 */
	public List<Comment> getComments() {
		if (Comments == null) {
			Comments = new ArrayList<Comment>();
		}
		return Comments;
	}

	public void setComments(List<Comment> comments) {
		Comments = comments;
	}

	public long getDocEntry() {
		return DocEntry;
	}

	public void setDocEntry(long docEntry) {
		DocEntry = docEntry;
	}

	public int getUserSign() {
		return UserSign;
	}

	public void setUserSign(int userSign) {
		UserSign = userSign;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public int getDeviceType() {
		return DeviceType;
	}

	public void setDeviceType(int deviceType) {
		DeviceType = deviceType;
	}

	public String getDeviceName() {
		return DeviceName;
	}

	public void setDeviceName(String deviceName) {
		DeviceName = deviceName;
	}

	public int getBaseType() {
		return BaseType;
	}

	public void setBaseType(int baseType) {
		BaseType = baseType;
	}

	public long getBaseEntry() {
		return BaseEntry;
	}

	public void setBaseEntry(long baseEntry) {
		BaseEntry = baseEntry;
	}

	public String getContents() {
		return Contents;
	}

	public void setContents(String contents) {
		Contents = contents;
	}

	public String getBaseContent() {
		return BaseContent;
	}

	public void setBaseContent(String baseContent) {
		BaseContent = baseContent;
	}

	public int getImportant() {
		return Important;
	}

	public void setImportant(int important) {
		Important = important;
	}

	public List<NewBacklogOrRemindUsers> getUsers() {
		return Users;
	}

	public void setUsers(List<NewBacklogOrRemindUsers> users) {
		Users = users;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public List<String> getAllUsers() {
		return AllUsers;
	}

	public void setAllUsers(List<String> allUsers) {
		AllUsers = allUsers;
	}

	public NewBacklogOrRemind() {
		super();
	}

	/**
	 * DocEntry is left at 0 here, so any two instances built this way are equal and share hash 0
	 * until setDocEntry gives them distinct values.
	 */
	public NewBacklogOrRemind(int baseType, long baseEntry, String contents,
			String baseContent, int important,
			List<NewBacklogOrRemindUsers> users) {
		super();
		BaseType = baseType;
		BaseEntry = baseEntry;
		Contents = contents;
		BaseContent = baseContent;
		Important = important;
		Users = users;
	}

	public NewBacklogOrRemind(int baseType, long baseEntry, String baseContent) {
		super();
		BaseType = baseType;
		BaseEntry = baseEntry;
		BaseContent = baseContent;
	}

	/**
	 * The only constructor that sets DocEntry, the field that equals and hashCode rely on.
	 */
	public NewBacklogOrRemind(long docEntry, String contents, int important) {
		super();
		DocEntry = docEntry;
		Contents = contents;
		Important = important;
	}

	/**
	 * Same as the six-argument constructor, except that Important stays 0.
	 */
	public NewBacklogOrRemind(int baseType, long baseEntry, String contents,
			String baseContent, List<NewBacklogOrRemindUsers> users) {
		super();
		BaseType = baseType;
		BaseEntry = baseEntry;
		Contents = contents;
		BaseContent = baseContent;
		Users = users;
	}

	@Override
	public String toString() {
		// Omits AllUsers, UserName and Comments; each element of Users prints through
		// NewBacklogOrRemindUsers.toString.
		return "NewBacklogOrRemind [DocEntry=" + DocEntry + ", UserSign="
				+ UserSign + ", CreateDate=" + CreateDate + ", DeviceType="
				+ DeviceType + ", DeviceName=" + DeviceName + ", BaseType="
				+ BaseType + ", BaseEntry=" + BaseEntry + ", Contents="
				+ Contents + ", BaseContent=" + BaseContent + ", Important="
				+ Important + ", Users=" + Users + "]";
	}

	@Override
	public boolean equals(Object obj) {
		boolean result = false;
		// Because the exact class must match, a subclass instance never equals an instance of this
		// class, even with the same DocEntry.
		if (obj != null && (getClass() == obj.getClass())) {
			NewBacklogOrRemind other = (NewBacklogOrRemind) obj;
			if (this.DocEntry == other.DocEntry) {
				result = true;
			}
		}
		return result;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit DocEntry into 32 bits by XORing the high half onto the low half. For
		// example, 0x100000005 ^ 0x1 = 0x100000004, and the int cast keeps the low 32 bits, giving
		// 4.
		return (int) (DocEntry ^ (DocEntry >>> 32));
	}

}
