/*
 * Request for a date range and a response grouping schedule items by date, plus a list of holiday
 * dates. Each item carries just a DocEntry and its Content, and ReadScheduleWeek reuses Items.
 */
package com.selrador.mobile.module.internet.schedule;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.List;

public class ReadSchedule {
    public static class Response extends BaseBeanResponse {
        public Result Result;
    }


    public static class Request {
        public String StartDate;
        public String EndDate;
    }

    public static class Result  implements Serializable {
        public List<String> Holidays;
        public List<Dates> Dates;
    }

    public static class Items  implements Serializable {
        public int DocEntry;
        public String Content;
    }

    public static class Dates  implements Serializable {
        public String Date;
        public List<Items> Items;
    }
}
