/*
 * Serializable holder for an approval template action: the data source code, the module,
 * create-or-read mode, the scoring requirement and which users must score, the save-or-send
 * choice, a title and a form id.
 */
package com.selrador.mobile.oadesign.bean;

import com.selrador.mobile.bean.approve.ApproveTemplate;

import java.io.Serializable;

public class ApproveTemplateJump implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 数据来源 1：待批，2：即将回复，3：我发起的，4，我参与的
     */
    public String dataSource;
    public int ModuleCode;

    /**
     * 0.创建与编辑 1.阅读
     */
    public int edit_type;

    public ApproveTemplate approveTemplate;

    /**
     * 是否要传回评分结果 0:不需要，1:必须，2：可选
     */
    public int NeedScore;
    /**
     * 需要提交评分的人员类型 0:表示所有审批通过人员,1:表示发起人BP,2:表示审批人
     */
    public int ScoreUserType;

    /**
     * 0.保存草稿 1.直接发起
     */
    public int send_type;

    public String title;
	
	public String formId;
}
