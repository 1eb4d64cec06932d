/*
 * Container subclass laying out a master table and its detail table together: separate RowBand
 * lists for master and detail rows, both table names, and the field names that tie detail lines to
 * master lines, plus add, delete and search flags, prompts, footer text and fonts. Each of its
 * five list getters creates and stores an empty list when the field is null, so none returns null.
 */
package com.selrador.mobile.bean.dynamic;

import java.util.ArrayList;
import java.util.List;

public class MasterDetailRowFieldBand extends Container {

	//主表内容
	private List<RowBand> MasterRows;
	//详细表内容
	private List<RowBand> DetailRows;
	//主表表名
	public String MasterTableName;
	public String FootExpress;
	public String MasterLineNumField;
	public int CandAddRow;
	//是否可删除详细表行
	public int CanDeleteRow;
	public int ShowSearchText;
	//详细表关键字段名称
	public String DetailSearchLinkField;
	//主表关键字段
	public String CmdButtonLinkField;
	//明细表表名
	public String DetailTableName;
	//详细表行号关键字段名称
	public String DetailLineNumField;
	//详细表关联主表关键字段名称
	public String ParentLineNumField;

	/**
	 * Plain prompt text; its per-language variants are kept in SearchNullPromptLan as CaptionLan
	 * key/value pairs.
	 */
	public String SearchNullPrompt;
	//主表列表标题中文
	private List<CaptionLan> MasterCaptionLan;
	//主表列表标题英文
	public String MasterCaption;
	// 子表列表字段的不同语言显示
	private List<CaptionLan> FootExpressLan;
	private List<CaptionLan> SearchNullPromptLan;
	//脚注式样
	public CusFont ExpressFont;
	//命令列字样式
	public CusFont MasterCmdFont;

	public List<RowBand> getMasterRows() {
		if (MasterRows == null) {
			MasterRows = new ArrayList<RowBand>();
		}
		return MasterRows;
	}
	/**
	 * Null is accepted; the next getMasterRows call then stores a fresh empty list, so earlier
	 * references to the old list no longer see changes.
	 */
	public void setMasterRows(List<RowBand> masterRows) {
		MasterRows = masterRows;
	}
	public List<RowBand> getDetailRows() {
		if (DetailRows == null) {
			DetailRows = new ArrayList<RowBand>();
		}
		return DetailRows;
	}
	public void setDetailRows(List<RowBand> detailRows) {
		DetailRows = detailRows;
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
