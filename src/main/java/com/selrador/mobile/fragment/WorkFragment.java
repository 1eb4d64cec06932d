/*
 * Builds a scrolling row of tab labels and a ViewPager of list pages from one list of OrderItem
 * entries, and starts the create, search and upload flows from its title bar. onCreate binds
 * OaUploadService. Once it connects, listenProgress polls the binder on a pool thread and posts
 * progress messages to handler, which drives progressBar and reloads the current page when a
 * commit finishes. onCreateView inflates the layout once. initView then reads the arguments and
 * calls initTabLayout. That fills orderItems from company settings or user module data, inserts
 * extra tabs, and builds the labels and pages in that order. As a result, index i of orderItems,
 * mRadioGroup_content and views are meant to name the same tab. Label clicks, page swipes, the
 * create button and onActivityResult all work from that shared index.
 */
package com.selrador.mobile.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BottomDialogActivity;
import com.selrador.mobile.activity.TabBarActivity;
import com.selrador.mobile.activity.infor.CommonInformationActivity;
import com.selrador.mobile.NewsFeedPublish;
import com.selrador.mobile.activity.oa.OASearchActivity;
import com.selrador.mobile.activity.sign.SignInActivity;
import com.selrador.mobile.bean.others.MasterDataContactsItems;
import com.selrador.mobile.bean.others.MasterDataPartnersItems;
import com.selrador.mobile.bean.others.ProjectDataItems;
import com.selrador.mobile.bean.others.ReadPostForm;
import com.selrador.mobile.bean.others.UserModuleData;
import com.selrador.mobile.bean.others.UserModuleDataItems;
import com.selrador.mobile.bean.uisetting.OrderItem;
import com.selrador.mobile.bean.users.CommonSelectedResult;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_DraftBox;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.manager.ThreadPoolManager;
import com.selrador.mobile.oadesign.activity.OADesignCreateOrDetailActivity;
import com.selrador.mobile.oadesign.bean.OACommitEntity;
import com.selrador.mobile.oadesign.bean.StaticToDynamicTrance;
import com.selrador.mobile.service.OaUploadService;
import com.selrador.mobile.utils.CompanyUI_Utils;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.data.IniFile;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.ColumnHorizontalScrollView;
import com.selrador.mobile.widget.spdwidget.ContactsListView;
import com.selrador.mobile.widget.spdwidget.OAListView;
import com.selrador.mobile.widget.spdwidget.OAListViewInterface;
import com.selrador.mobile.widget.spdwidget.PersonalReportFormListView;
import com.selrador.mobile.widget.spdwidget.ReportformListView;
import com.selrador.mobile.widget.spdwidget.ShareUserListView;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.util.ArrayList;

/**
 * Handles clicks on the title text, the search button and the create button through its own
 * onClick; tab labels get separate anonymous listeners in initTabItemView.
 */
public class WorkFragment extends Fragment implements OnClickListener {
    /**
     * Negative OrderType values that make initPagerView build a special page instead of an
     * OAListView; initDefaultTab maps module codes 50008 to 50011 onto these same four values.
     */
    public static final int ASS_CONTACTS = -2;
    public static final int USER_REPORT_FORM = -4;
    public static final int YEAR_REPORT_FORM = -3;
    public static final int SHARE_USER = -1;

    private View rootView;
    /**
     * Counts taps on the guide dialog: the first tap swaps guide4 for guide3, the second dismisses
     * it, and later taps only increment it.
     */
    private int guideCount = 1;
    /**
     * Updated by selectTab whenever a page is selected; the create button and request code 105 in
     * onActivityResult read it as the current tab index.
     */
    private int columnSelectIndex = 0; // 当前选中的栏目
    private LinearLayout mRadioGroup_content;
    private RelativeLayout rl_column;
    private ColumnHorizontalScrollView mColumnHorizontalScrollView;
    /**
     * Read in selectTab to centre the chosen label, and passed to the column scroll view in
     * initTabItemView.
     */
    private int mScreenWidth = 0;

    private ViewPager mViewPager;
    /**
     * One page per tab, added in orderItems order; the pager adapter reads this same list.
     */
    private ArrayList<OAListViewInterface> views;
    private SpdTextView tv_title;
    /**
     * Taken from the arguments; when set, its DataType decides which extra tabs setTabItemType
     * adds, and its card, contact and creator fields are copied into each page request.
     */
    private ReadPostForm postParams;
    public ImageView shade_left;
    public ImageView shade_right;
    private ImageButton leftBtn_Search;
    private ImageButton rightBtn_Create;
    private ProgressBar progressBar;

    private ArrayList<OrderItem> orderItems;
    private Activity activity;
    private ServiceConnection conn;
    /**
     * Null until onServiceConnected runs, so every use has to allow for a binder that has not
     * arrived yet.
     */
    private OaUploadService.DownloadBinder binder;
    /**
     * Set as soon as bindService is called, without waiting for the connection; onActivityResult
     * uses it to decide between starting an upload and binding first.
     */
    private boolean binded;
    /**
     * Volatile because onDestroy writes it on the main thread while the polling loop in
     * listenProgress reads it on a pool thread.
     */
    private volatile boolean destroyed;
    private SlidingPaneLayout mSlide;
    /**
     * Read from the arguments; createOAForm uses it to choose which entity to hand to the sign-in
     * screen (3 partner, 5 project, 2 contact).
     */
    public int commonInfoType;
    private MasterDataContactsItems mdci;
    private MasterDataPartnersItems mp;
    /**
     * Stored in onCreate and read later in initView, because the views that receive its values
     * only exist after inflation.
     */
    private Bundle jumpBundle;
    private RelativeLayout title_rl;
    private boolean isCommonInformationActivity;

