package com.selrador.mobile.imageframe;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Helpers of the album picker: lists the device's images (from the media store) grouped by folder,
 * and loads small thumbnails off the main thread.
 */
public class Util {

    /** Longest side, in pixels, of the thumbnails imgExcute loads. */
    private static final int THUMB_SIZE = 200;

    private final Context context;

    public Util(Context context) {
        this.context = context;
    }

    /**
     * Full paths of all images the media store knows, newest first; files that no longer exist are
     * left out.
     */
    public ArrayList<String> listAlldir() {
        ArrayList<String> list = new ArrayList<String>();
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (path != null && new File(path).exists()) {
                        list.add(path);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * The images of listAlldir grouped by the folder they lie in, in the order the folders first
     * appear.
     */
    public List<FileTraversal> LocalImgFileList() {
        LinkedHashMap<String, FileTraversal> folders = new LinkedHashMap<String, FileTraversal>();
        for (String path : listAlldir()) {
            File parent = new File(path).getParentFile();
            String key = parent == null ? "" : parent.getAbsolutePath();
            FileTraversal folder = folders.get(key);
            if (folder == null) {
                folder = new FileTraversal();
                folder.filename = parent == null ? "/" : parent.getName();
                folders.put(key, folder);
            }
            folder.filecontent.add(path);
        }
        return new ArrayList<FileTraversal>(folders.values());
    }

    /**
     * Decodes the image at path scaled down so that neither side exceeds maxSize (by powers of
     * two); null when it can't be read.
     */
    public static Bitmap decodeThumbnail(String path, int maxSize) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > maxSize || options.outHeight / sample > maxSize) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Loads a thumbnail of the image at params[0] off the main thread and hands it, on the main
     * thread, to callBack together with imageView. A file that can't be read gives a null bitmap.
     */
    public void imgExcute(ImageView imageView, ImgCallBack callBack, String... params) {
        new LoadBitAsynk(imageView, callBack).execute(params);
    }

    private static class LoadBitAsynk extends AsyncTask<String, Integer, Bitmap> {
        private final ImageView imageView;
        private final ImgCallBack callBack;

        LoadBitAsynk(ImageView imageView, ImgCallBack callBack) {
            this.imageView = imageView;
            this.callBack = callBack;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            if (params == null || params.length == 0) {
                return null;
            }
            try {
                return decodeThumbnail(params[0], THUMB_SIZE);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (callBack != null) {
                callBack.resultImgCall(imageView, bitmap);
            }
        }
    }
}
