/*
 * Fetches role-user and department-user mappings changed since the time stored under T_OSSR code
 * 6. It writes department-user rows into T_OUDL and role-user rows into T_OPRU, then sends what 6
 * to the caller's handler. The constructor sends the request through syncOperate, and the reply is
 * handled in handleMessage.
 */
package com.selrador.mobile.synchronize;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.selrador.mobile.db.table.T_OPRU;
import com.selrador.mobile.db.table.T_OSSR;
import com.selrador.mobile.db.table.T_OUDL;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;

import java.util.List;

public class RoleDeptUserDataSync extends SyncData {

	private Handler handler;
	
	public RoleDeptUserDataSync(Handler handler) {
		syncOperate(handler);
	}

	public String getTime() {
		return super.getUpdateTime(6);
	}

	@Override
	public void syncOperate(Handler handler) {
		this.handler = handler;
		HttpClient.HttpType(this, 0, ReqParam.sync_data_role_dept_user,getTime());
	}
	
	@Override
	public void handleMessage(Message msg) {
		RoleDeptUserData result = (RoleDeptUserData) msg.obj;
		// No table is cleared here; rows are only passed to DbUtils.replace, and there is no
		// DbException handling around them.
		if (result != null && result.getErrorCode() >= 0) {
			String lastUpdateTime = result.getLastUpdateTime();
			if (!TextUtils.isEmpty(lastUpdateTime)) {
				// 更新T_OSSR表数据
				T_OSSR ossr = new T_OSSR(6,
						"角色、部门与用户对应关系 同步", lastUpdateTime);
				DbUtils.replace(ossr);
			}

			// 插入T_OUDL表
			List<T_OUDL> t_OUDLs = result.getDeptUsers();
			DbUtils.replace(t_OUDLs);

			// 插入T_OPRU表
			List<T_OPRU> t_OPRUs = result.getRoleUsers();
			DbUtils.replace(t_OPRUs);
			
			Message ok_msg = handler.obtainMessage();
			ok_msg.what = 6;
			ok_msg.obj = "角色部门与用户对应关系  同步ok...";
			handler.sendMessage(ok_msg);
			isSyncComplete = true;
		}else if(repeatCount < 5){
			HttpClient.HttpType(this, 0, ReqParam.sync_data_role_dept_user,getTime());
			repeatCount++;
		}

	}

}
