/*
 * Distinct integer codes 0 through 12, one per kind of layout band. Container carries an int field
 * of the same name, and several of these names, such as ListBand, ImageBand and
 * DetailTableRowFieldBand, also appear as Container subclasses in this package.
 */
package com.selrador.mobile.bean.dynamic;

public final class BandType {
    public static final int ListBand = 0;			//列表模型
    public static final int ColumnBand = 1;			//列模型
    public static final int RowBand = 2;			//行模型
    public static final int TableControlBand = 3;		//透视表模型
    public static final int TablePageBand = 4;		//透视表最外层
    public static final int GroupBand = 5;			//分组模型
    public static final int QueryBand = 6;			//查询模型
    public static final int DetailTableBand = 7;		//详细表列表
    public static final int DetailTableRowBand = 8;	//详细表列表结构
    public static final int OtherFieldBand = 9;		//其它字段
    public static final int ImageBand = 10;			//图片显示结构
    public static final int DetailTableRowFieldBand = 11;//从表行列式模型，以行为单位并DETAILTABLEBAND的特性
    public static final int MasterDetailRowFieldBand = 12;

}
