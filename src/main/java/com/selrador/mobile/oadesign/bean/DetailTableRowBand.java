/*
 * Deprecated band for the rows of a detail table, with a link field, add-row and delete-row flags,
 * a command font, and row bands that getRows creates as an empty list when absent.
 */
package com.selrador.mobile.oadesign.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 从表行
 *
 */
@Deprecated
public class DetailTableRowBand extends Container {
	public String TableName;
	public String Caption;
	public String LinkFieldName;
	public int CandAddRow;
	public int CanDeleteRow;
	private List<RowBand> Rows;

	public CusFont CmdFont;

	public List<RowBand> getRows() {
        if (Rows == null) {
            Rows = new ArrayList<>();
        }
		return Rows;
	}

	public void setRows(List<RowBand> rows) {
		Rows = rows;
	}
}