    /**
     * The bundle becomes the fragment arguments and is read back in onCreate; a null bundle leaves
     * the title bar visible and adds no context tabs.
     */
    public static WorkFragment getInstance(Bundle bundle) {
        WorkFragment fragment = new WorkFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity is stored here because the service binding, every intent and every page
        // built later use it as their Context.
        activity = getActivity();
        Intent intent2 = new Intent(activity, OaUploadService.class);
        // Connection callbacks arrive on the main thread some time after bindService returns, so
        // binder stays null until then.
        conn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Polling starts as soon as the binder arrives, so an upload already running in
                // the service shows its progress at once.
                binder = (OaUploadService.DownloadBinder) service;
                listenProgress();
            }
        };
        activity.bindService(intent2, conn, Activity.BIND_AUTO_CREATE);
        binded = true;
        // Kept until onCreateView, where initView reads the filter data out of it; getInt returns
        // 0 when "commonInfoType" is absent.
        jumpBundle = getArguments();
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached across view recreation, so tabs and pages are built only
        // once per fragment instance; a reused view is passed to ViewTool.isRemoveFragmentView
        // before being returned.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_work, container, false);

            // Must be known before initView, because initTabItemView hands it to the column scroll
            // view and selectTab centres labels with it.
            mScreenWidth = UtilTool.screenWidth(activity);
            initView();
            showGuideView();
        } else {
            ViewTool.isRemoveFragmentView(rootView);
        }
        return rootView;
    }

    private void initView() {
        // Looked up in the activity layout rather than rootView, so it is null when the hosting
        // activity has no such view; each OAListView receives it.
        mSlide = (SlidingPaneLayout) activity.findViewById(R.id.slidingpanellayout);
        tv_title = (SpdTextView) rootView.findViewById(R.id.tv_title);
        tv_title.setOnClickListener(this);
        mColumnHorizontalScrollView = (ColumnHorizontalScrollView) rootView
                .findViewById(R.id.mColumnHorizontalScrollView);
        mRadioGroup_content = (LinearLayout) rootView.findViewById(R.id.mRadioGroup_content);
        rl_column = (RelativeLayout) rootView.findViewById(R.id.rl_column);

        mViewPager = (ViewPager) rootView.findViewById(R.id.mViewPager);

        shade_left = (ImageView) rootView.findViewById(R.id.shade_left);
        shade_right = (ImageView) rootView.findViewById(R.id.shade_right);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
        rightBtn_Create = (ImageButton) rootView.findViewById(R.id.createNewOrder);
        leftBtn_Search = (ImageButton) rootView.findViewById(R.id.search);
        title_rl = (RelativeLayout) rootView.findViewById(R.id.title_rl);

        // Arguments mean the fragment is embedded in another screen: the title bar is hidden and
        // the context entity and filters are read under the keys the caller used.
        if (jumpBundle != null) {
            title_rl.setVisibility(View.GONE);
            postParams = (ReadPostForm) jumpBundle.getSerializable("postParams");
            mdci = jumpBundle.getParcelable("master_data_contacts_items");
            mp = jumpBundle.getParcelable("master_data_partners_items");
            commonInfoType = jumpBundle.getInt("commonInfoType");
            isCommonInformationActivity = jumpBundle.getBoolean("isCommonInformationActivity", false);
        }
        leftBtn_Search.setOnClickListener(this);
        rightBtn_Create.setOnClickListener(this);
        // Must run after postParams, mdci and mp are read, because the extra tabs and page
        // requests depend on them.
        initTabLayout();
    }

    private void showGuideView() {
        // The guide appears only inside TabBarActivity, only while the "guideview_isShow" int is
        // 0, and only until the "guideview_isShow_3" flag is committed right after the first show.
        if (getActivity() instanceof TabBarActivity && IniFile.getInt("guideview_isShow", 0) == 0 && !IniFile.getBoolean("guideview_isShow_3", false)) {
            final Dialog dialog = new Dialog(getActivity(),
                    R.style.guideview_dialog_transparent);
            dialog.setContentView(R.layout.guide3_view);
            dialog.setCancelable(true);
            final View bg = dialog.findViewById(R.id.guide_view);
            final View image4 = dialog.findViewById(R.id.guide4);
            final View image3 = dialog.findViewById(R.id.guide3);
            bg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (guideCount == 1) {
                        image3.setVisibility(View.VISIBLE);
                        image4.setVisibility(View.INVISIBLE);
                    } else if (guideCount == 2) {
                        dialog.dismiss();
                    }
                    guideCount++;
                }
            });
            dialog.show();
            IniFile.putBoolean("guideview_isShow_3", true).commit();
        }
    }

    /**
     * 初始化Tab（Tab标签，以及ViewPager）
     */
    private void initTabLayout() {

        // initCustonTab fills orderItems only when company settings hold at least one item;
        // otherwise the list is still null and the user module data is used instead.
        initCustonTab();

        if (orderItems == null) {
            orderItems = new ArrayList<>();
            initDefaultTab();
        }

        // The tab goes at index 2, or at the end when fewer than two tabs exist at this point.
        if (activity instanceof CommonInformationActivity && Company.getInstance().IndustryType == 0) {
            // This tab has OrderType 11 and FormID -1, the pair that setRightBtnVisible gates on
            // permission 1. Example: with five tabs it lands at index 2; with one tab it is
            // appended at index 1.
            OrderItem getItem = new OrderItem();
            getItem.Text = getString(R.string.announcement);
            getItem.OrderType = 11;
            getItem.FormID = -1;
            orderItems.add(Math.min(2, orderItems.size()), getItem);
        }
        // The title shows the first tab's text; onPageSelected and label clicks change it later.
        if (orderItems.size() > 0) {
            tv_title.setText(orderItems.get(0).Text);
        }
        // Extra tabs must be inserted before labels and pages are built, because both walk
        // orderItems by index.
        setTabItemType();
        initTabItemView();
        initPagerView();
    }

    private void initCustonTab() {
        // The shared list is copied, so the removal below does not alter the list held by
        // CompanyUI_Utils.
        if (CompanyUI_Utils.getOrderItems() != null && CompanyUI_Utils.getOrderItems().size() > 0) {
            orderItems = new ArrayList<>(CompanyUI_Utils.getOrderItems());
            // Outside TabBarActivity, only the first item with FormID -1 is removed before
            // returning. Example: [A(-1), B, C(-1)] becomes [B, C(-1)].
            if (!(activity instanceof TabBarActivity)) {
                for (int i = 0; i < orderItems.size(); i++) {
                    if (orderItems.get(i).FormID == -1) {
                        orderItems.remove(i);
                        return;
                    }
                }
            }

        }
    }

    private void initDefaultTab() {
        // Each non-null module item whose ConsoleShow is 0 becomes a tab; items with any other
        // ConsoleShow value add nothing.
        UserModuleData umd = UserModuleData.getData();
        if (umd != null) {
            // 添加栏目类型
            if (umd != null && umd.getItems() != null) {
                for (int i = 0; i < umd.getItems().size(); i++) {
                    OrderItem orderItem = new OrderItem();
                    UserModuleDataItems item = umd.getItems().get(i);
                    String formId = "0";
                    if (item != null) {
                        orderItem.ModuleCode = item.getModuleCode();
                        orderItem.ProjectID = item.ProjectID;
                        if (item.getConsoleShow() == 0) {
                            orderItem.Text = item.getName();
                            // Project modules are dynamic forms: the form id comes from the T_OMFL
                            // lookup by project id, and the tab gets OrderType 11.
                            if (item.getProjectID() > 0) { //表单
                                formId = DbUtils.queryT_OMFL_AndGetFormIdByCode(item.getProjectID());
                                orderItem.OrderType = 11;
                            } else {
                                int moduleCode = item.getModuleCode();
                                // Negative module codes become OrderType 11; only -9 gets form id
                                // 28005, and the others keep "0".
                                if (moduleCode < 0) {
                                    orderItem.OrderType = 11;

                                    switch (moduleCode) {
                                        case -9://访问记录
                                            formId = "28005";
                                            break;
                                    }
                                } else if (moduleCode >= 50000 && moduleCode <= 50011) {
                                    int type = 0;
                                    switch (moduleCode) {
                                        case 50000://普通日志
                                            type = 0;
                                            break;
                                        case 50001://简单日志
                                            type = 1;
                                            break;
                                        case 50002://公告
                                            type = 11;
                                            break;
                                        case 50003://会议
                                            type = 6;
                                            break;
                                        case 50004://活动
                                            type = 12;
                                            break;
                                        case 50005://出差
                                            type = 13;
                                            break;
                                        case 50006://请假
                                            type = 14;
                                            break;
                                        case 50007://客户拜访
                                            type = 2;
                                            break;
                                        case 50008://分享
                                            type = -1;
                                            break;
                                        case 50009://联系人
                                            type = -2;
                                            break;
                                        case 50010://年度报告
                                            type = -3;
                                            break;
                                        case 50011://个人报表
                                            type = -4;
                                            break;
                                    }
                                    orderItem.OrderType = type;
                                } else if (moduleCode == 28005) {//访问记录
                                    formId = "28005";
                                }

                            }
                            // Integer.valueOf throws NumberFormatException when the looked-up form
                            // id is null or not a number; the item is then logged and left out of
                            // the tabs.
                            try {
                                orderItem.FormID = Integer.valueOf(formId);
                                orderItems.add(orderItem);
                            } catch (Exception e) {
                                LogUtils.E("Orvel", e.toString());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 根据传进来的参数，添加OrderType（分享，通讯录等类型）
     */
    private void setTabItemType() {
        // Extra tabs are placed after the first existing tab when there is more than one, and at
        // the front otherwise.
        if (postParams != null) {
            int dataType = postParams.DataType;
            int addIndex = 0;
            if (orderItems.size() > 1) {
                addIndex = 1;
            }
            OrderItem shareOrder;
            // Data types 6, 7 and 8 each get a share tab; type 6 also gets contacts and a year
            // report. Example with [A,B,C] and IndustryType 0: [A,S,Ct,R,B,C]. With IndustryType 1
            // the report goes to index 1 instead: [A,R,S,Ct,B,C].
            switch (dataType) {
                case 6://商家：添加商家：分享、联系人、年度报告
                case 7://联系人：分享
                case 8://项目：分享
                    shareOrder = new OrderItem(-1, 0, getString(R.string.c_i_share));

                    // Module code 50008 is the same code initDefaultTab maps to SHARE_USER.
                    shareOrder.ModuleCode = 50008;
                    orderItems.add(addIndex, shareOrder);
                    if (dataType == 6) {
                        OrderItem contactOrder = new OrderItem(-2, 0, getString(R.string.module_20));
                        contactOrder.ModuleCode = 50009;

                        orderItems.add(addIndex + 1, contactOrder);
                        OrderItem reportOrder = new OrderItem(-3, 0, getString(R.string.statement));
                        reportOrder.ModuleCode = 50010;
                        if (Company.getInstance().IndustryType == 1) {
                            orderItems.add(1, reportOrder);


                        } else {
                            orderItems.add(addIndex + 2, reportOrder);
                        }

                    }

                    break;
                // Every other data type gets only a personal report tab. Example with [A,B]:
                // IndustryType 0 gives [A,B,R] (addIndex+1 = 2), and IndustryType 1 gives [A,R,B].
                default://订单等
                    OrderItem reportOrder2 = new OrderItem(-4, 0, getString(R.string.statement));
                    reportOrder2.ModuleCode = 50011;
                    if (Company.getInstance().IndustryType == 1) {
                        orderItems.add(1, reportOrder2);

                    } else {
                        orderItems.add(addIndex + 1, reportOrder2);
                    }


                    break;

            }

        }
    }

    /**
     * 初始化Tab控件（orderItems的size）
     */
    private void initTabItemView() {
        // Old labels are cleared so that rebuilding the row does not stack a second set.
        mRadioGroup_content.removeAllViews();
        int count = orderItems.size();
        // 屏幕宽度 适配tab栏目大小
        mColumnHorizontalScrollView.setParam(activity, mScreenWidth, mRadioGroup_content, shade_left, shade_right, rl_column);
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            params.leftMargin = UtilTool.dip2px(activity, 5);
            params.rightMargin = UtilTool.dip2px(activity, 5);
            TextView columnTextView = new TextView(activity);
            columnTextView.setTextAppearance(activity, R.style.top_category_scroll_view_item_text);
            columnTextView.setGravity(Gravity.CENTER);
            columnTextView.setPadding(UtilTool.dip2px(activity, 5), UtilTool.dip2px(activity, 5), UtilTool.dip2px(activity, 5),
                    UtilTool.dip2px(activity, 5));
            // The label id is its index, and only the label at columnSelectIndex starts selected
            // (index 0 on the first build).
            columnTextView.setId(i);
            columnTextView.setText(orderItems.get(i).Text);
            columnTextView.setTextColor(getResources().getColorStateList(R.color.top_category_scroll_text_color_day));

            if (columnSelectIndex == i) {
                columnTextView.setSelected(true);
            }
            // A clicked label finds its own index by scanning the row; it then moves the pager,
            // sets the title and updates the create button for that index.
            columnTextView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
                        View localView = mRadioGroup_content.getChildAt(i);
                        if (localView != v) {
                            localView.setSelected(false);
                        } else {
                            localView.setSelected(true);
                            mViewPager.setCurrentItem(i, true);
                            tv_title.setText(orderItems.get(i).Text);
                            setRightBtnVisible(i);
                        }
                    }
                }
            });
            mRadioGroup_content.addView(columnTextView, i, params);
        }
    }

    /**
     * 初始化ViewPager
     */
    private void initPagerView() {
        // Each page gets its own ReadPostForm with the tab's OrderType and FormID; when postParams
        // exists, its card, contact, creator and data-type filters are copied in.
        views = new ArrayList<OAListViewInterface>();

        for (int i = 0; i < orderItems.size(); i++) {
            OrderItem orderItem = orderItems.get(i);
            // FormID becomes text by string concatenation. Example: -1 becomes "-1".
            String formId = "" + orderItem.FormID;
            if (formId == null) {
                formId = "";
            }
            ReadPostForm post = new ReadPostForm();
            post.OrderType = orderItem.OrderType;
            post.FormID = formId;
            if (postParams != null) {
                post.CardCode = postParams.CardCode;
                post.CntctCode = postParams.CntctCode;
                post.CreateUser = postParams.CreateUser;
                post.DataType = postParams.DataType;
            }
            // Non-negative types get a generic OAListView. The share, contacts and personal report
            // pages receive the original postParams, while the year report page gets the per-tab
            // request.
            if (orderItem.OrderType >= 0) {
                OAListView oaListView = new OAListView(activity, post, WorkFragment.this,mSlide);
                views.add(oaListView);
            } else if (orderItem.OrderType == SHARE_USER) {// 分享
                ShareUserListView shareUserListView = new ShareUserListView(activity, postParams, WorkFragment.this, mdci, mp,commonInfoType);
                views.add(shareUserListView);
            } else if (orderItem.OrderType == ASS_CONTACTS) {
                ContactsListView contactListView = new ContactsListView(activity, postParams, WorkFragment.this, mViewPager);
                views.add(contactListView);
            } else if (orderItem.OrderType == YEAR_REPORT_FORM) {
                ReportformListView shareUserListView = new ReportformListView(activity, post);
                views.add(shareUserListView);
            } else if (orderItem.OrderType == USER_REPORT_FORM) {

                PersonalReportFormListView personListView = new PersonalReportFormListView(activity, postParams);
                views.add(personListView);


            }
        }
        // The adapter holds this same list, so the pages and their index order are shared with
        // refreshData, handler and onActivityResult.
        mViewPager.setAdapter(new MyPagerAdapter(views));
        mViewPager.setOnPageChangeListener(pageListener);

        // 限制页面中缓存的页面个数
        mViewPager.setOffscreenPageLimit(0);

        // Only the first page fetches data eagerly; the other pages load through handler message 1
        // when they are selected.
        if (views.size() > 0) {
            views.get(0).firstGetData();
        }
    }

    /**
     * Called when the title is tapped; the size check keeps the lookup inside views before the
     * current page is scrolled to its top.
     */
    protected void setCurrentViewToTop() {
        if (views != null && views.size() > mViewPager.getCurrentItem()) {
            if (views.get(mViewPager.getCurrentItem()) != null) {
                views.get(mViewPager.getCurrentItem()).setSelcetionTop();
            }
        }

    }

    /**
     * The page objects themselves are the page views and are cast to LinearLayout, so every
     * OAListViewInterface shown here must be a LinearLayout.
     */
    public class MyPagerAdapter extends PagerAdapter {
        ArrayList<OAListViewInterface> mArray;

        public MyPagerAdapter(ArrayList<OAListViewInterface> array) {
            mArray = array;
        }

        @Override
        public int getCount() {
            return mArray.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the same object it adds, so identity comparison is enough to
            // match view and key.
            return view == object;
        }

        /**
         * Only the view is detached; the object stays in mArray and keeps its state until the
         * pager adds it again.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((LinearLayout) mArray.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView((LinearLayout) mArray.get(position));
            return mArray.get(position);
        }
    }

    /**
     * Fires after a swipe or after a label click moves the pager. It syncs the labels, title and
     * create button, and tells CommonInformationActivity the new OrderType and position.
     */
    public OnPageChangeListener pageListener = new OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {

            mViewPager.setCurrentItem(position, true);
            selectTab(position);
            tv_title.setText(orderItems.get(position).Text);
            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.obj = position;
            // The selected page loads 300 ms later through message 1; handler drops the message if
            // the fragment is no longer added.
            handler.sendMessageDelayed(msg, 300);
            if (activity instanceof CommonInformationActivity) {
                ((CommonInformationActivity) activity).changeAddType(orderItems.get(position).OrderType, position);
            }

            setRightBtnVisible(position);

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * 将选人结果交给当前的分享列表
     */
    public void refreshData(CommonSelectedResult userResult) {
        // The selected people go only to the current page, and only when that page is the share
        // list; otherwise the result is ignored.
        OAListViewInterface listView = views.get(mViewPager.getCurrentItem());
        if (listView instanceof ShareUserListView)
            ((ShareUserListView) listView).setSelectShareUserResult(userResult);
    }

    /**
     * 选择的Column里面的Tab
     */
    private void selectTab(int tab_postion) {
        // The scroll target centres the label: x = left + width/2 - screenWidth/2. Example: left
        // 400, width 120, screen 720 gives 400 + 60 - 360 = 100.
        columnSelectIndex = tab_postion;
        for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
            View checkView = mRadioGroup_content.getChildAt(tab_postion);
            int width = checkView.getMeasuredWidth();
            int l = checkView.getLeft();
            int x = l + width / 2 - mScreenWidth / 2;

            mColumnHorizontalScrollView.smoothScrollTo(x, 0);
        }

        // Exactly one label, the one at tab_postion, ends up selected.
        for (int j = 0; j < mRadioGroup_content.getChildCount(); j++) {
            View checkView = mRadioGroup_content.getChildAt(j);
            boolean ischeck;
            if (j == tab_postion) {
                ischeck = true;
            } else {
                ischeck = false;
            }
            checkView.setSelected(ischeck);
        }
    }

    /**
     * Built without a Looper argument, so it runs on the thread that creates the fragment. Message
     * 1 loads the page whose index is in obj; message 4 carries upload progress in arg1.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (isAdded()) {
                switch (msg.what) {
                    case 1:
                        int position = (int) msg.obj;
                        views.get(position).getshowDataNow();
                        break;
                    case 4:
                        int progress = msg.arg1;
                        progressBar.setProgress(progress);
                        // When the service reports the commit finished, the bar is hidden and
                        // reset and the binder is cancelled; the polling loop checks isCancelled
                        // on each pass.
                        if (binder.isFinishCommit) {
                            progressBar.setVisibility(View.GONE);
                            progressBar.setProgress(0);
                            binder.cancel();
                            // The current page is reloaded so it reflects the finished commit; the
                            // size check guards the index.
                            int currentItem = mViewPager.getCurrentItem();
                            if (views.size() > currentItem) {
                                views.get(currentItem).getshowDataNow();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
            return true;
        }
    });

    /**
     * Runs on a ThreadPoolManager thread and touches the UI only through handler messages.
     */
    private void listenProgress() {
        ThreadPoolManager.getPoolProxy().exexute(new Runnable() {
            @Override
            public void run() {
                // 监听进度
                while (!destroyed && !binder.isCancelled() && binder.getProgress() <= 100) {
                    int progress = binder.getProgress();
                    Message msg = handler.obtainMessage();
                    msg.what = 4;
                    msg.arg1 = progress;
                    handler.sendMessage(msg);
                    try {
                        Thread.sleep(400);
                        // If the binder is cancelled during the 400 ms sleep, one last message
                        // with 100 fills the bar before the loop condition ends polling.
                        if (binder.isCancelled()) {
                            msg = handler.obtainMessage();
                            msg.what = 4;
                            msg.arg1 = 100;
                            handler.sendMessage(msg);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Passes the user to the share page, which setTabItemType inserts at index 1 when more than
     * one tab exists and at index 0 otherwise.
     */
    public void changeBPUser(int commonUserSign, String commonUserName) {
        for (OAListViewInterface viewInterface : views) {
            if (viewInterface instanceof ShareUserListView) {
                ShareUserListView shareUserList2 = (ShareUserListView) viewInterface;
                shareUserList2.changeBPUser(commonUserSign, commonUserName);
                return;
            }
        }

    }

    /**
     * Company-configured tabs dispatch on OrderType in createOAForm; module-data tabs dispatch on
     * ModuleCode in createOrderByModule. The index must be valid in orderItems.
     */
    public void onClickRightBtn(int columnSelectIndex) {
        if (CompanyUI_Utils.getOrderItems() != null) {
            createOAForm(101, orderItems.get(columnSelectIndex));
        } else {
            createOrderByModule(101, orderItems.get(columnSelectIndex));
        }

    }

    /**
     * 创建表单：日志，考勤，通用表单（外出登记）
     *
     * @param requestCode
     */
    private void createOAForm(int requestCode, OrderItem orderItem) {
        // OrderType 0 opens a chooser for result 101; 15 opens sign-in; 11 with FormID below -500
        // or above 0 opens a dynamic form; anything else opens the publish screen.
        if (orderItem.OrderType == 0) {//日志
            Intent intent = new Intent(activity, BottomDialogActivity.class);
            startActivityForResult(intent, 101);
        } else if (orderItem.OrderType == 15) {
            Intent intent = new Intent(activity, SignInActivity.class);
            // Sign-in is pre-filled only when embedded. Type 3 passes the partner, type 5 builds a
            // project from the contact's code and name, and type 2 passes the contact.
            if (isCommonInformationActivity) {
                Bundle bundle2 = new Bundle();
                if (commonInfoType == 3 && mp != null) {
                    bundle2.putParcelable("master_data_partners_items", mp);
                }
                if (commonInfoType == 5 && mdci != null) {
                    bundle2.putParcelable("save_list_ProjectData_items",
                            new ProjectDataItems(mdci.getCntctCode(), mdci.getName()));
                }
                if (commonInfoType == 2 && mdci != null) {
                    bundle2.putParcelable("master_data_contacts_items", mdci);
                }
                intent.putExtras(bundle2);

            }
            startActivity(intent);

        } else if (orderItem.OrderType == 11 &&
                (orderItem.FormID < -500 || orderItem.FormID > 0)) {
            /**
             *
             * 自定义模块：待办项拥有id
             */
            Intent intent = new Intent(activity, OADesignCreateOrDetailActivity.class);
            intent.putExtra("form_id", String.valueOf(orderItem.FormID));

            intent.putExtra("ModuleCode", orderItem.ModuleCode);
            // The partner's CardCode and CardName are pre-filled only for form 28005, inside
            // CommonInformationActivity, with DataType 6 and a partner present.
            if (activity instanceof CommonInformationActivity && orderItem.FormID == Integer.valueOf("28005") && postParams != null && postParams.DataType == 6 && mp != null) {
                StaticToDynamicTrance trance = new StaticToDynamicTrance();
                trance.transFieldAndName.put("CardCode", mp.getCardCode());
                trance.transFieldAndName.put("CardName", mp.getCardName());
                intent.putExtra("trance", trance);
            }
            startActivity(intent);
        } else {
            Intent intent = new Intent(activity, NewsFeedPublish.class);
            intent.putExtra("EDIT_TYPE", 2);
            // OrderType 2 always uses form id 29011 rather than the tab's FormID.
            if (orderItem.OrderType == 2) {
                //                        SDVR
                intent.putExtra("form_id", "29011");
            } else {
                intent.putExtra("form_id", String.valueOf(orderItem.FormID));
            }
            intent.putExtra("preStringTitle", orderItem.Text);
            intent.putExtra("orderType", orderItem.OrderType);
            // For FormID -2 the current user's Leader is looked up; when both records exist, the
            // leader becomes the range, the extra user and the only "@name" CC entry. Otherwise
            // nothing is pre-filled.
            if (orderItem.FormID == -2) {//工作汇报默认给上级汇报（头像）
                T_OUSI curUser = DbUserUtils.getUserByUserSign(Company.getInstance().userSign);
                if (curUser != null) {
                    T_OUSI leader = DbUserUtils.getUserByUserSign(curUser.Leader);
                    if (leader != null) {
                        ArrayList<String> ccUsers = new ArrayList<String>();
                        intent.putExtra("RangeDesc", leader.UserName);
                        ccUsers.add("@" + leader.UserName);
                        intent.putExtra("extraUser", leader);
                        intent.putExtra("CCUser", ccUsers);
                    }
                }

            }


            // When embedded, a draft is passed along: its Content is the OACommitEntity as Gson
            // JSON, holding the contact (DataType 7), project (8) or partner (6) taken from the
            // arguments.
            if (activity instanceof CommonInformationActivity) {
                T_DraftBox caogao = new T_DraftBox();

                OACommitEntity oACommitEntity = new OACommitEntity();
                oACommitEntity.fileList = new ArrayList<>();
                oACommitEntity.edit_type = 2;
                oACommitEntity.send_type = orderItem.OrderType;

                if (orderItem.OrderType == 2) {
                    //                        SDVR
                    oACommitEntity.approveID = -1;
                    oACommitEntity.formId = "29011";
                }
                if (postParams != null) {
                    if (postParams.DataType == 7) {
                        oACommitEntity.save_list = new ArrayList<>();
                        if (mdci != null) {
                            oACommitEntity.save_list.add(mdci);
                        }
                    } else if (postParams.DataType == 8) {
                        oACommitEntity.save_list_ProjectData = new ArrayList<>();
                        if (mdci != null) {
                            oACommitEntity.save_list_ProjectData.add(new ProjectDataItems(mdci.getCntctCode(), mdci.getName()));
                        }
                    } else if (postParams.DataType == 6) {
                        oACommitEntity.save_list_Partners = new ArrayList<>();
                        if (mp != null) {
                            oACommitEntity.save_list_Partners.add(mp);
                        }
                    }
                }

                caogao.Content = UtilTool.getGsonInstance().toJson(oACommitEntity);
                intent.putExtra("cao_gao_entity", caogao);
            }
            // Request code 1 returns through the default branch of onActivityResult; the
            // transition is set right after the screen starts.
            startActivityForResult(intent, 1);
            activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
        }
    }

    /**
     * 根据每个Column的OrderType创建
     *
     * @param requestCode
     * @param orderItem   ;
     */
    @Deprecated
    public void createOrderByModule(int requestCode, OrderItem orderItem) {
        // The older path dispatches on ProjectID and ModuleCode, and most branches act only when
        // requestCode is 101.
        if (orderItem != null) {
            if (orderItem.ProjectID > 0) {
                //动态表单
                String formId = DbUtils.queryT_OMFL_AndGetFormIdByCode(orderItem.ProjectID);
                if (requestCode == 101) {
                    Intent intent = new Intent(activity, OADesignCreateOrDetailActivity.class);
                    intent.putExtra("form_id", formId);
                    intent.putExtra("ModuleCode", orderItem.ModuleCode);
                    startActivity(intent);
                }

            } else {
                int moduldCode = orderItem.ModuleCode;
                if (moduldCode == 50000) {//日志
                    Intent intent = new Intent(activity, BottomDialogActivity.class);
                    startActivityForResult(intent, 101);
                } else if (moduldCode < 0) {//其他模块
                    switch (moduldCode) {
                        case -9: //访问记录
                            if (requestCode == 101) {
                                int formId = 28005;


                                Intent intent = new Intent(activity, OADesignCreateOrDetailActivity.class);

                                intent.putExtra("ModuleCode", orderItem.ModuleCode);
                                intent.putExtra("form_id", String.valueOf(formId));
                                if (activity instanceof CommonInformationActivity&&postParams!=null&&postParams.DataType==6&&mp!=null) {
                                    StaticToDynamicTrance trance = new StaticToDynamicTrance();
                                    trance.tableName = "T_OMVR";
                                    trance.transFieldAndName.put("CardCode", mp.getCardCode());
                                    trance.transFieldAndName.put("CardName", mp.getCardName());
                                    intent.putExtra("trance", trance);
                                }
                                startActivity(intent);

                            }

                            break;
                    }
                } else if (moduldCode >= 50000 && moduldCode <= 50007) {
                    Intent intent = new Intent(activity, NewsFeedPublish.class);
                    intent.putExtra("EDIT_TYPE", 2);
                    // Starts at 11, the announcement type, so a code without its own case
                    // publishes as type 11.
                    int type = 11;
                    switch (moduldCode) {
                        case 50000://日志
                            type = 0;
                            break;
                        case 50001:
                            type = 1;
                            break;
                        case 50002://公告
                            type = 11;
                            break;
                        case 50003://会议
                            type = 6;
                            break;
                        case 50004://活动
                            type = 12;
                            break;
                        case 50005://出差
                            type = 13;
                            break;
                        case 50006://请假
                            type = 14;
                            break;
                        case 50007:
                            type = 2;
                            //                        SDVR
                            intent.putExtra("form_id", "29011");
                            break;
                    }

                    if (requestCode == 101) {
                        intent.putExtra("orderType", type);
                        // Builds the same embedded draft as createOAForm, keyed by
                        // postParams.DataType.
                        if (activity instanceof CommonInformationActivity) {
                            T_DraftBox caogao = new T_DraftBox();

                            OACommitEntity oACommitEntity = new OACommitEntity();
                            oACommitEntity.fileList = new ArrayList<>();
                            oACommitEntity.edit_type = 2;
                            oACommitEntity.send_type = type;

                            if (type == 2) {
                                //                        SDVR
                                oACommitEntity.approveID = -1;
                                oACommitEntity.formId = "29011";
                            }
                            if (postParams != null) {
                                if (postParams.DataType == 7) {
                                    oACommitEntity.save_list = new ArrayList<>();
                                    if (mdci != null) {
                                        oACommitEntity.save_list.add(mdci);
                                    }
                                } else if (postParams.DataType == 8) {
                                    oACommitEntity.save_list_ProjectData = new ArrayList<>();
                                    if (mdci != null) {
                                        oACommitEntity.save_list_ProjectData.add(new ProjectDataItems(mdci.getCntctCode(), mdci.getName()));
                                    }
                                } else if (postParams.DataType == 6) {
                                    oACommitEntity.save_list_Partners = new ArrayList<>();
                                    if (mp != null) {
                                        oACommitEntity.save_list_Partners.add(mp);
                                    }
                                }
                            }

                            caogao.Content = UtilTool.getGsonInstance().toJson(oACommitEntity);
                            intent.putExtra("cao_gao_entity", caogao);
                        }
                        startActivityForResult(intent, 1);
                        activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
                    }
                }
            }
        }

    }

    /**
     * 设置右上角按钮的显示与隐藏
     *
     * @param position
     */
    private void setRightBtnVisible(int position) {
        // With company settings, CanAdd == 1 shows the button. Without them, the button is hidden
        // only at position 2 in TabBarActivity.
        if (CompanyUI_Utils.getOrderItems() != null) {
            OrderItem item = orderItems.get(position);
            if (item.CanAdd == 1) {
                rightBtn_Create.setVisibility(View.VISIBLE);
            } else {
                rightBtn_Create.setVisibility(View.GONE);
            }
        } else {
            if (activity instanceof TabBarActivity && position == 2) {
                rightBtn_Create.setVisibility(View.GONE);
            } else {
                rightBtn_Create.setVisibility(View.VISIBLE);
            }
        }
        // This check runs last and overrides the rules above: a tab with FormID -1 and OrderType
        // 11, such as the inserted announcement tab, shows the button only with permission 1.
        if (orderItems.get(position).FormID == -1 && orderItems.get(position).OrderType == 11) {
            if (CompanyUI_Utils.isHadPermissions(1)) {
                rightBtn_Create.setVisibility(View.VISIBLE);
            } else {
                rightBtn_Create.setVisibility(View.GONE);
            }


        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title:
                setCurrentViewToTop();
                break;
            // Creates for columnSelectIndex, which selectTab keeps in step with the pager.
            case R.id.createNewOrder://新建
                onClickRightBtn(columnSelectIndex);
                break;
            case R.id.search:
                Bundle bundle = new Bundle();
                // Tab names, types and form ids go to the search screen as three parallel arrays
                // in tab order.
                String[] nameList = new String[orderItems.size()];
                int[] orderFromIdList = new int[orderItems.size()];
                int[] orderList = new int[orderItems.size()];
                for (int i = 0; i < orderItems.size(); i++) {
                    nameList[i] = orderItems.get(i).Text;
                    orderList[i] = orderItems.get(i).OrderType;
                    orderFromIdList[i] = orderItems.get(i).FormID;
                }
                bundle.putStringArray("orderNameList", nameList);
                bundle.putIntArray("orderFromIdList", orderFromIdList);
                bundle.putIntArray("orderTypeList", orderList);
                UtilTool.startActivity(getActivity(), OASearchActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onPause() {
        // Recorder playback is stopped before the fragment pauses.
        UtilTool.pauseRecorderPlay();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Set before unbinding so the polling thread leaves its loop at its next check.
        destroyed = true;
        if (activity != null && conn != null) {
            activity.unbindService(conn);
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Assumes the page at columnSelectIndex is an OAListView and that the current user is
            // found. That user's name is dropped from the picked names before they are handed to
            // the page.
            case 105://选择@人
                if (data != null) {
                    CommonSelectedResult result = (CommonSelectedResult) data.getSerializableExtra("callback_result");
                    if (views != null) {
                        OAListView listView = (OAListView) views.get(columnSelectIndex);
                        T_OUSI currentUser = DbUserUtils.getUserByUserSign(Company.getInstance().userSign);

                        ArrayList<String> users = result.getResultUserNameList();
                        if (users.contains(currentUser.UserName)) {
                            users.remove(currentUser.UserName);
                        }
                        listView.setActUserList(users);
                    }

                }
                break;
            default:
                switch (resultCode) {
                    // Result code 2 starts an upload. Already bound: with no binder yet it binds
                    // again and sleeps 500 ms; if a binder is present it shows the bar, starts the
                    // upload and polls, then returns without calling super. Not yet bound: it
                    // binds and sets the flag.
                    case 2:
                        if (binded) {
                            if (binder == null) {
                                Intent intent2 = new Intent(activity, OaUploadService.class);
                                activity.bindService(intent2, conn, Activity.BIND_AUTO_CREATE);
                            }
                            if (binder == null) {
                                try {
                                    Thread.sleep(500);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (binder != null) {
                                progressBar.setVisibility(View.VISIBLE);
                                binder.start();
                                listenProgress();
                            }
                            return;
                        } else {
                            Intent intent2 = new Intent(activity, OaUploadService.class);
                            activity.bindService(intent2, conn, Activity.BIND_AUTO_CREATE);
                            binded = true;
                        }
                        break;

                    default:
                        // Any other result must carry an OrderItem under "user_module_data_items";
                        // it is sent down the same creation path as the create button, and a
                        // missing intent returns without calling super.
                        if (data == null) {
                            return;
                        }
                        OrderItem d_item = (OrderItem) data.getSerializableExtra("user_module_data_items");
                        if (CompanyUI_Utils.getOrderItems() != null) {
                            createOAForm(101, d_item);
                        } else {
                            createOrderByModule(101, d_item);
                        }

                        break;
                }
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
