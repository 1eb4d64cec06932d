/*
 * Serializable wrapper around a list of T_OUSI rows, letting the list be passed as a single
 * object; it keeps the reference it is given and adds no logic.
 */
package com.selrador.mobile.custom;

import com.selrador.mobile.db.table.T_OUSI;

import java.io.Serializable;
import java.util.List;

public class T_OUSI_Bundle implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private List<T_OUSI> t_OUSIs;

	public List<T_OUSI> getT_OUSIs() {
		return t_OUSIs;
	}

	public void setT_OUSIs(List<T_OUSI> t_OUSIs) {
		this.t_OUSIs = t_OUSIs;
	}

	public T_OUSI_Bundle(){
		super();
	}
	
	public T_OUSI_Bundle(List<T_OUSI> t_OUSIs) {
		this.t_OUSIs = t_OUSIs;
	}
	
}
