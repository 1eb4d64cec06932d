/*
 * Hosts a two-tab picture library screen, featured and category, each tab backed by its own
 * fragment in a FragmentTabHost. onCreate sets up an overlay, transparent action bar with a custom
 * layout, and init registers the tabs, passing the launching intent's extras to both fragments.
 * The filter button opens a PIC4PopUpScreen that reports back through mHandler. A TAG4CATEGORY
 * message carries a category map, which is forwarded to the category fragment found by its tab
 * tag. The title text and filter button follow the selected tab once onCreateOptionsMenu has
 * installed its listener.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.BaseActivity;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.datewheel.PIC4PopUpScreen;

import java.util.HashMap;
import java.util.Map;

/**
 * POP 图片库管理
 *
 */
public class PicPresentationActivity extends BaseActivity implements
		View.OnClickListener {
	private static final int TAG4CATEGORY = 2;
	private int currentTabIndex = 0;
	Bundle mBundle;
	Button btFilter;
	private static final String TAG = "PicPresentationActivity";

	Context mContext;
	TextView tv_title;
	RelativeLayout rightDrawerLayout;
	RelativeLayout leftDrawerLayout;
	DrawerLayout mDrawerLayout;
	ActionBarDrawerToggle mDrawerToggle;
	// 记录menu的itemID
	int menuID;
	// 记录菜单项顶部按钮等控件
	MenuItem actionFilters;
	Map<Integer, Integer> picHandpickMaps;
	Map<String, Integer> picCategoryMaps;
	PIC4HandPickFragment Frg4picHand;
	PIC4CateGoryFragment Frg4category;
	ActionBar actionBar;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("ActivityManager", "PicPresentationActivity");
		// Window features must be requested before setContentView, so this call comes first.
		requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		actionBar = getActionBar();

		actionBar.setBackgroundDrawable(new ColorDrawable(
				android.R.color.transparent));
		setContentView(R.layout.activity_picpresentation);
		mContext = this;
		init();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		// setDisplayOptions with a single flag replaces all display options, so after this call
		// only the custom view option is on.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.actionbar_picpre_blue);
	}

	FragmentTabHost tabHost;
	// tab的標題文字
	private String title[] = { "精选", "分类" };
	// tab的圖片
	private int image[] = { R.drawable.tab_handpick,
			R.drawable.tab_category };
	// tab對應到Fragment的名字
	private Class fragment[] = { PIC4HandPickFragment.class,
			PIC4CateGoryFragment.class, };

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TAG4CATEGORY:
				// msg.obj is cast unchecked to the category map.
				picCategoryMaps = (Map<String, Integer>) msg.obj;

				if (picCategoryMaps != null) {
					Frg4category = (PIC4CateGoryFragment) getSupportFragmentManager()
							.findFragmentByTag("分类");
					Frg4category.setMap4PopUpWindowScreen(picCategoryMaps);

				} else {
					// When no map arrives, a map holding the single entry "999" to 999 is passed
					// instead, so setMap4PopUpWindowScreen is never given null.
					picCategoryMaps = new HashMap<String, Integer>();

					picCategoryMaps.put("999", 999);

					Frg4category = (PIC4CateGoryFragment) getSupportFragmentManager()
							.findFragmentByTag("分类");
					Frg4category.setMap4PopUpWindowScreen(picCategoryMaps);
				}

				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;

		// popupwindow 弹出分类下的对应值功能
		case R.id.bt_filter:
			// The popup width is the screen width minus 60 dp converted by dip2px: if that gives
			// 180 px, a 1080-px screen yields a 900-px popup; the full screen width is passed as
			// well.
			int width = getWindowManager()
					.getDefaultDisplay().getWidth();
			PIC4PopUpScreen p = new PIC4PopUpScreen(mContext, mHandler,
					mBundle, width - UtilTool.dip2px(mContext, 60),
					ViewGroup.LayoutParams.MATCH_PARENT, width);
			p.showPopupWindow();
			break;

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		btFilter = (Button) findViewById(R.id.bt_filter);
		tv_title = (TextView) findViewById(R.id.tv_title);

		// This replaces the listener set in init, because the tab host holds one listener, so
		// currentTabIndex is no longer updated after this point. tabId is compared by reference
		// with title[1], the string object the second tab was registered under.
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
				if (tabId == title[1]) {
					btFilter.setVisibility(View.VISIBLE);
					tv_title.setText("分类");

				} else {

					btFilter.setVisibility(View.INVISIBLE);
					tv_title.setText("精选");
				}

			}
		});
		return true;
	}

	// 设置Tab布局view
	@SuppressLint("InflateParams")
	public View getTabView(int index) {
		View view = LayoutInflater.from(this).inflate(R.layout.tab_view, null);
		ImageView ivTabs = (ImageView) view.findViewById(R.id.ivTabs);
		ivTabs.setImageResource(image[index]);
		TextView tvTabs = (TextView) view.findViewById(R.id.tvTabs);
		tvTabs.setText(title[index]);

		return view;
	}

	/**
	 * 初始化
	 */
	@SuppressLint({ "InflateParams", "ResourceAsColor" })
	private void init() {

		mBundle = getIntent().getExtras();
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		tabHost.setup(this, getSupportFragmentManager(),
				android.R.id.tabcontent);
		// title, image and fragment are parallel arrays indexed together, so all three need the
		// same length; each tab's tag is its title, which the handler uses to find the category
		// fragment.
		for (int i = 0; i < fragment.length; i++) {
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(title[i]).setIndicator(
					getTabView(i));

			tabHost.addTab(tabSpec, fragment[i], mBundle);
			// 設定Tab的背景顏色
			tabHost.getTabWidget()
					.getChildAt(i)
					.setBackgroundResource(R.color.transparent);

		}
		// currentTabIndex is still 0 here, so the featured tab opens first.
		tabHost.setCurrentTab(currentTabIndex);
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
				currentTabIndex = tabHost.getCurrentTab();
				tabHost.setCurrentTabByTag(tabId);
			}
		});

	}

}
