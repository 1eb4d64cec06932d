/*
 * Full-screen pager that shows a list of images, either local files or remote URLs, on zoomable
 * PhotoView pages with an "n/total" title. The intent sets the list, start page, local flag, title
 * and whether the save button is hidden; onCreate attaches the adapter only when the list is
 * non-empty. The save button (determin) either registers an existing local file with the media
 * scanner, or downloads the current remote image through ImageLoader, writes it as a JPEG to
 * external storage and then registers it. fileName and saveImgFile carry the save target between
 * determin, its async load callback and notifyImageSaved.
 */
package com.selrador.mobile.imageframe;

import com.selrador.mobile.zoo.gallery.view.HackyViewPager;
import uk.co.senab.photoview.PhotoView;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.activity.TabBarActivity;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ViewPagerActivity extends BaseActivity {


    /**
     * 是否选择后查看图片
     */
    boolean isSelectShow;
    /**
     * 该布尔值判断本地图片
     */
    boolean isLocal;
    public Activity context;
    ViewPager mViewPager;
    private ArrayList<String> picUrlList; //当前详情图片uri列表
    int currentItem; //图片当前位置
    private DisplayImageOptions mOptions;
    private String fileName;//图片名称
    /**
     * Set by determin just before notifyImageSaved reads it; for local images it is the source
     * file itself, so nothing is copied.
     */
    private File saveImgFile;//图片保存文件

    SpdTextView tv_title;
    Button btn_save;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_view_pager);

        // The imgbg placeholder shows while loading, for an empty URI and on failure; images are
        // cached in memory and on disk, and EXIF orientation is applied.
        mOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.imgbg)
                .showImageOnLoading(R.drawable.imgbg)
                .showImageOnFail(R.drawable.imgbg)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();

        //控件初始化
        mViewPager = (HackyViewPager) findViewById(R.id.view_pager);
        tv_title = ((SpdTextView) findViewById(R.id.tv_title));
        btn_save = ((Button) findViewById(R.id.btn_save));

        //设置ViewPager滑动监听
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Runs on each scroll frame, so a custom title from the intent is replaced by
                // "position/total" once paging starts; position 2 of 5 reads "3/5".
                tv_title.setText((position + 1) + "/" + picUrlList.size());

            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        Intent intent = getIntent();
        // toFlag 1 hides both the save button and the page counter.
        int toFlag = intent.getIntExtra("toFlag", -1);
        isSelectShow = intent.getBooleanExtra("isSelectShow", false);
        picUrlList = intent.getStringArrayListExtra("listPicName");
        currentItem = intent.getIntExtra("currentItem", 0);
        isLocal = intent.getBooleanExtra("isLocal", false);
        String titleString = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(titleString) && tv_title != null) {
            tv_title.setText(titleString);
        }
        //如果是选择后显示图片或toFlag为1，则隐藏保存按钮
        if (isSelectShow || toFlag == 1) {
            btn_save.setVisibility(View.INVISIBLE);
        }
        // With an empty or missing list no adapter is set, so the pager stays blank and only a
        // toast is shown.
        if (picUrlList != null && picUrlList.size() > 0) {
            mViewPager.setAdapter(new SamplePagerAdapter());
            mViewPager.setCurrentItem(currentItem);
            if (toFlag == 1) {
                tv_title.setVisibility(View.INVISIBLE);
            }else {
                // This counter replaces any title set from the intent above.
                tv_title.setText((currentItem + 1) + "/" + picUrlList.size());
            }

        } else {
            UtilTool.toastShow(context, "文件列表路径列表为空");
        }
    }

    /**
     * ViewPager图片列表显示
     */
    class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return picUrlList == null ? 0 : picUrlList.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Each page inflates its own layout; remote pages first have ImageLoader set up
            // through TabBarActivity before loading.
            View imageLayout = LayoutInflater.from(context).inflate(R.layout.item_pager_image, null);
            PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.image);
            if (picUrlList.get(position) != null) {
                if (isLocal) {
                    loadLocalImage(imageView, picUrlList.get(position));
                } else {
                    TabBarActivity.initImageLoader(context);
                    ImageLoader.getInstance().displayImage(picUrlList.get(position), imageView, mOptions);
                }
            }

            // The returned layout is the page key: destroyItem removes this same view and
            // isViewFromObject compares by identity.
            container.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * 加载本地图片
     *
     * @param imageView
     * @param picPath
     */
    private void loadLocalImage(PhotoView imageView, String picPath) {
        if (!TextUtils.isEmpty(picPath)) {
            // The path is turned into a file URI so ImageLoader can load it like a remote image.
            Uri uri = Uri.fromFile(new File(picPath));
            if (uri != null) {
                ImageLoader imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(uri.toString(), imageView, mOptions);
            }

        }
    }


    public void back(View v) {
        finish();
    }

    /**
     * Saves the page currently shown; it returns quietly for an empty list and shows a failure
     * toast for a null entry.
     */
    public void determin(View v) {
        if (picUrlList == null || picUrlList.size() == 0) {
            return;
        }
        String oldUrl = picUrlList.get(mViewPager.getCurrentItem());
        if (oldUrl == null) {
            UtilTool.toastShow(getApplicationContext(), "图片保存失败！");
            return;
        }
        if (isLocal) {
            // Local file: the text after the last '/' becomes fileName and the source file itself
            // is scanned; for "/sdcard/a/b.png" fileName is "b.png".
            int pos = oldUrl.lastIndexOf('/');
            String substring = oldUrl.substring(pos + 1);
            fileName = substring;
            String sourcePath = oldUrl;
            saveImgFile = new File(sourcePath);
            notifyImageSaved();
        } else {

            // Remote image: it is named by the current time in milliseconds with a .jpg suffix and
            // fetched asynchronously, so saving happens in the callback.
            fileName = System.currentTimeMillis() + ".jpg";

            ImageLoader.getInstance().loadImage(oldUrl,
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            if (loadedImage != null) {
                                // Written to the root of external storage as a JPEG at quality
                                // 100.
                                saveImgFile = new File(Environment.getExternalStorageDirectory() + File.separator + fileName);
                                try {
                                    FileOutputStream fos = new FileOutputStream(saveImgFile);
                                    // 图片压缩质量
                                    loadedImage.compress(Bitmap.CompressFormat.JPEG,
                                            100, fos);
                                    fos.flush();
                                    fos.close();
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // Reached even if writing threw; notifyImageSaved then decides
                                // from whether the file exists.
                                notifyImageSaved();
                            }
                        }
                    });
        }
    }

    // 把图片添加到系统媒体库
    private void notifyImageSaved() {
        // Only an existing regular file triggers the media scanner broadcast and the toast;
        // otherwise nothing happens.
        if (saveImgFile != null && saveImgFile.exists() && saveImgFile.isFile()) {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(saveImgFile)));
            UtilTool.toastShow(getApplicationContext(), "图片已保存到相册");
        }
    }
}
