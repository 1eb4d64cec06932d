/*
 * Asks the server for the registered mobile modules as soon as it is built, and handles the reply
 * in its own handleMessage. The class is a Handler and passes itself to HttpClient. A non-null
 * list is merged behind five fixed entries, stored through UserModuleData.setData, and reported to
 * the caller's handler as what=9. A null reply re-requests up to five times, then stops without
 * notifying.
 */
package com.selrador.mobile.synchronize;

import android.os.Handler;
import android.os.Message;

import com.selrador.mobile.bean.others.UserModuleData;
import com.selrador.mobile.bean.others.UserModuleDataItems;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class UserModule extends Handler {
	/** 获取注册的移动版模块 **/
	private Handler handler;
	private int repeatCount;

	public UserModule(Handler handler) {
		this.handler = handler;
		HttpClient.HttpType(this, 0, ReqParam.mobile_user_user_moduleex);
	}

	@Override
	public void handleMessage(Message msg) {
		UserModuleData userModuleData = new UserModuleData();
		@SuppressWarnings("unchecked")
		List<UserModuleDataItems> dataItems = (List<UserModuleDataItems>) msg.obj;
		if (dataItems != null) {
			try {
				List<UserModuleDataItems> items = doUserModuleData(dataItems);
				userModuleData.setItems(items);
				UserModuleData.setData(userModuleData);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// what=9 is still sent when building or storing the list threw, because that exception
			// is caught above.
			Message ok_msg = this.handler.obtainMessage();
			ok_msg.what = 9;
			this.handler.sendMessage(ok_msg);
		} else {
			if (repeatCount < 5) {
				HttpClient.HttpType(this, 0, ReqParam.mobile_user_user_moduleex);
				repeatCount++;
			}
		}
	}

	/**
	 * Returns a new list that always starts with the five fixed entries. The server list is
	 * appended whole unless every item already matches by equals. For example, server items 50002
	 * and 60001 are both appended, because 60001 is not among the fixed ones.
	 */
	private List<UserModuleDataItems> doUserModuleData(List<UserModuleDataItems> list) {
		List<UserModuleDataItems> userModuleDataItems = new ArrayList<UserModuleDataItems>();
		userModuleDataItems.add(new UserModuleDataItems(0, 50000, "全部"));
		userModuleDataItems.add(new UserModuleDataItems(0, 50002, "分享"));
		userModuleDataItems.add(new UserModuleDataItems(0, 50003, "任务"));
		userModuleDataItems.add(new UserModuleDataItems(0, 50004, "日志"));
		userModuleDataItems.add(new UserModuleDataItems(0, 50007, "审批"));
		switch (Company.getInstance().PrivateCloud) {
		case 0:
			break;
		default:
			break;
		}
		// A null or empty server list leaves only the five fixed entries.
		if (list != null) {
			if (!list.isEmpty()) {
				if (!userModuleDataItems.containsAll(list)) {
					userModuleDataItems.addAll(list);
				}
			}
		}
		return userModuleDataItems;
	}

}
