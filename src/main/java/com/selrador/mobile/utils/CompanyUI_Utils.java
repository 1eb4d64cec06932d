/*
 * Serves a company's UI settings from one lazily loaded UISettingEntity held in a static field.
 * Every getter reaches it through getCompanyUIEntity, which loads it from IniFile on first use.
 * setNull clears it so the next call reloads. Object getters return the cached sections
 * themselves. List getters build a new list of clones, which is empty when the entity or section
 * is null. isHadPermissions separately checks a code against the company's OprAuths.
 */
package com.selrador.mobile.utils;

import com.selrador.mobile.bean.uisetting.BottomTabBar;
import com.selrador.mobile.bean.uisetting.ColleagueButton;
import com.selrador.mobile.bean.uisetting.ColleagueTab;
import com.selrador.mobile.bean.uisetting.MyTab;
import com.selrador.mobile.bean.uisetting.MyTabButtonItem;
import com.selrador.mobile.bean.uisetting.OAButtonItem;
import com.selrador.mobile.bean.uisetting.OAOrder;
import com.selrador.mobile.bean.uisetting.OASendRange;
import com.selrador.mobile.bean.uisetting.OrderItem;
import com.selrador.mobile.bean.uisetting.SendRangeButton;
import com.selrador.mobile.bean.uisetting.SendRangeCommonButton;
import com.selrador.mobile.bean.uisetting.TopMenuItem;
import com.selrador.mobile.bean.uisetting.UISettingEntity;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.data.IniFile;

import java.util.ArrayList;
import java.util.List;

public class CompanyUI_Utils {
	/**
	 * Null until the first getCompanyUIEntity call, and again after setNull.
	 */
	private static UISettingEntity mSettingEntity;
	/**
	 * Codes for the type argument of isHadPermissions, matched against Company OprAuths.
	 */
	public static final int PERMISSIONS_ADD_NOTICE = 1;
	public static final int PERMISSIONS_ADD_SCORE = 2;
	public static final int PERMISSIONS_ADD_COLLEAGUE = 3;

	public static void setNull() {
		mSettingEntity = null;
	}

	/**
	 * The int is boxed for contains, so it matches Integer entries. For example, with OprAuths [1,
	 * 3], type 2 gives false. A null or empty OprAuths also gives false.
	 */
	public static boolean isHadPermissions(int type) {
		if (Company.getInstance().OprAuths != null && Company.getInstance().OprAuths.size() > 0) {
			if (Company.getInstance().OprAuths.contains(type))
				return true;
		}
		return false;
	}

	/**
	 * If IniFile returns null, the field stays null and loading is tried again on the next call.
	 */
	public static UISettingEntity getCompanyUIEntity() {
		if (mSettingEntity == null)
			mSettingEntity = IniFile.getUISetting();
		return mSettingEntity;
	}

	/**
	 * The result is a fresh list of clones, so adding or removing entries leaves the cached entity
	 * unchanged. An item whose clone throws is skipped, so the list can be shorter.
	 */
	public static List<BottomTabBar> getBottomTabBars() {
		List<BottomTabBar> list = new ArrayList<BottomTabBar>();
		if (getCompanyUIEntity() != null)
			for (BottomTabBar temp : getCompanyUIEntity().BottomTabBars) {
				try {
					list.add((BottomTabBar) temp.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		return list;
	}

	public static List<TopMenuItem> getTopMenuItems() {
		List<TopMenuItem> list = new ArrayList<TopMenuItem>();
		if (getCompanyUIEntity() != null)
			for (TopMenuItem temp : getCompanyUIEntity().TopMenuItems) {
				try {
					list.add((TopMenuItem) temp.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		return list;
	}

	/**
	 * Returns the cached object itself, so changes made by a caller are seen by every later
	 * getter.
	 */
	public static ColleagueTab getColleagueTab() {
		return getCompanyUIEntity() != null ? getCompanyUIEntity().ColleagueTab : null;
	}

	/**
	 * Goes through getColleagueTab, so the list is empty when either the entity or its tab is
	 * null.
	 */
	public static List<ColleagueButton> getColleagueButtons() {
		List<ColleagueButton> list = new ArrayList<ColleagueButton>();
		if (getColleagueTab() != null)
			for (ColleagueButton temp : getColleagueTab().ColleagueButtons) {
				try {
					list.add((ColleagueButton) temp.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		return list;
	}

	/**
	 * Shared source for getOAButtonItems and getOrderItems, and returned uncopied.
	 */
	public static OAOrder getOAOrder() {
		return getCompanyUIEntity() != null ? getCompanyUIEntity().OAOrder : null;
	}

	public static List<OAButtonItem> getOAButtonItems() {
		List<OAButtonItem> list = new ArrayList<OAButtonItem>();
		if (getOAOrder() != null)
			for (OAButtonItem temp : getOAOrder().ButtonItems) {
				try {
					list.add((OAButtonItem) temp.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		return list;
	}

	public static List<OrderItem> getOrderItems() {
		List<OrderItem> list = new ArrayList<OrderItem>();
		if (getOAOrder() != null)
			for (OrderItem temp : getOAOrder().OrderItems) {
				try {
					list.add((OrderItem) temp.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		return list;
	}

	/**
	 * Shared source for both send-range button lists, and returned uncopied.
	 */
	public static OASendRange getOASendRange() {
		return getCompanyUIEntity() != null ? getCompanyUIEntity().OASendRange : null;
	}

	public static List<SendRangeButton> getSendRangeButtons() {
		List<SendRangeButton> list = new ArrayList<SendRangeButton>();
		if (getOASendRange() != null)
			for (SendRangeButton temp : getOASendRange().SendRangeButtons) {
				try {
					list.add((SendRangeButton) temp.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		return list;
	}

	public static List<SendRangeCommonButton> getSendRangeCommonButtons() {
		List<SendRangeCommonButton> list = new ArrayList<SendRangeCommonButton>();
		if (getOASendRange() != null)
			for (SendRangeCommonButton temp : getOASendRange().SendRangeCommonButtons) {
				try {
					list.add((SendRangeCommonButton) temp.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		return list;
	}

	/**
	 * Source for getMyTabButtonItems, returned as the cached object.
	 */
	public static MyTab getMyTab() {
		return getCompanyUIEntity() != null ? getCompanyUIEntity().MyTab : null;
	}

	/**
	 * Empty when the entity or MyTab is null. Otherwise each item is cloned, and items whose clone
	 * throws are left out.
	 */
	public static List<MyTabButtonItem> getMyTabButtonItems() {
		List<MyTabButtonItem> list = new ArrayList<MyTabButtonItem>();
		if (getMyTab() != null)
			for (MyTabButtonItem temp : getMyTab().ButtonItems) {
				try {
					list.add((MyTabButtonItem) temp.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		return list;
	}

}
