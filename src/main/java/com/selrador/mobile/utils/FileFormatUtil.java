/*
 * Chooses a file-type icon bitmap from a path's extension, compared without regard to case, and
 * falls back to a generic icon. For an APK it loads the package's own icon from the archive and
 * keeps the generic icon if that fails. get() lazily creates one shared instance, which callers
 * use for both methods.
 */
package com.selrador.mobile.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.selrador.mobile.R;

public class FileFormatUtil {
    public static FileFormatUtil fileFormatUtil;

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static FileFormatUtil get(){
        if(fileFormatUtil==null){
            fileFormatUtil = new FileFormatUtil();
        }
        return fileFormatUtil;
    }

    private String APK_EXT = "apk";
    private String THEME_EXT="mtz";
    private String PDF_EXTS = "pdf";
    private String[] DOC_EXTS = { "doc", "docx" };
    private String[] PPT_EXTS = { "ppt", "pptx" };
    /**
     * matchExts ignores case, so these uppercase entries also match "xsl" and "xslx".
     */
    private String[] XSL_EXTS = { "XSL", "XSLX"};
    private String[] TXT_EXTS = { "txt", "log", "ini", "lrc" };
    private String[] ZIP_EXTS = { "zip", "rar"};
    private String[] VIDEO_EXTS = { "mp4", "wmv", "mpeg", "m4v" , "3gp", "3gpp", "3g2", "3gpp2", "asf"  };
    private String[] MUSIC_EXTS = { "mp3", "wma", "wav", "ogg", "ape", "acc", "amr" };
    private String[] PICTURE_EXTS = { "jpg", "jpeg", "gif", "png", "bmp", "wbmp" };


    /**
     * 获取文件类型图片
     */
    @SuppressWarnings("ResourceType")
    public Bitmap getCategoryFromPath(Context context, String path) {
        // This default is returned when no branch matches, for example "notes.md" or a path with
        // no dot.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.logo_other);
        // The last dot decides the extension: "a.tar.gz" gives "gz", and a trailing dot gives "",
        // which matches nothing.
        int dotPosition = path.lastIndexOf('.');
        if (dotPosition != -1) {
            String ext = path.substring(dotPosition + 1, path.length());
            // The branches are tested in order, and the first matching branch sets the bitmap.
            if (ext.equalsIgnoreCase(APK_EXT)) {
                // getApkIcon can return null. An icon that is not a BitmapDrawable keeps the
                // default icon.
                Drawable icon = getApkIcon(context, path);
                BitmapDrawable bd = icon instanceof BitmapDrawable ? (BitmapDrawable) icon : null;
                if (bd != null) {
                    bitmap = bd.getBitmap();
                }
            }else if(ext.equalsIgnoreCase(THEME_EXT)){
                // 主题文件使用默认图标
            } else if (ext.equalsIgnoreCase(PDF_EXTS)) {
                bitmap = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.logo_pdf);
            } else if (matchExts(ext, DOC_EXTS)) {
                bitmap = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.logo_word);
            } else if (matchExts(ext, PPT_EXTS)) {
                bitmap = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.logo_ppt);
            } else if (matchExts(ext, XSL_EXTS)) {
                bitmap = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.logo_excel);
            }  else if (matchExts(ext, TXT_EXTS)) {
                bitmap = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.logo_txt);
            }  else if (matchExts(ext, VIDEO_EXTS)) {
                bitmap = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.logo_video);
            }  else if (matchExts(ext, MUSIC_EXTS)) {
                bitmap = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.logo_video);
            }  else if (matchExts(ext, PICTURE_EXTS)) {
                bitmap = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.logo_jpg);
            }
        }
        return bitmap;
    }

    /**
     * Case-insensitive membership test that stops at the first match.
     */
    private boolean matchExts(String ext, String[] exts) {
        boolean matched = false;
        for (String ex : exts) {
            if (ex.equalsIgnoreCase(ext)) {
                matched = true;
                break;
            }
        }
        return matched;
    }
    /**
     * 获取APK文件的图标
     */
    public Drawable getApkIcon(Context context, String path) {
        PackageManager pm = context.getPackageManager();
        // getPackageArchiveInfo parses the archive file and returns null when it is not a readable
        // package.
        PackageInfo info = pm.getPackageArchiveInfo(path,
                PackageManager.GET_ACTIVITIES);
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            // Pointing both source paths at the archive lets getApplicationIcon load resources
            // from a file that is not installed.
            appInfo.sourceDir = path;
            appInfo.publicSourceDir = path;
            try {
                return pm.getApplicationIcon(appInfo);
            } catch (OutOfMemoryError e) {
                Log.e("LOG_TAG", e.toString());
            }
        }
        return null;
    }
}
