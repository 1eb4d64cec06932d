/*
 * Deprecated row band that holds column bands; getColumns creates and keeps an empty list on first
 * access instead of returning null.
 */
package com.selrador.mobile.oadesign.bean;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class BandRow extends Container {
	private List<BandColumn> Columns;

	public List<BandColumn> getColumns() {
        if (Columns == null) {
            Columns = new ArrayList<>();
        }
		return Columns;
	}

	public void setColumns(List<BandColumn> columns) {
		Columns = columns;
	}
}
