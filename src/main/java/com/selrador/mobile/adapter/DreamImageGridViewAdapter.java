/*
 * Shows MyDreamBean images in a grid. Each cell is chosen in order: an item with LineNum -1 shows
 * an add placeholder, an item with a local FileName is loaded through SetImage as a file URI, and
 * otherwise the remote ImagePath is shown by the shared image loader in TabBarActivity. The loader
 * uses display options built once, and a listener that fades in the first display of each URI and
 * computes a size that fits the screen. Null data becomes an empty list, and setData swaps the
 * list and then redraws.
 */
package com.selrador.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.selrador.mobile.R;
import com.selrador.mobile.activity.TabBarActivity;
import com.selrador.mobile.bean.mydream.MyDreamBean;
import com.selrador.mobile.utils.FileUtils;
import com.selrador.mobile.utils.SetImage;
import com.selrador.mobile.utils.UtilTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DreamImageGridViewAdapter extends BaseAdapter {

    private Context mContext;

    private List<MyDreamBean> mData;

    /**
     * Built once by getOptios and reused for every remote load.
     */
    private DisplayImageOptions options;
    /**
     * A single listener per adapter, so its record of shown URIs covers all cells.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();


    public DreamImageGridViewAdapter(Context context, List<MyDreamBean> data) {
        super();
        this.mContext = context;
        // Null is replaced by an empty list, so getItem and getView never see a null list.
        if (data == null) {
            mData = new ArrayList<MyDreamBean>();
        } else {
            mData = data;
        }
        options = getOptios();
    }

    public void setData(List<MyDreamBean> data) {
        // Options already exist at this point, so the existing ones are returned.
        options = getOptios();
        if (data == null) {
            mData = new ArrayList<MyDreamBean>();
        } else {
            mData = data;
        }
        this.notifyDataSetChanged();
    }

    private DisplayImageOptions getOptios() {
        // Lazy build: a stub image shows while loading and imgbg shows for an empty URI or a
        // failure; images are cached in memory and on disk, decoded as RGB_565 (2 bytes per
        // pixel), scaled exactly, reset before loading, and faded in over 100 ms.
        if (options == null) {
            options = new DisplayImageOptions.Builder().showStubImage(R.drawable.approve_image_local).showImageForEmptyUri(R.drawable.imgbg).showImageOnFail(R.drawable.imgbg).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY).resetViewBeforeLoading(true)
                    .displayer(new FadeInBitmapDisplayer(100)).build();
        }
        return options;
    }

    @Override
    public int getCount() {

        return mData == null ? 0 : mData.size();
    }

    @Override
    public MyDreamBean getItem(int position) {

        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyDreamBean mDreamData = mData.get(position);

        ImageManagerHolder holder = null;

        // always inflate a fresh view; recycled views are not reused
        if (true) {
            holder = new ImageManagerHolder();
            convertView = View.inflate(mContext, R.layout.item_dream_image, null);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (ImageManagerHolder) convertView.getTag();
        }
        // Order matters: the -1 marker wins, then a local file, and only then a remote download.
        if (mDreamData.LineNum == -1) {
            holder.image.setBackgroundResource(R.drawable.information_add);
        } else if (!TextUtils.isEmpty(mDreamData.FileName)) {
            new SetImage(holder.image, "file://" + mDreamData.FileName);
        } else if (TabBarActivity.mImageLoader != null) {
            TabBarActivity.mImageLoader.displayImage(FileUtils.getDownLoadUrl(mDreamData.ImagePath), holder.image, options, animateFirstListener);
        }
        return convertView;
    }

    class ImageManagerHolder {
        ImageView delImageClick;
        ImageView delete_image;
        ImageView image;
    }

    class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * A synchronized list, so loader callbacks on any thread can read and add URIs.
         */
        public final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        private int w;
        private int h;

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // Only the first load of each URI is animated; later loads of the same URI appear
                // without the fade.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 0);
                    displayedImages.add(imageUri);
                    int bw = loadedImage.getWidth();
                    int bh = loadedImage.getHeight();
                    // Example: a 400x200 bitmap on a 1080-pixel-wide screen gives w=1080 and
                    // h=1080*200/400=540; a 200x400 bitmap with a 1920-pixel height gives h=1920
                    // and w=960. The context must be an Activity for the cast.
                    if (bw >= bh) {
                        w = UtilTool.screenWidth((Activity) mContext);
                        h = (w * bh) / bw;
                    } else {
                        h = UtilTool.screenHeight((Activity) mContext);
                        w = (h * bw) / bh;
                    }
                }
            }
        }
    }
}
