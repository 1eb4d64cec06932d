// Stand-in for basic-http-client (not served by any registry): an AsyncTask that sends one request
// through its client and hands the response (or the error) to the callback on the main thread.
package com.turbomanage.httpclient.android;

import android.os.AsyncTask;

import com.turbomanage.httpclient.AsyncCallback;
import com.turbomanage.httpclient.AsyncHttpClient;
import com.turbomanage.httpclient.AsyncRequestExecutor;
import com.turbomanage.httpclient.HttpRequest;
import com.turbomanage.httpclient.HttpResponse;

public class DoHttpRequestTask extends AsyncTask<HttpRequest, Void, HttpResponse> implements AsyncRequestExecutor {
    private final AsyncHttpClient client;
    private final AsyncCallback callback;
    private Exception error;

    public DoHttpRequestTask(AsyncHttpClient httpClient, AsyncCallback callback) {
        this.client = httpClient;
        this.callback = callback;
    }

    @Override
    protected HttpResponse doInBackground(HttpRequest... params) {
        try {
            return client.execute(params[0]);
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(HttpResponse response) {
        if (callback == null) return;
        if (error != null) callback.onError(error);
        else callback.onComplete(response);
    }

    @Override
    public void execute(HttpRequest httpRequest) {
        super.execute(httpRequest);
    }
}
