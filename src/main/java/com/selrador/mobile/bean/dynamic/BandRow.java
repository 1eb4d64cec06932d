/*
 * Container subclass holding an ordered list of BandColumn entries, whose getter creates and
 * stores an empty list when none is set.
 */
package com.selrador.mobile.bean.dynamic;

import java.util.ArrayList;
import java.util.List;

public class BandRow extends Container {

    private List<BandColumn> Columns;

    public List<BandColumn> getColumns() {
        if (Columns == null) {
            Columns = new ArrayList<BandColumn>();
        }
        return Columns;
    }

    public void setColumns(List<BandColumn> columns) {
        Columns = columns;
    }

}
