/*
 * Callback that hands a loaded bitmap back together with the view it targets.
 */
package com.selrador.mobile.imageframe;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImgCallBack {
    void resultImgCall(ImageView imgView, Bitmap bitmap);
}
