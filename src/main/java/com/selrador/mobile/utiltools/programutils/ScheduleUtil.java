/*
 * Date helpers for the schedule calendar views. They cover current-date values, month and week
 * boundaries, day-level comparisons, packing events into rows of a seven-day week, mapping touch x
 * positions to grid columns and showing selection overlays, and converting between phone-calendar
 * events, server records and local LocalCalendarT items. Day comparisons go through dayIndex,
 * which counts local days since the epoch, so time of day never affects them. Event dates arrive
 * as UTC strings and are cut to their day start with getCalendar before comparison. Grid cells are
 * numbered row*7+column, which lets selections run across rows.
 */
package com.selrador.mobile.utiltools.programutils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.selrador.mobile.frame.adatper.ScheduleRecyclerViewAdapter;
import com.selrador.mobile.frame.widget.schedule.ScheduleRecyclerView;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.scheduledata.DayData;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.schedule.ImportOSSchdule;
import com.selrador.mobile.module.internet.schedule.ReadCalendar;
import com.selrador.mobile.module.table.LocalCalendarT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.systemutils.AndroidUtils;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日程工具类：当前日期、月份换算、日历格子的位置、日程的排布，以及手机日历的导入。
 * 除注明外，月份参数为 1~12；getCalendarMonth、getMonthDays、getWeekDayFromDate、getTimeUnix 的月份为 0~11。
 * 周从星期一开始（getThisWeek.../getLastWeek...）；日历格子每行从星期日开始，共7列。
 */
public class ScheduleUtil {

    /**
     * 导入手机日历时 OSID 的开头，OSID 为 "Android|设备ID|设备型号|事件ID"
     */
    private static final String OSID_PREFIX = "Android";

