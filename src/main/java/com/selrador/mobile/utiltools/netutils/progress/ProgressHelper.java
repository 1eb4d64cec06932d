/*
 * Wraps an OkHttp client so that reading any response body reports download progress to a
 * listener. addProgressResponseListener builds a derived client with a network interceptor, and
 * that interceptor swaps each response body for a ProgressResponseBody. The body's source counts
 * bytes as the caller reads them and calls onProgress after every read, including the final
 * end-of-stream read. Progress therefore advances only while the body is consumed, on whichever
 * thread reads it.
 */
package com.selrador.mobile.utiltools.netutils.progress;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 给 OkHttpClient 加上下载进度监听
 */
public class ProgressHelper {

    /**
     * 返回一个新的 client，其响应体读取时回调进度
     */
    public static OkHttpClient addProgressResponseListener(OkHttpClient client, final ProgressListener progressListener) {
        // The returned client keeps the passed client's settings and adds this interceptor.
        return client.newBuilder().addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The real response is fetched first so that its network body can be wrapped.
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder()
                        .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                        .build();
            }
        }).build();
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody responseBody;
        private final ProgressListener progressListener;
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
            this.responseBody = responseBody;
            this.progressListener = progressListener;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (bufferedSource == null) {
                // Built lazily once, so repeated source() calls share one counting stream and one
                // running total.
                bufferedSource = Okio.buffer(new ForwardingSource(responseBody.source()) {
                    long totalBytesRead = 0L;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long bytesRead = super.read(sink, byteCount);
                        // At end of stream, read returns -1, which is not added. A 100-byte body
                        // read as 60, 40 and then end reports (60, len, false), (100, len, false)
                        // and (100, len, true).
                        totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                        // The length comes from the wrapped body and is -1 when the server gave
                        // none.
                        progressListener.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                        return bytesRead;
                    }
                });
            }
            return bufferedSource;
        }
    }
}
