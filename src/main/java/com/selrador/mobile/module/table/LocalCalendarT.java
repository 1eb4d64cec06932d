/*
 * Holds one calendar event as a serializable record: its storage id, the signed-in user and
 * document numbers, the event and calendar identifiers, text, start and end strings, repeat data,
 * alarm and time zone settings, color, owner details and a deleted marker. Every field is public
 * and has a plain getter and setter, except minuteList. The class does no parsing or checking, so
 * the format of each string and the meaning of each int flag are set by whatever code fills it.
 */
package com.selrador.mobile.module.table;

import java.io.Serializable;
import java.util.List;

public class LocalCalendarT implements Serializable {
    /**
     * Kept at a fixed value so that serialized instances can still be read back after the class
     * changes; changing it makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * A boxed Long so that it can stay null until a value is assigned; the primitive fields below
     * start at 0 instead.
     */
    public Long id;
    /**
     * Held as a long here, while UserSign further down is a String, so the two cannot be compared
     * directly without converting one of them.
     */
    public long CurrentUserSign;
    public String eventId;
    public String calendarId;
    public long DocEntry;
    /**
     * Stored as a plain int; this class gives no fixed set of values, so DELETED, FullDay,
     * HasAlarm and MyConcern accept any int.
     */
    public int DELETED;
    public String Content;
    /**
     * Dates, RDate and Duration are kept as raw strings and are never parsed or checked against
     * each other here, so an EndDate earlier than StartDate is stored as given.
     */
    public String StartDate;
    public String EndDate;
    public int FullDay;
    public String RepeatRule;
    public String RDate;
    public String Duration;
    public int HasAlarm;
    public String EventEndTimezone;
    public String TimeZone;
    public String ColorCode;
    public String UserSign;
    public String UserName;
    public int MyConcern;
    public String OSID;
    /**
     * Not set by either constructor and has no getter or setter, so it stays null unless code
     * assigns the field directly.
     */
    public List<Integer> minuteList;

    /**
     * The argument order differs from the field order: DocEntry comes third, before eventId and
     * calendarId, so callers must follow this signature rather than the field list.
     */
    public LocalCalendarT(Long id, long CurrentUserSign, long DocEntry, String eventId, String calendarId, int DELETED, String content, String startDate,
                          String endDate, int fullDay, String repeatRule, String RDate, String duration, int hasAlarm, String eventEndTimezone,
                          String timeZone, String colorCode, String userSign, String userName, int myConcern, String OSID) {
        this.id = id;
        this.CurrentUserSign = CurrentUserSign;
        this.DocEntry = DocEntry;
        this.eventId = eventId;
        this.calendarId = calendarId;
        this.DELETED = DELETED;
        Content = content;
        StartDate = startDate;
        EndDate = endDate;
        FullDay = fullDay;
        RepeatRule = repeatRule;
        this.RDate = RDate;
        this.Duration = duration;
        HasAlarm = hasAlarm;
        EventEndTimezone = eventEndTimezone;
        TimeZone = timeZone;
        ColorCode = colorCode;
        this.UserSign = userSign;
        this.UserName = userName;
        MyConcern = myConcern;
        this.OSID = OSID;
    }

    /**
     * Leaves every field at its Java default (null for objects, 0 for numbers) for callers that
     * fill the record through the setters.
     */
    public LocalCalendarT() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCurrentUserSign() {
        return this.CurrentUserSign;
    }

    public void setCurrentUserSign(long CurrentUserSign) {
        this.CurrentUserSign = CurrentUserSign;
    }

    public String getEventId() {
        return this.eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getCalendarId() {
        return this.calendarId;
    }

    public void setCalendarId(String calendarId) {
        this.calendarId = calendarId;
    }

    public int getDELETED() {
        return this.DELETED;
    }

    public void setDELETED(int DELETED) {
        this.DELETED = DELETED;
    }

    public String getContent() {
        return this.Content;
    }

    /**
     * Whatever the parameter is called, the value goes into Content, which getContent returns.
     */
    public void setContent(String Title) {
        this.Content = Title;
    }

    public String getStartDate() {
        return this.StartDate;
    }

    public void setStartDate(String StartTime) {
        this.StartDate = StartTime;
    }

    public String getEndDate() {
        return this.EndDate;
    }

    public void setEndDate(String EndTime) {
        this.EndDate = EndTime;
    }

    public int getFullDay() {
        return this.FullDay;
    }

    public void setFullDay(int AllDay) {
        this.FullDay = AllDay;
    }

    public String getRepeatRule() {
        return this.RepeatRule;
    }

    public void setRepeatRule(String RepeatRule) {
        this.RepeatRule = RepeatRule;
    }

    public String getRDate() {
        return RDate;
    }

    public void setRDate(String RDate) {
        this.RDate = RDate;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String Duration) {
        this.Duration = Duration;
    }

    public int getHasAlarm() {
        return this.HasAlarm;
    }

    public void setHasAlarm(int HasAlarm) {
        this.HasAlarm = HasAlarm;
    }

    public String getEventEndTimezone() {
        return this.EventEndTimezone;
    }

    public void setEventEndTimezone(String EventEndTimezone) {
        this.EventEndTimezone = EventEndTimezone;
    }

    public String getTimeZone() {
        return this.TimeZone;
    }

    public void setTimeZone(String TimeZone) {
        this.TimeZone = TimeZone;
    }

    public long getDocEntry() {
        return this.DocEntry;
    }

    public void setDocEntry(long DocEntry) {
        this.DocEntry = DocEntry;
    }

    public String getColorCode() {
        return ColorCode;
    }

    public void setColorCode(String colorCode) {
        ColorCode = colorCode;
    }

    public String getUserSign() {
        return UserSign;
    }

    public void setUserSign(String userSign) {
        UserSign = userSign;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getMyConcern() {
        return MyConcern;
    }

    public void setMyConcern(int myConcern) {
        MyConcern = myConcern;
    }

    public String getOSID() {
        return OSID;
    }

    public void setOSID(String OSID) {
        this.OSID = OSID;
    }
}
