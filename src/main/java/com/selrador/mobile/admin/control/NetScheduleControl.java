/*
 * Sends schedule and calendar requests under api/Schedule, using the same steps as the scan-task
 * calls. getPram yields the session values, NetUtils.get(id) builds the Call, and the call is
 * enqueued and then registered with the activity call manager. Some methods take their path
 * template from the caller as apiId, while others have it written in. Replies go to one of three
 * places: a caller-supplied Callback, NetZCallbackCommon with an eventTag, or NetZCallbackCommon
 * with only the response class.
 */
package com.selrador.mobile.admin.control;

import com.selrador.mobile.module.entity.OATimerRemindBean;
import com.selrador.mobile.module.internet.schedule.DelteleCalendar;
import com.selrador.mobile.module.internet.schedule.ImportOSSchdule;
import com.selrador.mobile.module.internet.schedule.ModifyDate;
import com.selrador.mobile.module.internet.schedule.ModifyRemindOrRepeat;
import com.selrador.mobile.module.internet.schedule.ReadCalendar;
import com.selrador.mobile.module.internet.schedule.ReadSchedule;
import com.selrador.mobile.module.internet.schedule.ReadScheduleDayItems;
import com.selrador.mobile.module.internet.schedule.ReadScheduleWeek;
import com.selrador.mobile.module.internet.schedule.SearchSchedule;
import com.selrador.mobile.utiltools.netutils.NetParamUtils;
import com.selrador.mobile.utiltools.netutils.NetUtils;
import com.selrador.mobile.utiltools.programutils.ActivityCallUtils;

import retrofit2.Call;
import retrofit2.Callback;

public class NetScheduleControl {


