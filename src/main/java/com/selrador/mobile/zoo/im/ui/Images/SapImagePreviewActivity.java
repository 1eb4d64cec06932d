/*
 * Previews one local image file taken from the path intent extra. The image is decoded
 * downsampled, scaled to the screen and rotated by its EXIF orientation, and the checkbox label
 * shows the file size. The right title button returns RESULT_OK with the same path and the
 * checkbox state as isOri. The left button closes without setting a result. A missing or empty
 * file closes the screen at once.
 */
package com.selrador.mobile.zoo.im.ui.Images;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.widget.CommonTitleView;

import java.io.File;
import java.io.IOException;

public class SapImagePreviewActivity extends BaseActivity {

    @Bind(R.id.tim_activity_image_preview_title_view)
    public CommonTitleView titleView;

    @Bind(R.id.tim_activity_image_preview_checkBox)
    public CheckBox checkBox;

    /**
     * File shown here; it is also echoed back in the result intent.
     */
    private String path;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.tim_activity_image_preview;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        path = getIntent().getStringExtra("path");
        // showImage may call finish, which does not return early, so the title listener below is
        // still set.
        showImage();

        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                Intent intent = new Intent();
                intent.putExtra("path", path);
                intent.putExtra("isOri", checkBox.isChecked());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }
        });
    }

    private void showImage(){
        if (!TextUtils.isEmpty(path)){
            File file = new File(path);
            if (!file.exists() || file.length() <= 0){
                finish();
                return;
            }
            // The label is the resource text plus the size in parentheses, so a 2,500,000-byte
            // file gives "(2M)".
            checkBox.setText(getString(R.string.chat_image_preview_ori) + "(" + getFileSize(file.length()) + ")");

            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            final int srcWidth = options.outWidth;
            final int srcHeight = options.outHeight;

            int showWidth;
            int showHeight;
            // Landscape sources fit the screen width, while portrait or square ones fit the screen
            // height, keeping the aspect ratio. For example, a 4000x3000 photo on a 1080-wide
            // screen gives 1080x810.
            if (srcWidth > srcHeight) {
                showWidth = getWindowManager().getDefaultDisplay().getWidth();
                showHeight = showWidth * srcHeight / srcWidth;
            } else {
                showHeight = getWindowManager().getDefaultDisplay().getHeight();
                showWidth = srcWidth * showHeight / srcHeight;
            }

            int inSampleSize = 1;
            // Doubles inSampleSize while half of both source sides, divided by it, still exceed
            // the target. For 4000x3000 into 1080x810, 1500>810 and 2000>1080 gives 2, then 750 is
            // not above 810, so it stays 2.
            if (srcHeight > showHeight || srcWidth > showWidth) {
                final int heightRatio = srcHeight / 2;
                final int widthRatio = srcWidth / 2;
                while ((heightRatio / inSampleSize) > showHeight
                        && (widthRatio / inSampleSize) > showWidth) {
                    inSampleSize *= 2;
                }
            }

            try {
                options.inSampleSize = inSampleSize;
                options.inJustDecodeBounds = false;
                // The factors take the downsampled size to the show size. With inSampleSize 2 the
                // 4000x3000 source decodes to about 2000x1500, so both factors are 0.54.
                float scaleWidth = ((float)showWidth)/(srcWidth/inSampleSize);
                float scaleHeight = ((float)showHeight)/(srcHeight/inSampleSize);
                Matrix matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleHeight);
                Bitmap sourceBitmap = BitmapFactory.decodeFile(path, options);
                // A failed decode ends in the same toast as an EXIF read failure.
                if (sourceBitmap == null) throw new IOException("decode failed");

                //rotate the bitmap if it was taken with rotation.
                ExifInterface exif = new ExifInterface(path);
                final int attribute = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                // Only the 90 and 180 degree tags add a rotation; any other value leaves the
                // matrix as a pure scale.
                switch (attribute) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        matrix.postRotate(90);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        matrix.postRotate(180);
                        break;
                    default:
                        break;
                }

                // Applies scale and rotation in one filtered pass; the rotation was posted after
                // the scale, so it acts on the scaled image.
                Bitmap bitmap = Bitmap.createBitmap(sourceBitmap,0,0, sourceBitmap.getWidth(),sourceBitmap.getHeight(), matrix, true);
                ImageView imageView = (ImageView) findViewById(R.id.image);
                imageView.setImageBitmap(bitmap);
            } catch (IOException e) {
                Toast.makeText(SapImagePreviewActivity.this, getString(R.string.chat_image_preview_load_err), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Integer division truncates to whole B, K or M, so 1023 gives "1023B" and 1536 gives "1K".
     */
    private String getFileSize(long fileS){
        StringBuilder strSize = new StringBuilder();

        if (fileS < 1024) {
            strSize.append(fileS).append("B");
        }else if (fileS < 1024 * 1024) {
            strSize.append(fileS / 1024).append("K");
        }else{
            strSize.append(fileS / 1024 / 1024).append("M");
        }

        return strSize.toString();
    }
}
