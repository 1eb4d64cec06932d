/*
 * Deprecated handler that requests the latest dream image record on construction. When a what-12
 * reply carries a non-empty ImagePath, it saves the record through MyDreamConstants.saveLastImage.
 * A null reply or empty path is dropped without retry, and any other code is ignored.
 */
package com.selrador.mobile.synchronize;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.selrador.mobile.bean.MyDreamConstants;
import com.selrador.mobile.bean.mydream.MyDreamBean;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;

@Deprecated
public class DreamImageLastToServer extends Handler {

	public DreamImageLastToServer() {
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
