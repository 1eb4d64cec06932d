/*
 * Container band describing one row: icon index, table name, row height, a navigation setting and
 * a lazily created column list.
 */
package com.selrador.mobile.bean.dynamic;

import java.util.ArrayList;
import java.util.List;

public class RowBand  extends Container{//行显示
	public int ImageIndex;//ImageIndex 字段最前面的图标索引
	public String TableName; //表名
	public int RowHeight;//行高
	
	public NavigationSetting NavigationView;
	private List<ColumnBand> Columns;
	
	/**
	 * Returns a never-null list, created empty on first call.
	 */
	public List<ColumnBand> getColumns() {
		if (null == Columns) {
			Columns = new ArrayList<ColumnBand>();
		}
		return Columns;
	}

	public void setColumns(List<ColumnBand> columns) {
		Columns = columns;
	}

}
