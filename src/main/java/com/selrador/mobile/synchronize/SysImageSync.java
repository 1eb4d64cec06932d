/*
 * Gets the list of module image ids changed since the time stored under T_OSSR code 8 and
 * downloads each one through WorkModule.downModuleImage. It then sends what 8 to the caller's
 * handler. A null or failed reply is retried while repeatCount is below 5.
 */
package com.selrador.mobile.synchronize;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.selrador.mobile.activity.login.LoginActivity;
import com.selrador.mobile.bean.WorkModule;
import com.selrador.mobile.bean.others.SysImage;
import com.selrador.mobile.db.table.T_OSSR;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;

import java.util.List;

public class SysImageSync extends SyncData {

	private Handler handler;
	
	public SysImageSync(Handler handler) {
		syncOperate(handler);
	}
	
	public String getTime() {
		return super.getUpdateTime(8);
	}

	@Override
	public void syncOperate(Handler handler) {
		this.handler = handler;
		HttpClient.HttpType(this, 0, ReqParam.sys_image,getTime());
	}

	@Override
	public void handleMessage(Message msg) {
		SysImage result = (SysImage) msg.obj;
		if (result != null && result.ErrorCode >= 0) {
			List<Integer> list = result.getItems();
			if (list != null && !list.isEmpty()) {
				int i = 0;
				// Progress is broadcast before each download at five per image; for example, the
				// third image sends 15.
				for(Integer t : list){
					i++;
					LoginActivity.sendProgressBrocast(i*5);
					WorkModule.downModuleImage(t);
				}
				// The timestamp is saved only when there were images; an empty list still
				// completes but keeps the old time.
				String lastUpdateTime = result.getLastDate();
				if (!TextUtils.isEmpty(lastUpdateTime)) {
					// 更新T_OSSR表数据
					T_OSSR ossr = new T_OSSR(8, "系统图像同步", lastUpdateTime);
					DbUtils.replace(ossr);
				}
			}
			isSyncComplete = true;
			Message ok_msg = handler.obtainMessage();
			ok_msg.what = 8;
			ok_msg.obj = "需要同步的系统图像 ok...";
			handler.sendMessage(ok_msg);
		}else if(repeatCount < 5){
			HttpClient.HttpType(this, 0, ReqParam.sys_image,getTime());
			repeatCount++;
		}
	}

}
