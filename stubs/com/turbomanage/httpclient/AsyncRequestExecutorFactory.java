// Stand-in for basic-http-client (not served by any registry): makes an executor per request.
package com.turbomanage.httpclient;

public interface AsyncRequestExecutorFactory {
    AsyncRequestExecutor getAsyncRequestExecutor(AsyncHttpClient httpClient, AsyncCallback callback);
}
