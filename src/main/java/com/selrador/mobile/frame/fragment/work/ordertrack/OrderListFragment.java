/*
 * Hosts a titled screen with a search box above two tabbed child order lists, and routes search
 * keys to whichever child page is current. initUI reads the function style from the arguments,
 * sets the title, wires the search listener and builds the pager, in that order. Every search
 * action ends in sendSearchResult, which picks the child fragment by currentPosition. The
 * page-change listener keeps currentPosition up to date.
 */
package com.selrador.mobile.frame.fragment.work.ordertrack;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.quadatra.widget.scrollview.tabband.TabBandViewPagerScrollView;
import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.adatper.CommViewpagerAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends BaseFragment {
    public static final int SEND_TYPE = 1001; // 我发出的
    public static final int RECEIVED_TYPE = 1002; // 我收到的
    public static final String FUNCTION_STYLE = "function_style";
    /**
     * Stays 0 when no arguments are given; then neither title branch runs and both children
     * receive 0.
     */
    public int functionStyle;
    @Bind(R.id.frg_order_list_title)
    CommonTitleView titleView;

    @Bind(R.id.frg_order_list_title_search)
    SearchView searchView;

    @Bind(R.id.frg_order_list_scroll_tab)
    TabBandViewPagerScrollView scrollTab;

    @Bind(R.id.frg_order_list_scroll_tab_pager)
    ViewPager viewPager;
    CommViewpagerAdapter viewpagerAdapter;
    List<Fragment> fragments;
    /**
     * Tab titles, matched by index to the entries of fragments: index 0 to the first child, index
     * 1 to the second.
     */
    String array[] = {"进行中", "已完成"};
    /**
     * Index into fragments of the page that search keys go to; starts at 0, the first tab.
     */
    int currentPosition;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.frg_order_list;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            functionStyle = bundle.getInt(FUNCTION_STYLE);
        }
        // Both views used here and in the init calls below must already be bound when initUI runs.
        if (functionStyle == SEND_TYPE) {
            titleView.setTitleStr("我发出的");
        } else if (functionStyle == RECEIVED_TYPE) {
            titleView.setTitleStr("我收到的");
        }
        initSearch();
        initViewPager();
    }

    public void initSearch() {
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void editTextChanged() {
                // Emptying the box clears the current page's filter at once, while a non-empty
                // edit does nothing until search is clicked.
                String key = searchView.getInputText();
                if (TextUtils.isEmpty(key)) {
                    sendSearchResult(null);
                }
            }

            @Override
            public void onTouchSearchLayout() {

            }

            @Override
            public void onClickCancel() {
                // Cancel passes null, the same value every clearing path uses.
                sendSearchResult(null);
            }

            @Override
            public void onClickSearch() {
                String key = searchView.getInputText();
                sendSearchResult(key);
            }
        });
    }

    public void initViewPager() {

        fragments = new ArrayList<>();
        // Order matters: it must line up with array, and currentPosition indexes this list
        // directly.
        fragments.add(OrderListChildFragment.newInstance(functionStyle, 2001));
        fragments.add(OrderListChildFragment.newInstance(functionStyle, 2002));
        // The adapter is given this fragment's child manager, so the pages live and die with it.
        viewpagerAdapter = new CommViewpagerAdapter(getChildFragmentManager(), fragments);
        // With only two pages, a limit of 3 keeps both child fragments attached rather than
        // recreated when tabs switch.
        viewPager.setOffscreenPageLimit(3);
        viewpagerAdapter.setPageTitle(array);
        viewPager.setAdapter(viewpagerAdapter);
        scrollTab.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every scroll frame, so the search view is reset and currentPosition
                // refreshed throughout a drag, not only once the page settles.
                if (searchView.isKeyBoardOn()) {
                    sendSearchResult(null);
                }
                searchView.initDefaultSearchView();
                currentPosition = position;
            }

            @Override
            public void onPageSelected(int position) {
                // The clear runs before currentPosition changes, so it reaches the page being
                // left. Example: on page 0 with the keyboard up, selecting page 1 clears page 0's
                // search, resets the box, then sets currentPosition to 1.
                if (searchView.isKeyBoardOn()) {
                    sendSearchResult(null);
                }
                searchView.initDefaultSearchView();
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * The cast requires every entry of fragments to be an OrderListChildFragment, and
     * currentPosition must be a valid index into the list.
     */
    private void sendSearchResult(String key) {

        ((OrderListChildFragment) fragments.get(currentPosition)).updateSearch(key);
    }
}
