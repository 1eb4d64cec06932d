/*
 * Serializable description of a form: document type, form ID, approval and other int flags, its
 * controls, its detail tables, and the master table with its key field. The two list getters
 * create and store an empty list on first call, so callers can append to the result directly.
 * MasterTable, KeyField and CheckOrder are public fields with no accessors.
 */
package com.selrador.mobile.bean.dynamic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ControlDetail implements Serializable {
    private static final long serialVersionUID = 1L;


    private int DocType;
    private String FormID;
    private List<Control> Controls;
    private int IsApprove;
    private int IsSbo;
    private List<DetailTables> DetailTables;
    public String MasterTable;
    public String KeyField;
    public int CheckOrder;

    public List<DetailTables> getDetailTables() {
        if (DetailTables == null) {
            DetailTables = new ArrayList<DetailTables>();
        }
        return DetailTables;
    }

    /**
     * Null is accepted here; the next getDetailTables call then replaces it with a new empty list.
     */
    public void setDetailTables(List<DetailTables> detailTables) {
        DetailTables = detailTables;
    }

    public List<Control> getControls() {
        if (Controls == null) {
            Controls = new ArrayList<Control>();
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
