package com.selrador.mobile.bean.dynamic;

import java.io.Serializable;
import java.util.HashMap;

/**
 *数据转移对象，核心字段 要跟Appdev字段一一对应
 *	Vars1MipDec	String	
	Vars12altPrce	String 
	Vars12altCurr	String
	Vars12paidDsum	String

 */
public class StaticToDynamicTrance implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Maps field keys to names for one table. It starts empty and is never null unless reassigned.
	 */
	public HashMap<String,String> transFieldAndName=new HashMap<String,String>();
	
	public String tableName;

}
