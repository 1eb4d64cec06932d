/*
 * Shows the workbench tab: a title bar with optional company branding and a popup menu, an ad
 * area, a toolbar of counters, and a paged springboard of module icons that can be launched,
 * dragged, reordered, grouped into folders and removed. Module data comes from the BenchData cache
 * or from a workConsole request whose reply reaches mHandler and triggers refresh(). refresh()
 * measures, rebuilds the icon list in initDragView, lays it out into pages in loaded() and
 * rebuilds the toolbar. Every springboard touch goes through scrollContainer_OnTouch, which pages
 * the scroller, enters the jiggling edit mode after a long press and drives IconMover with delayed
 * timers, switching to onTouchFolder while a folder is open. Broadcasts and the shared
 * selectedPageIndex, mFolderView and hit-test results tie these parts together, and removals from
 * the top-level list are written back to the cache and posted to the server.
 */
package com.selrador.mobile.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SlidingPaneLayout;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.AlertActivity;
import com.selrador.mobile.activity.ShortcutActivity;
import com.selrador.mobile.activity.contact.CRMClientActivity2;
import com.selrador.mobile.activity.contact.CRMContactActivity;
import com.selrador.mobile.activity.contact.ContactsAddAcitvity;
import com.selrador.mobile.activity.contact.ContactsInputAddActivity;
import com.selrador.mobile.activity.contact.WorkbenSearchActivity;
import com.selrador.mobile.activity.email.EmailActivity;
import com.selrador.mobile.activity.location.LocationListActivity;
import com.selrador.mobile.activity.sign.SignInActivity;
import com.selrador.mobile.bean.WorkModule;
import com.selrador.mobile.bean.others.BenchData;
import com.selrador.mobile.bean.others.WorkBenchData;
import com.selrador.mobile.bean.uisetting.BottomTabBar;
import com.selrador.mobile.bean.uisetting.TopMenuItem;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.synchronize.SystemSync;
import com.selrador.mobile.utils.CompanyUI_Utils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.CustomFontTextView;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.widget.dragview.ApplicationInfo;
import com.selrador.mobile.widget.dragview.CancellableQueueTimer;
import com.selrador.mobile.widget.dragview.Controller;
import com.selrador.mobile.widget.dragview.DotView;
import com.selrador.mobile.widget.dragview.FolderContentView;
import com.selrador.mobile.widget.dragview.FolderInfo;
import com.selrador.mobile.widget.dragview.FolderScrollView;
import com.selrador.mobile.widget.dragview.FolderView;
import com.selrador.mobile.widget.dragview.HitTestResult3;
import com.selrador.mobile.widget.dragview.IPageView;
import com.selrador.mobile.widget.dragview.IconMover;
import com.selrador.mobile.widget.dragview.JiggleModeActivator;
import com.selrador.mobile.widget.dragview.LayoutCalculator;
import com.selrador.mobile.widget.dragview.ObjectPool;
import com.selrador.mobile.widget.dragview.PageScrollView;
import com.selrador.mobile.widget.dragview.SpringBoardPage;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.ywim.utils.ImUtils.ImSkipChatUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableLinearLayout;

public class WorkbenchFragment extends Fragment {
	private static final String RECEIVER_ADD_APP = "RECEIVER_ADD_APP";
	/**
	 * Public action that makes the fragment rebuild its springboard and then enter jiggle mode
	 * when received.
	 */
	public static final String RECEIVER_REFRESH_DRAG = "com.selrador.SpringBoardPage.refreshPage";
	private Context mContext;
	private FragmentActivity mAct;
	private View thisView;
	private ImageButton ibCreateNewOrder;
	private TextView tv_title;
	private ImageView companyIcon;
	private PullToRefreshLayout refreshLayout;
	private PullableLinearLayout layoutContainer;
	private PopupWindow popupWindow;
	private LinearLayout layout;
	private ListView listView;
	private SlidingPaneLayout mSlide;

	/**
	 * Raw position of the last desktop ACTION_DOWN and the latest ACTION_MOVE, in the touch
	 * controller's coordinates.
	 */
	private float mTouchX, mTouchY;
	private float mMoveX, mMoveY;

	private LayoutCalculator mCalculator;
	private ObjectPool mPool;
	private DotView mDotView;

	/**
	 * Flat icon list built by initDragView: one entry per visible module or non-empty folder,
	 * ending with the add tile of code -9999; loaded() splits it into pages.
	 */
	private List<ApplicationInfo> list = new ArrayList<ApplicationInfo>();

	private PageScrollView mPageView;
	private LinearLayout mScrollView;
	private RelativeLayout mContainer;
	private RelativeLayout mTouchController;
	/**
	 * One array of row*col slots per page; element 0 here is the first real page, which sits at
	 * child index 1 of mScrollView.
	 */
	private Vector<ApplicationInfo[]> pages;
	private GestureDetector mGd;
	/**
	 * Starts at 1 because child 0 of mScrollView is an empty placeholder; it equals the child
	 * index of the page in view, and the dot view is given this value minus 1.
	 */
	private int selectedPageIndex = 1;
	private FolderView mFolderView;
	/**
	 * Slot of the folder icon that was opened, which closeFolder uses to animate the folder back
	 * into that icon; -1 until a folder is opened.
	 */
	private int openFolderIndex = -1;
	private IconMover mover;
	/**
	 * mView_W/mView_H hold the measured springboard container size and mItem_W/mItem_H one
	 * measured icon cell, with zero meaning not measured yet; col and row are the grid derived
	 * from them in initDragView.
	 */
	int mView_W, mView_H, mItem_W, mItem_H, col, row;
	private int screenWidth;// 屏幕宽度
	private int screenHeight;
	private LayoutInflater mInflater;
	/**
	 * Read after the background task in setupScrollView to decide whether controller.onSynchronize
	 * is called.
	 */
	private boolean needUpload = false;

	private Handler handler;

	/**
	 * Smallest finger travel, in pixels, that counts as a move rather than a tap; compared against
	 * the straight-line distance from the down point.
	 */
	private float touchSlop;

	/**
	 * Set when a desktop or folder touch begins outside any icon, so that release ends jiggle mode
	 * instead of launching; scrolling, dragging and the long-press action clear it.
	 */
	private boolean isClickItemOut;
	private boolean isClickFolderItemOut;
	private FrameLayout mFrame;

