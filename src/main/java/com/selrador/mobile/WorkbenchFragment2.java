/*
 * Shows the workbench as a grid of module icons spread over horizontally paged views, with folder
 * popups, a long-press edit mode, drag-to-reorder and tap-to-launch. Module data comes from the
 * static BenchData or from an HTTP request whose reply reaches mHandler. initDragView turns that
 * data into ApplicationInfo and FolderInfo entries, and loaded() spreads them across
 * SpringBoardPage children. The scroll container keeps an empty dummy page at each end, so real
 * pages are children 1 to getPageCount() and page n sits at scrollX n * screenWidth. One touch
 * listener on mTouchController drives scrolling, edit mode and dragging through delayed timers,
 * the shared IconMover and the hitTest2/hitTest3 results, and hands events to its folder branch
 * while mFolderView is set.
 */
package com.selrador.mobile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrador.mobile.animation.AnimationManagers;
import com.selrador.mobile.bean.BenchData;
import com.selrador.mobile.bean.BenchData.ModuleItem;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.data.WorkModule;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.synchronize.SystemSynch;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class WorkbenchFragment2 extends Fragment {

	/**
	 * Broadcast action that appends a placeholder app to the last page, adding a page first when
	 * that page is full.
	 */
	private static final String RECEIVER_ADD_APP = "RECEIVER_ADD_APP";
	/**
	 * Broadcast action that rebuilds every page from the current data and then puts the desktop
	 * straight into edit (jiggle) mode.
	 */
	public static final String RECEIVER_REFRESH_DRAG = "com.selrador.SpringBoardPage.refreshPage";

	private Context mContext;
	private FragmentActivity mAct;
	private LayoutInflater mInflater;
	private View thisView;

	private BenchData mData;
	private List<BenchData.ModuleItem> mWorkItem;
	/**
	 * Measured size of the icon container and of one inflated item; zero means not measured yet,
	 * which makes initNavigationBar call getViewSize and initDragView call getItemSize.
	 */
	int mView_W, mView_H, mItem_W, mItem_H;
	private LinearLayout mScrollView;
	private RelativeLayout mContainer;
	private FrameLayout mFrame;
	private RelativeLayout mTouchController;
	private PageScrollView mPageView;
	private FolderView mFolderView;
	private DotView mDotView;
	
	private ImageView spread_image;
	private RelativeLayout spread_layout;
	private TextView removeSpread;

	private List<SpringBoardPage> pageList;
	private GestureDetector mGd;
	private LayoutCalculator mCalculator;
	private ObjectPool mPool;
	private IconMover mover;
	private boolean needUpload = false;
	private int screenWidth;
	private int screenHeight;
	/**
	 * Scroll-container child index of the page in view; starts at 1 because child 0 is the left
	 * dummy page.
	 */
	private int selectedPageIndex = 1;
	/**
	 * Icon index of the open folder on the selected page; closeFolder uses it to aim the closing
	 * animation back at that icon.
	 */
	private int openFolderIndex = -1;
	/**
	 * layer的边框的触摸偏差
	 */
	private float touchSlop;
	/**
	 * Set when a desktop ACTION_DOWN hits no icon, so the matching ACTION_UP leaves edit mode; any
	 * scroll, or the long press that enters edit mode, clears it.
	 */
	private boolean isClickItemOut;
	/**
	 * Folder-side counterpart: a down that misses every folder icon makes the up leave edit mode.
	 */
	private boolean isClickFolderItemOut;
	/**
	 * Filled by hitTest2 on each drag move and reset at the start of every onTouch; openFolder
	 * also reads its index to find the folder icon during a drag.
	 */
	private HitTestResult3 hitTest2 = new HitTestResult3();
	/**
	 * Result of the hit test made on ACTION_DOWN; the following ACTION_UP reads its index and
	 * remove-button flag to decide whether to remove an app.
	 */
	private HitTestResult3 hitTest3 = new HitTestResult3();	
	/**
	 * Flat list rebuilt by initDragView: folders and apps in data order, always ending with the
	 * add entry whose module code is -9999.
	 */
	private List<ApplicationInfo> list=new ArrayList<ApplicationInfo>();
	/**
	 * One slot array of row * col entries per page; layoutReady recreates the vector and loaded()
	 * fills it.
	 */
	private Vector<ApplicationInfo[]> pages;
	private int row;
	private int col;
	private Handler handler;
	/**
	 * Cleared by onAppClick before another screen is launched, so onPause leaves an open folder in
	 * place; onStart sets it again.
	 */
	private boolean closeable = true;
	
	private SlidingPaneLayout mSlide;
	private AnimationManagers mAnim;
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = getActivity();
		if (thisView == null) {
			thisView = inflater.inflate(R.layout.fragment_workbench, container, false);
			mFrame = (FrameLayout) thisView.findViewById(R.id.frame);
			mFrame.setOnClickListener(onClick);
			mInflater = inflater;
			IntentFilter filter = new IntentFilter(RECEIVER_ADD_APP);
			filter.addAction("LOAD_ICON");
			filter.addAction("com.selrador.folder.close");
			filter.addAction("ONBACKPRESSED_CLOSEFOLDER");
			filter.addAction(RECEIVER_REFRESH_DRAG);	
			mContext.registerReceiver(receiver, filter);
			initView();
			initSpread();//界面布局
			refresh();//页面初始化
		}

		mAct = getActivity();
		mSlide = (SlidingPaneLayout) mAct.findViewById(R.id.slidingpanellayout);
		mAnim = new AnimationManagers();
		ViewTool.isRemoveFragmentView(thisView);
		return thisView;
	}
	/**
	 * 初始化工作台的按钮
	 */
	private void initSpread(){
		spread_layout = (RelativeLayout) thisView.findViewById(R.id.spread_layout);
		spread_image = (ImageView) thisView.findViewById(R.id.spread_gif);
		// The banner's frame animation is started from the spread_image_item drawable; taps on the
		// image or the delete text go through onClick, which closes any open folder and, for the
		// delete text, collapses the banner.
		spread_image.setBackgroundResource(R.anim.spread_image_item);
		AnimationDrawable animaition = (AnimationDrawable) spread_image.getBackground();
		if (!animaition.isRunning()) {
			animaition.start();
		}
		removeSpread=(TextView) thisView.findViewById(R.id.spread_delete);
		spread_image.setOnClickListener(onClick);
		removeSpread.setOnClickListener(onClick);
	}
	

	@Override
	public void onResume() {
		super.onResume();
		// Unless the sync status is 2, a handler is installed on SystemSynch so that any message
		// it receives rebuilds the workbench through refresh().
		if (SystemSynch.status != 2) {
			SystemSynch.workBenchNofity = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					refresh();
				}
			};
		}
		initNavigationBar();
	}

	/**
	 * Re-reads the data and rebuilds the pages; initNavigationBar may itself start a request whose
	 * reply calls refresh again.
	 */
	private void refresh() {
		initNavigationBar();
		initDragView();
	}

	/**
	 * Loads the cached BenchData and starts measuring the container if needed; only when no data
	 * is cached and the sync status is 2 does it request the workbench with what 0.
	 */
	private void initNavigationBar() {
		mData = BenchData.getData();
		if (mView_W == 0 || mView_H == 0)
			getViewSize();

		if (mData == null) {
			if (SystemSynch.status == 2)
				HttpClient.HttpType(mHandler, 0, ReqParam.workConsole);
		} else {
			if(mView_W != 0 && mView_H == 0){
			}
		}
	}

	/**
	 * Receives HTTP replies by msg.what: 0 (sent by initNavigationBar) stores the data and calls
	 * refresh; 1 (sent by initDragView) stores it and only rebuilds the pages; 2 logs a reply
	 * whose arg1 is 200. A null obj leaves the current data untouched.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (msg.obj != null) {
					mData = (BenchData) msg.obj;
					BenchData.setData(mData);
					initDragView();
				}
				break;
			case 2:
				if (msg.arg1 == 200) {
					LogUtils.I("Solterel", "更新工作台顺序");
				}
				break;
			case 0:
				if (msg.obj != null) {
					mData = (BenchData) msg.obj;
					BenchData.setData(mData);
					refresh();
				}
				break;
			}
		};
	};
	
	/**
	 * Handles the five actions registered in onCreateView; it runs on the main thread and works
	 * directly on the live pages or the open folder.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (RECEIVER_ADD_APP.equals(intent.getAction())) {
				// getPageCount() is the number of the last real page, so the placeholder goes at
				// the end; addNewPage returns a new page only when the last one is not empty,
				// which holds here because it is full.
				SpringBoardPage page = (SpringBoardPage) getPage(
						getPageCount(), false);
				if (page.getIconsCount() >= LayoutCalculator.iconsPerPage) {
					page = addNewPage();
				}
				ApplicationInfo e = new ApplicationInfo();
				e.setTitle("应用88");
				e.setOrder(88);
				e.setIcon(BitmapFactory.decodeResource(getResources(),
						R.drawable.ic_launcher));
				page.clearUp(e);

				page.invalidate();
			} else if("LOAD_ICON".equals(intent.getAction())){
				// With no folder open, desktop pages 1..getPageCount() redraw; otherwise only the
				// folder content redraws.
				if (mFolderView == null) {
					for (int i = 1; i < getPageCount() + 1; i++) {
						SpringBoardPage page = (SpringBoardPage) getPage(i,
								false);
						page.invalidate();
					}
				} else {
					FolderContentView page = (FolderContentView) getPage(0,
							true);
					page.invalidate();
				}
			} else if (intent.getAction().equals("ONBACKPRESSED_CLOSEFOLDER")) {
				// Back press leaves desktop edit mode first, then folder edit mode, and only then
				// closes the folder.
				if (jma.isJiggling()) {
					jma.unjiggle();
					getPage(selectedPageIndex, false);
				} else if (mFolderView != null) {
					if (mFolderView.isJiggling()) {
						mFolderView.unJiggle();
					} else {
						closeFolder();
					}
				}
			}else if(intent.getAction().equals("com.selrador.folder.close")){
				closeFolder();
			}else if(intent.getAction().equals(RECEIVER_REFRESH_DRAG)){
				// Rebuilds from the current data, then enters edit mode, which also appends an
				// empty page.
				initDragView();
				jma.jiggle();
			}
		}
	};

	@Override
	public void onDestroy() {
		if (mContext != null && receiver != null) {
			mContext.unregisterReceiver(receiver);
		}
		super.onDestroy();
	}

	/**
	 * 初始化工作台页面
	 */
	private void initView() {
		mScrollView = (LinearLayout) thisView.findViewById(R.id.container);
		mPageView = (PageScrollView) thisView.findViewById(R.id.pageView);
		mDotView = (DotView) thisView.findViewById(R.id.dotView);
		mContainer = (RelativeLayout) thisView.findViewById(R.id.springboard_container);
		mTouchController = (RelativeLayout) thisView.findViewById(R.id.touchController);
		// Every touch on the icon area goes to scrollContainer_OnTouch on mTouchController; the
		// gesture detector is used only to catch flings that turn the page.
		mGd = new GestureDetector(mContext, gestureListener);
		mCalculator = new LayoutCalculator(mContext);
		mPool = new ObjectPool(mContext, mCalculator);
		mCalculator = new LayoutCalculator(mContext);
		mPageView.setOnScrollChangedListener(scrollContainer_OnScrollChanged);
		mTouchController.setOnTouchListener(scrollContainer_OnTouch);
		handler = new Handler();
		// Minimum finger travel in pixels before a move counts as a scroll and cancels the pending
		// long press.
		touchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
		// The mover draws dragged icons over mFrame and shares the calculator, the pool and the
		// main-thread handler.
		mover = new IconMover(mFrame, mCalculator, mPool, handler);		
		OnLayoutReady onLayoutReady = new OnLayoutReady();
		mDotView.init(mCalculator, mPool);
		mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(onLayoutReady);
	}
	
	private void initDragView() {
		// With no data an empty BenchData is used at once so the pages can be built; unless the
		// sync is at status 2, where initNavigationBar sends the request, the HTTP reply rebuilds
		// them through what 1.
		if (mData == null) {
			mData = new BenchData();
			if (SystemSynch.status != 2)
				HttpClient.HttpType(mHandler, 1, ReqParam.workConsole);
		}
		if (mData.ModuleItems == null)
			mData.ModuleItems = new ArrayList<BenchData.ModuleItem>();
		// Works on a copy, so the loop does not walk the shared BenchData list directly.
		mWorkItem = new ArrayList<BenchData.ModuleItem>(mData.ModuleItems);
		// list is reused, so it is cleared before each rebuild.
		if(this.list!=null){
			this.list.clear();
		}
		for (Iterator<BenchData.ModuleItem> i = mWorkItem.iterator(); i.hasNext();) {
			BenchData.ModuleItem item = (BenchData.ModuleItem) i.next();
			// A group with IsGroup 1 becomes a FolderInfo holding one child ApplicationInfo per
			// item code, skipping any -9999 add entry; a folder whose Items list is null or empty
			// is dropped.
			if (item.IsGroup == 1) {
				FolderInfo info = new FolderInfo();
				if (item.Items != null)
				for (Iterator<Integer> it = item.Items.iterator(); it.hasNext();) {
					Integer code = (Integer) it.next();
					if (code == -9999)
						continue;
					ModuleItem itemChild = new ModuleItem();
					itemChild.Code = code;
					ApplicationInfo ietmInfo = new ApplicationInfo();
					ietmInfo.setContext(mContext);
					ietmInfo.setModuleItem(itemChild);
					info.addIcon(ietmInfo);
				}
				info.setTitle(item.MenuText);
				info.setModuleItem(item);
				// 过滤空文件夹
				if (item.Items != null && item.Items.size() > 0)
					list.add(info);
			} else {
				// Plain items with module code 0 are skipped.
				if (item != null && item.Code == 0)
					continue;
				ApplicationInfo ietmInfo = new ApplicationInfo();
				ietmInfo.setContext(mContext);
				ietmInfo.setModuleItem(item);
				list.add(ietmInfo);
			}
		}
		// The add entry (code -9999) is always appended last; tapping it opens the shortcut
		// editor, and detachIcon never lets it be dragged.
		ApplicationInfo ietmInfo = new ApplicationInfo();
		ModuleItem itemAdd = new BenchData.ModuleItem();
		itemAdd.Code = -9999;
		ietmInfo.setContext(mContext);
		ietmInfo.setModuleItem(itemAdd);
		list.add(ietmInfo);
		int size = list.size();

		if (mItem_W == 0 || mItem_H == 0)
			getItemSize();
		// Columns get 50 px of extra width per item and rows get 50 px of margin. For example, a
		// 1080x1500 area with 220x300 items gives col 1080/270 = 4 and row 1450/300 = 4. Small
		// areas still get at least 3 columns and 2 rows.
		col = mView_W / (mItem_W + 50);
		row = (mView_H - 50) / mItem_H;
		if (col < 3)
			col = 3; // 这一步是为了在 col不够3的情况能排三列
		if (row < 2)
			row = 2; // 这一步是为了在 row不够2的情况能排两行
		int screenSize = row * col;
		// Order matters: layoutReady sizes the calculator and recreates pages, setupScrollView
		// starts the background load, and loaded builds the page views from list.
		layoutReady();
		setupScrollView();
		loaded();
	}
	
