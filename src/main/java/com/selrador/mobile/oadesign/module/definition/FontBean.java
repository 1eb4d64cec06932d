package com.selrador.mobile.oadesign.module.definition;

/**
 * 语义：StyleBean中引用类
 */

public class FontBean
{
    /**
     * The codes follow FontConstants.GravityConstants.
     */
    public int Alignment;//文字对齐方式 [0:左  1:居中  2:右 ]
    /**
     * The codes follow FontConstants.StyleConstants.
     */
    public int Bold;//文字字体 [0:正常  1:加粗  2:斜体  3:粗+斜体]
    public int Size;//字体大小
    public int Color;//字体颜色
    public int Italics;//斜体样式
    public String Name;//字体名称
}
