/*
 * Groups two shapes for the query popup: menu items, each with a query ID and text, and filter
 * entries, each with text, a GUID and a selection flag.
 */
package com.selrador.mobile.oadesign.module.definition;

/**
 * 语义： 查询按钮中数据模型的定义
 */

public class MenuBean
{

    /**
     * 语义：查询弹框中点击子条目查询
     */
    public class MenuItemBean
    {
        /**
         * MenuItemBean is not static, so each instance needs an enclosing MenuBean (outer.new
         * MenuItemBean()). MenuFilterBean needs none.
         */
        public String QueryID;
        public String MenuText;

    }

    /**
     * 语义：查询弹框中获取筛选条件
     */
    public static class MenuFilterBean
    {
        public String MenuText;//筛选条件对象的名称
        public String NavigationViewName;//筛选条件对象的GUID
        public boolean isSelect;//是否选中
    }

}
