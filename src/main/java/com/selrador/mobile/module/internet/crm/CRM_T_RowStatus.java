package com.selrador.mobile.module.internet.crm;

/**
 * RowStatus tells the server what to do with this row: A to add, U to update, D to delete.
 */
public class CRM_T_RowStatus {
	/**
	 * 对本条记录的操作。
	 */
    public String RowStatus;//*必填	 String		客户状态--操作标识:A,U,D
}
