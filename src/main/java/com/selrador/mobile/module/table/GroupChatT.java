/*
 * Represents a group chat keyed by DocEntry, with its subject, icon, type, member count, owning
 * company, and member user signs held as a JSON array in Items. transformatForServer fills an
 * instance from a server IMTribeList.Bean, and transformat resolves Items into UserT records
 * through DbUtils in the chat's company. clone and cloneList give shallow copies. equals compares
 * DocEntry so that lists can find a chat by that key.
 */
package com.selrador.mobile.module.table;

import android.text.TextUtils;

import com.selrador.mobile.module.internet.im.IMTribeList;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class GroupChatT implements Serializable,Cloneable {

	private static final long serialVersionUID = 1L;

	public Long id;
	
	public long UserSign;

	public String DocEntry;
	
	public String Subject;
	
	public String IconUrl;
	
	public int GroupNamber;
	
	public int GroupType;
	
	public int UserCount;
	
	public int MainUser;
	
	public int CompanyID;
	
	/**
	 * JSON array of member user signs, read by transformat.
	 */
	public String Items;

	public boolean checked;
	
	/**
	 * Not filled by any code here; transformat returns its list without storing it in this field.
	 */
	public List<UserT> Users;
	
	@Override
	public GroupChatT clone() throws CloneNotSupportedException {
		GroupChatT usertemp = null;
		try {
			// Object.clone copies every field, so id, UserSign, Items and the Users list reference
			// are shared with the copy as well.
			usertemp = (GroupChatT) super.clone();
			if (this.DocEntry!=null) {
				usertemp.DocEntry = this.DocEntry;
			}
			if (this.Subject!=null) {
				usertemp.Subject = this.Subject;
			}
			if (this.Subject!=null) {
				usertemp.Subject = this.Subject;
			}
			usertemp.DocEntry = this.DocEntry;
			usertemp.Subject = this.Subject;
			usertemp.CompanyID = this.CompanyID;
			usertemp.MainUser = this.MainUser;
			usertemp.IconUrl = this.IconUrl;
			usertemp.GroupNamber = this.GroupNamber;
			usertemp.GroupType = this.GroupType;
			usertemp.UserCount = this.UserCount;
			usertemp.checked = this.checked;
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		// Null only if Object.clone throws, which Cloneable prevents.
		return usertemp;
	}

	/**
	 * Null input gives an empty list; an element whose clone fails is skipped.
	 */
	public static List<GroupChatT> cloneList(List<GroupChatT> list) {
		List<GroupChatT> temp = new ArrayList<>();
		if (list != null) {
			for (GroupChatT groupChatT : list) {
				try {
					temp.add(groupChatT.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		}
		return temp;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof GroupChatT)) {
			return false;
		}else{
			GroupChatT temp = (GroupChatT)obj;
			// When this DocEntry is null, only the same instance is equal; a null DocEntry on the
			// other object only yields false.
			return this.DocEntry == null ? this == temp : this.DocEntry.equals(temp.DocEntry);
		}
	}

	/** 群组转为GroupChatT */
	public GroupChatT transformatForServer(IMTribeList.Bean bean) {
		// Copies only the six fields the bean supplies; id, UserSign, GroupNamber, MainUser and
		// Items keep their current values, and this object is returned for chaining.
		this.DocEntry = bean.DocEntry;
		this.Subject = bean.Subject;
		this.IconUrl = bean.IconUrl;
		this.GroupType = bean.GroupType;
		this.UserCount = bean.UserCount;
		this.CompanyID = bean.CompanyID;
		return this;
	}
	
	/** 内部对象转换 */
	public List<UserT> transformat(){
		// Always a fresh list, and empty when Items is null or empty.
		List<UserT> Users = new ArrayList<UserT>();
		if (!TextUtils.isEmpty(Items)) {
			try {
				org.json.JSONArray jsonArray = new JSONArray(Items);
				for (int i = 0; i < jsonArray.length(); i++) {
					// optLong yields 0 for a non-numeric element, which is then looked up like any
					// other sign.
					long userSign = jsonArray.optLong(i);
					UserT user = DbUtils.query_User_By_CompanyID_UserSign(CompanyID, userSign);
					// Signs with no stored user in CompanyID are skipped, so the list can be
					// shorter than the array.
					if (user != null) {
						Users.add(user);
					}
				}
			} catch (Exception e) {
				// Parse errors are only printed; users collected before the failure are still
				// returned.
				e.printStackTrace();
			}
		}
		return Users;
	}
	
	
	public int getUserCount() {
		return UserCount;
	}

	public void setUserCount(int userCount) {
		UserCount = userCount;
	}

	public int getGroupType() {
		return GroupType;
	}

	public void setGroupType(int groupType) {
		GroupType = groupType;
	}

	public int getGroupNamber() {
		return GroupNamber;
	}

	public void setGroupNamber(int groupNamber) {
		GroupNamber = groupNamber;
	}

	public String getIconUrl() {
		return IconUrl;
	}

	public void setIconUrl(String iconUrl) {
		IconUrl = iconUrl;
	}

	public String getSubject() {
		return Subject;
	}

	public void setSubject(String subject) {
		Subject = subject;
	}

	public String getDocEntry() {
		return DocEntry;
	}

	public void setDocEntry(String docEntry) {
		DocEntry = docEntry;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public GroupChatT(Long id, long userSign, String docEntry, String subject,
			String iconUrl, int groupNamber, int groupType, int userCount,
			int mainUser, int companyID, String items) {
		super();
		this.id = id;
		UserSign = userSign;
		DocEntry = docEntry;
		Subject = subject;
		IconUrl = iconUrl;
		GroupNamber = groupNamber;
		GroupType = groupType;
		UserCount = userCount;
		MainUser = mainUser;
		CompanyID = companyID;
		Items = items;
	}

	/**
	 * DocEntry stays null, so this instance equals only itself.
	 */
	public GroupChatT(String subject, int groupNamber, int groupType) {
		super();
		Subject = subject;
		GroupNamber = groupNamber;
		GroupType = groupType;
	}
	
	/**
	 * The argument is stored in Subject, not DocEntry, so such an instance equals only itself unless
	 * DocEntry is set first.
	 */
	public GroupChatT(String docEntry) {
		super();
		Subject = docEntry;
	}

	public GroupChatT() {
		super();
	}

	public int getCompanyID() {
		return CompanyID;
	}

	public void setCompanyID(int companyID) {
		CompanyID = companyID;
	}

	public int getMainUser() {
		return MainUser;
	}

	public void setMainUser(int mainUser) {
		MainUser = mainUser;
	}

	public String getItems() {
		return Items;
	}

	public void setItems(String items) {
		Items = items;
	}

	public long getUserSign() {
		return UserSign;
	}

	public void setUserSign(long userSign) {
		UserSign = userSign;
	}
	
	
}
