package com.selrador.mobile.oadesign.module.internet.columninfo;

import java.util.List;

/**
 * Drop-down source: fixed Items, or a query-service result when IsQuery is 1.
 */
public class ColumnDropItemBean {
    /**
     * DescField : //对应名称的字段 例程序员/程序员
     * IsQuery : 0 // 是否是从查询服务获取结果集
     * Items : [{"FieldDesc":"1","FieldValue":"2"},{"FieldDesc":"3","FieldValue":"4"},{"FieldDesc":"5","FieldValue":"6"}]
     * QueryID : //查询ID
     * Params : []
     * ValueField : //对应值的字段 例如ID
     */

    public String DescField;
    /**
     * IsQuery : 0 // 是否是从查询服务获取结果集
     * Items : [{"FieldDesc":"1","FieldValue":"2"},{"FieldDesc":"3","FieldValue":"4"},{"FieldDesc":"5","FieldValue":"6"}]
     * QueryID : //查询ID
     * Params : []
     */

    public int IsQuery; //是否是从查询服务获取结果集  固定 0 否  1是
    /**
     * Used only when IsQuery is 1, together with Params.
     */
    public String QueryID; //查询服务号 ID

    /**
     * Names the column holding the stored value; DescField names the displayed one.
     */
    public String ValueField;

    public List<ColumnParamsBean> Params;
    public List<ItemsBean> Items;

    public static class ItemsBean {
        /**
         * FieldDesc : 1
         * FieldValue : 2
         */

        public String FieldDesc; //显示值
        public String FieldValue; //实际值

        /**
         * Client-side selection state, not one of the documented JSON keys.
         */
        public boolean isCheck;
    }

}
