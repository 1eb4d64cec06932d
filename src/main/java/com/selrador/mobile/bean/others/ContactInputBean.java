package com.selrador.mobile.bean.others;

import java.io.Serializable;

/**
 * 手机通讯录中的一个联系人(导入为客户联系人时用)
 */
public class ContactInputBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long Id;
	private String Name;
	private String SortKey;
	private String Cellolar;
	private String Tel1;
	private String Tel2;
	private String E_Mail;
	private String QQ;
	private String WeChat;
	private String CardCode;
	private String Address;
	private String Position;
	private String Title;
	private String Fax;
	private String Profession;
	private String BirthDate;
	private String Notes;
	private String WebSite;
	private boolean checked;
	/** 排序用的首字母 */
	public String sortLetters;
	public SortToken sortToken = new SortToken();

	public void setId(Long id) {
		this.Id = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public String getSortKey() {
		return SortKey;
	}

	public void setSortKey(String sortKey) {
		this.SortKey = sortKey;
	}

	public String getCellolar() {
		return Cellolar;
	}

	public void setCellolar(String cellolar) {
		this.Cellolar = cellolar;
	}

	public String getTel1() {
		return Tel1;
	}

	public void setTel1(String tel1) {
		this.Tel1 = tel1;
	}

	public String getTel2() {
		return Tel2;
	}

	public void setTel2(String tel2) {
		this.Tel2 = tel2;
	}

	public String getE_Mail() {
		return E_Mail;
	}

	public void setE_Mail(String e_Mail) {
		this.E_Mail = e_Mail;
	}

	public String getQQ() {
		return QQ;
	}

	public void setQQ(String qQ) {
		this.QQ = qQ;
	}

	public String getWeChat() {
		return WeChat;
	}

	public void setWeChat(String weChat) {
		this.WeChat = weChat;
	}

	public String getCardCode() {
		return CardCode;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		this.Address = address;
	}

	public String getPosition() {
		return Position;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		this.Title = title;
	}

	public String getFax() {
		return Fax;
	}

	public String getProfession() {
		return Profession;
	}

	public String getBirthDate() {
		return BirthDate;
	}

	public void setBirthDate(String birthDate) {
		this.BirthDate = birthDate;
	}

	public String getNotes() {
		return Notes;
	}

	public void setNotes(String notes) {
		this.Notes = notes;
	}

	public String getWebSite() {
		return WebSite;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getSortLetters() {
		return sortLetters;
	}
}
