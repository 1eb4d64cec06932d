/*
 * Holds one contact row from the contact query and can pass between Android components as a
 * Parcelable. Besides the fourteen server fields, it keeps three sort fields (sortKey,
 * sortLetters, sortToken) used for pinyin-based ordering in a list. These sort fields are not
 * written to the parcel. writeToParcel and CREATOR move the server fields in one fixed order.
 * equals and hashCode both key on Name and CntctCode, so sets and maps treat matching contacts as
 * one entry.
 */
package com.selrador.mobile.bean.others;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 主数据-联系人  查询 的联系人列表实体
 */
public class MasterDataContactsItems implements Parcelable {
	/** 业务伙伴代码 */
	private String CardCode;
	/** 业务伙伴名称 */
	private String CardName;
	/** 手机 */
	private String Cellolar;
	/** 联系人代码 */
	private int CntctCode;
	/** 创建日期 */
	private String CreateDate;
	/** 联系人姓名 */
	private String Name;
	/** 联系人汉字转拼音 */
	private String PinYinName;
	/** 职务 */
	private String Position;
	/** QQ */
	private String QQ;
	/** 市话1 */
	private String Tel1;
	/** 市话2 */
	private String Tel2;
	/**直属上级名字*/
	private String UserName;
	/** 直属上级代码(员工代码) */
	private int UserSign;
	/** 微信 */
	private String WeChat;
	
	/**
	 * Set only through setSortKey. It is not parceled and not part of equals, so a copy read back
	 * from a Parcel has it null.
	 */
	private String sortKey;

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public void setSortToken(SortToken sortToken) {
		this.sortToken = sortToken;
	}

	public String getSortKey() {
		return sortKey;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public SortToken getSortToken() {
		return sortToken;
	}

	/**
	 * Static accessor for the same CREATOR instance that the Parcelable machinery uses.
	 */
	public static Creator<MasterDataContactsItems> getCREATOR() {
		return CREATOR;
	}
	/** 所属字母简写(A Z) */
	public String sortLetters;  //显示拼音的首字母
	/**
	 * Starts as a fresh SortToken for each instance, so it is non-null unless setSortToken(null)
	 * is called.
	 */
	public SortToken sortToken = new SortToken();  //根据拼音来排列ListView里面的数据类

	public MasterDataContactsItems() {
		super();
	}

	/**
	 * Fills the fourteen server fields; the sort fields keep their defaults, which are null
	 * strings and a new SortToken.
	 */
	public MasterDataContactsItems(String cardCode, String cardName,
			String cellolar, int cntctCode, String createDate, String name,
			String pinYinName, String position, String qQ, String tel1,
			String tel2, String userName, int userSign, String weChat) {
		super();
		CardCode = cardCode;
		CardName = cardName;
		Cellolar = cellolar;
		CntctCode = cntctCode;
		CreateDate = createDate;
		Name = name;
		PinYinName = pinYinName;
		Position = position;
		QQ = qQ;
		Tel1 = tel1;
		Tel2 = tel2;
		UserName = userName;
		UserSign = userSign;
		WeChat = weChat;
	}


	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written into the parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here must match the read order in createFromParcel exactly. A Parcel
		// carries no field names, so adding, removing or reordering a line on one side shifts
		// every later value.
		dest.writeString(CardCode);
		dest.writeString(CardName);
		dest.writeString(Cellolar);
		dest.writeInt(CntctCode);
		dest.writeString(CreateDate);
		dest.writeString(Name);
		dest.writeString(PinYinName);
		dest.writeString(Position);
		dest.writeString(QQ);
		dest.writeString(Tel1);
		dest.writeString(Tel2);
		dest.writeString(UserName);
		dest.writeInt(UserSign);
		dest.writeString(WeChat);

	}

	public static final Creator<MasterDataContactsItems> CREATOR = new Creator<MasterDataContactsItems>() {

		@Override
		public MasterDataContactsItems[] newArray(int size) {

			return new MasterDataContactsItems[size];
		}

		@Override
		public MasterDataContactsItems createFromParcel(Parcel source) {
			// Starts from the no-argument constructor, so the result has a new SortToken and null
			// sortKey and sortLetters.
			MasterDataContactsItems item = new MasterDataContactsItems();
			item.CardCode = source.readString();
			item.CardName = source.readString();
			item.Cellolar = source.readString();
			item.CntctCode = source.readInt();
			item.CreateDate = source.readString();
			item.Name = source.readString();
			item.PinYinName = source.readString();
			item.Position = source.readString();
			item.QQ = source.readString();
			item.Tel1 = source.readString();
			item.Tel2 = source.readString();
			item.UserName = source.readString();
			item.UserSign = source.readInt();
			item.WeChat = source.readString();
			return item;
		}
	};
	public String getCardCode() {
		return CardCode;
	}


	public void setCardCode(String cardCode) {
		CardCode = cardCode;
	}

	public String getCardName() {
		return CardName;
	}

	public void setCardName(String cardName) {
		CardName = cardName;
	}

	public String getCellolar() {
		return Cellolar;
	}

	public void setCellolar(String cellolar) {
		Cellolar = cellolar;
	}

	public int getCntctCode() {
		return CntctCode;
	}

	public void setCntctCode(int cntctCode) {
		CntctCode = cntctCode;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getPinYinName() {
		return PinYinName;
	}

	public void setPinYinName(String pinYinName) {
		PinYinName = pinYinName;
	}

	public String getPosition() {
		return Position;
	}

	public void setPosition(String position) {
		Position = position;
	}

	public String getQQ() {
		return QQ;
	}

	public void setQQ(String qQ) {
		QQ = qQ;
	}

	public String getTel1() {
		return Tel1;
	}

	public void setTel1(String tel1) {
		Tel1 = tel1;
	}

	public String getTel2() {
		return Tel2;
	}

	public void setTel2(String tel2) {
		Tel2 = tel2;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public int getUserSign() {
		return UserSign;
	}

	public void setUserSign(int userSign) {
		UserSign = userSign;
	}

	public String getWeChat() {
		return WeChat;
	}

	public void setWeChat(String weChat) {
		WeChat = weChat;
	}

	@Override
	public String toString() {
		return "MasterDataContactsItems [CardCode=" + CardCode + ", CardName="
				+ CardName + ", Cellolar=" + Cellolar + ", CntctCode="
				+ CntctCode + ", CreateDate=" + CreateDate + ", Name=" + Name
				+ ", PinYinName=" + PinYinName + ", Position=" + Position
				+ ", QQ=" + QQ + ", Tel1=" + Tel1 + ", Tel2=" + Tel2
				+ ", UserName=" + UserName + ", UserSign=" + UserSign
				+ ", WeChat=" + WeChat + "]";
	}
	@Override
	public boolean equals(Object obj) {
		boolean eq = false;
		// The exact-class check means subclass instances are never equal to instances of this
		// class, which keeps equals symmetric.
		if (obj != null && getClass() == obj.getClass()) {
			MasterDataContactsItems t = (MasterDataContactsItems) obj;
			 // Equal only when both Name and CntctCode match, so two contacts with the same name
			 // but different codes stay distinct.
			 eq = (this.Name.equals(t.Name) && this.CntctCode == t.CntctCode);
		}
		return eq;
	}

	@Override
	public int hashCode() {
		// Combines the same two fields that equals uses, so equal objects hash alike. For a null
		// Name and CntctCode 7, the result is 31 * 0 + 7 = 7.
		return 31 * (Name == null ? 0 : Name.hashCode()) + CntctCode;
	}
	

}
