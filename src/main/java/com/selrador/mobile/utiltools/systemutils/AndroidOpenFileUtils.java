/*
 * Opens a local file in another app: the MIME type is looked up from the file's extension, and a
 * view intent carrying the file URI is started, with a toast when that fails. A lazily created
 * shared instance holds no state.
 */
package com.selrador.mobile.utiltools.systemutils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.io.File;

/**
 * 用系统中能处理该类型的程序打开文件
 */
public class AndroidOpenFileUtils {
    private static AndroidOpenFileUtils instance;

    public static AndroidOpenFileUtils get() {
        if (instance == null) {
            instance = new AndroidOpenFileUtils();
        }
        return instance;
    }

    public void openFile(Activity activity, File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String mimeType = null;
        if (dot != -1) {
            // The extension after the last dot is lower-cased, e.g. "Report.PDF" looks up "pdf".
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // No dot, or an unknown extension, sends the wildcard type, so any viewer may match.
        intent.setDataAndType(Uri.fromFile(file), mimeType != null ? mimeType : "*/*");
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast(activity, "没有可以打开该文件的程序");
        }
    }
}
