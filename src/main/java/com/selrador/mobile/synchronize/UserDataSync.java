/*
 * Fetches users from the server, stores them, and records the new sync time. Each request passes
 * the last stored time from getUpdateTime(1). A result with a non-negative error code replaces the
 * user rows, stores the server's time under key 1, sets isSyncComplete and sends what=1 to the
 * caller's handler. Other results trigger a re-request using the inherited repeatCount.
 */
package com.selrador.mobile.synchronize;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.selrador.mobile.bean.others.AllUsersResult;
import com.selrador.mobile.db.table.T_OSSR;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;

import java.util.List;

public class UserDataSync extends SyncData {
	/** 用户同步,只同步新添的用户 **/
	private Handler handler;

	public UserDataSync(Handler handler) {
		// The request starts as soon as the object is built, and syncOperate also stores the
		// handler that handleMessage reports to.
		syncOperate(handler);
	}

	public String getTime() {
		return super.getUpdateTime(1);
	}

	@Override
	public void syncOperate(Handler handler) {
		this.handler = handler;
		HttpClient.HttpType(this, 0, ReqParam.sync_data_user, getTime());
	}

	@Override
	public void handleMessage(Message msg) {
		AllUsersResult result = (AllUsersResult) msg.obj;
		if (result != null && result.getErrorCode() >= 0) {
			List<T_OUSI> t_OUSIs = result.getItems();
			DbUtils.replace(t_OUSIs);
			String lastUpdateTime = result.getLastUpdateTime();
			if (!TextUtils.isEmpty(lastUpdateTime)) {
				// Key 1 matches getUpdateTime(1), so the next request asks from this time on. With
				// an empty time the old row stays.
				T_OSSR ossr = new T_OSSR(1, "用户同步", lastUpdateTime);
				DbUtils.replace(ossr);
			}
			isSyncComplete = true;
			Message ok_msg = handler.obtainMessage();
			ok_msg.what = 1;
			ok_msg.obj = "用户同步 ok...";
			handler.sendMessage(ok_msg);
		} else {
			// retry up to 5 times
			if (repeatCount < 5) {
				// Once repeatCount reaches 5, a failed result ends the sync and no message reaches
				// the handler.
				HttpClient.HttpType(this, 0, ReqParam.sync_data_user, getTime());
				repeatCount++;
			}
		}
	}
}
