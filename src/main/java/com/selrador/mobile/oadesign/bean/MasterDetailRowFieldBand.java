/*
 * Describes a master and detail layout as a Container: one list of master rows and one of detail
 * rows, table names and line number fields for each side, fonts, captions, and row add and delete
 * flags. Five lists, the two row lists and three CaptionLan lists, are created empty on first
 * read, so each getter returns a live list that callers may fill, and never null. A setter given
 * null only defers this, since the next read creates a fresh empty list.
 */
package com.selrador.mobile.oadesign.bean;

import java.util.ArrayList;
import java.util.List;

public class MasterDetailRowFieldBand extends Container {
	
	public CusFont MasterCmdFont;
	public CusFont ExpressFont;
	private List<RowBand> DetailRows;
	private List<RowBand> MasterRows;
	private List<CaptionLan> MasterCaptionLan;
	private List<CaptionLan> SearchNullPromptLan;
	private List<CaptionLan> FootExpressLan;

	/**
	 * MasterCaption, SearchNullPrompt and FootExpress sit beside CaptionLan lists of matching
	 * names; nothing here keeps a string and its list in step.
	 */
	public String MasterTableName;
	public String DetailTableName;
	public String DetailSearchLinkField;
	public String ParentLineNumField;
	public String MasterLineNumField;
	public String DetailLineNumField;
	public String MasterCaption;
	public String CmdButtonLinkField;
	public String SearchNullPrompt;
	public String FootExpress;
	public int ShowSearchText;
	public int CandAddRow;
	public int CanDeleteRow;

	public List<RowBand> getMasterRows() {
		if (MasterRows == null) {
			MasterRows = new ArrayList<RowBand>();
		}
		return MasterRows;
	}

	public void setMasterRows(List<RowBand> rows) {
		this.MasterRows = rows;
	}

	public List<RowBand> getDetailRows() {
		if (DetailRows == null) {
			DetailRows = new ArrayList<RowBand>();
		}
		return DetailRows;
	}

	public void setDetailRows(List<RowBand> rows) {
		this.DetailRows = rows;
	}

	public List<CaptionLan> getMasterCaptionLan() {
		if (MasterCaptionLan == null) {
			MasterCaptionLan = new ArrayList<CaptionLan>();
		}
		return MasterCaptionLan;
	}

	public void setMasterCaptionLan(List<CaptionLan> masterCaptionLan) {
		MasterCaptionLan = masterCaptionLan;
	}

	public List<CaptionLan> getSearchNullPromptLan() {
		if (SearchNullPromptLan == null) {
			SearchNullPromptLan = new ArrayList<CaptionLan>();
		}
		return SearchNullPromptLan;
	}

	public void setSearchNullPromptLan(List<CaptionLan> searchNullPromptLan) {
		SearchNullPromptLan = searchNullPromptLan;
	}

	public List<CaptionLan> getFootExpressLan() {
		if (FootExpressLan == null) {
			FootExpressLan = new ArrayList<CaptionLan>();
		}
		return FootExpressLan;
	}

	public void setFootExpressLan(List<CaptionLan> footExpressLan) {
		FootExpressLan = footExpressLan;
	}

}
