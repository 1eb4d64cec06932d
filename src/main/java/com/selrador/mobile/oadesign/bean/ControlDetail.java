/*
 * Form definition holding detail tables, controls, a document type, a form id, approval and IsSbo
 * flags, the insert order for master and detail rows, the master table and its key field.
 * getDetailTables and getControls create and keep an empty list on first access, so a missing list
 * reads as empty rather than null; the other getters return fields as stored.
 */
package com.selrador.mobile.oadesign.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ControlDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	private List<DetailTables> DetailTables;
	private List<Control> Controls;
	private int DocType;
	private String FormID;
	/**
	 * 是否是审批类型，不是为0
	 */
	private int IsApprove;
	private int IsSbo;
    /**
     * 0=先插入从表，再插入主表
     1=先插入主表，再插入从表
     */
    public int CheckOrder;
	/**
	 * 表单的主表
	 */
	public String MasterTable;
    /**
     * 表单的主表的主键
     */
    public String KeyField;

	public List<DetailTables> getDetailTables() {
		if (DetailTables == null) {
			DetailTables = new ArrayList<>();
		}
		return DetailTables;
	}

	public void setDetailTables(List<DetailTables> detailTables) {
		DetailTables = detailTables;
	}

	public List<Control> getControls() {
		if (Controls == null) {
			Controls = new ArrayList<>();
		}
		return Controls;
	}

	public void setControls(List<Control> controls) {
		Controls = controls;
	}

	public int getDocType() {
		return DocType;
	}

	public void setDocType(int docType) {
		DocType = docType;
	}

	public String getFormID() {
		return FormID;
	}

	public void setFormID(String formID) {
		FormID = formID;
	}

	public int getIsApprove() {
		return IsApprove;
	}

	public void setIsApprove(int isApprove) {
		IsApprove = isApprove;
	}

    public int getIsSbo() {
        return IsSbo;
    }

    public void setIsSbo(int isSbo) {
        IsSbo = isSbo;
    }
}
