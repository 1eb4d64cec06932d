/*
 * Same request and response shape as ReadSchedule, but with its own Dates class that reuses
 * ReadSchedule.Items. Changing those items therefore changes both responses.
 */
package com.selrador.mobile.module.internet.schedule;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.List;

public class ReadScheduleWeek {
    public static class Response extends BaseBeanResponse {
        public Result Result;
    }


    public static class Request {
        public String StartDate;
        public String EndDate;
    }

    public static class Result  implements Serializable {
        public List<String> Holidays;
        public List<ReadScheduleWeek.Dates> Dates;
    }

    public static class Dates  implements Serializable {
        public String Date;
        public List<ReadSchedule.Items> Items;
    }

}
