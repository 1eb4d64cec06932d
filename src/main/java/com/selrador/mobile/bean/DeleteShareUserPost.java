/*
 * Identifies a source document by type and key, with a share flag and a list of user ids; the
 * constructor starts Users empty.
 */
package com.selrador.mobile.bean;

import java.util.ArrayList;
import java.util.List;

public class DeleteShareUserPost {
	/**
	 * 源单据类型 
	 */
	public int MasterType;
	/**
	 * 源单据PK
	 */
	public String SourceCode;
	/**
	 * 是否能转发 0 能 1不能
	 */
	public int IsShare; 
	public List<Integer> Users;
	public DeleteShareUserPost() {
		Users = new ArrayList<>();
	}
	
}
