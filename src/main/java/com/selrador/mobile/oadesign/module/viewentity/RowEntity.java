/*
 * One row of a list or detail table: its column controls, a table name, a height, an image index
 * and a navigation target for the row.
 */
package com.selrador.mobile.oadesign.module.viewentity;

import com.selrador.mobile.oadesign.module.definition.GuideBean;

import java.util.List;

public class RowEntity extends BaseControlEntity {

     /*       TableName:"DrpOrders",
                RowHeight:40,
                Columns:[],//字段 参考ColumnsBean
                ImageIndex:0,含义未知
                NavigationView:[] 标题点击跳转路由 参考树形*/
    public String TableName;

    public List<ColumnEntity> Columns;

    public int ImageIndex;
    public GuideBean NavigationView;
    public int RowHeight;


}
