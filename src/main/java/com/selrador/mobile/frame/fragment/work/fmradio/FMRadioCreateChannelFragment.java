/*
 * Screen for creating a new FM channel or editing an existing one. It collects a name, description
 * and icon into one SaveChannel.Request, posts it through NetFMControl, and receives the reply
 * over EventBus. The icon path runs from clickSelectIcon through a permission check, the image
 * selector, a square crop into iconFile, then compression and upload; the upload callback writes
 * the remote URL into request.ImageUrl. Because checkValid requires ImageUrl, a save can only go
 * ahead once an upload has succeeded or an edited channel has supplied its existing URL.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetFMControl;
import com.selrador.mobile.admin.control.NetUpDownLoadControl;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.fm.MyChannelList;
import com.selrador.mobile.module.internet.fm.SaveChannel;
import com.selrador.mobile.module.internet.updown.UpLoadBean;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.GlideUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.gallery.ImageSelectorConfig;
import com.selrador.mobile.zoo.gallery.bean.ImageBean;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import net.bither.util.NativeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 创建fm频道 界面
 */

public class FMRadioCreateChannelFragment extends BaseFragment {

    @Bind(R.id.fragment_fm_radio_create_channel_titleview)
    CommonTitleView titleView;
    @Bind(R.id.fragment_fm_radio_create_channel_img_icon)
    ImageView imgIcon;
    @Bind(R.id.fragment_fm_radio_create_channel_itemview_name)
    CommonItemView itemViewName;
    @Bind(R.id.fragment_fm_radio_create_channel_itemview_describe)
    CommonItemView itemViewDescribe;
    @Bind(R.id.fragment_fm_radio_create_channel_tv_create)
    TextView tvBtn;

    /**
     * Request code for the image selector result, read in onActivityResult.
     */
    private static final int RESULT_GALLERY_CODE = 400;
    /**
     * Request code for the crop result. By the time this result arrives, iconFile already holds
     * the cropped image.
     */
    private static final int PHOTO_ZOOM_RESULT = 500;

    //请求参数
    private SaveChannel.Request request;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_fm_radio_create_channel;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Registration lets resultCreateChannel receive the save reply. reset unregisters it, so
        // the two calls must stay paired.
        EventBus.getDefault().register(this);
        initParams();
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    //初始化参数
    private void initParams() {
        // A new request is built each time the UI is initialised. Without a "bundle_content"
        // channel, the screen stays in create mode with an empty request.
        request = new SaveChannel.Request();
        Bundle bundle = getArguments();
        if (bundle != null) {
            //可以得到数据，编辑存在频道，加载数据
            MyChannelList.MyChannelInfo bean = (MyChannelList.MyChannelInfo) bundle.getSerializable("bundle_content");
            // In edit mode, Code and ImageUrl are copied into the request so a save carries them
            // unchanged. The title and button text are switched to their edit wording.
            if (bean != null) {
                request.Code = bean.Code;
                request.ImageUrl = bean.ImageUrl;
                itemViewName.setRightEditString(bean.ChannelName);
                itemViewDescribe.setRightEditString(bean.Description);
                //显示icon
                setIconImg();
                //重置样式
                titleView.setTitleStr(getString(R.string.fm_radio_edit_channel));
                tvBtn.setText(getString(R.string.save_edited));
            }
        }
    }

