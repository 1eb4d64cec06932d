/*
 * Wraps an OkHttp 2 RequestBody so that sending it reports upload progress. The wrapper passes the
 * content type and length through unchanged. In writeTo it routes the original body's bytes
 * through a counting ForwardingSink, which calls onProgress after each write with the bytes so
 * far, the total, and whether they are equal.
 */
package com.selrador.mobile.utiltools.netutils.progresstwox;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 给 OkHttp2 的请求体加上上传进度监听
 */
public class ProgressHelpertwox {

    public static RequestBody addProgressRequestListener(final RequestBody requestBody, final UpLoadProgressListener progressListener) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return requestBody.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return requestBody.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // Length is read once before writing. If it is -1 (unknown), bytesWritten never
                // equals it and done is never true.
                final long total = contentLength();
                BufferedSink bufferedSink = Okio.buffer(new ForwardingSink(sink) {
                    long bytesWritten = 0L;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        bytesWritten += byteCount;
                        progressListener.onProgress(bytesWritten, total, bytesWritten == total);
                    }
                });
                // The original body writes into the counting buffer rather than straight into
                // sink.
                requestBody.writeTo(bufferedSink);
                // Without this flush, bytes still held in the buffer would never pass through
                // write, and the final progress call with done would not happen.
                bufferedSink.flush();
            }
        };
    }
}
