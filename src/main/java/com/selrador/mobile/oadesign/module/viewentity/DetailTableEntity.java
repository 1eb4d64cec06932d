package com.selrador.mobile.oadesign.module.viewentity;

import com.selrador.mobile.oadesign.module.definition.FontBean;

/**
 * Summary block for a detail table.
 */
public class DetailTableEntity extends BaseControlEntity {

  /*       RowNum:2 #每行的平均个数
               CaptionLeft:0,
               NavigationViewName:'',
               TableName:'',
               Caption:'单据行',
               RowNumFont:[],参考TableFontStyle
               Express:'${WhsName}',
               ExpressFont:[]参考TableFontStyle*/
    public String Caption;//	String
    public String TableName;//	String
    public String NavigationViewName;//	String
    /**
     * Average number of items in each row.
     */
    public int RowNum;//	整数
    public int CaptionLeft;//	整数
    /**
     * An expression template with ${Field} placeholders.
     */
    public String Express;//	String

    public FontBean RowNumFont;//	标题名称栏和表达式栏的字体样式
    public FontBean ExpressFont;//	标题名称栏和表达式栏的字体样式

}
