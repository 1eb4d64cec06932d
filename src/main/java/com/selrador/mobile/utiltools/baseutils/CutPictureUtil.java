/*
 * Starts the system crop activity on the image at path, asking for a square crop scaled to outputX
 * by outputY and saved as JPEG into outFile. The result comes back under requestCode.
 */
package com.selrador.mobile.utiltools.baseutils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import java.io.File;

/**
 * 调用系统的裁剪图片
 */
public class CutPictureUtil {

    /**
     * @param fragment    有值时由它接收结果，否则由 activity 接收
     * @param outFile     裁剪后的图片保存到这个文件
     * @param path        原图片路径
     * @param requestCode 结果的请求码
     */
    public static void cutPicture(Fragment fragment, Activity activity, File outFile, String path,
                                  int outputX, int outputY, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        // The cropped image goes into the output file rather than being returned inside the result
        // intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("output", Uri.fromFile(outFile));
        // The fragment takes precedence; when both the fragment and the activity are null, nothing
        // is started.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
