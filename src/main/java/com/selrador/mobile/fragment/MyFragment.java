/*
 * Builds the "my" tab: a personal header with avatar, name and role, six fixed work-reminder
 * entries, and a list of work items built from the company UI settings or a default set of groups.
 * Each entry and item can show a count badge, and the running total is reported to a hosting
 * TabBarActivity. onCreate reads the settings, onCreateView inflates and builds the views once,
 * and onResume shows any cached summary from SystemSync before requesting a fresh one through
 * HttpClient. Replies reach the handler as messages, which feed setWorkItemData, initTips and
 * setPersonalData. Clicks on entries and items go through clickWorkItem, which for categories 8
 * and 10 waits for a mark-read reply before jumpOtherActivity navigates.
 */
package com.selrador.mobile.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SlidingPaneLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.selrador.mobile.R;
import com.selrador.mobile.activity.AgendaActivity;
import com.selrador.mobile.AlertActivity;
import com.selrador.mobile.activity.InteractiveActivity;
import com.selrador.mobile.activity.JumpFragmentActivity;
import com.selrador.mobile.activity.TabBarActivity;
import com.selrador.mobile.activity.infor.MyInformationActivity;
import com.selrador.mobile.activity.sign.MySiginActivity;
import com.selrador.mobile.bean.uisetting.BottomTabBar;
import com.selrador.mobile.bean.uisetting.MyTabButtonItem;
import com.selrador.mobile.bean.worksum.MyWorkSum;
import com.selrador.mobile.bean.worksum.MyWorkSumItem;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OPRU;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.db.utils.DbfEngine;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.synchronize.SystemSync;
import com.selrador.mobile.utils.CompanyUI_Utils;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.data.IniFile;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.ywim.configui.ConversationListUITool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;

import org.xutils.ex.DbException;

public class MyFragment extends Fragment implements View.OnClickListener {
	private View rootView;
	private SpdTextView userName;
	private SpdTextView companyName;
	private SlidingPaneLayout mSlide;
	private LinearLayout customItemContainer;
	private ImageView iv_head_portrait;
	private ImageView companyIcon;
	
	private RelativeLayout rl_personal_information;

	private RelativeLayout relative_todo, relative_remind, relative_replyme, relative_praise_me, relative_need_receipt, relative_at_me;

	/**
	 * The six fixed badges, added to tipViews first and in this order, so initTips can map them by
	 * index 0 to 5.
	 */
	private SpdTextView tv_num_todo, tv_num_remind, tv_num_replyme, tv_num_praise_me, tv_num_need_receipt, tv_num_at_me;

	private int countMywork;
	private int countComment;
	private int countFollow_ing;
	private int countFollow_unoverdue;
	private int countFollow_unfinish;

	/**
	 * Counts per category from the latest work summary. setWorkItemData only overwrites categories
	 * present in a reply, so missing categories keep their previous value (zero at first).
	 */
	private int countTodo;
	private int countRemind;
	private int countReplyme;
	private int countPraiseme;
	/**
	 * Sum of the six reminder counts, shown on the badge of item type 1.
	 */
	private int countReminder;
	private int countReceipt;
	private int countAttention;
	private int countAtme;
	private int countDraft;

	private ImageButton back, create;

	private TextView tv_title, tv_position, tv_pi_name;
	private DisplayImageOptions options;

	private Context context;

	/**
	 * Passed as a string id to UserImage.getUrlImages with ReqParam.sys_cfg; 0 means no company
	 * icon is requested.
	 */
	private int companyIconIndex;

	/**
	 * Every badge view: the fixed reminder badges first, then one per configured item in creation
	 * order.
	 */
	private List<SpdTextView> tipViews;
	/**
	 * ButtonType to item text, used as the titleName extra when an item is clicked; a repeated
	 * ButtonType keeps the text of the last item created.
	 */
	private Map<Integer, String> titleMap;

	/**
	 * Title, flags and icon settings come from the bottom tab bar entry with TabBarType 5. A
	 * non-zero flag means the company icon or the add button is shown.
	 */
	private String title;
	private String titleNext;
	private String workItemName;
	private int isShowCompanyIcon;
	private int isShowAddBtn;
	private LinearLayout ll_myworks;
	private LinearLayout ll_personal;
	private PullToRefreshLayout refreshLayout;
	/**
	 * Order type saved by clickWorkItem, so jumpOtherActivity can still use it when it runs later
	 * from the mark-read reply.
	 */
	private int inOrderType;

