/*
 * Shows the "related to me" lists: arguments pick a title and, for some orderType values, a set of
 * tabs, each backed by its own AboutMeDetailListView page in a ViewPager linked to a tab strip.
 * Only the first page loads at once; other pages load through a delayed handler message when first
 * selected, and currentIndex tracks the visible page for every later action. Two broadcasts either
 * update the tab badge counts or clear and reload the current list. The bound OaUploadService
 * reloads the current list after an upload succeeds, and a child activity returning result code 2
 * starts an upload through its binder. onCreate must run before onCreateView, because init creates
 * the views list and context that the view setup uses.
 */
package com.selrador.mobile.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.NewsFeedPublish;
import com.selrador.mobile.bean.others.UserModuleDataItems;
import com.selrador.mobile.bean.users.CommonSelectedResult;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OMFL;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.oadesign.activity.OADesignCreateOrDetailActivity;
import com.selrador.mobile.service.OaUploadService;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.utils.TextUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.TabBandViewPagerScrollView;
import com.selrador.mobile.widget.spdwidget.AboutMeDetailListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 与我相关模块
 */
public class AboutMeFragment extends Fragment implements View.OnClickListener, TabBandViewPagerScrollView.TabClickListener {

	/**
	 * 选项卡滑动 viewPager 的适配器
	 */
	class MyPagerAdapter extends PagerAdapter {
		/** 存放每个页面view */
		private List<View> views;
		/**
		 * Tab titles; null when the single-list constructor is used.
		 */
		private String[] tabs;

		public MyPagerAdapter(List<View> views) {
			super();
			this.views = views;
		}

		public MyPagerAdapter(List<View> views, String[] tabs) {
			super();
			this.views = views;
			this.tabs = tabs;
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page object is the view itself, because instantiateItem returns
			// views.get(position).
			return view == object;
		}

		/** 移除对应位置的页面*/
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the same view instance that instantiateItem added for this position.
			container.removeView(views.get(position));
		}