	private List<SpringBoardPage> pageList;
	/**
	 * Cleared by onAppClick before a module is launched, so onPause leaves an open folder in
	 * place; onStart sets it back.
	 */
	private boolean closeable = true;
	private LinearLayout toolBar;
	private List<TopMenuItem> mTopMenuItems = null;
	/**
	 * Menu text mapped to icon resource; lookups go by text, so two items with the same text share
	 * one icon.
	 */
	private Map<String, Integer> popup_title_image;
	private PopMenuAdapter popAdapter;
	private RelativeLayout spread_layout;
	private RelativeLayout rl_webview_layout;
	private ImageView spread_image;
	private int companyIconIndex;
	private boolean isShowAddBtn;
	private String title;
	private int isShowCompanyIcon;
	private TextView removeSpread;
	private String AppAdUrl;
	private BenchData mData;
	/**
	 * Toolbar entries from the bench data; each entry's Code becomes its view id, which onClick
	 * switches on.
	 */
	private List<WorkBenchData> Items;
	/**
	 * Copy of the module list the icons were built from; ShortcutActivity receives it when the
	 * cache holds no data.
	 */
	private List<BenchData.ModuleItem> mWorkItem;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Company settings are read here, before onCreateView, because initTitle and
		// initSpreadView depend on title, isShowCompanyIcon, isShowAddBtn and AppAdUrl.
		getCompanyUISetting();
		getCompanyUIWithPopWindow();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = getActivity();
		mAct = getActivity();
		// The inflated view is kept in the field and returned again when the fragment's view is
		// recreated, so receiver registration and all init steps run only on the first call; later
		// calls pass the kept view to ViewTool.isRemoveFragmentView first.
		if (thisView == null) {
			thisView = inflater.inflate(R.layout.fragment_workbench, container,
					false);
			mInflater = inflater;
			// One receiver handles the add, icon reload, folder close, back-press and rebuild
			// actions; they are told apart by action in onReceive.
			IntentFilter mIntentFilter = new IntentFilter(RECEIVER_ADD_APP);
			mIntentFilter.addAction("LOAD_ICON");
			mIntentFilter.addAction("com.selrador.folder.close");
			mIntentFilter.addAction("ONBACKPRESSED_CLOSEFOLDER");
			mIntentFilter.addAction(RECEIVER_REFRESH_DRAG);
			// Registered on mContext and unregistered from it in onDestroy, so mContext must still
			// refer to the same activity then.
			mContext.registerReceiver(receiver, mIntentFilter);
			initTitle();
			initRefreshLayout();
			initLuancherViews();
			initOtherView();
			initSpreadView();
			// Builds the springboard from cached data; when the container has no size yet,
			// getViewSize arranges another refresh once layout gives it one.
			refresh();
		} else {
			ViewTool.isRemoveFragmentView(thisView);
		}
		return thisView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		mContext = getActivity();
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		// Unless SystemSync.status is 2, installs a handler on SystemSync that reruns refresh()
		// for any message it receives, so a later sync redraws the workbench.
		if (SystemSync.status != 2) {
			SystemSync.workBenchNofity = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					refresh();
				}
			};
		}
		// Reloads cached data and may start a request or a size measurement; it does not rebuild
		// the pages by itself.
		measureItemView();
		super.onResume();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// -1 is Activity.RESULT_OK; any child started for a result that returns OK, such as
		// ShortcutActivity (request 20) or the contact screens (request 101), rebuilds the icon
		// pages from the cache.
		if (resultCode == -1) {
			initDragView();
		}
	}
	
	@Override
	public void onDestroy() {
		// mContext is set in onCreateView just before the receiver is registered.
		if (mContext != null && receiver != null) {
			mContext.unregisterReceiver(receiver);
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// Unless a module was just launched from the springboard, any open folder is closed and
		// its view removed at once, without waiting for the close animation.
		if (closeable) {
			closeFolder();
			mContainer.removeView(mFolderView);
			mFolderView = null;
		}
		super.onPause();
	}

	@Override
	public void onStart() {
		this.closeable = true;
		super.onStart();
	}

	private void initRefreshLayout() {
		refreshLayout = (PullToRefreshLayout) thisView
				.findViewById(R.id.refresh_view);
		refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// A pull-to-refresh waits 500 ms and then posts message 1, which makes mHandler
				// request fresh data; the spinner is ended when the reply arrives as message 0.
				mHandler.sendEmptyMessageDelayed(1, 500);
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			}
		});
		// Its refresh gesture is switched off while a folder is open or the springboard jiggles,
		// so vertical drags there do not trigger a reload.
		layoutContainer = (PullableLinearLayout) thisView.findViewById(R.id.content_view);
	}

	private void initLuancherViews() {
		mFrame = (FrameLayout) thisView.findViewById(R.id.frame);
		// A click on the frame goes through onClick, which closes an open folder before checking
		// the view id.
		mFrame.setOnClickListener(onClick);
		mScrollView = (LinearLayout) thisView.findViewById(R.id.container);
		mPageView = (PageScrollView) thisView.findViewById(R.id.pageView);
		mDotView = (DotView) thisView.findViewById(R.id.dotView);
		mContainer = (RelativeLayout) thisView
				.findViewById(R.id.springboard_container);
		mTouchController = (RelativeLayout) thisView
				.findViewById(R.id.touchController);
		// The gesture detector acts only on flings, which page left or right.
		mGd = new GestureDetector(mContext, gestureListener);
		mCalculator = new LayoutCalculator(mContext);
		// The pool, the dot view and the pages all draw with the calculator and this pool, so icon
		// size and spacing come from one layout.
		mPool = new ObjectPool(mContext, mCalculator);
		mCalculator = new LayoutCalculator(mContext);
		mPageView.setOnScrollChangedListener(scrollContainer_OnScrollChanged);
		// Touches are handled on mTouchController, and icons are found by coordinate hit tests on
		// the page in view rather than by listeners of their own.
		mTouchController.setOnTouchListener(scrollContainer_OnTouch);
		// Main-thread handler given to every CancellableQueueTimer in the touch listener and to
		// the IconMover.
		handler = new Handler();
		touchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
		// The mover is given mFrame, whose area is invalidated as the dragged icon moves over the
		// desktop.
		mover = new IconMover(mFrame, mCalculator, mPool, handler);
		mDotView.init(mCalculator, mPool);
	}

	private void initOtherView() {
		// The sliding pane is looked up in the hosting activity, not in this fragment's layout;
		// onClick checks it for null before opening it.
		mSlide = (SlidingPaneLayout) mAct.findViewById(R.id.slidingpanellayout);
		toolBar = (LinearLayout) thisView.findViewById(R.id.ll_toolsbar);
	}

	// 从应用缓存中获取当前公司配置信息
	private void getCompanyUISetting() {
		// Without a company UI entity these keep their defaults: no ad URL, no icon index, no add
		// button and the default title.
		if (CompanyUI_Utils.getCompanyUIEntity() != null) {
			AppAdUrl = CompanyUI_Utils.getCompanyUIEntity().AppAdUrl;
			companyIconIndex = CompanyUI_Utils.getCompanyUIEntity().CompanyIconIndex;
			if (CompanyUI_Utils.getBottomTabBars() != null) {
				for (BottomTabBar tmp : CompanyUI_Utils.getBottomTabBars()) {
					// The bottom tab of type 3 supplies the workbench settings; if several tabs
					// match, the last one wins.
					if (tmp != null && tmp.TabBarType == 3) {
						title = tmp.Text;
						isShowCompanyIcon = tmp.ShowCompanyIcon;
						isShowAddBtn = tmp.ShowAddBtn == 1 ? true : false;
					}
				}
			}
		}
	}

	// 获取需要显示的菜单
	private void getCompanyUIWithPopWindow() {
		// Falls back to four default items, of types 1 to 4, when no top menu is configured.
		mTopMenuItems = CompanyUI_Utils.getTopMenuItems();
		if (mTopMenuItems == null) {
			mTopMenuItems = new LinkedList<TopMenuItem>();
			mTopMenuItems.add(new TopMenuItem(getString(R.string.popupmenu_1),
					1));
			mTopMenuItems.add(new TopMenuItem(getString(R.string.popupmenu_2),
					2));
			mTopMenuItems.add(new TopMenuItem(getString(R.string.popupmenu_3),
					3));
			mTopMenuItems.add(new TopMenuItem(getString(R.string.popupmenu_4),
					4));
		}
		// Without permission 3 every item of type 2 is removed; i-- keeps the loop on the element
		// that moved into the removed slot. Example: types [1,2,2,4] become [1,4].
		if (!CompanyUI_Utils.isHadPermissions(3)) {
			for (int i = 0; i < mTopMenuItems.size(); i++) {
				if (mTopMenuItems.get(i).ButtonType == 2) {
					mTopMenuItems.remove(i);
					i--;
				}
			}
		}
		// 弹出框菜单为空，就全部显示
		popup_title_image = new LinkedHashMap<String, Integer>();
		// Types outside 1 to 4 get no icon entry, so the adapter shows their text without an
		// image.
		for (int i = 0; i < mTopMenuItems.size(); i++) {
			switch (mTopMenuItems.get(i).ButtonType) {
			case 1:
				// 群组
				popup_title_image.put(mTopMenuItems.get(i).Text,
						R.drawable.chat_group);

				break;
			case 2:
				// 添加同事
				popup_title_image.put(mTopMenuItems.get(i).Text,
						R.drawable.scan_colleague);
				break;
			case 3:
				// 签到记录
				popup_title_image.put(mTopMenuItems.get(i).Text,
						R.drawable.sign_chat);
				break;
			case 4:
				// 扫描名片
				popup_title_image.put(mTopMenuItems.get(i).Text,
						R.drawable.scan_card);
				break;
			}
		}
	}

	// 初始化标题
	private void initTitle() {
		tv_title = (TextView) thisView.findViewById(R.id.tv_title);
		companyIcon = (ImageView) thisView.findViewById(R.id.img_company_icon);
		companyIcon.setOnClickListener(onClick);
		// An empty configured title falls back to the workbench string, which is also stored back
		// into title.
		if (!TextUtils.isEmpty(title)) {
			tv_title.setText(title);
		} else {
			title = getString(R.string.workbench);
			tv_title.setText(title);
		}
		// A non-zero flag replaces the text title with the company icon, company name and user
		// name; the icon image is fetched only when an icon index is configured.
		if (isShowCompanyIcon != 0) {
			tv_title.setVisibility(View.GONE);
			// 显示公司图标
			ImageView companyIcon = (ImageView) thisView
					.findViewById(R.id.img_company_icon);
			companyIcon.setVisibility(View.VISIBLE);
			if (companyIconIndex != 0) {
				// 加载公司的Icon
				UserImage.getUrlImages(companyIcon,
						String.valueOf(companyIconIndex), ReqParam.sys_cfg);
			}
			LinearLayout companyLayout = (LinearLayout) thisView
					.findViewById(R.id.ll_company_layout);
			companyLayout.setVisibility(View.VISIBLE);
			// 公司名称
			SpdTextView companyName = (SpdTextView) thisView
					.findViewById(R.id.tv_company_name);
			companyName.setText(Company.getInstance().companyName);
			// 昵称
			SpdTextView userName = (SpdTextView) thisView
					.findViewById(R.id.tv_user_name);
			userName.setText(Company.getInstance().userName);
		}
		// The add button and its popup exist only when the tab's ShowAddBtn is 1; ibCreateNewOrder
		// stays null otherwise, and showPopupWindow anchors the popup to it.
		if (isShowAddBtn) {
			ibCreateNewOrder = (ImageButton) thisView
					.findViewById(R.id.img_title_right);
			ibCreateNewOrder.setVisibility(View.VISIBLE);
			ibCreateNewOrder.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int y = ibCreateNewOrder.getTop();
					y = ibCreateNewOrder.getBottom() * 3 / 2;
					int x = getActivity().getWindowManager()
							.getDefaultDisplay().getWidth() / 4;
					showPopupWindow(x, y);
				}
			});
		}
	}

	/**
	 * Builds a new popup on every call, reusing one adapter. It is 35% of the display wide with
	 * its left edge at 64% of the display width, so on a 1080 px display it spans 378 px starting
	 * at x 691; its top is the given y plus 4 dp.
	 */
	public void showPopupWindow(int x, int y) {
		if (popAdapter == null) {
			popAdapter = new PopMenuAdapter();
		}
		layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
				R.layout.popup_dialog, null);
		listView = (ListView) layout.findViewById(R.id.lv_dialog);
		listView.setAdapter(popAdapter);
		popupWindow = new PopupWindow(mContext);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setWidth((int) (getActivity().getWindowManager()
				.getDefaultDisplay().getWidth() * 3.5 / 10));
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Outside touches and focus let a tap elsewhere or the back key dismiss the popup.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setContentView(layout);
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		popupWindow.showAtLocation(
				ibCreateNewOrder,
				Gravity.LEFT | Gravity.TOP,
				(int) (getActivity().getWindowManager().getDefaultDisplay()
						.getWidth() * 6.4 / 10),
				(y + UtilTool.dip2px(mContext, 4)));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position indexes mTopMenuItems directly because the adapter shows that list in
				// order; the action is chosen by ButtonType, not by text.
				switch (mTopMenuItems.get(position).ButtonType) {
				case 1:
					// 群组
					ImSkipChatUtils.selectUserByNewChat(mContext);
					break;
				case 2:
					// 添加同事
					showAddContct(getActivity());
					break;
				case 3:
					// 签到记录
					UtilTool.startActivity(mContext, SignInActivity.class);
					break;
				case 4:
					// 扫描名片
					UtilTool.openCardScanActivity(mContext);
					break;
				}
				// The window is dismissed and dropped after any choice, so the next button press
				// builds a fresh one.
				popupWindow.dismiss();
				popupWindow = null;
			}
		});
	}

	/**
	 * Rows for the top popup menu, backed directly by mTopMenuItems; every row is inflated fresh
	 * instead of reusing convertView.
	 */
	class PopMenuAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mTopMenuItems.size();
		}

		@Override
		public Object getItem(int position) {
			return mTopMenuItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View
					.inflate(getActivity(), R.layout.pop_icon_item, null);
			CustomFontTextView selectText = (CustomFontTextView) view
					.findViewById(R.id.tv_text);
			ImageView image = (ImageView) view.findViewById(R.id.image);
			View line = (View) view.findViewById(R.id.line);
			String titleName = mTopMenuItems.get(position).Text;
			selectText.setText(titleName);
			// 设置背景图片
			Integer iconRes = popup_title_image.get(titleName);
			if (iconRes != null)
				image.setImageResource(iconRes);
			// The divider line is hidden on the last row only.
			if (position == mTopMenuItems.size() - 1)
				line.setVisibility(View.GONE);
			return view;
		}

	}

	// 初始化广告图片
	private void initSpreadView() {
		spread_layout = (RelativeLayout) thisView
				.findViewById(R.id.rl_spread_layout);
		rl_webview_layout = (RelativeLayout) thisView
				.findViewById(R.id.rl_webview_layout);
		spread_image = (ImageView) thisView.findViewById(R.id.spread_gif);
		WebView webSpread = (WebView) thisView.findViewById(R.id.web_spread);
		// 如果AppAdUrl存在就设置WebView,否则就是gif图片,为广告的fragment
		if (TextUtils.isEmpty(AppAdUrl)) {
			// With no ad URL the background is a frame animation, started here if it is not
			// already running.
			spread_image.setBackgroundResource(R.drawable.spread_image_item);
			AnimationDrawable animaition = (AnimationDrawable) spread_image
					.getBackground();
			if (!animaition.isRunning()) {
				animaition.start();
			}
		} else {
			// With an ad URL the image area is hidden and the URL is loaded in a WebView with
			// JavaScript enabled.
			spread_layout.setVisibility(View.GONE);
			rl_webview_layout.setVisibility(View.VISIBLE);
			webSpread.getSettings().setJavaScriptEnabled(true);
			webSpread.loadUrl(AppAdUrl);
			webSpread.setWebViewClient(new webViewClient());
		}
	}

	/**
	 * Keeps link navigation inside the ad WebView: the URL is loaded there and returning true
	 * tells WebView the app handled it.
	 */
	private class webViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

	// 初始化底部bar
	private void initToolsBar() {
		// Rebuilds the toolbar from Items each time and hides it when there are none; each entry
		// takes an equal share of the width (width 0, weight 1).
		if (mContext != null) {
			if (Items != null && Items.size() > 0) {
				toolBar.removeAllViews();
				for (int i = 0; i < Items.size(); i++) {
					View itemView = View.inflate(mContext,
							R.layout.view_workbench_toolbar_item, null);
					((TextView) itemView.findViewById(R.id.tv_tool_name))
							.setText(Items.get(i).Caption);
					// The counter is set, in red, only for positive counts; zero or less leaves
					// the layout's default text.
					if (Items.get(i).Count > 0) {
						((TextView) itemView.findViewById(R.id.tv_tool_num))
							.setText(String.valueOf(Items.get(i).Count));
						((TextView) itemView.findViewById(R.id.tv_tool_num))
							.setTextColor(mContext.getResources().getColor(
								R.color.tip_backgroud_red));
					}
					// The module Code becomes the view id so onClick can dispatch on it; for
					// example code -2 opens AlertActivity.
					itemView.setId(Items.get(i).Code);
					itemView.setOnClickListener(onClick);
					toolBar.addView(itemView, new LinearLayout.LayoutParams(
							0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
				}
				toolBar.setVisibility(View.VISIBLE);
			} else {
				toolBar.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Called on first creation, by the SystemSync handler, when a reply arrives on mHandler and
	 * when the container is first measured.
	 */
	private void refresh() {
		measureItemView();
		initDragView();
		initToolsBar();
	}

	/**
	 * Picks up cached bench data and, when the container size is unknown, registers a layout
	 * listener that fills it in and calls refresh() again. A request is sent here only when there
	 * is no cache and SystemSync.status is 2; initDragView covers the other status values.
	 */
	private void measureItemView() {
		mData = BenchData.getData();
		if (mData != null) {
			Items = mData.Items;
		}
		if (mView_W == 0 || mView_H == 0) {
			getViewSize();
		}
		if (mData == null) {
			if (SystemSync.status == 2) {
				getWorkBenchData();
			}
		} else {
			if (mView_W != 0 && mView_H == 0) {
			}
		}
	}

	private void initDragView() {
		// With no cached data an empty BenchData stands in, so the pager can still be built while
		// the request runs; unless SystemSync.status is 2, where measureItemView sends it. The
		// response comes back through mHandler, which calls refresh() again.
		if (mData == null) {
			mData = new BenchData();
			if (SystemSync.status != 2) {
				getWorkBenchData();
			}
		}
		if (mData.ModuleItems == null) {
			mData.ModuleItems = new ArrayList<BenchData.ModuleItem>();
		}
		// Works on a copy so that later removals from the cached ModuleItems, as in onAppRemove,
		// do not change the list being iterated.
		mWorkItem = new ArrayList<BenchData.ModuleItem>(mData.ModuleItems);
		if (list != null) {
			list.clear();
		}
		for (BenchData.ModuleItem mItem : mWorkItem) {
			// A group becomes a folder with one icon per child code; codes -9999 and -7 are
			// skipped inside a folder.
			if (mItem.IsGroup == 1) {
				FolderInfo mInfo = new FolderInfo();
				if (mItem.Items != null)
				for (Integer code : mItem.Items) {
					if (code != -9999 && code != -7) {
						// IndustryType 3 keeps only codes -20 and -29, IndustryType 2 only -29,
						// and other types keep every code; top-level items go through the same
						// filter below.
						if(Company.getInstance().IndustryType == 3){
							if(code != -20 && code != -29){
							continue;
						}
						}else if(Company.getInstance().IndustryType == 2){
							if(code != -29){
								continue;
							}
						}
							
						BenchData.ModuleItem item = new BenchData.ModuleItem();
						item.Code = code;
						ApplicationInfo info = new ApplicationInfo();
						info.setContext(mContext);
						info.setModuleItem(item);
						mInfo.addIcon(info);
					}
				}
				mInfo.setTitle(mItem.MenuText);
				mInfo.setModuleItem(mItem);
				// The folder is added when its Items list is non-empty, even if the filter above
				// left it with no icons.
				if (mItem.Items != null && mItem.Items.size() > 0) {
					list.add(mInfo);
				}
			} else {
				// Top-level items with code 0 or -7 are never shown.
				if (mItem != null && (mItem.Code == 0 || mItem.Code == -7)) {
					continue;
				}
				if (Company.getInstance().IndustryType == 3) {
					if(mItem.Code != -20 && mItem.Code != -29){
						continue;
					}
				}else if(Company.getInstance().IndustryType == 2){
					if(mItem.Code != -29){
						continue;
					}
				}
				ApplicationInfo info = new ApplicationInfo();
				info.setContext(mContext);
				info.setModuleItem(mItem);
				list.add(info);
			}
		}
		// The add tile (code -9999) is appended after every other icon on each build; detachIcon
		// never lifts it, removal skips it, and tapping it opens ShortcutActivity.
		ApplicationInfo addInfo = new ApplicationInfo();
		BenchData.ModuleItem item = new BenchData.ModuleItem();
		item.Code = -9999;
		addInfo.setContext(mContext);
		addInfo.setModuleItem(item);
		list.add(addInfo);
		if (mItem_W == 0 || mItem_H == 0) {
			getItemSize();
		}
		// Columns reserve 50 px of spacing per icon and rows lose 50 px of height, then col is
		// raised to at least 3 and row kept within 2 to 4. Example: a 1080x900 container with a
		// 200x250 cell gives col 1080/250 = 4 and row 850/250 = 3.
		col = mView_W / (mItem_W + 50);
		row = (mView_H - 50) / mItem_H;
		if (col < 3)
			col = 3;
		if (row < 2)
			row = 2;
		if (row > 4)
			row = 4;
		// The calculator must know the grid before loaded() builds pages from it.
		layoutReady();
		setupScrollView();
		loaded();
	}

	private void layoutReady() {
		pages = new Vector<ApplicationInfo[]>();
		// Page width and height come from mFrame's current size; each page, and each paging step
		// of the scroller, is one screenWidth wide.
		screenWidth = mFrame.getWidth();
		screenHeight = mFrame.getHeight();
		mCalculator.layoutReady(mFrame, col, row);
	}

	private void getWorkBenchData() {
		// The reply comes back to mHandler as message 0, with the parsed BenchData in obj when
		// there is one.
		HttpClient.HttpType(mHandler, 0,
				ReqParam.workConsole);
	}

	/**
	 * Message 0 carries the workConsole reply: the refresh spinner is ended with arg1 and, when
	 * data came back, it becomes the shared cache and the view is rebuilt. Message 1 is the
	 * delayed pull-to-refresh trigger and message 2 the reply to the menu save sent by
	 * onAppRemove.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				ViewTool.refreshEnd(refreshLayout, msg.arg1);
				if (msg.obj != null) {
					mData = (BenchData) msg.obj;
					BenchData.setData(mData);
					refresh();
				}
				break;
			case 2:
				if (msg.arg1 == 200) {

				}
				break;
			case 1:
				getWorkBenchData();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Adds at most one page per call; loaded() passes page numbers that grow by at most one per
	 * icon, so the pages keep up.
	 */
	private void ensurePages(int size) {
		if (pages.size() < size) {
			addPage();
		}
	}

	private ApplicationInfo[] addPage() {
		// Each page has row*col slots, and slots with no icon stay null.
		ApplicationInfo[] icons = new ApplicationInfo[row * col];
		pages.add(icons);
		return icons;
	}

	private void setupScrollView() {
		// initDataFromDB runs on a background thread with the icon list; onPostExecute, back on
		// the main thread, calls onSynchronize only if needUpload is set.
		AsyncTask<String, String, String> task = new AsyncTask<String, String, String>() {
			@Override
			protected String doInBackground(String... params) {
				initDataFromDB(list);
				return "";
			}

			@Override
			protected void onPostExecute(String result) {
				if (needUpload) {
					controller.onSynchronize();
				}
			}
		};
		task.execute("");
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (RECEIVER_ADD_APP.equals(intent.getAction())) {

			} else if ("LOAD_ICON".equals(intent.getAction())) {
				// With no folder open every desktop page is redrawn; with a folder open only its
				// content view is.
				if (mFolderView == null) {
					for (int i = 1; i < getPageCount() + 1; i++) {
						SpringBoardPage tmp = (SpringBoardPage) getPage(i,
								false);
						tmp.invalidate();
					}
				} else {
					FolderContentView tmp = (FolderContentView) getPage(0, true);
					tmp.invalidate();
				}
			} else if (intent.getAction().equals("ONBACKPRESSED_CLOSEFOLDER")) {
				// The back action steps out one level at a time: desktop jiggle first, then folder
				// jiggle, and only then the folder itself.
				if (jma.isJiggling()) {
					jma.unjiggle();
					IPageView currentPage = getPage(selectedPageIndex, false);
				} else {
					if (mFolderView != null) {
						if (mFolderView.isJiggling()) {
							mFolderView.unJiggle();
						} else {
							closeFolder();
						}
					}
				}
			} else if (intent.getAction().equals("com.selrador.folder.close")) {
				closeFolder();
			} else if (intent.getAction().equals(RECEIVER_REFRESH_DRAG)) {
				// The rebuild drops the current pages, so jiggle mode is started again on the new
				// ones.
				initDragView();
				jma.jiggle();
			}
		}
	};

	/**
	 * With isOpenFolder and a folder showing, index is ignored and the folder's content view is
	 * returned; otherwise index must be 1 to getPageCount(), and any other value, including the
	 * placeholders, gives null.
	 */
	public IPageView getPage(int index, boolean isOpenFolder) {
		IPageView page = null;
		if (isOpenFolder && mFolderView != null) {
			page = mFolderView.getContentView();
		} else {
			if (index > 0 && index <= getPageCount()) {
				View pageWidget = mScrollView.getChildAt(index);
				if (pageWidget instanceof SpringBoardPage) {
					page = (SpringBoardPage) pageWidget;
				}
			} else {
				page = null;
			}
		}
		return page;
	}

	/**
	 * Child index of the view at the scroll position: 1 is the first real page and 0 the left
	 * placeholder.
	 */
	public int getCurrentPageIndex() {
		return mPageView.getScrollX() / screenWidth;
	}

	/**
	 * Snaps back to a page after a drag that did not change page, and moves the dot to match.
	 */
	private void scrollToCurrent(int index) {
		mPageView.smoothScrollTo(screenWidth * index, 0);
		mDotView.setCurrentPage(index - 1);
	}

	/**
	 * Never goes below page 1, so the left placeholder is never settled on.
	 */
	public void scrollToLeft() {
		IPageView currentPage = getPage(selectedPageIndex, false);
		if (currentPage != null) {
			currentPage.deselect();
		}
		if (--selectedPageIndex <= 1) {
			selectedPageIndex = 1;
		}
		mPageView.smoothScrollTo(selectedPageIndex * screenWidth, 0);
		mDotView.setCurrentPage(selectedPageIndex - 1);
	}

	public void scrollToRight() {
		IPageView currentPage = getPage(selectedPageIndex, false);
		currentPage.deselect();
		// The last real page is child childCount - 2; example: 3 pages make 5 children, so the
		// index stops at 3.
		if (++selectedPageIndex > mScrollView.getChildCount() - 2) {
			selectedPageIndex = mScrollView.getChildCount() - 2;
		}
		mPageView.smoothScrollTo(selectedPageIndex * screenWidth, 0);
		mDotView.setCurrentPage(selectedPageIndex - 1);
	}

	/**
	 * Inserts an empty page before the trailing placeholder to drop icons onto, only if the
	 * current last page has icons; otherwise returns null without adding, so repeated jiggles do
	 * not stack empty pages.
	 */
	public SpringBoardPage addNewPage() {
		IPageView currentPage = getPage(mScrollView.getChildCount() - 2, false);
		SpringBoardPage page = null;
		if (currentPage.getIconsCount() == 0) {
		} else {
			page = new SpringBoardPage(mContext);
			page.init(mCalculator, mPool);
			LinearLayout.LayoutParams layoutP = new LinearLayout.LayoutParams(
					screenWidth, LinearLayout.LayoutParams.MATCH_PARENT);
			mScrollView.addView(page, mScrollView.getChildCount() - 1, layoutP);
			mDotView.setPages(getPageCount());
		}
		return page;
	}

	/**
	 * Animates the folder back into its icon only when a folder is showing and its current
	 * animation has ended, since getTransformation returns false once an animation is finished.
	 * When the closing animation ends the folder view is removed, desktop jiggle is restored if
	 * the folder was jiggling, otherwise pull-to-refresh is re-enabled, and the page is tidied.
	 */
	private void closeFolder() {
		SpringBoardPage page = (SpringBoardPage) getPage(selectedPageIndex,
				false);
		Transformation transformation = new Transformation();
		Animation folderViewAnimation = null;
		if (mFolderView != null) {
			folderViewAnimation = mFolderView.getAnimation();
		}
		if (mFolderView != null && folderViewAnimation != null) {
			if (!mFolderView.getAnimation().getTransformation(
					AnimationUtils.currentAnimationTimeMillis(),
					transformation)) {
				Point translate = page.getIconLocation(openFolderIndex);
				Animation anim = mPool.createAnimationOpenFolder(
						translate.x, translate.y, screenWidth, screenHeight,
						false);
				anim.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						if (mFolderView != null) {
							boolean isJiggling = mFolderView.isJiggling();
							mContainer.removeView(mFolderView);
							mFolderView = null;
							if (isJiggling) {
								jma.jiggle();
							} else {
								layoutContainer.setIsCanRefresh(true);
							}
							IPageView page = getPage(selectedPageIndex, false);
							page.clearUp(null);
						}
					}
				});
				if (mFolderView != null) {
					mFolderView.startAnimation(anim);
				}
				Animation animation = mPool.createAnimationPageShow(true);
				page.startAnimation(animation);
				mDotView.setVisibility(View.VISIBLE);
			}
		}
		// Runs whether or not an animation started, so delete badges are hidden and a pending
		// folder title edit is committed.
		if (mFolderView != null) {
			mFolderView.setDeleteIconGone();
			mFolderView.doneEditingFolderName(true);
			mFolderView.confirmTitleName();
		}
	}

	/**
	 * If a folder is already open, the only effect is disabling pull-to-refresh.
	 */
	private void openFolder(FolderInfo folderInfo) {
		int index;
		if (mFolderView == null) {
			SpringBoardPage page = (SpringBoardPage) getPage(selectedPageIndex,
					false);
			// When an icon was dragged onto a folder, hitTest2 holds the hovered slot; otherwise
			// the tapped, selected slot is where the opening animation starts.
			if (hitTest2.index != -1) {
				index = hitTest2.index;
			} else {
				index = page.getSelectedIndex();
			}
			Point translate = page.getIconLocation(index);
			mDotView.setVisibility(View.INVISIBLE);
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			mFolderView = folderInfo.getFolderView(mContext);
			mFolderView.setPageList(pageList);
			mFolderView.setmSlide(mSlide);
			// The folder info may hand back a view that is already attached, so it is added to the
			// container only once.
			if (mFolderView.getParent() == null) {
				mContainer.addView(mFolderView, param);
			}
			mFolderView.onReday(mCalculator, mPool, screenHeight);
			Animation anim = mPool.createAnimationOpenFolder(translate.x, translate.y, screenWidth, screenHeight,
					true);
			mFolderView.startAnimation(anim);
			Animation animation = mPool.createAnimationPageShow(false);
			page.startAnimation(animation);
			page.removeFolderBound();
			page.clearUp(null);
			// The folder takes over the desktop's jiggle state and desktop jiggle then ends; that
			// unjiggle also removes empty pages.
			if (jma.isJiggling()) {
				mFolderView.jiggle();
			} else {
				mFolderView.unJiggle();
			}
			jma.unjiggle();
		}
		layoutContainer.setIsCanRefresh(false);
	}

	/**
	 * hitTest2 is reset on every touch event and filled while dragging; hitTest3 is filled on
	 * ACTION_DOWN and tells which icon was pressed and whether its remove button was hit.
	 */
	private HitTestResult3 hitTest2 = new HitTestResult3();
	private HitTestResult3 hitTest3 = new HitTestResult3();

	// 编辑(抖动)模式: 只有在页面正好停在整页位置时才能进入
	private JiggleModeActivator jma = new JiggleModeActivator() {
		@Override
		public boolean isJigglable() {
			int scrollX = mPageView.getScrollX();
			return scrollX >= screenWidth && scrollX % screenWidth == 0;
		}

		// Edit mode disables pull-to-refresh, sets state 2 and jiggles the open folder, or else
		// adds a spare empty page and jiggles every desktop page including it.
		@Override
		public void jiggle() {
			layoutContainer.setIsCanRefresh(false);
			setState(2);
			if (mFolderView != null) {
				mFolderView.jiggle();
			} else {
				addNewPage();
				for (int i = 1; i < mScrollView.getChildCount() - 1; i++) {
					getPage(i, false).jiggle();
				}
			}
		}

		@Override
		public void unjiggle() {
			layoutContainer.setIsCanRefresh(true);
			setState(0);
			for (int i = mScrollView.getChildCount() - 2; i >= 1; i--) {
				IPageView page = getPage(i, false);
				page.unJiggle();
				if (page.getIconsCount() == 0) {
					mScrollView.removeViewAt(i);
					if (getCurrentPageIndex() == i
							&& getCurrentPageIndex() == getPageCount() + 1) {
						scrollToLeft();
					}
				}
			}
			mDotView.setPages(getPageCount());
		}
	};

	/**
	 * Keeps the sliding pane from taking the gesture between down and up; returning false lets the
	 * touched view still receive the events.
	 */
	View.OnTouchListener slideLose = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int act = event.getAction();
			if (act == MotionEvent.ACTION_DOWN) {
				mSlide.requestDisallowInterceptTouchEvent(true);
			} else if (act == MotionEvent.ACTION_UP) {
				mSlide.requestDisallowInterceptTouchEvent(false);
			}
			return false;
		}
	};

	private View.OnTouchListener scrollContainer_OnTouch = new View.OnTouchListener() {
		// Result of the gesture detector for this gesture; true means a fling already paged, so
		// the move and release handling skip their own scrolling.
		boolean gdIntercept;
		private FolderScrollView folderScrollView;

		// Delayed actions, each created only while null and cancelled and nulled once the gesture
		// stops fitting: paging at an edge, entering jiggle mode, leaving a folder, starting a
		// drag, opening a hovered folder and moving icons under the finger.
		private CancellableQueueTimer moveToScrollWaiter;
		private CancellableQueueTimer jiggleModeWaiter;
		private CancellableQueueTimer moveToDesktopWaiter;
		private CancellableQueueTimer startDragWaiter;
		private CancellableQueueTimer moveIntoFolderWaiter;
		private CancellableQueueTimer moveIconWaiter;

		// isDrag turns true when the drag delay fires; the two ActionDown flags record which
		// surface saw the gesture start, so a move can set up start state when a gesture crosses
		// between desktop and folder.
		private boolean isDrag = false;
		private boolean isFolderActionDown = false;
		private boolean isDesktopActionDown = false;

		// Down position and scroll offset at down; the scroller follows the finger as that offset
		// minus the finger's travel.
		private float x, y;
		private int scrollPointX;
		private int scrollPointY;
		private IPageView currentPage;
		// Page the drag started on, handed to detachIcon; -1 between gestures.
		private int startIndex = -1;
		// Last hovered slot, so the hover timer restarts only when the slot or its inIcon flag
		// changes.
		private HitTestResult3 oldHitTest2 = new HitTestResult3();

		// Same gesture handling as the desktop branch but in folder coordinates: x and y are
		// shifted by the folder's translate offsets, y also by the folder's scroll, and paging is
		// replaced by vertical scrolling.
		public boolean onTouchFolder(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				// A touch while a dropped icon is still flying is ignored.
				if (mover.isMoving()) {
					return false;
				}
				x = event.getX();
				y = event.getY();
				isDrag = false;
				oldHitTest2.index = -1;
				oldHitTest2.inIcon = false;
				folderScrollView = mFolderView.getScrollView();
				mover.setAboveFolder(false);
				scrollPointY = folderScrollView.getScrollY();

				currentPage = getPage(0, true);

				// A down outside the folder's scroll area closes the folder and consumes the
				// event.
				if (x < mFolderView.getTranslateLeft() || y < mFolderView.getTranslateTop()
						|| x > folderScrollView.getWidth() + mFolderView.getTranslateLeft()
						|| y > folderScrollView.getHeight() + mFolderView.getTranslateTop()) {
					isClickFolderItemOut = false;
					closeFolder();
					return true;
				} 
				isDesktopActionDown = false;
				isFolderActionDown = true;
				if (currentPage != null) {
					currentPage.hitTest3((int) x - mFolderView.getTranslateLeft(),
							(int) y - mFolderView.getTranslateTop() + scrollPointY, hitTest3);
					// In jiggle mode pressing an icon, not its remove button, starts a drag after
					// 200 ms; outside jiggle mode the remove flag is cleared so release launches
					// instead.
					if (hitTest3.index >= 0) {
						currentPage.select(hitTest3.index);
						ApplicationInfo info = currentPage.getIcon(hitTest3.index);
						if (info != null) {
							if (mFolderView.isJiggling()) {
								if (!hitTest3.buttonRemove) {
									if (startDragWaiter == null) {
										startDragWaiter = new CancellableQueueTimer(
												handler, 200, startDragDetacher);
									}
								}
							} else {
								hitTest3.buttonRemove = false;
							}
						} else {
							isClickFolderItemOut = true;
						}

					} else {
						isClickFolderItemOut = true;
					}
				}
				// Outside jiggle mode a long press turns jiggle on through jiggleDetacher.
				if (!mFolderView.isJiggling()) {
					if (jiggleModeWaiter == null) {
						isClickFolderItemOut = false;
						jiggleModeWaiter = new CancellableQueueTimer(handler,
								ViewConfiguration.getLongPressTimeout(), jiggleDetacher);
					}
				}
				return true;
			}

			case MotionEvent.ACTION_MOVE: {
				// A gesture that started on the desktop and continues here after the folder opened
				// gets its folder start state now.
				if (!isFolderActionDown) {
					folderScrollView = mFolderView.getScrollView();
					x = event.getX();
					y = event.getY();
					mover.setAboveFolder(false);
					scrollPointY = folderScrollView.getScrollY();
					currentPage = getPage(0, true);
					isFolderActionDown = true;
					isDesktopActionDown = false;
				}
				if (mFolderView.isJiggling()) {
					// Within touchSlop a drag already marked by the timer detaches the icon;
					// moving farther before the timer fires cancels it and the selection.
					if (getDistance(event.getX(), event.getY(), x, y) <= touchSlop) {
						if (currentPage != null && isDrag) {
							isClickFolderItemOut = false;
							detachIcon(currentPage, startIndex, currentPage.getSelectedIndex(),
									true);
						}
					} else {
						if (currentPage != null) {
							currentPage.deselect();
						}
						if (startDragWaiter != null) {
							startDragWaiter.cancel();
							startDragWaiter = null;
						}
						hitTest3.buttonRemove = false;
					}
					if (mover.isMoving()) {
						isClickFolderItemOut = false;
						Point point = new Point((int) event.getX(), (int) event.getY());
						mover.moveTo(point.x, point.y);
						mFolderView.invalidate(mover.getBounds());
						// While dragging, staying outside the folder area for a long-press timeout
						// closes the folder so the icon can be dropped on the desktop; coming back
						// inside cancels that.
						if (currentPage != null) {
							if (point.x < mFolderView.getTranslateLeft()
									|| point.y < mFolderView.getTranslateTop()
									|| point.x > (folderScrollView.getWidth()
											+ mFolderView.getTranslateLeft())
									|| point.y > (folderScrollView.getHeight()
											+ mFolderView.getTranslateTop())) {
								if (moveToDesktopWaiter == null) {
									moveToDesktopWaiter = new CancellableQueueTimer(handler,
											ViewConfiguration.getLongPressTimeout(),
											moveToDesktopDetacher);
								}
							} else {
								if (moveToDesktopWaiter != null) {
									moveToDesktopWaiter.cancel();
									moveToDesktopWaiter = null;
								}
							}
							// Auto-scroll: a finger in the top third scrolls up 10 px per move
							// event and one in the bottom third down 10 px. Example: in a 600 px
							// tall area it scrolls up under 200 px from the top and down past 400.
							if (point.y - mFolderView.getTranslateTop() < folderScrollView
									.getHeight() / 3) {
								folderScrollView.scrollBy(0, -10);
								scrollPointY = folderScrollView.getScrollY();
							}
							if (point.y - mFolderView.getTranslateTop() > folderScrollView
									.getHeight() * 2 / 3) {
								mFolderView.getScrollView().scrollBy(0, 10);
								scrollPointY = folderScrollView.getScrollY();
							}
							// pos 0 means over the icon grid, where a new hovered slot restarts
							// the 100 ms moveIconWaiter; any other result stops hovering and, if
							// the icon was parked over a folder, returns it to its start slot and
							// page.
							int pos = currentPage.hitTest2(
									point.x - mFolderView.getTranslateLeft(), point.y
											- mFolderView.getTranslateTop() + scrollPointY,
									hitTest2, false);
							if (pos == 0) {
								if (hitTest2.index >= 0) {
									if (!(oldHitTest2.index == hitTest2.index
											&& oldHitTest2.inIcon == hitTest2.inIcon)) {
										oldHitTest2.index = hitTest2.index;
										oldHitTest2.inIcon = hitTest2.inIcon;
										if (moveIconWaiter != null) {
											moveIconWaiter.cancel();
											moveIconWaiter = null;
										}
										moveIconWaiter = new CancellableQueueTimer(handler, 100,
												moveIconDetacher);
									}
								}
							} else {
								if (moveIconWaiter != null) {
									moveIconWaiter.cancel();
									moveIconWaiter = null;
								}
								if (mover.isAboveFolder()) {
									mover.bisideFolder();
									mover.setIndex(mover.getsIndex());
									mover.setPageIndex(mover.getsPageIndex());
									currentPage.removeFolderBound();
									if (moveIntoFolderWaiter != null) {
										moveIntoFolderWaiter.cancel();
										moveIntoFolderWaiter = null;
									}
								}
							}
							if (moveToScrollWaiter != null) {
								moveToScrollWaiter.cancel();
								moveToScrollWaiter = null;
							}
						}
						return true;
					} else {
						// Without a drag, vertical travel scrolls the folder by the distance from
						// the down point.
						if (event.getY() - y != 0) {
							isClickFolderItemOut = false;
							folderScrollView.scrollTo(0, (int) (scrollPointY - (event.getY() - y)));
						}
					}
				} else {
					// Outside jiggle mode the folder follows the finger, and travel past touchSlop
					// cancels the long press and the selection.
					folderScrollView.scrollTo(0, (int) (scrollPointY - (event.getY() - y)));
					if (getDistance(event.getX(), event.getY(), x, y) > touchSlop) {
						if (jiggleModeWaiter != null) {
							jiggleModeWaiter.cancel();
							jiggleModeWaiter = null;
						}
						if (currentPage != null && currentPage.getSelectedIndex() >= 0) {
							currentPage.deselect();
						}
					}
				}
				break;
			}
			// Cancel deselects and then falls through into the release handling, which clears
			// every timer and flag.
			case MotionEvent.ACTION_CANCEL:
				currentPage.deselect();
			case MotionEvent.ACTION_UP: {
				// A release of a touch that began on empty space ends jiggle mode instead of
				// acting on an icon.
				if (isClickFolderItemOut) {
					if (jma.isJiggling()) {
						jma.unjiggle();
						IPageView currentPage = getPage(selectedPageIndex, false);
					} else {
						if (mFolderView != null) {
							if (mFolderView.isJiggling()) {
								mFolderView.unJiggle();
							}
						}
					}
				}
				isClickFolderItemOut = false;
				isDesktopActionDown = false;
				isFolderActionDown = false;
				if (jiggleModeWaiter != null) {
					jiggleModeWaiter.cancel();
					jiggleModeWaiter = null;
				}
				if (moveToScrollWaiter != null) {
					moveToScrollWaiter.cancel();
					moveToScrollWaiter = null;
				}
				if (startDragWaiter != null) {
					startDragWaiter.cancel();
					startDragWaiter = null;
				}
				if (moveToDesktopWaiter != null) {
					moveToDesktopWaiter.cancel();
					moveToDesktopWaiter = null;
				}
				// With true, getPage returns the folder content while the folder is open.
				IPageView currentPage = getPage(selectedPageIndex, true);
				if (currentPage != null) {
					int index = currentPage.getSelectedIndex();
					if (index >= 0) {
						ApplicationInfo info = currentPage.getSelectedApp();
						if (info != null) {
							// A tap launches the app; in jiggle mode only a hit on the remove
							// button acts, and onAppRemove leaves the cache alone while a folder
							// is open.
							if (!mFolderView.isJiggling()) {
								controller.onAppClick(info);
							} else {
								// 编辑模式下
								// 是否是删除icon
								if (hitTest3.buttonRemove) {
									currentPage.removeApp(hitTest3.index);
									controller.onAppRemove(info);
								}
							}
						}
					}
					currentPage.deselect();
				}

				// A dragged icon flies to its current target slot; the y target subtracts the
				// folder scroll so it lands where the slot is drawn, and once it lands the page
				// puts the hooked app back.
				if (mover.isMoving()) {
					IPageView p = getPage(mover.getPageIndex(), true);
					Point point = p.getIconLocation(mover.getIndex());
					ApplicationInfo hookedApp = mover.hook();
					mover.stopMoving(point.x + mFolderView.getTranslateLeft(), point.y
							+ mFolderView.getTranslateTop() - scrollPointY, new IconMover.OnMovingStopped() {
								@Override
								public void movingStopped(ApplicationInfo app) {
									p.clearUp(hookedApp);
								}
							});
				}
				startIndex = -1;
				return true;
			}
			}
			return false;
		};

		// Straight-line distance; example: (0,0) to (3,4) gives 5.
		private double getDistance(float x1, float y1, float x2, float y2) {
			float x3 = x2 - x1;
			float y3 = y2 - y1;
			return Math.sqrt(x3 * x3 + y3 * y3);
		}

		// Lifts the icon at index off its page, except the add tile (-9999). If no drag is
		// running, the mover starts at the icon's on-screen position and records index, and on the
		// desktop the page, both as target and as the start to fall back to; the slot is then
		// emptied.
		private void detachIcon(IPageView currentPage, int startIndex, int index,
				boolean isFolder) {
			ApplicationInfo info = currentPage.getIcon(index);
			if (info != null) {
				if (info.moduleItem.Code != -9999) {
					currentPage.deselect();

					Point p = currentPage.getIconLocation(index);

					if (!mover.isMoving()) {
						if (isFolder) {
							// Folder slot positions are in content coordinates, so they are
							// shifted by the folder offsets and the current scroll to reach screen
							// coordinates.
							mover.startMoving(info,
									p.x + mFolderView.getTranslateLeft(),
									mFolderView.getTranslateTop() + p.y - folderScrollView.getScrollY(), 
									(int) x, (int) y);
						} else {
							mover.startMoving(info, p.x, p.y, 
									(int) x, (int) y);
							mover.setPageIndex(startIndex);
							mover.setsPageIndex(startIndex);
						}
						mover.setIndex(index);
						mover.setsIndex(index);
					}

					currentPage.setIconIntoPage(index, null);
				}
			}
		};

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Cleared on every event; only a move that runs hitTest2 fills it again.
			hitTest2.index = -1;
			hitTest2.inIcon = false;
			hitTest2.buttonRemove = false;
			// While a folder is open every event goes to the folder handler.
			if (mFolderView != null) {
				return onTouchFolder(v, event);
			} else {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {

					mTouchX = event.getX();
					mTouchY = event.getY();

					// With at least one icon besides the add tile, the sliding pane is kept from
					// intercepting so horizontal swipes page the springboard.
					if (list.size() > 1)
						mSlide.requestDisallowInterceptTouchEvent(true);

					if (mover.isMoving()) {
						return false;
					}
					isDrag = false;
					oldHitTest2.index = -1;
					oldHitTest2.inIcon = false;
					mover.setAboveFolder(false);

					x = event.getX();
					y = event.getY();

					scrollPointX = mPageView.getScrollX();

					// Page under the finger is the child index at the current scroll; example:
					// scrollX 2160 with 1080 px pages is page 2.
					int startPageIndex = scrollPointX / screenWidth;
					startIndex = startPageIndex;
					currentPage = getPage(startPageIndex, false);
					isDesktopActionDown = true;
					isFolderActionDown = false;
					if (currentPage != null) {
						currentPage.hitTest3((int) x, (int) y, hitTest3);
						if (hitTest3.index >= 0) {
							currentPage.select(hitTest3.index);
							ApplicationInfo info = currentPage.getIcon(hitTest3.index);
							if (info != null) {
								if (jma.isJiggling()) {
									if (!hitTest3.buttonRemove) {
										if (startDragWaiter == null) {
											startDragWaiter = new CancellableQueueTimer(handler,
													200, startDragDetacher);
										}
									}
								} else {
									hitTest3.buttonRemove = false;
								}
							} else {
								isClickItemOut = true;
							}
						} else {
							isClickItemOut = true;
						}
					}
					// The gesture detector sees down, move and release so it can detect a fling.
					gdIntercept = mGd.onTouchEvent(event);

					if (!jma.isJiggling()) {
						if (jiggleModeWaiter == null) {
							jiggleModeWaiter = new CancellableQueueTimer(handler,
									ViewConfiguration.getLongPressTimeout(), jiggleDetacher);
						}
					}
					return true;
				}
				case MotionEvent.ACTION_MOVE:
					int pageIndex = mPageView.getScrollX() / screenWidth;
					currentPage = getPage(pageIndex, false);
					mMoveX = event.getX();
					mMoveY = event.getY();
					int xMoved = (int) Math.abs(mMoveX - mTouchX);
					int yMoved = (int) Math.abs(mMoveY - mTouchY);
					// A gesture that began in a folder which then closed gets desktop start state
					// here.
					if (!isDesktopActionDown) {
						x = event.getX();
						y = event.getY();
						scrollPointX = mPageView.getScrollX();
						startIndex = pageIndex;
						isFolderActionDown = false;
						isDesktopActionDown = true;
					}
					if (!gdIntercept) {
						if (jma.isJiggling()) {
							if (getDistance(event.getX(), event.getY(), x, y) <= touchSlop) {
								if (currentPage != null && isDrag) {
									detachIcon(currentPage, startIndex,
											currentPage.getSelectedIndex(), false);
								}
							} else {
								if (currentPage != null) {
									currentPage.deselect();
								}
								if (startDragWaiter != null) {
									startDragWaiter.cancel();
									startDragWaiter = null;
								}
								hitTest3.buttonRemove = false;
							}
							if (mover.isMoving()) {
								isClickItemOut = false;
								Point point = new Point((int) event.getX(), (int) event.getY());
								mover.moveTo(point.x, point.y);
								mFrame.invalidate(mover.getBounds());
								if (currentPage != null) {
									// The last argument flags a dragged folder (type 2). Results
									// -1 and 1 mean the finger is at the left or right edge and
									// schedule a page change after a long-press timeout; 0 means
									// over the grid.
									int pos = currentPage.hitTest2(point.x, point.y, hitTest2,
											mover.hook().getType() == 2);
									if (pos == -1) {
										if (moveToScrollWaiter == null) {
											moveToScrollWaiter = new CancellableQueueTimer(handler,
													ViewConfiguration.getLongPressTimeout(),
													scrollToLeftDetacher);
										}
										return true;
									} else if (pos == 1) {
										if (moveToScrollWaiter == null) {
											moveToScrollWaiter = new CancellableQueueTimer(handler,
													ViewConfiguration.getLongPressTimeout(),
													scrollToRightDetacher);
										}

										return true;
									} else if (pos == 0) {
										// 移动到图标范围内,
										// inIcon为true,表示移动到图标中间,可进入文件夹
										// 如果index==-1,可能到了空位置或者icon边缘
										if (hitTest2.index >= 0) {
											if (!(oldHitTest2.index == hitTest2.index
													&& oldHitTest2.inIcon == hitTest2.inIcon)) {
												oldHitTest2.index = hitTest2.index;
												oldHitTest2.inIcon = hitTest2.inIcon;
												if (moveIconWaiter != null) {
													moveIconWaiter.cancel();
													moveIconWaiter = null;
												}
												moveIconWaiter = new CancellableQueueTimer(handler,
														100, moveIconDetacher);
											}
										}
									} else {
										if (moveIconWaiter != null) {
											moveIconWaiter.cancel();
											moveIconWaiter = null;
										}
										if (mover.isAboveFolder()) {
											mover.bisideFolder();
											mover.setIndex(mover.getsIndex());
											mover.setPageIndex(mover.getsPageIndex());
											currentPage.removeFolderBound();
											if (moveIntoFolderWaiter != null) {
												moveIntoFolderWaiter.cancel();
												moveIntoFolderWaiter = null;
											}
										}
									}
									if (moveToScrollWaiter != null) {
										moveToScrollWaiter.cancel();
										moveToScrollWaiter = null;
									}
								}
								return true;
							} else {
								// In jiggle mode without a drag the page still follows the finger.
								mPageView.scrollTo((int) (scrollPointX - (event.getX() - x)), 0);
							}
						} else {
							mPageView.scrollTo((int) (scrollPointX - (event.getX() - x)), 0);
							if (getDistance(event.getX(), event.getY(), x, y) > touchSlop) {
								if (jiggleModeWaiter != null) {
									jiggleModeWaiter.cancel();
									jiggleModeWaiter = null;
								}
								if (currentPage != null && currentPage.getSelectedIndex() >= 0) {
									currentPage.deselect();
								}
							}
						}
					}
					// Past the first or last page the scroller moves at half the finger's speed.
					// Example: with scrollPointX 1080 and a 200 px move right, scrollX becomes 980
					// instead of 880.
					if (isOverScrolling()) {
						isClickItemOut = false;
						float delta = event.getX() - x;
						mPageView.scrollTo((int) (scrollPointX - delta / 2), 0);
						return true;
					}
					gdIntercept = mGd.onTouchEvent(event);
					break;
				// Cancel deselects and falls through into the release handling.
				case MotionEvent.ACTION_CANCEL:
					if (currentPage != null)
						currentPage.deselect();
				case MotionEvent.ACTION_UP: {
					// Gives the sliding pane its gestures back.
					mSlide.requestDisallowInterceptTouchEvent(false);
					if (isClickItemOut) {
						layoutContainer.setIsCanRefresh(true);
						if (jma.isJiggling()) {
							jma.unjiggle();
							IPageView currentPage = getPage(selectedPageIndex, false);
						} else {
							if (mFolderView != null) {
								if (mFolderView.isJiggling()) {
									mFolderView.unJiggle();
								} else {
									closeFolder();
								}
							}
						}
					}
					isClickItemOut = false;
					if (jiggleModeWaiter != null) {
						jiggleModeWaiter.cancel();
						jiggleModeWaiter = null;
					}
					if (moveToScrollWaiter != null) {
						moveToScrollWaiter.cancel();
						moveToScrollWaiter = null;
					}
					if (startDragWaiter != null) {
						startDragWaiter.cancel();
						startDragWaiter = null;
					}

					gdIntercept = mGd.onTouchEvent(event);

					// After over-scrolling it snaps to the selected page. Otherwise, unless a
					// fling already paged or an icon is being dropped, travel over half a page
					// width changes page, finger right meaning the previous page; example: with
					// width 1080, 600 px right calls scrollToLeft and 400 px snaps back.
					if (isOverScrolling()) {
						scrollToCurrent(selectedPageIndex);
					} else if (!gdIntercept && !mover.isMoving()) {
						if (Math.abs(event.getX() - x) > screenWidth / 2) {
							if (event.getX() - x > 0) {
								scrollToLeft();
							} else {
								scrollToRight();
							}
						} else {
							scrollToCurrent(selectedPageIndex);
						}
					}
					isDesktopActionDown = false;
					isFolderActionDown = false;

					IPageView currentPage = getPage(selectedPageIndex, false);

					if (currentPage != null) {
						int index = currentPage.getSelectedIndex();
						if (index >= 0) {
							ApplicationInfo info = currentPage.getSelectedApp();
							if (info != null) {
								// Outside jiggle mode a tap opens a folder (type 2) or launches
								// the module; openFolderIndex is set first so closing can animate
								// back to that icon.
								if (!jma.isJiggling()) {
									int type = info.getType();
									switch (type) {
									case 2:
										openFolderIndex = index;
										FolderInfo mFolderInfo = (FolderInfo) (info);
										openFolder(mFolderInfo);
										break;

									default:
										controller.onAppClick(info);
										break;
									}
								} else {
									// 编辑模式下
									// 是否是删除icon
									if (hitTest3.buttonRemove) {
										if (info.moduleItem.Code != -9999) {
											if (info.moduleItem.IsGroup != 1) {
												currentPage.removeApp(hitTest3.index);
												controller.onAppRemove(info);
											}
										}
									}
									if (info.getType() == 2) {
										if (!isDrag) {
											openFolderIndex = index;
											FolderInfo mFolderInfo = (FolderInfo) (info);
											openFolder(mFolderInfo);
										}
									}
								}
							}
						}
						currentPage.deselect();
					}

					if (mover.isMoving()) {
						// Every page except the drop target is tidied before the drop.
						for (int i = 1; i < getPageCount() + 1; i++) {
							if (i != mover.getPageIndex()) {
								IPageView p = getPage(i, false);
								p.clearUp(null);
							}
						}
						IPageView p = getPage(mover.getPageIndex(), false);
						if (p != null) {
							Point point = p.getIconLocation(mover.getIndex());
							ApplicationInfo hookedApp = mover.hook();
							final int moveIndex = mover.getIndex();
							if (!mover.isAboveFolder()) {
								// The x target is offset by whole page widths when the slot is on
								// another page than the one in view. Example: slot x 100 on page 2
								// while page 1 shows, width 1080, gives 1180.
								mover.stopMoving(
										(mover.getPageIndex() - selectedPageIndex)
												* screenWidth + point.x, point.y,
										new IconMover.OnMovingStopped() {
											@Override
											public void movingStopped(ApplicationInfo app) {
												p.clearUp(hookedApp);
											}
										});
							} else {
								// Parked over an icon: the dragged app joins that slot's folder
								// once it lands, unless the slot holds the add tile, in which case
								// the page just puts the app back.
								mover.setAboveFolder(false);
								p.removeFolderBound();
								mover.moveIntoFolder(
										(mover.getPageIndex() - selectedPageIndex)
												* screenWidth + point.x, point.y,
										new IconMover.OnMovingStopped() {
											@Override
											public void movingStopped(ApplicationInfo app) {
												ApplicationInfo preInfo = p.getIcon(moveIndex);
												if (preInfo != null && preInfo.moduleItem != null
														&& preInfo.moduleItem.Code != -9999) {
													p.addToFolder(moveIndex, hookedApp);
													p.clearUp(null);
												} else {
													p.clearUp(app);
												}
											}
										});
							}
						}

					}
					startIndex = -1;
					return true;
				}
				}
				return false;
			}
		}

		// Fires after a long press: jiggles the open folder or the desktop, and clears
		// isClickItemOut so the release does not end jiggle mode straight away.
		private Runnable jiggleDetacher = new Runnable() {
			public void run() {
				if (mFolderView != null) {
					mFolderView.jiggle();
				} else {
					jma.jiggle();
				}
				isClickItemOut = false;
			}
		};

		// Fires when a dragged icon rests at the left edge: leaves any folder hover and pages
		// left.
		private Runnable scrollToLeftDetacher = new Runnable() {
			public void run() {
				if (mover.isAboveFolder()) {
					mover.bisideFolder();
					currentPage.removeFolderBound();
					if (moveIntoFolderWaiter != null) {
						moveIntoFolderWaiter.cancel();
						moveIntoFolderWaiter = null;
					}
				}
				scrollToLeft();
			}
		};

		// Mirror of the left-edge action: leaves any folder hover and pages right.
		private Runnable scrollToRightDetacher = new Runnable() {
			public void run() {
				if (mover.isAboveFolder()) {
					mover.bisideFolder();
					currentPage.removeFolderBound();
					if (moveIntoFolderWaiter != null) {
						moveIntoFolderWaiter.cancel();
						moveIntoFolderWaiter = null;
					}
				}
				scrollToRight();
			}
		};

		// 200 ms after an icon is pressed in jiggle mode the drag starts, in the folder or on the
		// desktop depending on which is showing.
		private Runnable startDragDetacher = new Runnable() {
			public void run() {
				isDrag = true;
				if (currentPage != null) {
					detachIcon(currentPage, startIndex, currentPage.getSelectedIndex(),
							mFolderView == null ? false : true);
				}
			}
		};

		// Runs 100 ms after the finger settles over a slot. Over an icon's centre (inIcon) it
		// parks above that icon, draws the folder outline and schedules opening the folder; near
		// an icon it asks the page to move icons aside, and on success makes that slot the new
		// start slot. Otherwise the mover falls back to its start slot and page.
		private Runnable moveIconDetacher = new Runnable() {
			// Its own record of the last handled slot, separate from oldHitTest2, so folder hover
			// is left only when the slot really changed.
			HitTestResult3 oldHitTest = new HitTestResult3();

			@Override
			public void run() {
				if (hitTest2.index >= 0) {
					if (!(oldHitTest.index == hitTest2.index && oldHitTest.inIcon == hitTest2.inIcon)) {
						if (mover.isAboveFolder()) {
							mover.bisideFolder();
							currentPage.removeFolderBound();
							if (moveIntoFolderWaiter != null) {
								moveIntoFolderWaiter.cancel();
								moveIntoFolderWaiter = null;
							}
						}
						oldHitTest.index = hitTest2.index;
						oldHitTest.inIcon = hitTest2.inIcon;
					}

					if (hitTest2.inIcon) {
						// 移动到图标中间并停留一段时间
						if (!mover.isAboveFolder()) {
							mover.aboveFolder();
							mover.setIndex(hitTest2.index);
							mover.setPageIndex(selectedPageIndex);
							currentPage.createFolderBound(hitTest2.index);
							if (moveIntoFolderWaiter == null) {
								moveIntoFolderWaiter = new CancellableQueueTimer(handler,
										ViewConfiguration.getLongPressTimeout(),
										moveIntoFolderDetacher);
							}
						}
					} else {
						if (mover.isAboveFolder()) {
							mover.bisideFolder();
							currentPage.removeFolderBound();
							if (moveIntoFolderWaiter != null) {
								moveIntoFolderWaiter.cancel();
								moveIntoFolderWaiter = null;
							}
						}
						if (currentPage.setMoveTo(hitTest2.index)) {
							if (mFolderView != null) {
								mFolderView.initLayout();
							}
							mover.setIndex(hitTest2.index);
							mover.setPageIndex(selectedPageIndex);
							mover.setsIndex(hitTest2.index);
							mover.setsPageIndex(selectedPageIndex);
						} else {
							mover.setIndex(mover.getsIndex());
							mover.setPageIndex(mover.getsPageIndex());
						}
					}
				} else {
					mover.setIndex(mover.getsIndex());
					mover.setPageIndex(mover.getsPageIndex());
				}
				// Cleared so the next hover can schedule a new timer.
				moveIconWaiter = null;

			}
		};

		// After the finger rests on an icon for a long-press timeout, opens it if it is a folder.
		private Runnable moveIntoFolderDetacher = new Runnable() {
			public void run() {
				if (hitTest2.index > 0) {
					IPageView page = getPage(selectedPageIndex, false);
					ApplicationInfo info = page.getIcon(hitTest2.index);
					if (info != null) {
						if (info.getType() == 2) {
							FolderInfo folderInfo = (FolderInfo) info;
							openFolderIndex = hitTest2.index;
							openFolder(folderInfo);
						}
					}
				}
				moveIntoFolderWaiter = null;
			}

		};

		// Fires when a dragged icon stays outside the open folder: tidies the folder page, closes
		// the folder and tidies the desktop page in view.
		private Runnable moveToDesktopDetacher = new Runnable() {
			public void run() {
				currentPage.clearUp(null);
				closeFolder();
				IPageView p = getPage(selectedPageIndex, false);
				p.clearUp(null);
			}
		};
	};

	private ViewTreeObserver.OnScrollChangedListener scrollContainer_OnScrollChanged = new ViewTreeObserver.OnScrollChangedListener() {
		@Override
		public void onScrollChanged() {
			// Any scroll of the pager means the touch was not a tap on empty space.
			isClickItemOut = false;
		}
	};

	/**
	 * True while the view shows a placeholder. Example: 3 pages of width 1080 allow scrollX 1080
	 * to 3240; anything outside is over-scrolled.
	 */
	private boolean isOverScrolling() {
		int scrollX = mPageView.getScrollX();
		if (scrollX < screenWidth || scrollX > (mScrollView.getChildCount() - 2)
				* screenWidth) {
			return true;
		}
		return false;
	}

	/**
	 * Hook called on the worker thread by setupScrollView with the icon list.
	 */
	protected void initDataFromDB(List<ApplicationInfo> list) {
	}

	private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {

		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {

		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// A horizontal fling faster than 100 px/s changes page, rightwards meaning the
			// previous page.
			if (Math.abs(velocityX) > 100) {
				if (velocityX > 0) {
					scrollToLeft();
				} else {
					scrollToRight();
				}
				return true;
			}
			return false;
		}
	};

	public int getPageCount() {
		// Children minus the two placeholders at both ends.
		int pages = mScrollView.getChildCount() - 2;
		return pages;
	}

	/**
	 * Rebuilds the pager as placeholder, pages 1 to n, placeholder: both placeholders go in first
	 * and each page is inserted before the last child. Icon i goes to page i / iconsPerPage + 1,
	 * slot i % iconsPerPage; with 12 per page, icon 13 lands on page 2, slot 1. A slot beyond the
	 * page's row*col array is skipped.
	 */
	public void loaded() {
		selectedPageIndex = 1;
		pages.clear();
		mScrollView.removeAllViews();
		LinearLayout.LayoutParams layoutP = new LinearLayout.LayoutParams(screenWidth,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout placeHolder = new LinearLayout(mContext);
		placeHolder.setBackgroundDrawable(null);
		mScrollView.addView(placeHolder, layoutP);
		placeHolder = new LinearLayout(mContext);
		placeHolder.setBackgroundDrawable(null);
		mScrollView.addView(placeHolder, layoutP);
		ensurePages(1);
		for (int i = 0; i < list.size(); i++) {

			int pageNo = i / LayoutCalculator.iconsPerPage + 1;
			int pageIndex = i % LayoutCalculator.iconsPerPage;

			ensurePages(pageNo);
			ApplicationInfo[] icons = pages.get(pageNo - 1);
			if (pageIndex < icons.length) {
				if (icons[pageIndex] == null) {
					icons[pageIndex] = list.get(i);
				}
			}

		}
		pageList = new ArrayList<SpringBoardPage>();
		for (int i = 0; i < pages.size(); i++) {
			SpringBoardPage home = new SpringBoardPage(mContext);
			home.setPageList(pageList);
			home.init(mCalculator, mPool);
			home.setIcons(pages.get(i));
			pageList.add(home);
			mScrollView.addView(home, mScrollView.getChildCount() - 1, layoutP);
		}
		// Scrolling to the first real page is posted so it runs after the new children are laid
		// out; the pager is made visible only then.
		mPageView.post(new Runnable() {
			@Override
			public void run() {
				mPageView.scrollTo(screenWidth, 0);
				mPageView.setVisibility(View.VISIBLE);
			}
		});
		mDotView.setPages(getPageCount());
		mDotView.setCurrentPage(0);
	}

	/**
	 * Leaves desktop jiggle mode, or else the open folder's jiggle mode; called before a module is
	 * launched.
	 */
	private void cancelJiggle() {
		if (jma.isJiggling()) {
			jma.unjiggle();
			getPage(selectedPageIndex, false);
		} else {
			if (mFolderView != null) {
				if (mFolderView.isJiggling()) {
					mFolderView.unJiggle();
				}
			}
		}
	}

	/**
	 * The listener stays registered but acts only while a size is zero; the first non-zero
	 * measurement triggers a full refresh.
	 */
	private void getViewSize() {
		final View myView = thisView.findViewById(R.id.springboard_container);
		myView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					@SuppressLint("InflateParams")
					public void onGlobalLayout() {
						if (mView_W == 0 || mView_H == 0) {
							mView_W = myView.getMeasuredWidth();
							mView_H = myView.getMeasuredHeight();
							LogUtils.I("klog", "view_size:" + mView_W + "; " + mView_H);
							refresh();
						}
					}
				});
	}

	/**
	 * Measures one icon cell with no constraints, giving its natural size for the grid
	 * calculation.
	 */
	private void getItemSize() {
		View myItem = mInflater.inflate(R.layout.workbench_mod_item, null);
		int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		myItem.measure(widthSpec, heightSpec);
		mItem_W = myItem.getMeasuredWidth();
		mItem_H = myItem.getMeasuredHeight();
		LogUtils.I("klog", "item_size:" + mItem_W + "; " + mItem_H);
	}

	private Controller controller = new Controller() {
		@Override
		public void onSynchronize() {

		}

		@Override
		public void initData(List<ApplicationInfo> list) {

		}

		// Dispatch order: the module's target activity if it has one, then positive codes through
		// jumpByFromCode, then fixed negative codes. With PrivateCloud 0, codes -21 and -24 go to
		// the search screen; code -9999 is the add tile, opening ShortcutActivity for result 20 so
		// onActivityResult can rebuild on success.
		@Override
		public void onAppClick(ApplicationInfo info) {
			cancelJiggle();
			closeable = false;
			WorkModule workModule = info.getMod();
			if (workModule != null) {
				int code = workModule.id;
				Class<?> targetClass = workModule.classt;
				if (targetClass != null) {
					UtilTool.startActivity(mAct, targetClass, code);
				} else {
					if (code > 0) {
						UtilTool.jumpByFromCode(code, mAct);
					} else {
						if (code == -12) {
							UtilTool.jumpFromType(code, mAct);
						} else if (code == -10) {
							UtilTool.startActivity(mAct, LocationListActivity.class);
						} else if (code == -16) {
							UtilTool.jumpFromType(code, mAct);
						} else if (code == -17) {
							UtilTool.jumpFromType(code, mAct);
						} else if (code == -18) {
							// 提醒事项
							UtilTool.openBacklogOrRemindActivity(mAct, 500);
						} else if (code == -19) {
							// 待办事宜
							UtilTool.openBacklogOrRemindActivity(mAct, 501);
						}  else if (code == -20) {
							//CRM联系人
							Intent mContactIntent = new Intent(mAct,
									CRMContactActivity.class);
							mContactIntent.putExtra("KEY", -20);
							startActivity(mContactIntent);
						}else if (code == -21) {
							//我的客户
							if(Company.getInstance().PrivateCloud == 0){
							Intent mIntent = new Intent(mAct , WorkbenSearchActivity.class);
							mIntent.putExtra("KEY",-21);
							mAct.startActivity(mIntent);
							}else{
							Intent mContactIntent = new Intent(mAct,
									CRMClientActivity2.class); 
							mContactIntent.putExtra("STYLE",0);
							startActivity(mContactIntent);
							}
						} else if (code == -22) {
							// 所有客户
							Intent mContactIntent = new Intent(mAct,
									CRMClientActivity2.class);
							mContactIntent.putExtra("STYLE",1);
							startActivity(mContactIntent);
						} else if (code == -24) {
							//我的费用
							if(Company.getInstance().PrivateCloud == 0){
								Intent mIntent = new Intent(mAct , WorkbenSearchActivity.class);
								mIntent.putExtra("KEY",-24);
								mAct.startActivity(mIntent);
								}else{
							UtilTool.openExpenseOrProjectActivity(mAct,-24);
								}
						} else if (code == -25) {
							//我的项目
							UtilTool.openExpenseOrProjectActivity(mAct,-25);
						} else if (code == -9999) {
							closeFolder();
							Intent i = new Intent(mAct, ShortcutActivity.class);
							// Prefers the cached list; mWorkItem is the copy from the last build.
							i.putExtra("numbers", (ArrayList<BenchData.ModuleItem>) (BenchData.getData() != null ? BenchData.getData().ModuleItems : mWorkItem));
							startActivityForResult(i, 20);
						}
					}
				}
			}
		}

		@Override
		public void onAppRemove(ApplicationInfo info) {
			// Only top-level removals are applied: the item is removed from the cached list and
			// the whole list is posted as JSON, with the reply arriving as message 2.
			if (mFolderView == null) {
				BenchData data = BenchData.getData();
				if (data != null) {
					ArrayList<BenchData.ModuleItem> mWorkItem = (ArrayList<BenchData.ModuleItem>) data.ModuleItems;
					mWorkItem.remove(info.getModuleItem());
					BenchData.setData(data);
					HttpClient.HttpType(mHandler, 2, ReqParam.WorkConsoleCreateMenu, 
							UtilTool.getGsonInstance().toJson(mWorkItem));
				}
			}
		}
	};

	View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Every click first closes an open folder.
			closeFolder();
			switch (v.getId()) {
			case R.id.img_company_icon:
				// 打开左侧滑划菜单
				if (mSlide != null) {
					mSlide.openPane();
				}
				break;
			// Negative ids come from toolbar items, whose view id is their module code.
			case -1:// 工作
				UtilTool.jumpToFragmentActivity(mAct, 1, 2, 0);
				break;
			case -2:// 提醒
				UtilTool.startActivity(mAct, AlertActivity.class);
				break;
			case -3:
				UtilTool.startActivity(mAct, EmailActivity.class);
				break;
			}
		}
	};

	private void showAddContct(Activity ac) {
		final Activity activity = ac;
		final List<String> types = new ArrayList<String>();

		// Offers import and manual add according to the colleague tab flags, and both when there
		// is no tab; with neither allowed no dialog is shown.
		if (CompanyUI_Utils.getColleagueTab() != null) {
			if (CompanyUI_Utils.getColleagueTab().CanImportUser == 1) {
				// 从通讯录中导入
				types.add(ac.getString(R.string.adress_contacts));
			}
			if (CompanyUI_Utils.getColleagueTab().CanAddUser == 1) {
				// 自己添加
				types.add(ac.getString(R.string.adress_contectsbymyself));
			}
		} else {
			types.add(ac.getString(R.string.adress_contacts));
			types.add(ac.getString(R.string.adress_contectsbymyself));
		}
		if (types == null || types.size() == 0) {
			return;
		}
		MyDialog.showMenu(ac, null, types.toArray(new String[types.size()]),
				new MyDialog.MenuItemClickListener() {

					@Override
					public void confirm(int idx) {
						if (idx >= 0) {
							// The choice is matched by its text: the import label picks import and
							// any other entry means manual add.
							if (types.get(idx).equals(
									activity.getString(R.string.adress_contacts))) {
								inputContact();
							} else {
								// 自定义添加的Type类型
								Intent intent = new Intent(activity,
										ContactsInputAddActivity.class);
								// The label of the type 2 menu item becomes the new screen's
								// title.
								if (mTopMenuItems != null) {
									for (TopMenuItem tmp : mTopMenuItems) {
										if (tmp.ButtonType == 2) {
											intent.putExtra("title", tmp.Text);
											break;
										}
									}
								}
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								WorkbenchFragment.this.startActivityForResult(
										intent, 101);
							}
						}
					}
				});

	};

	/**
	 * Opens the import screen for result 101; a RESULT_OK return rebuilds the springboard.
	 */
	private void inputContact() {
		Intent intent = new Intent(mContext, ContactsAddAcitvity.class);
		if (mTopMenuItems != null) {
			for (TopMenuItem tmp : mTopMenuItems) {
				if (tmp.ButtonType == 2) {
					intent.putExtra("title", tmp.Text);
					break;
				}
			}
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivityForResult(intent, 101);
	}
}
