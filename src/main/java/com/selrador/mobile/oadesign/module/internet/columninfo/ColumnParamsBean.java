package com.selrador.mobile.oadesign.module.internet.columninfo;

/**
 * A query parameter; IsConst picks between a field value and a fixed value.
 */
public class ColumnParamsBean {

    /**
     * Fields : //字段名
     * IsConst : 0 //是否为固定值 固定  0否 1是
     * ParamName : //参数名称
     * ValueData : //值
     */


    public String Fields;

    /**
     * 0 takes the value from Fields, 1 uses ValueData as the constant.
     */
    public int IsConst;
    /**
     * IsConst : 0 //是否为固定值 固定  0否 1是
     * ParamName : //参数名称
     * ValueData : //值
     */



    public String ParamName;
    public String ValueData;
}
