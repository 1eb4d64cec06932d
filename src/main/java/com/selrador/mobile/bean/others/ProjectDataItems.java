/*
 * Parcelable record for one project, keyed by the integer PrjCode. It carries a card code and
 * name, director and manager ids and names, a NumAtCard string, a remark, a creation date, an
 * owner UserSign and a list of ProjectDataItemsUsers. The constructors fill growing subsets of
 * fields and leave the rest at 0 or null. writeToParcel flattens every field in a fixed order, and
 * the static CREATOR rebuilds an object by reading the same sequence, so the two must change
 * together. Because of the PrjCode-only identity, two objects that differ only in other fields
 * collapse to one entry in a HashSet.
 */
package com.selrador.mobile.bean.others;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Equality and hashCode use only PrjCode.
 */
public class ProjectDataItems implements Parcelable {

	private String CardCode;
	private String CardName;
	/**
	 * @return the cardCode
	 */
	public String getCardCode() {
		return CardCode;
	}

	/**
	 * @param cardCode the cardCode to set
	 */
	public void setCardCode(String cardCode) {
		CardCode = cardCode;
	}

	/**
	 * @return the cardName
	 */
	public String getCardName() {
		return CardName;
	}

	/**
	 * @param cardName the cardName to set
	 */
	public void setCardName(String cardName) {
		CardName = cardName;
	}

	/**
	 * Public, unlike the other fields, so it can be set directly as well as through setUserSign.
	 */
	public int UserSign;
	private String CreateDate;
	private int Director;
	private String DirectorName;
	private int Manager;
	private String MangerName;
	private String NumAtCard;

	private int PrjCode;
	private String PrjName;
	private String Remark;

	private List<ProjectDataItemsUsers> Users;

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public int getDirector() {
		return Director;
	}

	public void setDirector(int director) {
		Director = director;
	}

	public String getDirectorName() {
		return DirectorName;
	}

	public void setDirectorName(String directorName) {
		DirectorName = directorName;
	}

	public int getManager() {
		return Manager;
	}

	public void setManager(int manager) {
		Manager = manager;
	}

	public String getMangerName() {
		return MangerName;
	}

	public void setMangerName(String mangerName) {
		MangerName = mangerName;
	}

	public String getNumAtCard() {
		return NumAtCard;
	}

	public void setNumAtCard(String numAtCard) {
		NumAtCard = numAtCard;
	}

	public int getPrjCode() {
		return PrjCode;
	}

	public void setPrjCode(int prjCode) {
		PrjCode = prjCode;
	}

	public String getPrjName() {
		return PrjName;
	}

	public void setPrjName(String prjName) {
		PrjName = prjName;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public int getUserSign() {
		return UserSign;
	}

	public void setUserSign(int userSign) {
		UserSign = userSign;
	}

	public List<ProjectDataItemsUsers> getUsers() {
		return Users;
	}

	public void setUsers(List<ProjectDataItemsUsers> users) {
		Users = users;
	}

	public ProjectDataItems() {
		super();
	}

	public ProjectDataItems(int prjCode, String prjName) {
		super();
		PrjCode = prjCode;
		PrjName = prjName;
	}

	public ProjectDataItems(String mangerName, String numAtCard, int prjCode,
			String prjName) {
		super();
		MangerName = mangerName;
		NumAtCard = numAtCard;
		PrjCode = prjCode;
		PrjName = prjName;
	}

	public ProjectDataItems(int director, String directorName, int manager,
			String mangerName, String numAtCard, int prjCode, String prjName,
			String remark, List<ProjectDataItemsUsers> users) {
		super();
		Director = director;
		DirectorName = directorName;
		Manager = manager;
		MangerName = mangerName;
		NumAtCard = numAtCard;
		PrjCode = prjCode;
		PrjName = prjName;
		Remark = remark;
		Users = users;
	}

	public ProjectDataItems(String createDate, int director,
			String directorName, int manager, String mangerName,
			String numAtCard, int prjCode, String prjName, String remark,
			int userSign, List<ProjectDataItemsUsers> users) {
		super();
		CreateDate = createDate;
		Director = director;
		DirectorName = directorName;
		Manager = manager;
		MangerName = mangerName;
		NumAtCard = numAtCard;
		PrjCode = prjCode;
		PrjName = prjName;
		Remark = remark;
		UserSign = userSign;
		Users = users;
	}

	@Override
	public boolean equals(Object obj) {
		boolean result = false;
		// Because the exact class must match, a subclass instance never equals this class, even
		// with the same PrjCode.
		if (obj != null && (getClass() == obj.getClass())) {
			ProjectDataItems other = (ProjectDataItems) obj;
			if (this.PrjCode == other.PrjCode) {
				result = true;
			}
		}
		return result;
	}

	@Override
	public int hashCode() {
		// The code itself is the hash, so PrjCode 42 hashes to 42; this stays consistent with
		// equals because both use only PrjCode.
		return PrjCode;
	}

	@Override
	public int describeContents() {
		// 0 means the parcel content includes no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here, ending with Users, is the exact order createFromParcel reads back, so a
		// new field must be added at the same position in both methods or every later read gets
		// shifted data.
		dest.writeString(CreateDate);
		dest.writeInt(Director);
		dest.writeString(DirectorName);
		dest.writeInt(Manager);
		dest.writeString(MangerName);
		dest.writeString(NumAtCard);
		dest.writeInt(PrjCode);
		dest.writeString(PrjName);
		dest.writeString(Remark);
		dest.writeInt(UserSign);
		dest.writeString(CardCode);
		dest.writeString(CardName);
		// writeList writes each element according to its own type, so the elements must be types
		// Parcel can write; otherwise writing fails at run time.
		dest.writeList(Users);
	}

	public static final Creator<ProjectDataItems> CREATOR = new Creator<ProjectDataItems>() {

		@Override
		public ProjectDataItems[] newArray(int size) {
			// Sized array used for Parcelable array reads; its entries start out null.
			return new ProjectDataItems[size];
		}

		@Override
		public ProjectDataItems createFromParcel(Parcel source) {
			// read order must match writeToParcel
			ProjectDataItems item = new ProjectDataItems();
			item.CreateDate = source.readString();
			item.Director = source.readInt();
			item.DirectorName = source.readString();
			item.Manager = source.readInt();
			item.MangerName = source.readString();
			item.NumAtCard = source.readString();
			item.PrjCode = source.readInt();
			item.PrjName = source.readString();
			item.Remark = source.readString();
			item.UserSign = source.readInt();
			item.CardCode = source.readString();
			item.CardName = source.readString();
			// Users is rebuilt as a fresh ArrayList that readList fills, so the result never
			// shares a list with the object that was written.
			item.Users = new ArrayList<ProjectDataItemsUsers>();
			// The class loader lets readList resolve element classes while unmarshalling.
			source.readList(item.Users, getClass().getClassLoader());
			return item;
		}
	};

	@Override
	public String toString() {
		// Prints every field, including each element of Users through its own toString.
		return "ProjectDataItems [CreateDate=" + CreateDate + ", Director="
				+ Director + ", DirectorName=" + DirectorName + ", Manager="
				+ Manager + ", MangerName=" + MangerName + ", NumAtCard="
				+ NumAtCard + ", PrjCode=" + PrjCode + ", PrjName=" + PrjName
				+ ", Remark=" + Remark + ", UserSign=" + UserSign
				+ ", CardCode=" + CardCode + ", CardName=" + CardName
				+ ", Users=" + Users + "]";
	}

}
