/*
 * Reads a QR code live through a zxing CaptureFragment, or from one picture chosen in the gallery
 * through the title's right button, and sends the decoded text to handlerAnalyzeBitmap. Intent
 * flags read in onCreate decide the outcome: a scan-task or logistics caller gets the raw text
 * back as the activity result. Otherwise the text is routed by content to a user profile, a
 * decrypted company card, a web page or a dialog offering to copy it. Every routed case except the
 * dialog finishes the activity right away.
 */
package com.selrador.mobile.frame.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.contact.friends.FriendInfoFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.QRCompanyBean;
import com.selrador.mobile.utiltools.baseutils.CopyUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.checkutils.AESUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.gallery.ImageSelectorConfig;
import com.selrador.mobile.zoo.gallery.bean.ImageBean;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;

public class ScanActivity extends AppCompatActivity {

    /**
     * Request code for the image picker, matched in onActivityResult.
     */
    private static final int RESULT_GALLERY_CODE = 100;

    @Bind(R.id.aty_scan_title)
    CommonTitleView titleView;

    /**
     * Each key is read as a boolean intent extra; the task and logistics keys are reused as the
     * result extra holding the scanned text, and the icquery flag is passed on with company cards.
     */
    public static final String KEY_FROM_ICQUERY = "key_from_icquery";
    public static final String KEY_FROM_LOGISTICS_VERIFICION = "key_from_logistics_verificion";
    public static final String KEY_FROM_SCAN_TASK = "key_from_scan_task";

    private boolean formVerificion;

    private boolean fromIcquery;