		/** 添加对应位置的页面*/
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(views.get(position));
			return views.get(position);
		}

		/** 设置每个选项卡的text*/
		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo wraps positions past the tab count, e.g. 3 views with 2 tabs gives
			// position 2 the title tabs[0]; null or empty tabs give "".
			return tabs != null && tabs.length > 0 ? tabs[position % tabs.length] : "";
		}

	}
	
	/**
	 * 通知刷新选项卡上的小标识或刷新当前列表
	 */
	class NotifiRefreshReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(final Context context, Intent intent) {
			// A missing tabIndex defaults to -1, which the range check rejects; badges change only
			// while the tab strip is visible and tabTips exists, and orderType 3 sets tabTips to
			// null.
			if (intent.getAction().equals(tipRefreshAction)) {

				int tabItemIndex = intent.getIntExtra("tabIndex", -1);
				int newTips = intent.getIntExtra("newTips", 0);
				if (tabTips != null && tabScroll.getVisibility() == View.VISIBLE && tabItemIndex >= 0 && tabItemIndex < tabTips.length) {
					tabTips[tabItemIndex] = newTips;
					tabScroll.setTabTips(tabTips);
				}

			} else if (intent.getAction().equals(refreshAction)) {
				
				// Both adapters' lists are emptied before page 1 is requested, so the current list
				// is rebuilt from the start.
				if (getCurrentView().getCommentAdapter() != null && getCurrentView().getCommentAdapter().getComments() != null) {
					getCurrentView().getCommentAdapter().getComments().clear();
				}
				if (getCurrentView().getOADataListAdapter() != null && getCurrentView().getOADataListAdapter().getItems() != null) {
					getCurrentView().getOADataListAdapter().getItems().clear();
				}
				
				getCurrentView().getShowData(1);
			}
		}

	}

	/**
	 * Action strings must match what senders broadcast; both are registered in initReceiver.
	 */
	public static final String refreshAction = "com.selrador.aboutMe.refresh";         // 集中式刷新
	public static final String tipRefreshAction = "com.selrador.aboutMe.tips.refresh"; // 刷新选项卡上的小标识

	private Activity context;
	private AboutMeFragment fragment;
	private View rootView;
	private Bundle dataBundle;
	private TextView tv_title;
	private ImageView rightBtn;
	private TabBandViewPagerScrollView tabScroll;
	private ViewPager viewPager;
	/** 每个选项卡对应的 AboutMeDetailListView*/
	private List<View> views;
	private MyPagerAdapter adapter;
	/** 接收刷新消息的广播*/
	private NotifiRefreshReceiver refreshReceiver;
	/** 当前选项卡*/
	private int currentIndex;

	private int orderType;
	private int createUser;
	/**
	 * Badge counts from the arguments; index i belongs to tab i.
	 */
	private int[] tabTips;                       // 选项卡小标识
	private String[] tabTexts;                   // 选项卡text
	private String titleName;
	/**
	 * Null until onServiceConnected runs.
	 */
	private OaUploadService.DownloadBinder binder;
	/**
	 * Set right after bindService is called, whether or not the connection has arrived; it guards
	 * unbindService in onDestroy.
	 */
	private boolean binded;                      // 是否绑定
	
	/** 跳转到填写 OA 的页面，记录选中的流程页面*/
	private int mFormID;

	/**
	 * what 0 loads page 1 of the page at index arg1; what 1 checks whether the binder finished
	 * committing, cancels it and ends the pull refresh. Returning false lets the Handler fall
	 * through to its own handleMessage.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					((AboutMeDetailListView) views.get(msg.arg1)).getShowData(1);
					break;
				case 1:
					if (binder.isFinishCommit) {
						binder.cancel();
						if (getCurrentView().getPullListView() != null) {
							getCurrentView().getPullListView().refreshFinish(0);
						}
					}
					break;
				default:
					break;
			}
			return false;
		}
	});
	private ServiceConnection conn = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The listener set here reloads page 1 of the current list after each successful
			// upload, but only when that list has a pull list view.
			binder = (OaUploadService.DownloadBinder) service;
			OaUploadService micoderService = binder.getService();
			micoderService.setOAUploadSuccessedListener(new OaUploadService.OAUploadSuccessedListener() {
				@Override
				public void uploadSuccessed() {
					if (getCurrentView().getPullListView() != null) {
						getCurrentView().getShowData(1);
					}
				};
			});
		}
	};

	/**
	 * 获得当前选项卡位置
	 * 
	 * @return
	 */
	public int getCurrentIndex() {
		return currentIndex;
	}

	/**
	 * 获得 tabTips
	 * 
	 * @return
	 */
	public int[] getTips() {
		return tabTips != null ? tabTips : null;
	}

	/**
	 * 获得 AboutMeFragment 实例
	 * @param extras
	 * @return
	 */
	public static AboutMeFragment getInstance(Bundle extras) {
		// The arguments are read later by init through getArguments.
		AboutMeFragment fragment = new AboutMeFragment();
		fragment.setArguments(extras);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// init must come first because initReceiver and initBindService use the context it sets.
		super.onCreate(savedInstanceState);
		init();
		initReceiver();
		initBindService();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The inflated view is kept, so a second onCreateView reuses it without rebuilding pages
		// or reloading data.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.common_tab_band_viewpager, container, false);

			initTitle(rootView);
			initTabViewPager(rootView);
			// Must follow initTitle and initTabViewPager because it writes to tv_title, tabScroll
			// and viewPager.
			getIntentData();
		}
		return rootView;
	}

	/**
	 * 初始化数据
	 */
	private void init() {
		context = getActivity();
		fragment = this;
		dataBundle = getArguments();
		views = new ArrayList<>();
	}

	/**
	 * 绑定上传的 Service，查看是否上传成功
	 */
	private void initBindService() {
		Intent bindIntent = new Intent(context, OaUploadService.class);
		context.bindService(bindIntent, conn, Context.BIND_AUTO_CREATE);
		binded = true;
	}

	/**
	 * 设置广播消息
	 */
	private void initReceiver() {
		refreshReceiver = new NotifiRefreshReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(refreshAction);
		intentFilter.addAction(tipRefreshAction);
		context.registerReceiver(refreshReceiver, intentFilter);
	}

	/**
	 * 初始化页面抬头
	 * @param rootView2
	 */
	private void initTitle(View rootView2) {
		tv_title = (TextView) rootView2.findViewById(R.id.tv_title);
		tv_title.setOnClickListener(this); ;
	}

	/**
	 * 初始化选项卡的 viewPager
	 * @param rootView2
	 */
	private void initTabViewPager(View rootView2) {
		tabScroll = (TabBandViewPagerScrollView) rootView2.findViewById(R.id.scroll_tab);
		viewPager = (ViewPager) rootView2.findViewById(R.id.view_pager);
	}

	/**
	 * 获得所需的数据，对页面进行相应的初始化
	 */
	private void getIntentData() {
		if (dataBundle != null) {
			orderType = dataBundle.getInt("orderType");
			createUser = dataBundle.getInt("createUser");
			
			String id = dataBundle.getString("form_id");
			if (!TextUtils.isEmpty(id)) {
				// A null or empty form_id leaves mFormID at 0; a non-numeric one throws
				// NumberFormatException.
				mFormID = Integer.valueOf(id);
			}

			tabTips = dataBundle.getIntArray("tabTips");
			titleName = dataBundle.getString("titleName");
			// Only orderType 0, 3, 5 and 8 set tabTexts and so get tabs; the others show one list.
			// Values not listed keep the layout's title unless titleName is given, and
			// IndustryType 3 or 2 picks variant strings.
			switch (orderType) {
				case 0:
					setTitle(R.string.my_attention);
					if (Company.getInstance().IndustryType == 3) {
						tabTexts = new String[] { getString(R.string.letter_version_my_attention_work), getString(R.string.my_attention_reply) };
					} else {
						tabTexts = new String[] { getString(R.string.my_attention_work), getString(R.string.my_attention_reply) };
					}
					break;
				case 1:
					setTitle(R.string.reply_me);
					break;
				case 2:
					setTitle(R.string.praise_me);
					break;
				case 3:
					// Clearing tabTips here means no badges show and tip broadcasts are ignored
					// for this order type.
					tabTips = null;
					if (Company.getInstance().IndustryType == 3) {
						setTitle(R.string.letter_version_housework);
						tabTexts = new String[]{getString(R.string.letter_version_comming_job),getString(R.string.letter_version_i_send_job)};
					} else {
						setTitle(R.string.my_work);
						tabTexts = new String[] { getString(R.string.my_work_ing), getString(R.string.my_work_send) };
					}
					break;
				case 4:
					if (Company.getInstance().IndustryType == 2) {
						setTitle(R.string.school_version_miss_msg);
					} else {
						setTitle(R.string.need_receipt);
					}
					break;
				case 5:
					setTitle(R.string.at_me);
					tabTexts = new String[] { getString(R.string.at_me_my_work), getString(R.string.at_me_reply_me) };
					break;
				case 6:
					setTitle(R.string.my_reply_comment);
					break;
				case 8:
					setTitle(R.string.my_followup);
					tabTexts = new String[] { getString(R.string.my_followup_ing), getString(R.string.my_followup_overdue),
							getString(R.string.my_followup_finish) };
					break;
			}

			// A non-empty titleName overrides any title the switch set.
			if (!TextUtils.isEmpty(titleName)) {
				tv_title.setText(titleName);
			}
			
			/** 有选项卡时每个选项卡一个列表，否则只显示一个列表 */
			if (tabTexts != null && tabTexts.length > 0) {
				tabScroll.setVisibility(View.VISIBLE);
				for (int i = 0; i < tabTexts.length; i++) {
					// Each tab's view gets its index i; the single-list view below gets -1.
					AboutMeDetailListView view = new AboutMeDetailListView(context, fragment, dataBundle, i);
					// Only the first tab loads now; the others load on first selection through the
					// handler.
					if (i == 0) {
						view.getShowData(1);
					}
					views.add(view);
				}
				adapter = new MyPagerAdapter(views, tabTexts);
				viewPager.setAdapter(adapter);
				tabScroll.setViewPager(viewPager);     // 设置 viewPager 而且加载了列表
				tabScroll.setTabTips(tabTips);
			} else {
				AboutMeDetailListView view = new AboutMeDetailListView(context, fragment, dataBundle, -1);
				view.getShowData(1);
				views.add(view);
				adapter = new MyPagerAdapter(views);
				viewPager.setAdapter(adapter);
				tabScroll.setViewPager(viewPager); // 设置 viewPager 而且加载了列表
			}
			
			tabScroll.setTabClickListener(this);
			// 切换页面时记录 currentIndex，未加载过的页面延时加载数据
			tabScroll.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageSelected(int position) {
					// currentIndex is set before getCurrentView, which reads it. The message
					// carries the position, so the delayed load hits that exact page even if the
					// user has moved on within the 500 ms.
					currentIndex = position;
					if (!getCurrentView().isLoaded()) {
						Message message = new Message();
						message.arg1 = position;
						message.what = 0;
						handler.sendMessageDelayed(message, 500);
					}
				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});
		}
	}
	
	private void setTitle(int resource) {
		tv_title.setText(resource);
	}
	
	/**
	 * 获取当前页面显示 View
	 * @return
	 */
	private AboutMeDetailListView getCurrentView() {
		// Indexes views by currentIndex, so views must already have been filled by getIntentData;
		// with no arguments it stays empty.
		AboutMeDetailListView currentView = (AboutMeDetailListView) views.get(currentIndex);
		if (currentView == null) {
			currentView = null;
		}
		return currentView;
	}

	/**
	 * 刷新当前页面数据
	 */
	public void refreshView() {
		// Reloads page 1 of whichever tab is showing.
		getCurrentView().getShowData(1);
	}

	/**
	 * 选中的选项卡跳转到相应填写 OA 的页面
	 */
	private void createOAForm() {
		/** 是来源于 OA 设计流程模块*/
		if (orderType == 11 && (mFormID < -500 || mFormID > 0)) {
			Intent fragmentIntent = new Intent(context, OADesignCreateOrDetailActivity.class);
			fragmentIntent.putExtra("form_id", String.valueOf(mFormID));
			T_OMFL t_OMFL = DbUtils.queryT_OMFL_GetCode(String.valueOf(mFormID), 1);
			if (t_OMFL != null) {
				UserModuleDataItems bean = DbUserUtils.getUserModuleByProjectID(t_OMFL.Code);
				if (bean != null) {
					fragmentIntent.putExtra("ModuleCode", bean.ModuleCode);
				}
			}
			startActivity(fragmentIntent);
			getActivity().finish();
		} else {
			Intent fragmentIntent = new Intent(context, NewsFeedPublish.class);
			fragmentIntent.putExtra("EDIT_TYPE", 2);
			// orderType 2 always uses a fixed form id, and 15 jumps through UtilTool; any other
			// type passes the stored form id, title and order type.
			if (orderType == 2) {
				fragmentIntent.putExtra("form_id", "29011");
			} else if (orderType == 15) {
				UtilTool.jumpToFragmentActivity(context, 1, orderType, 0);
			} else {
				fragmentIntent.putExtra("form_id", String.valueOf(mFormID));
				fragmentIntent.putExtra("preStringTitle", titleName);
				fragmentIntent.putExtra("orderType", orderType);

				// For mFormID -2 the current user's leader is prefilled as range, extra user and
				// an "@name" CC entry; this is skipped if either user is not found.
				if (mFormID == -2) {
					T_OUSI user = DbUserUtils.getUserByUserSign(Company.getInstance().userSign);
					if (user != null) {
						T_OUSI leaderUser = DbUserUtils.getUserByUserSign(user.Leader);
						if (leaderUser != null) {
							ArrayList<String> ccUsers = new ArrayList<>();
							fragmentIntent.putExtra("RangeDesc", leaderUser.UserName);
							ccUsers.add("@"+leaderUser.UserName);
							fragmentIntent.putExtra("extraUser", leaderUser);
							fragmentIntent.putExtra("CCUser", ccUsers);
						}
					}
				}
			}
			startActivity(fragmentIntent);
			getActivity().finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Tapping the title scrolls the current list back to the top.
			case R.id.tv_title:
				((AboutMeDetailListView) views.get(currentIndex)).setListBackTop();
				break;
			default:
				break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 2 starts the upload through the binder, once the service has connected.
		switch (resultCode) {
		case 2:
			if (binded && binder != null) {
				binder.start();
			}
			break;
		}
		
		// Request 105 applies the user names chosen in the child activity to the current list's
		// adapter; a null intent is skipped.
		switch (requestCode) {
		case 105: // 更新与我有关中抄送的显示情况
			if (data != null) {
				CommonSelectedResult result = (CommonSelectedResult) data.getSerializableExtra("callback_result");
				if (getCurrentView().getOADataListAdapter() != null) {
					getCurrentView().getOADataListAdapter().setActUserList(result.getResultUserNameList());
				}
			}
			break;
			
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onPause() {
		// Stops any recorder playback when the fragment leaves the foreground.
		UtilTool.pauseRecorderPlay();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// These calls match the bind and register done in onCreate.
		if (binded) {
			context.unbindService(conn);
		}
		context.unregisterReceiver(refreshReceiver);
		
		// The index is checked before the cast, and only the visible page's adapter is
		// unregistered.
		if (viewPager != null && views != null && views.size() > viewPager.getCurrentItem() && views.get(viewPager.getCurrentItem()) != null) {
			((AboutMeDetailListView) views.get(viewPager.getCurrentItem())).setAdapterUnRegister();
		}
		super.onDestroy();
	}
	
	@Override
	public void tabClick(int index) {
	}

}
