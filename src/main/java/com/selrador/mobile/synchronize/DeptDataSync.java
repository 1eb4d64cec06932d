/*
 * Fetches department records changed since the time stored under T_OSSR code 4 and writes them
 * into T_OCDP, then sends what 4 to the caller's handler. The constructor issues the request with
 * this handler as receiver, and handleMessage reads the reply. On success it may empty the table,
 * saves the new timestamp and writes the items; a null or failed reply is requested again a
 * limited number of times.
 */
package com.selrador.mobile.synchronize;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.selrador.mobile.bean.others.DeptData;
import com.selrador.mobile.db.table.T_OCDP;
import com.selrador.mobile.db.table.T_OSSR;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.db.utils.DbfEngine;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;

import java.util.List;

import org.xutils.ex.DbException;

public class DeptDataSync extends SyncData {

	private Handler handler;
	
	public DeptDataSync(Handler handler) {
		syncOperate(handler);
	}
	
	public String getTime() {
		return super.getUpdateTime(4);
	}

	@Override
	public void syncOperate(Handler handler) {
		this.handler = handler;
		HttpClient.HttpType(this, 0, ReqParam.sync_data_dept,getTime());
	}

	@Override
	public void handleMessage(Message msg) {
		DeptData result = (DeptData) msg.obj;
		try {
			if(result != null && result.getErrorCode() >= 0){
				String lastUpdateTime = result.getLastUpdateTime();
				// The table is cleared before the new items are written, so a full reload replaces
				// every old row; clearing afterwards would wipe the fresh rows.
				if(result.DeleteAll == 1){
					DbfEngine.getInstance().delete(T_OCDP.class);
				}
				if (!TextUtils.isEmpty(lastUpdateTime)) {
					// 更新T_OSSR表数据
					T_OSSR ossr = new T_OSSR(4, "部门同步", lastUpdateTime);
					DbUtils.replace(ossr);
				}
				List<T_OCDP> t_OCDPs = result.getItems();
				DbUtils.replace(t_OCDPs);
				
				Message ok_msg = handler.obtainMessage();
				ok_msg.what = 4;
				ok_msg.obj = "部门同步 ok...";
				handler.sendMessage(ok_msg);
				isSyncComplete = true;
			}else if(repeatCount < 5){
				HttpClient.HttpType(this, 0, ReqParam.sync_data_dept,getTime());
				repeatCount++;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

}
