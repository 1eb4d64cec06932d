/*
 * A Container subtype for one row: height, image index, table name, a navigation setting and a
 * ColumnBand list that getColumns creates empty on first read.
 */
package com.selrador.mobile.oadesign.bean;

import java.util.ArrayList;
import java.util.List;

public class RowBand extends Container {

	private List<ColumnBand> Columns;
	public int RowHeight;
	public int ImageIndex;
	public NavigationSetting NavigationView;
	public String TableName;

	public List<ColumnBand> getColumns() {
		if (Columns == null)
			Columns = new ArrayList<ColumnBand>();
		return Columns;
	}

	public void setColumns(List<ColumnBand> columns) {
		Columns = columns;
	}

}
