/*
 * Five int settings held by ColumnBand: ValueType, Multiple, ChooseDesc, AddNew and PostValue.
 */
package com.selrador.mobile.bean.dynamic;

import java.io.Serializable;

public class ChooseValue implements Serializable {

    public int ValueType;
    public int Multiple;
    public int ChooseDesc;
    public int AddNew;
    public int PostValue;
}