/**
 * Recreates the page slot arrays and records the frame size, which is zero if the frame has not
 * been laid out yet; screenWidth is the page width used by all scroll arithmetic.
 */
private void layoutReady() {
		pages = new Vector<ApplicationInfo[]>();
		screenWidth = mFrame.getWidth();
		screenHeight = mFrame.getHeight();
		mCalculator.layoutReady(mFrame, col, row);
	}
private void setupScrollView() {
	// Runs initDataFromDB on a background thread; when it ends, onSynchronize is called only if
	// needUpload is set.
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
/**
 * Hook that receives the icon list on the background thread; it is empty here.
 */
protected void initDataFromDB(List<ApplicationInfo> list) {}
	/**
	 * Rebuilds the scroll container as [dummy, page 1 .. page N, dummy] and selects page 1.
	 */
	public void loaded() {
		selectedPageIndex = 1;
		pages.clear();
		mScrollView.removeAllViews();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout dummyPage = new LinearLayout(mContext);
		dummyPage.setBackgroundDrawable(null);
		mScrollView.addView(dummyPage, params); 

		dummyPage = new LinearLayout(mContext);
		dummyPage.setBackgroundDrawable(null);
		mScrollView.addView(dummyPage, params); 
		// Page 1 always exists, so an empty list still shows one page.
		ensurePages(1);

		for (int i = 0; i < list.size(); i++) {
			// Entry i goes to page i / iconsPerPage + 1, slot i % iconsPerPage; with 12 per page,
			// entry 13 lands on page 2, slot 1. ensurePages adds at most one page per call, which
			// is enough because pageNumber grows by at most one per step.
			int pageNumber = i / LayoutCalculator.iconsPerPage + 1; // Start at page #1
			int iconNumber = i % LayoutCalculator.iconsPerPage;
			ensurePages(pageNumber);

			ApplicationInfo[] page = pages.get(pageNumber - 1);

			// Slots beyond row * col are dropped when iconsPerPage is larger than the page array,
			// and a filled slot is never overwritten.
			if (iconNumber < page.length && page[iconNumber] == null) {
				page[iconNumber] = list.get(i);
			}
		}
		pageList=new ArrayList<SpringBoardPage>();
		for (int i = 0; i < pages.size(); i++) {
			SpringBoardPage page = new SpringBoardPage(mContext);
			page.setPageList(pageList);
			page.init(mCalculator, mPool);
			page.setIcons(pages.get(i));
			pageList.add(page);
			// Inserting at childCount - 1 keeps the right dummy page last.
			mScrollView.addView(page, mScrollView.getChildCount() - 1, params); // 在dummyPage之前添加
		}
		
		// 在设置setVisibility之前需要滚动页面
		mPageView.post(new Runnable() {
			@Override
			public void run() {
				// Posted so it runs after layout; scrollX = screenWidth shows page 1, just past
				// the left dummy.
				mPageView.scrollTo(screenWidth, 0);
				mPageView.setVisibility(View.VISIBLE);
			}
		});

		// Dot indices are zero-based, so dot 0 is page 1.
		mDotView.setPages(getPageCount());
		mDotView.setCurrentPage(0);
	}
	
	/**
	 * Adds one page when fewer than i exist; callers ask for pages in increasing order.
	 */
	private void ensurePages(int i) {
		if (pages.size() < i) {
			addPage();
		}
	}

	private ApplicationInfo[] addPage() {
		ApplicationInfo[] page = new ApplicationInfo[row * col];
		pages.add(page);
		return page;
	}
	/**
	 * Child count minus the two dummy pages.
	 */
	private int getPageCount() {
		return mScrollView.getChildCount() - 2;
	}

	/**
	 * With isFolder set and a folder open, returns the folder content whatever pageNumber is.
	 * Otherwise returns the desktop page at that child index, or null outside 1..getPageCount() or
	 * for a child that is not a SpringBoardPage. isFolder with no folder open falls back to the
	 * desktop lookup.
	 */
	public IPageView getPage(int pageNumber, boolean isFolder) {
		IPageView targetPage = null;
		if (isFolder && mFolderView != null) {
			targetPage = (IPageView) mFolderView.getContentView();
		}

		else {
			if (pageNumber > 0 && pageNumber <= getPageCount()) {
				View v = mScrollView.getChildAt(pageNumber);
				if (v instanceof SpringBoardPage) {
					targetPage = (SpringBoardPage) v;
				}
			} else {
				targetPage = null;
			}
		}
		return targetPage;
	}

	/**
	 * Child index from the scroll offset: scrollX 2160 with screenWidth 1080 gives page 2, and
	 * values mid-scroll round down.
	 */
	public int getCurrentPageIndex() {
		return mPageView.getScrollX() / screenWidth;
	}

	/**
	 * The dot index is newPage - 1.
	 */
	private void scrollToCurrent(int newPage) {
		mPageView.smoothScrollTo(screenWidth * newPage, 0);
		mDotView.setCurrentPage(newPage - 1);
	}

	/**
	 * Deselects the page being left, moves one page left and clamps at page 1, so the left dummy
	 * never becomes selected.
	 */
	public void scrollToLeft() {
		IPageView leavePage = (IPageView) getPage(selectedPageIndex, false);
		if(leavePage!=null){
			leavePage.deselect();
		}		
		selectedPageIndex--;
		if (selectedPageIndex <= 1) {
			selectedPageIndex = 1;
		}
		mPageView.smoothScrollTo(selectedPageIndex * screenWidth, 0);
		mDotView.setCurrentPage(selectedPageIndex - 1);
	}

	/**
	 * Mirror of scrollToLeft, clamped at the last real page.
	 */
	public void scrollToRight() {
		getPage(selectedPageIndex, false).deselect();		
		selectedPageIndex++;
		if (selectedPageIndex > mScrollView.getChildCount() - 2) {
			selectedPageIndex = mScrollView.getChildCount() - 2;
		}
		mPageView.smoothScrollTo(selectedPageIndex * screenWidth, 0);
		mDotView.setCurrentPage(selectedPageIndex - 1);
	}

	/**
	 * Adds an empty page before the right dummy unless the last page is already empty, in which
	 * case it returns null; this keeps at most one empty trailing page.
	 */
	public SpringBoardPage addNewPage() {
		SpringBoardPage page;
		IPageView currentPage = getPage(mScrollView.getChildCount() - 2, false);
		if (currentPage.getIconsCount() == 0) {
			page = null;
		} else {
			page = new SpringBoardPage(mContext);
			page.init(mCalculator, mPool);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.MATCH_PARENT);
			mScrollView.addView(page, mScrollView.getChildCount() - 1, params); // 在dummyPage之前添加
			mDotView.setPages(this.getPageCount());
		}
		return page;
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Touch state machine for the icon area. Delayed actions are CancellableQueueTimer instances
	 * built from the main handler, a delay and a runnable. A non-null field stops a second timer
	 * of that kind from being created until the field is cleared.
	 */
	private View.OnTouchListener scrollContainer_OnTouch = new View.OnTouchListener() {
		private boolean isDrag = false;
		// Pointer position where the gesture was taken up; later events compare against it for
		// touch slop and swipe distance.
		float x, y;
		/**
		 * 滚动的屏幕的点
		 */
		int scrollPointX, scrollPointY;
		private CancellableQueueTimer moveToScrollWaiter;
		private CancellableQueueTimer jiggleModeWaiter;
		private CancellableQueueTimer startDragWaiter;
		private CancellableQueueTimer moveIconWaiter;
		private CancellableQueueTimer moveIntoFolderWaiter;
		private CancellableQueueTimer moveToDesktopWaiter;

		private FolderScrollView  folderScrollView;		
		// Whether the start position has been captured for the folder or the desktop in the
		// current gesture; a MOVE that arrives without a matching DOWN captures it at that point.
		private boolean isFolderActionDown = false;
		private boolean isDesktopActionDown = false;
		// Whether the gesture detector consumed the last event it saw, such as a fling that has
		// already turned the page.
		boolean gdIntercept;
		// Page index where the gesture started, used as the page the dragged icon came from.
		private int startIndex = -1;
		// Last drag target (slot, and whether it is over an icon); a change restarts the 100 ms
		// moveIcon timer, so icons shift only once the finger rests on a slot.
		private HitTestResult3 oldHitTest2 = new HitTestResult3();
		IPageView currentPage;

		// Runs after a long-press timeout without movement: enters edit mode for the folder if one
		// is open, otherwise for the desktop.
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
		// Runs when a dragged icon stays in the left edge zone for a long-press timeout; it ends
		// any hover over a folder before turning the page.
		private Runnable scrollToLeftDetacher = new Runnable() {
			@Override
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
		private Runnable scrollToRightDetacher = new Runnable() {
			@Override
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
		// Runs 200 ms after a press on an icon in edit mode and lifts that icon into the mover;
		// isDrag also stops the following ACTION_UP from opening a tapped folder.
		private Runnable startDragDetacher = new Runnable() {
			public void run() {
				isDrag = true;
				if (currentPage != null) {
					IPageView tmpPage = currentPage;
					int tmpIndex = startIndex;
					int selectedIndex = currentPage.getSelectedIndex();
					boolean isFolder = (mFolderView == null ? false : true);
					detachIcon(tmpPage, tmpIndex, selectedIndex, isFolder);
				}
			}
		};
		// Applies the drag target once it has stayed unchanged for 100 ms; this runnable's own
		// oldHitTest is separate from oldHitTest2 and tracks what it last applied.
		private Runnable moveIconDetacher = new Runnable() {
			HitTestResult3 oldHitTest = new HitTestResult3();

			public void run() {
				if (hitTest2.index >= 0) {
					// A new target ends any hover over a folder icon and cancels the pending move
					// into it.
					if (oldHitTest.index != hitTest2.index || oldHitTest.inIcon != hitTest2.inIcon) {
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

					// Between icons, setMoveTo shifts the icons; on success the new slot and page
					// become both the mover's current and its saved (s-prefixed) position, and on
					// failure the saved position is restored.
					if (!hitTest2.inIcon) {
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
						}

						else {
							mover.setIndex(mover.getsIndex());
							mover.setPageIndex(mover.getsPageIndex());
						}
					} else {
						// Over an icon, hovering starts and the icon is outlined; after a
						// long-press timeout moveIntoFolderDetacher opens it if it is a folder.
						if (!mover.isAboveFolder()) {
							mover.aboveFolder();
							mover.setIndex(hitTest2.index);
							mover.setPageIndex(selectedPageIndex);
							currentPage.createFolderBound(hitTest2.index);

							if (moveIntoFolderWaiter == null) {
								moveIntoFolderWaiter = new CancellableQueueTimer(handler,
										ViewConfiguration.getLongPressTimeout(), moveIntoFolderDetacher);
							}
						}
					}
				} else {
					// With no target slot, the mover goes back to its saved position.
					mover.setIndex(mover.getsIndex());
					mover.setPageIndex(mover.getsPageIndex());
				}
				moveIconWaiter = null;
			}
		};
		// Opens the hovered icon's folder once the drag has stayed over it for a long-press
		// timeout; only a target index above zero whose icon has type 2 qualifies.
		private Runnable moveIntoFolderDetacher = new Runnable() {
			@Override
			public void run() {
				if (hitTest2.index > 0) {
					IPageView tmpPage = (IPageView) getPage(selectedPageIndex, false);
					ApplicationInfo e = tmpPage.getIcon(hitTest2.index);
					if (e != null) {
						// 类型2为文件夹
						if (e.getType() == 2) {
							FolderInfo folderinfo = (FolderInfo) e;
							openFolderIndex = hitTest2.index;
							openFolder(folderinfo);
						}
					}
				}
				moveIntoFolderWaiter = null;
			}
		};
		// Runs when a drag inside a folder stays outside the folder bounds for a long-press
		// timeout: settles the folder content, closes the folder and settles the desktop page.
		private Runnable moveToDesktopDetacher = new Runnable() {
			@Override
			public void run() {
				currentPage.clearUp(null);
				closeFolder();
				getPage(selectedPageIndex, false).clearUp(null);
			}
		};
		// Folder-mode counterpart of onTouch. Folder content coordinates are the touch point minus
		// the folder's translate offsets plus its vertical scroll; for example, y 500 with
		// translateTop 200 and scrollY 150 gives 450.
		public boolean onTouchFolder(View v,MotionEvent motionEvent) {
			switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A drop animation is still running, so the new gesture is not taken.
				if (mover.isMoving()) {
					return false;
				}
				x = motionEvent.getX();
				y = motionEvent.getY();
				isDrag = false;
				oldHitTest2.index = -1;
				oldHitTest2.inIcon = false;
				folderScrollView = mFolderView.getScrollView();
				mover.setAboveFolder(false);
				scrollPointY = folderScrollView.getScrollY();
				currentPage = (IPageView) getPage(0, true);
				// A press outside the folder's scroll area closes the folder, and handling of this
				// event ends here.
				if (x < mFolderView.getTranslateLeft()
						|| y < mFolderView.getTranslateTop()
						|| x > mFolderView.getTranslateLeft()
								+ folderScrollView.getWidth()
						|| y > mFolderView.getTranslateTop()
								+ folderScrollView.getHeight()) {
					isClickFolderItemOut = false;
					closeFolder();
					return true;
				}
				isDesktopActionDown = false;
				isFolderActionDown = true;
				if (currentPage != null) {
					currentPage.hitTest3(
							(int) x - mFolderView.getTranslateLeft(),
							(int) y - mFolderView.getTranslateTop() + scrollPointY,
							hitTest3);
					if (hitTest3.index >= 0) {
						currentPage.select(hitTest3.index);
						ApplicationInfo e = currentPage.getIcon(hitTest3.index);
						if (e != null) {
							if (mFolderView.isJiggling()) {
								if (!hitTest3.buttonRemove) {
									if (startDragWaiter == null) {
										startDragWaiter = new CancellableQueueTimer(handler, 200,
												startDragDetacher);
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

				// Outside edit mode a long press enters it; creating that timer also clears the
				// outside flag, so the flag only survives a down made while already in edit mode.
				if (!mFolderView.isJiggling()) {
					if (jiggleModeWaiter == null) {
						isClickFolderItemOut = false;
						jiggleModeWaiter = new CancellableQueueTimer(handler,
								ViewConfiguration.getLongPressTimeout(), jiggleDetacher);
					}
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
					currentPage.deselect();
				}
				// A tap that missed every icon leaves edit mode.
				if (isClickFolderItemOut) {
					if (jma.isJiggling()) {
						jma.unjiggle();
						getPage(selectedPageIndex, false);
					} else if (mFolderView != null && mFolderView.isJiggling()) {
						mFolderView.unJiggle();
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
				// With the folder open, getPage returns the folder content, so selectedPageIndex
				// has no effect here.
				IPageView activePage = (IPageView) WorkbenchFragment2.this
						.getPage(selectedPageIndex, true);
				if (activePage != null) {
					int index = activePage.getSelectedIndex();
					if (index >= 0) {
						final ApplicationInfo application = activePage
								.getSelectedApp();
						if (application != null) {
							// Outside edit mode a tap launches the app; in edit mode only a press
							// that started on the remove button removes it.
							if (!mFolderView.isJiggling()) {
								controller.onAppClick(application);
							} else {
								if (hitTest3.buttonRemove) {
									activePage.removeApp(hitTest3.index);
									controller.onAppRemove(application);
								}
							}
						}
					}
					activePage.deselect();
				}

				// Drops the dragged icon at its slot, converting folder content coordinates back
				// to screen coordinates, and settles the content once the animation ends.
				if (mover.isMoving()) {
					final IPageView p = WorkbenchFragment2.this
							.getPage(mover.getPageIndex(), true);
					Point point = p.getIconLocation(mover.getIndex());
					final ApplicationInfo hook = mover.hook();
					mover.stopMoving(point.x + mFolderView.getTranslateLeft(),
							point.y + mFolderView.getTranslateTop()
									- scrollPointY, new IconMover.OnMovingStopped() {
								public void movingStopped(
										ApplicationInfo appInfo) {
									p.clearUp(hook);
								}
							});
				}
				startIndex = -1;
				return true;
			case MotionEvent.ACTION_MOVE:
				// No DOWN was seen for this gesture, so the start state is taken from this first
				// move.
				if (!isFolderActionDown) {
					folderScrollView = mFolderView.getScrollView();

					x = motionEvent.getX();
					y = motionEvent.getY();
					mover.setAboveFolder(false);
					scrollPointY = folderScrollView.getScrollY();
					currentPage = (IPageView) getPage(0, true);
					isFolderActionDown = true;
					isDesktopActionDown = false;
				}
				// Outside edit mode the finger scrolls the folder vertically; moving past
				// touchSlop cancels the long press and any selection.
				if (!mFolderView.isJiggling()) {
					folderScrollView.scrollTo(0, (int) (scrollPointY- (motionEvent.getY() - y)));
					if (getDistance(motionEvent.getX(), motionEvent.getY(), x,
							y) > touchSlop) {
						if (jiggleModeWaiter != null) {
							jiggleModeWaiter.cancel();
							jiggleModeWaiter = null;
						}
						if (currentPage != null) {
							if (currentPage.getSelectedIndex() >= 0) {
								currentPage.deselect();
							}
						}
					}
				} else {
					// Still within touchSlop after the 200 ms drag timer fired: the selected icon
					// is lifted if it is not already moving.
					if (getDistance(motionEvent.getX(), motionEvent.getY(), x,
							y) <= touchSlop) {
						if (currentPage != null) {
							if (isDrag) {
								isClickFolderItemOut = false;
								int tmpIndex = currentPage.getSelectedIndex();
								detachIcon(currentPage, startIndex, tmpIndex,
										true);
							}
						}
					} else {
						// Moving farther before the drag starts turns the press into a scroll: the
						// icon is deselected, the drag timer is cancelled and the remove-button
						// press is forgotten.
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
						Point point = new Point((int) (motionEvent.getX()),
								(int) (motionEvent.getY()));
						mover.moveTo(point.x, point.y);
						mFolderView.invalidate(mover.getBounds());

						if (currentPage != null) {
							// Inside the folder bounds, any pending move to the desktop is
							// cancelled; outside them, one is scheduled.
							if (point.x >= mFolderView.getTranslateLeft()
									&& point.y >= mFolderView.getTranslateTop()
									&& point.x <= mFolderView.getTranslateLeft()
											+ folderScrollView.getWidth()
									&& point.y <= mFolderView.getTranslateTop()
											+ folderScrollView.getHeight()) {
								if (moveToDesktopWaiter != null) {
									moveToDesktopWaiter.cancel();
									moveToDesktopWaiter = null;
								}
							} else {
								if (moveToDesktopWaiter == null) {
									moveToDesktopWaiter = new CancellableQueueTimer(
											handler,
											ViewConfiguration
													.getLongPressTimeout(),
											moveToDesktopDetacher);
								}
							}

							// Auto-scroll while dragging: the top third of the folder area scrolls
							// up 10 px per move and the bottom third scrolls down, e.g. with
							// height 900, below 300 or above 600.
							if (point.y - mFolderView.getTranslateTop() < folderScrollView.getHeight() / 3) {
								folderScrollView.scrollBy(0, -10);
								scrollPointY = folderScrollView.getScrollY();
							}

							if ((point.y - mFolderView.getTranslateTop()) > folderScrollView.getHeight() * 2 / 3) {
								mFolderView.getScrollView().scrollBy(0, 10);
								scrollPointY = folderScrollView.getScrollY();
							}

							int hitTestResult = currentPage.hitTest2(
									(int) (point.x - mFolderView
											.getTranslateLeft()),
									(int) (point.y - mFolderView
											.getTranslateTop() + scrollPointY),
									hitTest2, false);
							// 0：在当前页内移动
							if (hitTestResult == 0) {
								// hitTest2 returned 0, meaning inside the content, so the 100 ms
								// timer restarts only when the target changed.
								if (hitTest2.index >= 0) {
									if ((oldHitTest2.index != hitTest2.index || oldHitTest2.inIcon != hitTest2.inIcon)) {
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
								// Anywhere else, any pending reorder and folder hover are dropped
								// and the mover returns to its saved position.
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
						// In edit mode without a drag, the finger scrolls the folder content.
						if ((motionEvent.getY() - y) != 0) {
							isClickFolderItemOut = false;
							folderScrollView.scrollTo(0,
									(int) (scrollPointY - (motionEvent.getY() - y)));
						}
					}
					return false;
				}
			default:
				break;
			}
			return false;
		}
		
		// Straight-line distance between two points, e.g. (0,0) and (3,4) give 5.
		private double getDistance(float x, float y, float x2, float y2) {
			float dx = x2 - x;
			float dy = y2 - y;
			return Math.sqrt((dx * dx) + (dy * dy));
		}
		// Entry point for every touch on the icon area. hitTest2 is reset on each event so that
		// only a hit test made during this move counts, and with a folder open everything goes to
		// onTouchFolder.
		public boolean onTouch(View v, MotionEvent motionEvent) {
			hitTest2.index = -1;
			hitTest2.inIcon = false;
			hitTest2.buttonRemove = false;
			if (mFolderView != null) {
				return  onTouchFolder(v, motionEvent);
			}

			switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				//如果有多个应用时禁止侧滑
				if(list.size()>1){
					mSlide.requestDisallowInterceptTouchEvent(true);
				}
				// A new gesture is ignored while a drop animation runs.
				if (mover.isMoving()) {
					return false;
				}
				isDrag = false;
				oldHitTest2.index = -1;
				oldHitTest2.inIcon = false;
				mover.setAboveFolder(false);
				x = motionEvent.getX();
				y = motionEvent.getY();
				scrollPointX = mPageView.getScrollX();
				// Page under the finger, taken from the scroll offset; page 1 starts at scrollX =
				// screenWidth.
				int index = (int) scrollPointX / screenWidth;
				startIndex = index;
				currentPage = (IPageView) getPage(index, false);
				isDesktopActionDown = true;
				isFolderActionDown = false;
				if (currentPage != null) {
					// Hit test at the raw touch point on the page under the finger.
					currentPage.hitTest3((int) x, (int) y, hitTest3);
					if (hitTest3.index >= 0) {
						currentPage.select(hitTest3.index);
						ApplicationInfo e = currentPage.getIcon(hitTest3.index);
						if (e != null) {
							// Begin drag will be detached and moved to current
							// page after 200 millisecond
							if (!jma.isJiggling()) {
								hitTest3.buttonRemove = false;
							} else {
								if (!hitTest3.buttonRemove) {
									if (startDragWaiter == null) {
										startDragWaiter = new CancellableQueueTimer(handler, 200,
												startDragDetacher);
									}
								}
							}
						}
					} else {
						isClickItemOut = true;
					}
				}

				/**
				 * 把响应点击事件交给手势类处理<br>
				 */
				gdIntercept = mGd.onTouchEvent(motionEvent);

				// Outside edit mode, a long press without movement enters it through
				// jiggleDetacher.
				if (!jma.isJiggling()) {
					if (jiggleModeWaiter == null) {
						jiggleModeWaiter = new CancellableQueueTimer(handler,
								ViewConfiguration.getLongPressTimeout(), jiggleDetacher);
					}
				}

				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
					if (currentPage != null) {
						currentPage.deselect();
					}
				}
				/* 取消禁止侧滑 */
				mSlide.requestDisallowInterceptTouchEvent(false);
				
				// A tap on empty space leaves edit mode.
				if (isClickItemOut) {
					if (jma.isJiggling()) {
						jma.unjiggle();
						getPage(selectedPageIndex, false);
					} else if (mFolderView != null) {
						if (mFolderView.isJiggling()) {
							mFolderView.unJiggle();
						} else {
							closeFolder();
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
				// Feeding ACTION_UP lets the detector report a fling; its listener turns the page
				// and makes gdIntercept true, so the swipe check below is skipped.
				gdIntercept = mGd.onTouchEvent(motionEvent);

				// Pulled past either end, the pages snap back. Otherwise, with no fling and no
				// drag, a swipe longer than half a page turns it; with screenWidth 1080, a -600 px
				// swipe goes right and a 400 px swipe snaps back.
				if (isOverScrolling()) {
					scrollToCurrent(selectedPageIndex);
				} else if (!gdIntercept && !mover.isMoving()) {
					if (Math.abs(motionEvent.getX() - x) > screenWidth / 2) {
						if (motionEvent.getX() - x > 0) {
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
				IPageView activePage = (IPageView) WorkbenchFragment2.this
						.getPage(selectedPageIndex, false);
				if (activePage != null) {
					int selectedIndex = activePage.getSelectedIndex();
					if (selectedIndex >= 0) {
						// 释放本页面选中效果之前
						// hook选中项，可实现释放选中效果的同时执行action
						final ApplicationInfo e = activePage.getSelectedApp();
						if (e != null) {
							// Outside edit mode a tap opens a folder or launches an app. In edit
							// mode a remove-button press removes anything except the add entry and
							// folders, and a folder opens only when no drag happened.
							if (!jma.isJiggling()) {
								if (e.getType() == 2) {
									openFolderIndex = selectedIndex;
									openFolder((FolderInfo) e);
								} else {
									controller.onAppClick(e);
								}
							} else {
								if (hitTest3.buttonRemove && e.moduleItem.Code != -9999 && e.moduleItem.IsGroup != 1) {
									activePage.removeApp(hitTest3.index);
									controller.onAppRemove(e);
								}
								if (e.getType() == 2) {
									if(!isDrag){
										openFolderIndex = selectedIndex;
										openFolder((FolderInfo) e);
									}
								}
							}
						}
					}
					activePage.deselect();
				}

				// On a drop, all other pages settle first, then the icon animates to its slot. The
				// slot's x is offset by the page distance from the page in view, e.g. a slot on
				// page 2 seen from page 1 gets +screenWidth.
				if (mover.isMoving()) {
					for (int i = 1; i < WorkbenchFragment2.this.getPageCount() + 1; i++) {
						if (i != mover.getPageIndex()) {
							SpringBoardPage p = (SpringBoardPage) getPage(i, false);
							p.clearUp(null);
						}
					}
					final SpringBoardPage p = (SpringBoardPage) getPage(
							mover.getPageIndex(), false);
					if (p != null) {
						Point point = p.getIconLocation(mover.getIndex());
						final ApplicationInfo hook = mover.hook();
						final int i = mover.getIndex();
						if (!mover.isAboveFolder()) {
							mover.stopMoving((mover.getPageIndex() - selectedPageIndex) * screenWidth
											+ point.x, point.y,
									new IconMover.OnMovingStopped() {
										public void movingStopped(
												ApplicationInfo appInfo) {
											p.clearUp(hook);
										}
									});
						} else {
							// Over an icon, the dragged item joins that icon's folder when the
							// slot holds something other than the add entry; otherwise it goes
							// back into the page.
							mover.setAboveFolder(false);
							p.removeFolderBound();
							mover.moveIntoFolder(
											(mover.getPageIndex() - selectedPageIndex) * screenWidth
													+ point.x, point.y,
									new IconMover.OnMovingStopped() {
										public void movingStopped(
												ApplicationInfo appInfo) {
											ApplicationInfo preInfo = p.getIcon(i);
											if (preInfo != null&&preInfo.moduleItem!=null&&preInfo.moduleItem.Code!=-9999) {
												p.addToFolder(i, hook);
												p.clearUp(null);
											} else {
												p.clearUp(appInfo);
											}
										}
									});
						}
					}
				}
				startIndex = -1;
				return true;
			case MotionEvent.ACTION_MOVE:
				// Page under the finger, recomputed on each move because the drag may have turned
				// the page.
				int currentPointX = mPageView.getScrollX();
				int newIndex = currentPointX / screenWidth;
				currentPage = (IPageView) getPage(newIndex, false);
				

				if (!isDesktopActionDown) {
					x = motionEvent.getX();
					y = motionEvent.getY();
					scrollPointX = mPageView.getScrollX();
					startIndex = newIndex;
					isFolderActionDown = false;
					isDesktopActionDown = true;
				}

				if (!gdIntercept) {
					if (!jma.isJiggling()) {
						// Outside edit mode, the pages follow the finger horizontally.
						mPageView.scrollTo(
								(int) (scrollPointX - (motionEvent.getX() - x)),
								0);
						if (getDistance(motionEvent.getX(), motionEvent.getY(),
								x, y) > touchSlop) {
							if (jiggleModeWaiter != null) {
								jiggleModeWaiter.cancel();
								jiggleModeWaiter = null;
							}
							if (currentPage != null) {
								if (currentPage.getSelectedIndex() >= 0) {
									currentPage.deselect();
								}
							}
						}
					} else {
						// Within touchSlop after the drag timer fired, the selected icon is lifted
						// from the page where the gesture started.
						if (getDistance(motionEvent.getX(), motionEvent.getY(),
								x, y) <= touchSlop) {
							if (currentPage != null) {
								if (isDrag) {
									int tmpIndex = currentPage
											.getSelectedIndex();
									detachIcon(currentPage, startIndex,
											tmpIndex, false);
								}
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
							Point point = new Point((int) (motionEvent.getX()),
									(int) (motionEvent.getY()));
							mover.moveTo(point.x, point.y);
							mFrame.invalidate(mover.getBounds());

							if (currentPage != null) {
								// -1：移向左页，1：移向右页，0：在当前页内移动
								int moveZoneId = currentPage.hitTest2(point.x,
										point.y, hitTest2, mover.hook()
												.getType() == 2);

								// Edge zones schedule a page turn after a long-press timeout and
								// return early so that timer is kept; going back to the page area
								// cancels it below.
								if (moveZoneId == -1) {
									if (moveToScrollWaiter == null) {
										moveToScrollWaiter = new CancellableQueueTimer(
												handler,
												ViewConfiguration
														.getLongPressTimeout(),
												scrollToLeftDetacher);
									}
									return true;
								}
								if (moveZoneId == 1) {
									if (moveToScrollWaiter == null) {
										moveToScrollWaiter = new CancellableQueueTimer(
												handler,
												ViewConfiguration
														.getLongPressTimeout(),
												scrollToRightDetacher);
									}
									return true;
								}

								if (moveZoneId == 0) {
									if (hitTest2.index >= 0) {
										if (oldHitTest2.index != hitTest2.index
												|| oldHitTest2.inIcon != hitTest2.inIcon)
										{
											oldHitTest2.index = hitTest2.index;
											oldHitTest2.inIcon = hitTest2.inIcon;
											if (moveIconWaiter != null) {
												moveIconWaiter.cancel();
												moveIconWaiter = null;
											}
											moveIconWaiter = new CancellableQueueTimer(
													handler,
													100,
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
							mPageView.scrollTo(
									(int) (scrollPointX - (motionEvent
											.getX() - x)), 0);
						}
					}
				}

				// Past either end, the page follows at half speed; a 200 px pull scrolls only 100
				// px.
				if (isOverScrolling()) {
					isClickItemOut = false;
					float dx = motionEvent.getX() - x;
					mPageView.scrollTo((int) (scrollPointX - dx / 2), 0);
					return true;
				} else {
					gdIntercept = mGd.onTouchEvent(motionEvent);
				}
			default:
				break;
			}
			return false;
		}

		// Lifts an icon into the mover and empties its slot, but never lifts the add entry. Folder
		// icons start at their content position mapped to the screen, and desktop icons also
		// record their source page. Index and page are stored as both current and saved position,
		// so a failed move can restore them.
		private void detachIcon(IPageView tmpPage, int tmpIndex,
				int selectedIndex, boolean isFolder) {
			IPageView p = tmpPage;			
			ApplicationInfo e = p.getIcon(selectedIndex);
			if (e != null && e.moduleItem.Code != -9999) {
				p.deselect();
				Point point = p.getIconLocation(selectedIndex);
				if (!mover.isMoving()) {
					if (isFolder) {
						mover.startMoving(e, point.x + mFolderView.getTranslateLeft(),
								point.y + mFolderView.getTranslateTop() - folderScrollView.getScrollY(),
								(int) x , (int) y );
					}					
					 else {
						mover.startMoving(e, point.x, point.y,
								(int) x, (int) y);
						mover.setPageIndex(tmpIndex);
						mover.setsPageIndex(tmpIndex);
					}
					mover.setIndex(selectedIndex);
					mover.setsIndex(selectedIndex);
				}
				p.setIconIntoPage(selectedIndex, null);
			}
		}		
	};

	/**
	 * True when scrollX is left of page 1 or right of the last page's start; with 3 pages at width
	 * 1080, only 1080 to 3240 is allowed.
	 */
	private boolean isOverScrolling() {
		int scrollX = mPageView.getScrollX();
		boolean isOverScrolling = (scrollX < screenWidth)
				|| (scrollX > (mScrollView.getChildCount() - 2) * screenWidth);
		return isOverScrolling;
	}

	private JiggleModeActivator jma = new JiggleModeActivator() {
		/**
		 * 判断是否有抖动效果
		 */
		@Override
		public boolean isJigglable() {
			// Allowed only when scrolled onto an exact page boundary that is not the left dummy.
			int pageOffset = mPageView.getScrollX();
			return (pageOffset >= screenWidth)
					&& pageOffset % screenWidth == 0;
		}

		@Override
		public void jiggle() {
			this.setState(2);
			if (mFolderView != null) {
				mFolderView.jiggle();
			} else {
				// Desktop edit mode first adds an empty trailing page as a drop target, then
				// shakes every real page.
				addNewPage();
				for (int i = 1; i < mScrollView.getChildCount() - 1; i++) {
					SpringBoardPage page = (SpringBoardPage) getPage(i, false);
					page.jiggle();
				}
			}
		}

		@Override
		public void unjiggle() {
			this.setState(0);
			// Walks from the last page down so removeViewAt does not shift pages not yet visited.
			// Empty pages are removed, and if the removed page was the last one and in view, the
			// pages scroll one to the left.
			for (int i = mScrollView.getChildCount() - 2; i >= 1; i--) {
				IPageView page = (SpringBoardPage) getPage(i, false);
				page.unJiggle();
				if (page.getIconsCount() == 0) {
					mScrollView.removeViewAt(i);
					if (getCurrentPageIndex() == i) {
						if (getCurrentPageIndex() == getPageCount() + 1) {
							scrollToLeft();
						}
					}
				}
			}
			mDotView.setPages(getPageCount());
		}
	};

	private ViewTreeObserver.OnScrollChangedListener scrollContainer_OnScrollChanged = new ViewTreeObserver.OnScrollChangedListener() {
		@Override
		public void onScrollChanged() {
			// Any scroll means the press was not a plain tap, so it must not leave edit mode.
			isClickItemOut = false;
		}
	};

	private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
		@Override
		public boolean onDown(MotionEvent arg0) {
			return false;
		}

		@Override
		public boolean onFling(MotionEvent arg0, MotionEvent arg1,
				float velocityX, float velocityY) {
			// A fling faster than 100 px/s horizontally turns one page; a positive velocity
			// (finger moving right) goes to the left page.
			boolean isFling = (Math.abs(velocityX) > 100);
			if (isFling) {
				if (velocityX > 0) {
					scrollToLeft();
				} else {
					scrollToRight();
				}
			}
			return isFling;
		}

		@Override
		public void onLongPress(MotionEvent arg0) {
		}

		@Override
		public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2,
				float arg3) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent arg0) {
		}

		@Override
		public boolean onSingleTapUp(MotionEvent arg0) {
			return false;
		}
	};

	private Controller controller = new Controller() {
		@Override
		public void initData(List<ApplicationInfo> list) {
		}

		@Override
		public void onAppClick(ApplicationInfo info) {
            // Leaves edit mode and keeps an open folder across the onPause caused by the new
            // screen.
            cancelJiggle();
            closeable=false;
			WorkModule mod = info.getMod();
			if (mod != null) {
				int code=mod.id;
				if (mod.classt != null) {
					// Module -20 opens WorkbenSearchActivity when PrivateCloud is 0; otherwise it
					// opens its own class, like other modules that have one.
					if(mod.id==-20){
						if(Company.getInstance().PrivateCloud==0){
							Intent intent=new Intent(mAct,WorkbenSearchActivity.class);
							intent.putExtra("KEY", -20);
							startActivity(intent);
						}else{
							 UtilTool.startActivity(mAct, mod.classt,code);
						}						 
					}else{
						UtilTool.startActivity(mAct, mod.classt,code);
					}					 
				} else {
					// Without a class, the module code picks the target: positive codes go to
					// jumpByFormCode, and each listed negative code opens its own screen.
					if (code> 0) {
						UtilTool.jumpByFormCode(code, mAct);						
					}else if(code== -12){
						//申请
						UtilTool.jumpFromType(code, mAct);						
					}else if(code==-10){
						//定位
						 UtilTool.startActivity(mAct, LocationListActivity.class);
					}else if(code==-16){
						//工艺纸
						UtilTool.jumpFromType(code, mAct);
					}else if(code==-17){
						//推送协同
						UtilTool.jumpFromType(code, mAct);
					}else if(code== -18){
						//待办
						UtilTool.openBacklogOrRemindActivity(mAct, 500);
					}else if(code== -19){
						//提醒
						UtilTool.openBacklogOrRemindActivity(mAct, 501);
					}
					//crm
					if(code== -21){//客户
						if(Company.getInstance().PrivateCloud==0){
							Intent mIntent = new Intent(mAct, WorkbenSearchActivity.class);
							mIntent.putExtra("KEY",-21);
							mAct.startActivity(mIntent);
						}else{
							UtilTool.openCrmClientActivity(mAct, 14);
						}
					}else if(code== -22){//联系人
						UtilTool.openCrmClientActivity(mAct, 15);
					}else if(code== -24){//项目报价单
						if(Company.getInstance().PrivateCloud==0){
							Intent mIntent = new Intent(mAct, WorkbenSearchActivity.class);
							mIntent.putExtra("KEY",-24);
							mAct.startActivity(mIntent);
						}else{
							UtilTool.openExpenseOrProjectActivity(mAct, -24);
						}
					}else if(code== -25){//费用
						UtilTool.openExpenseOrProjectActivity(mAct, -25);
					}
					// 跳转至移动签到
					if(code== -28){
						UtilTool.startActivity(mAct, SignInActivity.class);
					}
					// 跳转至应用的自定义设置
					if(code == -9999){
						// The add entry closes any folder and opens ShortcutActivity with the full
						// module list; a RESULT_OK reply rebuilds the pages in onActivityResult.
						closeFolder();
						Intent intent = new Intent(mAct,ShortcutActivity.class);
						List<ModuleItem> alllist = (ArrayList<ModuleItem>)(BenchData.getData() != null ? BenchData.getData().ModuleItems : mWorkItem);
						intent.putExtra("numbers",(ArrayList<ModuleItem>)alllist);
						startActivityForResult(intent, 20);
					}
				}
			}
		}

		@Override
		public void onAppRemove(ApplicationInfo info) {
			// Only desktop removals are saved: the item is removed from the shared BenchData list
			// and the remaining list is sent as JSON with what 2.
			if(mFolderView==null){
				BenchData data = BenchData.getData();
				if(data!=null){
					//获取工作台list
					List<ModuleItem> list = (ArrayList<ModuleItem>)data.ModuleItems;
					list.remove(info.getModuleItem());
					BenchData.setData(data);
					HttpClient.HttpType(handler, 2, ReqParam.WorkConsoleCreateMenu, UtilTool.getGsonInstance().toJson(list));
				}
			}
		}

		@Override
		public void onSynchronize() {
		}
	};

	/**
	 * 响应工作台按钮的事件
	 */
	View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Every click first closes an open folder.
			closeFolder();
			switch (v.getId()) {
			case R.id.spread_delete:
				closeSpread();
				break;
			}
		}
	};
	
	private void closeSpread() {
		// Slides the container up by the banner height over 300 ms, then hides the banner and
		// replaces the slide with a no-op translation.
		TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -spread_layout.getHeight());
		animation.setDuration(300);
		mContainer.startAnimation(animation);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				TranslateAnimation anim = new TranslateAnimation(0, 0, 0, 0);
				mContainer.setAnimation(anim);
				spread_layout.setVisibility(View.GONE);
				spread_layout.setPadding(0, -spread_layout.getHeight(), 0, 0);
			}
		});
	}

	/**
	 * Leaves desktop edit mode if it is active, otherwise folder edit mode.
	 */
	private void cancelJiggle(){
		if (jma.isJiggling()) {
			jma.unjiggle();
			IPageView page = getPage(selectedPageIndex,false);			
		} else if (mFolderView != null) {
			if (mFolderView.isJiggling()) {
				mFolderView.unJiggle();
			}
		}
	}
	
	/**
	 * Waits for a layout pass to read the container's real size; the zero check makes it take
	 * effect once, and refresh then rebuilds the grid with the measured size.
	 */
	private void getViewSize() {
		final View myView = thisView
				.findViewById(R.id.springboard_container);
		// 以下方法是取得精确view高 由于第一次取得是有误的，故采用此方法
		ViewTreeObserver vto = myView.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressLint("InflateParams")
			@Override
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
	 * Measures one unattached item with UNSPECIFIED specs, which gives its natural size.
	 */
	private void getItemSize() {
		// 单个的item高
		View myItem = mInflater.inflate(R.layout.workbench_mod_item, null);
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		myItem.measure(w, h);
		mItem_W = myItem.getMeasuredWidth();
		mItem_H = myItem.getMeasuredHeight();
		LogUtils.I("klog", "item_size:" + mItem_W + "; " + mItem_H);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any OK result, whatever the request code, rebuilds the pages.
		if (resultCode == Activity.RESULT_OK) {
			// 返回成功则刷新图标
			initDragView();
		}
	}
	
	@Override
	public void onStart() {
		closeable=true;
		super.onStart();
	}
	@Override
	public void onPause() {
		// Unless an app launch is in progress, an open folder is closed and its view removed at
		// once, without waiting for the animation.
		if(closeable){
			closeFolder();
			mContainer.removeView(mFolderView);
			mFolderView = null;
		}
		super.onPause();
	}
	/**
	 * Closes the open folder with an animation back to its icon.
	 */
	private void closeFolder() {
		SpringBoardPage page_ = (SpringBoardPage) getPage(selectedPageIndex,
				false);
		Transformation tansformation = new Transformation();

		Animation animation = null;
		if (mFolderView != null) {
			animation = mFolderView.getAnimation();
		}

		// Animates only when the folder's own animation has finished (getTransformation returns
		// false); the closing animation shrinks toward the folder icon at openFolderIndex.
		if (mFolderView != null && animation != null
				&& !mFolderView.getAnimation().getTransformation(
						AnimationUtils.currentAnimationTimeMillis(), tansformation)) {
			Point iconLocation = page_.getIconLocation(openFolderIndex);
			Animation folderAnimation = mPool.createAnimationOpenFolder(
					iconLocation.x, iconLocation.y, screenWidth, screenHeight,
					false);

			folderAnimation
					.setAnimationListener(new Animation.AnimationListener() {
						// After the animation the folder view is removed; if it was in edit mode
						// the desktop enters edit mode, and the page settles.
						public void onAnimationEnd(Animation animation) {
							if (mFolderView == null) {
								return;
							}
							boolean isjwiggling = mFolderView.isJiggling();
							mContainer.removeView(mFolderView);
							mFolderView = null;
							if (isjwiggling) {
								jma.jiggle();
							}
							SpringBoardPage page_ = (SpringBoardPage) getPage(
									selectedPageIndex, false);
							page_.clearUp(null);
						}

						public void onAnimationRepeat(Animation animation) {
						}

						public void onAnimationStart(Animation animation) {
						}
					});
			if (mFolderView != null) {
				mFolderView.startAnimation(folderAnimation);
			}
			Animation pageAnimation = mPool.createAnimationPageShow(true);
			page_.startAnimation(pageAnimation);
			mDotView.setVisibility(View.VISIBLE);
		}
		// The delete marks are always hidden and the folder name committed, even when no animation
		// starts.
		if (mFolderView != null) {
			mFolderView.setDeleteIconGone();
			mFolderView.doneEditingFolderName(true);
			mFolderView.confirmTitleName();
		}
	}

	/**
	 * Opens the given folder with an animation starting at its icon.
	 * 
	 * @param info
	 *            The FolderInfo describing the folder to open.
	 */
	private void openFolder(final FolderInfo info) {
		// Only one folder opens at a time; during a drag the folder icon is the hitTest2 slot,
		// otherwise it is the selected one.
		if (mFolderView == null) {
			SpringBoardPage page = (SpringBoardPage) getPage(selectedPageIndex,
					false);
			int openIndex = -1;
			if (hitTest2.index != -1) {
				openIndex = hitTest2.index;
			} else {				
				openIndex = page.getSelectedIndex();
			}
			Point point = page.getIconLocation(openIndex);
			mDotView.setVisibility(View.INVISIBLE);
			
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);

			mFolderView = info.getFolderView(mContext);
			mFolderView.setPageList(pageList);
			mFolderView.setmSlide(mSlide);
			if (mFolderView.getParent() == null) {
				mContainer.addView(mFolderView, layoutParams);
			}
			mFolderView.onReday(mCalculator, mPool, screenHeight);
			Animation folderAnimation = mPool.createAnimationOpenFolder(
					point.x, point.y, screenWidth, screenHeight, true);
			mFolderView.startAnimation(folderAnimation);
			Animation pageAnimation = mPool.createAnimationPageShow(false);
			page.startAnimation(pageAnimation);
			page.removeFolderBound();
			page.clearUp(null);

			// The folder takes over the desktop's edit mode, and the desktop then leaves edit
			// mode.
			if (jma.isJiggling()) {
				mFolderView.jiggle();
			} else {
				mFolderView.unJiggle();
			}
			jma.unjiggle();
		}

	}

	/**
	 * Registered on the scroll container in initView; it does nothing on layout.
	 */
	private class OnLayoutReady implements ViewTreeObserver.OnGlobalLayoutListener {
		@Override
		public void onGlobalLayout() {
		}
	}

	public static interface OnPageScrollListener {
		void onPageScroll(int index);
	}
}
