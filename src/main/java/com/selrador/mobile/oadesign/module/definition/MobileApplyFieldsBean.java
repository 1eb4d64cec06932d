package com.selrador.mobile.oadesign.module.definition;

/**
 * 语义：字段样式
 */

public class MobileApplyFieldsBean
{
    public String ControlName;//控件名称
    public String TableName;//表的别名
    public String FieldName;//字段名称
    /**
     * Here 0 means shown. hiddenSpcielBandWithControlStyle treats only the value 1 as hidden.
     */
    public int Visible;//是否显示[0:显示  1:隐藏]
    public int Enabled;//是否可用[0:可用  1：禁用]
    public String FontColor;//字体颜色
    public String CaptionFontColor;//标题字体颜色
    public String BackColor;//背景颜色
}
