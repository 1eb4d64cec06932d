/*
 * Serializable holder that keeps a send-scope selection together: a title, a SelectSendScope
 * object, a colleague list of T_OUSI rows, and lists of T_OCDP and T_OPRE rows. It only stores the
 * references handed to its constructors and setters. The three constructors differ in how many of
 * these they fill, and any field a constructor leaves out stays null until its setter is called.
 */
package com.selrador.mobile.custom;

import com.selrador.mobile.db.table.T_OCDP;
import com.selrador.mobile.db.table.T_OPRE;
import com.selrador.mobile.db.table.T_OUSI;

import java.io.Serializable;
import java.util.List;

public class SelectSendScopeValue implements Serializable{

	private static final long serialVersionUID = 1L;
	
	//记住选择发送范围的标题
	private String title;
	
	//记住选择发送范围的对象
	private SelectSendScope save_selectSendScope;
	
	//记住同事对象
	private List<T_OUSI> save_colleagueList;
	
	/**
	 * List of T_OCDP rows kept with the selection; it is null unless set through the five-argument
	 * constructor, the three-argument constructor or its setter.
	 */
	private List<T_OCDP> save_list_t_ocdp;
	
	/**
	 * List of T_OPRE rows kept with the selection; only the five-argument constructor or the
	 * setter fills it.
	 */
	private List<T_OPRE> save_list_t_opre;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public SelectSendScope getSave_selectSendScope() {
		return save_selectSendScope;
	}

	public void setSave_selectSendScope(SelectSendScope save_selectSendScope) {
		this.save_selectSendScope = save_selectSendScope;
	}

	public List<T_OUSI> getSave_colleagueList() {
		return save_colleagueList;
	}

	public void setSave_colleagueList(List<T_OUSI> save_colleagueList) {
		this.save_colleagueList = save_colleagueList;
	}

	public List<T_OCDP> getSave_list_t_ocdp() {
		return save_list_t_ocdp;
	}

	public void setSave_list_t_ocdp(List<T_OCDP> save_list_t_ocdp) {
		this.save_list_t_ocdp = save_list_t_ocdp;
	}

	public List<T_OPRE> getSave_list_t_opre() {
		return save_list_t_opre;
	}

	public void setSave_list_t_opre(List<T_OPRE> save_list_t_opre) {
		this.save_list_t_opre = save_list_t_opre;
	}
	
	public SelectSendScopeValue(){
		super();
	}
	
	public SelectSendScopeValue(String title,SelectSendScope save_selectSendScope,List<T_OUSI> save_colleagueList, List<T_OCDP> save_list_t_ocdp, List<T_OPRE> save_list_t_opre) {
		this.title = title;
		this.save_selectSendScope = save_selectSendScope;
		this.save_colleagueList = save_colleagueList;
		this.save_list_t_ocdp = save_list_t_ocdp;
		this.save_list_t_opre = save_list_t_opre;
	}
	
	public SelectSendScopeValue(String title,List<T_OUSI> save_colleagueList, List<T_OCDP> save_list_t_ocdp) {
		this.title = title;
		this.save_colleagueList = save_colleagueList;
		this.save_list_t_ocdp = save_list_t_ocdp;
	}
	
	public SelectSendScopeValue(String title,List<T_OUSI> save_colleagueList) {
		this.title = title;
		this.save_colleagueList = save_colleagueList;
	}

}
