/*
 * Runs the target home screen: a centre pane whose pull-to-refresh ring chart shows one plan's
 * progress for the chosen assignee filter, and a locked left drawer that lists viewable and
 * splittable plans in two groups with a search box. Requests go out through NetTargetControl, and
 * their results arrive as EventBus events handled on the main thread, so registration in initUI
 * and unregistration in reset bracket all of them. A plan-list result fills the shared groupList
 * and projectMaps, and the adapter shows them. setTargetInfoToChartView then fixes projectId and
 * asks for chart data, whose result redraws the arcs and totals. Each chart request saves the
 * filter, company and plan to preferences, and initParams reads them back.
 */
package com.selrador.mobile.frame.fragment.target;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadatra.widget.popwindow.ScaleMenuPopView;
import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetTargetControl;
import com.selrador.mobile.frame.activity.MainActivity;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.frame.widget.AlertView;
import com.selrador.mobile.frame.widget.ChangeTabPopView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.target.targetchart.AutoChangeTextView;
import com.selrador.mobile.frame.widget.target.targetchart.SeekArc;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.ChangeCompanyEvent;
import com.selrador.mobile.module.event.CompanyInfoChangeEvent;
import com.selrador.mobile.module.internet.target.entity.TargetChartResult;
import com.selrador.mobile.module.internet.target.net.TargetChart_Net;
import com.selrador.mobile.module.internet.target.net.TargetProjectLineMine_Net;
import com.selrador.mobile.module.internet.target.net.TargetSolutionChange_Net;
import com.selrador.mobile.module.internet.units.UnitManager;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.checkutils.AESUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.ioutils.PreferencesUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableScrollView;
import jp.solterel.refreshlibrary.pullableview.PullableStickyExpandableListView;
import jp.solterel.refreshlibrary.stickyexpandlistview.StickyExpandableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 目标
 */
public class TargetHomeFragment extends LazyLoadFragment {

    @Bind(R.id.fragment_target_home_drawer_layout)
    DrawerLayout drawerLayout;//根目录
    @Bind(R.id.fragment_target_home_refresh_view)
    PullToRefreshLayout refreshLayout;//中屏刷新
    @Bind(R.id.fragment_target_home_pull_scrollview)
    PullableScrollView pullScrollView;//中屏内容
    @Bind(R.id.fragment_target_home_title_view)
    CommonTitleView titleView;//中屏标题栏
    @Bind(R.id.fragment_target_home_menu_title_view)
    CommonTitleView menuTitleView;//左屏标题栏
    @Bind(R.id.fragment_target_home_radio_btn1)
    RadioButton radioMe;//指派给我的
    @Bind(R.id.fragment_target_home_radio_btn2)
    RadioButton radioUnder;//指派给下级的
    @Bind(R.id.fragment_target_home_radio_btn3)
    RadioButton radioAll;//指派不限的
    @Bind(R.id.fragment_target_home_chart_container)
    RelativeLayout rlChartContainer;//环形图容器
    @Bind(R.id.fragment_target_home_tv_target_progress)
    AutoChangeTextView tvProgress;//环形图中间目标进度的百分比值
    @Bind(R.id.fragment_target_home_all_target_value)
    TextView tvAllTarget;//总目标
    @Bind(R.id.fragment_target_home_should_todo_value)
    TextView tvShouldToDo;//应完成
    @Bind(R.id.fragment_target_home_finished_value)
    TextView tvFinished;//已完成
    @Bind(R.id.fragment_target_home_check_visible)
    ImageButton imgVisible;//整体目标可见与否
    @Bind(R.id.fragment_target_home_menu_search_view)
    SearchView searchView;//左屏菜单的搜索框
    @Bind(R.id.fragment_target_home_view_alert)
    AlertView alertView;//没有公司或没有方案时的提示

    @Bind(R.id.refresh_sticky_expand_listview_layout)
    PullToRefreshLayout leftMenuRefreshLayout;//左侧菜单刷新
    @Bind(R.id.refresh_sticky_expand_listview)
    PullableStickyExpandableListView leftMenuListView;//左侧菜单

    /**
     * 0 means no plan is selected. In that case checkTargetValid refuses every plan action and
     * requestTargetChartData sends nothing.
     */
    private long projectId;                  //方案id
    private int filterType;                  //筛选条件： 0：所有目标 1：下级目标 2：指派给我的
    private int companyId;                   //公司id
    /**
     * Stays null until the first successful chart response, and keeps its last value after a
     * failed one. checkTargetValid needs it non-null before any screen that reads CalcType or the
     * whole result is opened.
     */
    private TargetChartResult chartResult;   //环形图结果
    /**
     * Holds the last successful plan list. The eye toggles re-filter it through
     * setTargetProjectList without a new request, and the child rows change its items' IsHide in
     * place.
     */
    private TargetProjectLineMine_Net.TargetProjectLineMine targetListResult;  //方案列表结果
    private ChangeVisible changeHolder;      //整体目标可见必须， 方案列表可见与否的判定值
    /**
     * groupList and projectMaps are the same objects the adapter holds after setDataList. Clearing
     * or refilling them here therefore changes what the menu shows once notifyDataSetChanged runs.
     */
    private List<String> groupList;                                                 //分组名称
    private Map<String, List<TargetProjectLineMine_Net.TargetItem>> projectMaps;    //分组对应的方案项目
    /**
     * Created once by initChartViews and then reused; every redraw animates their progress
     * property.
     */
    private SeekArc seekArcBig, seekArcSmall;         //大小环形图
    /**
     * Replaced by a new AnimatorSet on each redraw; onPause stops whichever set is current.
     */
    private AnimatorSet chartAnim;          //环形图动画
    private MenuProjectListAdapter leftMenuListAdapter;

