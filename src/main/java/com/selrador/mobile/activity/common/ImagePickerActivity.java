/*
 * Lets the user take a new photo or choose one from the gallery, crops it to a square and stores
 * it as the user's image, returning its path in the "OUTFILE" extra. onCreate shows the choice
 * menu once; the menu listener gets the needed permissions and starts the gallery pick or the
 * camera. onActivityResult then chains pick or photo into the crop step, and the crop step into
 * writing and moving the JPEG. isShowMenu and mImagePath survive recreation through
 * onSaveInstanceState, and uritempFile is rebuilt to the crop output path.
 */
package com.selrador.mobile.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.permission.OnTakePhotoPermissionListener;
import com.selrador.mobile.permission.OnWriteExternalStorageListener;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.MyDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Description: 头像功能,选择相册or拍照
 */
public class ImagePickerActivity extends BaseActivity{
    private ImagePickerActivity context;
    /**
     * Request codes that onActivityResult uses to tell the pick, camera and crop results apart.
     */
    final int ACT_PICK = 10;
    final int ACT_PHOTO = 11;
    final int ACT_ZOOM = 12;
    private boolean isShowMenu;
    private String mImagePath;
    /**
     * Matched against requestCode in onRequestPermissionsResult.
     */
    private int mCameraPermissionRequestCode = 1;
    private int mSDPermissionRequestCode = 2;
    private static final String KEY_SHOWMENU = "KEY_SHOWMENU";
    private static final String KEY_IMAGEPATH = "KEY_IMAGEPATH";
    /**
     * Static and public, set to true once a crop result is handled and never reset in this class.
     */
    public static boolean isZoom = false;

    private Uri mUri; //照相文件路径
    /**
     * Crop output file; written by the crop activity and decoded in the ACT_ZOOM branch.
     */
    private Uri uritempFile;
    private int width;
    private int height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        DisplayMetrics dm = getResources()
                .getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;

