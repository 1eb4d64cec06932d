// Stand-in for the lib_zxing scan library (not served by any registry): the camera scan view.
// It shows the camera preview (android.hardware.Camera), reads each preview frame with the served
// zxing core off the main thread, and hands the first code found to the callback; with no usable
// camera it reports failure.
package com.uuzuche.lib_zxing.activity;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Unlike lib_zxing, this stub draws no viewfinder frame over the preview and never asks the camera
 * to auto-focus, so it reads only what the default camera from Camera.open() shows in fixed focus.
 */
public class CaptureFragment extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    private CodeUtils.AnalyzeCallback analyzeCallback;
    private Camera camera;
    private volatile boolean decoding;
    private boolean done;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback callback) {
        this.analyzeCallback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        SurfaceView preview = new SurfaceView(inflater.getContext());
        preview.getHolder().addCallback(this);
        frame.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return frame;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (done) return;
        try {
            camera = Camera.open();
            if (camera == null) throw new RuntimeException("no camera");
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            releaseCamera();
            finish(null);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        if (done || decoding || data == null || cam == null) return;
        final Camera.Size size = cam.getParameters().getPreviewSize();
        decoding = true;
        decoder.execute(new Runnable() {
            @Override
            public void run() {
                String text = null;
                try {
                    text = CodeUtils.decode(new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false));
                } catch (RuntimeException ignored) {
                    // a frame that is not NV21 of the preview size
                }
                final String found = text;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        decoding = false;
                        if (found != null && !done) {
                            releaseCamera();
                            finish(found);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseCamera();
        decoder.shutdownNow();
    }

    private void finish(String text) {
        if (done) return;
        done = true;
        if (analyzeCallback == null) return;
        // The bitmap argument is always null in this stub, whereas lib_zxing passes the frame the
        // code was read from, so callers must not rely on it.
        if (text != null) analyzeCallback.onAnalyzeSuccess(null, text);
        else analyzeCallback.onAnalyzeFailed();
    }

    private void releaseCamera() {
        if (camera == null) return;
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }
}
