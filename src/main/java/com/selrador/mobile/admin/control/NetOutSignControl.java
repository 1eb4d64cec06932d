/*
 * Sends the shift and attendance requests: listing shifts, adding or updating records, adding
 * remarks, and reading day and month statistics. Several methods take the URL template from the
 * caller, while the day statistics and all-signers month statistics methods fix it here. In every
 * method, companyID is the single path value besides sessionKey, timeStamp and token. Where a
 * request object exists, it is passed to NetParamUtils.getPram and again through createNotEncode
 * as the POST body. All responses go to a NetZCallbackCommon bound to the response class, and each
 * Call is registered with the ActivityCallUtils call manager after it is enqueued.
 */
package com.selrador.mobile.admin.control;

import com.selrador.mobile.module.internet.outsign.AddShiftRecord;
import com.selrador.mobile.module.internet.outsign.AddShiftRecordRemark;
import com.selrador.mobile.module.internet.outsign.LookDayShiftStatistics;
import com.selrador.mobile.module.internet.outsign.LookMonthShiftStatistics;
import com.selrador.mobile.module.internet.outsign.LookShiftByUserSign;
import com.selrador.mobile.module.internet.outsign.LookSignMonthShiftStatistics;
import com.selrador.mobile.module.internet.outsign.UpdateShiftRecord;
import com.selrador.mobile.utiltools.netutils.NetParamUtils;
import com.selrador.mobile.utiltools.netutils.NetUtils;
import com.selrador.mobile.utiltools.programutils.ActivityCallUtils;

import retrofit2.Call;

public class NetOutSignControl {
	/**
	 * 查询所有排班
	 */
	public static void GET_SHIFT_BY_USERSIGN(String url, int companyID) {
		// This is a GET with no request object. The caller's url template receives only companyID,
		// so 15 becomes {"15"}.
		NetParamUtils.Param pram = NetParamUtils.getPram(url, new String[] { "" + companyID }, "");
		Call<LookShiftByUserSign.Response> call = NetUtils.get(pram.id)
				.GET_SHIFT_BY_USERSIGN(pram.sessionKey, companyID,
						pram.timeStamp, pram.token);
		call.enqueue(new NetZCallbackCommon(
				LookShiftByUserSign.Response.class));
		ActivityCallUtils.getCallManager().addCall(call);
	}


	/**
	 * 添加考勤统计
	 */
	public static void POST_ADD_SHIFT_RECORD(String url, int companyID,
			AddShiftRecord.Request mquest) {
		// Only the endpoint template varies by caller here. The AddShiftRecord.Request is used
		// both for getPram and as the request body.
		NetParamUtils.Param pram = NetParamUtils.getPram(url,
				new String[] { "" + companyID},
				mquest);
		Call<AddShiftRecord.Response> call = NetUtils
				.get(pram.id)
				.POST_ADD_SHIFT_RECORD(pram.sessionKey, companyID,
						pram.timeStamp, pram.token,
						NetParamUtils.createNotEncode(mquest));
		call.enqueue(new NetZCallbackCommon(AddShiftRecord.Response.class));
		ActivityCallUtils.getCallManager().addCall(call);
	}

	/**
	 * 修改考勤统计
	 */
	public static void POST_UPDATE_SHIFT_RECORD(String url, int companyID,
																							 UpdateShiftRecord.Request mquest) {
		// Mirrors the add call with the UpdateShiftRecord types, keeping the same parameter order.
		NetParamUtils.Param pram = NetParamUtils.getPram(url, new String[] { "" + companyID },
				mquest);
		Call<UpdateShiftRecord.Response> call = NetUtils
				.get(pram.id)
				.POST_UPDATE_SHIFT_RECORD(pram.sessionKey, companyID,
						pram.timeStamp, pram.token,
						NetParamUtils.createNotEncode(mquest));
		call.enqueue(new NetZCallbackCommon(UpdateShiftRecord.Response.class));
		ActivityCallUtils.getCallManager().addCall(call);
	}


	/**
	 * 添加批注
	 */
	public static void POST_ADD_SHIFT_RECORDRE_MARK(String url, int companyID,
																 AddShiftRecordRemark.Request mquest) {
		// The remark request follows the same path: the caller's template with companyID, then the
		// AddShiftRecordRemark.Request as the body.
		NetParamUtils.Param pram = NetParamUtils.getPram(url,new String[] { "" + companyID},
				mquest);
		Call<AddShiftRecordRemark.Response> call = NetUtils
				.get(pram.id)
				.POST_ADD_SHIFT_RECORDRE_MARK(pram.sessionKey, companyID,
						pram.timeStamp, pram.token,
						NetParamUtils.createNotEncode(mquest));
		call.enqueue(new NetZCallbackCommon(AddShiftRecordRemark.Response.class));
		ActivityCallUtils.getCallManager().addCall(call);
	}


	/**
	 * 查看日考勤统计
	 */
	public static void POST_DAY_SHIFT_STATISTICS(int companyID,
			LookDayShiftStatistics.Request mquest) {
		// Uses a fixed v1 template for day statistics, unlike the all-signers month query below,
		// which uses a v2 path.
		NetParamUtils.Param pram = NetParamUtils.getPram(
				"api/wifisign/v1/LookDayShiftStatistics/{sessionKey}/{companyID}/{timeStamp}/{token}",
				new String[] { "" + companyID }, mquest);
		Call<LookDayShiftStatistics.Response> call = NetUtils
				.get(pram.id)
				.POST_DAY_SHIFT_STATISTICS(pram.sessionKey, companyID,
						pram.timeStamp, pram.token,
						NetParamUtils.createNotEncode(mquest));
		call.enqueue(new NetZCallbackCommon(LookDayShiftStatistics.Response.class));
		ActivityCallUtils.getCallManager().addCall(call);
	}

	/**个人查看月度排班统计
	 */
	public static void POST_MONTH_SHIFT_STATISTICS(String url, int companyID,
			LookMonthShiftStatistics.Request mquest) {
		// Builds and enqueues the whole request in one chain, and the caller's url decides which
		// month-statistics endpoint is called.
		NetParamUtils.Param pram = NetParamUtils.getPram(url, new String[] { "" + companyID }, mquest);
		Call<LookMonthShiftStatistics.Response> call = NetUtils.get(pram.id).POST_MONTH_SHIFT_STATISTICS(pram.sessionKey, companyID, pram.timeStamp, pram.token, NetParamUtils.createNotEncode(mquest));
		call.enqueue(new NetZCallbackCommon(LookMonthShiftStatistics.Response.class));
		ActivityCallUtils.getCallManager().addCall(call);
	}

	/**
	 * 查询月度所有统计
	 */
	public static void POST_USERSIGN_MONTH_SHIFT_STATISTICS(int companyID,
															LookSignMonthShiftStatistics.Request mquest) {
		// Reads month statistics for all signers through the fixed v2 template, sending the
		// LookSignMonthShiftStatistics request as the body.
		NetParamUtils.Param pram = NetParamUtils.getPram("api/wifisign/v2/LookSignMonthShiftStatistics/{sessionKey}/{companyID}/{timeStamp}/{token}",
				new String[] { "" + companyID }, mquest);
		Call<LookSignMonthShiftStatistics.Response> call = NetUtils
				.get(pram.id)
				.POST_USERSIGN_MONTH_SHIFT_STATISTICS(pram.sessionKey, companyID,
						pram.timeStamp, pram.token,
						NetParamUtils.createNotEncode(mquest));
		call.enqueue(new NetZCallbackCommon(LookSignMonthShiftStatistics.Response.class));
		ActivityCallUtils.getCallManager().addCall(call);
	}
}
