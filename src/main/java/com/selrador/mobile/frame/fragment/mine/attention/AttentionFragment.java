/*
 * Shows two follow lists in a tabbed pager, one AttentionView per page, both fed from one list
 * request. initUI builds the pages, tab titles and a base request. loadData and the search view's
 * search and cancel actions all go through setRequest, which pushes the current request to both
 * pages, and reset resets both pages.
 */
package com.selrador.mobile.frame.fragment.mine.attention;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;

import butterknife.Bind;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.adatper.CommonViewPagerAdapter;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.frame.widget.AttentionView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.internet.attention.AttentionList;
import com.selrador.mobile.utiltools.programutils.StartUtils;

public class AttentionFragment extends LazyLoadFragment
{
    @Bind(R.id.fragment_attention_commonTitleView)
    CommonTitleView  commonTitleView;
    @Bind(R.id.fragment_attention_searchView)
    SearchView       searchView;
    @Bind(R.id.fragment_attention_tabLayout)
    TabLayout        tabLayout;
    @Bind(R.id.fragment_attention_viewPager)
    ViewPager        viewPager;

    private AttentionView myAttentionView;
    private AttentionView attentionMyView;

    /**
     * Index 0 holds myAttentionView and index 1 attentionMyView, matching the tab titles set at
     * positions 0 and 1.
     */
    private AttentionView[]   attentionViewArray = new AttentionView[2];
    /**
     * Base request with CurrentPage 1 and IsConcernMe 0, created in initUI, so setRequest relies
     * on initUI having run first.
     */
    private AttentionList.Request request;

    @Override
    protected int getLayout()
    {
        return R.layout.fragment_attention;
    }

    @Override
    protected Fragment getFragment()
    {
        return this;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view)
    {

        // Keeps the soft keyboard hidden on entry and pans the window rather than resizing it when
        // the keyboard does show.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setTitleListener();
        setSearchViewListener();
        myAttentionView = new AttentionView(getActivity());
        attentionViewArray[0] = myAttentionView;
        attentionMyView = new AttentionView(getActivity());
        attentionViewArray[1] = attentionMyView;
        CommonViewPagerAdapter<AttentionView> pagerAdapter =
                new CommonViewPagerAdapter<AttentionView>(attentionViewArray);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter, so titles are set afterwards; the
        // null checks skip a title if no tab exists at that index.
        tabLayout.setupWithViewPager(viewPager);
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        if (tab != null)
        {
            tab.setText(getString(R.string.my_attention));
        }
        tab = tabLayout.getTabAt(1);
        if (tab != null)
        {
            tab.setText(getString(R.string.attention_my));
        }
        request = new AttentionList.Request();
        request.CurrentPage = 1;
        request.IsConcernMe = 0;
    }

    @Override
    protected void loadData()
    {
        setRequest();
    }

    @Override
    protected void reset()
    {
        super.reset();
        if (myAttentionView != null)
        {
            myAttentionView.reset();
        }
        if (attentionMyView != null)
        {
            attentionMyView.reset();
        }
    }

    private void setTitleListener()
    {
        commonTitleView.setTitleListener(new CommonTitleView.OnTitleListener()
        {
            @Override
            public void clickRight(boolean isNoDouble)
            {
                // StartUtils navigation runs only when isNoDouble is true, whereas the left action
                // finishes the activity without that check.
                if (isNoDouble)
                {
                    StartUtils.Go(getActivity(), 256);
                }
            }

            @Override
            public void clickTitle(boolean isNoDouble)
            {
            }

            @Override
            public void clickLeft(boolean isNoDouble)
            {
                getActivity().finish();
            }
        });
    }

    private void setSearchViewListener()
    {
        searchView.setSearchListener(new SearchView.onSearchInputListener()
        {
            @Override
            public void onTouchSearchLayout()
            {

            }

            @Override
            public void onClickSearch()
            {
                // Search stores the input text in the shared request and resends both lists;
                // cancel resets the filter to an empty string and resends.
                request.SearchText = searchView.getInputText();
                setRequest();
            }

            @Override
            public void editTextChanged()
            {

            }

            @Override
            public void onClickCancel()
            {
                request.SearchText = "";
                setRequest();
            }
        });
    }

    private void setRequest()
    {
        // The first page receives the shared request itself, while the second gets a clone with
        // IsConcernMe 1, so the first page's request stays at 0. For example, after searching "ab"
        // both pages get SearchText "ab", with IsConcernMe 0 and 1 respectively.
        myAttentionView.setAttentionListRequest(request);
        // second page lists those who follow me
        AttentionList.Request clone = request.clone();
        clone.IsConcernMe = 1;
        attentionMyView.setAttentionListRequest(clone);
    }
}
