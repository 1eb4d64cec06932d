package com.selrador.mobile.oadesign.module.internet.columninfo;

import java.util.List;

/**
 * Form column definition, mapped field by field from the JSON; field names must match the JSON
 * keys exactly.
 */
public class ColumnAttrBean {

    /**
     * CheckOrder : 0
     * Controls : [{"AddEnb":0,"ApproveField":0,"CheckField":0,"ControlType":0,"DropItem":{"DescField":"","IsQuery":0,"Items":[{"FieldDesc":"1","FieldValue":"2"},{"FieldDesc":"3","FieldValue":"4"},{"FieldDesc":"5","FieldValue":"6"}],"QueryID":"","Params":[],"ValueField":""},"EditEnb":0,"FieldName":"","FieldType":0,"InitValue":"","MaxLen":0,"MaxValue":0,"MinValue":0,"Name":"","NotNull":0,"NullPrompt":"","ScanInput":0,"Validate":{"QueryID":"","Params":[]},"ValueShowDesc":0,"Mask":"","TableName":"","UpdateEnb":0}]
     * DetailTables : []
     * DocType : 0
     * FormID : //FormID
     * IsApprove : 0//0 单据状态 1 一定需要审批 2 保存不审批 3 由用户决定是否审批
     * MasterTable : //主表
     * KeyField : //关键字段
     * IsSbo : 0//0不生成单据,1生成正式单据
     *
     */

    public int CheckOrder;
    public int DocType;
    public String FormID;
    /**
     * Per the field notes: 0 document status, 1 always needs approval, 2 save without approval, 3
     * the user decides.
     */
    public int IsApprove;
    public String MasterTable;
    public String KeyField;
    /**
     * 0 creates no document, 1 creates a formal document.
     */
    public int IsSbo;
    /**
     * AddEnb : //是否在添加时可编辑(可编辑否默认可编辑，其他特殊情况设置)
       0是 1否
     EditEnb : //是否在更新时可编辑(可编辑否默认可编辑，其他特殊情况设置)
     0是 1否
     CheckField : //是否在审核时可编辑（默认不可编辑，其他特殊情况设置）
     0是 1否
     ApproveField : //是否在审批时可编辑（默认不可编辑，其他特殊情况设置）
     0是 1否
     UpdateEnb : //添加和更新时均可编辑
     */

    public List<ColumnControlsBean> Controls;
    /**
     * May be an empty list when the form has no detail tables.
     */
    public List<ColumnDetailTablesBean> DetailTables;

}
