/*
 * Glide stream loader for String URLs that downloads each image through its own OkHttp client and
 * sends byte progress to a Handler. getResourceFetcher creates a new ProgressDataFetcher per
 * request. loadData builds a client whose network interceptor wraps the body in
 * ProgressResponseBody, runs the call synchronously and returns the body's byte stream. As Glide
 * reads that stream, each read sends one message. cancel stops the call and cleanup closes the
 * stream.
 */
package com.selrador.mobile.utiltools.netutils.progressglide;

import android.os.Handler;
import android.os.Message;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.stream.StreamModelLoader;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Glide 加载网络图片时把下载进度发给 handler：Message what=1，arg1 已读字节，arg2 总字节
 */
public class ProgressModelLoader implements StreamModelLoader<String> {
    /**
     * Progress messages are delivered on this Handler's looper thread.
     */
    private final Handler handler;

    public ProgressModelLoader(Handler handler) {
        this.handler = handler;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(String model, int width, int height) {
        return new ProgressDataFetcher(model, handler);
    }

    private static class ProgressDataFetcher implements DataFetcher<InputStream> {
        private final String url;
        private final Handler handler;
        /**
         * Volatile because Glide may call cancel on a different thread from loadData.
         */
        private volatile boolean isCancelled;
        private Call progressCall;
        private InputStream stream;

        ProgressDataFetcher(String url, Handler handler) {
            this.url = url;
            this.handler = handler;
        }

        @Override
        public InputStream loadData(Priority priority) throws Exception {
            final ProgressListener listener = new ProgressListener() {
                @Override
                public void progress(long mProgress, long mTotal, boolean isDone) {
                    // Both values are cast to int, and arg2 is -1 for an unknown length. isDone is
                    // not sent, so the end-of-stream read repeats the last byte count.
                    Message message = handler.obtainMessage(1, (int) mProgress, (int) mTotal);
                    handler.sendMessage(message);
                }
            };
            // A fresh client is built for every fetch so that its interceptor carries this fetch's
            // listener.
            OkHttpClient client = new OkHttpClient.Builder().addNetworkInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Response originalResponse = chain.proceed(chain.request());
                    return originalResponse.newBuilder()
                            .body(new ProgressResponseBody(originalResponse.body(), listener))
                            .build();
                }
            }).build();
            // The call is stored before the flag is checked so that a later cancel can stop it. A
            // cancel that arrived earlier returns null without sending a request.
            progressCall = client.newCall(new Request.Builder().url(url).build());
            if (isCancelled) {
                return null;
            }
            Response response = progressCall.execute();
            // Non-2xx responses are closed to release the connection and then thrown, so that
            // Glide sees a failed load.
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("Unexpected code " + response);
            }
            // The stream is kept so that cleanup can close it after Glide has decoded.
            stream = response.body().byteStream();
            return stream;
        }

        @Override
        public void cleanup() {
            // Before loadData succeeds the stream is null and nothing is closed. A failure on
            // close is swallowed.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
        }

        @Override
        public String getId() {
            // The URL is the identity Glide uses for this data.
            return url;
        }

        @Override
        public void cancel() {
            isCancelled = true;
            if (progressCall != null) {
                progressCall.cancel();
            }
        }
    }

    /**
     * Same counting body as in the progress package, but it reports through progress(...).
     */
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
                bufferedSource = Okio.buffer(new ForwardingSource(responseBody.source()) {
                    long totalBytesRead = 0L;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long bytesRead = super.read(sink, byteCount);
                        // The -1 returned at end of stream is not added, so the last call repeats
                        // the total with isDone true.
                        totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                        progressListener.progress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                        return bytesRead;
                    }
                });
            }
            return bufferedSource;
        }
    }
}
