/*
 * Describes a list area as a Container: table and query ids, fonts, paging and search flags, two
 * navigation settings, and three lists, of row bands, style conditions and link menu items. Rows
 * and menu items are created empty on first read, so their getters never return null.
 */
package com.selrador.mobile.oadesign.bean;

import java.util.ArrayList;
import java.util.List;

public class ListBand extends Container {
	
	public String TableName;
	public int QueryID;
	
	private List<StyleCond> StyleCond;
	
	public int ShowLine;
	public int SearchInServer;
	
	public NavigationSetting NavigationView;
	
	public NavigationSetting ButtonNavigationView;

	public CusFont ButtonFont;
	public CusFont ExpressFont;
	public String ButtonCaption;
	public int PinyinIndex;
	public int IsPage;
	/**
	 * KeyFields is a plain array with no lazy creation, so it is null until assigned.
	 */
	public String[] KeyFields;
	public String PinyinField;
	public String ImageIndexField;
	public String FootExpress;
	public List<CaptionLan> FootExpressLan;
	public int ShowAddNewButton;
	public int DeleteRow;
	private List<RowBand> Rows;
	public int RowDistance;

	public int ShowSearch;
	public int SearchQueryID;

	
	private List<LinkObject> MenuItems;

	public List<RowBand> getRows() {
		if (Rows == null)
			Rows = new ArrayList<RowBand>();
		return Rows;
	}

	/**
	 * Unlike getRows, returns the stored list as is, which stays null until setStyleCond is
	 * called.
	 */
	public List<ListBand.StyleCond> getStyleCond() {
		return StyleCond;
	}

	public void setStyleCond(List<ListBand.StyleCond> StyleCond) {
		this.StyleCond = StyleCond;
	}

	public void setRows(List<RowBand> rows) {
		Rows = rows;
	}

	public List<LinkObject> getMenuItems() {
		if (MenuItems == null) {
			MenuItems = new ArrayList<LinkObject>();
		}
		return MenuItems;
	}

	public void setMenuItems(List<LinkObject> menuItems) {
		MenuItems = menuItems;
	}

	/**
	 * One style entry: a condition with its field and value, background colors, two fonts, a row
	 * flag and a list of field names.
	 */
	public static class StyleCond {
		public String Cond;
		public String CondField;
		public String CondValue;
		public int CaptionBGColor;
		public int BGColor;
		public CusFont Font;
		public CusFont CaptionFont;
		public int ApplyRow;
		public List<String> ApplyFields;
	}
}
