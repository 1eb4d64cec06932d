/*
 * Builds and launches the Intent for an image picker. create() hands out one shared instance, and
 * chained setters record the camera flag, the maximum count (9 by default), single or multi mode
 * and a preselected image list. Each start overload packs these into extras under the EXTRA_ keys
 * and starts the picker for a result, GalleryActivity unless another class is given.
 */
package com.selrador.mobile.zoo.gallery;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.selrador.mobile.zoo.gallery.bean.ImageBean;

import java.util.ArrayList;

/**
 * Description: 图片选择配置信息
 */
public class ImageSelectorConfig {

    public final static String KEY_EXTRA_RESULT = "key_extra_result";

    public final static String EXTRA_SELECT_COUNT = "max_select_count";
    public final static String EXTRA_SELECT_MODE = "select_count_mode";
    public final static String EXTRA_SHOW_CAMERA = "show_camera";
    public final static String EXTRA_DEFAULT_SELECTED_LIST = "default_list";

    public final static int MODE_SINGLE = 0;
    public final static int MODE_MULTI = 1;

    private int mMaxCount = 9;
    private int mMode = MODE_SINGLE;
    private ArrayList<ImageBean> mOriginData;
    private boolean mShowCamera;

    /**
     * Because the instance lives in a static field and create() reuses it, settings from an
     * earlier call carry over until they are set again; for example, an origin list stays attached
     * to later pickers.
     */
    private static ImageSelectorConfig config;

    public static ImageSelectorConfig create() {
        if (config == null) config = new ImageSelectorConfig();
        return config;
    }

    /**
     * Each setter changes a field and returns the shared instance, so calls can be chained after
     * create().
     */
    public ImageSelectorConfig showCamera(boolean isShow) {
        this.mShowCamera = isShow;
        return config;
    }

    public ImageSelectorConfig count(int count) {
        this.mMaxCount = count;
        return config;
    }

    public ImageSelectorConfig single() {
        mMode = MODE_SINGLE;
        return config;
    }

    public ImageSelectorConfig multi() {
        mMode = MODE_MULTI;
        return config;
    }

    public ImageSelectorConfig origin(ArrayList<ImageBean> origin) {
        this.mOriginData = origin;
        return config;
    }

    public void start(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(createIntent(fragment.getActivity()), requestCode);
    }

    /**
     * @param fragment 试用这个，要在manifest中注册activity
     * @param cls
     */
    public void start(Fragment fragment, Class<?> cls, long docEntry) {
        // Launches the given class in place of GalleryActivity, adds docEntry under
        // bundle_doc_entry and always uses request code 0.
        Intent intent = createIntent(fragment.getActivity(), cls);
        intent.putExtra("bundle_doc_entry", docEntry);
        fragment.startActivityForResult(intent, 0);
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(createIntent(activity), requestCode);
    }

    private Intent createIntent(Activity context) {
        return createIntent(context, GalleryActivity.class);
    }

    private Intent createIntent(Activity context, Class<?> cla) {
        Intent intent = new Intent(context, cla);
        intent.putExtra(EXTRA_SHOW_CAMERA, mShowCamera);
        intent.putExtra(EXTRA_SELECT_COUNT, mMaxCount);
        // The preselected list is added only when one was set, so without one the receiver finds
        // no EXTRA_DEFAULT_SELECTED_LIST extra.
        if (mOriginData != null) {
            intent.putExtra(EXTRA_DEFAULT_SELECTED_LIST, mOriginData);
        }
        intent.putExtra(EXTRA_SELECT_MODE, mMode);
        return intent;
    }


}
