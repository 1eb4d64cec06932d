/*
 * Hosts the select-user screen: a title bar, a search box and a pager of up to three list pages
 * taken from SelectUserControl's UI settings. initUI reads the page list and uses its size to pick
 * which page fields are set, whether the tab band shows and whether the select-all text shows.
 * loadData then wires search and paging and starts a contact sync. Search input, select-all taps
 * and head hiding go to the page chosen by the static currentFragment code, while EventBus events
 * keep the select-all label in step with the workmate page.
 */
package com.selrador.mobile.frame.fragment.contact.selectuser;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadatra.widget.scrollview.tabband.TabBandViewPagerScrollView;
import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.SelectUserControl;
import com.selrador.mobile.admin.updateData.SynAddressListManager;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.adatper.CommViewpagerAdapter;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.event.SelectUserEvent;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选人页：常用/同事/群组 分页
 */
public class TabFragment extends SelectUserBaseFragment {
    @Bind(R.id.frag_contact_create_companygroup_selectorganize_title)
    public CommonTitleView titleView;
    @Bind(R.id.frag_contact_create_companygroup_selectorganize_search)
    public SearchView searchView;
    @Bind(R.id.frag_contact_create_companygroup_selectorganize_scroll_tab)
    public TabBandViewPagerScrollView scroll_tab;
    @Bind(R.id.frag_contact_create_companygroup_selectorganize_pager)
    public ViewPager viewPager;

    private CommViewpagerAdapter viewpagerAdapter;

    private List<Fragment> fragments;

    /**
     * True only for two or three pages; it makes the tab band visible in iniTitleView and lets
     * hideOrShowHead bring it back.
     */
    private boolean isShowTab;

    /**
     * Starts as "not single-select mode" and is forced false for two pages, where onPageSelected
     * shows the right text instead.
     */
    private boolean isShowAllChecked;

    /**
     * Whether the workmate page is in select-all state; flipped by the title's right text and also
     * set from AllCheck and CancelAllCheck events so both sides agree.
     */
    public boolean allChecked;
    /**
     * Static, so the value is shared by every instance; 616 routes to the workmate page, 615 to
     * the frequent page and 614 to the group page in sendSearchResult and hideOrShowHead.
     */
    public static int currentFragment;

