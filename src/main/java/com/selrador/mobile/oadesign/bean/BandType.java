package com.selrador.mobile.oadesign.bean;

/**
 * BandDetailFormat
 * 行业务类型
 */
public final class BandType {
    // 列表
    public static final int ListBand = 0;

    // 列
    public static final int ColumnBand = 1;

    // 只加这个可见
    public static final int RowBand = 2;

    // 用于处理单据行与行之间的脚本运算
    public static final int TableControlBand = 3;

    /**
     * TableType = 2和3 类型，只有为0才可添加PageNo，PageSize字段，
     * <p>
     * 为1，则用特例界面展现，无需PageNo，PageSize字段。
     * <p>
     * 目前只有新建类型的移库和采购交货有值为1的可能，包括后面的单据出库，入库将来可能都不能添加PageNo，PageSize字段
     * （不能添加非database字段），因为间接改变database的结构，因为后台取的是PageNo，PageSize字段的内容直接把这两个字段赋值成某些数据库的字段就可以实现表头字段的组合。
     * 例如把bins字段填充到PageNo或者是PageSize字段中，实现一个PageNo字段，PageSize字段的组合，这样就影响database结构
     */
    public static final int TablePageBand = 4;
    // 分组
    public static final int GroupBand = 5;
    // 查询
    public static final int QueryBand = 6;
    // 单据从表
    public static final int DetailTableBand = 7;
    // 单据从表数据行
    public static final int DetailTableRowBand = 8;
    // 从表行字段
    public static final int OtherFieldBand = 9;
    // 图片类型
    public static final int ImageBand = 10;
    // 从表行字段
    public static final int DetailTableRowFieldBand = 11;
    // 主从表行字段
    public static final int MasterDetailRowFieldBand = 12;
}
