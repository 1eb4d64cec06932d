/*
 * Plugged into AsyncHttpClient so that every request it executes gets a new
 * DoParallelHttpRequestTask and runs on the thread pool.
 */
package com.selrador.mobile.socket.httpclient;

import com.turbomanage.httpclient.AsyncCallback;
import com.turbomanage.httpclient.AsyncHttpClient;
import com.turbomanage.httpclient.AsyncRequestExecutor;
import com.turbomanage.httpclient.AsyncRequestExecutorFactory;

public class ParallelAsyncTaskFactory implements AsyncRequestExecutorFactory {

	@Override
	public AsyncRequestExecutor getAsyncRequestExecutor(AsyncHttpClient httpClient, AsyncCallback callback) {
		return new DoParallelHttpRequestTask(httpClient, callback);
	}

}
