/*
 * Wraps an IM SDK image message so the chat list can draw it and the user can save it. One
 * constructor wraps a received message; the other builds a new one holding a single TIMImageElem
 * for a local file. showMessage reads element 0. While the message is sending, it shows a
 * downsampled, EXIF-rotated preview that getThumb builds from the local path. Once the message is
 * sent, it shows the Thumb entry from a cache file named by its uuid, downloading it first if
 * needed. save downloads the Original entry to the cache as uuid + ".jpg" and reports the result
 * in toasts.
 */
package com.selrador.mobile.zoo.im.sapmodel.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.selrador.mobile.R;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.zoo.im.adapters.SapChatAdapter;
import com.selrador.mobile.zoo.im.utils.SapFileUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMMessage;

import java.io.IOException;

public class ImageMessage extends Message{

    ImageMessage(TIMMessage message){
        this.message = message;
    }

    public ImageMessage(String path, boolean isOri){
        message = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        // isOri true sets level 0, false sets level 1; the SDK decides what each level means.
        elem.setLevel(isOri ? 0 : 1);
        message.addElement(elem);
    }

    @Override
    public void showMessage(final SapChatAdapter.ViewHolder viewHolder, Context context) {
        // Runs before any early return, so a revoked message is also drawn from whatever state
        // clearView leaves.
        clearView(viewHolder);
        if (checkRevoke(viewHolder)) {
            return;
        }
        // The cast assumes the first element is an image element; any other type throws
        // ClassCastException.
        final TIMImageElem e = (TIMImageElem) message.getElement(0);
        // Statuses other than Sending and SendSucc add no image view; only showStatus runs for
        // them.
        switch (message.status()) {
            case Sending:
                ImageView imageView = new ImageView(SpdApplication.getContext());
                // getThumb can return null, and then the added view stays blank.
                Bitmap bitmap = getThumb(e.getPath());
                imageView.setImageBitmap(bitmap);
                getBubbleView(viewHolder).addView(imageView);
                break;
            case SendSucc:
                // Only Thumb entries are drawn; if the list held several, each would add its own
                // view to the bubble.
                for (final TIMImage image : e.getImageList()){
                    if (image.getType() == TIMImageType.Thumb){
                        final String uuid = image.getUuid();
                        // Thumbnails are cached under the bare uuid, while save uses uuid +
                        // ".jpg", so a thumbnail and its original never share a cache file.
                        if (SapFileUtil.isCacheFileExist(uuid)){
                            showThumb(viewHolder, uuid);
                        }else {
                            String cacheFilePath = SapFileUtil.getCacheFilePath(uuid);
                            // An empty cache path skips this image entirely, with no placeholder
                            // and no download.
                            if (!TextUtils.isEmpty(cacheFilePath)) {
                                // The placeholder is added at once, so the bubble's content is in
                                // place before the asynchronous download finishes.
                                final ImageView placeholder = new ImageView(SpdApplication.getContext());
                                getBubbleView(viewHolder).addView(placeholder);
                                image.getImage(cacheFilePath, new TIMCallBack() {
                                    @Override
                                    public void onError(int i, String s) {
                                        // Failure is only logged, and the placeholder stays empty.
                                        LogUtils.E("Tim", "图片消息获取出错 错误代码：" + i + " 错误描述: " + s);
                                    }

                                    @Override
                                    public void onSuccess() {
                                        // Runs after the download; the thumbnail goes into the view
                                        // added for it, which a later bind of the row removes.
                                        if (placeholder.getParent() != null) {
                                            placeholder.setImageBitmap(BitmapFactory.decodeFile(SapFileUtil.getCacheFilePath(uuid)));
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
                break;
            default:break;
        }
        // Drawn after the content, for every status that is not cut short by the revoke check.
        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        // A revoke summary, when present, replaces the generic image text.
        String summary = getRevokeSummary();
        if (summary == null) {
            summary = SpdApplication.getContext().getString(R.string.summary_image);
        }
        return summary;
    }

    @Override
    public void save() {
        TIMImageElem e = (TIMImageElem) message.getElement(0);
        for (final TIMImage image : e.getImageList()){
            // Only the full-size Original entry is saved; Thumb and other types are ignored.
            if (image.getType() == TIMImageType.Original){
                    final String uuid = image.getUuid();//存储，当前目录下的文件名
                    if (SapFileUtil.isCacheFileExist(uuid + ".jpg")) {
                        ToastUtils.showToast(SpdApplication.getContext(), SpdApplication.getContext().getString(R.string.save_exist));
                        // This break leaves the whole loop, so no later entry is examined once a
                        // saved copy is found.
                        break;
                    } else {
                        String cacheFilePath = SapFileUtil.getCacheFilePath(uuid + ".jpg");
                        // An empty cache path means no download and no toast, so the user gets no
                        // feedback.
                        if (!TextUtils.isEmpty(cacheFilePath)) {
                            // The result arrives asynchronously; save returns before the download
                            // ends, and only the callbacks report success or failure.
                            image.getImage(cacheFilePath, new TIMCallBack() {
                                @Override
                                public void onError(int i, String s) {
                                    Toast.makeText(SpdApplication.getContext(), SpdApplication.getContext().getString(R.string.download_fail), Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onSuccess() {
                                    ToastUtils.showToast(SpdApplication.getContext(), SpdApplication.getContext().getString(R.string.save_succ));
                                }
                            });
                        }
                    }
            }
        }
    }

    /**
     * Builds a downsampled preview of a local image file, rotated by its EXIF tag. Returns null if
     * the file cannot be decoded or the EXIF data cannot be read.
     */
    private Bitmap getThumb(String path) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        //只读取图片尺寸
        options.inJustDecodeBounds = true;
        // The bounds-only decode fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(path, options);

        //默认最大值
        int largest = 198 ;

        int scale = 1;
        int imgWidth = options.outWidth;
        int imgHeight = options.outHeight;
        int finalwidth;
        int finalheight;
        // The target box keeps the aspect ratio with its longer side at 198. For example,
        // 4000x3000 gives finalwidth 198 and finalheight 198*3000/4000 = 148.
        if (imgWidth > imgHeight) {
            finalwidth = largest;
            finalheight = largest * imgHeight / imgWidth;
        } else {
            finalheight = largest;
            finalwidth = largest * imgWidth / imgHeight;
        }
        if (imgHeight > finalheight || imgWidth > finalwidth) {
            final int halfHeight = imgHeight / 2;
            final int halfWidth = imgWidth / 2;
            // largest power of two that keeps both sides above the target size
            while (halfHeight / scale > finalheight && halfWidth / scale > finalwidth) {
                scale *= 2;
            }
        }

        //加载缩略图
        try {
            options.inSampleSize = scale;
            // The same options object is reused, so bounds-only decoding must be turned off before
            // the real pixel decode.
            options.inJustDecodeBounds = false;
            Matrix mat = new Matrix();
            Bitmap bitmapw=BitmapFactory.decodeFile(path, options);
            // The decode returns null when the file is missing or not an image.
            if (bitmapw == null) {
                return null;
            }
            int degree = 0;
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the 90 and 180 orientation tags rotate the image; every other tag value leaves
            // degree at 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
            }
            if (degree > 0){
                mat.postRotate(degree);//顺时针旋转
            }
            // The matrix rotates the sampled bitmap into a new bitmap, and the true flag smooths
            // it with filtering.
            bitmap = Bitmap.createBitmap(bitmapw,0,0, bitmapw.getWidth(),bitmapw.getHeight(),mat,true);
        } catch (IOException e) {
        }
        // If ExifInterface throws IOException, the result is null even when the pixel decode
        // succeeded.
        return bitmap;
    }

    /**
     * Decodes the cached thumbnail on the calling thread; it is called only after the cache file
     * has been found.
     */
    private void showThumb(SapChatAdapter.ViewHolder viewHolder, final String filename){
        Bitmap bitmap = BitmapFactory.decodeFile(SapFileUtil.getCacheFilePath(filename));
        ImageView imageView = new ImageView(SpdApplication.getContext());
        imageView.setImageBitmap(bitmap);
        getBubbleView(viewHolder).addView(imageView);
    }
}
