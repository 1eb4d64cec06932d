/*
 * Puts the given text on the system clipboard through the ClipboardManager service, then shows a
 * toast confirming the copy.
 */
package com.selrador.mobile.utiltools.baseutils;

import android.content.ClipboardManager;
import android.content.Context;

import com.selrador.mobile.utiltools.viewutils.ToastUtils;

/**
 * <br/>
 * 类描述:该类是拷贝工具类，负责将文本 拷贝到粘贴板<br/>
 */
public class CopyUtils {

    public static void CopyContent(Context context, String content) {
        ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // setText replaces whatever text the clipboard held before.
        clip.setText(content);
        ToastUtils.showToast(context, "已复制到剪贴板");
    }
}
