/*
 * Requests the latest dream image record as soon as it is built. When a reply with what 12 carries
 * a non-empty ImagePath, it saves that record through MyDreamConstants.saveLastImage. A null reply
 * or empty path is dropped with no retry, and other message codes are ignored.
 */
package com.selrador.mobile.synchronize;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.selrador.mobile.bean.MyDreamConstants;
import com.selrador.mobile.bean.mydream.MyDreamBean;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;

public class DreamImageLastSync extends Handler {

	public DreamImageLastSync() {
		HttpClient.HttpType(this, 12, ReqParam.dreamlast);
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 12:
			MyDreamBean lastDream = (MyDreamBean) msg.obj;
			if(lastDream != null && !TextUtils.isEmpty(lastDream.ImagePath)){
				MyDreamConstants.saveLastImage(lastDream);
			}
			break;

		default:
			break;
		}
	}

}
