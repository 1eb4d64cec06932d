/*
 * Mutable record for one list entry, mostly public fields, covering status, scoring, counts,
 * people, dates kept as strings, nested Target and SixEvent items, and approval data in
 * ApproveSaveDraftParam. Identity is the pair DocEntry and OrderType: equals and hashCode both use
 * exactly these two fields, so objects with the same pair match in sets and maps whatever their
 * other fields hold. OAComparator reads UpdateTime from these objects to order them. The six
 * private lists are created empty on the first getter call, while the public lists Target and
 * SixEvents stay null until assigned.
 */
package com.selrador.mobile.bean.others;

import com.selrador.mobile.bean.approve.ApproveSaveDraftParam;

import java.util.ArrayList;
import java.util.List;

public class OAMasterEntity {
    public long DocEntry;
    public int OrderType;
    public String FormID;
    /**
     * OAComparator parses this with its configured pattern, so the string must match that pattern
     * to take part in ordering.
     */
    public String UpdateTime;
    public String FormName;
    public int Status;
    public short Score;
    public int NeedScore;
    public int IsPublic;// 是否标星
    public String CreateDate;
    public String CancelDate;
    public int ReplyCount;
    public int PraiseCount;
    public String LabelText;
    public int DeviceType;
    public String DeviceName;

    /**
     * Nested type for the Target list below; the field and the class share a name, and Java tells
     * them apart by context.
     */
    public static class Target {
        public int TargetEntry;
        public String TargetName;
        public int TargetType;
    }

    public String Title;
    public int TitleType;
    public String TitleValue;
    public int UserSign;
    public String UserName;
    private List<Integer> ExecUsers;

    /**
     * Returns the same lazily created list on every call, so items added to it stay in the object
     * until a setter replaces the list.
     */
    public List<Integer> getExecUsers() {
        if (ExecUsers == null) {
            ExecUsers = new ArrayList<>();
        }
        return ExecUsers;
    }

    /**
     * Stores the caller's list itself, so the caller's later changes show through here; passing
     * null makes the next getter call create a new empty list.
     */
    public void setExecUsers(List<Integer> execUser) {
        this.ExecUsers = execUser;
    }

    public String RangeDesc;
    public String FinishDate;
    public String Report2;
    public String Report3;
    public String Content;
    public String RemindTime;
    public int Notify;
    public int MePraise; // 我是否点赞
    public int NeedMeReply; // 需要我回复吗
    public int MeReplyStatus; // 我回复状态
    public List<Target> Target;
    public ApproveSaveDraftParam ApproveData;  //审批需要传的参数
    public String EndDate;// 			任务/督察 截止时间
    public int FlowID; //当前的流程号
    public int MeConcern; //是否关注 1关注   0 未关注
    public int BaseEntry; //基础编号(合同)
    public String BaseName;
    public int BaseType;
    public String DataSource; //数据来源  例如:合同B1端
    public int IsRead; //未读还是已读  1已读  或者null  0 未读
    public boolean isSelect;
    public int IsDel;//是否是删除图标
    public long ID;
    public boolean IsShowMore;
    public String MsgText;
    public int UserCount;

    /**
     * Like ExecUsers, these lists are private so that reads go through getters that never return
     * null.
     */
    private List<String> ReplyUsers;
    private List<String> CCUsers;
    private List<Attachment> Attachments;

    public List<String> getReplyUsers() {
        if (ReplyUsers == null) {
            ReplyUsers = new ArrayList<>();
        }
        return ReplyUsers;
    }

    public void setReplyUsers(List<String> replyUsers) {
        this.ReplyUsers = replyUsers;
    }

    public List<String> getCCUsers() {
        if (CCUsers == null) {
            CCUsers = new ArrayList<>();
        }
        return CCUsers;
    }

    public void setCCUsers(List<String> cCUsers) {
        this.CCUsers = cCUsers;
    }

    /**
     * Never returns null, but toString reads the fields directly and still prints null for any
     * list that was never fetched.
     */
    public List<Attachment> getAttachments() {
        if (Attachments == null) {
            Attachments = new ArrayList<>();
        }
        return Attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.Attachments = attachments;
    }

    /**
     * Nested entry type for SixEvents; unlike the private lists, SixEvents has no null-guarding
     * getter.
     */
    public static class SixEvent {
        public int EventIndex;
        public String RemindTime;
        public String Content;
        public int Completed;
    }


