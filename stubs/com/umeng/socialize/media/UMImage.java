// Stand-in for the Umeng share SDK (not served by any registry): a share thumbnail (resource or file).
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {
    final int resourceId;
    final File file;

    public UMImage(Context context, int resourceId) {
        this.resourceId = resourceId;
        this.file = null;
    }

    public UMImage(Context context, File file) {
        this.resourceId = 0;
        this.file = file;
    }
}