        // After recreation (for example while the camera was in front), isShowMenu stops the menu
        // from appearing again. uritempFile is not saved, so it is rebuilt to the same small.jpg
        // path startPhotoZoom uses.
        if (savedInstanceState != null) {
            isShowMenu = savedInstanceState.getBoolean(KEY_SHOWMENU);
            mImagePath = savedInstanceState.getString(KEY_IMAGEPATH);
            uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + "small.jpg");
        } else {
            mImagePath = Environment.getExternalStorageDirectory().getPath() + "/" + "spd_image.jpg";
        }
        // The camera writes the full photo here, and the same file is later overwritten with the
        // cropped JPEG.
        mUri = Uri.fromFile(new File(mImagePath));

        if (!isShowMenu) {
            MyDialog.showMenu(this, this.getString(R.string.please_select), new String[]{"相册", "照相"}, menuClickListener);
            isShowMenu = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 检查拍照权限
     */
    private void checkTakePhotoPermission() {
        this.setOnTakePhotoPermissionListener(new OnTakePhotoPermissionListener() {

            @Override
            public void onTakePhoto() {
                takePhoto();
            }

            @Override
            public void onRefuseTakePhoto() {
            }

        });
        this.getTakePhotoPermission();
    }

    MyDialog.MenuItemClickListener menuClickListener = new MyDialog.MenuItemClickListener() {
        @Override
        public void confirm(int idx) {
            // A negative index means the menu was dismissed; finish is called but the method
            // carries on, and neither branch below matches a negative index.
            if (idx < 0) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
            if (idx == 0) {
                // Without read permission the request is made here, and the pick resumes in
                // onRequestPermissionsResult under mSDPermissionRequestCode.
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(context, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                            mSDPermissionRequestCode);
                } else {
                    toImgFileListActivity();
                }
            } else if (idx == 1) {
                // The camera route needs write access first, then camera permission, and only then
                // calls takePhoto; refusing either step does nothing.
                setOnWriteExternalStorageListener(new OnWriteExternalStorageListener() {

                    @Override
                    public void onWriteExternalStorage() {
                        ImagePickerActivity.this.checkTakePhotoPermission();
                    }

                    @Override
                    public void onRefuseWriteExternalStorage() {
                    }

                });
                ImagePickerActivity.this.getWriteExternalStoragePremission();
            }
        }
    };

    // 从相册中取图片
    private void toImgFileListActivity() {
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        i.putExtra("scale", true);
        i.putExtra("scaleUpIfNeeded", true);

        // The intent is started only when some app can handle it; otherwise nothing happens and
        // the activity stays open.
        if (UtilTool.isExterProgramResponse(i, this)) {
            startActivityForResult(i, ACT_PICK);
        }
    }

    // 拍照
    private void takePhoto() {
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        i.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        i.putExtra("scale", true);
        i.putExtra("scaleUpIfNeeded", true);
        if (UtilTool.isExterProgramResponse(i, this)) {
            startActivityForResult(i, ACT_PHOTO);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_SHOWMENU, isShowMenu);
        outState.putString(KEY_IMAGEPATH, mImagePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelling any step (pick, camera or crop) closes the activity without setting a result.
        if (resultCode == Activity.RESULT_CANCELED) {
            finish();
        } else {
            if (requestCode == ACT_PICK) {
                Uri uri = intent.getData();
                // Gallery images are cropped to 450x450, camera photos to 800x800.
                startPhotoZoom(uri, 450, 450);
            } else if (requestCode == ACT_PHOTO) {
                startPhotoZoom(mUri, 800, 800);
            } else if (requestCode == ACT_ZOOM) {
                isZoom = true;
                try {
                    Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uritempFile));
                    FileOutputStream fw = new FileOutputStream(mImagePath);
                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                    // Compresses once into memory at quality 100 just to measure it; above 1024 KB
                    // the file is written at quality 80, otherwise at 100. For example 1,100,000
                    // bytes / 1024 = 1074, so quality 80 is used.
                    if (os.toByteArray().length / 1024 > 1024) {
                        os.reset();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fw);
                    } else {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fw);
                    }
                    fw.close();

                    Company c = Company.getInstance();
                    // The destination is built from the Company singleton's image folder and user
                    // sign; its path is what the caller gets as "OUTFILE".
                    String newPath = c.userImagePath + c.userSign + ".jpg";
                    UtilTool.moveFile(newPath, mImagePath);
                    Intent it = new Intent();
                    it.putExtra("OUTFILE", newPath);
                    setResult(RESULT_OK, it);
                    bitmap.recycle();
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
            }
        }
    }

    /**
     * Asks the crop activity for a 1:1 crop at the given pixel size. Because return-data is false,
     * the image comes back as the small.jpg file named in EXTRA_OUTPUT rather than inside the
     * result intent, and the ACT_ZOOM branch reads it through uritempFile.
     */
    public void startPhotoZoom(Uri uri, int outputX, int outputY) {
        LogUtils.I("dragon", "startPhotoZoom");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);// 输出图片大小
        intent.putExtra("outputY", outputY);

        intent.putExtra("scale", false);

        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + "small.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);// 输出路径
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());// 输出格式
        intent.putExtra("noFaceDetection", true);// 关闭人脸识别
        intent.putExtra("return-data", false);
        startActivityForResult(intent, ACT_ZOOM);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Handles results for requests made with these two codes; the gallery request in the menu
        // listener uses mSDPermissionRequestCode. A grant resumes the pending action, and a denial
        // shows a tip.
        if (requestCode == mCameraPermissionRequestCode) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                takePhoto();
            } else {
                UtilTool.ShowPermissionTip(context, 1);
            }
        } else if (requestCode == mSDPermissionRequestCode) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                toImgFileListActivity();
            } else {
                UtilTool.ShowPermissionTip(context, 2);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
