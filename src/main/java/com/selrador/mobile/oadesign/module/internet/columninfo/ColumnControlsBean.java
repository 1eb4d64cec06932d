package com.selrador.mobile.oadesign.module.internet.columninfo;

/**
 * One control on a form; field names must stay identical to the JSON keys for mapping to work.
 */
public class ColumnControlsBean {

    /**
     * AddEnb : 0
     * ApproveField : 0
     * CheckField : 0
     * ControlType : 0
     * DropItem : {"DescField":"","IsQuery":0,"Items":[],"QueryID":"","Params":[],"ValueField":""}
     * EditEnb : 0
     * FieldName :
     * FieldType : 0
     * InitValue :
     * MaxLen : 0
     * MaxValue : 0
     * MinValue : 0
     * Name :
     * NotNull : 0
     * NullPrompt :
     * ScanInput : 0
     * Validate : {"QueryID":"","Params":[]}
     * ValueShowDesc : 0
     * Mask :
     * TableName :
     * UpdateEnb : 0
     */
    public int AddEnb; // 是否在添加时可编辑(默认可编辑，其他特殊情况设置)
    /**
     * For the editable flags here, 0 means yes and 1 means no, so 0 is the usual default.
     */
    public int ApproveField; //是否在审批时可编辑（默认不可编辑，其他特殊情况设置）
    public int CheckField; //是否在审核时可编辑（默认不可编辑，其他特殊情况设置）
    public int ControlType; //字段类型
    public ColumnDropItemBean DropItem; //点击下拉的类型列表
    public int EditEnb; //是否在更新时可编辑(默认可编辑，其他特殊情况设置)
    public String FieldName; //字段名
    public int FieldType; //字段类型-固定数字
    public String InitValue; //初始化值
    public int MaxLen; //最大长度
    /**
     * MaxValue and MinValue are long, so numeric bounds beyond the int range still parse.
     */
    public long MaxValue; //最大值
    public long MinValue; //最小值
    public String Name; //字段名称或者行头名称
    /**
     * Paired with NullPrompt, which holds the text shown when an empty value is rejected.
     */
    public int NotNull; //是否为空
    public String NullPrompt; //为空时提示
    public int ScanInput; //扫码输入
    public ColumnValidateBean Validate;//自定义校验
    /**
     * Chooses whether the stored value or its description is displayed, as with DropItem's
     * FieldValue and FieldDesc.
     */
    public int ValueShowDesc; //字段以 描述方式还是值方式显示
    public String Mask;
    public String TableName;
    public int UpdateEnb; //添加和更新时均可编辑

}
