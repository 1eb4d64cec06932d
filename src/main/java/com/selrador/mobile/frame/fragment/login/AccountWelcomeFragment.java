/*
 * Shows a six-page swipeable welcome carousel with a row of six indicator dots and two buttons
 * that leave it. initUI calls init to build the page views and the dot list, then initViewPager
 * installs the adapter and a listener that calls changeIndex on every page change. changeIndex
 * recolours the dots, shows tvInto only on the first page and shows tvStart only on the last.
 * clickInto clears the welcome flag in shared preferences, starts the next screen and finishes the
 * activity. It is reached from either button or from a tap on the last page.
 */
package com.selrador.mobile.frame.fragment.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountWelcomeFragment extends BaseFragment
{
    /**
     * img1 to img6 are the indicator dots, not the pages. changeIndex paints them gray or blue.
     */
    @Bind(R.id.fragment_account_welcome_img1) ImageView img1;
    @Bind(R.id.fragment_account_welcome_img2) ImageView img2;
    @Bind(R.id.fragment_account_welcome_img3) ImageView img3;
    @Bind(R.id.fragment_account_welcome_img4) ImageView img4;
    @Bind(R.id.fragment_account_welcome_img5) ImageView img5;
    @Bind(R.id.fragment_account_welcome_img6) ImageView img6;

    @Bind(R.id.fragment_account_welcome_tv_next) TextView tvInto;
    @Bind(R.id.fragment_account_welcome_tv_login) TextView tvStart;

    @Bind(R.id.fragment_account_welcome_viewpager) ViewPager viewpager;


    /**
     * imgIndexList holds the dots in page order, so a pager position indexes its dot directly.
     * imgViewList holds the full-screen page views the adapter serves.
     */
    private List<ImageView> imgIndexList;
    private List<View> imgViewList;

    @Override
    protected Fragment getFragment()
    {
        return this;
    }

    @Override
    protected int getLayout()
    {
        return R.layout.fragment_account_welcome;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view)
    {
        init();
        initViewPager();
    }

    private void init()
    {
        imgViewList = new ArrayList<>();
        // The count of 6 must match the six dots, because changeIndex indexes imgIndexList with
        // the pager position.
        for(int i = 0; i < 6; i++)
        {
            ImageView img = new ImageView(getActivity());
            img.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT , LinearLayout.LayoutParams.MATCH_PARENT));
            // the six welcome images have consecutive resource ids
            img.setBackgroundResource(2130903044 + i);
            // Only the last page (i == 5) is tappable. This gives a tap-to-continue path alongside
            // tvStart.
            if(i == 5)
            {
                img.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                            clickInto();
                    }
                });
            }
            imgViewList.add(img);
        }
        // Added in img1 to img6 order so that dot index equals page index.
        imgIndexList = new ArrayList<>();
        imgIndexList.add(img1);
        imgIndexList.add(img2);
        imgIndexList.add(img3);
        imgIndexList.add(img4);
        imgIndexList.add(img5);
        imgIndexList.add(img6);
    }

    private void initViewPager()
    {
        // The adapter reads imgViewList when it is called, so init must have filled the list
        // before this point.
        viewpager.setAdapter(new WelcomePagerAdapter());
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int i, float v, int i1) { }
            @Override
            public void onPageSelected(int position) {
                changeIndex(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) { }
        });
    }

    /**
     * position must be 0 to 5. Example: position 5 makes all dots gray and the sixth blue, hides
     * tvInto and shows tvStart. Position 2 hides both buttons.
     */
    private void changeIndex(int position)
    {
        for(ImageView view : imgIndexList)
        {
            // Every dot is reset first, so exactly one dot is blue after the call.
            view.setBackgroundResource(R.drawable.shape_oval_gray);
        }
        imgIndexList.get(position).setBackgroundResource(R.drawable.shape_oval_blue);

        if(position != 0)
        {
            tvInto.setVisibility(View.GONE);
        }
        else
        {
            tvInto.setVisibility(View.VISIBLE);
        }

        if(position != 5)
        {
            tvStart.setVisibility(View.GONE);
        }
        else
        {
            tvStart.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Drops both lists. getCount handles a null imgViewList by reporting zero pages.
     */
    @Override
    protected void reset()
    {
        super.reset();
        imgIndexList = null;
        imgViewList = null;
    }

    @OnClick({R.id.fragment_account_welcome_tv_login, R.id.fragment_account_welcome_tv_next })
    public void clickInto()
    {
        // commit writes key_welcome=false synchronously before the activity is finished.
        SharedPreferences sp = getActivity().getSharedPreferences("100_mubiao", Context.MODE_PRIVATE);
        sp.edit().putBoolean("key_welcome", false).commit();
        // The next screen is started before this activity finishes, so Back does not return to the
        // welcome pages.
        StartUtils.Go(getActivity(), 100);
        getActivity().finish();
    }

    /**
     * Serves the prebuilt page views. instantiateItem returns the view itself as the page key,
     * which is why isViewFromObject compares by reference.
     */
    private class WelcomePagerAdapter extends PagerAdapter
    {
        @Override
        public int getCount() { return imgViewList == null ? 0 : imgViewList.size(); }
        @Override
        public boolean isViewFromObject(View view, Object object) { return view == object; }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // The view is detached but kept in imgViewList, so instantiateItem can add it again
            // later.
            container.removeView(imgViewList.get(position));
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            container.addView(imgViewList.get(position));
            return imgViewList.get(position);
        }
    }

}
