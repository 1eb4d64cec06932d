/*
 * A single field column inside a row: binds FieldName to a captioned cell and adds layout (label
 * width, spacing, percent share), colours given as strings, visibility and multi-line flags on top
 * of the base control.
 */
package com.selrador.mobile.oadesign.module.viewentity;

import com.selrador.mobile.oadesign.module.definition.ChooseBean;
import com.selrador.mobile.oadesign.module.definition.FontBean;

public class ColumnEntity extends BaseControlEntity {



    public String Caption;//	String
    public ChooseBean ChooseValue;//	列表提多个字段赋值

    /*Enabled:1//启用标记：0不可用 1可用 表格弃用
        LableWidth:35#标题宽度
        Distance:2#和字段间距 表格弃用
        Percent:34 #占比
        CaptionFontColor: "#333",//标题字体颜色
        FontColor: "#666",
        BackColor:"#31c0e2",//背景颜色*/
    public int Enabled;
    public int Distance;
    public int LableWidth;

    /**
     * Share of the row width given to this column; the sample layout uses 34.
     */
    public int Percent;
    public String BackColor;
    public int Visible;
    public String CaptionFontColor;
    public String FontColor;

    public int CaptionOnTop;//标题是否竖排
    public int MultiLine;//是否多行

    public String FieldName;
    public FontBean ValueFont;
    public int hasControlStyle;
}