    /**
     * Set after the first plan-list response, whether it succeeded or not. Until then
     * refreshFragment does nothing beyond updating the title arrow.
     */
    private boolean isFirstLoadEnd;          //方案列表是否已首次加载完成
    /**
     * Raised by resultChangeCompany and consumed by the next refreshFragment, which reloads the
     * list for the new company and lowers the flag.
     */
    private boolean isChangeCompany;         //公司更换

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_target_home;
    }

    /**
     * Order matters. The fragment registers for EventBus results before any request can answer,
     * initParams restores filterType before setFilterType checks a radio button, and
     * initChartViews builds the arcs before a chart response can animate them.
     */
    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        EventBus.getDefault().register(this);
        initParams();
        initTitle();
        initFilterLayout();
        initLeftDrawerLayout();
        initChartViews();
        initRefreshLayout();
    }

    /**
     * Stops the running ring animation when the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        chartAnim.cancel();
        chartAnim.end();
    }

    /**
     * Undoes the EventBus registration made in initUI; results posted afterwards no longer reach
     * this fragment.
     */
    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    /**
     * First load. With no company stored locally for the user, it shows the create-company alert;
     * with companies but a companyId of 0, it does nothing. Otherwise it prepares unit data for
     * the company and asks for the plan list. The chart request follows from resultGetProjectList,
     * not from here.
     */
    @Override
    protected void loadData() {
        //第一次加载数据 请求方案列表数据
        List<CompanyT> companyList = DbUtils.query_CompanyAll_ByUserSign(UserConfig.getInstance().getUserSign());
        if (companyList == null || companyList.size() <= 0) {
            shouldCreateCompanyDialog();
        } else {
            if (companyId != 0) {
                alertView.setVisibility(View.GONE);
                UnitManager.getInstance().initUnitData(companyId, UserConfig.getInstance().getUserSign());
                LogUtils.Solterel("第一次加载数据 请求方案列表");
                requestGetProjectList();
            }
        }
    }

    /**
     * Runs when the user comes back to the page. Before the first plan list has arrived, it only
     * updates the title arrow. After a company change it clears the unit cache and reloads the
     * list for the new company, or shows the create-company alert when the new id is 0.
     * isChangeCompany is lowered in both branches, so the reload happens once.
     */
    @Override
    protected void refreshFragment() {
        //不是第一次进入当前页面走下面的逻辑 更换公司 主页可跳转目标ic
        initTitleClick();
        if (isFirstLoadEnd) {
            if (isChangeCompany) {
                if (companyId != 0) {
                    alertView.setVisibility(View.GONE);
                    UnitManager.clearLastCache();
                    UnitManager.getInstance().initUnitData(companyId, UserConfig.getInstance().getUserSign());
                    LogUtils.Solterel("重新进入目标界面，因为更换了公司，要刷新方案列表数据");
                    requestGetProjectList();
                } else {
                    shouldCreateCompanyDialog();
                }
                isChangeCompany = false;
            } else {
                LogUtils.Solterel("重新进入目标界面，没有更换公司");
            }
        }
    }

    /**
     * Restores the last filter and plan from preferences, but only for the same company. Example:
     * a stored company 12 with current company 15 resets filterType to 2 and projectId to 0, so a
     * plan of company 12 is never requested for company 15. A stored company of 0, the default
     * when nothing was saved, keeps the stored values. The int and long casts rely on the saved
     * types matching the defaults 2 and 0L.
     */
    private void initParams() {
        chartAnim = new AnimatorSet();
        //最后保存的调用接口的筛选条件和用户的公司id 用户的最后一次操作（可以实现用户再次进入本页面默认的筛选条件 和目标列表中最后用户操作的方案id）
        filterType = (int) PreferencesUtils.get("key_target_home_last_filter_type", 2);
        projectId = (long) PreferencesUtils.get("key_target_home_last_id", 0L);
        companyId = UserConfig.getInstance().getCompanyConfig().getCompanyID();
        int temp_id = (int) PreferencesUtils.get("key_target_home_last_company_id", 0);
        if (temp_id != 0 && temp_id != companyId) {
            filterType = 2;
            projectId = 0L;
        }

        groupList = new ArrayList<>();
        projectMaps = new HashMap<>();
        changeHolder = new ChangeVisible();
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        // Gives the menu and more icons fixed dp sizes, converted to pixels for the current
        // screen, before the button selectors are applied.
        ImageView leftImg = titleView.getLeftImg();
        leftImg.setImageResource(R.mipmap.target_home_project_menu);
        ViewGroup.LayoutParams leftParams = leftImg.getLayoutParams();
        leftParams.width = ScreenUtils.dp2px(getActivity(), 21.5f);
        leftParams.height = ScreenUtils.dp2px(getActivity(), 12.8f);
        leftImg.setLayoutParams(leftParams);

        ImageView rightImg = titleView.getRightImg();
        rightImg.setImageResource(R.mipmap.target_home_more);
        ViewGroup.LayoutParams rightParams = rightImg.getLayoutParams();
        rightParams.width = ScreenUtils.dp2px(getActivity(), 16.8f);
        rightParams.height = ScreenUtils.dp2px(getActivity(), 4f);
        rightImg.setLayoutParams(rightParams);

        //去掉titlebar下划线
        titleView.getDivideLine().setVisibility(View.GONE);
        titleView.getLeftImgLayout().setBackgroundResource(R.drawable.selector_target_title_btn);
        titleView.getRightImgLayout().setBackgroundResource(R.drawable.selector_target_title_btn);
        titleView.getRootLayout().setBackgroundResource(R.color.common_style_trans);
        // Left opens the drawer, which is the only way it opens since initLeftDrawerLayout locks
        // it closed. A tap on the title acts only when the company type is 8, offering a popup
        // that calls changICORTargetTab(2) on MainActivity. Right shows the more menu.
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean moreClick) {
                drawerLayout.openDrawer(Gravity.START);
            }

            @Override
            public void clickTitle(boolean moreClick) {
                if (UserConfig.getInstance().getCompanyConfig().CompanyType == 8) {
                    ChangeTabPopView popView = new ChangeTabPopView(getActivity(), getString(R.string.target_home_change_to_ic));
                    popView.setOnPopMenuListener(new ChangeTabPopView.onClickPopMenuListener() {
                        @Override
                        public void onItem() {
                            ((MainActivity) getActivity()).changICORTargetTab(2);
                        }
                    });
                    popView.show(titleView);
                }
            }

            @Override
            public void clickRight(boolean moreClick) {
                showRightPopWindow();
            }
        });

        setTitleCompanyName();
    }

    /**
     * Shows the title's down arrow under the same company-type check that makes clickTitle do
     * anything, so the arrow appears exactly when the title reacts to taps.
     */
    private void initTitleClick() {
        if (UserConfig.getInstance().getCompanyConfig().CompanyType == 8) {
            titleView.setTitleDownArrow(true);
        } else {
            titleView.setTitleDownArrow(false);
        }
    }

    private void initFilterLayout() {
        setFilterType();
    }

    /**
     * The drawer starts locked closed, so an edge swipe cannot open it and only the title's left
     * button does. Once open it is unlocked so the user can swipe it shut, and closing locks it
     * again. Every opening resets the menu to visible plans and refetches the list.
     */
    private void initLeftDrawerLayout() {
        menuTitleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean moreClick) {
                setCloseDrawerLayout();
            }

            @Override
            public void clickTitle(boolean moreClick) {

            }

            // Flips between listing visible plans (IsHide 0) and hidden ones (IsHide 1), updates
            // the eye icon, and rebuilds the menu from the cached targetListResult without a
            // network call.
            @Override
            public void clickRight(boolean moreClick) {
                changeHolder.menuIsHide = !changeHolder.menuIsHide;
                if (changeHolder.menuIsHide) {
                    menuTitleView.setRightImg(R.mipmap.target_invisible_blue);
                } else {
                    menuTitleView.setRightImg(R.mipmap.target_visible_blue);
                }
                setTargetProjectList(targetListResult);
            }
        });

        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            /**
             * 打开侧滑中可查看方案列表时请求数据
             */
            @Override
            public void onDrawerOpened(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                LogUtils.Solterel("打开侧滑菜单 刷新方案列表");
                changeHolder.menuIsHide = false;
                menuTitleView.setRightImg(R.mipmap.target_visible_blue);
                requestGetProjectList();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        //方案列表上拉加载与否属性
        leftMenuListView.setIsCanLoad(false);
        //方案列表下拉刷新与否属性
        leftMenuListView.setIsCanRefresh(false);


        //方案列表的刷新View 下拉刷新 请求可查看方案的列表数据
        leftMenuRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                LogUtils.Solterel("下拉刷新方案列表");
                requestGetProjectList();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });

        leftMenuListView.setFocusable(false);
        // Consumes every group click, so groups cannot be collapsed; setDataList expands them all.
        leftMenuListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        //方案列表的listview的适配器
        leftMenuListAdapter = new MenuProjectListAdapter();
        leftMenuListView.setAdapter(leftMenuListAdapter);

        //方案搜索框
        initSearchView();

    }

    /**
     * Filtering works only on data already loaded. Cancel or a blank input restores the full
     * groupList and projectMaps. Any other input swaps in a filtered map but keeps the full group
     * list, so a group with no matches keeps its header and shows no children. With no groups
     * loaded, typing changes nothing.
     */
    private void initSearchView() {
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void onTouchSearchLayout() {

            }

            @Override
            public void onClickCancel() {
                leftMenuListAdapter.setDataList(groupList, projectMaps);
            }

            @Override
            public void onClickSearch() {

            }

            @Override
            public void editTextChanged() {
                if (TextUtils.isEmpty(searchView.getInputText().trim())) {
                    leftMenuListAdapter.setDataList(groupList, projectMaps);
                } else if (searchView.getInputText().length() > 0) {
                    if (groupList.size() > 0) {
                        leftMenuListAdapter.setDataList(groupList, getSearchFilter(searchView.getInputText()));
                    }
                } else {
                    leftMenuListAdapter.setDataList(null, null);
                }
            }
        });
    }

    /**
     * Builds a new map for whichever of the viewable and split groups exist in projectMaps. It
     * keeps items whose Caption contains the lower-cased key, either as written or with its spaces
     * removed. Example: the caption sales plan with the key salesp fails the first test but
     * matches salesplan in the second. The lists inside projectMaps are left untouched, and an
     * item already added is skipped.
     */
    private Map<String, List<TargetProjectLineMine_Net.TargetItem>> getSearchFilter(String key) {
        Map<String, List<TargetProjectLineMine_Net.TargetItem>> resultList = new HashMap<>();
        List<TargetProjectLineMine_Net.TargetItem> item1 = new ArrayList<>();
        List<TargetProjectLineMine_Net.TargetItem> item2 = new ArrayList<>();
        if (projectMaps != null && projectMaps.containsKey(getString(R.string.cant_lookup)) && projectMaps.get(getString(R.string.cant_lookup)) != null) {
            resultList.put(getString(R.string.cant_lookup), item1);
            for (TargetProjectLineMine_Net.TargetItem goalBean : projectMaps.get(getString(R.string.cant_lookup))) {
                if (goalBean.Caption != null) {
                    if (goalBean.Caption.contains(key.toLowerCase(Locale.CHINESE)) || goalBean.Caption.replace(" ", "").contains(key.toLowerCase(Locale.CHINESE))) {
                        if (!item1.contains(goalBean)) {
                            item1.add(goalBean);
                        }
                    }
                }
            }
        }

        if (projectMaps != null && projectMaps.containsKey(getString(R.string.cant_split)) && projectMaps.get(getString(R.string.cant_split)) != null) {
            resultList.put(getString(R.string.cant_split), item2);
            for (TargetProjectLineMine_Net.TargetItem goalBean : projectMaps.get(getString(R.string.cant_split))) {
                if (goalBean.Caption != null) {
                    if (goalBean.Caption.contains(key.toLowerCase(Locale.CHINESE)) || goalBean.Caption.replace(" ", "").contains(key.toLowerCase(Locale.CHINESE))) {
                        if (!item2.contains(goalBean)) {
                            item2.add(goalBean);
                        }
                    }
                }
            }
        }
        return resultList;
    }

    /**
     * Builds the chart views only once, guarded by both arcs being null. On a screen 1080 px wide
     * at 3 px per dp, the container is 1080 - 150 = 930 px square, the background 900 px, the big
     * arc 840 px and the small arc 840 / 3 * 2 = 560 px, with integer division done first. Both
     * arcs sweep 300 of 360 degrees starting at 30. Their touch listeners consume every touch, so
     * the user cannot drag the progress.
     */
    private void initChartViews() {
        if (seekArcBig == null && seekArcSmall == null) {
            RelativeLayout.LayoutParams rlParam = new RelativeLayout.LayoutParams(ScreenUtils.screenWidth(getActivity()) - ScreenUtils.dp2px(getActivity(), 50), ScreenUtils.screenWidth(getActivity()) - ScreenUtils.dp2px(getActivity(), 50));
            rlParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            rlParam.addRule(RelativeLayout.BELOW, R.id.fragment_target_home_radio_group);
            rlParam.setMargins(0, ScreenUtils.dp2px(getActivity(), -30), 0, 0);
            rlChartContainer.setLayoutParams(rlParam);
            int bigArcWidth = ScreenUtils.screenWidth(getActivity()) - ScreenUtils.dp2px(getActivity(), 80);
            int imgWidth = ScreenUtils.screenWidth(getActivity()) - ScreenUtils.dp2px(getActivity(), 60);
            //最底层背景图片
            ImageView img_chart_bg = new ImageView(getActivity());
            RelativeLayout.LayoutParams rlImgParam = new RelativeLayout.LayoutParams(imgWidth, imgWidth);
            rlImgParam.addRule(RelativeLayout.CENTER_IN_PARENT);
            rlImgParam.setMargins(0, ScreenUtils.dp2px(getActivity(), -20), 0, 0);
            img_chart_bg.setLayoutParams(rlImgParam);
            img_chart_bg.setImageResource(R.mipmap.goal_charts_1);
            //大环形图
            RelativeLayout.LayoutParams rlBigParam = new RelativeLayout.LayoutParams(bigArcWidth, bigArcWidth);
            rlBigParam.addRule(RelativeLayout.CENTER_IN_PARENT);
            seekArcBig = (SeekArc) View.inflate(getActivity(), R.layout.item_arcbar_big, null);
            seekArcBig.setLayoutParams(rlBigParam);
            seekArcBig.setStartAngle(30);
            seekArcBig.setSweepAngle(300);
            seekArcBig.setPadding(ScreenUtils.dp2px(getActivity(), 50), ScreenUtils.dp2px(getActivity(), 50), ScreenUtils.dp2px(getActivity(), 50), ScreenUtils.dp2px(getActivity(), 50));
            seekArcBig.setArcRotation(180);
            seekArcBig.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            //小环形图
            RelativeLayout.LayoutParams rlSmallParam = new RelativeLayout.LayoutParams(bigArcWidth / 3 * 2, bigArcWidth / 3 * 2);
            rlSmallParam.addRule(RelativeLayout.CENTER_IN_PARENT);
            seekArcSmall = (SeekArc) View.inflate(getActivity(), R.layout.item_arcbar_small, null);
            seekArcSmall.setLayoutParams(rlSmallParam);
            seekArcSmall.setStartAngle(30);
            seekArcSmall.setSweepAngle(300);
            seekArcSmall.setPadding(ScreenUtils.dp2px(getActivity(), 50), ScreenUtils.dp2px(getActivity(), 50), ScreenUtils.dp2px(getActivity(), 50), ScreenUtils.dp2px(getActivity(), 50));
            seekArcSmall.setArcRotation(180);
            seekArcSmall.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

            // The two inserts at index 0 leave the children ordered small arc, big arc, background
            // image.
            rlChartContainer.addView(img_chart_bg);
            rlChartContainer.addView(seekArcBig, 0);
            rlChartContainer.addView(seekArcSmall, 0);
        }

    }

    /**
     * Pulling the centre pane refreshes only the chart for the current plan and filter; the plan
     * list is refreshed from the drawer.
     */
    private void initRefreshLayout() {
        pullScrollView.setIsCanLoad(false);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                LogUtils.Solterel("下拉刷新环形图表数据");
                requestTargetChartData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });

    }

    /**
     * The three icons pair by position with the entries of target_home_menu, which
     * clickRightMenuItem handles as positions 0 to 2. The width is the display width divided by
     * 2.8 and truncated, e.g. 1080 / 2.8 = 385.7 gives 385 px. The height is 42 dp per entry.
     */
    private void showRightPopWindow() {
        String[] strs = getResources().getStringArray(R.array.target_home_menu);
        ScaleMenuPopView popMenu = new ScaleMenuPopView(getActivity(), strs, new int[]{R.mipmap.target_menu_lookall, R.mipmap.target_menu_lookup, R.mipmap.target_menu_help});
        popMenu.setOnPopMenuListener(new ScaleMenuPopView.onClickPopMenuListener() {
            @Override
            public void onItem(int position) {
                clickRightMenuItem(position);
            }
        });
        popMenu.showRightTop(titleView.getRightImg(), (int) (getActivity().getWindowManager().getDefaultDisplay().getWidth() / 2.8), ScreenUtils.dp2px(getActivity(), strs.length * 42), titleView.getRightImg().getWidth() / 4, titleView.getRightImg().getBottom() * 3 / 2 + ScreenUtils.dp2px(getActivity(), 10));
    }

    //region===================================================================
    //方案相关接口请求
    //=====================================================================

    //region 获取指定方案的环形图表数据
    private void requestTargetChartData() {
        //最后一次更改的数据保存本地 缓存最后一次调用接口的筛选条件 公司id 方案id
        PreferencesUtils.put("key_target_home_last_filter_type", filterType);
        // Filter and company are saved on every call, but the plan id only when it is set, so a 0
        // never overwrites the last saved plan. Without a plan no request is sent, and the pull
        // spinner is ended directly with code 0.
        PreferencesUtils.put("key_target_home_last_company_id", companyId);
        if (projectId != 0) {
            PreferencesUtils.put("key_target_home_last_id", projectId);
            NetTargetControl.POST_TARGET_CHART_DATA(companyId, projectId, new TargetChart_Net.Request(projectId, filterType));
        } else {
            RefreshLayoutUtils.refreshEnd(refreshLayout, 0);
        }
    }
    //endregion

    //region 获取方案列表数据
    private void requestGetProjectList() {
        NetTargetControl.GET_PROJECT_LIST_RELAT_ME(companyId);
    }
    //endregion


    //region 方案整体可见与否的接口
    private void requestChangeVisible(long id, int visible) {
        // visible is 1 to hide and 0 to show, matching IsHide. The loading dialog opened here is
        // closed in resultChangeVisible.
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        NetTargetControl.GET_SOLUTION_VIEW_CHANGE(companyId, id, visible);
    }
    //endregion
    //endregion
    //=====================================================================

    //region===================================================================
    //方案相关接口返回数据
    //=====================================================================

    //region 获取指定方案的环形图表数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultTargetChartData(TargetChart_Net.Response result) {
        // The spinner is ended before the code check, so a failed request still stops it. On
        // failure, chartResult and the drawn chart keep their previous values.
        RefreshLayoutUtils.refreshEnd(refreshLayout, result.Code);
        LogUtils.Solterel("获取环形图表 返回数据:\n", result);
        if (result.Code == 0) {
            chartResult = result.Result;
            setTargetChartViewShow();
        }
    }
    //endregion

    //region 获取方案列表数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultGetProjectList(TargetProjectLineMine_Net.Response result) {
        // On success the menu is rebuilt first and then used to choose the charted plan, since
        // setTargetInfoToChartView reads the adapter. isFirstLoadEnd is raised even on failure.
        LogUtils.Solterel("获取可查看方案列表 返回数据:\n", result);
        RefreshLayoutUtils.refreshEnd(leftMenuRefreshLayout, result.Code);
        if (result.Code == 0) {
            targetListResult = result.Result;
            setTargetProjectList(targetListResult);
            setTargetInfoToChartView(targetListResult);
        }

        if (!isFirstLoadEnd) {
            isFirstLoadEnd = true;
        }
    }
    //endregion

    //region 公司更换
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultChangeCompany(ChangeCompanyEvent result) {
        // Adopts the company now set in UserConfig. The same id is ignored. A new one clears the
        // plan selection and both menu collections and marks isChangeCompany, and the actual
        // reload waits for refreshFragment. A company id of 0 shows the create-company alert
        // instead.
        LogUtils.Solterel("收到更换公司的消息:\n", result);
        int tempCompanyId = UserConfig.getInstance().getCompanyConfig().getCompanyID();
        if (tempCompanyId != 0) {

            if (tempCompanyId != 0 && tempCompanyId != companyId) {
                companyId = tempCompanyId;
                LogUtils.Solterel("更换公司为" + companyId);
                isChangeCompany = true;
                projectId = 0L;
                setTitleCompanyName();
                //销毁之前的数据列表和数据
                groupList.clear();
                projectMaps.clear();
                leftMenuListAdapter.setDataList(groupList, projectMaps);

            }
        } else {
            shouldCreateCompanyDialog();
        }

    }
    //endregion

    //region 创建公司
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultCompanyInfoChange(CompanyInfoChangeEvent changeEvent) {
        // Rechecks the stored companies. With none left, it clears the company config and shows
        // the create-company alert. When exactly one company exists and the event's action is 1,
        // that company becomes current and loadData runs again for it.
        List<CompanyT> companyList = DbUtils.query_CompanyAll_ByUserSign(UserConfig.getInstance().getUserSign());
        if (companyList == null || companyList.isEmpty()) {
            UserConfig.getInstance().setCompanyConfig(null);
            //提醒用户创建公司
            shouldCreateCompanyDialog();
        }

        if (companyList != null && companyList.size() == 1 && changeEvent != null) {
            if (changeEvent.action == 1) {
                alertView.setVisibility(View.GONE);
                companyId = companyList.get(0).CompanyID;
                loadData();
                setTitleCompanyName();
            }
        }
    }

    //endregion

    //region 方案整体可见与否的接口
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultChangeVisible(TargetSolutionChange_Net.Response result) {
        // The dialog closes for every response. Only a change started from the chart icon
        // (isChartChange true) is finished here: success copies the new state into chartResult and
        // the icon, and failure undoes the flip made in clickChangeChartVisible. Menu toggles
        // already changed their item locally and get nothing more here.
        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("返回数据:\n", result);
        if (changeHolder.isChartChange) {
            if (result.Code == 0) {
                if (changeHolder.chartIsHide) {
                    chartResult.IsHide = 1;
                    imgVisible.setImageResource(R.mipmap.target_invisible_gray);
                } else {
                    chartResult.IsHide = 0;
                    imgVisible.setImageResource(R.mipmap.target_visible_gray);
                }
            } else {
                changeHolder.chartIsHide = !changeHolder.chartIsHide;
            }
        }
    }
    //endregion
    //endregion
    //=====================================================================

    //region click
    @OnClick(R.id.fragment_target_home_menu_create_project)
    public void clickCreateProject() {
        // The company id comes from UserConfig here rather than from the companyId field. The
        // drawer is closed after the activity is started.
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_target_create_fragment_index", 0);
        bundle.putInt("bundle_target_create_view_tpye", 1);
        bundle.putInt("bundle_company_id", UserConfig.getInstance().getCompanyConfig().getCompanyID());
        StartUtils.GoTargetCreateActivity(getActivity(), bundle);
        setCloseDrawerLayout();
    }

    /**
     * Flips chartIsHide before asking the server, so the request carries the new state;
     * resultChangeVisible then keeps or reverts the flip. Nothing happens without a selected plan.
     */
    @OnClick(R.id.fragment_target_home_check_visible)
    public void clickChangeChartVisible() {
        if (projectId != 0L) {
            changeHolder.isChartChange = true;
            changeHolder.chartIsHide = !changeHolder.chartIsHide;
            requestChangeVisible(projectId, changeHolder.chartIsHide ? 1 : 0);
        }
    }


    @OnClick(R.id.fragment_target_home_layout_all_target)
    public void clickAllTarget() {

    }

    @OnClick(R.id.fragment_target_home_layout_should_todo)
    public void clickShouldTodo() {

    }

    @OnClick(R.id.fragment_target_home_layout_finished)
    public void clickFinished() {

    }

    /**
     * checkTargetValid makes sure chartResult is non-null before its CalcType is read.
     */
    @OnClick(R.id.fragment_target_home_ranking)
    public void clickRanking() {
        if (checkTargetValid()) {
            Bundle bundle = new Bundle();
            bundle.putLong("bundle_target_project_id", projectId);
            bundle.putInt("bundle_target_rank_calctype", chartResult.CalcType);
            StartUtils.Go(getActivity(), bundle, 132);
        }
    }

    /**
     * Passes the company, plan, calc type and current filter through StartUtils.Go with code 139,
     * the same values echoed to the log.
     */
    @OnClick(R.id.fragment_target_home_target_progress)
    public void clickProgressBtn() {
        if (checkTargetValid()) {
            Bundle bundle = new Bundle();
            bundle.putInt("bundle_company_id", companyId);
            bundle.putLong("bundle_target_project_id", projectId);
            bundle.putInt("bundle_target_project_calctype", chartResult.CalcType);
            bundle.putInt("bundle_target_progress_filter1", filterType);
            LogUtils.Solterel("传递 companyId = " + companyId + "; FILTER1 = " + filterType + "; PROJECT_ID = " + projectId + "; CALCTYPE = " + chartResult.CalcType);
            StartUtils.Go(getActivity(), bundle, 139);
        }
    }

    /**
     * Hands the whole chart result to the next screen as a Serializable, after the same validity
     * check.
     */
    @OnClick(R.id.fragment_target_home_tv_target_progress)
    public void clickCenterParent() {
        if (checkTargetValid()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bundle_target_home_result_bean", chartResult);
            StartUtils.Go(getActivity(), bundle, 133);
        }
    }

    /**
     * Entries 0 and 1 need a selected plan with chart data; entry 2 opens help without that check.
     * For entry 1, the plan, session and company fields are put into JSON, AES-encoded with the
     * AESUtils key and IV, and appended to the page address after character substitution.
     */
    private void clickRightMenuItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putLong("bundle_target_id", projectId);
        switch (position) {
            case 0:                                                     //查看方案列表
                if (checkTargetValid()) {
                    bundle.putLong("bundle_target_project_id", projectId);
                    StartUtils.Go(getActivity(), bundle, 140);
                }
                break;
            case 1:                                                     //方案脑图
                if (checkTargetValid()) {
                    String url = "https://login1.plans.example/Account/planview?Param=";
                    JSONObject json = new JSONObject();
                    try {
                        json.put("ID", projectId);
                        json.put("SessionKey", UserConfig.getInstance().getSessionKey());
                        json.put("SecretCode", UserConfig.getInstance().getSecretCode());
                        json.put("CompanyID", companyId);
                        json.put("timeStamp", DateFormatUtils.getTimeStamp());
                        json.put("Http", UserConfig.getInstance().getCompanyConfig().getServerName());
                        json.put("Port", "");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String aesString = AESUtils.encode(json.toString(), AESUtils.Key, AESUtils.IV);
                    if (aesString != null) {
                        // Replaces /, + and = so the encoded text can travel in the query string;
                        // e.g. ab/c+d= becomes ab_ac_bd_c. The replacements add only underscores
                        // and letters, so later passes never touch earlier output.
                        aesString = aesString.replaceAll("/", "_a").replaceAll("\\+", "_b").replaceAll("=", "_c");
                    }
                    url = url + aesString;
                    StartUtils.GoUrlFragment(getActivity(), new String[]{url, getString(R.string.target_mind_map)});
                }

                break;
            case 2:                                                     //帮助
                StartUtils.GoUrlFragment(getActivity(), new String[]{"http://login3.plans.example/Account/PlanHelp", getString(R.string.help)});
                break;
            default:
                break;
        }
    }

    /**
     * A viewable plan (Category 1) with a non-zero ID becomes the charted plan, and its caption
     * becomes the title, falling back to the generic target string. A splittable plan (Category 2)
     * opens the split screen when SplitSolution is 1, otherwise code 141 when SplitTarget is 1,
     * otherwise nothing. The drawer closes in every case, including a null item.
     */
    private void clickLeftMenuItem(TargetProjectLineMine_Net.TargetItem item) {
        if (item != null) {
            if (item.Category == 1) {           //可查看方案
                if (item.ID != 0L) {
                    try {
                        projectId = item.ID;
                        setTitleTargetName(TextUtils.isEmpty(item.Caption) ? getString(R.string.target) : item.Caption);
                        LogUtils.Solterel("通过点击可查看方案列表的Item 提取方案ID 来请求获取环形图表数据");
                        requestTargetChartData();
                    } catch (Exception e) {
                        LogUtils.SolterelE("cath捕获错误：" + e.toString());
                    }
                }
            } else if (item.Category == 2) {    //允许生成项目的方案
                Bundle bundle = new Bundle();
                bundle.putInt("bundle_company_id", companyId);
                bundle.putLong("bundle_target_project_id", item.ID);
                if (item.SplitSolution == 1) {
                    bundle.putInt("bundle_target_split_index", 0);
                    StartUtils.GoTargetSplitActivity(getActivity(), bundle);
                } else if (item.SplitTarget == 1) {
                    bundle.putInt("bundle_target_split_look_up_filter", 2);
                    StartUtils.Go(getActivity(), bundle, 141);
                }
            }
        }
        setCloseDrawerLayout();
    }


    //endregion


    //region 接口回调

    CompoundButton.OnCheckedChangeListener filterBtnListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only a call for a newly checked button proceeds, so an unchecked report sends no
            // second request. The buttons map to filterType as me 2, under 1 and all 0, matching
            // the field comment.
            if (isChecked) {
                switch (buttonView.getId()) {
                    case R.id.fragment_target_home_radio_btn1:
                        filterType = 2;
                        break;
                    case R.id.fragment_target_home_radio_btn2:
                        filterType = 1;
                        break;
                    case R.id.fragment_target_home_radio_btn3:
                        filterType = 0;
                        break;
                }
                LogUtils.Solterel("选择了过滤类型，请求获取环形图表数据");
                requestTargetChartData();
            }
        }
    };


    //endregion

    //region 细节方法
    private void setFilterType() {
        // Checks the saved filter's button before any listener is attached, so restoring it sends
        // no request. A value outside 0 to 2 checks none of them.
        switch (filterType) {
            case 0:
                radioAll.setChecked(true);
                break;
            case 1:
                radioUnder.setChecked(true);
                break;
            case 2:
                radioMe.setChecked(true);
                break;
        }
        radioMe.setOnCheckedChangeListener(filterBtnListener);
        radioUnder.setOnCheckedChangeListener(filterBtnListener);
        radioAll.setOnCheckedChangeListener(filterBtnListener);
    }

    private void setCloseDrawerLayout() {
        searchView.initDefaultSearchView();
        drawerLayout.closeDrawer(Gravity.START);
    }

    private void setTitleTargetName(String targetName) {
        titleView.setTitleStr(targetName);
    }

    private void setTitleCompanyName() {
        // A company id of 0 leaves the subtitle as it was.
        if (companyId != 0) {
            titleView.setSecondTitleStr(DbUtils.query_Company_ShortName_By_CompanyID(companyId));
        }
    }

    /**
     * 根据方案列表中传入的数据进行相关解析展示
     */
    private void setTargetProjectList(TargetProjectLineMine_Net.TargetProjectLineMine targetResult) {
        // Rebuilds groupList and projectMaps in place from the response, keeping only items whose
        // IsHide matches the menu mode: visible items when menuIsHide is false, hidden ones when
        // it is true. Example: Category1Items with IsHide 0, 1, 0 give a viewable group of two
        // items in visible mode. The viewable group is inserted at index 0 and the split group is
        // appended. A group with no kept items is left out, and a null result leaves the current
        // data as it is.
        if (targetResult != null) {
            groupList.clear();
            projectMaps.clear();
            //cat=1的方案项目展示
            if (targetResult.Category1Items != null && targetResult.Category1Items.size() > 0) {
                List<TargetProjectLineMine_Net.TargetItem> canLookList = new ArrayList<>();
                for (TargetProjectLineMine_Net.TargetItem item : targetResult.Category1Items) {
                    if (!changeHolder.menuIsHide) {
                        if (item.IsHide == 0) {
                            canLookList.add(item);
                        }
                    } else {
                        if (item.IsHide == 1) {
                            canLookList.add(item);
                        }
                    }
                }

                if (canLookList.size() > 0) {
                    if (!groupList.contains(getString(R.string.cant_lookup))) {
                        groupList.add(0, getString(R.string.cant_lookup));
                    }
                    projectMaps.put(getString(R.string.cant_lookup), canLookList);
                }
            }

            //cat=2的方案项目展示
            if (targetResult.Category2Items != null && targetResult.Category2Items.size() > 0) {
                List<TargetProjectLineMine_Net.TargetItem> canSplitList = new ArrayList<>();
                for (TargetProjectLineMine_Net.TargetItem item : targetResult.Category2Items) {
                    if (!changeHolder.menuIsHide) {
                        if (item.IsHide == 0) {
                            canSplitList.add(item);
                        }
                    } else {
                        if (item.IsHide == 1) {
                            canSplitList.add(item);
                        }
                    }
                }
                if (canSplitList.size() > 0) {
                    if (!groupList.contains(getString(R.string.cant_split))) {
                        groupList.add(getString(R.string.cant_split));
                    }
                    projectMaps.put(getString(R.string.cant_split), canSplitList);
                }
            }

            leftMenuListAdapter.setDataList(groupList, projectMaps);
        }

    }

    /**
     * 看请求方案列表返回的结果中是否有当前最新请求的方案ID符合 如果没有则提取列表中第一个方案请求获取环形图表的数据 如果有则刷新环形图表数据
     */
    private void setTargetInfoToChartView(TargetProjectLineMine_Net.TargetProjectLineMine targetHomeMenu) {
        // Chooses the plan to chart from the adapter's first child, which lies in the viewable
        // group when that group has items and otherwise in the split group. A saved projectId is
        // kept when it matches any Category1Items entry, hidden or not. Otherwise, or when none
        // was saved, the first child is taken. Either way the chart is requested again. With no
        // child at all, the title falls back to the generic name and the chart is cleared showing
        // 100%.
        if (leftMenuListAdapter.getGroupCount() > 0 && leftMenuListAdapter.getChildrenCount(0) != 0 && leftMenuListAdapter.getChild(0, 0) != null) {
            if (projectId != 0L) {
                boolean isLastId = false;
                if (targetHomeMenu.Category1Items != null) {
                    for (TargetProjectLineMine_Net.TargetItem temp : targetHomeMenu.Category1Items) {
                        try {
                            if (temp.ID == projectId) {
                                setTitleTargetName(TextUtils.isEmpty(temp.Caption) ? getString(R.string.target) : temp.Caption);
                                isLastId = true;
                                break;
                            }
                        } catch (Exception e) {
                            LogUtils.SolterelE("catch捕获错误：" + e.toString());
                        }
                    }
                }
                if (!isLastId) {
                    projectId = leftMenuListAdapter.getChild(0, 0).ID;
                    setTitleTargetName(TextUtils.isEmpty(leftMenuListAdapter.getChild(0, 0).Caption) ? getString(R.string.target) : leftMenuListAdapter.getChild(0, 0).Caption);
                    LogUtils.Solterel("上一次的方案ID已经不存在，从可查看方案中提取第一个Item的方案ID 来请求获取环形图表数据");
                    requestTargetChartData();
                } else {
                    LogUtils.Solterel("与上一次的方案ID相同，重新刷新环形图表数据");
                    requestTargetChartData();
                }

            } else {
                projectId = leftMenuListAdapter.getChild(0, 0).ID;
                LogUtils.Solterel("首次进入目标界面，从可查看方案列表中提取第一个Item的方案ID 来请求获取环形图表数据");
                setTitleTargetName(TextUtils.isEmpty(leftMenuListAdapter.getChild(0, 0).Caption) ? getString(R.string.target) : leftMenuListAdapter.getChild(0, 0).Caption);
                requestTargetChartData();
            }
        } else {
            //没有有权限的列表内容
            setTitleTargetName(getString(R.string.target));
            setTargetChartNull("100%");
        }
    }

    /**
     * 展示环形图结果
     */
    private void setTargetChartViewShow() {
        // initChartViews builds nothing if the arcs already exist. An empty TotalQtyStr counts as
        // no data: the visibility icon is hidden and the chart is cleared to 0%. With data,
        // chartIsHide is synced from the server's IsHide, so the next icon tap flips the real
        // state.
        initChartViews();
        if (chartResult != null) {
            if (!TextUtils.isEmpty(chartResult.TotalQtyStr)) {
                setTargetChartData();
                imgVisible.setVisibility(View.VISIBLE);
                changeHolder.chartIsHide = (chartResult.IsHide == 1);
                imgVisible.setImageResource(changeHolder.chartIsHide ? R.mipmap.target_invisible_gray : R.mipmap.target_visible_gray);
            } else {
                imgVisible.setVisibility(View.GONE);
                setTargetChartNull("0%");
            }
        } else {
            imgVisible.setVisibility(View.GONE);
            setTargetChartNull("0%");
        }
    }

    /**
     * 设置环形图及左右数量
     */
    private void setTargetChartData() {
        // Arc values are percents kept between 0.01 and 100. Example: a QtyPercent of 0 draws
        // 0.01, 42 draws 42 and 135.5 draws 100, and an empty string also draws 0.01. A string
        // that is not a number makes Float.valueOf throw NumberFormatException.
        seekArcBig.invalidate();
        seekArcSmall.invalidate();
        tvAllTarget.setText(chartResult.TotalQtyStr);
        tvShouldToDo.setText(chartResult.QuantityStr);
        tvFinished.setText(chartResult.CloseQtyStr);
        float bigChartValue;//大环视图
        if (TextUtils.isEmpty(chartResult.QtyPercent)) {
            bigChartValue = 0.01f;
        } else {
            bigChartValue = Float.valueOf(chartResult.QtyPercent);
            bigChartValue = bigChartValue == 0 ? 0.01f : bigChartValue;
            bigChartValue = bigChartValue >= 100f ? 100f : bigChartValue;
        }

        float smallChartValue;//小环视图
        float centerParent;
        if (TextUtils.isEmpty(chartResult.ClosePercent)) {
            smallChartValue = 0.01f;
            centerParent = 0f;
        } else {
            smallChartValue = Float.valueOf(chartResult.ClosePercent);
            // The centre number uses ClosePercent unclamped, so 135.5 is shown as 135.5 while the
            // small arc stops at 100; an empty value shows 0.
            centerParent = smallChartValue;
            smallChartValue = smallChartValue == 0 ? 0.01f : smallChartValue;
            centerParent = centerParent == 0 ? 0f : centerParent;
            smallChartValue = smallChartValue >= 100f ? 100f : smallChartValue;
        }

        tvProgress.showNumberWithAnimation(centerParent, 800);//动态改变数字

        // A fresh AnimatorSet is used each time so only the current values animate.
        chartAnim.cancel();
        chartAnim = new AnimatorSet();
        chartAnim.playTogether(ObjectAnimator.ofFloat(seekArcBig, "progress", 0f, bigChartValue), ObjectAnimator.ofFloat(seekArcSmall, "progress", 0f, smallChartValue));
        chartAnim.setDuration(800).start();
        chartAnim.addListener(chartAminListener);

        //字体自适应
        if (tvProgress.getText().toString().length() >= 10) {
            tvProgress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else if (tvProgress.getText().toString().length() >= 8) {
            tvProgress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (tvProgress.getText().toString().length() > 6) {
            tvProgress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }
    }

    /**
     * 环形图为空时的设置
     */
    private void setTargetChartNull(String centerPercent) {
        // Shows an empty chart: the given centre text, zero totals, and both arcs held at 0.01
        // over 100 ms. Callers pass 100% when the menu has no plans and 0% when the chart has no
        // data.
        seekArcBig.invalidate();
        seekArcSmall.invalidate();
        tvProgress.setText(centerPercent);
        tvAllTarget.setText("0");
        tvShouldToDo.setText("0");
        tvFinished.setText("0");
        chartAnim.cancel();
        chartAnim = new AnimatorSet();
        chartAnim.playTogether(ObjectAnimator.ofFloat(seekArcBig, "progress", 0.01f, 0.01f), ObjectAnimator.ofFloat(seekArcSmall, "progress", 0.01f, 0.01f));
        chartAnim.setDuration(100).start();
    }

    /**
     * Disables the three filter buttons when an animation it listens to starts and enables them
     * again when that animation ends.
     */
    Animator.AnimatorListener chartAminListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            radioMe.setEnabled(false);
            radioUnder.setEnabled(false);
            radioAll.setEnabled(false);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            radioMe.setEnabled(true);
            radioUnder.setEnabled(true);
            radioAll.setEnabled(true);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * Returns true only with a selected plan and a loaded chart. A missing plan also shows the
     * create-plan alert; a missing chart just returns false.
     */
    private boolean checkTargetValid() {
        boolean isValid = false;
        if (projectId == 0L) {
            shouldCreateTargetDialog();
        } else {
            //方案ID和环形图数据都获取成功才可以进行其他的操作
            if (chartResult != null) {
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * 提示用户创建公司
     */
    private void shouldCreateCompanyDialog() {
        // Makes the alert visible with a create-company button that starts code 501 with the
        // bundle below.
        alertView.setVisibility(View.VISIBLE);
        alertView.setContent(getString(R.string.toast_not_company_and_please_create_company), getString(R.string.contact_create), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("bundle_create_or_info", 100);
                bundle.putString("title", "创建");
                bundle.putInt("bundle_window_type", 32);
                StartUtils.Go(getActivity(), bundle, 501);
            }
        });
    }

    /**
     * 提示用户创建方案
     */
    private void shouldCreateTargetDialog() {
        // Unlike shouldCreateCompanyDialog, it does not change the alert's visibility itself. Its
        // button runs the same flow as the drawer's create-plan entry.
        alertView.setContent(getString(R.string.toast_not_target_and_please_create_target_project), getString(R.string.target_create_target), true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCreateProject();
            }
        });
    }
    //endregion


    //region 内部类和实体类
    static class ChangeVisible {
        /**
         * isChartChange tells resultChangeVisible whether the last visibility request came from
         * the chart icon (true) or from a menu row (false). chartIsHide mirrors the charted plan's
         * hidden state, and menuIsHide chooses whether the menu lists visible or hidden plans.
         */
        private boolean isChartChange;
        private boolean chartIsHide;
        private boolean menuIsHide;
    }

    /**
     * Shows the drawer's groups and plans from the collections handed to setDataList, which it
     * keeps by reference, and supplies the pinned group header for the sticky list.
     */
    class MenuProjectListAdapter extends BaseExpandableListAdapter implements StickyExpandableListView.OnHeaderUpdateListener {

        private List<String> groupList;
        private Map<String, List<TargetProjectLineMine_Net.TargetItem>> projectMaps;


        /**
         * Expands every group right away, because group clicks are consumed and could not open
         * them, and registers the pinned-header listener while groups exist. A null groupList
         * counts as zero groups.
         */
        public void setDataList(List<String> groupList, Map<String, List<TargetProjectLineMine_Net.TargetItem>> childMap) {
            this.groupList = groupList;
            this.projectMaps = childMap;
            int count = groupList == null ? 0 : groupList.size();
            for (int i = 0; i < count; i++) {
                leftMenuListView.expandGroup(i);
                if (this.groupList != null && this.groupList.size() > 0) {
                    leftMenuListView.setOnHeaderUpdateListener(this);
                } else {
                    leftMenuListView.setOnHeaderUpdateListener(null);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getGroupCount() {
            return groupList == null ? 0 : groupList.size();
        }

        /**
         * Returns 0 when no data is set or the group's key has no list; a search can also leave a
         * group with an empty list.
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            int num = 0;
            if (groupList != null && projectMaps != null) {
                String key = groupList.get(groupPosition);
                if (!TextUtils.isEmpty(key)) {
                    List<TargetProjectLineMine_Net.TargetItem> childList = projectMaps.get(key);
                    if (childList != null) {
                        num = childList.size();
                    }
                }
            }
            return num;
        }

        @Override
        public String getGroup(int groupPosition) {
            return groupList != null && groupPosition < groupList.size() ? groupList.get(groupPosition) : null;
        }

        /**
         * Returns null when no data is set, the group position is past the end, or the group has
         * no list.
         */
        @Override
        public TargetProjectLineMine_Net.TargetItem getChild(int groupPosition, int childPosition) {
            if (projectMaps != null && groupList != null && groupPosition < groupList.size()) {
                String key = groupList.get(groupPosition);
                if (!TextUtils.isEmpty(key) && projectMaps.get(key) != null && projectMaps.get(key).get(childPosition) != null) {
                    return projectMaps.get(key).get(childPosition);
                }
            }
            return null;
        }

        /**
         * Ids are plain positions, which matches hasStableIds returning false.
         */
        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * When the list recycles a row, the row and its GroupHolder stored as the view tag are
         * reused.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_target_home_menu_list_group, null);
                holder = new GroupHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (GroupHolder) convertView.getTag();
            }

            if (groupList != null && groupList.size() > groupPosition) {
                holder.tvGroup.setText(groupList.get(groupPosition));
            }

            return convertView;
        }

        /**
         * Listeners are set again on every bind because a recycled row shows a different item, and
         * each listener captures the current child. The eye toggle flips IsHide on the item object
         * itself, which is also held in targetListResult, then sends the change and rebuilds the
         * menu, so in the current mode the item drops out of view. Example: in visible mode a tap
         * sets IsHide to 1 and the row disappears.
         */
        @Override
        public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildHolder childHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_target_home_menu_list_child, null);
                childHolder = new ChildHolder(convertView);
                convertView.setTag(childHolder);
            } else {
                childHolder = (ChildHolder) convertView.getTag();
            }
            final TargetProjectLineMine_Net.TargetItem child = getChild(groupPosition, childPosition);
            childHolder.tvChild.setText(child.Caption);
            if (child.IsHide == 1) {
                childHolder.checkChild.setImageResource(R.mipmap.target_invisible_blue);
            } else {
                childHolder.checkChild.setImageResource(R.mipmap.target_visible_blue);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickLeftMenuItem(child);
                }
            });

            childHolder.checkChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeHolder.isChartChange = false;
                    if (child.IsHide == 1) {
                        child.IsHide = 0;
                    } else {
                        child.IsHide = 1;
                    }
                    requestChangeVisible(child.ID, child.IsHide);
                    setTargetProjectList(targetListResult);
                }
            });
            return convertView;
        }

        /**
         * Rows are not selectable; taps reach clickLeftMenuItem through the row's own click
         * listener instead.
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

        /**
         * Inflates a fresh group-row layout as the sticky header; updatePinnedHeader fills in its
         * text.
         */
        @Override
        public View getPinnedHeader() {
            View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_target_home_menu_list_group, null);
            headerView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.FILL_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            return headerView;
        }

        /**
         * Puts the name of the group at firstVisibleGroupPos into the pinned header.
         */
        @Override
        public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
            TextView textViewDate = (TextView) headerView.findViewById(R.id.item_target_home_menu_list_group_tv);
            textViewDate.setText(groupList.get(firstVisibleGroupPos));
        }

        /**
         * The constructor fills tvGroup from the row view through ButterKnife.bind.
         */
        class GroupHolder {

            @Bind(R.id.item_target_home_menu_list_group_tv)
            TextView tvGroup;

            public GroupHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        class ChildHolder {

            @Bind(R.id.item_target_home_menu_list_child_tv)
            TextView tvChild;

            @Bind(R.id.item_target_home_menu_list_child_check_visible)
            ImageButton checkChild;

            public ChildHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    //endregion
}
