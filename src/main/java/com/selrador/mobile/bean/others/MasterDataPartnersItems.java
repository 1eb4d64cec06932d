/*
 * Holds one business-partner row from the customer query and can pass between Android components
 * as a Parcelable. The row includes address, coordinates, group, follow-up count and main contact.
 * writeToParcel and CREATOR move all seventeen fields in one fixed order, which differs from
 * declaration order. Three constructors cover a code-and-name pair, a set without contact name,
 * phone or count, and the full set. hashCode keys on CardName alone, so hashed collections treat
 * partners with the same name as one entry.
 */
package com.selrador.mobile.bean.others;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 主数据-客户  查询 的客户列表实体
 * 
 */
public class MasterDataPartnersItems implements Parcelable{
	/** 详细地址 */
	private String Address;
	/** 业务伙伴代码 */
	private String CardCode;
	/** 业务伙伴名称 */
	private String CardName;
	/** 创建日期 */
	private String CreateDate;
	/** 客户跟进中 跟进人员数量 */
	private int CntctCount;
	/** 业务伙伴组代码 */
	private int GroupCode;
	/** 业务伙伴组名称 */
	private String GroupName;
	/** 纬度 */
	private double Lat;
	/** 经度 */
	private double Lng;
	/** 我关注的（业务相关） */
	private int MeConcern;
	/** 业务伙伴汉字转拼音 */
	private String PinYinName;
	/** 业务伙伴简称 */
	private String ShortName;
	/**
	 * 直属上级名字
	 */
	private String UserName;
	/** 直属上级代码(员工代码) */
	private int UserSign;
	/**查询字段*/
	private String SearchText;
	/**
	 * CntctName is declared after these accessors but is an ordinary field. It is filled by the
	 * full constructor, its setter or the parcel.
	 */
	public String getCntctName() {
		return CntctName;
	}

	public void setCntctName(String cntctName) {
		CntctName = cntctName;
	}

	/** 联系人姓名 */
	private String CntctName;
	/**
	 * 主联系人电话
	 */
	private String Tel;

	/**
	 * Double setter for longitude, declared apart from the other accessors. The int overload
	 * further down stores the same field after widening, so setLng(120) gives 120.0.
	 */
	public void setLng(double lng) {
		Lng = lng;
	}

	@Override
	public int describeContents() {

		// Returns 0 since the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order must mirror createFromParcel one-to-one. Tel, CntctName and CntctCount come
		// last here, unlike their declaration order. Any change must be made on both sides, or
		// every later read shifts.
		dest.writeString(Address);
		dest.writeString(CardCode);
		dest.writeString(CardName);
		dest.writeString(CreateDate);
		dest.writeInt(GroupCode);
		dest.writeString(GroupName);
		dest.writeDouble(Lat);
		dest.writeDouble(Lng);
		dest.writeInt(MeConcern);
		dest.writeString(PinYinName);
		dest.writeString(ShortName);
		dest.writeString(UserName);
		dest.writeInt(UserSign);
		dest.writeString(SearchText);
		dest.writeString(Tel);
		dest.writeString(CntctName);
		dest.writeInt(CntctCount);


	}

	public static final Creator<MasterDataPartnersItems> CREATOR = new Creator<MasterDataPartnersItems>() {

		@Override
		public MasterDataPartnersItems[] newArray(int size) {

			return new MasterDataPartnersItems[size];
		}

		@Override
		public MasterDataPartnersItems createFromParcel(Parcel source) {
			// Built with the no-argument constructor, after which every field is overwritten from
			// the parcel in write order.
			MasterDataPartnersItems item = new MasterDataPartnersItems();
			item.Address = source.readString();
			item.CardCode = source.readString();
			item.CardName = source.readString();
			item.CreateDate = source.readString();
			item.GroupCode = source.readInt();
			item.GroupName = source.readString();
			item.Lat = source.readDouble();
			item.Lng = source.readDouble();
			item.MeConcern = source.readInt();
			item.PinYinName = source.readString();
			item.ShortName = source.readString();
			item.UserName = source.readString();
			item.UserSign = source.readInt();
			item.SearchText = source.readString();
			item.Tel = source.readString();
			item.CntctName = source.readString();
			item.CntctCount = source.readInt();
			return item;
		}
	};
	/**
	 * SearchText travels in the parcel and the constructors but plays no part in equals or
	 * hashCode.
	 */
	public String getSearchText() {
		return SearchText;
	}

	public void setSearchText(String searchText) {
		SearchText = searchText;
	}
	
	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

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

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public int getGroupCode() {
		return GroupCode;
	}

	public void setGroupCode(int groupCode) {
		GroupCode = groupCode;
	}

	public String getGroupName() {
		return GroupName;
	}

	public void setGroupName(String groupName) {
		GroupName = groupName;
	}

