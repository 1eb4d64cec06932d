/*
 * Shows one chat image full screen as a pager page, with the image key arriving as the IMAGE_URL
 * argument. The picture is loaded from the local cache when a file named by that key repeated
 * twice exists there. Otherwise the key is looked up by UUID in SapImagesActivity.TIMImagelist,
 * and the image is downloaded into that same cache path before display. A tap anywhere on the
 * photo closes the hosting activity. A long press opens a menu whose first entry saves the
 * currently visible part of the photo as a JPEG and registers it with the system gallery.
 */
package com.selrador.mobile.zoo.im.ui.Images;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.GlideUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.zoo.im.utils.SapFileUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class SapImageFragment extends BaseFragment {
    @Bind(R.id.fragment_sap_image_photo_view)
    PhotoView photoView;

    @Bind(R.id.fragment_sap_image_progress_bar)
    ProgressBar progressBar;

    /**
     * Created in init only when an image key is present, so it stays null for pages without one;
     * it supplies the tap and long-press gestures on photoView.
     */
    private PhotoViewAttacher photoViewAttacher;

    /**
     * UUID of the image on this page, also the basis of its cache file name.
     */
    private String imgUuid;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_sap_image;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Hidden until a download starts.
        progressBar.setVisibility(View.GONE);

        Bundle bundle = getArguments();
        if (bundle != null) {
            imgUuid = bundle.getString("IMAGE_URL");
            // With no key the page stays empty: no gestures are attached and nothing loads.
            if(!TextUtils.isEmpty(imgUuid)) {
                init();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the references so the destroyed fragment no longer holds the view and attacher.
        photoViewAttacher = null;
        photoView = null;
    }

    private void init(){
        photoViewAttacher = new PhotoViewAttacher(photoView);

        photoViewAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                //使整个区域都有响应
                getActivity().finish();
            }
        });

        photoViewAttacher.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showMenu();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        // The cache name is the UUID concatenated with itself, so key "ab" gives "abab".
        // downloadImage writes to the same name, so after one successful download this page loads
        // from the cache.
        if(SapFileUtil.isCacheFileExist(imgUuid + imgUuid)){
            GlideUtils.getInstance().loadIcon(getActivity(), SapFileUtil.getCacheFilePath(imgUuid + imgUuid), 0, photoView);
        }else {
            downloadImage(imgUuid,getActivity());
        }
    }

    /**
     * Resolves the UUID against the static list in SapImagesActivity, since the arguments carry
     * only the string; that list must hold the image before this page is created.
     */
    private void downloadImage(String imageUuid, final Context context) {
        progressBar.setVisibility(View.VISIBLE);

        TIMImage image = null;
        for (int i = 0; i < SapImagesActivity.TIMImagelist.size(); i++) {
            if (SapImagesActivity.TIMImagelist.get(i).getUuid().equals(imageUuid)) {
                image = SapImagesActivity.TIMImagelist.get(i);
                break;
            }
        }
        // Unknown UUID: hide the spinner and show the download-failed toast without sending any
        // request.
        if (image == null){
            progressBar.setVisibility(View.GONE);
            Toast.makeText(context, SpdApplication.getContext().getString(R.string.download_fail), Toast.LENGTH_SHORT).show();
            return;
        }

        final String imgName = imageUuid + imageUuid;
        final String imgPath = SapFileUtil.getCacheFilePath(imgName);
        // With no cache location, nothing is downloaded.
        if (TextUtils.isEmpty(imgPath)){
            return;
        }
        // getImage downloads to imgPath and reports back asynchronously. The callbacks may run
        // after the fragment's views are gone, in which case the try blocks log the exception
        // instead of letting it propagate.
        image.getImage(imgPath, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                try {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, SpdApplication.getContext().getString(R.string.download_fail), Toast.LENGTH_SHORT).show();
                }catch (Exception e){
                    LogUtils.I("dragon","获取图片异常 " + e.toString());
                }
            }

            @Override
            public void onSuccess() {
                //下载成功；
                try {
                    progressBar.setVisibility(View.GONE);
                    // Displays the file just written, at the same path init checks for a cached
                    // copy.
                    GlideUtils.getInstance().loadIcon(getActivity(), imgPath, 0, photoView);
                }catch (Exception e){
                    LogUtils.I("dragon","获取图片异常 " + e.toString());
                }
            }
        });

    }

    private void showMenu() {
        //列表选择对话框
        new MaterialDialog.Builder(getActivity())
                .items(R.array.pic_menu)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        handlerItem(which);

                    }
                })
                .show();
    }

    /**
     * Only index 0 of the pic_menu array is handled; any other selection does nothing.
     */
    private void handlerItem(int position){
        switch (position){
            case 0://保存图片
                if (photoView != null){
                    // Saves what PhotoView currently shows, so a zoomed-in photo is saved cropped
                    // to the visible area.
                    saveImageToGallery(getActivity(), photoView.getVisibleRectangleBitmap());
                }
                break;

        }
    }

    /**
     * Writes bmp as a JPEG at quality 100 into the user's image folder, named by the current time
     * in milliseconds plus .jpg. It then registers the file with MediaStore and broadcasts a
     * media-scanner request for its file URI. A null bitmap or context returns before anything is
     * written.
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        if (null == bmp || null == context){
            return;
        }

        String fileName = System.currentTimeMillis()+ ".jpg" ;
        File file = new File(UserConfig.getInstance().getUserPath().getUserImgPath(),fileName);
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 其次把文件插入到系统图库
        try {
            // A FileNotFoundException from this registration is only printed, and the broadcast
            // below still runs.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                + file)));
        ToastUtils.showToast(context,"保存成功");

    }
}
