/*
 * Describes one image usable as an icon, tied to a user and a company, with a name, a URL and an
 * IconType that is meant to hold one of the TYPE_ constants. Checked holds a selection flag that
 * no constructor sets.
 */
package com.selrador.mobile.module.table;

import java.io.Serializable;

public class IconT implements Serializable{

	private static final long serialVersionUID = 1L;

	/**本地图片 */
	public static final int TYPE_LOCAL = 0;
	/**群组图片 */
	public static final int TYPE_GROUP = 1;
	/**模板图片 */
	public static final int TYPE_TEMPLATE = 2;
	public static final int TYPE_OA = 3;
	
	
	public Long id;
	
	public long CurrentUserSign;
	
	public int CompanyID;
	
	public int IconID;
	
	public String ImageName;
	
	public String ImageUrl;
	
	/**
	 * Nothing here checks that the value is one of the TYPE_ constants.
	 */
	public int IconType;
	
	public boolean Checked=false;

	/**
	 * Builds an icon from only its type and URL; id stays null and CurrentUserSign, CompanyID and
	 * IconID stay 0.
	 */
	public IconT(int iconType, String imageUrl) {
		super();
		IconType = iconType;
		ImageUrl = imageUrl;
	}

	public IconT() {
		super();
	}

	/**
	 * Sets every stored field; Checked keeps its false default.
	 */
	public IconT(Long id, long currentUserSign, int companyID, int iconID,
			String imageName, String imageUrl, int iconType) {
		super();
		this.id = id;
		CurrentUserSign = currentUserSign;

		CompanyID = companyID;
		IconID = iconID;
		ImageName = imageName;
		ImageUrl = imageUrl;
		IconType = iconType;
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

	public int getIconID() {
		return IconID;
	}

	public void setIconID(int iconID) {
		IconID = iconID;
	}

	public String getImageName() {
		return ImageName;
	}

	public void setImageName(String imageName) {
		ImageName = imageName;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public int getIconType() {
		return IconType;
	}

	public void setIconType(int iconType) {
		IconType = iconType;
	}

	public long getCurrentUserSign() {
		return CurrentUserSign;
	}

	public void setCurrentUserSign(long currentUserSign) {
		CurrentUserSign = currentUserSign;
	}
}