	/**
	 * Returns 0.0 when the latitude was never set, which callers cannot tell apart from a real
	 * zero.
	 */
	public double getLat() {
		return Lat;
	}

	/**
	 * An int overload kept alongside setLat(double). The int widens exactly, so setLat(31) stores
	 * 31.0. A call with an int argument picks this overload, and a double argument picks the
	 * other.
	 */
	public void setLat(int lat) {
		Lat = lat;
	}

	public void setLat(double lat) {
		Lat = lat;
	}

	public double getLng() {
		return Lng;
	}

	public void setLng(int lng) {
		Lng = lng;
	}

	public int getMeConcern() {
		return MeConcern;
	}

	public void setMeConcern(int meConcern) {
		MeConcern = meConcern;
	}

	public String getPinYinName() {
		return PinYinName;
	}

	public void setPinYinName(String pinYinName) {
		PinYinName = pinYinName;
	}

	public String getShortName() {
		return ShortName;
	}

	public void setShortName(String shortName) {
		ShortName = shortName;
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

	public int getCntctCount() {
		return CntctCount;
	}

	public void setCntctCount(int cntctCount) {
		CntctCount = cntctCount;
	}

	public MasterDataPartnersItems() {
		super();
	}

	/**
	 * Sets only the code and name, so every other field stays null, 0 or 0.0; Lat and Lng read as
	 * 0.0 until set.
	 */
	public MasterDataPartnersItems(String CardCode, String CardName) {
		this.CardCode = CardCode;	//供应商代码
		this.CardName = CardName;	//供应商名字
	}
	
	/**
	 * Fills fourteen fields, while CntctName and Tel stay null and CntctCount stays 0.
	 */
	public MasterDataPartnersItems(String address, String cardCode,
			String cardName, String createDate, int groupCode, String groupName, 

			double lat, double lng, int meConcern, String pinYinName,
			String shortName, String userName, int userSign,String searchText) {
		super();
		Address = address;
		CardCode = cardCode;
		CardName = cardName;
		CreateDate = createDate;
		GroupCode = groupCode;
		GroupName = groupName;

		Lat = lat;
		Lng = lng;
		MeConcern = meConcern;
		PinYinName = pinYinName;
		ShortName = shortName;
		UserName = userName;
		UserSign = userSign;
		SearchText = searchText;
	}

	/**
	 * Fills all seventeen fields. The argument order puts cntctName second, right after address,
	 * which differs from both the field order and the parcel order.
	 */
	public MasterDataPartnersItems(String address, String cntctName,
			String cardCode, String cardName, String createDate, int groupCode, String groupName,
			double lat, double lng, int meConcern, String pinYinName,
			String shortName, String userName, int userSign, int cntctCount,
			String searchText, String tel) {
		super();
		Address = address;
		CntctName = cntctName;
		CardCode = cardCode;
		CardName = cardName;
		CreateDate = createDate;
		GroupCode = groupCode;
		GroupName = groupName;
		Lat = lat;
		Lng = lng;
		MeConcern = meConcern;
		PinYinName = pinYinName;
		ShortName = shortName;
		UserName = userName;
		UserSign = userSign;
		CntctCount = cntctCount;
		SearchText = searchText;
		Tel = tel;
	}
	/**
	 * Equality rests on CardName alone, so two items with different CardCode but the same name are
	 * equal. Two items whose CardName is null are equal; a null CardName on only one side
	 * gives false.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean eq = false;
		if (obj != null && getClass() == obj.getClass()) {
			MasterDataPartnersItems t = (MasterDataPartnersItems) obj;
			 eq = (this.CardName == null ? t.CardName == null : this.CardName.equals(t.CardName)) ;
		}
		return eq;
	}

	@Override
	public int hashCode() {
		// Uses CardName only, matching equals so that equal items hash alike; a null name gives 0.
		return CardName == null ? 0 : CardName.hashCode();
	}

	@Override
	public String toString() {
		// Prints every field, with string values wrapped in single quotes, so a null string shows
		// as 'null'.
		return "MasterDataPartnersItems{" +
				"Address='" + Address + '\'' +
				", CardCode='" + CardCode + '\'' +
				", CardName='" + CardName + '\'' +
				", CreateDate='" + CreateDate + '\'' +
				", GroupCode=" + GroupCode +
				", GroupName='" + GroupName + '\'' +
				", Lat=" + Lat +
				", Lng=" + Lng +
				", MeConcern=" + MeConcern +
				", PinYinName='" + PinYinName + '\'' +
				", ShortName='" + ShortName + '\'' +
				", UserName='" + UserName + '\'' +
				", UserSign=" + UserSign +
				", CntctCount=" + CntctCount +
				", SearchText='" + SearchText + '\'' +
				", Tel='" + Tel + '\'' +
				", CntctName='" + CntctName + '\'' +
				'}';
	}
}
