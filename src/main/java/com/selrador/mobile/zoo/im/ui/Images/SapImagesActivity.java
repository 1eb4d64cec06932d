/*
 * Hosts a swipeable gallery of chat images. The launching intent supplies the image keys under
 * VALUE_IMGS and a start index under VALUE_POSITION. Each pager page is a SapImageFragment created
 * with one key. A counter text shows the current page as a 1-based index over the total.
 */
package com.selrador.mobile.zoo.im.ui.Images;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.gallery.view.HackyViewPager;
import com.tencent.imsdk.TIMImage;

import java.util.ArrayList;

public class SapImagesActivity extends BaseActivity {

    @Bind(R.id.aty_image_pager)
    HackyViewPager mPager;
    @Bind(R.id.aty_image_txt)
    TextView mTxt;

    public final static String VALUE_POSITION = "VALUE_POSITION";
    public final static String VALUE_IMGS = "VALUE_IMGS";

    private int position;
    private ArrayList<String> imgs;

    /**
     * Static list that SapImageFragment searches by UUID to download an image; it outlives this
     * activity and must hold the images for the keys passed in VALUE_IMGS.
     */
    public static ArrayList<TIMImage> TIMImagelist = new ArrayList<>();

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_images;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                position = bundle.getInt(VALUE_POSITION, 0);
                imgs = bundle.getStringArrayList(VALUE_IMGS);
                // Without a key list, only a toast appears and the pager is left without an
                // adapter.
                if (imgs == null)
                    ToastUtils.showToast(this, getString(R.string.im_no_check_data));
                else
                    initWidget();
            }
        }
    }

    private void initWidget() {
        try {
            setText(position);
            // Pages are built on demand from imgs and may be destroyed when off screen, so each
            // page rebuilds its fragment from the key alone.
            mPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    SapImageFragment imageFragment = new SapImageFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("IMAGE_URL", imgs.get(position));
                    imageFragment.setArguments(bundle);
                    return imageFragment;

                }

                @Override
                public int getCount() {
                    return imgs.size();
                }
            });
            mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    setText(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Jumps to the requested start page once the adapter is in place.
            mPager.setCurrentItem(position);

        } catch (Exception e) {
            // Any failure while wiring the pager closes the activity.
            finish();
        }
    }

    private void setText(int position) {
        // Position 0 of three images shows "1/3".
        mTxt.setText((position + 1) + "/" + imgs.size());
    }
}
