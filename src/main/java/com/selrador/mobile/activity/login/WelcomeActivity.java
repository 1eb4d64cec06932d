/*
 * Shows six welcome images in a ViewPager with a dot indicator and leaves for the login screen
 * from a button. initWelcomeImages must run before initViewPager, because the dot count and the
 * adapter both read the views list it fills. Selecting the last page swaps its btn_into button for
 * btn_into2. The public into handler calls goHome, which opens LoginActivity, stores isShowWelcome
 * as false in a private preferences file, and finishes this activity.
 */
package com.selrador.mobile.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selrador.mobile.R;
import com.selrador.mobile.utils.SetImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.dragview.DotView;
import com.selrador.mobile.widget.dragview.LayoutCalculator;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎页
 */
public class WelcomeActivity extends Activity {
    private Context mContext;
    private ViewPager viewPager;
    private List<View> views;
    private DotView mDotView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        mContext = this;
        initWelcomeImages();
        initViewPager();
    }

    private void initWelcomeImages() {
        views = new ArrayList<View>();
        // Each of the six pages is inflated once and kept in views for the life of the activity.
        for (int i = 0; i < 6; i++) {
            View image = View.inflate(mContext, R.layout.view_welcome_image, null);
            ImageView welcome = (ImageView) image.findViewById(R.id.img_welcome);
            // 欢迎图资源 id 连续排列
            int id = 2130838972 + i;
            Bitmap bg = new SetImage().getBitmapImageLoader("drawable://" + id);
            welcome.setImageBitmap(bg);
            views.add(image);
        }
    }
    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        mDotView = (DotView) findViewById(R.id.dotView);

        // 初始化DotView
        LayoutCalculator layoutCalculator = new LayoutCalculator(mContext);
        mDotView.init(layoutCalculator, null);
        mDotView.setVisibility(View.VISIBLE);
        // The dot count follows the list size, so it matches the adapter's getCount.
        mDotView.setPages(views.size());

        viewPager.setAdapter(new ViewPagerAdapter());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mDotView.setCurrentPage(position);
                // The swap happens once the last page is selected and is never undone when swiping
                // back.
                if (position == views.size() - 1) {
                    views.get(position).findViewById(R.id.btn_into).setVisibility(View.GONE);
                    views.get(position).findViewById(R.id.btn_into2).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is keyed by its own view, which is what instantiateItem returns.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // The view is only detached; it stays in the list, so the same inflated page is added
            // again when the user swipes back.
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }
    }

    public void into(View view) {
        goHome();
    }

    private void goHome() {
        UtilTool.startActivity(mContext, LoginActivity.class);
        SharedPreferences sp = mContext.getSharedPreferences(
                "sap360.welcome", Context.MODE_PRIVATE);
        // commit writes the flag synchronously before finish closes the screen.
        sp.edit().putBoolean("isShowWelcome", false).commit();
        finish();
    }

}
