/*
 * Builds its view in code (title bar, three-column grid, folder bar) and reads its limits from the
 * intent, then loads images only after the permission check succeeds. MediaStore rows are read
 * newest first into allImages and grouped into folders; shownImages is the one list the grid
 * adapter holds, and choosing a folder refills it. A tap either starts the camera, replaces the
 * selection and finishes in single mode, or changes the selection and the "完成(n/max)" count in
 * multi mode. select_num copies the selection and sends it either as an EventBus event or as the
 * activity result, then closes the screen.
 */
package com.selrador.mobile.zoo.gallery;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.MDImageFileChooseEvent;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.gallery.adapter.FolderAdapter;
import com.selrador.mobile.zoo.gallery.adapter.GalleryAdapter;
import com.selrador.mobile.zoo.gallery.bean.FolderBean;
import com.selrador.mobile.zoo.gallery.bean.ImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Picks images from the phone's pictures, by folder, with an optional camera tile. The settings
 * come from ImageSelectorConfig's extras. The choice goes back as the "key_extra_result" list, or,
 * when the caller passed an "MDImageFileChooseEvent" tag, as that event. Its view is built in code.
 */
public class GalleryActivity extends BaseActivity implements BaseActivity.OnPermissionListener {

    /**
     * Matches the camera's answer in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 100;

    protected GalleryAdapter adapter;
    private CommonTitleView titleView;
    private GridView gridView;
    private TextView folderView;

    /**
     * Every loaded picture; row 0 of the folder list shows these.
     */
    private final List<ImageBean> allImages = new ArrayList<>();
    /**
     * The adapter keeps this list object, so showImages changes its contents rather than replacing
     * it.
     */
    private final List<ImageBean> shownImages = new ArrayList<>();
    /**
     * One entry per parent directory, in the order first met.
     */
    private final List<FolderBean> folders = new ArrayList<>();
    private FolderAdapter folderAdapter;

