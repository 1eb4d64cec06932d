/*
 * Lets the user build or edit a link attachment made of a cover image, a title, a short phrase and
 * a URL. initUI takes an OAAttachmentBean from the intent or creates a new one with MediaType 9,
 * and fills the views from it. chooseCover asks BaseActivity for permission, then opens a
 * single-image selector whose result sets localPath. ensure runs verifyPass, which copies the text
 * into the bean, and returns the bean as a RESULT_OK extra under KEY_LINK_ATTACHMENT_BEAN.
 */
package com.selrador.mobile.frame.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.module.entity.OAAttachmentBean;
import com.selrador.mobile.utiltools.checkutils.JudgeUtils;
import com.selrador.mobile.utiltools.programutils.GlideUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.gallery.ImageSelectorConfig;
import com.selrador.mobile.zoo.gallery.bean.ImageBean;

import java.util.ArrayList;

public class AddLinkActivity extends BaseActivity {

    /**
     * The same key carries the bean in both directions: the incoming intent extra and the result
     * extra.
     */
    public static final String KEY_LINK_ATTACHMENT_BEAN = "key_link_attachment_bean";

    /**
     * Request code for the image selector; onActivityResult matches on it.
     */
    private static final int RESULT_GALLERY_CODE = 0x0000;
    private OAAttachmentBean attachmentBean;

