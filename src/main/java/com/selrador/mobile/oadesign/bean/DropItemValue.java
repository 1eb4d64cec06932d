/*
 * Plain holder of a value type code and a list of ChooseValueList items.
 */
package com.selrador.mobile.oadesign.bean;

import com.selrador.mobile.bean.others.ChooseValueList;

import java.util.List;

public class DropItemValue {
    public int ValueType;
    public List<ChooseValueList> Items;
}
