/*
 * Lets the user pick users from a department tree by drilling down through it. Each department
 * that is opened gets its own DeptschildFragment stacked in the container and a crumb in the guide
 * view, and guidDepts holds the same trail in order, root first. Drilling in arrives as an
 * EventBus DeptClick event. Going back, whether by the title, the hardware key or a crumb, trims
 * the trail and pops the back stack to the entry of the department that is kept. The select-all
 * title button and the search box act on the top fragment, held in currentFragment, and events
 * from the child keep the button label in step. loadData must run before any navigation, because
 * it sets fragmentManager.
 */
package com.selrador.mobile.frame.fragment.contact.selectuser;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.SelectUserControl;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.StructureGuideView;
import com.selrador.mobile.module.event.SelectUserEvent;
import com.selrador.mobile.module.event.SelectUserEvent.Type;
import com.selrador.mobile.module.table.DeptT;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeptsFragment extends SelectUserBaseFragment {

    /**
     * DeptsFragment$$ViewBinder writes these fields directly, so they stay public and non-final.
     */
    @Bind(R.id.frag_contact_create_companygroup_structure_title)
    public CommonTitleView titleView;
    @Bind(R.id.frag_contact_create_companygroup_structure_search)
    public SearchView searchView;
    @Bind(R.id.frag_contact_create_companygroup_structure_guide)
    public StructureGuideView structureGuideView;
    @Bind(R.id.frag_contact_selectuser_container)
    public FrameLayout container;
    /**
     * Set only in addFristFragment, from the activity rather than from a child manager, so the
     * back stack counted in isTopDept is the activity's. It is null until loadData has run.
     */
    private FragmentManager fragmentManager;
    /**
     * Trail from the root to the open department. Each entry has one crumb and one back stack
     * entry named by its DeptCode.
     */
    private List<DeptT> guidDepts;
    /**
     * Mirrors the right title text: true while that text reads unselect all.
     */
    private boolean allChecked;//全选状态
    private DeptschildFragment currentFragment;//当前的fragment
    /**
     * Holds the last transaction that was built; each add starts a new one.
     */
    private FragmentTransaction trans;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_select_user_depts;
    }

    @Override
    protected void initTitle(String s) {
        super.initTitle(s);
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Pan rather than resize keeps the layout fixed when the keyboard opens, and the keyboard
        // starts out hidden.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // reset undoes this by finishing the activity through the same control. The EventBus
        // registration below is paired with reset in the same way.
        SelectUserControl.getInstance().addActivity(getActivity());
        super.initUI(savedInstanceState, view);
        EventBus.getDefault().register(this);
        setTitleString();
        initSearch();
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isFastClicker) {
                keyBackPress();
            }

            @Override
            public void clickRight(boolean isFastClicker) {
                // While the shared control is locked the button does nothing. Otherwise allChecked
                // flips and the label switches to the opposite action before the top fragment is
                // told. For example, starting from false, allChecked becomes true, the label reads
                // unselect all, and selectALL(true) runs.
                if (!SelectUserControl.getInstance().isLock()) {
                    if (allChecked) {//已经全选了
                        allChecked = false;
                        titleView.setRightTextStr(getResources().getString(R.string.select_all));
                    } else {//还没全选
                        allChecked = true;
                        titleView.setRightTextStr(getResources().getString(R.string.unselect_all));
                    }
                    onClickSelectAll(allChecked);
                }

            }

            @Override
            public void clickTitle(boolean isFastClicker) {
            }
        });
        structureGuideView.setClickListener(new StructureGuideView.OnGuideClickListener() {
            @Override
            public void clickItem(final int position) {
                // The last crumb is the department already on screen, so tapping it does nothing.
                // With the trail [all, A, B], only positions 0 and 1 navigate.
                if (position >= guidDepts.size() - 1)
                    return;
                processGuideIitemByPosition(position);
            }
        });
        // The cast expects the host to be a CommonActivity. The hardware back key is sent to the
        // same handler as the left title button.
        CommonActivity commonActivity = (CommonActivity) getActivity();
        commonActivity.setOnKeyDownListener(new CommonActivity.OnKeyDownListener() {
            @Override
            public void keyDown() {
                keyBackPress();
            }
        });
    }

    /**
     * Closes the activity when only the root entry is on the back stack. Otherwise it steps back
     * one level by picking the second-to-last crumb; a trail of size 3 gives position 1. The range
     * check passes whenever the trail holds at least two entries.
     */
    private void keyBackPress() {
        if (isTopDept()) {
            getActivity().finish();
        } else {
            int position = guidDepts.size() - 2;
            if (position >= 0 && position < guidDepts.size() - 1) {
                processGuideIitemByPosition(position);
            }
        }
    }

    private void setTitleString() {
        if (!TextUtils.isEmpty(SelectUserControl.getInstance().UIControl.secondTitle)) {
            // A second title switches the title view to its layout with a left drop-down and right
            // text.
            titleView.initView(4);//初始化为 左下拉文字右文字
            titleView.setSecondTitleStr(SelectUserControl.getInstance().UIControl.secondTitle);
        }
        titleView.setTitleStr(SelectUserControl.getInstance().UIControl.title);

        // Single mode is checked last, so its layout overrides the one chosen for a second title.
        if (SelectUserControl.getInstance().isSingle()) {
            titleView.initView(5);//只显示左右文字按钮
        }
    }

    public void initSearch() {
        searchView.setSearchListener(new SearchView.onSearchInputListener() {

            @Override
            public void onTouchSearchLayout() {
                // Touching the box hides the child's header for search mode. Cancel shows the
                // header again and clears the filter by passing null.
                hideOrShowHead(false);//初始化head进入搜索模式
            }

            @Override
            public void onClickSearch() {

            }

            @Override
            public void editTextChanged() {
                // Every text change filters the top fragment again, at once, using the full input.
                String key = searchView.getInputText();
                sendSearchResult(key);
            }

            @Override
            public void onClickCancel() {
                hideOrShowHead(true);//初始化head进入普通模式
                sendSearchResult(null);
            }
        });
    }

    private void sendSearchResult(String key) {
        // Depends on currentFragment, which is set once loadData has added the root fragment.
        currentFragment.updateSearch(key);
    }

    private void hideOrShowHead(boolean isShow) {
        if (currentFragment != null) {
            currentFragment.hideOrShowHead(isShow);
        }

    }

    /**
     * Called after each change of currentFragment, so the search box follows the level now on top.
     */
    private void initDefalutSearchView() {
        searchView.initDefaultSearchView();
    }

    @Override
    protected void loadData() {
        // isInitData comes from the base class. Only when it is false does this seed the trail
        // with the root entry, label its crumb all_company and add the root fragment.
        if (!isInitData) {
            guidDepts = new ArrayList<>();
            guidDepts.add(new DeptT("alldept", 0));
            structureGuideView.appendItem(getResources().getString(R.string.all_company));
            addFristFragment(guidDepts.get(0));
        }


    }

    private boolean isTopDept() {
        // True when one entry is on the activity's back stack, which is the root department's
        // fragment alone.
        return fragmentManager.getBackStackEntryCount() == 1;
    }

    private void processGuideIitemByPosition(int position) {
        // Example: with the trail [all, A, B] and position 1, the trail becomes [all, A], the
        // crumb at index 2 is removed, and the back stack is popped down to A's entry. Flag 0
        // keeps A's entry itself.
        guidDepts = guidDepts.subList(0, position + 1);
        structureGuideView.removeItem(position + 1);
        fragmentManager.popBackStack(guidDepts.get(position).DeptCode, 0);
        // A's fragment was tagged with its DeptCode when it was added, so the same code finds it.
        // It then reloads its users and its select-all visibility, and becomes the search target.
        DeptschildFragment fragment = (DeptschildFragment) fragmentManager.findFragmentByTag(guidDepts.get(position).DeptCode);
        fragment.refreshUserData();
        fragment.setAllCheckVisibility();
        currentFragment = fragment;
        initDefalutSearchView();

    }

    /**
     * Every SelectUserEvent reaches all three subscribers in this class, so each one filters on
     * event.type. DeptClick extends the trail, the crumbs and the back stack by one department.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processGuideIitemByDeptT(SelectUserEvent event) {
        if (event.type == Type.DeptClick) {
            guidDepts.add(event.dept);
            structureGuideView.appendItem(event.dept.DeptName);
            addFragment(event.dept);
        }

    }

    /**
     * The only place fragmentManager is assigned, so it must run before addFragment.
     */
    private void addFristFragment(DeptT deptT) {
        DeptschildFragment deptschildFragment = new DeptschildFragment();
        deptschildFragment.setArguments(getDeptBundle(deptT));
        fragmentManager = getActivity().getSupportFragmentManager();
        trans = fragmentManager.beginTransaction();
        trans.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Fragments are added rather than replaced, so lower levels stay in the container under
        // the new one. The tag and the back stack name are both the DeptCode, which
        // processGuideIitemByPosition uses to pop the stack and find the fragment.
        trans.add(R.id.frag_contact_selectuser_container, deptschildFragment, deptT.DeptCode);
        trans.addToBackStack(deptT.DeptCode);
        trans.commit();
        currentFragment = deptschildFragment;
        initDefalutSearchView();
    }

    /**
     * Same as addFristFragment, but reuses the existing fragmentManager.
     */
    private void addFragment(DeptT deptT) {
        DeptschildFragment deptschildFragment = new DeptschildFragment();
        deptschildFragment.setArguments(getDeptBundle(deptT));
        trans = fragmentManager.beginTransaction();
        trans.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        trans.add(R.id.frag_contact_selectuser_container, deptschildFragment, deptT.DeptCode);
        trans.addToBackStack(deptT.DeptCode);
        trans.commit();
        currentFragment = deptschildFragment;
        initDefalutSearchView();
    }

    private void onClickSelectAll(boolean ischeck) {
        // Targets the fragment tagged with the code of the last trail entry, which is the one on
        // top. Nothing happens if no such fragment is found.
        DeptschildFragment fragment = (DeptschildFragment) fragmentManager.findFragmentByTag(guidDepts.get(guidDepts.size() - 1).DeptCode);
        if (fragment != null) {
            fragment.selectALL(ischeck);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAllcheck(SelectUserEvent event) {
        // Only events marked as coming from DeptschildFragment count. AllCheck and CancelAllCheck
        // bring allChecked and the label in line with the child's own checks, so the next title
        // tap toggles from the right state.
        if (!TextUtils.isEmpty(event.rquestcode) && event.rquestcode.equals("DeptschildFragment")) {
            if (event.type == Type.CancelAllCheck) {
                allChecked = false;
                titleView.setRightTextStr(getResources().getString(R.string.select_all));
            } else if (event.type == Type.AllCheck) {
                allChecked = true;
                titleView.setRightTextStr(getResources().getString(R.string.unselect_all));
            }

            // In single select, this handler leaves the button's visibility unchanged.
            if (!SelectUserControl.getInstance().UIControl.isSingleSelect) {
                if (event.type == Type.GoneAllCheck) {
                    titleView.getRightText().setVisibility(View.GONE);
                } else if (event.type == Type.VisibleAllCheck) {
                    titleView.getRightText().setVisibility(View.VISIBLE);
                }
            }

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateText(SelectUserEvent event) {
        // refreshLeftTv is inherited from the base class.
        if (event.type == Type.UpdateText) {
            refreshLeftTv();
        }
    }


    @OnClick(R.id.view_select_user_result_bottom_left_tv)
    protected void handleleft() {
        // Passes this activity and the value 668 to StartUtils.Go.
        StartUtils.Go(getActivity(), 668);
    }


    private Bundle getDeptBundle(DeptT deptT) {
        Bundle b = new Bundle();
        // The department goes to the child as a Serializable under the key bundle_dept.
        b.putSerializable("bundle_dept", deptT);
        return b;
    }

    @Override
    protected void reset() {
        // Unregisters from EventBus so the subscribers above stop receiving events, then finishes
        // the activity through SelectUserControl. This undoes the registrations made in initUI.
        super.reset();
        EventBus.getDefault().unregister(this);
        SelectUserControl.getInstance().finishActivity(getActivity());
    }
}