    private int maxCount;
    private int mode;
    private boolean showCamera;
    /**
     * 0 means no tag was passed, and the result goes back as the activity result.
     */
    private long eventTag;
    /**
     * Set in takePhoto and checked when the camera returns.
     */
    private File cameraFile;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        // No layout resource; the overridden setContentView(int) below ignores its argument.
        return 0;
    }

    /**
     * Converts dp to pixels with the screen density and truncates; for example 16dp at density 2.0
     * gives 32px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layoutResID argument is ignored.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new CommonTitleView(this);
        titleView.initView(CommonTitleView.LEFT_ICON_AND_TITLE_AND_RIGHT_TEXT);
        titleView.setLeftImg(R.mipmap.back_arrow);
        root.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        gridView = new GridView(this);
        gridView.setNumColumns(3);
        gridView.setHorizontalSpacing(dp(2));
        gridView.setVerticalSpacing(dp(2));
        // Height 0 with weight 1 makes the grid fill the space between the title bar and the
        // folder bar.
        root.addView(gridView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        folderView = new TextView(this);
        folderView.setGravity(Gravity.CENTER_VERTICAL);
        folderView.setPadding(dp(16), 0, dp(16), 0);
        folderView.setTextColor(Color.WHITE);
        folderView.setBackgroundColor(0xCC000000);
        root.addView(folderView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(48)));
        // This calls the setContentView(View) overload, so the override is not entered again.
        setContentView(root);
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Defaults when extras are missing: up to 9 images, multi mode, no camera tile.
        maxCount = intent.getIntExtra(ImageSelectorConfig.EXTRA_SELECT_COUNT, 9);
        mode = intent.getIntExtra(ImageSelectorConfig.EXTRA_SELECT_MODE, ImageSelectorConfig.MODE_MULTI);
        showCamera = intent.getBooleanExtra(ImageSelectorConfig.EXTRA_SHOW_CAMERA, false);
        eventTag = intent.getLongExtra("MDImageFileChooseEvent", 0);

        adapter = new GalleryAdapter(this, shownImages);
        adapter.setShowCamera(showCamera);
        adapter.setMaxSize(maxCount);
        // Selection marks appear only in multi mode.
        adapter.setShowSelectIndicator(mode == ImageSelectorConfig.MODE_MULTI);
        List<ImageBean> origin = (List<ImageBean>) intent.getSerializableExtra(ImageSelectorConfig.EXTRA_DEFAULT_SELECTED_LIST);
        if (origin != null) {
            // Images passed in by the caller start out selected.
            adapter.getmSelectedImages().addAll(origin);
        }
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageBean imageBean = adapter.getItem(position);
                // A null item is handled as the camera tile.
                if (imageBean == null) {
                    takePhoto();
                } else if (mode == ImageSelectorConfig.MODE_SINGLE) {
                    // Single mode: the tapped image replaces any selection and is handed back at
                    // once.
                    adapter.getmSelectedImages().clear();
                    adapter.getmSelectedImages().add(imageBean);
                    select_num();
                } else {
                    adapter.select(imageBean);
                    updateTitle();
                }
            }
        });

        folderAdapter = new FolderAdapter(this, folders);
        folderView.setText(getString(R.string.gallery));
        folderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFolders();
            }
        });

        titleView.setTitleStr(getString(R.string.gallery));
        updateTitle();
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean b) {
                finish();
            }

            @Override
            public void clickRight(boolean b) {
                // Done with nothing selected only shows a prompt.
                if (adapter.getSelectedImageSize() == 0) {
                    ToastUtils.showToast(GalleryActivity.this, "请选择图片");
                } else {
                    select_num();
                }
            }

            @Override
            public void clickTitle(boolean b) {
            }
        });

        setOnPermissionListener(this);
        // Loading happens in onHavePermission, so no images appear until permission is granted.
        checkPermission(false, 4);
    }

    private void updateTitle() {
        // For example 2 chosen with a limit of 9 shows "完成(2/9)".
        titleView.setRightTextStr("完成(" + adapter.getSelectedImageSize() + "/" + maxCount + ")");
    }

    @Override
    public void onHavePermission() {
        loadImages();
    }

    @Override
    public void onRefusePermission() {
        ToastUtils.showToast(this, getString(R.string.crm_program_no_permisss_open_phone));
    }

    @Override
    public void onShowPermissionRationale() {
    }

    /**
     * Reads every picture on the phone, the newest first, and groups them by folder.
     */
    private void loadImages() {
        // Cleared so a second load does not duplicate entries.
        allImages.clear();
        folders.clear();
        // The cursor is read by index below, so this order matters: 0 is the path, 1 the name, 2
        // the date added.
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // Rows with no path, or whose file no longer exists, are skipped.
                    if (path == null || !new File(path).isFile()) {
                        continue;
                    }
                    ImageBean imageBean = new ImageBean(path, cursor.getString(1), cursor.getLong(2));
                    allImages.add(imageBean);
                    addToFolder(imageBean);
                }
            } finally {
                cursor.close();
            }
        }
        showImages(allImages);
        folderAdapter.notifyDataSetChanged();
    }

    private void addToFolder(ImageBean imageBean) {
        // The key holds only the path, so indexOf finds an existing folder according to
        // FolderBean's equals; each image scans the folder list.
        File dir = new File(imageBean.path).getParentFile();
        FolderBean key = new FolderBean();
        key.path = dir == null ? "" : dir.getAbsolutePath();
        int index = folders.indexOf(key);
        // Because rows arrive newest first, a folder's cover is its newest image.
        if (index < 0) {
            key.name = dir == null ? "" : dir.getName();
            key.cover = imageBean;
            key.images = new ArrayList<>();
            folders.add(key);
        } else {
            key = folders.get(index);
        }
        key.images.add(imageBean);
    }

    private void showImages(List<ImageBean> images) {
        shownImages.clear();
        shownImages.addAll(images);
        adapter.notifyDataSetChanged();
    }

    private void showFolders() {
        final ListPopupWindow popup = new ListPopupWindow(this);
        popup.setAdapter(folderAdapter);
        popup.setAnchorView(folderView);
        popup.setModal(true);
        // For example a 1920px-high screen gives a 1152px popup.
        popup.setHeight(getResources().getDisplayMetrics().heightPixels * 3 / 5);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                folderAdapter.setSelectIndex(position);
                FolderBean folder = folderAdapter.getItem(position);
                // Row 0 stands for all pictures; the camera tile shows only there.
                adapter.setShowCamera(showCamera && folder == null);
                // folder.images is copied into shownImages, so the folder's own list is not
                // changed by the grid.
                showImages(folder == null ? allImages : folder.images);
                folderView.setText(folder == null ? getString(R.string.gallery) : folder.name);
                popup.dismiss();
            }
        });
        popup.show();
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no app able to take a photo, the tap does nothing.
        if (intent.resolveActivity(getPackageManager()) == null) {
            return;
        }
        // Named by the current time in milliseconds, inside the user's image directory.
        cameraFile = new File(UserConfig.getInstance().getUserPath().getUserImgPath() + System.currentTimeMillis() + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The file is checked because the camera writes the photo to it instead of returning data.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile != null && cameraFile.isFile()) {
            // A new photo replaces any selection and is handed back at once, in both modes.
            adapter.getmSelectedImages().clear();
            // Seconds, to match the DATE_ADDED values of loaded images.
            adapter.getmSelectedImages().add(new ImageBean(cameraFile.getAbsolutePath(), cameraFile.getName(), System.currentTimeMillis() / 1000));
            select_num();
        }
    }

    /**
     * Hands over the chosen images and closes.
     */
    public void select_num() {
        // A copy, so the delivered list is separate from the adapter's selection.
        ArrayList<ImageBean> result = new ArrayList<>(adapter.getmSelectedImages());
        if (eventTag != 0) {
            // The tag lets the receiver match the event to its own request.
            EventBus.getDefault().post(new MDImageFileChooseEvent(eventTag, result));
        } else {
            Intent intent = new Intent();
            intent.putExtra(ImageSelectorConfig.KEY_EXTRA_RESULT, result);
            setResult(RESULT_OK, intent);
        }
        // Closes in both branches.
        finish();
    }
}