    @Bind(R.id.activity_add_link_iv_cover)
    ImageView imgCover;
    @Bind(R.id.activity_add_link_et_share_title)
    EditText etShareTitle;
    @Bind(R.id.activity_add_link_et_share_phrase)
    EditText etSharePhrase;
    @Bind(R.id.activity_add_link_et_url)
    EditText etUrl;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_link;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Length caps: title 40, phrase 60, URL 300 characters; longer input is cut off as typed.
        etShareTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
        etSharePhrase.setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
        etUrl.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
        Intent intent = getIntent();
        if (intent != null) {
            attachmentBean = (OAAttachmentBean) intent.getSerializableExtra(KEY_LINK_ATTACHMENT_BEAN);
        }
        // No bean in the intent means a new link; an existing bean keeps its own MediaType.
        if (attachmentBean == null) {
            attachmentBean = new OAAttachmentBean();
            attachmentBean.MediaType = 9;// 链接类型
        } else {
            if (!TextUtils.isEmpty(attachmentBean.localPath)) {
                GlideUtils.getInstance().loadIcon(getActivity(), attachmentBean.localPath, R.mipmap.take_photo2, imgCover);
            }
            // When both a local path and a download link are set, the download link is requested
            // second into the same view.
            if (!TextUtils.isEmpty(attachmentBean.DownLoadLink)) {
                GlideUtils.getInstance().loadIcon(getActivity(), attachmentBean.DownLoadLink, R.mipmap.take_photo2, imgCover);
            }
            if (!TextUtils.isEmpty(attachmentBean.Field1)) {
                etShareTitle.setText(attachmentBean.Field1);
                // Puts the cursor at the end of the restored text.
                etShareTitle.setSelection(attachmentBean.Field1.length());
            }
            if (!TextUtils.isEmpty(attachmentBean.Field2)) {
                etSharePhrase.setText(attachmentBean.Field2);
                etSharePhrase.setSelection(attachmentBean.Field2.length());
            }
            if (!TextUtils.isEmpty(attachmentBean.Url)) {
                etUrl.setText(attachmentBean.Url);
                etUrl.setSelection(attachmentBean.Url.length());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; a null data intent is skipped by the guard below.
        switch (requestCode) {
            case RESULT_GALLERY_CODE:
                if (data != null) {
                    // The selector returns its picks under this key; only the first image is used.
                    ArrayList<ImageBean> lists = (ArrayList<ImageBean>) data.getSerializableExtra("key_extra_result");
                    if (lists != null && !lists.isEmpty()) {
                        String path = lists.get(0).path;
                        if (!TextUtils.isEmpty(path)) {
                            GlideUtils.getInstance().loadIcon(getActivity(), path, R.mipmap.take_photo2, imgCover);
                            // localPath changes only for a non-empty path, so a cancelled or empty
                            // pick keeps the earlier cover.
                            attachmentBean.localPath = path;
                        }
                    }
                }
                break;
        }
    }

    /**
     * 封面
     */
    @OnClick(R.id.activity_add_link_iv_cover)
    public void chooseCover() {
        // getActivity returns this, so the cast always holds for this class.
        BaseActivity activity = (BaseActivity) getActivity();
        // The listener must be set before checkPermission, because an already granted permission
        // calls onHavePermission right away.
        activity.setOnPermissionListener(new BaseActivity.OnPermissionListener() {
            @Override
            public void onHavePermission() {// 打开相册，只选择一张作为封面
                // single with count 1 limits the pick to one image, which is why only the first
                // result is read.
                ImageSelectorConfig.create().single().count(1).origin(null).showCamera(true).start(getActivity(), RESULT_GALLERY_CODE);
            }

            @Override
            public void onShowPermissionRationale() {

            }

            @Override
            public void onRefusePermission() {// 拒绝相册权限后给出提示
                ToastUtils.showToast(getActivity(), getString(R.string.toast_no_permission_look_photo));
            }
        });
        // Id 4 is mapped to a permission name by PermissionUtils and doubles as the request code
        // seen in onRequestPermissionsResult.
        activity.checkPermission(false, 4);// 检查选图所需权限
    }

    /***
     * 取消
     */
    @OnClick(R.id.activity_add_link_cancel)
    public void cancel() {
        // No result is set, so the caller receives the default cancelled result and the bean is
        // not returned.
        finish();
    }

    /***
     * 确定
     */
    @OnClick(R.id.activity_add_link_ensure)
    public void ensure() {
        // On failure verifyPass has already shown a toast and the screen stays open.
        if (verifyPass()) {
            Intent intent = new Intent();
            intent.putExtra(KEY_LINK_ATTACHMENT_BEAN, attachmentBean);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Checks run in order, cover, title, phrase, URL, and stop at the first failure with a toast.
     * Each field is copied into the bean as it passes, so a failed check can leave Field1 or
     * Field2 already updated. Title and phrase are stored untrimmed; only the URL is trimmed.
     */
    private boolean verifyPass() {
        boolean passed = false;
        // Either a newly picked local image or an existing download link counts as a cover.
        if (TextUtils.isEmpty(attachmentBean.localPath) && TextUtils.isEmpty(attachmentBean.DownLoadLink)) {
            ToastUtils.showToast(getActivity(), getString(R.string.schedule_add_link_please_chouse_cover));
            return passed;
        }

        if (TextUtils.isEmpty(etShareTitle.getText().toString())) {
            ToastUtils.showToast(getActivity(), getString(R.string.schedule_add_link_share_title));
            return passed;
        } else {
            attachmentBean.Field1 = etShareTitle.getText().toString();
        }

        if (TextUtils.isEmpty(etSharePhrase.getText().toString())) {
            ToastUtils.showToast(getActivity(), getString(R.string.schedule_add_link_share_phrase));
            return passed;
        } else {
            attachmentBean.Field2 = etSharePhrase.getText().toString();
        }

        if (TextUtils.isEmpty(etUrl.getText().toString())) {
            ToastUtils.showToast(getActivity(), getString(R.string.schedule_add_please_link_url));
            return passed;
        } else {
            // The trimmed text is both validated and stored, so surrounding spaces never reach the
            // bean.
            if (JudgeUtils.isWebURL(etUrl.getText().toString().trim())) {
                attachmentBean.Url = etUrl.getText().toString().trim();
                passed = true;
            } else {
                ToastUtils.showToast(getActivity(), getString(R.string.schedule_add_link_url_illegal));
                return passed;
            }
        }
        return passed;
    }

}
