/*
 * Shows a swipeable set of list pages, one for each module column, with a horizontal tab strip
 * kept in step with a ViewPager. onCreate binds the upload service and reads the arguments. The
 * first onCreateView then has initColumnData fill parallel lists of titles, order types, form ids
 * and module items, and initTabColumn and initPagerView turn them, index by index, into tabs and
 * pages. Choosing a page re-highlights and centres its tab, then a handler message posted 300 ms
 * later loads that page's data. The create button and onActivityResult route the chosen module to
 * an editor screen, and an upload result starts a thread that polls the service and feeds its
 * progress to the bar through the same handler.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.TabBarActivity;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrador.mobile.bean.others.ReadPostForm;
import com.selrador.mobile.oadesign.bean.StaticToDynamicTrance;
import com.selrador.mobile.custom.MasterDataContactsItems;
import com.selrador.mobile.custom.MasterDataPartnersItems;
import com.selrador.mobile.bean.others.ProjectDataItems;
import com.selrador.mobile.custom.UserModuleData;
import com.selrador.mobile.bean.uisetting.OrderItem;
import com.selrador.mobile.custom.UserModuleDataItems;
import com.selrador.mobile.data.CommonQuery;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.data.Configuration;
import com.selrador.mobile.data.OACaoGaoXiang;
import com.selrador.mobile.dynamic.CustomerDetailAndNew;
import com.selrador.mobile.service.OACommitEntity;
import com.selrador.mobile.service.OaUploadService;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.ColumnHorizontalScrollView;
import com.selrador.mobile.widget.spdwidget.ContactsListView;
import com.selrador.mobile.widget.spdwidget.OAListView;
import com.selrador.mobile.widget.spdwidget.OAListViewInterface;
import com.selrador.mobile.widget.spdwidget.PersonalReportFormListView;
import com.selrador.mobile.widget.spdwidget.ReportformListView;
import com.selrador.mobile.widget.spdwidget.ShareUserListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WorkFragment2 extends Fragment {
	SlidingPaneLayout mSlide;
	private Activity activity;
	private View view;
	/**
	 * Counts taps on the guide dialog: the first tap swaps the guide images and the second saves
	 * the flag and dismisses.
	 */
	private int guideCount = 1;
	private ColumnHorizontalScrollView mColumnHorizontalScrollView;
	LinearLayout mRadioGroup_content;
	RelativeLayout rl_column;
	private ViewPager mViewPager;
	public ImageView shade_left;
	public ImageView shade_right;
	ImageButton createNewOrder;
	private ImageButton search;
	/**
	 * Entry i is the module item behind tab i; createOrderByColumnSelectIndex looks up what to
	 * create here. Created only when UserModuleData.getData() is non-null.
	 */
	List<UserModuleDataItems> BottomItems;
	/**
	 * One page per tab, in the same order as userChannelList; the adapter, the handler and
	 * refreData all index it by pager position.
	 */
	private ArrayList<OAListViewInterface> views;
	/**
	 * Values of 0 or more open an OAListView page; -1 to -4 pick the special list widgets in
	 * initPagerView.
	 */
	private ArrayList<Integer> orderTypes; // orderType(分类)
	private ArrayList<String> userChannelList;// 标题
	RelativeLayout title_rl;
	SpdTextView tv_title;
	/**
	 * Set once bindService has been requested; onActivityResult uses it to choose between binding
	 * again and restarting an existing binder.
	 */
	private boolean binded;
	/**
	 * Assigned in onServiceConnected and null until the first connection arrives.
	 */
	private OaUploadService.DownloadBinder binder;

	/**
	 * Read from jumpBundle; createOrderByModule attaches it to a new draft when
	 * postParams.DataType is 7 or 8.
	 */
	private MasterDataContactsItems mdci;

	private MasterDataPartnersItems mp;

	/**
	 * Arguments from getInstance. When non-null, initView hides the title bar and fills
	 * postParams, mdci and mp from it.
	 */
	Bundle jumpBundle;


	/**
	 * On connect it stores the binder and starts a polling thread; a disconnect leaves binder
	 * unchanged.
	 */
	private ServiceConnection conn = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			binder = (OaUploadService.DownloadBinder) service;
			listenProgress();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	};


	/**
	 * Created in onCreate and appended by initColumnData and setChangelView; entry i is the form
	 * id handed to page i, empty when there is none.
	 */
	List<String> formIdList;

	private HashMap<Integer, Integer> formIdMaps;

	/**
	 * Pages are the list widgets themselves, so each entry must be a LinearLayout or the casts
	 * throw ClassCastException. The widget doubles as the page key, which is why isViewFromObject
	 * compares identity.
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
			return view == object;
		}

		/**
		 * Only detaches the widget; the object stays in mArray and is added back later, so the
		 * list keeps its state across page recycling.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((LinearLayout) mArray
					.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView((LinearLayout) mArray.get(position));
			return mArray.get(position);
		}
	}

	/**
	 * Reloads only the page currently on screen.
	 */
	public void refreData() {
		views.get(mViewPager.getCurrentItem()).getshowDataNow();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
							 @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The inflated view is cached in a field, so the tabs, pages and guide are set up on the
		// first call only and reused after that.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_work2, container, false);
			// Needed before initView because initTabColumn and selectTab use the screen width to
			// centre tabs.
			mScreenWidth = UtilTool.screenWidth(activity);
			initView();
			showGuideView();
		}
		ViewTool.isRemoveFragmentView(view);
		return view;
	}

	/**
	 * 第一次添加回显Guide控件
	 */
	private void showGuideView() {
		// 第一次使用回显Guide控件
		if (getActivity() instanceof TabBarActivity) {
			// The preference file name joins company code and user code, so the guide appears once
			// per user per company.
			final SharedPreferences sp = getActivity().getSharedPreferences(String.valueOf(Configuration.getConfig().companyCode) +  Company.getInstance().userCode + "guideview", Context.MODE_PRIVATE);
			boolean isShow = sp.getBoolean("isShow2",false);
			if (!isShow) {
				final Dialog  dialog = new Dialog(getActivity(), R.style.guideview_dialog_transparent);
				dialog.setContentView(R.layout.guide3_view);
				dialog.setCancelable(true);
				View bg = dialog.findViewById(R.id.guide_view);
				final View image4 = dialog.findViewById(R.id.guide4);
				final  View image3 = dialog.findViewById(R.id.guide3);
				bg.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// guideCount starts at 1. The first tap shows guide3, hides guide4 and
						// moves to 2; the second tap commits isShow2 and dismisses. A back-press
						// dismissal never sets the flag, so the guide returns next time.
						if (guideCount==1) {
							image3.setVisibility(View.VISIBLE);
							image4.setVisibility(View.INVISIBLE);
						}else if (guideCount==2) {
							 sp.edit().putBoolean("isShow2", true).commit();
							dialog.dismiss();
						}
						guideCount++;
					}
				});
				dialog.show();
			}
		}
	}

	private int columnSelectIndex = 0;
	private int mScreenWidth = 0;

	private void initView() {
		// Found in the host activity rather than this fragment's view; it is passed to OAListView
		// pages and used by mTouch.
		mSlide = (SlidingPaneLayout) activity
				.findViewById(R.id.slidingpanellayout);
		tv_title = (SpdTextView) view.findViewById(R.id.tv_title);
		mColumnHorizontalScrollView = (ColumnHorizontalScrollView) view
				.findViewById(R.id.mColumnHorizontalScrollView);
		mRadioGroup_content = (LinearLayout) view
				.findViewById(R.id.mRadioGroup_content);
		rl_column = (RelativeLayout) view.findViewById(R.id.rl_column);
		mViewPager = (ViewPager) view.findViewById(R.id.mViewPager);
		shade_left = (ImageView) view.findViewById(R.id.shade_left);
		shade_right = (ImageView) view.findViewById(R.id.shade_right);
		progressBar = (ProgressBar) view.findViewById(R.id.progress);
		createNewOrder = (ImageButton) view.findViewById(R.id.createNewOrder);
		search = (ImageButton) view.findViewById(R.id.search);
		title_rl = (RelativeLayout) view.findViewById(R.id.title_rl);

		// Must run before setChangelView, because judgeDataTypeAndAddMenu and initPagerView both
		// read postParams.
		if (jumpBundle != null) {
			title_rl.setVisibility(View.GONE);
			postParams = (ReadPostForm) jumpBundle.getSerializable("postParams");
			mdci = jumpBundle.getParcelable("master_data_contacts_items");
			mp =  jumpBundle.getParcelable("master_data_partners_items");
		}
		title_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setCurrentViewToTop();
			}
		});
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, SearchOAActivity.class);
				startActivity(intent);
			}
		});
		createNewOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// columnSelectIndex is updated by selectTab on every page change, so this acts on
				// the visible column.
				createOrderByColumnSelectIndex(columnSelectIndex);
			}


		});
		setChangelView();
	}

	/**
	 * Scrolls the current page's list back to its top; the size check guards a pager position with
	 * no page.
	 */
	protected void setCurrentViewToTop() {
		int currentPage = mViewPager.getCurrentItem();
		if (views.size() > currentPage) {
			views.get(currentPage).setSelcetionTop();
		}
	}

	/**
	 * 初始化栏目，首页时插入公告栏目
	 */
	private void setChangelView() {
		// Under TabBarActivity a fixed announcement column goes in at index 2 of all four parallel
		// lists together, keeping them aligned. This needs at least two columns already, or add(2,
		// …) throws IndexOutOfBoundsException. Type 11 and module code 50002 agree with
		// initColumnData's mapping for 50002.
		initColumnData();
		if (activity instanceof TabBarActivity) {
			// 先写死一个公告
			userChannelList.add(2, getString(R.string.announcement));
			orderTypes.add(2, 11);
			formIdList.add(2, "-1");
			UserModuleDataItems item = new UserModuleDataItems(0, 50002,
					getString(R.string.announcement));
			BottomItems.add(2, item);
		}
		initTabColumn();
		initPagerView();
	}

	/**
	 * Centres the tab by scrolling to left + width/2 − screenWidth/2. With left 400, width 120 and
	 * a 720 px screen, that is 400 + 60 − 360 = 100. Only the tab at tab_postion is then marked
	 * selected.
	 */
	private void selectTab(int tab_postion) {
		columnSelectIndex = tab_postion;
		for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
			View checkView = mRadioGroup_content.getChildAt(tab_postion);
			int k = checkView.getMeasuredWidth();
			int l = checkView.getLeft();
			int i2 = l + k / 2 - mScreenWidth / 2;
			mColumnHorizontalScrollView.smoothScrollTo(i2, 0);
		}
		// 判断是否选中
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
	 * 初始化Pager视图
	 */
	private void initPagerView() {
		// Each column gets a ReadPostForm carrying its order type and form id, with a null form id
		// turned into "". When postParams exists, its card code, contact code, creator and data
		// type are copied in too.
		views = new ArrayList<OAListViewInterface>();
		ReadPostForm post;
		for (int i = 0; i < userChannelList.size(); i++) {
			String formId = formIdList.get(i);
			if (formId == null) {
				formId = "";
			}
			post = new ReadPostForm();
			post.OrderType = orderTypes.get(i);
			post.FormID = formId;

			if (postParams != null) {
				post.CardCode = postParams.CardCode;
				post.CntctCode = postParams.CntctCode;
				post.CreateUser = postParams.CreateUser;
				post.DataType = postParams.DataType;
			}

			// The share, contacts and personal-report widgets get postParams itself instead of the
			// per-column post; the yearly report gets post.
			if (orderTypes.get(i) >= 0) {
				OAListView oaListView = new OAListView(activity, post, this, mSlide);
				views.add(oaListView);
			} else if (orderTypes.get(i) == -1) {
				// The widget keeps its fragment as fragment.WorkFragment, and its own add cell
				// needs a type; this page's host adds share users itself (addType -1).
				ShareUserListView shareView = new ShareUserListView(activity,
						postParams, null, null, null, 0);
				views.add(shareView);
			} else if (orderTypes.get(i) == -2) {

				ContactsListView contactListView = new ContactsListView(
						activity, postParams, this, mViewPager);
				views.add(contactListView);
			} else if (orderTypes.get(i) == -3) {
				ReportformListView reportListView = new ReportformListView(
						activity, post);
				views.add(reportListView);
			} else if (orderTypes.get(i) == -4) {
				PersonalReportFormListView personListView = new PersonalReportFormListView(
						activity, postParams);
				views.add(personListView);
			}
		}
		mViewPager.setAdapter(new MyPagerAdapter(views));
		mViewPager.setOnPageChangeListener(pageListener);
		mViewPager.setOffscreenPageLimit(0);
		// Only the first page loads eagerly; any other page loads when selected, through handler
		// message 1.
		if (views.size() > 0) {
			views.get(0).firstGetData();
		}
	}

	/**
	 * 初始化Column栏目项
	 */
	private void initColumnData() {
		// Items are copied into a new list so the entries judgeDataTypeAndAddMenu inserts do not
		// change the list held by UserModuleData. Only items whose getConsoleShow() is 0 become
		// columns.
		UserModuleData umd = UserModuleData.getData();
		userChannelList = new ArrayList<String>();
		orderTypes = new ArrayList<Integer>();

		if (umd != null) {
			BottomItems = new ArrayList<UserModuleDataItems>();

			List<UserModuleDataItems> Items = new ArrayList<UserModuleDataItems>();
			Items.addAll(umd.getItems());
			if (Items != null) {
				judgeDataTypeAndAddMenu(Items);

				for (int i = 0; i < Items.size(); i++) {
					UserModuleDataItems item = Items.get(i);
					String formId = "";
					if (item != null && item.getConsoleShow() == 0) {
						BottomItems.add(item);
						userChannelList.add(item.getName());
						// Each kept item adds exactly one order type, which keeps the lists
						// aligned. A project gets type 11 and its form id from queryT_OMFLByCode.
						// A negative code gets 11, with -9 giving form "28005". 50000–50011 map to
						// a type with an empty form (50003 → 6, 50008 → -1). 28005 gets 11 and
						// "28005", and any other code gets 11.
						if (item.getProjectID() > 0) {
							formId = CommonQuery.queryT_OMFLByCode(item
									.getProjectID());
							orderTypes.add(11);
						} else {
							int moduleCode = item.getModuleCode();
							if (moduleCode < 0) {
								orderTypes.add(11);
								switch (moduleCode) {
								case -9:
									formId = "28005";
									break;
								}
							} else if (moduleCode >= 50000
									&& moduleCode <= 50011) {
								formId = "";
								int type = 0;
								switch (moduleCode) {
								case 50000:
									type = 0;
									break;
								case 50001:
									type = 1;
									break;
								case 50002:
									type = 11;
									break;
								case 50003:
									type = 6;
									break;
								case 50004:
									type = 12;
									break;
								case 50005:
									type = 13;
									break;
								case 50006:
									type = 14;
									break;
								case 50007:
									type = 2;
									break;
								case 50008:
									type = -1;
									break;
								case 50009:
									type = -2;
									break;
								case 50010:
									type = -3;
									break;
								case 50011:
									type = -4;
									break;
								}
								orderTypes.add(type);
							} else if (moduleCode == 28005) {
								orderTypes.add(11);
								formId = "28005";
							} else {
								orderTypes.add(11);
							}
						}
						formIdList.add(formId);
					}
				}
			}
		}
	}

	/**
	 * Runs only when postParams exists. For data types 6, 7 and 8 it inserts the 50008 item at
	 * index 1; type 6 also inserts 50009 at 2 and 50010 at 3. Any other type inserts 50011 at 2.
	 * initColumnData maps these codes to order types -1 to -4. The list must already hold enough
	 * items for those indices.
	 */
	private void judgeDataTypeAndAddMenu(List<UserModuleDataItems> items) {
		if (postParams != null) {
			int dataType = postParams.DataType;
			switch (dataType) {
			case 6:
			case 7:
			case 8:
				UserModuleDataItems shareItem = new UserModuleDataItems(0, 0,
						50008, "共享用户", -1);
				items.add(1,shareItem);
				if (dataType == 6) {
					UserModuleDataItems contactItem = new UserModuleDataItems(
							0, 0, 50009, "联系人", -2);
					items.add(2,contactItem);
					UserModuleDataItems reportItem = new UserModuleDataItems(0,
							0, 50010, "报表", -3);
					items.add(3,reportItem);
				}
				break;
			default:
				UserModuleDataItems reportItem = new UserModuleDataItems(0, 0,
						50011, "报表", -4);
				items.add(2, reportItem);
				break;
			}
		}
	}


	/**
	 * Builds one TextView per title with the index as its id and equal weight. setParam hands the
	 * scroll view the strip, the shades and the screen width.
	 */
	private void initTabColumn() {
		mRadioGroup_content.removeAllViews();
		int count = userChannelList.size();
		mColumnHorizontalScrollView.setParam(activity, mScreenWidth,
				mRadioGroup_content, shade_left, shade_right, rl_column);
		for (int i = 0; i < count; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			params.leftMargin = UtilTool.dip2px(activity, 5);
			params.rightMargin = UtilTool.dip2px(activity, 5);
			TextView columnTextView = new TextView(activity);
			columnTextView.setTextAppearance(activity,
					R.style.top_category_scroll_view_item_text);
			columnTextView.setGravity(Gravity.CENTER);
			columnTextView.setPadding(UtilTool.dip2px(activity, 5), UtilTool.dip2px(activity, 5),
					UtilTool.dip2px(activity, 5), UtilTool.dip2px(activity, 5));
			columnTextView.setId(i);
			columnTextView.setText(userChannelList.get(i));
			columnTextView.setTextColor(getResources().getColorStateList(
					R.color.top_category_scroll_text_color_day));
			if (columnSelectIndex == i) {
				columnTextView.setSelected(true);
			}
			columnTextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Walks the tabs, deselecting all but the clicked one, then moves the pager,
					// which also fires onPageSelected. Index 2 under TabBarActivity is the
					// inserted announcement column, so the create button is hidden there.
					for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
						View localView = mRadioGroup_content.getChildAt(i);
						if (localView != v)
							localView.setSelected(false);
						else {
							localView.setSelected(true);
							mViewPager.setCurrentItem(i, true);
							tv_title.setText(userChannelList.get(i));
							if (activity instanceof TabBarActivity && i == 2) {
								createNewOrder.setVisibility(android.view.View.GONE);
							} else {
								createNewOrder.setVisibility(android.view.View.VISIBLE);
							}
						}
					}
				}
			});
			mRadioGroup_content.addView(columnTextView, i, params);
		}
	}

	/**
	 * Keeps tab, title and create button in step with the page. Data loading is posted 300 ms
	 * later as message 1 carrying the position. A CommonInformation host is told the page's order
	 * type and position.
	 */
	public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			mViewPager.setCurrentItem(position, true);
			selectTab(position);
			tv_title.setText(userChannelList.get(position));
			Message msg = handler.obtainMessage();
			msg.what = 1;
			msg.obj = position;
			handler.sendMessageDelayed(msg, 300);
			if (activity instanceof CommonInformation) {
				((CommonInformation) activity).changeAddType(
						orderTypes.get(position), position);
			}
			if (activity instanceof TabBarActivity && position == 2) {
				// 首页公告栏目隐藏新建按钮
				createNewOrder.setVisibility(android.view.View.GONE);
			} else {
				createNewOrder.setVisibility(android.view.View.VISIBLE);
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
								   int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};

	/**
	 * While a finger is down, the sliding pane may not intercept, so gestures reach the touched
	 * view; ACTION_UP releases it. Returning false lets the event carry on.
	 */
	View.OnTouchListener mTouch = new View.OnTouchListener() {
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
	private ProgressBar progressBar;

	/**
	 * Message 1 loads a page. Message 4 comes from the polling thread: once binder.isFinishCommit
	 * is set, it hides and resets the bar, cancels the binder, which ends the polling loop, and
	 * reloads the current page.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// 获取单据数据
				int position = (Integer) msg.obj;
				views.get(position).getshowDataNow();
				break;
			case 4:
				int progress = msg.arg1;
				progressBar.setProgress(progress);
				if (binder.isFinishCommit) {
					progressBar.setVisibility(View.GONE);
					progressBar.setProgress(0);
					binder.cancel();
					int currentItem = mViewPager.getCurrentItem();
					if (views.size() > currentItem ) {
						views.get(currentItem).getshowDataNow();
					}
				}
				break;

			default:
				break;
			}
			return true;
		}
	});
	/**
	 * Filter values from jumpBundle; null when no arguments were given.
	 */
	ReadPostForm postParams;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches on resultCode, not requestCode. For 2 (upload), if a bind was already requested
		// it binds again when no binder has arrived, or restarts the binder and starts a fresh
		// polling thread.
		switch (resultCode) {
		case 1:
			break;
		case 2:
			progressBar.setVisibility(View.VISIBLE);
			if (binded) {
				if (binder == null) {
					Intent intent2 = new Intent(activity,
							OaUploadService.class);
					activity.bindService(intent2, conn, Context.BIND_AUTO_CREATE);
				} else {
					binder.start();
					listenProgress();
				}
				return;
			} else {
				Intent intent2 = new Intent(activity,
						OaUploadService.class);
				activity.bindService(intent2, conn, Context.BIND_AUTO_CREATE);
				binded = true;
			}
			break;
		// Hands the chosen user list to the page at columnSelectIndex, which must be an OAListView
		// for the cast to succeed.
		case 105:
			// 指定人员
			ArrayList<String> actList = data
					.getStringArrayListExtra("atScopeListStr");
			if (views != null) {
				OAListView listView = ((OAListView) views.get(columnSelectIndex));
				listView.setActUserList(actList);
			}
			break;
		default:
			if(data == null){
				return;
			}
			// The module dialogs hand the chosen module back as an OrderItem.
			OrderItem chosen = (OrderItem) data.getSerializableExtra("user_module_data_items");
			// Rebuilds the dialog's OrderItem as a UserModuleDataItems, so it follows the same
			// path as tab items; requestCode passes through, and most branches act only on 101.
			UserModuleDataItems u = chosen == null ? null
					: new UserModuleDataItems(0, 0, chosen.ModuleCode, chosen.Text, chosen.ProjectID);
			createOrderByModule(requestCode, u);
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Match the special order types -1 to -4 that initColumnData assigns.
	 */
	public static final int SHARE_USER = -1;
	public static final int ASS_CONTACTS = -2;
	public static final int YEAR_REPORT_FORM = -3;
	public static final int USER_REPORT_FORM = -4;

	/**
	 * A project opens CustomerDetailAndNew with its looked-up form. Code -9 opens form 28005 and,
	 * for a CommonInformation host with DataType 6 and mp set, pre-fills CardCode and CardName.
	 * 50000–50007 open NewsFeedPublish, and 28005 opens CustomerDetailAndNew without checking
	 * requestCode. Codes 50008–50011 do nothing.
	 */
	public void createOrderByModule(int requestCode, UserModuleDataItems u) {
		if (u != null) {
			if (u.getProjectID() > 0) {
				// 自定义项目模块
				String formId = CommonQuery.queryT_OMFLByCode(u.getProjectID());
				if (requestCode == 101) {

					Intent intent = new Intent(activity, CustomerDetailAndNew.class);
					intent.putExtra("form_id", formId);
					intent.putExtra("ModuleCode", u.ModuleCode);
					startActivity(intent);
				}
			} else {
				int moduldCode = u.getModuleCode();
				if (moduldCode < 0) {
					switch (moduldCode) {
					case -9:
						if (requestCode == 101) {
							int formId = 28005;
							Intent intent = new Intent(activity, CustomerDetailAndNew.class);
							intent.putExtra("ModuleCode",u.ModuleCode);
							intent.putExtra("form_id", formId+"");
							if (activity instanceof CommonInformation && postParams != null && postParams.DataType == 6 && mp != null) {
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
					Intent intent = new Intent(activity,
							NewsFeedPublish.class);
					intent.putExtra("EDIT_TYPE", 2);
					// Defaults to 11 and uses initColumnData's mapping for 50000–50007; 50007 also
					// sets form "29011".
					int type = 11;
					switch (moduldCode) {
					case 50000:
						type = 0;
						break;
					case 50001:
						type = 1;
						break;
					case 50002:
						type = 11;
						break;
						case 50003:
						type = 6;
						break;
					case 50004:
						type = 12;
						break;
					case 50005:
						type = 13;
						break;
					case 50006:
						type = 14;
						break;
					case 50007:
						type = 2;
                        intent.putExtra("form_id", "29011");
                        break;
					}
					if (requestCode == 101) {
						intent.putExtra("orderType", type);
						// Builds a draft with edit type 2 and the send type. The linked record
						// depends on DataType: 7 adds mdci to save_list, 8 adds a ProjectDataItems
						// made from mdci's contact code and name, and 6 adds mp. The draft is
						// stored as JSON in the OACaoGaoXiang content.
						if (activity instanceof CommonInformation) {
							OACaoGaoXiang caogao = new OACaoGaoXiang();
							OACommitEntity oACommitEntity = new OACommitEntity();
							oACommitEntity.fileList = new ArrayList<>();
							oACommitEntity.edit_type = 2;
							oACommitEntity.send_type = type;
							if (type == 2){
								oACommitEntity.approveID = -1;
								oACommitEntity.formId = "29011";
							}
							if (postParams != null) {
								if (postParams.DataType == 7) {
									oACommitEntity.save_list = new ArrayList<MasterDataContactsItems>();
									if (mdci != null) {
										oACommitEntity.save_list.add(mdci);
									}
								} else if(postParams.DataType == 8){
									oACommitEntity.save_list_ProjectData = new ArrayList<ProjectDataItems>();
									if (mdci != null)
										oACommitEntity.save_list_ProjectData.add(new ProjectDataItems(mdci.getCntctCode(),mdci.getName()));
								}else if(postParams.DataType == 6){
									oACommitEntity.save_list_Partners = new ArrayList<MasterDataPartnersItems>();
									if (mp != null)
										oACommitEntity.save_list_Partners.add(mp);
								}
							}
							caogao.Content = UtilTool.getGsonInstance()
									.toJson(oACommitEntity);
							intent.putExtra("cao_gao_entity",
									caogao);
						}
						// A later result with resultCode 2 starts upload progress tracking in
						// onActivityResult.
						startActivityForResult(intent, 1);
						activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
					}
				} else if (moduldCode == 28005) {
					Intent intent = new Intent(activity,
							CustomerDetailAndNew.class);
					intent.putExtra("ModuleCode", -9);
					intent.putExtra("form_id", "28005");
					startActivity(intent);
				}
			}
		}
	}

	/**
	 * Each call starts a new thread that posts the binder's progress as message 4 every 400 ms. It
	 * stops once the binder is cancelled or progress passes 100, and posts 100 after a
	 * cancellation. binder must be non-null when this is called.
	 */
	private void listenProgress() {
		Thread thread = new Thread() {
			@Override
			public void run() {
				while ((!binder.isCancelled()) && binder.getProgress() <= 100) {
					int progress = binder.getProgress();
					Message msg = handler.obtainMessage();
					msg.what = 4;
					msg.arg1 = progress;
					handler.sendMessage(msg);
					try {
						sleep(400);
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
		};
		thread.start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The service is bound here and unbound in onDestroy. formIdList is created here because
		// initColumnData only appends to it.
		activity = getActivity();
		formIdMaps = new HashMap<Integer, Integer>();
		formIdList = new ArrayList<String>();
		Intent intent2 = new Intent(activity, OaUploadService.class);
		activity.bindService(intent2, conn, Context.BIND_AUTO_CREATE);
		binded = true;
		jumpBundle = getArguments();
		super.onCreate(savedInstanceState);
	}

	/**
	 * The bundle becomes jumpBundle in onCreate; with a null bundle the home layout is kept.
	 */
	public static WorkFragment2 getInstance(Bundle bundle) {
		WorkFragment2 fragment = new WorkFragment2();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * 隐藏顶部标题
	 */
	public void setTitleHiden() {
		// title_rl is set in initView, so this works only after onCreateView.
		title_rl.setVisibility(android.view.View.GONE);
	}

	@Override
	public void onPause() {
		UtilTool.pauseRecorderPlay();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Releases the connection bound in onCreate or re-bound in onActivityResult, since both
		// use conn.
		if (activity != null && conn != null) {
			activity.unbindService(conn);
		}
		super.onDestroy();
	}

	/**
	 * Index 0 opens BottomDialogActivity with request 101, and the pick returns through
	 * onActivityResult's default branch. Any other index creates straight from BottomItems, whose
	 * entries line up with the tabs, including the announcement at 2.
	 */
	public void createOrderByColumnSelectIndex(int columnSelectIndex) {
		if (columnSelectIndex == 0) {
			Intent intent = new Intent(activity, BottomDialogActivity.class);
			startActivityForResult(intent, 101);
		}else{
			UserModuleDataItems u = BottomItems.get(columnSelectIndex);
			createOrderByModule(101, u);
		}
	}
}
