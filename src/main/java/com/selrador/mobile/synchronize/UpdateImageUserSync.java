/*
 * Deprecated job that fetches the ids of users whose pictures changed since the time stored under
 * T_OSSR code 3. It passes the ids to DbUtils.updateT_OUSI, saves the new time, and sends what 10
 * to the caller's handler.
 */
package com.selrador.mobile.synchronize;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.selrador.mobile.bean.others.UpdateImageUser;
import com.selrador.mobile.db.table.T_OSSR;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;

import java.util.List;

/**
 * 更新系统用户头像
 */
@Deprecated
public class UpdateImageUserSync extends SyncData {

	private Handler handler;

	public UpdateImageUserSync(Handler handler) {
		syncOperate(handler);
	}

	public String getTime() {
		return super.getUpdateTime(3);
	}

	@Override
	public void syncOperate(Handler handler) {
		this.handler = handler;
		HttpClient.HttpType(this, 0, ReqParam.updateImageUser,getTime());
	}

	@Override
	public void handleMessage(Message msg) {
		UpdateImageUser result = (UpdateImageUser) msg.obj;
		// A null or failed reply is requested again while repeatCount is below 5, so there are at
		// most six requests; after that nothing is reported and isSyncComplete stays false.
		if (result != null && result.ErrorCode >= 0) {
			List<Integer> list = result.getUsers();
			// The id list is passed on as received, even when it is null or empty.
			DbUtils.updateT_OUSI(list);
			String lastUpdateTime = result.getLastUpdateTime();
			if (!TextUtils.isEmpty(lastUpdateTime)) {
				// 插入数据
				T_OSSR ossr = new T_OSSR(3, "用户图像同步", lastUpdateTime);
				DbUtils.replace(ossr);
			}
			isSyncComplete = true;
			Message ok_msg = handler.obtainMessage();
			ok_msg.what = 10;
			ok_msg.obj = "用户同步 ok...";
			handler.sendMessage(ok_msg);
		}else if(repeatCount < 5){
			HttpClient.HttpType(this, 0, ReqParam.updateImageUser,getTime());
			repeatCount++;
		}
	}

}
