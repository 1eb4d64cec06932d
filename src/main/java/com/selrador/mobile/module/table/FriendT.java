/*
 * Represents one friend of the signed-in user, identified by UserSign, with contact details, a
 * group code and list-display fields such as sortLetter and checked. Friends can be built from
 * UserT records through convertByUserT and transientUsers, which copy only identity, name, pinyin
 * and icon. clone and cloneList make field-by-field shallow copies. equals compares UserSign
 * alone, so the same user counts as one friend whatever the other fields hold.
 */
package com.selrador.mobile.module.table;

import com.selrador.mobile.module.entity.userconfig.UserConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FriendT implements Serializable,Cloneable {

	private static final long serialVersionUID = 1L;
	
	public Long id;
	
	/**
	 * Sign of the account that owns this entry; only the (long, String) constructor fills it from
	 * UserConfig, and the other constructors leave it 0 unless it is passed in.
	 */
	public long CurrentUserSign;
	
	public long UserSign;
	
	public String UserName;
	
	public String MobilePhone;
	
	public String Email;
	
	public String QQ;
	
	public String WeChat;
	
	public String PinYin;
	
	public int Sex;
	
	public String IconUrl;
	
	public String RemarkName;
	
	public int GroupCode;
	
	public String Tel;
	
	public String Describe;
	
	public String GroupName;
	
	public String RemarkNamePinyin;

	/**
	 * postIndex, sortLetter and checked are set by no constructor and keep 0, null and false until
	 * assigned.
	 */
	public int postIndex;

	public String sortLetter;
	
	public boolean checked;
	

	@Override
	public FriendT clone() throws CloneNotSupportedException {
		FriendT usertemp = null;
		try {
			// Object.clone already copies every field, RemarkName, GroupCode, Tel and checked
			// included, so each field of the copy can then be reassigned without touching the
			// original.
			usertemp = (FriendT) super.clone();
			if (this.UserName!=null) {
				usertemp.UserName = this.UserName;
			}
			if (this.MobilePhone!=null) {
				usertemp.MobilePhone = this.MobilePhone;
			}
			if (this.Email!=null) {
				usertemp.Email = this.Email;
			}
			if (this.QQ!=null) {
				usertemp.QQ = this.QQ;
			}
			if (this.WeChat!=null) {
				usertemp.WeChat = this.WeChat;
			}
			if (this.PinYin!=null) {
				usertemp.PinYin = this.PinYin;
			}
			if (this.IconUrl!=null) {
				usertemp.IconUrl = this.IconUrl;
			}
			if (this.sortLetter!=null) {
				usertemp.sortLetter = this.sortLetter;
			}
			usertemp.id = this.id;
			usertemp.UserSign = this.UserSign;
			usertemp.Sex = this.Sex;
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		// Null only if Object.clone throws, which Cloneable prevents.
		return usertemp;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof FriendT) {
			FriendT temp = (FriendT)obj;
			// Only UserSign counts: two entries with sign 42 are equal even when their
			// CurrentUserSign or GroupCode differ.
			if (this.UserSign==temp.UserSign) {
				return true;
			}else{
				return false;
			}
		}else{
			return false;
		}
	}

	/**
	 * Null input gives an empty list; each element is copied through clone, and one whose clone
	 * fails is skipped.
	 */
	public static List<FriendT> cloneList(List<FriendT> list) {
		List<FriendT> temp = new ArrayList<>();
		if (list != null) {
			for (FriendT friendT : list) {
				try {
					temp.add(friendT.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		}
		return temp;
	}
	
	public FriendT() {
		super();
	}

	public FriendT(int groupCode) {
		super();
		GroupCode = groupCode;
	}

	public FriendT(long userSign, boolean checked) {
		super();
		UserSign = userSign;
		this.checked = checked;
	}
	
	public FriendT(long userSign, long currentUserSign) {
		super();
		UserSign = userSign;
		CurrentUserSign = currentUserSign;
	}
	
	public FriendT(long userSign, String userName) {
		super();
		UserSign = userSign;
		UserName = userName;
		// Read once here, so the entry keeps the sign of whoever was signed in when it was built.
		CurrentUserSign = UserConfig.getInstance().getUserSign();
	}

	/**
	 * 将UserT转成FriendT
	 */
	public FriendT convertByUserT(UserT userT) {
		// Mutates and returns this object so it can be chained after a constructor; fields not
		// copied here keep their current values.
		this.UserSign = userT.UserSign;
		this.UserName = userT.UserName;
		this.PinYin = userT.PinYin;
		this.IconUrl = userT.IconUrl;
		return this;
	}
	public static List<FriendT> transientUsers(List<UserT> users ) {
		List<FriendT> friendTs = new ArrayList<FriendT>();
		// users must be non-null; each UserT gets a new FriendT whose CurrentUserSign and
		// GroupCode stay 0 and whose contact fields stay null.
		for (UserT userT : users) {
			friendTs.add(new FriendT().convertByUserT(userT));
		}
		return friendTs;
	}
	
	/**
	 * Sets every stored contact field except RemarkNamePinyin and GroupName, which stay null along
	 * with the display fields.
	 */
	public FriendT(Long id, long currentUserSign, long userSign, String userName,
			String mobilePhone, String email, String qQ, String weChat,
			String pinYin, int sex, String iconUrl, String remarkName,
			int groupCode, String tel, String describe) {
		super();
		this.id = id;
		CurrentUserSign = currentUserSign;
		UserSign = userSign;
		UserName = userName;
		MobilePhone = mobilePhone;
		Email = email;
		QQ = qQ;
		WeChat = weChat;
		PinYin = pinYin;
		Sex = sex;
		IconUrl = iconUrl;
		RemarkName = remarkName;
		GroupCode = groupCode;
		Tel = tel;
		Describe = describe;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public long getCurrentUserSign() {
		return CurrentUserSign;
	}
	public void setCurrentUserSign(long currentUserSign) {
		CurrentUserSign = currentUserSign;
	}
	public long getUserSign() {
		return UserSign;
	}
	public void setUserSign(long userSign) {
		UserSign = userSign;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public String getMobilePhone() {
		return MobilePhone;
	}
	public void setMobilePhone(String mobilePhone) {
		MobilePhone = mobilePhone;
	}
	public String getEmail() {
		return Email;
	}
	public void setEmail(String email) {
		Email = email;
	}
	public String getQQ() {
		return QQ;
	}
	public void setQQ(String qQ) {
		QQ = qQ;
	}
	public String getWeChat() {
		return WeChat;
	}
	public void setWeChat(String weChat) {
		WeChat = weChat;
	}
	public String getPinYin() {
		return PinYin;
	}
	public void setPinYin(String pinYin) {
		PinYin = pinYin;
	}
	public int getSex() {
		return Sex;
	}
	public void setSex(int sex) {
		Sex = sex;
	}
	public String getIconUrl() {
		return IconUrl;
	}
	public void setIconUrl(String iconUrl) {
		IconUrl = iconUrl;
	}
	public String getRemarkName() {
		return RemarkName;
	}
	public void setRemarkName(String remarkName) {
		RemarkName = remarkName;
	}
	public int getGroupCode() {
		return GroupCode;
	}
	public void setGroupCode(int groupCode) {
		GroupCode = groupCode;
	}
	public String getTel() {
		return Tel;
	}
	public void setTel(String tel) {
		Tel = tel;
	}
	public String getDescribe() {
		return Describe;
	}
	public void setDescribe(String describe) {
		Describe = describe;
	}
	
	
	
	
}
