package com.selrador.mobile.oadesign.module.definition;

import java.util.List;

/**
 * 语义：字段样式
 */

public class StyleBean
{
    /**
     * Colours here are ints, unlike the string colours in MobileApplyFieldsBean.
     */
    public int BGColor;//背景颜色
    public int CaptionBGColor;//标题背景颜色
    public int ApplyRow;//应用行
    public String CondValue;//条件值
    public String Cond;//判断条件
    public String CondField;//条件字段
    /**
     * ApplyFields holds plain field names, not MobileApplyFieldsBean objects.
     */
    public List<String> ApplyFields;//应用的字段
    public FontBean CaptionFont;//标题字体
    public FontBean Font;//字体
}
