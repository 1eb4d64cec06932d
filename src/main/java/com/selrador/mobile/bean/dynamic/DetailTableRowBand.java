/*
 * Container subclass holding a detail table's name, row add and delete flags, link field, command
 * font, caption and RowBand rows.
 */
package com.selrador.mobile.bean.dynamic;

import java.util.ArrayList;
import java.util.List;

public class DetailTableRowBand extends Container {

    public String TableName;
    public int CandAddRow;
    public int CanDeleteRow;
    public String LinkFieldName;
    public CusFont CmdFont;
    public String Caption;

    private List<RowBand> Rows;

    /**
     * The list is created and stored on first read.
     */
    public List<RowBand> getRows() {
        if (Rows == null) {
            Rows = new ArrayList<RowBand>();
        }
        return Rows;
    }

    public void setRows(List<RowBand> rows) {
        Rows = rows;
    }

}
