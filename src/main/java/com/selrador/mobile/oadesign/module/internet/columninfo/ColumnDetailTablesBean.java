/*
 * Describes one detail table of a form: its name, description and a row flag.
 */
package com.selrador.mobile.oadesign.module.internet.columninfo;

public class ColumnDetailTablesBean {

    /**
     * MustRow : 0
     * TableDesc :
     * TableName :
     */

    public int MustRow; //是否多行
    public String TableDesc;
    public String TableName;
}
