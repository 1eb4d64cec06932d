/*
 * Launches the system video capture screen from a fragment that shows no window. On return it
 * copies the captured video out of its content Uri into the IM cache folder under a timestamped
 * name and passes that name to the chat view. show adds the fragment, onCreate starts the capture
 * once, and onActivityResult copies, sends and removes the fragment. setChatView must be called
 * before the result arrives, or the video is copied but not sent.
 */
package com.selrador.mobile.zoo.im.ui.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.im.utils.SapFileUtil;
import com.tencent.qcloud.presentation.viewfeatures.ChatView;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a short video with the camera app and hands it to the chat: the video is copied into the
 * IM cache folder and ChatView.sendVideo gets its file name. It has no window of its own.
 */
public class VideoInputDialog extends DialogFragment {

    /**
     * Request code checked in onActivityResult to pick out this capture's result.
     */
    private static final int REQUEST_VIDEO = 1;
    /** Seconds a video may run. */
    private static final int MAX_SECONDS = 10;

    private ChatView chatView;

    /**
     * Null when the screen is being saved and no fragment can be added.
     */
    public static VideoInputDialog show(FragmentManager manager) {
        // Adding a fragment after state is saved throws, so the caller gets null and no capture
        // starts.
        if (manager.isStateSaved()) {
            return null;
        }
        VideoInputDialog dialog = new VideoInputDialog();
        dialog.show(manager, "VideoInputDialog");
        return dialog;
    }

    public void setChatView(ChatView chatView) {
        this.chatView = chatView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No dialog window is created; only the camera screen appears.
        setShowsDialog(false);
        // After re-creation the first instance has already started the capture, so it is not
        // launched twice; the result still arrives in onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, MAX_SECONDS);
        // Quality 0 asks the camera app for low quality, which keeps the files small.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        // resolveActivity is null when no app handles video capture; starting the intent anyway
        // would throw.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_VIDEO);
        } else {
            ToastUtils.showToast(getActivity(), "没有可用的摄像程序");
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, another request code or an empty result skips sending, but the
        // fragment is still removed below.
        if (requestCode == REQUEST_VIDEO && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // Only the name is sent, e.g. video_<millis>.mp4; the copy sits at
            // SapFileUtil.getCacheFilePath of that same name.
            String fileName = "video_" + System.currentTimeMillis() + ".mp4";
            if (copyToCache(data, fileName) && chatView != null) {
                chatView.sendVideo(fileName);
            }
        }
        // Allowing state loss lets the removal go through even after the activity has saved its
        // state.
        dismissAllowingStateLoss();
    }

    /**
     * Streams the content Uri into the cache file. It returns false when there is no cache folder,
     * when the Uri gives no stream or when any read or write fails. try-with-resources closes both
     * streams.
     */
    private boolean copyToCache(Intent data, String fileName) {
        String path = SapFileUtil.getCacheFilePath(fileName);
        if (path.isEmpty()) {
            return false;
        }
        try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(path)) {
            // openInputStream can return null when the provider has no data to give.
            if (in == null) {
                return false;
            }
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read reports the end of the stream.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (Exception e) {
            LogUtils.E("Tim", "读取视频失败 " + e.toString());
            return false;
        }
    }
}
