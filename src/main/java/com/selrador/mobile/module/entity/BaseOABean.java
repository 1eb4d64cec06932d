/*
 * Holds one OA record in public fields and decides from its OrderType, Status and people which
 * action or button applies to the sign returned by UserConfig.getInstance().getUserSign().
 * calOAStatus and showApprovalOrScroeBtn both compare ApproveUsers, ExecUser and UserSign against
 * that sign, so those fields must be filled before either is called. newOne builds a fresh bean
 * and hands over the source's list objects, so the copy and the source share them. The last three
 * constructors only carry a comment, score or task-status request and leave every list null.
 */
package com.selrador.mobile.module.entity;

import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.icquery.StockModel;
import com.selrador.mobile.module.internet.oa.OAScore;
import com.selrador.mobile.module.internet.oa.OATaskStatusChange;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaseOABean implements Serializable {

    /**
     * Creates every list field empty rather than null so callers can add to or iterate them at
     * once; Stocks and ChooseCompanys are not created here and stay null.
     */
    public BaseOABean() {
        this.ApproveUsers = new ArrayList<>();
        this.Tags = new ArrayList<>();
        this.Targets = new ArrayList<>();
        this.Praises = new ArrayList<>();
        this.Reads = new ArrayList<>();
        this.Attachments = new ArrayList<>();
        this.CCUsers = new ArrayList<>();
        this.At = new ArrayList<>();
        this.ShortComments = new ArrayList<>();
        this.Comments = new ArrayList<>();
        this.SixEvents = new ArrayList<>();
        this.TemplateData = new ArrayList<>();
        this.Participants = new ArrayList<>();
    }

    /**
     * Chains to the no-arg constructor first so the lists exist before DataSource is set.
     */
    public BaseOABean(String dataSource) {
        this();
        this.DataSource = dataSource;
    }

    /**
     * This and the next two constructors do not call this(), so all list fields stay null;
     * showApprovalOrScroeBtn, and calOAStatus for OrderType 2, iterate ApproveUsers and need it
     * set first on such a bean.
     */
    public BaseOABean(OACommentBean commentBean) {
        this.commentBean = commentBean;
    }

    /**
     * Only the task status request is set; every other field keeps its Java default.
     */
    public BaseOABean(OATaskStatusChange.Request oaTaskStateBean) {
        this.oaTaskStateBean = oaTaskStateBean;
    }

    public BaseOABean(OAScore.Request oaScoreBean) {
        this.oaScoreBean = oaScoreBean;
    }

    /**
     * Selects the branch in calOAStatus and showApprovalOrScroeBtn; 16 is the one value isSchedule
     * accepts.
     */
    public int OrderType;
    public int CompanyID;
    public String UserName;

    public String CreateDate;
    public int MePraise;
    public int MeConcern;

    public String DeviceName; // 设备名称，服务端传回为{0}
    public String RangeDesc;  // 可见范围描述
    public String Content; // 文字内容
    public long DocEntry; // #单号，订单
    public String OSID;

    //主题和选项
    public String Title;
    public String Content2;
    public String Content3;
    //日程模块
    public String StartDate;
    public String EndDate;
    public String Currency;
    public int IsIncludeTax;
    public String TaxRate;
    public int Version;
    /**
     * Read per OrderType: for type 6 the values 0, 1 and 3 select an action, for 12, 23 and 25
     * only 0 does.
     */
    public int Status;
    public String Summary;
    public String PicFullUrl;
    public int DraftID;

    /**
     * True only for OrderType 16; no other type counts as a schedule here.
     */
    public boolean isSchedule() {
        return this.OrderType == 16;
    }

    /**
     * 普通评论 1
     * 汇报 2
     * 评审 3
     * 审批 4
     */
    //控制评审，交付，审批 提交
    public int calOAStatus() {
        // Returns 4 when OrderType is 2 and the sign is among ApproveUsers; for OrderType 6, 2
        // when Status is 0 or 1 and ExecUser matches, 3 when Status is 3 and UserSign matches; for
        // 12, 23 and 25, 3 when Status is 0 and ExecUser matches; 1 otherwise. Example: OrderType
        // 6, Status 3, UserSign equal to the configured sign gives 3, while the same bean with
        // Status 2 falls through to 1.
        int STATUS_COMMENT = 1;
        int STATUS_REPORT = 2; //申请单/汇报单
        int STATUS_REVIEW = 3; //任务单（评审）
        int STATUS_APPROVE = 4; //申请单/审批单/计划单

        boolean isApprover = false;
        switch (this.OrderType) {

            //  申请单
            case 2:
                // The size check only skips the loop; an empty approver list reaches break and the
                // trailing return gives 1.
                if (this.ApproveUsers.size() > 0) {
                    for (ApproveUsersBean u : this.ApproveUsers) {
                        // Stops at the first matching approver, so duplicates in the list do not
                        // change the result.
                        if (u.UserSign == UserConfig.getInstance().getUserSign()) {   //sign
                            isApprover = true;
                            break;
                        }
                    }
                    if (isApprover) return STATUS_APPROVE;
                }
                break;

            // 任务单
            case 6:
                // Status 2 or any value other than 0, 1 and 3 ends in the trailing return of 1.
                switch (this.Status) {
                    case 0:        // 待处理
                    case 1:        // 进行中
                        // For status 0 or 1 only the executor gets the report action; the bean's
                        // UserSign is checked only at Status 3.
                        if (this.ExecUser == UserConfig.getInstance().getUserSign())
                            return STATUS_REPORT;
                        break;
                    case 3:        // 待评审
                        if (this.UserSign == UserConfig.getInstance().getUserSign())
                            return STATUS_REVIEW;
                        break;

                }

                break;

            // 审批单 计划单 审批单 申请单
            case 12:
                // Types 12, 23 and 25 share identical logic: review only while Status is 0 and
                // ExecUser equals the configured sign.
                if ((this.Status == 0)
                        && this.ExecUser == UserConfig.getInstance().getUserSign()) {
                    return STATUS_REVIEW;
                }
                break;
            case 23:
                if ((this.Status == 0)
                        && this.ExecUser == UserConfig.getInstance().getUserSign()) {
                    return STATUS_REVIEW;
                }
                break;
            case 25:
                if ((this.Status == 0)
                        && this.ExecUser == UserConfig.getInstance().getUserSign()) {
                    return STATUS_REVIEW;
                }
                break;

            default:
                return STATUS_COMMENT;
        }
        return STATUS_COMMENT;

    }

    //控制审批 评分按钮
    public int showApprovalOrScroeBtn() {
        // Result is 0 for no button, 1 for approve, 2 for score. The approver scan runs for every
        // OrderType, then 12, 23 and 25 override it with 2 when Status is 0 and ExecUser matches,
        // so score wins even for an approver. Example: OrderType 12, Status 1, sign in
        // ApproveUsers gives 1; with Status 0 and ExecUser matching it gives 2.
        int showType = 0;//0都不显示 1显示审批 2显示评分
        //审批权限验证：查看审批人是否有当前用户
        for (ApproveUsersBean u : this.ApproveUsers) {
            if (u.UserSign == UserConfig.getInstance().getUserSign()) {   //sign
                showType = 1;
                break;
            }
        }

        switch (this.OrderType) {

            // 审批单 计划单 审批单 申请单
            case 12:
                if ((this.Status == 0)
                        && this.ExecUser == UserConfig.getInstance().getUserSign()) {
                    showType = 2;
                }
                break;
            case 23:
                if ((this.Status == 0)
                        && this.ExecUser == UserConfig.getInstance().getUserSign()) {
                    showType = 2;
                }
                break;
            case 25:
                if ((this.Status == 0)
                        && this.ExecUser == UserConfig.getInstance().getUserSign()) {
                    showType = 2;
                }
                break;


            default:
                // Other order types keep the approver scan's result, so 1 or 0 is returned
                // unchanged.
                return showType;
        }

        return showType;
    }

    /**
     * Starts from the no-arg constructor, then copies the listed fields; object and list fields
     * such as ApproveUsers, Tags, At, Participants, ChooseCompanys and TimerRemind are assigned by
     * reference, replacing the fresh empty lists, so adding to a list in one bean shows in the
     * other. Fields not assigned here, such as Desc, Stocks, ImageIndex, DurationDay, BaseFormID,
     * BaseFormName, BaseCompanyID and the three request beans, keep their defaults in the copy.
     */
    public BaseOABean newOne() {
        BaseOABean bean = new BaseOABean();
        bean.UserName = this.UserName;
        bean.DocEntry = this.DocEntry;
        bean.CompanyID = this.CompanyID;
        bean.UserSign = this.UserSign;
        bean.CreateDate = this.CreateDate;
        bean.UpdateTime = this.UpdateTime;
        bean.OrderType = this.OrderType;
        bean.FormID = this.FormID;
        bean.FormName = this.FormName;
        bean.IsPublic = this.IsPublic;
        bean.ReplyCount = this.ReplyCount;
        bean.PraiseCount = this.PraiseCount;
        bean.DeviceType = this.DeviceType;
        bean.DeviceName = this.DeviceName;
        bean.RangeDesc = this.RangeDesc;
        bean.Content = this.Content;
        bean.MePraise = this.MePraise;
        bean.MeConcern = this.MeConcern;
        bean.BaseEntry = this.BaseEntry;
        bean.BaseType = this.BaseType;
        bean.BaseName = this.BaseName;
        bean.BaseContent = this.BaseContent;
        bean.BaseTemplateID = this.BaseTemplateID;
        bean.DataSource = this.DataSource;
        bean.Title = this.Title;
        bean.IKnow = this.IKnow;
        bean.ShortCommentsIsReadOver = this.ShortCommentsIsReadOver;

        bean.Content2 = this.Content2;
        bean.Content3 = this.Content3;
        bean.ExecUser = this.ExecUser;
        bean.FollowUser = this.FollowUser;
        bean.FinishDate = this.FinishDate;
        bean.Importance = this.Importance;
        bean.NextFinishDate = this.NextFinishDate;

        //任务
        bean.NeedScore = this.NeedScore;
        bean.Score = this.Score;
        bean.Priority = this.Priority;
        bean.Status = this.Status;

        //schedule
        bean.ShowInSchedule = this.ShowInSchedule;
        bean.TimerRemind = this.TimerRemind;
        bean.At = this.At;
        bean.StartDate = this.StartDate;
        bean.EndDate = this.EndDate;
        bean.FullDay = this.FullDay;
        bean.TemplateID = this.TemplateID;
        bean.ParticipantDesc = this.ParticipantDesc;
        bean.Participants = this.Participants;
        bean.ColorCode = this.ColorCode;
        bean.OSID = this.OSID;

        bean.IsShowReads = this.IsShowReads;
        bean.ReadCount = this.ReadCount;
        bean.UserCount = this.UserCount;
        bean.OpenDegree = this.OpenDegree;

        bean.CompanyName = this.CompanyName;
        bean.ShortCompanyName = this.ShortCompanyName;
        bean.CompanyLogoUrl = this.CompanyLogoUrl;
        bean.ChooseCompanys = this.ChooseCompanys;

        //计划
        bean.ApproveStatus = this.ApproveStatus;
        bean.WorkFlowStatus = this.WorkFlowStatus;
        bean.DraftID = this.DraftID;
        bean.WtmCode = this.WtmCode;
        bean.WtmName = this.WtmName;
        bean.KillReason = this.KillReason;
        bean.KillUser = this.KillUser;
        bean.KillUserName = this.KillUserName;
        bean.CurrWst = this.CurrWst;
        bean.TargetDoc = this.TargetDoc;
        bean.ApproveID = this.ApproveID;
        // With ApproveUsers shared, the copy answers calOAStatus and showApprovalOrScroeBtn the
        // same as the source for equal OrderType, Status and ExecUser.
        bean.ApproveUsers = this.ApproveUsers;
        bean.CanBack = this.CanBack;
        bean.CanDel = this.CanDel;
        bean.ShowFlowChart = this.ShowFlowChart;

        bean.Important = this.Important;
        bean.MsgSourceIsDel = this.MsgSourceIsDel;
        bean.MsgDelContent = this.MsgDelContent;
        bean.MsgID = this.MsgID;
        bean.MsgCreateDate = this.MsgCreateDate;

        // If the source came from a request-only constructor these lists are null, and the copy's
        // lists become null too.
        bean.Tags = this.Tags;
        bean.Targets = this.Targets;
        bean.Praises = this.Praises;
        bean.Reads = this.Reads;
        bean.Attachments = this.Attachments;
        bean.CCUsers = this.CCUsers;

        bean.ShortComments = this.ShortComments;
        bean.Comments = this.Comments;
        bean.SixEvents = this.SixEvents;
        bean.TemplateData = this.TemplateData;

        bean.DftIntegralType = this.DftIntegralType;
        bean.DftIntegralQty = this.DftIntegralQty;
        bean.IntegralQty = this.IntegralQty;

        //帖子
        bean.Summary = this.Summary;
        bean.PicFullUrl = this.PicFullUrl;
        bean.Version = this.Version;
        bean.IsTop = this.IsTop;
        bean.IsDel = this.IsDel;
        bean.IsWorkGrp = this.IsWorkGrp;

        return bean;
    }

    public String UpdateTime;
    /**
     * Compared with the configured sign in calOAStatus for task review at Status 3.
     */
    public long UserSign;
    public int IsPublic;
    public int ReplyCount;
    public int PraiseCount;
    public int IsTop;
    public int DeviceType;

    public String FormID;       //原表单类型
    public String FormName;
    //评论
    public OACommentBean commentBean;
    //评分
    public OAScore.Request oaScoreBean;
    //任务 提交
    public OATaskStatusChange.Request oaTaskStateBean;
    // 数据来源
    public String DataSource;

    public String Desc;
    public int IKnow;
    public int ShortCommentsIsReadOver;
    public int ApproveStatus;
    public int WorkFlowStatus;
    public int IsDel;
    public String DeliveryAddr;
    public String DeliveryDay;
    public String Model;
    public String Brand;
    public String Package;
    public int NeedQty;
    public String NeedYear;
    public String Year;
    public int BaseTemplateID;
    public int OnHand;
    public int ReplyQty;
    public String NeedPackage;
    public double UnitPrice;
    public String Remark;
    public long BaseUserSign;
    public int ViewQuotePriceCount;
    public int ViewStockCount;
    public int ViewQuotePriceHistory;
    public int ViewIsAllowQuotePrice; //是否允许报价
    public int ViewIsShowQuotePrice;//是否看价格
    public int ViewIsShowStock;//是否看库存
    public int ViewIsShowQuotePriceHistory;//是否查看历史报价
    public int ViewIsAllowAccept;//是否查看历史议价 （类型接受还价）
    public int ViewIsAllowReInquire;//是否再来一单
    /**
     * Null after every constructor, unlike the lists set up in the no-arg constructor, and not
     * carried over by newOne.
     */
    public List<StockModel> Stocks;
    public double ExpPrice; // 期望价格
    public int GroupID;

    /*********************任务***********************/
    public int NeedScore; //是否需要验收后评分   0 不需要  1 需要
    public int Score; //任务完成评分
    public int Priority; //优先级 0一般 1紧急 2 非常紧急
    //**************************日程**************************/

    public int ShowInSchedule;   //显示在约会日程中
    public OATimerRemindBean TimerRemind;   //定时提醒
    public List<OATargetsBean> Targets;   //相关目标
    public List<OATagsBean> Tags;         //标签
    public List<OAAtUserBean> At;   //@对象
    public int FullDay;   //是否全天事件   0/1
    public int DurationDay;

    public int TemplateID;
    // 参与人员
    public String ParticipantDesc;   // 参与人员描述
    public List<OASendUserBean> Participants;   // 参与者列表

    //标识日程颜色
    public String ColorCode;

    /**************************记分赠送 通用**************************************/
    public int DftIntegralType; //默认记分赠送类型
    public int DftIntegralQty;  //  默认积分
    public int IntegralQty; // 最大赠送积分

    //共同通用
    //重要性
    public int Importance;  //重要性
    public int ImageIndex;
    public int Important;
    public long MsgID;
    public int MsgSourceIsDel;
    public String MsgDelContent;
    public String MsgCreateDate;

    public long BaseEntry;      //类型基本单号
    public int BaseType;
    public String BaseName;     //基值类型名字
    public String BaseContent;   //基值类型内容
    public String BaseFormID;
    public String BaseFormName;
    public int BaseCompanyID;

    public int IsShowReads;
    public int ReadCount;
    public int UserCount;
    public int OpenDegree;

    public String CompanyName;
    public String ShortCompanyName;
    public String CompanyLogoUrl;
    /**
     * Null after every constructor; newOne passes the same list reference to the copy.
     */
    public List<Integer> ChooseCompanys;

    //流程图 显示 审批显示
    public int CurrWst; // 当前审批状态
    public long ExecUser; //执行人
    public int CanBack;// 是否可退回
    public int CanDel; // 是否可删除
    public int TargetDoc; // 流程关联单号
    public int ApproveID;  //审批id
    public List<ApproveUsersBean> ApproveUsers;  //审批人
    public int ShowFlowChart;
    public String KillReason;
    public int KillUser;
    public String KillUserName;
    public int WtmCode;
    public String WtmName;
    public String ViewStatusName;
    public String ViewStatusQPName;

    public long FollowUser;           //跟进人UserSign
    public String FinishDate;         //截止日期
    public String NextFinishDate;    //下次截止日期

    public int IsAllowEdit;
    public int IsAllowDelete;
    public int IsWorkGrp;


    public List<OAPraiseBean> Praises;
    public List<OAPraiseBean> Reads;
    public List<OAAttachmentBean> Attachments;
    public List<OASendUserBean> CCUsers;
    public List<OAShortCommentBean> ShortComments;
    public List<OACommentBean> Comments;
    public List<OASixEventBaseBean> SixEvents;
    public List<WorkHomeUIBean.CustmoFieldsBean> TemplateData;
}
