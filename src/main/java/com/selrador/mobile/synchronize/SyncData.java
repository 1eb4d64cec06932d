/*
 * Base Handler for the sync jobs. Each subclass issues its request in syncOperate and receives the
 * reply in handleMessage. Each reads its starting time from T_OSSR by its own code through
 * getUpdateTime.
 */
package com.selrador.mobile.synchronize;

import android.os.Handler;
import android.text.TextUtils;

import com.selrador.mobile.db.table.T_OSSR;
import com.selrador.mobile.db.utils.DbfEngine;
import com.selrador.mobile.utils.DateFormatUtil;

import java.util.List;

/**
 * 抽象类 统一通过T_OSSR表获取更新时间，并根据不同的情况同步数据
 */
public abstract class SyncData extends Handler {

	public boolean isSyncComplete = false;
	/**
	 * Counts retries after failed replies; it only grows, so the retry limit applies over the
	 * object's whole life.
	 */
	protected int repeatCount = 0;

	public abstract void syncOperate(Handler handler);

	/**
	 * Returns the first matching T_OSSR row's time. It falls back to the earliest default when
	 * there is no row or the value is empty, and converts the value when it contains a space. On
	 * an exception it returns the value held so far, for example the raw stored string if the
	 * conversion throws.
	 */
	public String getUpdateTime(int code) {
		String lastUpdateTime = "0001-01-01T00:00:00+08:00";
		try {
			List<T_OSSR> list = DbfEngine.getInstance()
					.selector(T_OSSR.class).where("Code", "=", String.valueOf(code)).findAll();
			if (list != null && !list.isEmpty()) {
				lastUpdateTime = list.get(0).LastUpdateTime;
				if (TextUtils.isEmpty(lastUpdateTime))
					lastUpdateTime = "0001-01-01T00:00:00+08:00";
				else if (lastUpdateTime.contains(" "))
					lastUpdateTime = DateFormatUtil.UTCtimeTranslateToString(lastUpdateTime);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lastUpdateTime;
	}

}
