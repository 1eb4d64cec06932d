/*
 * Shows the user's score applications in two tabs, each page a ScoreApplyView, with a search box
 * and a title button that creates a new application. initUI builds both views, places them in a
 * ViewPager tied to the TabLayout and creates one base request with Status 1. setRequest gives
 * that request to the first view and a Status 0 clone to the second. loadData, a search and a
 * cancelled search all go through setRequest, so the search text applies to both tabs. A
 * successful create reloads only the second tab.
 */
package com.selrador.mobile.frame.fragment.work.oascore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.adatper.CommonViewPagerAdapter;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.ScoreApplyView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.score.ScoreApplyList;
import com.selrador.mobile.utiltools.programutils.StartUtils;

/**
 *
 * Description:  我的积分申请
 */

public class ScoreMyApplyFragment extends LazyLoadFragment {
    /**
     * This request code is passed to GoForResult and matched again in onActivityResult.
     */
    private static final int CREATE_APPLY_SCORE = 0;  //申请添加积分

    private ScoreApplyView applyedView;  //已申请
    private ScoreApplyView applingView;   //申请中

    /**
     * The array order fixes the page order: index 0 is the first tab and index 1 the second, which
     * setRequest and onActivityResult rely on.
     */
    private ScoreApplyView[] applyViewArray = new ScoreApplyView[2];

    @Bind(R.id.fragment_score_my_apply_commonTitleView)
    CommonTitleView commonTitleView;

    @Bind(R.id.fragment_score_my_apply_searchView)
    SearchView searchView;

    @Bind(R.id.fragment_score_my_apply_tabLayout)
    TabLayout tabLayout;

    @Bind(R.id.fragment_score_my_apply_viewPager)
    ViewPager viewPager;

    private ScoreApplyList.Request request;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_score_my_apply;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        commonTitleView.setSecondTitleStr(UserConfig.getInstance().getCompanyConfig().ShortName);
        setTitleListener();
        setSearchViewListener();

        applyedView = new ScoreApplyView(getActivity());
        applyViewArray[0] = applyedView;

        applingView = new ScoreApplyView(getActivity());
        applyViewArray[1] = applingView;

        // The adapter takes its pages from the array, so both views must already be stored in it.
        CommonViewPagerAdapter<ScoreApplyView> adapter = new CommonViewPagerAdapter<ScoreApplyView>(applyViewArray);
        viewPager.setAdapter(adapter);

        // Tabs are created from the pager's pages, so their texts are set afterwards; the null
        // checks skip a tab index that does not exist.
        tabLayout.setupWithViewPager(viewPager);
        TabLayout.Tab tabAtFirst = tabLayout.getTabAt(0);
        if (tabAtFirst != null){
            tabAtFirst.setText(getString(R.string.score_applyed));
        }
        TabLayout.Tab tabAtSecond = tabLayout.getTabAt(1);
        if (tabAtSecond != null){
            tabAtSecond.setText(getString(R.string.score_applying));
        }

        request = new ScoreApplyList.Request();
        request.PageDate = "0001-01-01T00:00:00+08:00";
        // Status 1 stays on the base request for the first tab; the second tab always gets a clone
        // with Status 0.
        request.Status = 1;
    }

    @Override
    protected void loadData() {
        setRequest();
    }

    private void setTitleListener() {
        commonTitleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                // When isNoDouble is true, the create screen opens for a result with two flags in
                // the bundle. Its outcome returns to onActivityResult under CREATE_APPLY_SCORE.
                if (isNoDouble){
                    Bundle bundle = new Bundle();
                    bundle.putInt("add_apply_flag",1);
                    bundle.putBoolean("not_choose_user",true);
                    StartUtils.GoForResult(getFragment(),bundle, 253, CREATE_APPLY_SCORE);
                }
            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }
        });
    }

    private void setSearchViewListener() {
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void onTouchSearchLayout() {

            }

            @Override
            public void editTextChanged() {

            }

            @Override
            public void onClickCancel() {
                // The search text lives on the shared request, so it persists into later
                // setRequest calls until it is cleared here or replaced by a new search.
                request.SearchText = "";
                setRequest();
            }

            @Override
            public void onClickSearch() {
                request.SearchText = searchView.getInputText();
                setRequest();
            }
        });
    }

    /**
     * 设置请求参数
     */
    private void setRequest(){
        applyedView.setScoreApplyRequest(request);
        // Status is set on the object returned by clone() rather than on request itself, which
        // keeps request.Status at 1 for the first tab.
        ScoreApplyList.Request clone = request.clone();
        clone.Status = 0;
        applingView.setScoreApplyRequest(clone);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for CREATE_APPLY_SCORE acts. It selects the second tab (index 1) and
        // reloads just the in-progress view with a Status 0 clone, leaving the first tab as it
        // was.
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case CREATE_APPLY_SCORE:  //创建申请
                    TabLayout.Tab tabAtFirst = tabLayout.getTabAt(1);
                    if (tabAtFirst != null){
                        tabAtFirst.select();
                    }
                    ScoreApplyList.Request clone = request.clone();
                    clone.Status = 0;
                    applingView.setScoreApplyRequest(clone);
                    break;
            }

        }
    }
}