    //检测输入值是否有效
    private boolean checkValid() {
        // Both fields are checked through && so the check short-circuits: if the name fails, the
        // description is not checked. The icon check runs only after both text fields pass.
        boolean isValid = false;
        if ((itemViewName.getRightEditInputValid(getString(R.string.fm_radio_channel_name_null_error)))
                && (itemViewDescribe.getRightEditInputValid(getString(R.string.fm_radio_channel_describe_null_error)))) {
            // An empty ImageUrl means no upload has finished yet, so the save is blocked with a
            // toast.
            if (TextUtils.isEmpty(request.ImageUrl)) {
                ToastUtils.showToast(getContext(), getString(R.string.fm_radio_create_channel_null_icon));
            } else {
                isValid = true;
            }
        }
        return isValid;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, which leaves the current icon and request
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_GALLERY_CODE:
                    if (data != null) {
                        //相册回调返回
                        ArrayList<ImageBean> resultList = (ArrayList<ImageBean>) data.getSerializableExtra("key_extra_result");
                        //裁剪
                        startPhotoZoom(resultList);
                    }
                    break;
                case PHOTO_ZOOM_RESULT:    //裁剪图片处理
                    // The local cropped file is shown at once. request.ImageUrl changes only if
                    // the upload below succeeds.
                    GlideUtils.getInstance().loadCircularIcon(getActivity(), iconFile.getAbsolutePath(), R.mipmap.about_logo, imgIcon);
                    //上传icon文件
                    uploadFMChannelIcon(iconFile.getAbsolutePath());
                    break;
            }
        }
    }

    // 裁剪图片  List<ImageBean>相册选取的返回值
    private void startPhotoZoom(ArrayList<ImageBean> resultList) {
        // Only the first selected image is used. A null or empty list starts no crop.
        if (resultList == null || resultList.isEmpty()) return;
        Uri uri = Uri.parse("file:///" + resultList.get(0).path);
        // The crop is requested at 100 by 100 pixels with a 1:1 aspect ratio, giving a square
        // icon.
        startPhotoZoom(uri, 100, 100);
    }

    //截取照片
    private void startPhotoZoom(Uri uri, int w, int h) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // aspectX,aspectY是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", w);
        intent.putExtra("outputY", h);
        intent.putExtra("scale", true);

        // 设置输出的格式
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // 取消人脸识别
        intent.putExtra("noFaceDetection", true);
        //返回data默认false
        intent.putExtra("return-data", false);

        // The current time in milliseconds gives each crop its own file name under the user image
        // directory.
        iconFile = new File(UserConfig.getInstance().getUserPath().getUserImgPath() + System.currentTimeMillis() + ".jpg");
        // If the file cannot be created, the stack trace is printed and the crop is not started,
        // so the user sees nothing happen.
        try {
            iconFile.createNewFile();
            Uri uri1 = Uri.fromFile(iconFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri1);
            startActivityForResult(intent, PHOTO_ZOOM_RESULT);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows request.ImageUrl as a circular icon, passing about_logo as the fallback resource. It
     * is also used to restore the previous icon after a failed upload.
     */
    private void setIconImg() {
        GlideUtils.getInstance().loadCircularIcon(getActivity(), request.ImageUrl, R.mipmap.about_logo, imgIcon);
    }

    @OnClick(R.id.fragment_fm_radio_create_channel_img_icon)
    public void clickSelectIcon() {
        // The host activity must be a CommonActivity. A new permission listener replaces the old
        // one on every tap before the check runs.
        final CommonActivity activity = (CommonActivity) getActivity();
        activity.setOnPermissionListener(new BaseActivity.OnPermissionListener() {
            @Override
            public void onShowPermissionRationale() {
            }

            @Override
            public void onHavePermission() {
                // Single selection of one image with a camera option. The result returns to this
                // fragment's onActivityResult under RESULT_GALLERY_CODE.
                ImageSelectorConfig.create()
                        .single()//单选
                        .count(1)
                        .origin(null)
                        .showCamera(true)
                        .start(FMRadioCreateChannelFragment.this, RESULT_GALLERY_CODE);
            }

            @Override
            public void onRefusePermission() {
                // A refusal only shows a toast; onShowPermissionRationale does nothing.
                ToastUtils.showToast(getActivity(), "无权限查看相册");
            }
        });
        activity.checkPermission(false, 4);
    }

    @OnClick(R.id.fragment_fm_radio_create_channel_tv_create)
    public void clickCreate() {
        // Name and description are copied into the request only after validation, next to the
        // ImageUrl the upload already set.
        if (checkValid()) {
            //检测输入无误，开始创建，或修改频道
            request.ChannelName = itemViewName.getRightEditStr();
            request.Description = itemViewDescribe.getRightEditStr();
            requestCreateChannel();
        }
    }

    /**
     * Holds the crop destination between startPhotoZoom and the PHOTO_ZOOM_RESULT branch of
     * onActivityResult.
     */
    private File iconFile;

    //上传icon文件到服务器
    private void uploadFMChannelIcon(String heardPicPath) {
        //图片压缩
        String heardPath = NativeUtil.compressSync(heardPicPath);
        // The compressed file is uploaded, not the cropped original. The OkHttp callbacks may run
        // off the main thread, so any UI work goes through runOnUiThread.
        NetUpDownLoadControl.UPLOAD_OKHTTP("api/file/post/{sessionKey}/{timeStamp}/{token}", heardPath, 0,
                0, null, new Callback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        //上传小图回调错误
                        if (!isAdded()) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showError();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Response response) throws IOException {
                        //上传小图回调
                        if (!isAdded()) return;
                        // A null response is silently ignored. A non-200 status, an empty body, or
                        // JSON without a Result each lead to showError.
                        if (response != null) {
                            if (response.code() == 200) {
                                String json = response.body().string();
                                if (!TextUtils.isEmpty(json)) {
                                    UpLoadBean.Response responseResult = GsonUtils.getInstance().fromJson(json, UpLoadBean.Response.class);
                                    if (responseResult != null && responseResult.Result != null) {
                                        String remoteFileName = responseResult.Result.RemoteFileName;
                                        // Joins the download server address and the remote file
                                        // name with the platform separator, which on Android is
                                        // "/". For example, server S and name N give "S/N". This
                                        // write happens on the callback thread and touches no
                                        // views.
                                        request.ImageUrl = UserConfig.getInstance().getDownLoadServer() + File.separator + remoteFileName;
                                    } else {
                                        showError();
                                    }
                                } else {
                                    showError();
                                }
                            } else {
                                showError();
                            }
                        }
                    }
                });
    }

    //显示上传错误
    private void showError() {
        // Called from upload callbacks, so the toast and icon reset are posted to the UI thread.
        // setIconImg reverts the preview from the local crop to the last accepted ImageUrl.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(getActivity(), getString(R.string.upload_error));
                setIconImg();
            }
        });
    }

    //请求创建频道
    private void requestCreateChannel() {
        // The same request creates or updates the channel depending on whether Code was filled in
        // by initParams. The dialog is closed in resultCreateChannel.
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        NetFMControl.POST_SAVE_CHANNEL(request);
    }

    //创建结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultCreateChannel(SaveChannel.Response result) {
        // ThreadMode.MAIN delivers this on the UI thread, so the dialog and toasts can be used
        // directly.
        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("返回数据:\n", result);
        // Code 0 counts as success and closes the host activity. Any other code keeps the screen
        // open, with its inputs intact, for another try.
        if (result.Code == 0) {
            //成功
            ToastUtils.showToast(getActivity(), getString(R.string.create_success));
            getActivity().finish();
        } else {
            //错误
            ToastUtils.showToast(getActivity(), getString(R.string.create_error));
        }
    }
}
