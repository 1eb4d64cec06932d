package com.selrador.mobile.oadesign.module.definition;

/**
 * 语义：GuideBean中的Params数组中数据模型
 */

public class ParamSearchBean
{
    /**
     * ParamName, ValueData and IsConst together describe one query parameter passed on through the
     * guide.
     */
    public String ParamName;//查询条件字段值
    public String ValueData;//改字段的数据值
    public String Fields;//被筛选的字段列表，以”，“分隔
    /**
     * When this is 1, ValueData is used as a literal value instead of being looked up.
     */
    public int IsConst;//是否为常量[0:不是 1:是]
}
