/*
 * AsyncHttpClient whose requests run in parallel through ParallelAsyncTaskFactory. On class load
 * it turns off HTTP keep-alive before Froyo and calls ensureCookieManager on later versions. The
 * no-argument constructor passes an empty base URL.
 */
package com.selrador.mobile.socket.httpclient;

import android.os.Build;

import com.turbomanage.httpclient.AsyncHttpClient;
import com.turbomanage.httpclient.RequestHandler;

public class ParallelHttpClient extends AsyncHttpClient {

	public ParallelHttpClient() {
		this("");
	}

	public ParallelHttpClient(String baseUrl) {
		super(new ParallelAsyncTaskFactory(), baseUrl);
	}

	public ParallelHttpClient(String baseUrl, RequestHandler handler) {
		super(new ParallelAsyncTaskFactory(), baseUrl, handler);
	}

	// Disable connection reuse before froyo.
	private static void disableConnectionReuseIfNecessary() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			System.setProperty("http.keepAlive", "false");
		}
	}

	static {
		disableConnectionReuseIfNecessary();

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
			ensureCookieManager();
		}
	}
}
