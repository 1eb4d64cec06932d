/*
 * Shows a black full-screen frame holding one centered VideoView and plays a local file in it with
 * a MediaController. setContentView builds the view, and initUI then loads the file into it.
 * Playback pauses in onPause.
 */
package com.selrador.mobile.zoo.im.ui.chat;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.selrador.mobile.frame.activity.BaseActivity;

import java.io.File;

/**
 * Plays a video file of a chat message full screen; the file path comes in the "path" extra. Its
 * view is built in code.
 */
public class SapVideoActivity extends BaseActivity {

    private VideoView videoView;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        // No layout resource; whatever id reaches setContentView is ignored.
        return 0;
    }

    @Override
    public void setContentView(int layoutResID) {
        // videoView is created here, and initUI uses it, so the view must be built before initUI
        // runs.
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // This calls the View overload, so it does not recurse into itself.
        setContentView(root);
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        String path = getIntent().getStringExtra("path");
        // A missing, empty or non-file path closes the screen before any player is set up.
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            finish();
            return;
        }
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoURI(Uri.fromFile(new File(path)));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Null when the content view was never built.
        if (videoView != null) {
            videoView.pause();
        }
    }
}
