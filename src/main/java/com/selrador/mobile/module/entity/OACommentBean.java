/*
 * Comment record that adds document, device, view-status and approval fields to those inherited
 * from OAShortCommentBean, plus the comment's attachments in Files.
 */
package com.selrador.mobile.module.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OACommentBean extends OAShortCommentBean implements Serializable {

    public int Cid;
    public int ReportID;
    public String CreateDate;
    public long DocEntry;
    public int BaseCompanyID;
    public int DocCompanyID;
    public int BaseCode;
    public int OrderType;
    public String FormID;
    public String FormName;
    public String DeviceName;
    public int DeviceType;
    public int ViewDocStatus;
    public int IsRightDisplay;
    public int CompanyID;
    public long DocSecKey;
    public int ViewDocSecStatus;

    //签批信息
    public int IntegralQty;
    public int Score;
    public long ApproveID;
    public int ApproveStatus;
    public List<Long> Countersign;// 会签人
    public long NextApproveUser;// 下一环节审批人

    /**
     * Starts as an empty list, so a newly built comment does not have a null Files.
     */
    public List<OAAttachmentBean> Files = new ArrayList<>();// 附件

}
