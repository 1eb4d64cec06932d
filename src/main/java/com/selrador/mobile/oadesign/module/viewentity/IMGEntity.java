package com.selrador.mobile.oadesign.module.viewentity;

/**
 * Image control; it adds no fields beyond the base class.
 */
public class IMGEntity extends BaseControlEntity {

    /*          TableName:'',
                Width:100,
                #排序字段
                OrderBy: "",
                #数据表名称
                DbTable: "",
                #数据字段
                ImageField: "Photo"*/

}
