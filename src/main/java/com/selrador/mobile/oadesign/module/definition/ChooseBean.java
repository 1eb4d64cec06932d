package com.selrador.mobile.oadesign.module.definition;

/**
 * 语义：FindColumnCustomBean中引用类
 */

public class ChooseBean
{
    /**
     * These flags are ints, not booleans, and are read as yes or no values.
     */
    public int AddNew;//是否允许表格行新增
    public int ChooseDesc;//是否选择描述
    public int Multiple;//是否允许多选
    public int ValueType;//选择类型
    public int PostValue;//此数据源是否提交到后台
}
