/*
 * Shows the pictures for the numeric "Code" extra in two ways: as a swipeable pager of large
 * images, and as a thumbnail grid inside a sliding-up panel. onCreate sets up the overlay action
 * bar and the views, then runs requestApi on a pool thread. mHandler receives the result on the
 * main thread and creates or refreshes the pager and grid adapters, which share one DetailPick
 * list. A thumbnail tap moves the pager and expands the panel after a short delay. A page tap
 * opens PIC4LibraryActivityByBigPic, and the panel state decides whether the action bar is shown.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.BaseActivity;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mobile.base.MyBaseAdapter;
import com.selrador.mobile.base.MyBasePagerAdapter;
import com.selrador.mobile.bean.others.DetailPick;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.ActivitySplitAnimationUtil;
import com.selrador.mobile.utils.SetImage;
import com.selrador.mobile.manager.ThreadPoolManager;
import com.selrador.mobile.utils.UtilTool;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import com.selrador.mobile.widget.viewpager.JazzyViewPager;
import com.selrador.mobile.widget.viewpager.JazzyViewPager.TransitionEffect;
import com.selrador.mobile.widget.viewpager.OutlineContainer;

import java.util.HashMap;
import java.util.List;

public class PIC4LibraryActivity extends BaseActivity implements OnClickListener {
	private static final String TAG = "PicLibraryActivity";
	
	SlidingUpPanelLayout mSlide;
	JazzyViewPager mViewPager;
	GridView mGridView;
	TextView tvTitlebyActionbar;
	MyPagerAdapter adapter;
	MyGridViewAdapter gridAdapter;
	List<DetailPick> detailPickList;
	HashMap<Integer,ImageView> imageViewItems;
	
	private DisplayMetrics displayMetrics = new DisplayMetrics();
	
	private ImageView ivReturnBigPic;
	
	int code;
	LinearLayout dragView,menu;
	ActionBar actionBar;
	private int currentItem;
	Bundle mBundle;
	@SuppressLint("HandlerLeak")
	Handler animation4ViewpagerHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 999:
					mSlide.setPanelState(PanelState.EXPANDED);
					actionBar.show();
					break;
				default:
					break;
				}
			}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("ActivityManager", "PicLibraryActivity");
		//WindowManager 将整个屏幕大小赋给displayMetrics
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
		requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		getActionBar().setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
		setContentView(R.layout.slidingpane_piclibrary);
		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		init();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.actionbar_picpre_blue);
		tvTitlebyActionbar = (TextView)findViewById(R.id.tv_title);
		tvTitlebyActionbar.setVisibility(View.GONE);
		
		mBundle = getIntent().getExtras();
		// The starting intent must carry extras; getInt yields 0 when "Code" is absent.
		code = mBundle.getInt("Code");
		
		// The HTTP request runs off the main thread, and its result is handled by mHandler.
		ThreadPoolManager.getPoolProxy().exexute(new Runnable() {
			@Override
			public void run() {
				requestApi(code);
			}
		});
		
		mSlide.setPanelState(PanelState.EXPANDED);

		mSlide.setPanelSlideListener(new PanelSlideListener() {
			@Override
			public void onPanelSlide(View panel, float slideOffset) {
			}
			@Override
			public void onPanelCollapsed(View panel) {
				actionBar.hide();
			}

			@Override
			public void onPanelExpanded(View panel) {
				actionBar.show();
			}

			@Override
			public void onPanelAnchored(View panel) {
			}

			@Override
			public void onPanelHidden(View panel) {
				actionBar.hide();
				
			}
		});
	}
	
	private void requestApi(int Code){
		// mHandler's case 1 casts msg.obj to HttpParse.DetailPickResult, so this call must deliver
		// that type or null.
		HttpClient.HttpType(mHandler, 1, ReqParam.detailPick,String.valueOf(Code),String.valueOf(1));
	}
	
	@Override
	public void onBackPressed() {
		// An EXPANDED or ANCHORED panel is collapsed first, which also hides the action bar
		// through onPanelCollapsed. Only a COLLAPSED or HIDDEN panel lets back leave the activity.
		if (mSlide != null && (mSlide.getPanelState() == PanelState.EXPANDED || mSlide.getPanelState() == PanelState.ANCHORED)) {
			mSlide.setPanelState(PanelState.COLLAPSED);
		} else {
			super.onBackPressed();
		}
	}
	@Override
	protected void onResume() {
		// ivReturnBigPic is the page image that was disabled when it was tapped. Re-enabling it
		// here allows another big-picture launch after returning.
		if (ivReturnBigPic != null)
			ivReturnBigPic.setEnabled(true);
		super.onResume();
	}

	private void init() {
		menu = (LinearLayout) findViewById(R.id.menu);
		mSlide = (SlidingUpPanelLayout) findViewById(R.id.slidingpanellayout);
		dragView = (LinearLayout) findViewById(R.id.dragView);
		mViewPager = (JazzyViewPager) findViewById(R.id.mViewPager);
		mGridView = (GridView) findViewById(R.id.mGridView);
		
		mViewPager.setTransitionEffect(TransitionEffect.CubeOut);
		mViewPager.setPageMargin(30);
		imageViewItems = new HashMap<Integer, ImageView>();
		// ColorDrawable(0) is fully transparent, so grid cells show no selection highlight.
		mGridView.setSelector(new ColorDrawable(0));

		mGridView.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// Grid and pager positions match because both adapters are built from the
						// same detailPickList.
						currentItem = arg2;
						mViewPager.setCurrentItem(currentItem);
						animation4ViewpagerHandler.sendEmptyMessageDelayed(999, 200);
						
					}
				});

		dragView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (mSlide != null) {
					// From EXPANDED, ANCHORED or COLLAPSED the panel goes to HIDDEN; only from
					// HIDDEN does it return to COLLAPSED.
					if (mSlide.getPanelState() != PanelState.HIDDEN) {
						mSlide.setPanelState(PanelState.HIDDEN);
					} else {
						mSlide.setPanelState(PanelState.COLLAPSED);
					}
				}
			}
		});

	}

	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// msg.obj must be a DetailPickResult or null; any other type would throw
				// ClassCastException here.
				HttpParse.DetailPickResult detailPick = (HttpParse.DetailPickResult)msg.obj;
				if (null != detailPick ) {
					if (detailPick.ErrorCode == 0) {
						detailPickList = detailPick.getItems();
						// The adapters are created only on the first successful result. Later
						// results only call notifyDataSetChanged.
						if (adapter == null) {
							adapter = new MyPagerAdapter(getApplicationContext(),
									detailPickList);
							mViewPager.setAdapter(adapter);
						} else {
							adapter.notifyDataSetChanged();
						}
						if (gridAdapter == null) {
							gridAdapter = new MyGridViewAdapter(
									getApplicationContext(), detailPickList);
							mGridView.setAdapter(gridAdapter);
						} else {
							gridAdapter.notifyDataSetChanged();
						}
					} else {
						// StringBuilder.append turns a null ErrorMessage into the text "null".
						UtilTool.toastShow(
								getApplicationContext(),
								new StringBuilder().append(
										detailPick.ErrorMessage).toString());
					}
				} else {
					// A null result, such as a failed request, shows the generic
					// failed_to_get_data string.
					UtilTool.toastShow(
							getApplicationContext(),
							getResources().getString(
									R.string.failed_to_get_data));
				}
				break;

			default:
				break;
			}
		}
	};
	/**
	 * Builds each thumbnail cell once per position and stores it in cacheView. convertView is
	 * never used, and scrolling back returns the cached view without starting another image
	 * request.
	 */
	class MyGridViewAdapter extends MyBaseAdapter<DetailPick>{
		public MyGridViewAdapter(Context context, List<DetailPick> list) {
			super(context, list);
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = cacheView.get(position);
			Holder holder = null;
			if (v == null) {
				if (v == null) {
					holder = new Holder();
					v = LayoutInflater.from(context).inflate(
							R.layout.item_piclibrary, null);
					holder.iv = (ImageView) v.findViewById(R.id.iv);
				}
				new SetImage(holder.iv, list.get(position).getFilePath());
				cacheView.put(position, v);
			}
			return v;
		}
	}
	
	/**
	 * Holds the thumbnail ImageView only while a cell is being built; it is not attached to the
	 * view.
	 */
	class Holder {
		ImageView iv;
	}
	
	/**
	 * Keeps its own reference to the list so that instantiateItem can read the path, remark and
	 * total count.
	 */
	class MyPagerAdapter extends MyBasePagerAdapter<DetailPick> {
		private List<DetailPick> lists;
		public MyPagerAdapter(Context context, List<DetailPick> list) {
			super(context, list);
			lists = list;
		}
		
		@Override
		public Object instantiateItem(final ViewGroup container, final int position) {
			// A new page view is inflated on every call; nothing is recycled between positions.
			View inflate = View.inflate(getApplicationContext(),R.layout.item_picview,null);
			actionBar.show();
			TextView view = (TextView) inflate.findViewById(R.id.tvPic);
			TextView tvPic2 = (TextView) inflate.findViewById(R.id.tvPic2);
			final ImageView ivPic = (ImageView) inflate.findViewById(R.id.ivPic);
			TextView tvTitleByLibrary = (TextView) inflate.findViewById(R.id.tvTitle);
			// Builds a one-based counter; for example position 0 of a 12-item list shows "1/12".
			tvTitleByLibrary.setText(new StringBuilder().append(position + 1).append("/").append(lists.size()).toString());
			// replaceAll treats "-s" as a regex and removes every occurrence, so "a-s.jpg" becomes
			// "a.jpg". The large image is loaded from that path.
			String url = lists.get(position).getFilePath().replaceAll("-s", "");
			new SetImage(ivPic, url);
			tvPic2.setText(lists.get(position).getRemark());
			ivPic.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// Disabling the image blocks repeated taps from starting a second
							// big-picture activity until onResume enables it again.
							ivPic.setEnabled(false);
							ivReturnBigPic = ivPic;
							Bundle b  = new Bundle();
							String urlpush = lists.get(position).getFilePath().replaceAll("-s", "");
							b.putString("url", urlpush);
							Intent intent = new Intent(PIC4LibraryActivity.this,PIC4LibraryActivityByBigPic.class);
							intent.putExtras(b);
							ActivitySplitAnimationUtil.startActivity(PIC4LibraryActivity.this,intent);
						}
					});
			// Registers the page with the pager under its position before adding it to the
			// container.
			mViewPager.setObjectForPosition(inflate, position);
			container.addView(inflate);
			return inflate;
		}
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Pages may sit inside an OutlineContainer, so the wrapper's first child is compared
			// with the key object instead of the wrapper itself.
			if (arg0 instanceof OutlineContainer) {
				return ((OutlineContainer)arg0).getChildAt(0) == arg1;
			} else {
				return arg0 == arg1;
			}
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.iv_back:
			finish();
			break;

		default:
			break;
		}
	}
}
