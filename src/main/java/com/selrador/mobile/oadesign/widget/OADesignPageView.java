/*
 * Shows pages in one of two pagers from its inflated layout, optionally with a tab strip, fed
 * either by views or by fragments. A setViewPageViews call builds the adapter and then applies the
 * layout type. The type decides which pager is visible, and the adapter, the tab strip link and
 * the current index all follow that visibility. The update methods refresh the adapter that
 * already exists, so the matching setViewPageViews call must come first. Page selections and tab
 * clicks are forwarded to optional listeners.
 */
package com.selrador.mobile.oadesign.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadatra.widget.scrollview.tabband.TabBandViewPagerScrollView;
import com.quadatra.widget.viewpager.NotMoveViewPager;
import com.selrador.mobile.R;

import java.util.List;

public class OADesignPageView extends OADesignBaseView{
    @Bind(R.id.item_tabband_viewpager_layout_scroll_tab)
    TabBandViewPagerScrollView tabScroll;
    @Bind(R.id.item_tabband_viewpager_layout_viewpager)
    ViewPager viewPager;

    @Bind(R.id.item_tabband_viewpager_layout_notmove_viewpager)
    NotMoveViewPager notMoveViewPager;

    /**
     * Only one adapter is expected to be set; if both are, setViewPagerAdapter uses the view
     * adapter.
     */
    private ViewsPageAdapter viewsAdpater;
    private FragmentPageAdapter frgsAdapter;

    /**
     * Layout types for setViewPagerType: pager only, tabs with the swipeable pager, or tabs with
     * the second pager.
     */
    public static final int TYPE_VIEWPAGER = 0;
    public static final int TYPE_TAB_VIEWPAGER = 1;
    public static final int TYPE_TAB_NOT_MOVE_VIEWPAGER = 2;

    private OnClickTabListener tabListener;
    private OnViewPagerChangeListener mChangeListener;