    public List<SixEvent> SixEvents;

    private List<KeyNodeReply> KeyNodeReplys;

    public List<KeyNodeReply> getKeyNodeReplys() {
        if (KeyNodeReplys == null) {
            KeyNodeReplys = new ArrayList<>();
        }
        return KeyNodeReplys;
    }

    public void setKeyNodeReplys(List<KeyNodeReply> keyNodeReplys) {
        this.KeyNodeReplys = keyNodeReplys;
    }

    private List<ShortCommen> ShortComments;

    public List<ShortCommen> getShortComments() {
        if (ShortComments == null) {
            ShortComments = new ArrayList<>();
        }
        return ShortComments;
    }

    public void setShortComments(List<ShortCommen> shortComments) {
        this.ShortComments = shortComments;
    }

    public String NextFinishDate;// 下个任务截止日期 如果没有值 不显示 否则显示***距离下个任务的截止时间剩5天

    // 跟进人
    public int FollowUser;
    public String FollowUserName;

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination: start at 1, mix in the folded DocEntry, then
        // OrderType. For DocEntry 5 and OrderType 2, 31*1+5 = 36, then 31*36+2 = 1118.
        final int prime = 31;
        int result = 1;
        result = prime * result + (int) (DocEntry ^ (DocEntry >>> 32));
        result = prime * result + OrderType;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        // The identity check returns early. Otherwise the exact class must match, so a subclass
        // instance is never equal, and equality then needs both DocEntry and OrderType to match,
        // in step with hashCode.
        if (this == obj) {
            result = true;
        } else if (obj != null && (getClass() == obj.getClass())) {
            OAMasterEntity other = (OAMasterEntity) obj;
            if (this.DocEntry == other.DocEntry) {
                if (this.OrderType == other.OrderType) {
                    result = true;
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public String toString() {
        // Lists most fields but leaves out Target, SixEvents, BaseName, BaseType, ID, MsgText,
        // UserCount and the flags isSelect, IsDel and IsShowMore.
        return "OAMasterEntity{" +
                "DocEntry=" + DocEntry +
                ", OrderType=" + OrderType +
                ", FormID='" + FormID + '\'' +
                ", UpdateTime='" + UpdateTime + '\'' +
                ", FormName='" + FormName + '\'' +
                ", Status=" + Status +
                ", Score=" + Score +
                ", NeedScore=" + NeedScore +
                ", IsPublic=" + IsPublic +
                ", CreateDate='" + CreateDate + '\'' +
                ", CancelDate='" + CancelDate + '\'' +
                ", ReplyCount=" + ReplyCount +
                ", PraiseCount=" + PraiseCount +
                ", LabelText='" + LabelText + '\'' +
                ", DeviceType=" + DeviceType +
                ", DeviceName='" + DeviceName + '\'' +
                ", Title='" + Title + '\'' +
                ", TitleType=" + TitleType +
                ", TitleValue='" + TitleValue + '\'' +
                ", UserSign=" + UserSign +
                ", UserName='" + UserName + '\'' +
                ", ExecUsers=" + ExecUsers +
                ", RangeDesc='" + RangeDesc + '\'' +
                ", FinishDate='" + FinishDate + '\'' +
                ", Report2='" + Report2 + '\'' +
                ", Report3='" + Report3 + '\'' +
                ", Content='" + Content + '\'' +
                ", RemindTime='" + RemindTime + '\'' +
                ", Notify=" + Notify +
                ", MePraise=" + MePraise +
                ", NeedMeReply=" + NeedMeReply +
                ", MeReplyStatus=" + MeReplyStatus +
                ", ApproveData=" + ApproveData +
                ", EndDate='" + EndDate + '\'' +
                ", FlowID=" + FlowID +
                ", MeConcern=" + MeConcern +
                ", BaseEntry=" + BaseEntry +
                ", DataSource='" + DataSource + '\'' +
                ", IsRead=" + IsRead +
                ", ReplyUsers=" + ReplyUsers +
                ", CCUsers=" + CCUsers +
                ", Attachments=" + Attachments +
                ", KeyNodeReplys=" + KeyNodeReplys +
                ", ShortComments=" + ShortComments +
                ", NextFinishDate='" + NextFinishDate + '\'' +
                ", FollowUser=" + FollowUser +
                ", FollowUserName='" + FollowUserName + '\'' +
                '}';
    }
}