    /**
     * Only the fields matching the page count are assigned in initUI; the rest stay null.
     */
    private FrequentFragment frequentFragment;
    private WorkmateFragment workmateFragment;
    private ChatGroupFragment groupFragment;

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_select_user_tab;
    }

    @OnClick(R.id.view_select_user_result_bottom_left_tv)
    protected void handleleft() {
        StartUtils.Go(getActivity(), 668);
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View contentView) {
        // Keeps the keyboard hidden when the page opens and pans the window rather than resizing
        // it when the keyboard appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // reset later calls finishActivity for this same activity.
        SelectUserControl.getInstance().addActivity(getActivity());
        super.initUI(savedInstanceState, contentView);
        // Paired with unregister in reset; both @Subscribe methods below receive every
        // SelectUserEvent and filter it themselves.
        EventBus.getDefault().register(this);
        isShowAllChecked = !SelectUserControl.getInstance().isSingle();
        fragments = SelectUserControl.getInstance().UIControl.getFragmentList();
        // Pages are typed by position: one page must be a WorkmateFragment; two are frequent then
        // workmate; three add a ChatGroupFragment, and a wrong type at a position throws
        // ClassCastException. Any other size assigns no page field and leaves isShowTab false.
        // Only the one-page case sets currentFragment here, to 616.
        switch (fragments.size()) {
            case 1:
                workmateFragment = (WorkmateFragment) fragments.get(0);
                currentFragment = 616;
                isShowTab = false;
                break;
            case 2:
                frequentFragment = (FrequentFragment) fragments.get(0);
                workmateFragment = (WorkmateFragment) fragments.get(1);
                isShowAllChecked = false;
                isShowTab = true;
                break;
            case 3:
                frequentFragment = (FrequentFragment) fragments.get(0);
                workmateFragment = (WorkmateFragment) fragments.get(1);
                groupFragment = (ChatGroupFragment) fragments.get(2);
                isShowTab = true;
                break;
        }
        // The cast requires the host to be a CommonActivity; hardware back then goes through
        // keyBackPress.
        CommonActivity commonActivity = (CommonActivity) getActivity();
        commonActivity.setOnKeyDownListener(new CommonActivity.OnKeyDownListener() {
            @Override
            public void keyDown() {
                keyBackPress();
            }
        });
        // Runs after the switch because it reads isShowTab and isShowAllChecked.
        iniTitleView();
    }

    @Override
    protected void loadData() {
        initSearch();
        initViewPager();
        //联系人更新
        new SynAddressListManager().start(true, SelectUserControl.getInstance().currentCompany.CompanyID,
                new SynAddressListManager.UpdateListener() {
            @Override
            public void updateSuccess() {
                EventBus.getDefault().post(new SelectUserEvent(SelectUserEvent.Type.refresh));
            }

            @Override
            public void updateFailure(String msg) {
                // The toast is shown only while the activity is attached and focused, and is
                // posted through runOnUiThread so it runs on the UI thread whichever thread
                // reports the failure.
                if (getActivity() != null && getActivity().hasWindowFocus()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(getActivity(), "更新异常");
                        }
                    });
                }
            }
        });
    }

    private void iniTitleView() {
        if (isShowTab) {
            scroll_tab.setVisibility(View.VISIBLE);
        }
        // The right text acts as the select-all toggle.
        if (isShowAllChecked) {
            titleView.getRightText().setVisibility(View.VISIBLE);
        } else {
            titleView.getRightText().setVisibility(View.GONE);
        }
        // A non-empty secondTitle switches the bar with initView(4) before the second title is
        // set.
        if (!TextUtils.isEmpty(SelectUserControl.getInstance().UIControl.secondTitle)) {
            titleView.initView(4);
            titleView.setSecondTitleStr(SelectUserControl.getInstance().UIControl.secondTitle);
        }
        titleView.setTitleStr(SelectUserControl.getInstance().UIControl.title);
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isDoubleClick) {
                keyBackPress();
            }

            @Override
            public void clickRight(boolean isDoubleClick) {
                // While SelectUserControl reports a lock, taps on the right text are ignored.
                if (SelectUserControl.getInstance().isLock()) {
                    return;
                }
                // Acts only when currentFragment is 616. For example, with allChecked false a tap
                // sets it true, shows the unselect_all label and tells the workmate page to select
                // everyone.
                if (currentFragment == 616) {
                    if (allChecked) {
                        allChecked = false;
                        titleView.setRightTextStr(getResources().getString(R.string.select_all));
                        selectAllUser(allChecked);
                    } else {
                        allChecked = true;
                        titleView.setRightTextStr(getResources().getString(R.string.unselect_all));
                        selectAllUser(allChecked);
                    }
                }
            }

            @Override
            public void clickTitle(boolean isDoubleClick) {

            }
        });
    }

    public void initSearch() {
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void onClickCancel() {
                // Cancel restores the head and sends a null key to the current page.
                hideOrShowHead(true);
                sendSearchResult(null);
            }

            @Override
            public void onClickSearch() {

            }

            @Override
            public void editTextChanged() {
                // Each change sends the whole current input, not just the typed character.
                String key = searchView.getInputText();
                sendSearchResult(key);
            }

            @Override
            public void onTouchSearchLayout() {
                // Touching the search area hides the tab band and the current page's head.
                hideOrShowHead(false);
            }
        });
    }

    public void initViewPager() {
        String[] strings = SelectUserControl.getInstance().UIControl.getStringArray();
        viewpagerAdapter = new CommViewpagerAdapter(getActivity().getSupportFragmentManager(), fragments);
        // A limit of 3 keeps up to three pages on each side alive, so with at most three pages
        // none is destroyed when swiping.
        viewPager.setOffscreenPageLimit(3);
        viewpagerAdapter.setPageTitle(strings);
        // The adapter gets the same list read in initUI, so pager positions match the casts there.
        viewPager.setAdapter(viewpagerAdapter);
        scroll_tab.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int position) {
                // Applies only to the two-page, multi-select case, where position 1 is the
                // workmate page; swiping to position 0 hides the select-all text, swiping back
                // shows it.
                if (fragments.size() == 2 && !SelectUserControl.getInstance().isSingle()) {
                    if (position == 1) {
                        titleView.getRightText().setVisibility(View.VISIBLE);
                    } else {
                        titleView.getRightText().setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateText(SelectUserEvent event) {
        // Other event types are ignored here; handleAllCheck receives the same event.
        if (event.type == SelectUserEvent.Type.UpdateText) {
            refreshLeftTv();
        }
    }

    private void selectAllUser(final boolean ischecked) {
        workmateFragment.selectALLUser(ischecked);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAllCheck(SelectUserEvent event) {

        // Only events tagged "WorkmateFragment" count. They change allChecked and the label
        // without calling selectAllUser, so the workmate page is not told again.
        if (!TextUtils.isEmpty(event.rquestcode) && event.rquestcode.equals("WorkmateFragment")) {
            if (event.type == SelectUserEvent.Type.CancelAllCheck) {
                allChecked = false;
                titleView.setRightTextStr(getResources().getString(R.string.select_all));
            } else if (event.type == SelectUserEvent.Type.AllCheck) {
                allChecked = true;
                titleView.setRightTextStr(getResources().getString(R.string.unselect_all));
            }
        }
    }

    private void sendSearchResult(String key) {
        // A code other than these three sends nothing.
        if (currentFragment == 615) {
            frequentFragment.updateSearch(key);
        } else if (currentFragment == 616) {
            workmateFragment.updateSearch(key);
        } else if (currentFragment == 614) {
            groupFragment.updateSearch(key);
        }
    }

    private void hideOrShowHead(boolean isShow) {
        // The band reappears only when showing and tabs are allowed; hiding always removes it.
        if (isShow && isShowTab) {
            scroll_tab.setVisibility(View.VISIBLE);
        } else {
            scroll_tab.setVisibility(View.GONE);
        }
        // Forwarding is null-checked because only the page fields for the current page count are
        // set.
        if (currentFragment == 615 && frequentFragment != null) {
            frequentFragment.hideOrShowHead(isShow);
        } else if (currentFragment == 616 && workmateFragment != null) {
            workmateFragment.hideOrShowHead(isShow);
        } else if (currentFragment == 614 && groupFragment != null) {
            groupFragment.hideOrShowHead(isShow);
        }
    }

    private void keyBackPress() {
        // Back closes the activity only while isDataBack is false; otherwise nothing happens here.
        if (!SelectUserControl.getInstance().isDataBack()) {
            getActivity().finish();
        }
    }

    @Override
    protected void reset() {
        super.reset();
        // Undoes the initUI registrations; after this no SelectUserEvent reaches this fragment.
        EventBus.getDefault().unregister(this);
        SelectUserControl.getInstance().finishActivity(getActivity());
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }
}