    public OADesignPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // ButterKnife.bind after inflating fills the three fields, so nothing may use them before
        // init finishes.
        mInflater.inflate(R.layout.oadesign_view_viewpager_layout,this);
        ButterKnife.bind(this);

    }

    public void setViewPageViews( int type, boolean scrollAnmi, String[] tabTitle, List<View> views){
        viewsAdpater = new ViewsPageAdapter(tabTitle, views);
        // The animation flag goes to the tab strip before the pager is wired up.
        tabScroll.setAnimChange(scrollAnmi);
        setViewPagerType(type);
    }

    public void setViewPageViews(FragmentManager fm, int type, boolean scrollAnmi, String[] tabTitle, List<Fragment> fragments){
        frgsAdapter = new FragmentPageAdapter(fm, fragments, tabTitle);
        tabScroll.setAnimChange(scrollAnmi);
        setViewPagerType(type);

    }

    public void update(String[] tabTitle, List<View> views){
        // Requires the view-list variant of setViewPageViews to have run, since viewsAdpater is
        // only created there.
        viewsAdpater.update(tabTitle, views);
    }

    public void update(List<Fragment> fragments, String[] tabTitle){
        frgsAdapter.update(tabTitle, fragments);
    }

    public int getCurPageIndex(){
        // The visible pager is the one setViewPagerType chose, so it holds the current page.
        if(viewPager.getVisibility() == View.VISIBLE){
            return viewPager.getCurrentItem();
        }else{
            return notMoveViewPager.getCurrentItem();
        }
    }

    private void setViewPagerType(int type){
        // Visibility must be set before the adapter and listener steps, because both choose their
        // pager by checking it. A type outside 0 to 2 keeps the layout's own visibilities.
        switch (type){
            case TYPE_TAB_NOT_MOVE_VIEWPAGER:
                tabScroll.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.GONE);
                notMoveViewPager.setVisibility(View.VISIBLE);
                break;
            case TYPE_TAB_VIEWPAGER:
                tabScroll.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
                notMoveViewPager.setVisibility(View.GONE);
                break;
            case TYPE_VIEWPAGER:
                // With the tabs hidden, the tab strip is still linked to the visible pager below.
                tabScroll.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                notMoveViewPager.setVisibility(View.GONE);
                break;
        }

        setViewPagerAdapter();
        setChangePagerListener();
    }


    private void setViewPagerAdapter(){
        // For example, after only the fragment variant has run, viewsAdpater is null and
        // frgsAdapter is given to whichever pager is visible.
        if(viewsAdpater!=null) {
            if (viewPager.getVisibility() == View.VISIBLE) {
                viewPager.setAdapter(viewsAdpater);
            } else {
                notMoveViewPager.setAdapter(viewsAdpater);
            }
        }else {
            if (viewPager.getVisibility() == View.VISIBLE) {
                viewPager.setAdapter(frgsAdapter);
            } else {
                notMoveViewPager.setAdapter(frgsAdapter);
            }
        }
    }


    private void setChangePagerListener(){
        if(viewPager.getVisibility() == View.VISIBLE){
            tabScroll.setViewPager(viewPager);
        }else{
            tabScroll.setViewPager(notMoveViewPager);
        }
        // Only page selection is forwarded; scroll progress and scroll state changes are ignored.
        tabScroll.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(mChangeListener != null){
                    mChangeListener.change(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabScroll.setTabClickListener(new TabBandViewPagerScrollView.TabClickListener() {
            @Override
            public void tabClick(int position) {
                // Tab clicks reach tabListener only when it is non-null; otherwise they are
                // dropped.
                if(tabListener != null){
                    tabListener.click(position);
                }
            }
        });
    }

    public void setChangeListener(OnViewPagerChangeListener changeListener){
        mChangeListener = changeListener;
    }

    public interface OnViewPagerChangeListener{
        void change(int position);
    }

    public interface OnClickTabListener{
        void click(int position);
    }


    /**
     * Adapter over plain views, where each page object is the view itself.
     */
    class ViewsPageAdapter extends PagerAdapter {
        private String[] tabs;
        private List<View> viewList;

        public ViewsPageAdapter(String[] tabs, List<View> viewList) {
            this.tabs = tabs;
            this.viewList = viewList;
        }

        public void update(String[] tabs, List<View> viewList){
            this.tabs = tabs;
            this.viewList = viewList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // An identity check is enough because instantiateItem returns the same view it added.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // After update, a view still in the new list reports its new index, while a view no
            // longer present gets POSITION_NONE so the pager destroys its page.
            int index = viewList.indexOf(object);
            return index >= 0 ? index : POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view handed back by the pager is removed, so it need not be in the current list.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A view can have only one parent, so the same view must not appear twice in the list.
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles wrap by modulo, so with three titles page 4 shows tabs[1]; a null or empty
            // array gives an empty title.
            return tabs != null && tabs.length > 0 ? tabs[position % tabs.length] : "";
        }
    }


    /**
     * Fragment adapter whose page count comes from the titles rather than from the fragment list.
     */
    class FragmentPageAdapter extends FragmentPagerAdapter{
        private List<Fragment> fragments;
        private String[] tabs;

        public void update(String[] tabs, List<Fragment> fragments){
            this.fragments = fragments;
            this.tabs = tabs;
            notifyDataSetChanged();
        }

        public FragmentPageAdapter(FragmentManager fm, List<Fragment> fragments, String[] tabs) {
            super(fm);
            this.fragments = fragments;
            this.tabs = tabs;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // With three titles the count is 3 and getItem asks for fragments 0 to 2, so the
            // fragment list needs at least as many entries as there are titles.
            return tabs == null ? 0 : tabs.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles wrap by modulo as in the view adapter; a null array gives an empty title.
            return tabs == null ? "" : tabs[position % tabs.length];
        }
    }

}
