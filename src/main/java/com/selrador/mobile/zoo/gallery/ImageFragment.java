/*
 * Shows one gallery image in a zoomable view. initUI reads an image address and a fallback address
 * from the fragment arguments and passes both through GlideUtils; initWidget then wires the tap
 * and long-press handlers and starts loading. A local file loads straight into the zoom view.
 * Otherwise the fallback shows in a plain image view while the full image loads through a progress
 * loader, whose ProgressHandler moves the bar and hides the fallback near completion. A long press
 * opens a menu whose first item saves the visible bitmap and registers it with the media store.
 */
package com.selrador.mobile.zoo.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.netutils.progressglide.ProgressModelLoader;
import com.selrador.mobile.utiltools.programutils.GlideUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageFragment extends BaseFragment {

    @Bind(R.id.item_frg_image_photo)
    PhotoView mPhotoView;
    /**
     * Created in initWidget around mPhotoView and dropped in onDestroy.
     */
    private PhotoViewAttacher mAttacher;
    private String mImgURL;
    private String mDefaultURL;
    @Bind(R.id.item_frg_image_default)
    ImageView defaultImg;
    @Bind(R.id.item_frg_image_progress)
    ProgressBar progress;
    /**
     * Set to true in onCreate and read in initWidget; it decides whether a long press opens the
     * save menu.
     */
    private boolean isSavePic;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isSavePic = true;
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_image;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // With no arguments, nothing is loaded and no tap or long-press handlers are attached.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mImgURL = bundle.getString("IMAGE_URL");
            mDefaultURL = bundle.getString("IMAGE_DEFAULT_URL");
            mImgURL = GlideUtils.changeIPToNew(mImgURL);
            mDefaultURL = GlideUtils.changeIPToNew(mDefaultURL);
            LogUtils.I("Leo", mImgURL);
            initWidget();
        }
    }

    private void initWidget() {
        mAttacher = new PhotoViewAttacher(mPhotoView);
        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // A single tap closes the hosting activity, so the whole pager closes, not just
                // this page.
                getActivity().finish();
            }
        });
        if (isSavePic) {
            mAttacher.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showMenu();
                    // Returning false leaves the long press unconsumed after the menu is shown.
                    return false;
                }
            });
        }
        // mImgURL is first treated as a file path; when that file exists, it loads directly, with
        // no fallback image and no progress updates.
        if (new File(mImgURL).exists()) {
            Glide.with(this)
                    .load(mImgURL)
                    .error(R.mipmap.item_gallery_default_error)
                    .into(mPhotoView);
        } else {
            // The fallback loads into defaultImg first, so something shows while the full image
            // loads into mPhotoView; ProgressHandler then hides defaultImg once progress reaches
            // 98.
            Glide.with(this)
                    .load(mDefaultURL)
                    .into(defaultImg);
            //加载原图
            Glide.with(this).using(new ProgressModelLoader(new ProgressHandler(getActivity(), progress, defaultImg)))
                    .load(mImgURL)
                    .error(R.mipmap.item_gallery_default_error)
                    .into(mPhotoView);
        }
    }

    /**
     * 显示Menu
     */
    private void showMenu() {
        new MaterialDialog.Builder(getActivity())
                .items(R.array.pic_menu)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        handlerItem(which);
                    }
                }).show();
    }

    /**
     * which is the index of the chosen entry in R.array.pic_menu; only index 0 does anything, and
     * any other index falls through with no action.
     */
    private void handlerItem(int which) {
        switch (which) {
            case 0:
                if (mPhotoView != null) {
                    // Saves whatever bitmap the PhotoView returns for its visible rectangle.
                    saveImageToGallery(getActivity(), mPhotoView.getVisibleRectangleBitmap());
                }
                break;
        }
    }

    /**
     * Returns early when either the bitmap or the context is null. Otherwise it writes a JPEG at
     * quality 100 into the user image folder, inserts that file into the media store, and
     * broadcasts a scan request for it. Exceptions are only printed, so later steps and the
     * success toast still run after a failed step.
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        if (bmp == null || context == null)
            return;
        // The name comes from the current time in milliseconds, so a time of 123456789 gives
        // 123456789.jpg; two saves within the same millisecond write the same file.
        String fileName = System.currentTimeMillis()+".jpg";
        File file = new File(UserConfig.getInstance().getUserPath().getUserImgPath(), fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file)));
        ToastUtils.showToast(context, "保存成功");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the attacher and the bound photo view when the fragment is destroyed.
        mAttacher = null;
        mPhotoView = null;
    }

    /**
     * The handler is static and holds the activity only weakly, so queued progress messages do not
     * keep the activity alive. Built on the main looper, it updates the views on the main thread
     * whichever thread sends the messages.
     */
    private static class ProgressHandler extends Handler {

        private final WeakReference<Activity> mActivity;
        private final ProgressBar txtProgress;
        private final ImageView imageView;

        public ProgressHandler(Activity activity, ProgressBar txtProgress, ImageView imageView) {
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(activity);
            this.txtProgress = txtProgress;
            this.imageView = imageView;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = mActivity.get();
            // Once the activity has been collected, messages are ignored.
            if (activity != null) {
                switch (msg.what) {
                    case 1: {
                        // Message 1 carries the loaded amount in arg1 and the total in arg2; for
                        // example, 512 of 1024 gives 50. Other message codes are ignored.
                        int percent = msg.arg1 * 100 / msg.arg2;
                        txtProgress.setProgress(percent);
                        // The bar hides from 99 upward and the fallback hides from 98 upward, so
                        // at 98 the bar still shows over an empty fallback area.
                        txtProgress.setVisibility(percent < 99 ? View.VISIBLE : View.GONE);
                        imageView.setVisibility(percent >= 98 ? View.GONE : View.VISIBLE);
                    }
                    break;
                }
            }
        }
    }
}
