/*
 * Static helpers for local files: reading path names and sizes, recursive deletion, human-readable
 * byte counts, and extension matching. It also reads UTF-8 text from the app's assets through
 * SpdApplication.mContext and writes UTF-8 text files. Two methods work as a pair:
 * showFileChooserIM starts the system picker for a fragment, and the Uri that comes back to that
 * fragment's onActivityResult can then go to getPathIM, which turns it into a path.
 */
package com.selrador.mobile.utiltools.ioutils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.frame.widget.replyview.utils.ImParseExpressionUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * Lower-case entries; matchExts compares them ignoring case, so "JPG" also matches. The
     * trailing comma adds no empty entry.
     */
    public static final String[] PICTURE_EXTS = {"jpg", "jpeg", "gif", "png", "bmp", "wbmp",};

    /**
     * 路径中的文件名（最后一个 "/" 之后）
     */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        // With no '/', lastIndexOf gives -1 and the +1 makes it 0, so the whole string comes back;
        // a path ending in '/' gives "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static long getFileSize(String path) {
        if (path == null) {
            return 0;
        }
        File file = new File(path);
        // A directory and a missing path both give 0, so 0 cannot tell an empty file from an
        // absent one.
        return file.isFile() ? file.length() : 0;
    }

    public static boolean isFile(String path) {
        return path != null && new File(path).isFile();
    }

    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * 删除文件；文件夹连同其中的内容一起删除
     */
    public static boolean deleteFile(File file) {
        // False covers both a null argument and a path that does not exist.
        if (file == null || !file.exists()) {
            return false;
        }
        // Children go first because File.delete fails on a non-empty directory. listFiles can
        // return null on an I/O error, which the null check guards. The children's results are
        // ignored, so if any child survives, the final delete returns false.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * 字节数转为可读的大小，如 2048 → "2.0 KB"
     */
    public static String convertStorage(long size) {
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;
        DecimalFormat format = new DecimalFormat("0.0");
        // Float division and one decimal: 1572864 is at least mb, and 1572864 / 1048576 = 1.5
        // gives "1.5 MB"; 1023 is under kb and gives "1023 B". DecimalFormat uses the default
        // locale's decimal separator.
        if (size >= gb) {
            return format.format((float) size / gb) + " GB";
        } else if (size >= mb) {
            return format.format((float) size / mb) + " MB";
        } else if (size >= kb) {
            return format.format((float) size / kb) + " KB";
        }
        return size + " B";
    }

    /**
     * 按文件的扩展名显示文件类型图标
     */
    public static void getCategoryFromPath(ImageView imageView, String path) {
        // The bitmap is chosen by FileFormatUtil from the path, using the view's own context.
        imageView.setImageBitmap(FileFormatUtil.get().getCategoryFromPath(imageView.getContext(), path));
    }

    /**
     * 扩展名是否在列表中（不区分大小写）
     */
    public static boolean matchExts(String ext, String[] exts) {
        // A null ext never matches, because equalsIgnoreCase(null) is false.
        for (String format : exts) {
            if (format.equalsIgnoreCase(ext)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 读取 assets 中的文本文件
     */
    public static String getFromAssetsTextFile(String fileName) {
        StringBuilder builder = new StringBuilder();
        try {
            // Uses the application context. Each line, the last one included, ends with "\n". On
            // an IOException the trace is printed and whatever was read so far is returned, so a
            // missing asset yields "".
            InputStream in = SpdApplication.mContext.getAssets().open(fileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line).append("\n");
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * 表情文件（assets/emoji）中的每一行
     */
    public static List<String> getEmojiFile(Context context) {
        // Delegates completely to ImParseExpressionUtil.
        return ImParseExpressionUtil.getEmojiFile(context);
    }

    /**
     * 写文本文件，目录不存在时创建
     */
    public static void writeTxtToFile(String content, String dirPath, String fileName) {
        File dir = new File(dirPath);
        // The mkdirs result is not checked; if the directory still is not there, the
        // FileOutputStream below throws and the exception is printed.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        Writer writer = null;
        try {
            // FileOutputStream opened without append, so an existing file is overwritten.
            writer = new OutputStreamWriter(new FileOutputStream(new File(dir, fileName)), "UTF-8");
            writer.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    // close also flushes the encoder; an error while closing is ignored.
                    writer.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 打开系统的文件选择
     */
    public static void showFileChooserIM(Fragment fragment, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        fragment.startActivityForResult(Intent.createChooser(intent, null), requestCode);
    }

    /**
     * 选择的文件的路径
     */
    public static String getPathIM(Fragment fragment, Uri uri) {
        if (uri == null) {
            return null;
        }
        // For a content Uri, the DATA column of the first row is returned when it exists and is
        // not null. When there is no row or column, or the query throws, control falls through to
        // uri.getPath().
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = fragment.getActivity().getContentResolver()
                        .query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index != -1 && cursor.getString(index) != null) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    // The finally block closes the cursor on the early return as well.
                    cursor.close();
                }
            }
        }
        // Used for non-content schemes and as the fallback above; it is the Uri's path part.
        return uri.getPath();
    }
}
