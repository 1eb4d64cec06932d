/*
 * Turns a numeric score-count type into an API family and fills a ScoreCountRequest in place with
 * the matching user type, integral type, filters and UTC date range. getApiType groups the type
 * values into RANK, CATEGORY or INPUT, and getRequest sets the request fields for the same values.
 * Date ranges come either from ScheduleUtil calendar helpers, converted by
 * DateFormatUtils.translateCalendarToUTC, or from the start and end strings the caller passes. Any
 * field a case does not set keeps the value the request already held.
 */
package com.selrador.mobile.utiltools.programutils;

import com.selrador.mobile.module.entity.ChooseDeptBean;
import com.selrador.mobile.module.internet.score.ScoreCountRequest;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ScoreUtil {
    /**
     * These are the three values that getApiType returns.
     */
    public static final int RANK = 0;
    public static final int CATEGORY = 1;
    public static final int INPUT = 2;

    /**
     * Any type not listed, such as 0 or 12, stays RANK through the initial value.
     */
    public static int getApiType(int scoreCountType) {
        int type = RANK;

        switch (scoreCountType) {
            case -1:
            case 1:
            case 2:
            case 3:
            case 4:
            case 7:
            case 8:
            case 9:
            case 10:
                type = RANK;
                break;
            case 5:
            case 11:
                type = CATEGORY;
                break;
            case 6:
                type = INPUT;
                break;
        }

        return type;
    }

    /**
     * chooseDeptBean is read only for type 7, and scoreType, sign, start and end only for types 9
     * to 11. A type with no case leaves the request unchanged.
     */
    public static void getRequest(
            ScoreCountRequest request,
            ChooseDeptBean chooseDeptBean,
            int scoreType,
            String sign,
            String start,
            String end) {
        List<String> cacheList;
        switch (request.scoreCountType) {
            case 1:
                request.UserType = 3;
                request.IsUser = 1;
                request.IntegralType = 1;
                // Type 1 uses this week's range and type -1 uses last week's.
                request.StartDate = DateFormatUtils.translateCalendarToUTC(ScheduleUtil.getThisWeekStartCalendar());
                request.EndDate = DateFormatUtils.translateCalendarToUTC(ScheduleUtil.getThisWeekEndCalendar());
                break;
            case -1:
                request.UserType = 3;
                request.IsUser = 1;
                request.IntegralType = 1;
                request.StartDate = DateFormatUtils.translateCalendarToUTC(ScheduleUtil.getLastWeekStartCalendar());
                request.EndDate = DateFormatUtils.translateCalendarToUTC(ScheduleUtil.getLastWeekEndCalendar());
                break;
            case 3:
                request.UserType = 3;
                request.IsUser = 1;
                request.IntegralType = 1;
                // Start and end come from two separate Calendar.getInstance() calls, so both are
                // the current moment and may differ by a few milliseconds.
                request.StartDate = DateFormatUtils.translateCalendarToUTC(Calendar.getInstance());
                request.EndDate = DateFormatUtils.translateCalendarToUTC(Calendar.getInstance());
                break;
            case 4:
            case 2:
                request.UserType = 3;
                request.IsUser = 1;
                request.IntegralType = 1;
                request.StartDate = DateFormatUtils.translateCalendarToUTC(ScheduleUtil.getThisMonthStartCalendar());
                request.EndDate = DateFormatUtils.translateCalendarToUTC(ScheduleUtil.getThisMonthEndCalendar());
                break;
            case 5:
                request.IntegralType = 1;
                request.StartDate = DateFormatUtils.translateCalendarToUTC(ScheduleUtil.getThisMonthStartCalendar());
                request.EndDate = DateFormatUtils.translateCalendarToUTC(ScheduleUtil.getThisMonthEndCalendar());
            case 6:
                request.UserType = 3;
                request.IntegralType = 1;
                // The month range is built from whatever ScheduleUtil.getYear and getMonth return,
                // not from the no-argument this-month helpers.
                request.StartDate = DateFormatUtils.translateCalendarToUTC(ScheduleUtil.getThisMonthStartCalendar(ScheduleUtil.getYear(), ScheduleUtil.getMonth()));
                request.EndDate = DateFormatUtils.translateCalendarToUTC(ScheduleUtil.getThisMonthEndCalendar(ScheduleUtil.getYear(), ScheduleUtil.getMonth()));
                break;
            case 7:
                request.IntegralType = 1;
                request.StartDate = DateFormatUtils.translateCalendarToUTC(ScheduleUtil.getThisMonthStartCalendar());
                request.EndDate = DateFormatUtils.translateCalendarToUTC(ScheduleUtil.getThisMonthEndCalendar());
                // The department filter and UserType are set only when the code list is non-empty;
                // otherwise type 7 sends only IntegralType and the month range.
                cacheList = chooseDeptBean.getDeptCodeList();
                if (cacheList != null && !cacheList.isEmpty()) {
                    request.Filter2 = 1;
                    request.SelectUsers = chooseDeptBean.getDeptCodeList();
                    request.UserType = 3;
                }
                break;
            case 8:
                request.IntegralType = 1;
                request.StartDate = DateFormatUtils.translateCalendarToUTC(ScheduleUtil.getThisMonthStartCalendar());
                request.EndDate = DateFormatUtils.translateCalendarToUTC(ScheduleUtil.getThisMonthEndCalendar());
                break;
            // Types 9 and 10 differ only in UserType (3 or 2); both filter to the single id passed
            // in sign and use the caller's range.
            case 9:
                request.UserType = 3;
                request.IsUser = 1;
                request.IntegralType = scoreType;
                request.Filter2 = 1;
                cacheList = new ArrayList<>();
                cacheList.add(sign);
                request.SelectUsers = cacheList;
                request.StartDate = start;
                request.EndDate = end;
                break;
            case 10:
                request.UserType = 2;
                request.IsUser = 1;
                request.IntegralType = scoreType;
                request.Filter2 = 1;
                cacheList = new ArrayList<>();
                cacheList.add(sign);
                request.SelectUsers = cacheList;
                request.StartDate = start;
                request.EndDate = end;
                break;
            case 11:
                request.IntegralType = scoreType;
                // sign must parse as an integer here, or a NumberFormatException reaches the
                // caller.
                request.CategoryCode = Integer.valueOf(sign);
                request.StartDate = start;
                request.EndDate = end;
                break;
        }
    }
}
