/*
 * Container subclass for one field column: caption, field name, value font, chooser settings and
 * label spacing values.
 */
package com.selrador.mobile.bean.dynamic;

public class ColumnBand extends Container {

    public int Percent;
    public String Caption;
    public int MultiLine;
    public String FieldName;
    public CusFont ValueFont;
    public ChooseValue ChooseValue;
    public int LableWidth;
    public int Distance;
}
