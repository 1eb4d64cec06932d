/*
 * Fetches role records changed since the time stored under T_OSSR code 5, writes them into T_OPRE,
 * and sends what 5 to the caller's handler. The constructor sends the request. handleMessage
 * clears the table when the reply asks for a full reload, saves the new timestamp and writes the
 * items. On a null or failed reply it asks again up to five more times.
 */
package com.selrador.mobile.synchronize;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.selrador.mobile.bean.others.RoleData;
import com.selrador.mobile.db.table.T_OPRE;
import com.selrador.mobile.db.table.T_OSSR;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.db.utils.DbfEngine;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;

import java.util.List;

import org.xutils.ex.DbException;

public class RoleDataSync extends SyncData {

	private Handler handler;
	
	public RoleDataSync(Handler handler) {
		syncOperate(handler);
	}
	
	public String getTime() {
		return super.getUpdateTime(5);
	}

	@Override
	public void syncOperate(Handler handler) {
		this.handler = handler;
		HttpClient.HttpType(this, 0, ReqParam.sync_data_role,getTime());
	}

	@Override
	public void handleMessage(Message msg) {
		RoleData result = (RoleData) msg.obj;
		try {
			if (result != null && result.getErrorCode() >= 0) {
				String lastUpdateTime = result.getLastUpdateTime();
				// Clearing comes first so the items written below survive a full reload.
				if (result.DeleteAll == 1) {
					DbfEngine.getInstance().delete(T_OPRE.class);
				}
				if (!TextUtils.isEmpty(lastUpdateTime)) {
					// 更新T_OSSR表数据
					final T_OSSR ossr = new T_OSSR();
					ossr.Code = 5;
					ossr.ObjValue = "角色同步";
					ossr.LastUpdateTime = lastUpdateTime;
					
					DbUtils.replace(ossr);
				}
				List<T_OPRE> t_OPREs = result.getItems();
				
				DbUtils.replace(t_OPREs);
				
				Message ok_msg = handler.obtainMessage();
				ok_msg.what = 5;
				ok_msg.obj = "角色 同步ok...";
				handler.sendMessage(ok_msg);
				isSyncComplete = true;
			}else if (repeatCount < 5) {
				HttpClient.HttpType(this, 0, ReqParam.sync_data_role,getTime());
				repeatCount++;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

}
