/*
 * Serializable entry naming one detail table, its description and an int must-row setting.
 */
package com.selrador.mobile.bean.dynamic;

import java.io.Serializable;

public class DetailTables implements Serializable {

    private static final long serialVersionUID = 1L;

    public String TableName;
    public String TableDesc;
    public int MustRow;

}