    /*********************************** 当前日期 ***********************************/

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 当前月 1~12
     */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * 当前月 0~11
     */
    public static int getCalendarMonth() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    public static int getCurrentMonthDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 新日程默认开始时间的小时：下一个整点或半点，如 09:10 → 9（09:30），09:40 → 10（10:00）
     */
    public static int getHour() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // At 23:30 or later this returns 24, so callers receive an hour past 23.
        return calendar.get(Calendar.MINUTE) < 30 ? hour : hour + 1;
    }

    /**
     * 新日程默认开始时间的分钟：30 或 0，与 getHour 对应
     */
    public static int getMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE) < 30 ? 30 : 0;
    }

    /*********************************** 月份 ***********************************/

    /**
     * 某月的天数，month 为 0~11
     */
    public static int getMonthDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Clearing drops the current time, so the calendar sits at local midnight of the given
        // date.
        calendar.clear();
        calendar.set(year, month, 1);
        // getActualMaximum accounts for leap years: year 2016 with month 1 gives 29.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 某天是星期几（Calendar.DAY_OF_WEEK，1 为星期日），month 为 0~11
     */
    public static int getWeekDayFromDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 某天 00:00:00 的秒数，month 为 0~11
     */
    public static long getTimeUnix(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        // The time is local midnight, converted from milliseconds to seconds.
        return calendar.getTimeInMillis() / 1000;
    }

    public static long getTodayUnix() {
        return getTimeUnix(getYear(), getCalendarMonth(), getCurrentMonthDay());
    }

    /**
     * 两个时间（秒）之间的月数，包括两端的月
     */
    public static int getMonthCount(long startUnix, long endUnix) {
        // Months are counted inclusively: from November 2016 to February 2017 the index is 3,
        // giving 4.
        return getSelectedPagerMonthIndex(startUnix, endUnix) + 1;
    }

    /**
     * 某时间（秒）所在的月是从起始时间的月开始的第几个月（从0开始）
     */
    public static int getSelectedPagerMonthIndex(long startUnix, long unix) {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(startUnix * 1000);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(unix * 1000);
        // The result is the difference in years times 12, plus the difference in months. Start
        // November 2016 and February 2017 give 1*12 + 1 - 10 = 3. A time before the start gives a
        // negative index.
        return (calendar.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12
                + calendar.get(Calendar.MONTH) - start.get(Calendar.MONTH);
    }

    /**
     * 本月第一天 00:00:00
     */
    public static Calendar getThisMonthStartCalendar() {
        return getThisMonthStartCalendar(getYear(), getMonth());
    }

    /**
     * 本月最后一天 23:59:59
     */
    public static Calendar getThisMonthEndCalendar() {
        return getThisMonthEndCalendar(getYear(), getMonth());
    }

    /**
     * 某月第一天 00:00:00，month 为 1~12
     */
    public static Calendar getThisMonthStartCalendar(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Cleared first, so the result is the first day at 00:00:00.000.
        calendar.set(year, month - 1, 1);
        return calendar;
    }

    /**
     * 某月最后一天 23:59:59，month 为 1~12
     */
    public static Calendar getThisMonthEndCalendar(int year, int month) {
        Calendar calendar = getThisMonthStartCalendar(year, month);
        // The day is moved to the month's real last day, then the time is set to 23:59:59.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return getDayEnd(calendar);
    }

    /*********************************** 周 ***********************************/

    /**
     * 本周星期一 00:00:00
     */
    public static Calendar getThisWeekStartCalendar() {
        Calendar calendar = getDayStart(Calendar.getInstance());
        // (DAY_OF_WEEK+5)%7 is the number of days since Monday: Sunday (1) gives 6, Monday (2)
        // gives 0 and Saturday (7) gives 5. Stepping back that many days lands on Monday.
        calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        return calendar;
    }

    /**
     * 本周星期日 23:59:59
     */
    public static Calendar getThisWeekEndCalendar() {
        Calendar calendar = getThisWeekStartCalendar();
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        return getDayEnd(calendar);
    }

    public static Calendar getLastWeekStartCalendar() {
        Calendar calendar = getThisWeekStartCalendar();
        // Seven days before this Monday, still at 00:00:00.
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        return calendar;
    }

    public static Calendar getLastWeekEndCalendar() {
        Calendar calendar = getThisWeekEndCalendar();
        // Seven days before this Sunday, still at 23:59:59.
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        return calendar;
    }

    /*********************************** 日期比较（按天） ***********************************/

    /**
     * UTC串所在的那一天 00:00:00
     */
    public static Calendar getCalendar(String utc) {
        // The calendar parsed from the UTC string is truncated in place to its local day start.
        return getDayStart(DateFormatUtils.translateUTCToCalendar(utc));
    }

    public static boolean isEqual(Calendar one, Calendar two) {
        // Compares year and day of year only, so any two times on the same local day are equal.
        return one.get(Calendar.YEAR) == two.get(Calendar.YEAR)
                && one.get(Calendar.DAY_OF_YEAR) == two.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * one 的日期晚于 two 的日期
     */
    public static boolean isBig(Calendar one, Calendar two) {
        return dayIndex(one) > dayIndex(two);
    }

    /**
     * one 的日期晚于 two 的日期（不同的两天）
     */
    public static boolean isRealBig(Calendar one, Calendar two) {
        return !isEqual(one, two) && isBig(one, two);
    }

    /**
     * day 在 start~end 之间（含两端）
     */
    public static boolean isContainCalendar(Calendar day, Calendar start, Calendar end) {
        // Both ends are inclusive: a day equal to start or to end counts as contained.
        return !isBig(start, day) && !isBig(day, end);
    }

    /**
     * calendar 与 年月日（month 1~12）是否为同一天
     */
    public static boolean isToday(Calendar calendar, int year, int month, int day) {
        return calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) + 1 == month
                && calendar.get(Calendar.DAY_OF_MONTH) == day;
    }

    /**
     * 选择的日期（month 1~12）早于 calendar 的日期
     */
    public static boolean isWhichMax(String year, String month, String day, Calendar calendar) {
        Calendar select = Calendar.getInstance();
        select.clear();
        // Integer.valueOf throws NumberFormatException for text that is not a number.
        select.set(Integer.valueOf(year), Integer.valueOf(month) - 1, Integer.valueOf(day));
        return isBig(calendar, select);
    }

    /**
     * start 到 end 的天数，含两端，如同一天为 1
     */
    public static int getDateLength(Calendar start, Calendar end) {
        // May 1 to May 3 gives 3 - 1 + 1 = 3. An end before the start gives 0 or less.
        return dayIndex(end) - dayIndex(start) + 1;
    }

    /**
     * 日程跨越的天数，含两端
     */
    public static int getDateLength(LocalCalendarT item) {
        return getDateLength(getCalendar(item.StartDate), getCalendar(item.EndDate));
    }

    /**
     * 开始或结束日期在 first~end 之间、或跨越它的日程，两组日期任一组符合即可（第二组可为null）
     */
    public static boolean contain(Calendar first, Calendar end, String startDate, String endDate,
                                  String otherStartDate, String otherEndDate) {
        if (isOverlap(first, end, startDate, endDate)) {
            return true;
        }
        // The second date pair is checked only when both of its values are non-null.
        return otherStartDate != null && otherEndDate != null && isOverlap(first, end, otherStartDate, otherEndDate);
    }

    private static boolean isOverlap(Calendar first, Calendar end, String startDate, String endDate) {
        // Overlap means the event does not start after the window ends and does not end before it
        // starts. A May 1–7 window and an April 29–May 2 event overlap.
        return !isBig(getCalendar(startDate), end) && !isBig(first, getCalendar(endDate));
    }

    /**
     * 日程的时间显示：同一天为 "2017.05.01 09:30-10:30"，否则 "2017.05.01 09:30 - 2017.05.03 10:30"
     */
    public static String getDateText(String startDate, String endDate) {
        if (isEqual(getCalendar(startDate), getCalendar(endDate))) {
            return DateFormatUtils.translateUTCToDate(startDate, "yyyy.MM.dd HH:mm") + "-"
                    + DateFormatUtils.translateUTCToDate(endDate, "HH:mm");
        }
        return DateFormatUtils.translateUTCToDate(startDate, "yyyy.MM.dd HH:mm") + " - "
                + DateFormatUtils.translateUTCToDate(endDate, "yyyy.MM.dd HH:mm");
    }

    /*********************************** 日历中的日程 ***********************************/

    /**
     * 某天的日程
     */
    public static List<LocalCalendarT> getSchedule(DayData dayData, List<LocalCalendarT> list) {
        List<LocalCalendarT> result = new ArrayList<>();
        // Never returns null; missing input gives an empty list.
        if (dayData == null || list == null) {
            return result;
        }
        Calendar day = dayData.getCalendar();
        for (LocalCalendarT item : list) {
            // An event is listed on every day from its start day through its end day, both
            // inclusive.
            if (isContainCalendar(day, getCalendar(item.StartDate), getCalendar(item.EndDate))) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * 一周（一行7天）中日程的排布：key 为行号（从0开始），每行中的日程按开始日期排列且日期不重叠
     */
    public static Map<Integer, List<LocalCalendarT>> getScheduleItemContent(List<LocalCalendarT> list, List<DayData> week) {
        Map<Integer, List<LocalCalendarT>> lines = new HashMap<>();
        // week.get(0) and week.get(6) are used as the window ends, so fewer than seven days yields
        // an empty map.
        if (list == null || week == null || week.size() < 7) {
            return lines;
        }
        Calendar first = week.get(0).getCalendar();
        Calendar last = week.get(6).getCalendar();
        List<LocalCalendarT> items = new ArrayList<>();
        for (LocalCalendarT item : list) {
            if (isOverlap(first, last, item.StartDate, item.EndDate)) {
                items.add(item);
            }
        }
        // 开始早的在前，同一天开始的长的在前
        Collections.sort(items, new Comparator<LocalCalendarT>() {
            @Override
            public int compare(LocalCalendarT o1, LocalCalendarT o2) {
                // Sorting by start day first and then longest first lets longer bars take the
                // lower rows.
                int start = dayIndex(getCalendar(o1.StartDate)) - dayIndex(getCalendar(o2.StartDate));
                if (start != 0) {
                    return start;
                }
                return getDateLength(o2) - getDateLength(o1);
            }
        });
        // Each event goes into the lowest row whose last event ended on a day strictly before this
        // one starts. Take A (May 1–3), B (May 2) and C (May 4). A takes row 0. B would clash with
        // A, so it takes row 1. C starts after May 3, so it joins row 0.
        for (LocalCalendarT item : items) {
            Calendar start = getCalendar(item.StartDate);
            int line = 0;
            while (true) {
                List<LocalCalendarT> lineItems = lines.get(line);
                if (lineItems == null) {
                    lineItems = new ArrayList<>();
                    lines.put(line, lineItems);
                }
                // Events in a row are added in start order without overlapping, so the last one
                // has the latest end. Comparing against it alone is enough.
                if (lineItems.isEmpty() || isBig(start, getCalendar(lineItems.get(lineItems.size() - 1).EndDate))) {
                    lineItems.add(item);
                    break;
                }
                line++;
            }
        }
        return lines;
    }

    /*********************************** 日历格子的位置 ***********************************/

    /**
     * x 坐标所在的列 0~6
     */
    public static int getPosition(float x, Context context) {
        // Column width uses integer division and the column is clamped to 0–6. On a 1080 px screen
        // the width is 154, so x=1079 gives 7, which becomes 6. Negative x becomes 0.
        int dayWidth = ScreenUtils.screenWidth(context) / 7;
        int position = (int) (x / dayWidth);
        return Math.max(0, Math.min(6, position));
    }

    public static DayData getDay(List<DayData> week, float x, Context context) {
        return week.get(getPosition(x, context));
    }

    public static DayData getDay(Map<Integer, List<DayData>> monthData, int row, float x, Context context) {
        // row must be a key in monthData; a missing row yields null and getDay then fails.
        return getDay(monthData.get(row), x, context);
    }

    /**
     * 行或列变化时需要刷新
     */
    public static boolean isUpdate(float lastX, float x, int lastPosition, int position, Context context) {
        // A change of row number, or a move of x into another column, requires a redraw.
        return lastPosition != position || getPosition(lastX, context) != getPosition(x, context);
    }

    /**
     * x 坐标所在格子的选中区域：{左边距, 宽度}
     */
    public static int[] getTransViewInfo(float x, Context context) {
        int dayWidth = ScreenUtils.screenWidth(context) / 7;
        // Left offset is column times dayWidth. Example: column 2 with width 154 gives {308, 154}.
        return new int[]{getPosition(x, context) * dayWidth, dayWidth};
    }

    /**
     * 显示某行的选中区域
     *
     * @param info {左边距, 宽度}
     */
    public static void setTransView(ScheduleRecyclerView recyclerView, int position, int[] info) {
        // Rows that are not laid out give a null holder, and then nothing is shown.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder instanceof ScheduleRecyclerViewAdapter.ItemViewHolder) {
            View transView = ((ScheduleRecyclerViewAdapter.ItemViewHolder) holder).transView;
            ViewGroup.LayoutParams params = transView.getLayoutParams();
            params.width = info[1];
            transView.setLayoutParams(params);
            transView.setTranslationX(info[0]);
            transView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 长按拖动选择：从 (firstPosition, firstX) 到 (position, x) 之间的格子都显示为选中
     */
    public static void getTransViewInfo(ScheduleRecyclerView recyclerView, Context context, Map<Integer, List<DayData>> monthData,
                                        int firstPosition, float firstX, int position, float x) {
        // Taking min and max lets a drag run backwards or upwards.
        int startCell = firstPosition * 7 + getPosition(firstX, context);
        int endCell = position * 7 + getPosition(x, context);
        showCells(recyclerView, context, Math.min(startCell, endCell), Math.max(startCell, endCell));
    }

    /**
     * 拖动日程：从 (position, dayPosition) 开始的 dateLength 个格子显示为选中
     */
    public static void getTransViewInfo(ScheduleRecyclerView recyclerView, int position, int dateLength, int dayPosition, Context context) {
        int startCell = position * 7 + dayPosition;
        // A length below 1 is treated as one cell.
        showCells(recyclerView, context, startCell, startCell + Math.max(dateLength, 1) - 1);
    }

    private static void showCells(ScheduleRecyclerView recyclerView, Context context, int startCell, int endCell) {
        int dayWidth = ScreenUtils.screenWidth(context) / 7;
        // One overlay per row. For startCell 5 and endCell 9, row 0 covers columns 5–6 (2 widths)
        // and row 1 covers columns 0–2 (3 widths).
        for (int row = startCell / 7; row <= endCell / 7; row++) {
            int startColumn = row == startCell / 7 ? startCell % 7 : 0;
            int endColumn = row == endCell / 7 ? endCell % 7 : 6;
            setTransView(recyclerView, row, new int[]{startColumn * dayWidth, (endColumn - startColumn + 1) * dayWidth});
        }
    }

    /*********************************** 新建、修改的日程 ***********************************/

    /**
     * 新建日程成功后，本地显示用的日程
     */
    public static LocalCalendarT getAddScheduleBean(BaseOABean bean, long docEntry) {
        LocalCalendarT item = getUpdateScheduleBean(bean);
        // The server-assigned entry number replaces the one copied from the bean.
        item.DocEntry = docEntry;
        return item;
    }

    /**
     * 修改日程成功后，本地显示用的日程
     */
    public static LocalCalendarT getUpdateScheduleBean(BaseOABean bean) {
        LocalCalendarT item = new LocalCalendarT();
        // The current user's sign is stored as is in CurrentUserSign and as a string in UserSign.
        item.CurrentUserSign = UserConfig.getInstance().getUserSign();
        item.DocEntry = bean.DocEntry;
        item.Content = bean.Content;
        item.StartDate = bean.StartDate;
        item.EndDate = bean.EndDate;
        item.FullDay = bean.FullDay;
        item.ColorCode = bean.ColorCode;
        item.OSID = bean.OSID;
        item.UserSign = String.valueOf(UserConfig.getInstance().getUserSign());
        item.UserName = UserConfig.getInstance().getUserName();
        return item;
    }

    /*********************************** 手机日历的导入 ***********************************/

    /**
     * 从现在起前后6个月
     */
    public static String getSixMonthAgoStartDate() {
        // Six months before today at 00:00:00, as a UTC string.
        return DateFormatUtils.translateCalendarToUTC(getSixMonthStart());
    }

    public static String getSixMonthAgoEndDate() {
        return DateFormatUtils.translateCalendarToUTC(getSixMonthEnd());
    }

    /**
     * 手机日历中事件的开始时间（毫秒的字符串）是否在 getSixMonthAgoStartDate~getSixMonthAgoEndDate 之间
     */
    public static boolean isSixMonth(String startMillis) {
        try {
            long start = Long.parseLong(startMillis);
            // Each call reads the clock again. Text that is not a number counts as outside the
            // range.
            return start >= getSixMonthStart().getTimeInMillis() && start <= getSixMonthEnd().getTimeInMillis();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static Calendar getSixMonthStart() {
        Calendar calendar = getDayStart(Calendar.getInstance());
        // Calendar.add keeps the day valid: six months before August 31 lands on the last day of
        // February.
        calendar.add(Calendar.MONTH, -6);
        return calendar;
    }

    private static Calendar getSixMonthEnd() {
        Calendar calendar = getDayEnd(Calendar.getInstance());
        calendar.add(Calendar.MONTH, 6);
        return calendar;
    }

    /**
     * 手机日历的时间（毫秒的字符串）转为UTC串
     */
    public static String getUTCTime(String millis) {
        Calendar calendar = Calendar.getInstance();
        // Long.parseLong throws here on text that is not a number, unlike in isSixMonth.
        calendar.setTimeInMillis(Long.parseLong(millis));
        return DateFormatUtils.translateCalendarToUTC(calendar);
    }

    /**
     * 手机日历事件在服务器上的原始ID
     */
    public static String getOSID(String eventId, Context context) {
        // Fields are joined with "|" in the order prefix, phone ID, device name, event ID.
        return OSID_PREFIX + "|" + AndroidUtils.getPhoneID(context) + "|" + AndroidUtils.getDeviceName() + "|" + eventId;
    }

    /**
     * 是否是从本机日历导入的日程
     */
    public static boolean isHaveImport(String OSID, Context context) {
        // getOSID with an empty event ID gives the prefix up to the last "|". A match therefore
        // needs the same phone ID and device name as this device.
        return !TextUtils.isEmpty(OSID) && OSID.startsWith(getOSID("", context));
    }

    /**
     * 服务器的日程中是否有从本机导入的
     */
    public static boolean isImportCalendar(Context context, ReadCalendar.Result result) {
        if (result != null && result.Items != null) {
            for (LocalCalendarT item : result.Items) {
                if (isHaveImport(item.OSID, context)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 服务器的日程中从本机导入的，eventId 为其 OSID
     */
    public static List<LocalCalendarT> getInsetLocalCalendar(ReadCalendar.Result result, Context context) {
        List<LocalCalendarT> list = new ArrayList<>();
        if (result != null && result.Items != null) {
            for (LocalCalendarT item : result.Items) {
                if (isHaveImport(item.OSID, context)) {
                    // Matching items from result are changed in place: id is cleared, eventId
                    // takes the OSID and the current user is set.
                    item.id = null;
                    item.eventId = item.OSID;
                    item.CurrentUserSign = UserConfig.getInstance().getUserSign();
                    list.add(item);
                }
            }
        }
        return list;
    }

    /**
     * 手机日历中未删除的事件转为导入的数据
     */
    public static List<ImportOSSchdule.PostBean> getImportPostBean(List<LocalCalendarT> list, Context context) {
        List<ImportOSSchdule.PostBean> postBeans = new ArrayList<>();
        for (LocalCalendarT item : list) {
            // Only events whose DELETED is 0 are sent.
            if (item.DELETED == 0) {
                postBeans.add(getImportPostSingleBean(item, context));
            }
        }
        return postBeans;
    }

    public static ImportOSSchdule.PostBean getImportPostSingleBean(LocalCalendarT item, Context context) {
        ImportOSSchdule.PostBean postBean = new ImportOSSchdule.PostBean();
        ImportOSSchdule.Data data = new ImportOSSchdule.Data();
        data.Content = item.Content;
        data.StartDate = item.StartDate;
        data.EndDate = item.EndDate;
        data.FullDay = item.FullDay;
        data.ColorCode = item.ColorCode;
        postBean.Data = data;
        // Built with getOSID, so the ID has the form that isHaveImport later recognises.
        postBean.OSID = getOSID(item.eventId, context);
        postBean.RepeatRule = item.RepeatRule;
        postBean.Duration = item.Duration;
        postBean.RDate = item.RDate;
        postBean.DocEntry = item.DocEntry;
        return postBean;
    }

    /**
     * 导入成功后，按返回的 OSID 和单号生成本地保存的数据（eventId 为 OSID）
     */
    public static List<LocalCalendarT> getImportCalendarData(List<ImportOSSchdule.PostBean> postBeans, List<ImportOSSchdule.Result> results) {
        List<LocalCalendarT> list = new ArrayList<>();
        if (postBeans == null || results == null) {
            return list;
        }
        // Output follows the order of results. Each result takes the first post bean with the same
        // OSID, and results with no match are dropped.
        for (ImportOSSchdule.Result result : results) {
            for (ImportOSSchdule.PostBean postBean : postBeans) {
                if (postBean.OSID != null && postBean.OSID.equals(result.OSID)) {
                    LocalCalendarT item = new LocalCalendarT();
                    item.CurrentUserSign = UserConfig.getInstance().getUserSign();
                    item.DocEntry = result.DocEntry;
                    item.eventId = result.OSID;
                    item.OSID = result.OSID;
                    item.Content = postBean.Data.Content;
                    item.StartDate = postBean.Data.StartDate;
                    item.EndDate = postBean.Data.EndDate;
                    item.FullDay = postBean.Data.FullDay;
                    item.ColorCode = postBean.Data.ColorCode;
                    item.RepeatRule = postBean.RepeatRule;
                    item.Duration = postBean.Duration;
                    item.RDate = postBean.RDate;
                    list.add(item);
                    break;
                }
            }
        }
        return list;
    }

    /**
     * 两个日程的内容、时间、全天或重复规则是否不同
     */
    public static boolean isLocalCalendarUpdate(LocalCalendarT one, LocalCalendarT two) {
        if (one == null || two == null) {
            // When either side is null, the pair counts as changed.
            return true;
        }
        // Start and end dates are compared by their getUtcTimeStamp values, not as text.
        return !TextUtils.equals(one.Content, two.Content)
                || DateFormatUtils.getUtcTimeStamp(one.StartDate) != DateFormatUtils.getUtcTimeStamp(two.StartDate)
                || DateFormatUtils.getUtcTimeStamp(one.EndDate) != DateFormatUtils.getUtcTimeStamp(two.EndDate)
                || one.FullDay != two.FullDay
                || !TextUtils.equals(one.RepeatRule, two.RepeatRule);
    }

    /*********************************** 内部 ***********************************/

    private static int dayIndex(Calendar calendar) {
        // Works on a clone, because getDayStart changes the calendar it is given.
        Calendar day = getDayStart((Calendar) calendar.clone());
        // 加上时区偏移后按天取整，夏令时不影响
        long local = day.getTimeInMillis() + day.getTimeZone().getOffset(day.getTimeInMillis());
        // Flooring keeps dates before the epoch correct. Local midnight of January 2, 1970 in
        // UTC+8 is 86400000 - 8h ms. Adding the 8h offset gives exactly 86400000, which is day 1.
        return (int) Math.floor(local / (24.0 * 60 * 60 * 1000));
    }

    private static Calendar getDayStart(Calendar calendar) {
        // Changes the passed calendar in place and returns that same object.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static Calendar getDayEnd(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // Milliseconds are zeroed, so the day end is 23:59:59.000. Times later within that last
        // second compare as after it.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
