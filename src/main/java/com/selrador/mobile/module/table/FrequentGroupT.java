/*
 * Holds one frequent contact group keyed by company and code, with its members stored as a JSON
 * array of user signs in Items. transformat turns that array into UserT records by looking each
 * sign up through DbUtils in the group's company, and caches the result in Users. clone and
 * cloneList make shallow copies that share the Users list. equals treats groups with the same
 * company and code as the same group, whatever their other fields hold.
 */
package com.selrador.mobile.module.table;

import android.text.TextUtils;

import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class FrequentGroupT implements Serializable,Cloneable {
	private static final long serialVersionUID = 1L;
	public Long id;
	public int CompanyID;
	public long Code;
	public String Name;
	/**
	 * JSON array text of member user signs, read by transformat; for example "[11,12]" names two
	 * members.
	 */
	public String Items;
	public int Number;
	public long CurrentUserSign;
	
	public boolean checked;
	
	/**
	 * Filled by transformat only when Items is non-empty; otherwise it keeps its previous value,
	 * which is null until something sets it.
	 */
	public List<UserT> Users;
	
	/** 内部对象转换 */
	public List<UserT> transformat(){
		// Builds a fresh list on each call; for null or empty Items it is returned empty and the
		// Users field is left as it was.
		List<UserT> Users = new ArrayList<UserT>();
		if (!TextUtils.isEmpty(Items)) {
			try {
				JSONArray jsonArray = new JSONArray(Items);
				for (int i = 0; i < jsonArray.length(); i++) {
					// optLong gives 0 for an element that is not a number, and that sign is then
					// looked up like any other.
					long userSign = jsonArray.optLong(i);
					UserT user = DbUtils.query_User_By_CompanyID_UserSign(CompanyID, userSign);
					// Signs with no stored user in this company are dropped, so with Items
					// "[11,12]" and only user 11 stored the result has one entry.
					if (user != null) {
						Users.add(user);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			this.Users = Users;
		}
		return Users;
	}
	
	@Override
	public FrequentGroupT clone() throws CloneNotSupportedException {
		FrequentGroupT usertemp = null;
		try {
			// Object.clone copies every field, including id, CurrentUserSign and checked, so the
			// copy is shallow and shares the Users list and its UserT objects with this group.
			usertemp = (FrequentGroupT) super.clone();
			if (this.Name != null) {
				usertemp.Name = this.Name;
			}
			if (this.Items != null) {
				usertemp.Items = this.Items;
			}
			if (this.Users != null) {
				usertemp.Users = this.Users;
			}
			usertemp.CompanyID = this.CompanyID;
			usertemp.Code = this.Code;
			usertemp.Name = this.Name;
			usertemp.Items = this.Items;
			usertemp.Number = this.Number;
			usertemp.Users = this.Users;
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		// Null only when Object.clone throws, which implementing Cloneable prevents.
		return usertemp;
	}

	/**
	 * Null input gives an empty list; an element whose clone fails is skipped.
	 */
	public static List<FrequentGroupT> cloneList(List<FrequentGroupT> list) {
		List<FrequentGroupT> temp = new ArrayList<>();
		if (list != null) {
			for (FrequentGroupT frequentGroupT : list) {
				try {
					temp.add(frequentGroupT.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		}
		return temp;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof FrequentGroupT) {
			FrequentGroupT temp = (FrequentGroupT)obj;
			// Identity is company plus code only: names, items, id and checked are ignored, so
			// groups with company 1, code 7 and names "A" and "B" are equal.
			if (this.CompanyID == temp.CompanyID && this.Code == temp.Code) {
				return true;
			}else{
				return false;
			}
		}else{
			return false;
		}
	}
	
	public FrequentGroupT(long code, int companyID) {
		super();
		Code = code;
		CompanyID = companyID;
	}

	public void setCode(long code) {
		Code = code;
	}

	/**
	 * The int code is widened to long when stored.
	 */
	public FrequentGroupT( int companyID,int code, String name, String items, int number) {
		super();
		CompanyID = companyID;
		Code = code;
		Name = name;
		Items = items;
		Number = number;
	}

	public FrequentGroupT() {
		super();
	}
	public FrequentGroupT(Long id, long CurrentUserSign, int companyID, long code,  String name, String items, int number) {
		super();
		this.id = id;
		this.CurrentUserSign = CurrentUserSign;
		CompanyID = companyID;
		Code = code;
		Name = name;
		Items = items;
		Number = number;
	}
	public String getItems() {
		return Items;
	}
	public void setItems(String items) {
		Items = items;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public long getCode() {
		return Code;
	}
	public void setCode(int code) {
		Code = code;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public int getCompanyID() {
		return CompanyID;
	}
	public void setCompanyID(int companyID) {
		CompanyID = companyID;
	}
	public int getNumber() {
		return Number;
	}
	public void setNumber(int number) {
		Number = number;
	}

	/**
	 * 全局搜索联系人组，按名称筛选
	 * @param searchContent
	 * @param contactGroupTs
	 * @return
	 */
	public static List<FrequentGroupT> searchContactGroup(String searchContent,List<FrequentGroupT> contactGroupTs) {
		// Stays null, not empty, when the search text is empty or the group list is empty, so
		// callers must handle a null result.
		List<FrequentGroupT> searchContactGroupTs = null;
		if (!TextUtils.isEmpty(searchContent)&&!contactGroupTs.isEmpty()&&!contactGroupTs.isEmpty()) {
			searchContactGroupTs = new ArrayList<FrequentGroupT>();
			if (contactGroupTs!=null && !contactGroupTs.isEmpty()) {
				for (FrequentGroupT contactGroupT : contactGroupTs) {
					// Null entries and groups without a name never match.
					if (contactGroupT==null || contactGroupT.Name==null) {
						continue;
					}
					// Case-insensitive substring match: the search "te" matches the names "Team"
					// and "Site".
					if (contactGroupT.Name.toLowerCase().contains(searchContent.toLowerCase())) {
						searchContactGroupTs.add(contactGroupT);
					}
				}
			}
		}
		return searchContactGroupTs;
	}

	public long getCurrentUserSign() {
		return CurrentUserSign;
	}
	public void setCurrentUserSign(long currentUserSign) {
		CurrentUserSign = currentUserSign;
	}
}
