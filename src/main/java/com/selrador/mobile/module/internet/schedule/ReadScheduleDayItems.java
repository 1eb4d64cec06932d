package com.selrador.mobile.module.internet.schedule;

import com.selrador.mobile.module.entity.OAAtUserBean;
import com.selrador.mobile.module.entity.OASendUserBean;
import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.List;

public class ReadScheduleDayItems {
    /**
     * Content	内容
     OrderType	内容类别 0为日程 1为提醒 2为重复
     FullDay	是否是全天事件 ( 1 全天  0 非全天)
     StartDate	开始日期
     EndDate	结束日期
     FormName	申请人
     DocEntry	日历条目号
     Participants	参与人员 USERID EMPLOYEEID NAME(OA_ONLINE_STATUS_BEAN)
     ParticipantDesc	参与人员描述
     CCUsers	抄送人员信息
     CCValue	抄送值
     Type(0 人员  1 部门 2岗位 )
     Name  名称

     */


    public static class Response extends BaseBeanResponse {
        public List<Result> Result;
    }


    /**
     * One calendar entry for the day; OrderType 0 is a schedule, 1 a reminder and 2 a repeat.
     */
    public static class Result implements Serializable {
        public int DocEntry;
        public String FormName;
        public int OrderType;
        public String Content;
        public String RangeDesc;
        public String StartDate;
        public String EndDate;
        public String ParticipantDesc;
        public List<OASendUserBean> Participants;
        public List<OAAtUserBean> At;
        public List<CCUsers> CCUsers;
        /**
         * A value of 1 marks an all-day event and 0 a timed one.
         */
        public int FullDay;
    }

    /**
     * Nested separately from SearchSchedule.CCUsers, which has the same fields.
     */
    public static class CCUsers implements Serializable{
        /**
         * CCType 0 means a person, 1 a department and 2 a position; CCValue is the id for that
         * type.
         */
        public int CCType;
        public String CCValue;
        public String Name;
        public int CompanyID;
    }
}