    private boolean formScanTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);

        ButterKnife.bind(this);

        initTitle();

        /**
         * 执行扫面Fragment的初始化操作
         */
        CaptureFragment captureFragment = new CaptureFragment();
        // 设置二维码解析回调
        captureFragment.setAnalyzeCallback(callback);

        // callback is a field initialised when the object is built, so it is already set when
        // handed to the fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commit();

        Intent intent = getIntent();
        fromIcquery = intent.getBooleanExtra(KEY_FROM_ICQUERY, false);

        formVerificion = intent.getBooleanExtra(KEY_FROM_LOGISTICS_VERIFICION, false);

        formScanTask = intent.getBooleanExtra(KEY_FROM_SCAN_TASK, false);

    }

    private void initTitle() {
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                finish();
            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }

            // Opens the picker for a single image without the camera; the choice returns in
            // onActivityResult under RESULT_GALLERY_CODE.
            @Override
            public void clickRight(boolean isNoDouble) {
//                跳转相册
                ImageSelectorConfig.create()
                        .single()
                        .showCamera(false)
                        .start(ScanActivity.this, RESULT_GALLERY_CODE); // 请求码
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
//            相册
            case RESULT_GALLERY_CODE:
                // A null result intent is skipped, so nothing is decoded.
                if (data != null) {
                    handlerResultPic(data);
                }
                break;
        }
    }

    /**
     * 处理相册选取的图片 String 的集合
     *
     * @param data
     */
    private void handlerResultPic(Intent data) {
        // Only the first picked image is used; an empty list or a blank path returns without any
        // message.
        ArrayList<ImageBean> imageBeanList = (ArrayList<ImageBean>) data.getSerializableExtra("key_extra_result");

        if (imageBeanList == null || imageBeanList.isEmpty()) {
            return;
        }

        String coverPath = imageBeanList.get(0).path;

        if (TextUtils.isEmpty(coverPath)) {
            return;
        }

        try {
            // Unlike the live callback, a failed decode here shows a toast but keeps the screen
            // open.
            CodeUtils.analyzeBitmap(coverPath, new CodeUtils.AnalyzeCallback() {
                @Override
                public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                    handlerAnalyzeBitmap(result);
                }

                @Override
                public void onAnalyzeFailed() {
                    ToastUtils.showToast(ScanActivity.this, "识别失败");
                }
            });
        } catch (Exception ignored) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback callback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            LogUtils.D("Ryan", "二维码结果   " + result);
            handlerAnalyzeBitmap(result);
        }

        @Override
        public void onAnalyzeFailed() {
            // A live scan failure closes the screen after a long toast.
            Toast.makeText(ScanActivity.this, "解析二维码失败", Toast.LENGTH_LONG).show();
            finish();

        }
    };

    private void handlerAnalyzeBitmap(String result) {
        // Order sets priority: the task flag beats the logistics flag, and the invite and
        // CompanyUserCard checks run before the generic http check because an invite link also
        // contains http. Unmatched text leaves the screen open behind the copy dialog.
        if (formScanTask) {
//            任务扫码
            Intent intent = new Intent();
            intent.putExtra(KEY_FROM_SCAN_TASK, result);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (formVerificion) {
//            物流校验
            Intent intent = new Intent();
            intent.putExtra(KEY_FROM_LOGISTICS_VERIFICION, result);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (result.contains("https://invite.example/share/Register")) {
            // 添加联系人
            handlerUserInfo(result);
            finish();
        } else if (result.contains("CompanyUserCard")) {
//                添加企业联系人
            handlerCompanyPartner(result);
            finish();
        } else if (result.contains("http")) {
//                打开网页
            handlerWeb(result);
            finish();
        } else {
//                提示
            showTips(result);
        }
    }

    private void handlerUserInfo(String result) {
        int start = result.indexOf("InviteUserSign=");
        int end = result.indexOf("InviteUserName=");

//                进一步解析
        if (start == -1 || end == -1 || end - 1 < start + "inviteusersign=".length()) {
            ToastUtils.showToast(ScanActivity.this, "解析错误");
        } else {
            // The lowercase literal has the same length as the searched key, so only its length is
            // used. end - 1 drops the separator before InviteUserName. For
            // "?InviteUserSign=42&InviteUserName=x" this gives "42". A non-numeric value shows a
            // parse error.
            String s = result.substring(start + "inviteusersign=".length(), end - 1);
            if (!TextUtils.isEmpty(s)) {
                long userSign;
                try {
                    userSign = Long.valueOf(s);
                } catch (NumberFormatException e) {
                    ToastUtils.showToast(ScanActivity.this, "解析错误");
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putLong("bundle_user_sign", userSign);
                bundle.putInt(FriendInfoFragment.TYPE, FriendInfoFragment.SCANNER_TYPE);
                // Passes the parsed sign and the scanner type to StartUtils.Go with the number
                // 671.
                StartUtils.Go(this, bundle, 671);
            }
        }
    }

    private void handlerCompanyPartner(String result) {
        // 15, the marker's length: the payload is everything after the first 15 characters, which
        // is the part after the marker when the text starts with CompanyUserCard.
        int start = "CompanyUserCard".length();
        int end = result.length();

//                进一步解析
        if (start == -1 || end == -1) {
            ToastUtils.showToast(ScanActivity.this, "解析错误");
        } else {
            String s = result.substring(start, end);
            if (!TextUtils.isEmpty(s)) {
                try {
                    // The payload is decrypted with AESUtils and parsed as QRCompanyBean JSON; an
                    // exception in either step shows the parse-error toast and opens nothing.
                    String string = AESUtils.Decrypt(s, AESUtils.Key, AESUtils.IV);
                    QRCompanyBean bean = GsonUtils.getInstance().fromJson(string, QRCompanyBean.class);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_scan_bean", bean);
                    bundle.putBoolean(KEY_FROM_ICQUERY, fromIcquery);
                    StartUtils.Go(this, bundle, 683);
                } catch (Exception e) {
                    ToastUtils.showToast(ScanActivity.this, "解析错误");
                }
            }
        }
    }

    private void handlerWeb(String result) {
        StartUtils.GoUrlFragment(this, result);
    }

    /**
     * The screen stays open until the copy button is pressed, which copies the raw text and then
     * finishes.
     */
    private void showTips(final String result) {
//            提示
        new MaterialDialog.Builder(this).
                content(result).
                positiveText("复制").
                onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        CopyUtils.CopyContent(ScanActivity.this, result);
                        finish();
                    }
                }).show();
    }

    private String decord(String encoded) {
        // Decodes Base64 text as UTF-8; a failed charset conversion is printed and null is
        // returned, while malformed Base64 throws from Base64.decode, outside the try.
        byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
        String decoded = null;
        try {
            decoded = new String(bytes, "utf-8");
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        return decoded;
    }

}
