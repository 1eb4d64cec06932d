/*
 * Text search over schedule entries: the response groups Items under a StartDate. Each item
 * carries content, its type code, start, end and result dates, participants, mentioned users and
 * CC entries.
 */
package com.selrador.mobile.module.internet.schedule;

import com.selrador.mobile.module.entity.OAAtUserBean;
import com.selrador.mobile.module.entity.OASendUserBean;
import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.List;

public class SearchSchedule {
    public static class Request {
        public String SearchText;
    }

    public static class Response extends BaseBeanResponse {
        public List<Result> Result;
    }

    /**
     * Declared separately from ReadScheduleDayItems.CCUsers with the same four fields, so edits to
     * one do not carry over to the other.
     */
    public static class CCUsers implements Serializable{
        public int CCType;
        public String CCValue;
        public int CompanyID;
        public String Name;
    }

    public static class Result implements Serializable {
        public String StartDate;
        public List<Items> Items;
    }

    public static class Items  implements Serializable {
        public int DocEntry;
        public String FormName;
        public int OrderType;
        public String Content;
        public String RangeDesc;
        public String StartDate;
        public String EndDate;
        public String ResultDate;
        public String ParticipantDesc;
        public List<OASendUserBean> Participants;
        public List<OAAtUserBean> At;
        public List<CCUsers> CCUsers;
    }
}
