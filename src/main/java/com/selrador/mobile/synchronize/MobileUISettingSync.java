/*
 * Fetches the mobile home-page settings since the time stored under T_OSSR code 8. If a reply
 * object arrives, it saves it in IniFile under the key UISettingEntity. Completion with what 11
 * and no text is reported on every reply, even a null one, so there is no retry and no stored
 * timestamp is updated.
 */
package com.selrador.mobile.synchronize;

import android.os.Handler;
import android.os.Message;

import com.selrador.mobile.bean.uisetting.UISettingEntity;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.data.IniFile;

/**
 * 移动功能主页设置
 */
public class MobileUISettingSync extends SyncData {

	private Handler handler;

	public MobileUISettingSync(Handler handler) {
		syncOperate(handler);
	}

	public String getTime() {
		return super.getUpdateTime(8);
	}

	@Override
	public void syncOperate(Handler handler) {
		this.handler = handler;
		HttpClient.HttpType(this, 0, ReqParam.sys_UISetting, getTime());
	}

	@Override
	public void handleMessage(Message msg) {
		UISettingEntity result = (UISettingEntity) msg.obj;
		if (result != null) {
			IniFile.putObject("UISettingEntity", result);
		}
		isSyncComplete = true;
		Message ok_msg = handler.obtainMessage();
		ok_msg.what = 11;
		handler.sendMessage(ok_msg);
	}

}
