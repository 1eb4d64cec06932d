package com.selrador.mobile.utils;

import android.database.DatabaseUtils;
import android.os.Handler;

import com.selrador.mobile.data.CommonQuery;
import com.selrador.mobile.data.DbfEngine;
import com.selrador.mobile.db.table.T_OMDG;
import com.selrador.mobile.data.T_OP2P;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DbChatUtil extends FieldChatUtils {

	/**
	 * 第一次进入聊天窗口时调用，加载最近的消息
	 * 
	 * @param mUser
	 * @param mDocEntry
	 * @param mGroup
	 * @param msgT_OP2P
	 * @param mEngine
	 * @param isSyncMsg
	 * @param startQty
	 * @param msgQty
	 */
	public static ArrayList<T_OP2P> fstEntryChatActivity(T_OUSI mUser, String mDocEntry, T_OMDG mGroup,
			ArrayList<T_OP2P> msgT_OP2P, DbfEngine mEngine, boolean isSyncMsg, int startQty, int msgQty) {
		// A null user and a null group leave sql null, and the query is then run with it.
		String sql = null;
		if (mUser != null) {
			// The escaped value is quoted, so the following ORDER BY still separates from it.
			// LIMIT offset,count pages newest-first, e.g. 0,20 gives the 20 newest rows.
			sql = "SELECT * FROM T_OP2P where DocEntry = " + DatabaseUtils.sqlEscapeString(String.valueOf(mDocEntry))
					+ "ORDER BY LINENUM DESC " + "LIMIT " + startQty + "," + msgQty;
		} else if (mGroup != null) {
			sql = "SELECT * FROM T_OP2P where DocEntry = "
					+ DatabaseUtils.sqlEscapeString(String.valueOf(mGroup.DocEntry)) + "ORDER BY LINENUM DESC "
					+ "LIMIT " + startQty + "," + msgQty;
		}

		if (!isSyncMsg) {
			msgT_OP2P = (ArrayList<T_OP2P>) mEngine.query(T_OP2P.class, sql, null);
			if (null != msgT_OP2P && msgT_OP2P.size() > 0) {
				// The rows arrive newest-first, so reversing them puts the page back in
				// chronological order for display.
				Collections.reverse(msgT_OP2P);// 将最新的消息按顺序显示
			}
		} else { // 同步时把查询到的消息加到列表前面
			List<T_OP2P> temp = mEngine.query(T_OP2P.class, sql, null);
			// Rows are prepended only if at least one is not already present. When that happens
			// the whole batch is inserted, including any duplicates.
			if (!msgT_OP2P.containsAll(temp)) {
				msgT_OP2P.addAll(0, temp);
			}
		}

		return msgT_OP2P;
	}

	/**
	 * 请求未读消息
	 * 
	 * @param mApiHandler
	 * @param mGroup
	 * @param UserSign
	 * @param startQty
	 * @param msgQty
	 */
	public static void allMessagesNotRead(Handler mApiHandler, T_OMDG mGroup, int UserSign, int startQty, int msgQty) {
		// The highest local LineNum is sent so that only newer messages are requested. Type 5 with
		// what 1003 is used for a group, and type 4 with what 1002 for a user.
		long MaxLineNum = CommonQuery.queryMax("LineNum");
		if (UserSign == 0) {
			if (mGroup != null && mApiHandler != null) {
				HttpClient.HttpType(mApiHandler, 1003, ReqParam.imNotRead, String.valueOf(5),
						String.valueOf(mGroup.DocEntry), String.valueOf(MaxLineNum), String.valueOf(startQty),
						String.valueOf(msgQty));
			}
		} else {
			if (null != mApiHandler) {
				HttpClient.HttpType(mApiHandler, 1002, ReqParam.imNotRead, String.valueOf(4), String.valueOf(UserSign),
						String.valueOf(MaxLineNum), String.valueOf(startQty), String.valueOf(msgQty));
			}
		}
	}

	/**
	 * 标记消息已读
	 * 
	 * @param mApiHandler
	 * @param imType
	 * @param sourceID
	 */
	public static void messageMarkRead(Handler mApiHandler, int imType, int sourceID) {
		// Response arrives on the handler with what code 4.
		HttpClient.HttpType(mApiHandler, 4, ReqParam.mark_im, String.valueOf(imType),
				String.valueOf(sourceID));
	}

	/**
	 * 
	 * @param mApiHandler
	 * @param mGroup
	 * @param UserSign
	 * @param startQty
	 * @param msgQty
	 */
	public static void requestAPI(Handler mApiHandler, T_OMDG mGroup, int UserSign, int startQty, int msgQty) {
		// Same request as allMessagesNotRead.
		long MaxLineNum = CommonQuery.queryMax("LineNum");
		// A UserSign of 0 means a group chat, and a null group or handler then sends nothing.
		if (UserSign == 0) {
			if (mGroup != null && mApiHandler != null) {
				HttpClient.HttpType(mApiHandler, 1003, ReqParam.imNotRead, String.valueOf(5),
						String.valueOf(mGroup.DocEntry), String.valueOf(MaxLineNum), String.valueOf(startQty),
						String.valueOf(msgQty));
			}
		} else {
			if (null != mApiHandler) {
				HttpClient.HttpType(mApiHandler, 1002, ReqParam.imNotRead, String.valueOf(4),
						String.valueOf(UserSign), String.valueOf(MaxLineNum), String.valueOf(startQty),
						String.valueOf(msgQty));
			}
		}
	}

}
