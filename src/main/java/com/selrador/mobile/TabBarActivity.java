/*
 * Hosts the main screen: a FragmentTabHost with five tabs beside a SlidingPaneLayout side menu
 * whose panels scale and fade as it slides. onCreate builds the tabs and sets up image loading. It
 * registers a broadcast receiver that updates the message badge, and decides when the side menu is
 * filled: at once, after a sync signal, or on restore; onResume fills it again each time. A
 * nonzero message count also requests a work summary, whose reply in the handler sets the work
 * badge. Side-menu clicks open other screens, check for updates or log out, and the back key needs
 * two presses within two seconds to exit.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.login.LoginActivity;
import com.selrador.mobile.activity.BaseActivity;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.widget.SlidingPaneLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.selrador.mobile.bean.BenchData;
import com.selrador.mobile.bean.WorkBenchData;
import com.selrador.mobile.custom.MyWorkSum;
import com.selrador.mobile.custom.MyWorkSumItem;
import com.selrador.mobile.data.CommonQuery;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.data.Configuration;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.service.SocketConnectionService2;
import com.selrador.mobile.synchronize.SystemSynch;
import com.selrador.mobile.zoo.spdmessage.utils.MessageExpressionUtil;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.QEncodeUtil;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.MyDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TabBarActivity extends BaseActivity {
	private final static String TAG = "TabBarActivity";

	/**
	 * Request code used both when starting the work-console picker in onClick and when checking
	 * its result in onActivityResult; the two must match.
	 */
	final int mReqCode = 19;
	public FragmentTabHost tabHost;

	/**
	 * Holds the ImageLoader singleton as set by initImageLoader.
	 */
	public static ImageLoader mImageLoader;

	boolean isSlideInit = false;

	LinearLayout fragment_content, menu;
	SlidingPaneLayout mSlide;
	SpdTextView msgNum;
	SpdTextView workNum;
	Context mContext = this;
	boolean isRestore = false;
	/**
	 * A tenth of the screen height in pixels, set in onCreate; onPanelSlide divides it by the
	 * height again, so the scale range is 20% (e.g. 1920 px gives 192).
	 */
	private int maxMargin=0;

	private DisplayMetrics displayMetrics = new DisplayMetrics();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before any layout work because maxMargin and the slide listener both depend on
		// heightPixels.
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		setContentView(R.layout.activity_tabbar);
		// 判断是否是从通知tag启动过来。
		String isNotifyByPush = getIntent().getAction();

		// Only a launch carrying the push-notification action starts the socket service, and only
		// after checking it is not already running.
		if (!TextUtils.isEmpty(isNotifyByPush)) {
			if (getIntent().getAction().equals("com.selrador.mobile.push.notification")) {
				boolean isexist2 = UtilTool.isServiceRunning(this,
						"com.selrador.mobile.service.SocketConnectionService2");
				if (!isexist2) {
					Intent intent = new Intent(this,
							SocketConnectionService2.class);
					startService(intent);
				}
			}
		}

		registerScreenReceiver();

		initImageLoader(this);

		// Runs the singleton's setup off the UI thread so onCreate is not held up by it.
		new Thread(new Runnable() {
			@Override
			public void run() {
				MessageExpressionUtil.getInstance(getApplication());
			}
		}).start();

		mSlide = (SlidingPaneLayout) findViewById(R.id.slidingpanellayout);
		menu = (LinearLayout) findViewById(R.id.menu);
		fragment_content = (LinearLayout) findViewById(R.id.fragment_content);

		boolean isNotification = getIntent().getBooleanExtra("isNotification",
				false);
        Log.i(TAG, "isNotification " + isNotification);


		// 初始化 FragmentTabHost，Tab标签的View和fragment的切换
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must run before any addTab call; the tab fragments are placed in the
		// android.R.id.tabcontent container.
		tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);

		/**
		 * 侧滑时设置缩放和透明度
		 */
		maxMargin = displayMetrics.heightPixels / 10;
		mSlide.setPanelSlideListener(new SlidingPaneLayout.PanelSlideListener() {
			@Override
			@SuppressLint("NewApi")
			public void onPanelSlide(View panel, float slideOffset) {
				// Scaling, pivot and alpha are applied only above API level 11; below that the
				// panels slide without these effects.
				if ( android.os.Build.VERSION.SDK_INT > 11 ) {
					// With maxMargin at a tenth of the height this is 1 - 0.2 * slideOffset, so
					// the content shrinks from 1.0 when closed to 0.8 when open; an offset of 0.5
					// gives 0.9.
					float scaleFactor = 1.0f - maxMargin * slideOffset * 2f / displayMetrics.heightPixels;
					fragment_content.setScaleX(scaleFactor);
					fragment_content.setScaleY(scaleFactor); //设置竖直缩放0.8～1.0
					fragment_content.setPivotX(0f); //设置水平支点
					// The pivot at the left edge and vertical middle makes the content shrink
					// toward its left centre.
					fragment_content.setPivotY(displayMetrics.heightPixels / 2);  //设置竖直支点
					// Mirror of the content scale: the menu grows from 0.8 at offset 0 to 1.0 at
					// offset 1, while its alpha follows the offset from transparent to opaque.
					scaleFactor = 1.0f - (1.0f - slideOffset) * maxMargin * 2f / displayMetrics.heightPixels;
					menu.setScaleX(scaleFactor);
					menu.setScaleY(scaleFactor); //设置竖直缩放0.8～1.0
					menu.setPivotX(0f); //设置水平支点
					menu.setPivotY(displayMetrics.heightPixels / 2); //设置竖直支点
					menu.setAlpha(slideOffset);
				}
			}
			@Override
			public void onPanelOpened(View panel) {
				// Menu items accept clicks only while the pane is open; this relies on initSlide
				// having already assigned the menu views.
				setSlideMenuClickable(true);
			}
			@Override
			public void onPanelClosed(View panel) {
				setSlideMenuClickable(false);
			}
		});
		// 生成Tab页
		LinearLayout card1 = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.tabbar_card1, null, false);
		// The order of addTab calls fixes the tab indexes. Tab 0 is the message list, and its
		// indicator holds the message badge; the last tab's indicator holds the work badge.
		tabHost.addTab(tabHost.newTabSpec("tab0").setIndicator(card1),
				MessageFragment2.class, null);
		msgNum = (SpdTextView) card1.findViewById(R.id.tabbar_msgnum);

		LinearLayout card3 = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.tabbar_card3, null, false);
		tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator(card3),
				WorkFragment2.class, null);

		LinearLayout card0 = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.tabbar_card0, null, false);
		tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator(card0),
				WorkbenchFragment2.class, null);

		LinearLayout card2 = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.tabbar_card2, null, false);
		tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator(card2),
				ContactsFragment.class, null);

		LinearLayout card4 = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.tabbar_card4, null, false);
		tabHost.addTab(tabHost.newTabSpec("tab4").setIndicator(card4),
				MyFragment3.class, null);
		workNum = (SpdTextView) card4.findViewById(R.id.tabbar_worknum);

		tabHost.setCurrentTab(0);
		if (isNotification) {
			tabHost.setCurrentTab(0);
		}
		// The badge starts from the stored message count; a nonzero count also triggers the
		// work-summary request inside setMsgNum.
		int t_OMSGCount = UtilTool.t_OMSG_Count();
		setMsgNum(t_OMSGCount);

		IntentFilter intFilter = new IntentFilter(
				"intent.action.notify.MessageFragment");
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(receiver, intFilter);

		// 初始化侧滑菜单
		if (SystemSynch.status == 2) {
			initSlide();
		} else if (SystemSynch.status == 1) {
			SystemSynch.syncNofity = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					initSlide();
					super.handleMessage(msg);
				}
			};
		}
		// On recreation the saved flag fills the menu regardless of the sync status.
		if (savedInstanceState != null) {
			isRestore = savedInstanceState.getBoolean("isRestore");
			if (isRestore) {
				initSlide();
			}
		}

	}

	/**
	 * Initialises the loader with defaults, then destroys it and re-initialises it with a custom
	 * configuration, because Universal Image Loader ignores init on an instance that is already
	 * initialised until destroy is called. The custom configuration puts the disk cache in the
	 * company's user image directory, uses a 2 MB frequency-limited memory cache and LIFO task
	 * order so the newest requests load first, and sets 5 s connect and 30 s read timeouts. Both
	 * caches and the list of already-animated images are cleared on every call.
	 */
	public static void initImageLoader(Context context) {
		mImageLoader = null;
		mImageLoader = ImageLoader.getInstance();
		mImageLoader.init(ImageLoaderConfiguration.createDefault(context));
		if (UtilTool.AnimateFirstDisplayListener.displayedImages != null) {
			UtilTool.AnimateFirstDisplayListener.displayedImages.clear();
		}
		File cacheDir = new File(Company.getInstance().userImagePath);
		ImageLoaderConfiguration loader = new ImageLoaderConfiguration.Builder(
				context)
		        .threadPoolSize(5)
		        .threadPriority(Thread.NORM_PRIORITY-2)
		        .denyCacheImageMultipleSizesInMemory()
		        .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
		        .memoryCacheSize(2 * 1024 * 1024)
		        .diskCacheSize(50 * 1024 * 1024)
		        .tasksProcessingOrder(QueueProcessingType.LIFO)
		        .diskCacheFileCount(200)
		        .diskCache(new UnlimitedDiskCache(cacheDir))
		        .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
		        .imageDownloader(
				        new BaseImageDownloader(context, 5 * 1000, 30 * 1000))
		        .writeDebugLogs().build();

		ImageLoader.getInstance().destroy();
		ImageLoader.getInstance().init(loader);
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
	}

	@Override
	protected void onDestroy() {
		// Undoes the registerReceiver from onCreate so the receiver does not outlive the activity.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	// 标记为恢复状态，重建时用于初始化侧滑菜单
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Always true, so any recreation from saved state calls initSlide in onCreate.
		outState.putBoolean("isRestore", true);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onResume() {
		// Runs on every return to the screen, so the name, position, version and work badge are
		// read again each time.
		initSlide();
		super.onResume();
	}

	// 添加快捷菜单后返回的请求。
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// -1 is Activity.RESULT_OK, and request code 19 comes from the slide_work item. The
		// console data is fetched again and replaces BenchData only when the fetch returns
		// non-null, so a failed fetch keeps the previous data.
		if (resultCode == -1 && requestCode == mReqCode) {
			BenchData tempData = (BenchData) HttpClient
					.HttpType(ReqParam.workConsole);
			if (tempData != null) {
				BenchData.setData(tempData);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	private ImageView slideIcon;
	private TextView slideUserName;
	private TextView slidePosition;
	private TextView slideCompanyCode;
	private TextView slideVersion;
	private LinearLayout slidePersonal, slideCode, slideMsg, slideWork, slideModule,
			slideSetting, slideAbout, slideVer;
	private Button slideLogout;

	// 获取侧滑菜单 数据。
	void initSlide() {
		// Looks up every side-menu view again on each call, so it can run repeatedly;
		// setSlideMenuClickable depends on the fields assigned here.
		Company comp = Company.getInstance();
		slideIcon = (ImageView) findViewById(R.id.slide_icon);
		UserImage.getUserImage(slideIcon, comp.userSign);
		slideUserName = (TextView) findViewById(R.id.slide_name);
		slideUserName.setText(comp.userName);
		T_OUSI user = CommonQuery.queryUserByUserSign(comp.userSign);
		slidePosition = (TextView) findViewById(R.id.slide_position);
		// When there is no local user record, the position text is left as it was.
		if (user != null) {
			slidePosition.setText(user.Position);
		}

		slideCompanyCode = (TextView) findViewById(R.id.slide_comp_code);
		slideCompanyCode.setText(Configuration.getConfig().companyCode);

		// If the package lookup fails, the version row keeps the text it already has.
		String verStr = null;
		try {
			verStr = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (verStr != null) {
			slideVersion = (TextView) findViewById(R.id.slide_ver_code);
			slideVersion.setText(verStr);
		}

		slidePersonal = (LinearLayout) findViewById(R.id.slide_personal);
		slideModule = (LinearLayout) findViewById(R.id.slide_module);
		slideWork = (LinearLayout) findViewById(R.id.slide_work);
		slideMsg = (LinearLayout) findViewById(R.id.slide_msg);
		slideCode = (LinearLayout) findViewById(R.id.slide_code);
		slideAbout = (LinearLayout) findViewById(R.id.slide_about);
		slideSetting = (LinearLayout) findViewById(R.id.slide_setting);
		slideVer = (LinearLayout) findViewById(R.id.slide_ver);
		slideLogout = (Button) findViewById(R.id.slide_logout);

		// Sums all item counts (e.g. 2, 0 and 3 give 5), but only whether the sum is zero matters,
		// since setWorkNum only toggles visibility.
		if (SystemSynch.myWorkSum != null
				&& SystemSynch.myWorkSum.getItems() != null) {
			int num = 0;
			for (MyWorkSumItem tempItem : SystemSynch.myWorkSum.getItems()) {
				num += tempItem.getCount();
			}
			setWorkNum(num);
		}
	}

	/**
	 * 判断Slide_Menu控件是否可以点击
	 * 
	 * @param flag
	 *            BE＝＝true 可以点击
	 */
	public void setSlideMenuClickable(boolean flag) {
		slidePersonal.setClickable(flag);
		slideLogout.setClickable(flag);
		slideModule.setClickable(flag);
		slideWork.setClickable(flag);
		slideMsg.setClickable(flag);
		slideAbout.setClickable(flag);
		slideSetting.setClickable(flag);
		slideVer.setClickable(flag);
		slideCode.setClickable(flag);
	}

	public void setMsgNum(int num) {
		// A nonzero count shows the number and asks the server for the work summary, whose reply
		// arrives as message 0 in handler. Zero hides the badge with INVISIBLE, which keeps its
		// space in the layout.
		if (num != 0) {
			msgNum.setText(String.valueOf(num));
			msgNum.setVisibility(View.VISIBLE);
			HttpClient.HttpType(handler, 0, ReqParam.my_work_sum);
		} else {
			msgNum.setVisibility(View.INVISIBLE);
		}
	}

	public void setWorkNum(int num) {
		// Only visibility changes; num is never written into the badge text.
		if (num != 0) {
			workNum.setVisibility(View.VISIBLE);
		} else {
			workNum.setVisibility(View.INVISIBLE);
		}
	}

	BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				Log.i(TAG, "receiver ...");
				// A missing count extra reads as 0, which hides the message badge.
				int count = intent.getIntExtra("count", 0);
				setMsgNum(count);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	// 获取 LeftMenu
	private MyWorkSum myWorkSum;
	/**
	 * Receives the reply to the work-summary request made in setMsgNum; msg.obj is cast to a list
	 * of MyWorkSumItem and may be null.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 0:// 获取 LeftMenu
				if (msg.obj != null) {
					LogUtils.I("Orin", msg.obj.toString());
				} else {
					LogUtils.I("Orin", "null");
				}
				List<MyWorkSumItem> items = (List<MyWorkSumItem>) msg.obj;
				if (myWorkSum == null) {
					myWorkSum = new MyWorkSum();
				}
				// Even a null list is stored; the loop below then does nothing and the badge keeps
				// its current state.
				myWorkSum.setItems(items);
				if (myWorkSum != null) {
					List<MyWorkSumItem> Items = myWorkSum.getItems();
					if (Items != null && Items.size() > 0) {
						// Shows the work badge at the first item with a positive count. If every
						// count is zero, the badge is left as it was rather than hidden.
						for (MyWorkSumItem tempItem : Items) {
							if (tempItem.getCount() > 0) {
								setWorkNum(tempItem.getCount());
								break;
							}
						}
					}
				}
				break;
			}
			// Returning false lets the Handler's own handleMessage run as well.
			return false;
		}
	});

	private void registerScreenReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		Log.d(TAG, "注册屏幕解锁、加锁广播接收者...");

	}

	/**
	 * Time in milliseconds of the last back press that showed the exit hint.
	 */
	long firstTime = 0;
	boolean isClickBack = false;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

			// 发送广播，关闭 底部二级菜单。
			Intent intent = new Intent("ONBACKPRESSED_CLOSEFOLDER");
			sendBroadcast(intent);

			// dispatchKeyEvent receives both the down and the up event of one press, so the flag
			// flips on each event: the down event is consumed here and only the up event reaches
			// the exit check. The close-folder broadcast above goes out for both events.
			isClickBack = (isClickBack == true) ? false : true;
			if (isClickBack) {
				return true;
			}
			// Two presses less than 2000 ms apart exit the app. A press at 0 ms shows the hint,
			// and one at 1500 ms then calls appExit; one at 2500 ms only shows the hint again and
			// restarts the window.
			if ((System.currentTimeMillis() - firstTime) > 2000) {
				firstTime = System.currentTimeMillis();
				Toast.makeText(this, getString(R.string.text_click_again_to_exit), Toast.LENGTH_SHORT).show();
			} else {
				appExit();
			}
		}
		return super.dispatchKeyEvent(event);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.slide_module:
			String entryResult = "fOEFPTQvjEsmtH8jZYoJCb5ju1tDqbPGsdGB/iYQsn0=" ;
			String realResultStr = null;
			try {
				realResultStr = QEncodeUtil.decrypt(entryResult, "YOUR_CRYPT_KEY");
			} catch (Exception e) {
				e.printStackTrace();
			}
			Log.e("data", realResultStr+"");
			break;
		case R.id.slide_work:
			// Collects the Code of each current console item and passes the list as the numbers
			// extra; the result comes back to onActivityResult under mReqCode.
			ArrayList<Integer> list = new ArrayList<>();
			List<WorkBenchData> Items = BenchData.getData().Items;
			if (Items != null) {
				for (WorkBenchData data : Items) {
					list.add(Integer.valueOf(data.Code));
				}
			}
			Intent intent = new Intent(this, AllWorkConsoleActivity.class);
			intent.putIntegerArrayListExtra("numbers", list);
			startActivityForResult(intent, mReqCode);
			break;
		case R.id.slide_about:
			UtilTool.startActivity(this, AboutActivity.class);
			break;
		case R.id.slide_ver:
			// A false result from the update check means no newer version exists, so the user is
			// told they already have the newest one.
			boolean isUpdate = LoginActivity.isUpdateNewApp(this,
					Company.getInstance().ApiVersion, null);
			if (!isUpdate) {
				UtilTool.toastShow(this,
						getString(R.string.is_the_newversion));
			}
			break;
		case R.id.slide_setting:
			UtilTool.startActivity(this, SettingActivity.class);
			break;
		case R.id.slide_logout:
			// The dialog returns which button was pressed; only button 1 logs out.
			int btnNum = MyDialog.showDialog(this, null,
					getString(R.string.slide_confirm_logout), 1);
			if (btnNum == 1) {
				UtilTool.appLogout(this);
				// After the local logout, LoginActivity.isLogOut is set and the logoff call is
				// made on a separate thread, away from the UI thread.
				new Thread() {
					@Override
					public void run() {
						LoginActivity.isLogOut = true;
						UtilTool.UserLoggingOffPackage();
					}
				}.start();
			}
			break;
		}
	}
}
