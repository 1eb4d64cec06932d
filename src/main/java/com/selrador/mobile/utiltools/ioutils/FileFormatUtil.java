/*
 * Picks an icon bitmap for a file from its path's extension. getCategoryFromPath takes the text
 * after the last dot and compares it, ignoring case, with fixed extension groups held in instance
 * fields, decoding the matching mipmap resource. For an apk it uses the icon stored in the archive
 * itself through getApkIcon. An empty path, a path with no dot or an unmatched extension keeps the
 * default logo_other bitmap.
 */
package com.selrador.mobile.utiltools.ioutils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.selrador.mobile.R;

public class FileFormatUtil {

    /**
     * Shared instance that get() creates lazily and then reuses.
     */
    public static FileFormatUtil fileFormatUtil;
    private String APK_EXT = "apk";
    private String THEME_EXT = "mtz";
    private String PDF_EXTS = "pdf";
    private String HTML_EXT = "html";
    private String CSV_EXT = "csv";

    /**
     * Extension groups are matched case-insensitively, so lists in upper case such as XSL_EXTS
     * still match lower-case files.
     */
    private String[] DOC_EXTS =
            {"doc", "docx",};
    private String[] PPT_EXTS =
            {"ppt", "pptx",};
    private String[] XSL_EXTS =
            {"XLS", "XLSX",};

    private String[] TXT_EXTS =
            {"txt", "log", "ini", "lrc",};
    private String[] ZIP_EXTS =
            {"zip", "rar",};
    // 视频文件
    private String[] VIDEO_EXTS =
            {"mp4", "wmv", "mpeg", "m4v", "3gp", "3gpp", "3g2", "3gpp2", "asf",};

    private String[] MUSIC_EXTS =
            {"mp3", "wma", "wav", "ogg", "ape", "acc", "amr",};

    private String[] PICTURE_EXTS =
            {"jpg", "jpeg", "gif", "png", "bmp", "wbmp",};

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static FileFormatUtil get()
    {
        if (fileFormatUtil == null)
            fileFormatUtil = new FileFormatUtil();
        return fileFormatUtil;
    }

    /**
     * Starts from the default bitmap and replaces it only when a branch matches. Example:
     * "/sdcard/Report.DOCX" gives ext "DOCX", which matches "docx" in DOC_EXTS and yields
     * logo_word; "notes" has no dot and keeps the default.
     */
    public Bitmap getCategoryFromPath(Context ctx, String filePath)
    {

        Bitmap bitmap = BitmapFactory.decodeResource(ctx.getResources(), R.mipmap.logo_other);
        if (!TextUtils.isEmpty(filePath))
        {
            int pos = filePath.lastIndexOf('.');
            if (pos != -1)
            {
                // A path ending in "." gives an empty extension, which matches no branch and keeps
                // the default.
                String ext = filePath.substring(pos + 1, filePath.length());
                if (ext.equalsIgnoreCase(APK_EXT))
                {
                    // If the archive cannot be read or its icon is not a BitmapDrawable, the
                    // default bitmap stays in place.
                    Drawable icon = getApkIcon(ctx, filePath);
                    if (icon instanceof BitmapDrawable)
                    {
                        BitmapDrawable bd = (BitmapDrawable) icon;
                        bitmap = bd.getBitmap();
                    }
                } else if (ext.equalsIgnoreCase(THEME_EXT))
                {
                    // theme files keep the default icon
                } else if (ext.equalsIgnoreCase(PDF_EXTS))
                {
                    bitmap = BitmapFactory.decodeResource(ctx.getResources(), R.mipmap.logo_pdf);
                } else if (matchExts(ext, DOC_EXTS))
                {
                    bitmap = BitmapFactory.decodeResource(ctx.getResources(), R.mipmap.logo_word);
                } else if (matchExts(ext, PPT_EXTS))
                {
                    bitmap = BitmapFactory.decodeResource(ctx.getResources(), R.mipmap.logo_ppt);
                } else if (matchExts(ext, XSL_EXTS))
                {
                    bitmap = BitmapFactory.decodeResource(ctx.getResources(), R.mipmap.logo_excel);
                } else if (matchExts(ext, TXT_EXTS))
                {
                    bitmap = BitmapFactory.decodeResource(ctx.getResources(), R.mipmap.logo_txt);
                } else if (matchExts(ext, VIDEO_EXTS))
                {
                    bitmap = BitmapFactory.decodeResource(ctx.getResources(), R.mipmap.logo_video);
                } else if (matchExts(ext, MUSIC_EXTS))
                {
                    bitmap = BitmapFactory.decodeResource(ctx.getResources(), R.mipmap.logo_video);
                } else if (matchExts(ext, PICTURE_EXTS))
                {
                    bitmap = BitmapFactory.decodeResource(ctx.getResources(), R.mipmap.logo_jpg);
                } else if (ext.equalsIgnoreCase(HTML_EXT))
                {
                    bitmap = BitmapFactory.decodeResource(ctx.getResources(), R.mipmap.logo_html);
                } else if (ext.equalsIgnoreCase(CSV_EXT))
                {
                    bitmap = BitmapFactory.decodeResource(ctx.getResources(), R.mipmap.logo_csv);
                }
            }
        }
        return bitmap;
    }

    /**
     * Scans the array and stops at the first case-insensitive match; an empty array yields false.
     */
    private boolean matchExts(String ext, String[] informats)
    {
        boolean isMatch = false;
        for (String format : informats)
        {
            if (format.equalsIgnoreCase(ext))
            {
                isMatch = true;
                break;
            }
        }
        return isMatch;
    }

    // 获取apk文件的图标

    public Drawable getApkIcon(Context context, String apkPath)
    {

        // Reads the apk's package information straight from the file, without installing it, so it
        // can return that file's own icon.
        PackageManager pm = context.getPackageManager();

        // A file that is missing or cannot be parsed as a package gives null here, and the method
        // then returns null.
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);

        if (info != null)
        {

            ApplicationInfo appInfo = info.applicationInfo;
            // Pointing both source paths at the archive makes getApplicationIcon load the icon
            // resource from this file rather than from an installed package.
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;

            try
            {
                return pm.getApplicationIcon(appInfo);
            }

            catch (OutOfMemoryError e)
            {

                // Running out of memory while loading the icon is logged and the method falls
                // through to return null.
                Log.e("LOG_TAG", e.toString());

            }

        }

        return null;
    }

}