    //日历视图（月视图）
    public static void POST_READ_SCHEDULE_VESIGN_2(ReadCalendar.Request mquest, Callback<ReadCalendar.Response> callback) {
        // The values array is null because this template has no placeholders besides sessionKey,
        // timeStamp and token, which getPram fills itself.
        NetParamUtils.Param netParam = NetParamUtils.getPram("api/Schedule/v2/ReadCalendar/{sessionKey}/{timeStamp}/{token}", null, mquest);
        Call<ReadCalendar.Response> call = NetUtils.get(netParam.id).POST_READ_SCHEDULE_VESIGN_2(netParam.sessionKey, netParam.timeStamp, netParam.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    //日历视图（周视图）
    public static void POST_READ_SCHEDULE(String apiId, ReadSchedule.Request mquest) {
        // apiId is handed to getPram as the template in place of a written path, with no extra
        // path values; the Call itself is built by POST_READ_CALENDAR.
        NetParamUtils.Param netParam = NetParamUtils.getPram(apiId, null, mquest);
        Call<ReadSchedule.Response> call = NetUtils.get(netParam.id).POST_READ_CALENDAR(netParam.sessionKey, netParam.timeStamp, netParam.token, NetParamUtils.createNotEncode(mquest));
        // This NetZCallbackCommon gets only the response class and no eventTag, unlike the search
        // call below.
        call.enqueue(new NetZCallbackCommon<>(ReadSchedule.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    //日历视图（日视图）
    public static void POST_READ_SCHEDULE_WEEK(String apiId, ReadScheduleWeek.Request mquest) {
        NetParamUtils.Param netParam = NetParamUtils.getPram(apiId, null, mquest);
        Call<ReadScheduleWeek.Response> call = NetUtils.get(netParam.id).POST_READ_CALENDAR_WEEK(netParam.sessionKey, netParam.timeStamp, netParam.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(ReadScheduleWeek.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    //读取指定日期的日程
    public static void GET_READ_SCHEDULE_DAY_ITEMS(String apiId, int year, int month, int day) {
        // year, month and day go in twice: as text in the values array, in that order, and as ints
        // for the service method. The request placeholder is an empty string because this is a GET
        // with no body.
        NetParamUtils.Param netParam = NetParamUtils.getPram(apiId, new String[]{year + "", month + "", day + ""}, "");
        Call<ReadScheduleDayItems.Response> call = NetUtils.get(netParam.id).GET_READ_SCHEDULE_DAY_ITEMS(netParam.sessionKey, year, month, day, netParam.timeStamp, netParam.token);
        call.enqueue(new NetZCallbackCommon<>(ReadScheduleDayItems.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    //搜索日程
    public static void POST_SEARCH_SCHEDULE(String apiId, SearchSchedule.Request mquest, long eventTag) {
        // Here eventTag is the last parameter, whereas in the scan-task methods it comes first.
        NetParamUtils.Param netParam = NetParamUtils.getPram(apiId, null, mquest);
        Call<SearchSchedule.Response> call = NetUtils.get(netParam.id).POST_SEARCH_CALENDAR(netParam.sessionKey, netParam.timeStamp, netParam.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(SearchSchedule.Response.class, eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }


    /**
     * 修改日程提醒状态
     */
    public static void POST_MODIFY_REMIND_OR_REPEAT(long docEntry, int isRemind, OATimerRemindBean mquest, Callback<ModifyRemindOrRepeat.Response> callback) {
        // docEntry and isRemind fill {docEntry} and {isRemind} in that order, so docEntry 42 with
        // isRemind 1 gives the values {"42","1"}. The OATimerRemindBean itself is the body.
        NetParamUtils.Param netParam = NetParamUtils.getPram("api/Schedule/v1/ModifyRemindOrRepeat/{sessionKey}/{docEntry}/{isRemind}/{timeStamp}/{token}", new String[]{docEntry + "", isRemind + ""}, mquest);
        Call<ModifyRemindOrRepeat.Response> call = NetUtils.get(netParam.id).POST_MODIFY_REMIND_OR_REPEAT(netParam.sessionKey, docEntry, isRemind, netParam.timeStamp, netParam.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 修改日程日期
     */
    public static void POST_MODIFY_DATE(ModifyDate.Request mquest, Callback<ModifyDate.Response> callback) {
        // No path values are needed; the date change is carried entirely in the ModifyDate request
        // body and reported through the caller's Callback.
        NetParamUtils.Param netParam = NetParamUtils.getPram("api/Schedule/v2/ModifyDate/{sessionKey}/{timeStamp}/{token}", null, mquest);
        Call<ModifyDate.Response> call = NetUtils.get(netParam.id).POST_MODIFY_DATE(netParam.sessionKey, netParam.timeStamp, netParam.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }


    /**
     * 扫码导入的日程保存
     */
    public static void POST_IMPORT_OS_SCHDULE(String mquest, Callback<ImportOSSchdule.Response> callback) {
        // The body is already a string, so createNotEncodeString is used in place of
        // createNotEncode; the same string is given to getPram first.
        NetParamUtils.Param netParam = NetParamUtils.getPram("api/Schedule/v2/ImportOSSchdule/{sessionKey}/{timeStamp}/{token}", null, mquest);
        Call<ImportOSSchdule.Response> call = NetUtils.get(netParam.id).POST_IMPORT_OS_SCHDULE(netParam.sessionKey, netParam.timeStamp, netParam.token, NetParamUtils.createNotEncodeString(mquest));
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 扫码日程删除
     */
    public static void POST_DELTELE_CALENDAR(String mquest, Callback<DelteleCalendar.Response> callback) {
        // The string body is handled the same way as in the import call, and the reply goes to the
        // caller's Callback.
        NetParamUtils.Param netParam = NetParamUtils.getPram("api/Schedule/v2/DelteleCalendar/{sessionKey}/{timeStamp}/{token}", null, mquest);
        Call<DelteleCalendar.Response> call = NetUtils.get(netParam.id).POST_DELTELE_CALENDAR(netParam.sessionKey, netParam.timeStamp, netParam.token, NetParamUtils.createNotEncodeString(mquest));
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }


}
