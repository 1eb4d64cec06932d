/*
 * Collects chosen entries in four serializable lists of SelectSendScopeActivity03Data. Every list
 * starts empty, and constructors and setters replace them by reference. Getters return the held
 * list itself, so any change a caller makes to it shows up here.
 */
package com.selrador.mobile.custom;

import java.io.Serializable;
import java.util.ArrayList;

public class SelectSendScopeActivity05Return implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Each list is created empty, so it stays non-null unless a constructor or setter passes in
	 * null.
	 */
	private ArrayList<SelectSendScopeActivity03Data> save_list_common = new ArrayList<SelectSendScopeActivity03Data>();// 外部联系人
	private ArrayList<SelectSendScopeActivity03Data> save_list_colleagueList = new ArrayList<SelectSendScopeActivity03Data>();// 内部联系人
	private ArrayList<SelectSendScopeActivity03Data> save_list_t_ocdp1 = new ArrayList<SelectSendScopeActivity03Data>();// 部门
	private ArrayList<SelectSendScopeActivity03Data> save_list_t_opre1 = new ArrayList<SelectSendScopeActivity03Data>();// 角色

	public SelectSendScopeActivity05Return() {
		super();
	}

	/**
	 * Replaces only the colleague list; the other three keep their empty defaults.
	 */
	public SelectSendScopeActivity05Return(ArrayList<SelectSendScopeActivity03Data> save_list_colleagueList) {
		super();
		this.save_list_colleagueList = save_list_colleagueList;
	}

	/**
	 * Replaces every list except save_list_common, which stays empty.
	 */
	public SelectSendScopeActivity05Return(ArrayList<SelectSendScopeActivity03Data> save_list_colleagueList, ArrayList<SelectSendScopeActivity03Data> save_list_t_ocdp1, ArrayList<SelectSendScopeActivity03Data> save_list_t_opre1) {
		super();
		this.save_list_colleagueList = save_list_colleagueList;
		this.save_list_t_ocdp1 = save_list_t_ocdp1;
		this.save_list_t_opre1 = save_list_t_opre1;
	}

	/**
	 * Takes all four lists; a null argument replaces that list's empty default with null.
	 */
	public SelectSendScopeActivity05Return(ArrayList<SelectSendScopeActivity03Data> save_list_common, ArrayList<SelectSendScopeActivity03Data> save_list_colleagueList, ArrayList<SelectSendScopeActivity03Data> save_list_t_ocdp1, ArrayList<SelectSendScopeActivity03Data> save_list_t_opre1) {
		super();
		this.save_list_common = save_list_common;
		this.save_list_colleagueList = save_list_colleagueList;
		this.save_list_t_ocdp1 = save_list_t_ocdp1;
		this.save_list_t_opre1 = save_list_t_opre1;
	}

	public ArrayList<SelectSendScopeActivity03Data> getSave_list_common() {
		return save_list_common;
	}

	/**
	 * Stores the given list as is, so passing null makes the getter return null.
	 */
	public void setSave_list_common(ArrayList<SelectSendScopeActivity03Data> save_list_common) {
		this.save_list_common = save_list_common;
	}

	/**
	 * Returns the held list rather than a copy, so adding to it changes this object.
	 */
	public ArrayList<SelectSendScopeActivity03Data> getSave_list_colleagueList() {
		return save_list_colleagueList;
	}

	public void setSave_list_colleagueList(ArrayList<SelectSendScopeActivity03Data> save_list_colleagueList) {
		this.save_list_colleagueList = save_list_colleagueList;
	}

	public ArrayList<SelectSendScopeActivity03Data> getSave_list_t_ocdp1() {
		return save_list_t_ocdp1;
	}

	public void setSave_list_t_ocdp1(ArrayList<SelectSendScopeActivity03Data> save_list_t_ocdp1) {
		this.save_list_t_ocdp1 = save_list_t_ocdp1;
	}

	public ArrayList<SelectSendScopeActivity03Data> getSave_list_t_opre1() {
		return save_list_t_opre1;
	}

	public void setSave_list_t_opre1(ArrayList<SelectSendScopeActivity03Data> save_list_t_opre1) {
		this.save_list_t_opre1 = save_list_t_opre1;
	}

}
