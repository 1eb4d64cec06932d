/*
 * Container subclass adding a caption, a field name and an integer percent.
 */
package com.selrador.mobile.bean.dynamic;

public class BandColumn extends Container {
    public String Caption;
    public String FieldName;
    public int Percent;
}
