/*
 * Hosts two tabs in a FragmentTabHost, PIC4HandPickFragment and PIC4CateGoryFragment, and hands
 * both the intent's extras. The filter button opens a PIC4PopUpScreen that reports back through
 * mHandler. A TAG4CATEGORY message passes its map to the category fragment, which is found by its
 * tab tag. The tab-change listener set in onCreateOptionsMenu shows the filter button and the "分类"
 * title only while the category tab is showing.
 */
package com.selrador.mobile.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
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

import com.selrador.mobile.R;
import com.selrador.mobile.fragment.PIC4CateGoryFragment;
import com.selrador.mobile.fragment.PIC4HandPickFragment;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.datewheel.PIC4PopUpScreen;

import java.util.HashMap;
import java.util.Map;

public class PicPresentationActivity extends BaseActivity implements View.OnClickListener{
	RelativeLayout leftDrawerLayout,rightDrawerLayout;
	DrawerLayout mDrawerLayout;
	ActionBarDrawerToggle mDrawerToggle;
	Context mContext;
	private static final String TAG = "PicPresentationActivity";
	ActionBar actionBar;
	Button btFilter;
	TextView tv_title;
	Bundle mBundle;
	int menuID;
	MenuItem actionFilters;
	Map<String,Integer> picCategoryMaps;
	Map<Integer,Integer> picHandpickMaps;
	FragmentTabHost tabHost;
	PIC4HandPickFragment Frg4picHand;
	PIC4CateGoryFragment Frg4category;
	/**
	 * Value of msg.what that carries a category map from the popup.
	 */
	private static final int TAG4CATEGORY=2;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("ActivityManager", "PicPresentationActivity");
		// Requested before setContentView, as the framework requires.
		requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		actionBar = getActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
		setContentView(R.layout.activity_picpresentation);
		mContext = this;
		// Builds the tabs. It needs the layout, so it runs after setContentView.
		init();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar_picpre_blue);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.iv_back:this.finish();break;
		case R.id.bt_filter:
			int screenWidth=this.getWindowManager().getDefaultDisplay().getWidth();
			// The popup is as wide as the screen minus UtilTool.dip2px(mContext, 60) and fills the
			// height. For example, on a 1080 px screen where dip2px returns 180, it is 900 px
			// wide. It receives mHandler to send its result back, and the same extras bundle.
			PIC4PopUpScreen p=new PIC4PopUpScreen(mContext,mHandler,mBundle,screenWidth-UtilTool.dip2px(mContext, 60),ViewGroup.LayoutParams.MATCH_PARENT,screenWidth);
			p.showPopupWindow();
			break;
		}
		
	}
	
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case TAG4CATEGORY:{
				// The fragment is looked up by title[1], which init used as the category tab's
				// tag. A null map is replaced by a one-entry map, so the fragment is always given
				// a non-null map.
				picCategoryMaps = (Map<String, Integer>) msg.obj;
				if(picCategoryMaps != null){
					Frg4category = (PIC4CateGoryFragment) getSupportFragmentManager().findFragmentByTag(title[1]);
					Frg4category.setMap4PopUpWindowScreen(picCategoryMaps);
				}else{
					picCategoryMaps= new HashMap<String, Integer>();
					picCategoryMaps.put("999", 999);
					Frg4category = (PIC4CateGoryFragment) getSupportFragmentManager().findFragmentByTag(title[1]);
					Frg4category.setMap4PopUpWindowScreen(picCategoryMaps);
				}
				break;
			}
			}
		}
	};
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Looks up the action bar views here because the custom action bar layout is in place by
		// the time the menu is created.
		btFilter = (Button)findViewById(R.id.bt_filter);
		tv_title =(TextView) findViewById(R.id.tv_title);
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String arg0) {
					// Compares tab ids with title[1], the category tag: only that tab shows the
					// filter button.
					if(arg0==title[1]){
						btFilter.setVisibility(View.VISIBLE);
						tv_title.setText("分类");
					}else{
						btFilter.setVisibility(View.INVISIBLE);
						tv_title.setText("精选");
					}
			}
		});
		return true;
	}
	
	/**
	 * Parallel arrays indexed by tab: index i gives the fragment class, tab icon and title. The
	 * title is also used as the tab tag.
	 */
	private Class fragment[]={PIC4HandPickFragment.class,PIC4CateGoryFragment.class};
	private int image[]={R.drawable.tab_handpick,R.drawable.tab_category};
	private String title[]={"精选","分类"};
    @SuppressLint("InflateParams")
	public View getTabView(int index){
		View view=LayoutInflater.from(this).inflate(R.layout.tab_view, null);
		ImageView iv=(ImageView) view.findViewById(R.id.ivTabs);
		iv.setImageResource(image[index]);
		TextView tv=(TextView) view.findViewById(R.id.tvTabs);
		tv.setText(title[index]);
		return view;
	}
    
    @SuppressLint({ "InflateParams", "ResourceAsColor" })
	private void init(){
		mBundle=getIntent().getExtras();
		tabHost=(FragmentTabHost) this.findViewById(android.R.id.tabhost);
		// setup must be called before any addTab, because it binds the host to the fragment
		// manager and the tabcontent container.
		tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
		
		for(int i=0;i<fragment.length;i++){
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(title[i]).setIndicator(getTabView(i));
			// Every tab fragment receives the same intent extras as its arguments.
			tabHost.addTab(tabSpec,fragment[i],mBundle);
			tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.color.transparent);
		}
		tabHost.setCurrentTab(currentTabIndex);
		// Records the newly selected tab's index in currentTabIndex.
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
					currentTabIndex=tabHost.getCurrentTab();
					tabHost.setCurrentTabByTag(tabId);
			}	
		});
    }
    /**
     * Field initializers run before onCreate, so init sees 0 here and opens on the handpick tab.
     */
    private int currentTabIndex=0;
}