	private List<MyTabButtonItem> myTabGroups;
	/**
	 * Latest summary, either taken from SystemSync in onResume or built from a message 0 reply.
	 */
	private MyWorkSum myWorkSum;
	// Total of the counts shown on the work item badges
	private int sum;

	private LinearLayout companyLayout;

	/**
	 * Set by setPersonalData. Until a summary has been applied it is still 0 when onResume loads
	 * the avatar.
	 */
	private int userSign;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Settings are read here, before any view exists, because initTitle and initCustomViews
		// build from them.
		context = getActivity();
		options = UtilTool.getImageloaderOptions();
		// options is not reassigned after this, so onResume repeats the same null check and
		// initialisation.
		if (options == null)
			UtilTool.initImageLoaderForHeader();
		getCompanyUISetting();
		showGuideView();
		super.onCreate(savedInstanceState);
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated and populated only once. Later calls reuse it through
		// ViewTool.isRemoveFragmentView, so items and badges are not added a second time.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_mytab_works, null);
			getSlidingPanelLayout();
			initTitle();
			// initDefaultViews must run before initCustomViews: it creates tipViews and titleMap
			// and puts the fixed badges at positions 0 to 5 ahead of the configured items.
			initDefaultViews();
			initCustomViews();
		} else
			ViewTool.isRemoveFragmentView(rootView);
		return rootView;
	}

	private void getSlidingPanelLayout() {
		companyIcon = (ImageView) rootView.findViewById(R.id.img_company_icon);
		companyIcon.setOnClickListener(this);

		// Looked up in the host activity, not in rootView. It is null when the activity has no
		// such pane, which onClick checks.
		mSlide = (SlidingPaneLayout) ((Activity) context).findViewById(R.id.slidingpanellayout);

	}

	private void getCompanyUISetting() {
		if (CompanyUI_Utils.getCompanyUIEntity() != null) {
			companyIconIndex = CompanyUI_Utils.getCompanyUIEntity().CompanyIconIndex;
			myTabGroups = CompanyUI_Utils.getMyTabButtonItems();
			if (CompanyUI_Utils.getBottomTabBars() != null) {
				for (BottomTabBar tabBar : CompanyUI_Utils.getBottomTabBars()) {
					// If several tab bars have type 5, the last one's settings win.
					if (tabBar != null && tabBar.TabBarType == 5) {
						title = tabBar.Text;
						isShowCompanyIcon = tabBar.ShowCompanyIcon;
						isShowAddBtn = tabBar.ShowAddBtn;
					}
				}
			}
		}
		if (myTabGroups == null) { // no company setting: use the default groups
			myTabGroups = new ArrayList<MyTabButtonItem>();
			List<MyTabButtonItem.ButtonType> buttonTypes = new ArrayList<MyTabButtonItem.ButtonType>();
			// Default groups use button types 1 to 11 and an empty GroupText, so each group gets a
			// 10dp spacer instead of a title in createWorkItemView.
			buttonTypes.add(new MyTabButtonItem.ButtonType(1, "\u5de5\u4f5c\u63d0\u9192"));
			myTabGroups.add(new MyTabButtonItem("", buttonTypes));
			if (buttonTypes != null) {
				buttonTypes.clear();
				buttonTypes.add(new MyTabButtonItem.ButtonType(2, "\u56de\u590d\u6211\u7684"));
				buttonTypes.add(new MyTabButtonItem.ButtonType(3, "\u6536\u5230\u7684\u8d5e"));
				buttonTypes.add(new MyTabButtonItem.ButtonType(4, "\u6211\u7684\u5173\u6ce8"));
				buttonTypes.add(new MyTabButtonItem.ButtonType(5, "\u6211\u7684\u8ddf\u8fdb"));
				myTabGroups.add(new MyTabButtonItem("", buttonTypes));
			}
			if (buttonTypes != null) {
				buttonTypes.clear();
				buttonTypes.add(new MyTabButtonItem.ButtonType(6, "\u6211\u7684\u65e5\u7a0b"));
				buttonTypes.add(new MyTabButtonItem.ButtonType(7, "\u6211\u7684\u8b66\u62a5"));
				buttonTypes.add(new MyTabButtonItem.ButtonType(8, "\u6211\u7684\u8003\u52e4"));
				myTabGroups.add(new MyTabButtonItem("", buttonTypes));
			}
			if (buttonTypes != null) {
				buttonTypes.clear();
				buttonTypes.add(new MyTabButtonItem.ButtonType(9, "\u4e92\u52a8\u5f85\u529e"));
				buttonTypes.add(new MyTabButtonItem.ButtonType(10, "\u4e92\u52a8\u63d0\u9192"));
				myTabGroups.add(new MyTabButtonItem("", buttonTypes));
			}
			if (buttonTypes != null) {
				buttonTypes.clear();
				buttonTypes.add(new MyTabButtonItem.ButtonType(11, "\u8349\u7a3f\u7bb1"));
				myTabGroups.add(new MyTabButtonItem("", buttonTypes));
			}
		}

		// Runs for both configured and default groups.
		addServerTeamItemView();
	}

	/**
	 * Appends a one-item group with button type 13. Being the last group, its item gets the bottom
	 * margin.
	 */
	private void addServerTeamItemView(){
		List<MyTabButtonItem.ButtonType> buttonTypes = new ArrayList<MyTabButtonItem.ButtonType>();
		buttonTypes.add(new MyTabButtonItem.ButtonType(13, "\u5ba2\u670d\u56e2\u961f"));
		MyTabButtonItem serverItem = new MyTabButtonItem("", buttonTypes);
		myTabGroups.add(serverItem);
	}
	
	private void showGuideView() {
		// The guide dialog appears only inside TabBarActivity, and only until a flag has been
		// stored.
		if (!(getActivity() instanceof TabBarActivity))
			return;

		// Either the older int flag or the boolean flag suppresses the guide.
		if (IniFile.getInt("guideview_isShow", 0) != 0 || IniFile.getBoolean("guideview_isShow_4", false))
			return;

		final Dialog dialog = new Dialog(getActivity(), R.style.guideview_dialog_transparent);
		dialog.setContentView(R.layout.guide5_view);
		dialog.setCancelable(true);

		View bg = dialog.findViewById(R.id.guide_view);
		bg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
		// The flag is written as soon as the dialog is shown, so the guide does not come back even
		// if it is never dismissed by a tap.
		IniFile.putBoolean("guideview_isShow_4", true).commit();
	}

	// Title bar
	private void initTitle() {
		back = (ImageButton) rootView.findViewById(R.id.back);
		back.setOnClickListener(this);
		tv_title = (TextView) rootView.findViewById(R.id.news);

		// Falls back to a built-in string when no title is configured. setPersonalViewInit
		// restores whichever value ends up in title.
		if (!TextUtils.isEmpty(title))
			tv_title.setText(title);
		else {
			title = "\u6211\u7684";
			tv_title.setText(title);
		}

		// Company icon mode replaces the text title with the icon and the company/user name block.
		if (isShowCompanyIcon != 0) {
			tv_title.setVisibility(View.GONE);
			companyIcon = (ImageView) rootView.findViewById(R.id.img_company_icon);
			companyIcon.setVisibility(View.VISIBLE);
			// With index 0 the icon keeps its layout image.
			if (companyIconIndex != 0)
				UserImage.getUrlImages(companyIcon, String.valueOf(companyIconIndex), ReqParam.sys_cfg);

			companyLayout = (LinearLayout) rootView.findViewById(R.id.ll_company_layout);
			companyLayout.setVisibility(View.VISIBLE);
			companyName = (SpdTextView) rootView.findViewById(R.id.tv_company_name);
			userName = (SpdTextView) rootView.findViewById(R.id.tv_user_name);
		}

		// create is only looked up under this flag, and every later use of it is behind the same
		// check.
		if (isShowAddBtn != 0) {
			create = (ImageButton) rootView.findViewById(R.id.img_title_right);
			create.setOnClickListener(this);
			create.setVisibility(View.VISIBLE);
		}
	}

	// Fixed views of the layout
	private void initDefaultViews() {
		tipViews = new ArrayList<SpdTextView>();
		titleMap = new HashMap<Integer, String>();
		initRefreshLayout();
		ll_myworks = (LinearLayout) rootView.findViewById(R.id.ll_myworks);
		ll_personal = (LinearLayout) rootView.findViewById(R.id.ll_personal);
		customItemContainer = (LinearLayout) rootView.findViewById(R.id.ll_container);

		rl_personal_information = (RelativeLayout) rootView.findViewById(R.id.rl_personal_information);
		rl_personal_information.setOnClickListener(this);

		iv_head_portrait = (ImageView) rootView.findViewById(R.id.iv_head_portrait);
		tv_position = (TextView) rootView.findViewById(R.id.tv_position);
		tv_pi_name = (TextView) rootView.findViewById(R.id.tv_pi_name);

		// Work reminder entries
		relative_todo = (RelativeLayout) rootView.findViewById(R.id.relative_todo);
		relative_remind = (RelativeLayout) rootView.findViewById(R.id.relative_remind);
		relative_replyme = (RelativeLayout) rootView.findViewById(R.id.relative_replyme);
		relative_praise_me = (RelativeLayout) rootView.findViewById(R.id.relative_praise_me);
		relative_need_receipt = (RelativeLayout) rootView.findViewById(R.id.relative_need_receipt);
		relative_at_me = (RelativeLayout) rootView.findViewById(R.id.relative_at_me);

		relative_todo.setOnClickListener(workRemindOnclick);
		relative_remind.setOnClickListener(workRemindOnclick);
		relative_replyme.setOnClickListener(workRemindOnclick);
		relative_praise_me.setOnClickListener(workRemindOnclick);
		relative_need_receipt.setOnClickListener(workRemindOnclick);
		relative_at_me.setOnClickListener(workRemindOnclick);
		SpdTextView tv_name_need_receipt = (SpdTextView) rootView.findViewById(R.id.tv_name_need_receipt);
		// Industry types 2 and 3 relabel the receipt entry; other types keep the layout text.
		if (Company.getInstance().IndustryType == 2) {
			tv_name_need_receipt.setText(getString(R.string.school_version_miss_msg));
		} else if (Company.getInstance().IndustryType == 3) {
			tv_name_need_receipt.setText(getString(R.string.letter_version_miss_msg));
		}
		// Count badges of the work reminder entries
		tv_num_todo = (SpdTextView) rootView.findViewById(R.id.tv_num_todo);
		tv_num_remind = (SpdTextView) rootView.findViewById(R.id.tv_num_remind);
		tv_num_replyme = (SpdTextView) rootView.findViewById(R.id.tv_num_replyme);
		tv_num_praise_me = (SpdTextView) rootView.findViewById(R.id.tv_num_praise_me);
		tv_num_need_receipt = (SpdTextView) rootView.findViewById(R.id.tv_num_need_receipt);
		tv_num_at_me = (SpdTextView) rootView.findViewById(R.id.tv_num_at_me);

		tipViews.add(tv_num_todo);
		tipViews.add(tv_num_remind);
		tipViews.add(tv_num_replyme);
		tipViews.add(tv_num_praise_me);
		tipViews.add(tv_num_need_receipt);
		tipViews.add(tv_num_at_me);
	}

	private void setHomeVersoinUI() {
		relative_need_receipt.setVisibility(View.GONE);
		countReminder -= countReceipt;
	}

	// Pull to refresh
	private void initRefreshLayout() {
		refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
		refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// A pull posts message 2 after 300 ms. That sends the summary request, and its
				// message 0 reply ends the refresh through ViewTool.refreshEnd.
				handler.sendEmptyMessageDelayed(2, 300);
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

			}
		});
	}

	// Work items configured per group
	private void initCustomViews() {
		if (myTabGroups != null && myTabGroups.size() > 0) {
			// Passes group and item positions so createWorkItemView can decide the divider, group
			// title and bottom margin for each item.
			for (int i = 0; i < myTabGroups.size(); i++) {
				List<MyTabButtonItem.ButtonType> tempItems = myTabGroups.get(i).Items;
				if (tempItems != null && tempItems.size() > 0) {
					for (int j = 0; j < tempItems.size(); j++) {
						createWorkItemView(i, myTabGroups.size(), j, tempItems.size(), myTabGroups.get(i).GroupText, tempItems.get(j));
					}
				}
			}
		}
	}

	/**
	 * Inflates one item row and registers its badge and click handling by ButtonType. Only rows
	 * whose ButtonType is not 9 or 10 are added to the container.
	 */
	private void createWorkItemView(int groupIndex, int groupCounts, int itemIndex, int itemCounts, String groupName, MyTabButtonItem.ButtonType workItem) {
		View itemView = new View(context);
		itemView = View.inflate(context, R.layout.view_mytab_workitem, null);

		RelativeLayout itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_work_item);
		LinearLayout groupLayout = (LinearLayout) itemView.findViewById(R.id.ll_group_title);
		LinearLayout buttomMargin = (LinearLayout) itemView.findViewById(R.id.ll_margin_buttom);
		SpdTextView groupTitle = (SpdTextView) itemView.findViewById(R.id.tv_group_name);
		SpdTextView workItemName = (SpdTextView) itemView.findViewById(R.id.tv_work_name);
		SpdTextView workItemTip = (SpdTextView) itemView.findViewById(R.id.tv_work_tips);
		ImageView imag = (ImageView) itemView.findViewById(R.id.img_work_icon);
		LinearLayout line = (LinearLayout) itemView.findViewById(R.id.ll_line);

		// Badges of types 9 and 10 are registered too, although their rows are never shown.
		tipViews.add(workItemTip);

		// The badge tag lets initTips choose the count, and the row tag lets itemOnclick choose
		// the action.
		workItemTip.setTag(workItem.ButtonType);
		itemLayout.setTag(workItem.ButtonType);
		titleMap.put(workItem.ButtonType, workItem.Text);
		itemLayout.setClickable(true);
		itemLayout.setOnClickListener(itemOnclick);
		workItemName.setText(workItem.Text);

		// The text of item type 1 becomes the title of the reminder page in setPersonalViewGone.
		if (workItem.ButtonType == 1)
			titleNext = workItem.Text;

		// No divider below the last item of a group
		if (itemIndex == itemCounts - 1)
			line.setVisibility(View.INVISIBLE);

		// Only the first item of a group shows the group title
		if (itemIndex != 0)
			groupLayout.setVisibility(View.GONE);

		// Without a group name the title area is a 10dp spacer
		if (!TextUtils.isEmpty(groupName))
			groupTitle.setText(groupName);
		else
			groupLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UtilTool.dip2px(context, 10)));

		// Bottom margin after the very last item
		if (itemIndex == itemCounts - 1 && groupIndex == groupCounts - 1)
			buttomMargin.setVisibility(View.VISIBLE);

		setWorkItemIcon(imag, workItem.ButtonType);

		// Interactive todo/remind items are not added to the list
		if (workItem.ButtonType != 9 && workItem.ButtonType != 10)
			customItemContainer.addView(itemView, customItemContainer.getChildCount());

	}

	/**
	 * Maps button types 1 to 13 to drawables; any other type keeps the icon from the layout.
	 */
	private void setWorkItemIcon(ImageView view, int type) {
		switch (type) {
		case 1:
			view.setImageResource(R.drawable.mytab_work_00);
			break;

		case 2:
			view.setImageResource(R.drawable.mytab_work_01);
			break;

		case 3:
			view.setImageResource(R.drawable.mytab_work_02);
			break;

		case 4:
			view.setImageResource(R.drawable.mytab_work_03);
			break;

		case 5:
			view.setImageResource(R.drawable.mytab_work_04);
			break;

		case 6:
			view.setImageResource(R.drawable.mytab_work_05);
			break;

		case 7:
			view.setImageResource(R.drawable.mytab_work_06);
			break;

		case 8:
			view.setImageResource(R.drawable.mytab_work_07);
			break;

		case 9:
			view.setImageResource(R.drawable.mytab_work_08);
			break;

		case 10:
			view.setImageResource(R.drawable.mytab_work_09);
			break;

		case 11:
			view.setImageResource(R.drawable.mytab_work_10);
			break;
		
	    case 12:
			view.setImageResource(R.drawable.my_contacts);
			break;
			
		case 13:
			view.setImageResource(R.drawable.mytab_work_15);
		default:
			break;
		}
	}

	// Takes the counts by category and refreshes the badges
	private void setWorkItemData(List<MyWorkSumItem> myWorkSumItems) {
		// Reset here because setWorkCount adds to sum cumulatively for each badge.
		sum = 0;
		if (myWorkSumItems != null && myWorkSumItems.size() > 0) {
			for (MyWorkSumItem workSumItem : myWorkSumItems) {
				// Only categories 1, 2, 8, 10 and 17 to 21 are read; any other category is
				// ignored.
				switch (workSumItem.getCategory()) {
				case 1:
					countMywork = workSumItem.getCount();
					break;
				case 2:
					countReceipt = workSumItem.getCount();
					break;
				case 8:
					countReplyme = workSumItem.getCount();
					break;
				case 10:
					countPraiseme = workSumItem.getCount();
					break;
				case 17:
					countTodo = workSumItem.getCount();
					break;
				case 18:
					countRemind = workSumItem.getCount();
					break;
				case 19:
					countFollow_ing = workSumItem.getCount();
					break;
				case 20:
					countFollow_unoverdue = workSumItem.getCount();
					break;
				case 21:
					countFollow_unfinish = workSumItem.getCount();
					break;
				default:
					break;
				}
			}
		}

		countReminder = countTodo + countRemind + countReplyme + countPraiseme + countReceipt + countAtme;

		if (Company.getInstance().IndustryType == 1)
			setHomeVersoinUI();

		// Draft count comes from the local database
		try {
			// Counts every row of the local draft table. On DbException countDraft keeps its
			// previous value.
			countDraft = DbfEngine.getInstance().execQuery("select * from T_DraftBox").getCount();
		} catch (DbException e) {
			e.printStackTrace();
		}

		initTips();
		setPersonalData();
	}

	// Tagged badges belong to configured items, untagged ones to the fixed reminder entries by position
	private void initTips() {
		// Each badge is hidden first; only a positive count makes it visible again.
		for (int i = 0; i < tipViews.size(); i++) {
			tipViews.get(i).setVisibility(View.INVISIBLE);

			if (tipViews.get(i).getTag() != null) {
				switch ((Integer) tipViews.get(i).getTag()) {
				case 1:
					// Type 1 is set directly instead of through setWorkCount, so its total is not
					// added to sum. The same counts reach sum through the fixed badges at
					// positions 0 to 5.
					if (countReminder > 0) {
						String s = countReminder > 99 ? "99+" : String.valueOf(countReminder);
						tipViews.get(i).setVisibility(View.VISIBLE);
						tipViews.get(i).setText(s);
					}

					break;
				case 2:
					setWorkCount(tipViews.get(i), countMywork);
					break;
				case 3:
					setWorkCount(tipViews.get(i), countComment);
					break;
				case 4:
					setWorkCount(tipViews.get(i), countAttention);
					break;
				case 5:
					setWorkCount(tipViews.get(i), countFollow_unfinish);
					break;
				case 11:
					setWorkCount(tipViews.get(i), countDraft);
					break;

				default:
					break;
				}
			} else {
				// Untagged badges are the fixed reminder badges, indexed in the order
				// initDefaultViews added them.
				if (i == 0)
					setWorkCount(tipViews.get(i), countTodo);
				else if (i == 1)
					setWorkCount(tipViews.get(i), countRemind);
				else if (i == 2)
					setWorkCount(tipViews.get(i), countReplyme);
				else if (i == 3)
					setWorkCount(tipViews.get(i), countPraiseme);
				else if (i == 4)
					setWorkCount(tipViews.get(i), countReceipt);
				else if (i == 5)
					setWorkCount(tipViews.get(i), countAtme);
			}
		}
	}

	// Shows the count, "99+" above 99
	private void setWorkCount(TextView view, int count) {
		// Example: 0 leaves the badge hidden, while 150 shows "99+" but still adds 150 to sum.
		if (count > 0) {
			String s = count > 99 ? "99+" : String.valueOf(count);
			view.setVisibility(View.VISIBLE);
			view.setText(s);

			sum += count;
		}
		// Called after every badge with the running sum, so the host's last value is the full
		// total.
		if (getActivity() instanceof TabBarActivity)
			((TabBarActivity) getActivity()).setWorkNum(sum);
	}

	private void setPersonalData() {
		// Read fresh each time. onClick and onResume reuse it for the profile page and the avatar.
		userSign = Company.getInstance().userSign;
		try {
			T_OUSI curUser = DbUserUtils.getUserByUserSign(userSign);
			if (curUser != null) {
				UserImage.setUserImage(iv_head_portrait, userSign);
				tv_pi_name.setText(curUser.UserName);// name
			}

			// Shows the name of the first role, or an empty position when the user has none. Any
			// exception is printed and leaves the earlier texts in place.
			List<T_OPRU> roles = DbUtils.queryT_OPRU_GetRoleListByUserSign(userSign);
			if (roles != null && roles.size() > 0) {
				String roleName = DbUtils.queryT_OPRE_GetRoleFirstByRoleId(roles.get(0).RoleID);
				tv_position.setText(roleName);
			} else
				tv_position.setText("");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Switches to the work reminder page
	private void setPersonalViewGone() {
		// Switches the title bar to the reminder page. The add button becomes invisible rather
		// than gone, so it keeps its space.
		if (isShowCompanyIcon != 0) {
			companyIcon.setVisibility(View.GONE);
			companyLayout.setVisibility(View.GONE);
			tv_title.setVisibility(View.VISIBLE);
		}

		if (isShowAddBtn != 0)
			create.setVisibility(View.INVISIBLE);

		back.setVisibility(View.VISIBLE);
		// Uses the text of item type 1 when one was created, otherwise a string resource.
		if (!TextUtils.isEmpty(titleNext))
			tv_title.setText(titleNext);
		else
			tv_title.setText(getString(R.string.work_reminder));
		ll_personal.setVisibility(View.GONE);
		ll_myworks.setVisibility(View.VISIBLE);
	}

	// Back to the personal page
	public void setPersonalViewInit() {
		if (isShowCompanyIcon != 0) {
			companyIcon.setVisibility(View.VISIBLE);
			companyLayout.setVisibility(View.VISIBLE);
			tv_title.setVisibility(View.GONE);
		}

		if (isShowAddBtn != 0)
			create.setVisibility(View.VISIBLE);

		if (back != null)
			back.setVisibility(View.GONE);

		if (ll_myworks != null)
			ll_myworks.setVisibility(View.GONE);

		if (ll_personal != null)
			ll_personal.setVisibility(View.VISIBLE);

		if (tv_title != null)
			tv_title.setText(title);
	}

	private View.OnClickListener itemOnclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The row tag is the item's ButtonType. Types with no case here, such as 9 and 10, do
			// nothing.
			workItemName = titleMap.get(v.getTag());
			Bundle bundle = new Bundle();
			bundle.putString("titleName", workItemName);
			switch ((Integer) v.getTag()) {

			case 1:
				setPersonalViewGone();
				break;

			case 2:
				// Category 1 or 0 skips the mark-read request. The second argument selects the
				// jump in jumpOtherActivity.
				clickWorkItem(1, 3);
				break;

			case 3:
				clickWorkItem(0, 6);
				break;

			case 4:
				clickWorkItem(0, 0);
				break;

			case 5:
				clickWorkItem(0, 8);
				break;

			case 6:
				UtilTool.startActivity(context, AgendaActivity.class, bundle);
				break;

			case 7:
				UtilTool.startActivity(context, AlertActivity.class, bundle);
				break;

			case 8:
				UtilTool.startActivity(context, MySiginActivity.class, bundle);
				break;

			case 11:
				clickWorkItem(0, 7);
				break;

			case 12:
				// Type 12 opens JumpFragmentActivity with jumpType 3 instead of going through
				// clickWorkItem.
				Intent intent = new Intent(context, JumpFragmentActivity.class);
				intent.putExtra("jumpType", 3);
				startActivity(intent);
				break;
				
			case 13:
				ConversationListUITool.OpenSapEservice(MyFragment.this, context);
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		// Handles the back button, the company icon and the personal header.
		switch (v.getId()) {
		case R.id.back:
			setPersonalViewInit();
			break;
		case R.id.img_company_icon:
			if (mSlide != null)
				mSlide.openPane();
			break;
		case R.id.rl_personal_information:
			Bundle bundle = new Bundle();
			bundle.putInt("userSign", userSign);
			UtilTool.startActivity(context, MyInformationActivity.class, bundle);
			break;

		default:
			break;
		}
	}

	// Clicks on the work reminder entries
	View.OnClickListener workRemindOnclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Cleared so these entries pass no item title to jumpOtherActivity. The two
			// interactive entries supply their own titleName instead.
			workItemName = null;
			switch (v.getId()) {
			case R.id.relative_todo:
				Bundle b = new Bundle();
				b.putString("titleName", getActivity().getString(R.string.interupcoming));
				b.putInt("id", 500);
				UtilTool.startActivity(context, InteractiveActivity.class, b);
				break;

			case R.id.relative_remind:
				Bundle b1 = new Bundle();
				b1.putString("titleName", getActivity().getString(R.string.interupremind));
				b1.putInt("id", 501);
				UtilTool.startActivity(context, InteractiveActivity.class, b1);
				break;

			case R.id.relative_replyme:
				clickWorkItem(8, 1);
				break;

			case R.id.relative_praise_me:
				clickWorkItem(10, 2);
				break;

			case R.id.relative_need_receipt:
				clickWorkItem(2, 4);
				break;

			case R.id.relative_at_me:
				clickWorkItem(0, 5);
				break;

			default:
				break;
			}
		}
	};

	// Categories 8 and 10 are marked read on the server before jumping
	private void clickWorkItem(int category, int orderType) {
		// Stored first, because for categories 8 and 10 the jump happens later in the handler.
		inOrderType = orderType;
		if (category == 8 || category == 10)
			HttpClient.HttpType(handler, 1, ReqParam.oa_mark_read, String.valueOf(category));
		else
			jumpOtherActivity();
	}

	private void jumpOtherActivity() {
		// Order type 3 passes the my-work count and 8 passes the following and not-overdue counts;
		// every other type uses jumpToFragmentActivity2.
		int jumpType = 2;
		if (inOrderType == 3) {
			UtilTool.jumpToFragmentActivity(context, jumpType, inOrderType, 0, workItemName, countMywork, -1);
		} else if (inOrderType == 8) {
			UtilTool.jumpToFragmentActivity(context, jumpType, inOrderType, 0, workItemName, countFollow_ing, countFollow_unoverdue, -1);
		} else
			UtilTool.jumpToFragmentActivity2(context, jumpType, inOrderType, 0, workItemName);
	}

	/**
	 * Message 0 is the summary reply, 1 the mark-read reply and 2 the refresh trigger. Exceptions
	 * are printed and each message is reported handled.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case 0:
					// The refresh is ended for any reply code, but items are only applied when
					// arg1 is 200.
					ViewTool.refreshEnd(refreshLayout, msg.arg1);
					if (msg.arg1 == 200) {
						@SuppressWarnings("unchecked")
						List<MyWorkSumItem> items = (List<MyWorkSumItem>) msg.obj;
						if (items != null) {
							// Created on first use; later replies only replace its items.
							if (myWorkSum == null)
								myWorkSum = new MyWorkSum();
							myWorkSum.setItems(items);
							setWorkItemData(myWorkSum.getItems());
						}
					}
					break;

				case 1:
					if (msg.obj != null) {
						jumpOtherActivity();
					}
					break;

				case 2:
					HttpClient.HttpType(handler, 0, ReqParam.my_work_sum);
					break;

				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return true;
		}
	});

	@Override
	public void onResume() {
		if (options == null)
			UtilTool.initImageLoaderForHeader();

		// The cached summary is taken once and cleared, so its counts show at once while the fresh
		// request below is pending.
		if (SystemSync.myWorkSum != null) {
			myWorkSum = SystemSync.myWorkSum;
			SystemSync.myWorkSum = null;
		}
		if (myWorkSum != null)
			setWorkItemData(myWorkSum.getItems());

		UserImage.setUserImage(iv_head_portrait, userSign);
		// Requested on every resume; the reply refreshes the badges and the personal data again.
		HttpClient.HttpType(handler, 0, ReqParam.my_work_sum);

		super.onResume();
	}

}
