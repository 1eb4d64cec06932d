/*
 * Reads a business card from a camera shot or a picked gallery image and returns the parsed
 * contact fields to the caller. On start, it prepares the recognition engine in the background.
 * Then, depending on the bundle_view_type extra, it either checks the storage permission and then
 * the camera permission before launching the camera, or opens the image picker directly.
 * onActivityResult copies the chosen image into MessageConstantConfig.BUSINESSCARDPATH under a
 * timestamp name and passes that path to recognize, which uploads it. VcfFileParser.texst parses
 * the response text, and resultScan packs the fields and the image into the result intent. A
 * failed upload, a non-200 response or a null card ends in a toast and finish, without a result
 * being set.
 */
package com.selrador.mobile.frame.fragment.work.crm.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.pelrofen.sdk.BCRSDK;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.admin.control.NetUpDownLoadControl;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.ioutils.FileUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.gallery.bean.ImageBean;
import com.selrador.mobile.zoo.spdmessage.config.MessageConstantConfig;
import com.selrador.mobile.zoo.spdmessage.utils.Messagevcard.VcfFileParser;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class CRMScanActivity extends BaseActivity {
    /**
     * Camera output path, set in getCardByCamera before the capture intent starts.
     * onActivityResult returns early while it is null.
     */
    private String imgPath;

    /**
     * Set to true only in resultScan, after the result intent has been stored.
     */
    public boolean isSuccess;

    /**
     * Values of the bundle_view_type extra. A missing extra falls back to CAMERA_TYPE, and any
     * other value opens neither source.
     */
    public static final int CAMERA_TYPE = 0;
    public static final int PHOTO_TYPE = 1;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_business_card;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Engine setup runs in an AsyncTask that nothing waits for, so the image source is chosen
        // while the engine may still be initialising.
        InitializeTheSDK();
        getScanResult(getIntent().getIntExtra("bundle_view_type", CAMERA_TYPE));
    }

    private void getScanResult(int bundle_view_type) {
        switch (bundle_view_type) {
            case CAMERA_TYPE:
                checkSDPermission();
                break;
            case PHOTO_TYPE:
                getCardByPhoto();
                break;
        }

    }

    /**
     * 初始化扫描
     */
    private void InitializeTheSDK() {
        AsyncTask<Void, Void, Integer> downlaod = new AsyncTask<Void, Void, Integer>() {

            @Override
            protected Integer doInBackground(Void... params) {
                // mkdir creates only the last folder. It returns false when the folder already
                // exists, and that result is ignored.
                final File tmpDir = new File(Environment
                        .getExternalStorageDirectory().getAbsolutePath()
                        + "/bcrsdk/");
                tmpDir.mkdir();
                // The template has to be copied before InitEngine, which is given this same file
                // path.
                copyTmpData(tmpDir.getAbsolutePath() + "/IS_BCRAllTemplete.dat");
                int nRet = 0;
                nRet = BCRSDK.getInstance().InitEngine(getApplicationContext(), tmpDir,
                        tmpDir.getAbsolutePath() + "/IS_BCRAllTemplete.dat",
                        "YOUR_BCR_SDK_APP_KEY",
                        new BCRSDK.OnUpdateCallback() {
                            @Override
                            public void onEngineUpdate(String sEnginePath,
                                                       String sEngineLanguage) {
                                // The paths are copied into final locals for the Runnable, and the
                                // toast is shown on the UI thread through runOnUiThread.
                                final String path1 = sEnginePath;
                                final String path2 = sEngineLanguage;
                                runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        ToastUtils.showToast(CRMScanActivity.this, "onEngineUpdate " + path1
                                                + " \n"
                                                + path2);
                                    }
                                });
                            }
                        });
                return nRet;
            }

            @Override
            protected void onPostExecute(Integer result) {
                super.onPostExecute(result);
            }
        };
        downlaod.execute();
    }

    /**
     * Copies the asset to path only when the file is missing or its length differs from the
     * asset's. For example, a 2048-byte asset over a 1024-byte leftover file is copied again,
     * while a file of equal length is kept. If the asset length cannot be read, nsize stays 0, so
     * any existing non-empty file is copied again.
     */
    private void copyTmpData(String path) {
        File file = new File(path);
        long nsize = 0;
        try {
            AssetFileDescriptor fd = this.getResources().getAssets().openFd("IS_BCRAllTemplete.dat");
            nsize = fd.getLength();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        if (!file.exists() || file.length() != nsize) {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                int size = 0;
                is = this.getResources().getAssets().open("IS_BCRAllTemplete.dat");
                fos = new FileOutputStream(file);
                // Copies in 1024-byte chunks, writing only the size bytes that were read, until
                // read returns -1.
                byte[] buf = new byte[1024];
                while ((size = is.read(buf)) != -1) {
                    fos.write(buf, 0, size);
                }
                fos.close();
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    //获取拍照名片
    private void getCardByCamera() {
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // Each capture gets a file name from the current millisecond time in the public Pictures
        // folder. EXTRA_OUTPUT asks the camera to write the full image there instead of returning
        // a thumbnail.
        imgPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()
                + "/" + System.currentTimeMillis()
                + ".jpg";
        i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imgPath)));
        startActivityForResult(i, 100);
    }

    //获取相册名片
    private void getCardByPhoto() {
        // Request code 101 marks the picker result in onActivityResult, and 100 marks the camera
        // result.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, 101);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /*
          拍照返回数据
         */
        if (requestCode == 100 && resultCode == RESULT_OK) {

            // Without a capture path there is no file to copy, so the method returns and the
            // activity stays open.
            if (null == imgPath) {
                return;
            }

            //复制到名片文件夹，等待被上传
            FileInputStream fis = null;
            FileOutputStream fos = null;
            // The same timeStamp builds both the copy's name and the path passed to recognize, so
            // the two must stay in step.
            long timeStamp = DateFormatUtils.getTimeStamp();
            try {
                fis = new FileInputStream(new File(imgPath));
                fos = new FileOutputStream(MessageConstantConfig.BUSINESSCARDPATH + timeStamp + ".jpg");//输出路径
                byte[] buf = new byte[1024];
                int len = -1;
                while (-1 != (len = fis.read(buf))) {
                    fos.write(buf, 0, len);
                }

                fos.close();
                fis.close();

                // recognize runs only after the whole copy succeeds. An exception while copying
                // skips recognition and leaves the activity open.
                recognize(MessageConstantConfig.BUSINESSCARDPATH + timeStamp + ".jpg");

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null)
                        fos.close();
                    if (fis != null)
                        fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        /*
            相册返回数据
         */
        else if (requestCode == 101 && resultCode == RESULT_OK) {
            // A null Uri returns without finishing the activity.
            Uri uri = data.getData();
            if (uri == null) {
                return;
            }

            //复制到名片文件夹，等待被上传
            InputStream fis = null;
            FileOutputStream fos = null;
            long timeStamp = DateFormatUtils.getTimeStamp();
            try {
                // The picked image is read through the ContentResolver because it arrives as a
                // content Uri, not a file path.
                fis = getContentResolver().openInputStream(uri);
                fos = new FileOutputStream(MessageConstantConfig.BUSINESSCARDPATH + timeStamp + ".jpg");//输出路径
                byte[] buf = new byte[1024];
                int len = -1;
                while (-1 != (len = fis.read(buf))) {
                    fos.write(buf, 0, len);
                }

                fos.close();
                fis.close();

                recognize(MessageConstantConfig.BUSINESSCARDPATH + timeStamp + ".jpg");

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null)
                        fos.close();
                    if (fis != null)
                        fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Any other request code, or a result other than RESULT_OK such as a cancelled camera,
            // closes the activity with no result set.
            finish();
        }
    }


    /**
     * Uploads the copied image and passes either the parsed card or null to resultScan, closing
     * the loading dialog on every path. Only HTTP 200 counts as success; a network failure or any
     * other status passes null.
     */
    private void recognize(final String fileUrl) {
        DialogUtils.get().showLoadDialog(this, SpdApplication.mContext.getString(R.string.bussess_card_recognize_ing));
        NetUpDownLoadControl.UPLOAD_OKHTTP_CARD(fileUrl, null, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                DialogUtils.get().closeLoadDialog();
                resultScan(fileUrl, null);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                if (response != null && response.code() == 200) {
                    // body().string() reads the whole response once, and that text is parsed into
                    // the card.
                    String result = response.body().string();
                    DialogUtils.get().closeLoadDialog();
                    resultScan(fileUrl, VcfFileParser.texst(result));
                } else {
                    DialogUtils.get().closeLoadDialog();
                    resultScan(fileUrl, null);
                }
            }
        });
    }

    /**
     * Each field has every CR and LF removed and becomes an empty string when missing, so every
     * extra is non-null. For example, a tels value of "12\r\n34" is returned as "1234".
     */
    public void resultScan(String path, VcfFileParser.Vcard card) {
        if (card == null) {
            ToastUtils.showToast(this, "识别失败，请重试");
            finish();
            return;
        }

        String name = "";
        if (TextUtils.isEmpty(card.fname)) {
            name = "";
        } else {
            name = card.fname.replaceAll("\r|\n", "");

        }

        // bundle_all_name is also taken from fname, so it carries the same text as bundle_name.
        String nickName = "";
        if (TextUtils.isEmpty(card.fname)) {
            nickName = "";
        } else {
            nickName = card.fname.replaceAll("\r|\n", "");
        }

        String phone = "";
        if (TextUtils.isEmpty(card.tels)) {
            phone = "";
        } else {
            phone = card.tels.replaceAll("\r|\n", "");

        }

        String email = "";
        if (TextUtils.isEmpty(card.eMail)) {
            email = "";
        } else {
            email = card.eMail.replaceAll("\r|\n", "");
        }

        String address = "";
        if (TextUtils.isEmpty(card.address)) {
            address = "";
        } else {
            address = card.address.replaceAll("\r|\n", "");
        }

        String imgPath = "";
        if (TextUtils.isEmpty(path)) {
            imgPath = "";
        } else {
            imgPath = path.replaceAll("\r|\n", "");
        }


        Intent intent = new Intent();
        intent.putExtra("bundle_name", name);
        intent.putExtra("bundle_all_name", nickName);
        intent.putExtra("bundle_mobile", phone);
        intent.putExtra("bundle_email", email);
        intent.putExtra("bundle_address", address);
        intent.putExtra("bundle_path", imgPath);

        LogUtils.Solterel("识别结果：" + "name=" + nickName + "; phone=" + phone + "; email=" + email
                + "; address=" + address + "; path=" + imgPath);

        // The image is also returned as a one-item ImageBean list under key_extra_result, with its
        // size read from the file. An empty path gives a size of 0.
        Bundle bundle1 = new Bundle();
        ArrayList<ImageBean> list = new ArrayList<>();
        ImageBean bean = new ImageBean();
        bean.path = imgPath;
        bean.size = new File(imgPath).length();
        bean.name = FileUtils.getFileName(imgPath);
        list.add(bean);
        bundle1.putSerializable("key_extra_result", list);
        intent.putExtras(bundle1);

        setResult(RESULT_OK, intent);
        isSuccess = true;
        CRMScanActivity.this.finish();
    }

    /**
     * Each step installs its own listener before checkPermission. A granted storage check leads to
     * the camera check, and only a granted camera check opens the camera. A refusal at either step
     * does nothing.
     */
    private void checkSDPermission(){
        setOnPermissionListener(new SDOnPermissionListener());
        checkPermission(false, 4);
    }

    private void checkTakePhotoPermission(){
        setOnPermissionListener(new TakePhotoOnPermissionListener());
        checkPermission(false, 5);
    }

    class SDOnPermissionListener implements BaseActivity.OnPermissionListener {

        @Override
        public void onShowPermissionRationale() {

        }

        @Override
        public void onHavePermission() {
            checkTakePhotoPermission();
        }

        @Override
        public void onRefusePermission() {

        }
    }

    class TakePhotoOnPermissionListener implements BaseActivity.OnPermissionListener {
        @Override
        public void onShowPermissionRationale() {

        }

        @Override
        public void onHavePermission() {
            getCardByCamera();
        }

        @Override
        public void onRefusePermission() {

        }
    }
}
