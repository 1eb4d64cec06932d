/*
 * Holds four lists of SelectSendScopeActivity03Data (common contacts, post entries, department
 * entries and group entries) so they can be returned together as one Serializable object. Every
 * list field starts as a new empty ArrayList, and each constructor replaces only the lists it is
 * given, so any list a constructor does not take stays empty rather than null. Getters and setters
 * pass the list references as they are, so a caller that edits a returned list changes this
 * object.
 */
package com.selrador.mobile.bean.others;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 选择发送范围05 活动 返回数据 实体类
 */
@Deprecated
public class SelectSendScopeActivity05Return implements Serializable {
	private static final long serialVersionUID = 1L;
	/*
	 * 常用联系人 所有联系人 (上次经常提交的对象)
	 */
	private ArrayList<SelectSendScopeActivity03Data> save_list_common = new ArrayList<SelectSendScopeActivity03Data>();

	/*
	 * 岗位对象
	 */
	private ArrayList<SelectSendScopeActivity03Data> save_list_colleagueList = new ArrayList<SelectSendScopeActivity03Data>();

	/*
	 * 部门对象
	 */
	private ArrayList<SelectSendScopeActivity03Data> save_list_t_ocdp1 = new ArrayList<SelectSendScopeActivity03Data>();

	/*
	 * 分组对象
	 */
	private ArrayList<SelectSendScopeActivity03Data> save_list_t_opre1 = new ArrayList<SelectSendScopeActivity03Data>();

	public SelectSendScopeActivity05Return() {
        super();
    }

    /**
     * Stores the caller's lists themselves; a null argument replaces the empty default with null.
     */
    public SelectSendScopeActivity05Return(
            ArrayList<SelectSendScopeActivity03Data> save_list_common,
            ArrayList<SelectSendScopeActivity03Data> save_list_colleagueList,
            ArrayList<SelectSendScopeActivity03Data> save_list_t_ocdp1,
            ArrayList<SelectSendScopeActivity03Data> save_list_t_opre1) {
        super();
        this.save_list_common = save_list_common;
        this.save_list_colleagueList = save_list_colleagueList;
        this.save_list_t_ocdp1 = save_list_t_ocdp1;
        this.save_list_t_opre1 = save_list_t_opre1;
    }
    
    
    /**
     * save_list_common keeps its empty default here.
     */
    public SelectSendScopeActivity05Return(
            ArrayList<SelectSendScopeActivity03Data> save_list_colleagueList,
            ArrayList<SelectSendScopeActivity03Data> save_list_t_ocdp1,
            ArrayList<SelectSendScopeActivity03Data> save_list_t_opre1) {
        super();
        this.save_list_colleagueList = save_list_colleagueList;
        this.save_list_t_ocdp1 = save_list_t_ocdp1;
        this.save_list_t_opre1 = save_list_t_opre1;
    }
    
    
    /**
     * Only the post list is taken; the common, department and group lists stay empty.
     */
    public SelectSendScopeActivity05Return(
            ArrayList<SelectSendScopeActivity03Data> save_list_colleagueList) {
        super();
        this.save_list_colleagueList = save_list_colleagueList;
    }


    public ArrayList<SelectSendScopeActivity03Data> getSave_list_common() {
		return save_list_common;
	}

	/**
	 * Passing null here makes the getter return null afterwards, since no empty list is put back.
	 */
	public void setSave_list_common(
			ArrayList<SelectSendScopeActivity03Data> save_list_common) {
		this.save_list_common = save_list_common;
	}

	public ArrayList<SelectSendScopeActivity03Data> getSave_list_colleagueList() {
		return save_list_colleagueList;
	}

	public void setSave_list_colleagueList(
			ArrayList<SelectSendScopeActivity03Data> save_list_colleagueList) {
		this.save_list_colleagueList = save_list_colleagueList;
	}

	public ArrayList<SelectSendScopeActivity03Data> getSave_list_t_ocdp1() {
		return save_list_t_ocdp1;
	}

	public void setSave_list_t_ocdp1(
			ArrayList<SelectSendScopeActivity03Data> save_list_t_ocdp1) {
		this.save_list_t_ocdp1 = save_list_t_ocdp1;
	}

	public ArrayList<SelectSendScopeActivity03Data> getSave_list_t_opre1() {
		return save_list_t_opre1;
	}

	public void setSave_list_t_opre1(
			ArrayList<SelectSendScopeActivity03Data> save_list_t_opre1) {
		this.save_list_t_opre1 = save_list_t_opre1;
	}
}
