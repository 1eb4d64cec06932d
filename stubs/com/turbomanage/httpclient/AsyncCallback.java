// Stand-in for basic-http-client (not served by any registry): result of an asynchronous request.
package com.turbomanage.httpclient;

public abstract class AsyncCallback {
    public abstract void onComplete(HttpResponse httpResponse);

    public void onError(Exception e) {
    }
}
