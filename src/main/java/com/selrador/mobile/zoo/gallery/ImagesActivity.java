/*
 * Shows a swipeable full-screen pager over a list of image addresses. initUI reads the addresses,
 * a parallel list of fallback addresses and a start index from the launching intent's extras.
 * initWidget then builds a pager whose pages are ImageFragments given the entries at their index.
 * A text view shows the current page as a one-based position over the total and updates on every
 * page change.
 */
package com.selrador.mobile.zoo.gallery;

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

import java.util.ArrayList;

public class ImagesActivity extends BaseActivity {

    /**
     * Extra keys that callers use to pass the image list, the fallback list and the starting
     * index.
     */
    public static final String VALUE_IMGS = "VALUE_IMGS";
    public static final String VALUE_DEFAULT_IMGS = "VALUE_DEFAULT_IMGS";
    public static final String VALUE_POSITION = "VALUE_POSITION";
    @Bind(R.id.aty_image_pager)
    HackyViewPager mPager;
    @Bind(R.id.aty_image_txt)
    TextView mTxt;

    private ArrayList<String> imgs;
    private int position;
    private ArrayList<String> defaultImgs;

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
                defaultImgs = bundle.getStringArrayList(VALUE_DEFAULT_IMGS);
                // Without a VALUE_IMGS list, only a toast is shown and the pager gets no adapter.
                if (imgs == null) {
                    ToastUtils.showToast(this, "没检测到数据");
                } else {
                    initWidget();
                }
            }
        }
    }

    private void initWidget() {
        setText(position);
        mPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                ImageFragment imageFragment = new ImageFragment();
                Bundle bundle = new Bundle();
                // Each list is checked on its own, so a shorter fallback list leaves later pages
                // without IMAGE_DEFAULT_URL; with 3 images and 2 fallbacks, page 2 gets only its
                // image address.
                if (imgs != null && imgs.size() > position) {
                    bundle.putString("IMAGE_URL", imgs.get(position));
                }
                if (defaultImgs != null && defaultImgs.size() > position) {
                    bundle.putString("IMAGE_DEFAULT_URL", defaultImgs.get(position));
                }
                imageFragment.setArguments(bundle);
                return imageFragment;
            }

            @Override
            public int getCount() {
                // The page count comes from imgs alone; defaultImgs never changes it.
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
        // Moves to the requested start page; the counter was already set for that index before the
        // adapter was attached.
        mPager.setCurrentItem(position);
    }

    private void setText(int position) {
        // Positions are zero-based, so page 0 of 5 shows 1/5.
        mTxt.setText((position + 1) + "/" + imgs.size());
    }
}
