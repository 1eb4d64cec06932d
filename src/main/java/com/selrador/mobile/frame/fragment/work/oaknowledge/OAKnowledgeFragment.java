/*
 * Hosts two pages from FragmentUtil.FRG_WORK_OA_CONTAINER in a pager with the tabs 公司知识库 and
 * 个人知识库. Each page is told its kind through the KEY_STYLE value in its bundle. The title's back
 * press is handed to whichever page is visible. A search submission opens a separate screen with
 * the typed text and then calls initDefaultSearchView on the box.
 */
package com.selrador.mobile.frame.fragment.work.oaknowledge;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.Bind;

import com.quadatra.widget.scrollview.tabband.TabBandViewPagerScrollView;
import com.quadatra.widget.searchview.SearchView;
import com.quadatra.widget.viewpager.NotMoveViewPager;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.adatper.CommViewpagerAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.utiltools.programutils.FragmentUtil;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import java.util.ArrayList;
import java.util.List;

public class OAKnowledgeFragment extends BaseFragment {

    @Bind(R.id.frg_oa_knowledge_tab)
    TabBandViewPagerScrollView tabScroll;
    @Bind(R.id.frg_oa_knowledge_viewpager)
    NotMoveViewPager viewPager;
    @Bind(R.id.frg_oa_knowledge_searchview)
    SearchView searchView;
    @Bind(R.id.frg_oa_knowledge_title)
    CommonTitleView titleView;

    /**
     * Tab titles by page index, read through PagerAdapter.getPageTitle.
     */
    private String[] tabTexts = new String[]{"公司知识库","个人知识库"};
    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_oa_knowledge;
    }

    class PagerAdapter extends CommViewpagerAdapter {
        public PagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm, fragments);
        }
        //在此方法设置Tab的标题
        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps any position inside the two titles, so position 2 would reuse
            // 公司知识库.
            return tabTexts[position % tabTexts.length];
        }
    }

    @Override
    protected void initUI (Bundle savedInstanceState, View view)
    {
        final List<Fragment> fragments = new ArrayList<>();
        // This order fixes the tabs: index 0 gets KEY_STYLE -1 and index 1 gets -2, matching the
        // order of tabTexts.
        fragments.add(FragmentUtil.FRG_WORK_OA_CONTAINER.getFragment(getBundle(-1)));
        fragments.add(FragmentUtil.FRG_WORK_OA_CONTAINER.getFragment(getBundle(-2)));
        viewPager.setAdapter(new PagerAdapter(getChildFragmentManager(), fragments));
        tabScroll.setViewPager(viewPager);
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                // Back does not finish the activity here; it goes to the current page. That page
                // must be an OAContainerKnowFragment, or the cast throws.
                OAContainerKnowFragment containerKnowFragment = (OAContainerKnowFragment)fragments.get(viewPager.getCurrentItem());
                containerKnowFragment.keyBackPress();
            }

            @Override
            public void clickRight(boolean isNoDouble) {

            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }
        });
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void onTouchSearchLayout() {

            }

            @Override
            public void editTextChanged() {

            }

            @Override
            public void onClickSearch() {
                Bundle bundle = new Bundle();
                // The typed text goes under search, together with window type 32, to the screen
                // that StartUtils opens for 516.
                bundle.putString("search", searchView.getInputText());
                bundle.putInt("bundle_window_type", 32);
                StartUtils.Go(getActivity(), bundle, 516);
                searchView.initDefaultSearchView();
            }

            @Override
            public void onClickCancel() {

            }
        });
    }

    /**
     * Wraps the page style in a new bundle under KEY_STYLE; initUI passes -1 or -2.
     */
    private Bundle getBundle(int styelMina){
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_STYLE", styelMina);
        return bundle;
    }
}
