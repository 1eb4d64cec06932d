/*
 * Request for calendar entries in a date range for a list of contacts, with two integer scope
 * flags. The response holds LocalCalendarT items and a list of holiday dates as strings.
 */
package com.selrador.mobile.module.internet.schedule;

import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.module.table.LocalCalendarT;

import java.io.Serializable;
import java.util.List;

public class ReadCalendar {
    public static class Response extends BaseBeanResponse {
        public Result Result;
    }

    public static class Request {
        public String StartDate;
        public String EndDate;
        public List<String> Contacts;
        public int IsMy; //只查自己
        public int ReadAll; // 1 所有 0查自己部门
    }

    public static class Result implements Serializable {
        public List<LocalCalendarT> Items;
        public List<String> Holidays; // 休息日期
    }
}
