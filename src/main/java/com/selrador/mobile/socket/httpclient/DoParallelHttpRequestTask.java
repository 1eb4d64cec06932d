/*
 * Runs each HTTP request on AsyncTask's shared thread pool so several can proceed at once. On API
 * 10 and below it keeps the default execute path, since executeOnExecutor needs API 11.
 */
package com.selrador.mobile.socket.httpclient;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

import com.turbomanage.httpclient.AsyncCallback;
import com.turbomanage.httpclient.AsyncHttpClient;
import com.turbomanage.httpclient.HttpRequest;
import com.turbomanage.httpclient.android.DoHttpRequestTask;

public class DoParallelHttpRequestTask extends DoHttpRequestTask {

	public DoParallelHttpRequestTask(AsyncHttpClient httpClient, AsyncCallback callback) {
		super(httpClient, callback);
	}

	@SuppressLint("NewApi")
	@Override
	public void execute(HttpRequest httpRequest) {
		if (Build.VERSION.SDK_INT <= 10) {
			super.execute(httpRequest);
		} else {
			super.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, httpRequest);
		}
	}

}
