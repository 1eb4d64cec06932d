/*
 * Shows the pictures returned for the "Code" intent extra, as a paged viewer above a sliding-up
 * panel that holds a thumbnail grid. onCreate builds the views and runs the request on the thread
 * pool. The result comes back through mHandler on the main thread, and the first result creates
 * both the pager adapter and the grid adapter over the same detailPickList. Tapping a grid cell
 * moves the pager to that picture and, 200 ms later, expands the panel again through
 * animation4ViewpagerHandler. Tapping a pager image opens PIC4LibraryByBigPicActivity and disables
 * that image until onResume enables it again.
 */
package com.selrador.mobile.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.base.MyBaseAdapter;
import com.selrador.mobile.base.MyBasePagerAdapter;
import com.selrador.mobile.bean.others.DetailPick;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.manager.ThreadPoolManager;
import com.selrador.mobile.utils.ActivitySplitAnimationUtil;
import com.selrador.mobile.utils.SetImage;
import com.selrador.mobile.utils.UtilTool;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.selrador.mobile.widget.viewpager.JazzyViewPager;
import com.selrador.mobile.widget.viewpager.OutlineContainer;

import java.util.HashMap;
import java.util.List;

public class PIC4LibraryActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Filled with the default display's metrics at the start of onCreate.
	 */
	private DisplayMetrics displayMetrics = new DisplayMetrics();
	SlidingUpPanelLayout mSlide;
	LinearLayout menu, dragView;
	TextView tvTitlebyActionbar;
	GridView mGridView;
	Bundle mBundle;
	MyGridViewAdapter gridAdapter;

	private static final String TAG = "PicLibraryActivity";
	List<DetailPick> detailPickList;
	/**
	 * Last grid position tapped, and the pager page selected from it.
	 */
	private int currentItem;
	MyPagerAdapter adapter;
	JazzyViewPager mViewPager;
	ActionBar actionBar;
	/**
	 * Created empty in init.
	 */
	HashMap<Integer, ImageView> imageViewItems;
	int code;

	@SuppressLint("HandlerLeak")
	Handler animation4ViewpagerHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 999:
				mSlide.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
				actionBar.show();
				break;
			}
		};
	};

	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				HttpParse.DetailPickResult detailPick = (HttpParse.DetailPickResult) msg.obj;

				// A null result shows the generic failure toast, and a nonzero ErrorCode shows the
				// server's ErrorMessage. Only ErrorCode 0 fills the adapters.
				if (detailPick != null) {
					if (detailPick.ErrorCode == 0) {
						detailPickList = detailPick.getItems();

						// The adapters are created only once and both get the same list. Later
						// results only call notifyDataSetChanged on the existing adapters.
						if (adapter == null) {
							adapter = new MyPagerAdapter(getApplicationContext(), detailPickList);
							mViewPager.setAdapter(adapter);
						}else {
							adapter.notifyDataSetChanged();
						}
						if (gridAdapter == null) {
							gridAdapter = new MyGridViewAdapter(getApplicationContext(), detailPickList);
							mGridView.setAdapter(gridAdapter);
						}else {
							gridAdapter.notifyDataSetChanged();
						}
					} else {
						UtilTool.toastShow(getApplicationContext(), ""
								+ detailPick.ErrorMessage);
					}
				} else {
					UtilTool.toastShow(getApplicationContext(), getResources()
							.getString(R.string.failed_to_get_data));
				}
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("ActivityManager", "PicLibraryActivity");
		// Records the metrics before the window is set up.
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		getWindow().invalidatePanelMenu(0);

		// The window feature has to be requested before setContentView, or the framework throws.
		// With the overlay feature the action bar floats over the pictures.
		requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(android.R.color.transparent));
		setContentView(R.layout.slidingpane_piclibrary);

		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);

		// init must run before the panel and pager are touched below, because it looks up mSlide,
		// mViewPager and mGridView.
		init();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.actionbar_picpre_blue);
		// tv_title is looked up only after setCustomView, because it comes from the custom action
		// bar layout.
		tvTitlebyActionbar = (TextView) findViewById(R.id.tv_title);
		tvTitlebyActionbar.setVisibility(View.GONE);

		mBundle = getIntent().getExtras();
		// Assumes the starting intent carries extras with "Code". With no extras, mBundle is null
		// and getInt throws.
		code = mBundle.getInt("Code");
		// The network call runs on a pool thread so onCreate does not block. Its result comes back
		// to the UI thread through mHandler.
		ThreadPoolManager.getPoolProxy().exexute(new Runnable() {
			@Override
			public void run() {
				requestApi(code);
			}
		});
		
		mSlide.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
		// Keeps the action bar in step with the panel: it is hidden when the panel is collapsed or
		// hidden, and shown when it is expanded.
		mSlide.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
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

	private void requestApi(int Code) {
		// Asks for the detail picks of the given code, passing 1 as an extra string argument. The
		// reply is delivered to mHandler with what = 1.
		HttpClient.HttpType(mHandler, 1, ReqParam.detailPick,String.valueOf(Code),String.valueOf(1));
	}

	@Override
	public void onBackPressed() {
		if (mSlide != null) {
			// While the panel is expanded or anchored, Back only collapses it, which also hides
			// the action bar through the slide listener. A second Back leaves the activity.
			if (mSlide.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED
					|| mSlide.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
				mSlide.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
			} else {
				super.onBackPressed();
			}
		} else {
			super.onBackPressed();
		}
	}
	
	
	/**
	 * The pager image that was last tapped. It stays disabled while the big-picture screen is
	 * open, so repeated taps cannot start it twice.
	 */
	private ImageView ivReturnBigPic;
	@Override
	protected void onResume() {
		// Enables the tapped image again when the user returns from the big-picture screen.
		if(ivReturnBigPic!=null){
			ivReturnBigPic.setEnabled(true);
		}
		super.onResume();
	}

	private void init() {
		menu = (LinearLayout) findViewById(R.id.menu);
		mSlide = (SlidingUpPanelLayout) findViewById(R.id.slidingpanellayout);
		dragView = (LinearLayout) findViewById(R.id.dragView);
		mViewPager = (JazzyViewPager) findViewById(R.id.mViewPager);
		mGridView = (GridView) findViewById(R.id.mGridView);
		mViewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.CubeOut);
		// Sets a 30 px gap between pages and uses the CubeOut transition.
		mViewPager.setPageMargin(30);
		imageViewItems = new HashMap<Integer, ImageView>();
		mGridView.setSelector(new ColorDrawable(0));
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				currentItem = arg2;
				mViewPager.setCurrentItem(currentItem);
				// The delay lets the pager switch pages before the panel expands and the action
				// bar shows.
				animation4ViewpagerHandler.sendEmptyMessageDelayed(999, 200);
			}
		});
		// Tapping the drag handle hides the panel if it is showing in any state, and otherwise
		// brings it back collapsed.
		dragView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (mSlide != null) {
					if (mSlide.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN) {
						mSlide.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
					} else {
						mSlide.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
					}
				}
			}
		});
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.iv_back:
			finish();
			break;
		}
	}

	class MyGridViewAdapter extends MyBaseAdapter<DetailPick> {
		public MyGridViewAdapter(Context context, List<DetailPick> list) {
			super(context, list);
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder = null;
			// Views are cached per position in cacheView, so each thumbnail is inflated and its
			// image loaded only once. The convertView passed in is ignored, because the cache
			// lookup overwrites it.
			if ((convertView = cacheView.get(position)) == null) {
				if (convertView == null) {
					holder = new Holder();
					convertView = LayoutInflater.from(context).inflate(
							R.layout.item_piclibrary, null);
					holder.iv = (ImageView) convertView.findViewById(R.id.iv);
				}
				new SetImage(holder.iv, list.get(position).getFilePath());
				cacheView.put(position, convertView);
			}
			return convertView;
		}
	}

	class Holder {
		ImageView iv;
	}

	class MyPagerAdapter extends MyBasePagerAdapter<DetailPick> {
		private List<DetailPick> lists;

		public MyPagerAdapter(Context context, List<DetailPick> list) {
			super(context, list);
			lists = list;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// Each page inflates a fresh item_picview. Loading a page also shows the action bar.
			View inflate = View.inflate(getApplicationContext(),R.layout.item_picview, null);
			actionBar.show();
			TextView view = (TextView) inflate.findViewById(R.id.tvPic);
			TextView tvPic2 = (TextView) inflate.findViewById(R.id.tvPic2);
			final ImageView ivPic = (ImageView) inflate.findViewById(R.id.ivPic);
			TextView tvTitleByLibrary=(TextView)inflate.findViewById(R.id.tvTitle);
			// Shows a 1-based counter. For example, position 2 in a list of 10 shows "3/10".
			tvTitleByLibrary.setText((position+1)+"/"+lists.size());
			// Removes every "-s" from the file path to get the full-size image URL. For example,
			// "a/b-s.jpg" becomes "a/b.jpg". The click handler below builds the same URL for the
			// big-picture screen.
			String url = lists.get(position).getFilePath().replaceAll("-s", "");
			new SetImage(ivPic, url);
			tvPic2.setText(lists.get(position).getRemark());
			
			ivPic.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Disables the image before starting the activity, and keeps a reference to it
					// so onResume can enable it again.
					ivPic.setEnabled(false);
					ivReturnBigPic = ivPic;
					Bundle b = new Bundle();
					String urlpush = lists.get(position).getFilePath().replaceAll("-s", "");
					b.putString("url", urlpush);
					Intent intent = new Intent(PIC4LibraryActivity.this, PIC4LibraryByBigPicActivity.class);
					intent.putExtras(b);
					ActivitySplitAnimationUtil.startActivity(PIC4LibraryActivity.this, intent);
				}
			});
			// Registers the page with the JazzyViewPager under its position before it is added to
			// the container.
			mViewPager.setObjectForPosition(inflate, position);
			container.addView(inflate);
			return inflate;
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			// A page may come back wrapped in an OutlineContainer. In that case its first child is
			// compared with the object that instantiateItem returned.
			if (view instanceof OutlineContainer) {
				return ((OutlineContainer) view).getChildAt(0) == obj;
			} else {
				return view == obj;
			}
		}
	}

}
