/*
 * Builds a contacts screen with up to four swipeable list pages: recent contacts, colleagues,
 * discussion groups and departments. onCreate first decides the mode and the tab set. onCreateView
 * then builds the title bar, one page view per tab button and the pager, and loads every page's
 * data on a thread pool through a handler message. In select mode, set by getInstance with a
 * listener, only three tabs exist, that listener is passed to every page, and the add buttons stay
 * hidden.
 */
package com.selrador.mobile.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.contact.ContactsAddAcitvity;
import com.selrador.mobile.activity.contact.ContactsInputAddActivity;
import com.selrador.mobile.bean.uisetting.ColleagueButton;
import com.selrador.mobile.interfaces.OnSelectForwardClickListener;
import com.selrador.mobile.manager.ThreadPoolManager;
import com.selrador.mobile.utils.CompanyUI_Utils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.widget.TabBandViewPagerScrollView;
import com.selrador.mobile.widget.spdwidget.ColleagueExpandListView;
import com.selrador.mobile.widget.spdwidget.DeptPathExpandListView;
import com.selrador.mobile.widget.spdwidget.DisscussGroupListView;
import com.selrador.mobile.widget.spdwidget.OAListViewInterface;
import com.selrador.mobile.widget.spdwidget.RecentContactsListView;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.quadatra.widget.viewpager.NotMoveViewPager;
import com.selrador.mobile.ywim.utils.ImUtils.ImSkipChatUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsFragment extends Fragment implements View.OnClickListener {

    private SlidingPaneLayout mSlide;
    private MyHandler myHandler;
    /**
     * What code of the message sent once after the first view build, which starts the background
     * data load.
     */
    private static final int DELAY_LOAD_DATA = 0;
    private SpdTextView title_tv;
	private ImageButton addDisscussGroup,imgBtn_addContact;
    private Context context;
	private List<ColleagueButton> colleagueButtons;

	private View rootView, currentView;
	private OnSelectForwardClickListener selectForwardClickListener;
	private ArrayList<View> views;
	private TabBandViewPagerScrollView tabScroll;
	private NotMoveViewPager mMoveViewPager;
	private String[] titles;
	private int[] icons;
	/**
	 * Maps each button type to its tab text, so a tab click can set the title by type rather than
	 * by position.
	 */
	private Map<Integer,String>titleText=new HashMap<>();
    private static final int TYPE_CONTACTS = 0;
	private static final int TYPE_SELECT_USERS = 1;
	/**
	 * Defaults to TYPE_CONTACTS; it becomes TYPE_SELECT_USERS only when a listener was supplied
	 * through getInstance.
	 */
	private int type;


	public static ContactsFragment getInstance(OnSelectForwardClickListener listener) {
		ContactsFragment fragment = new ContactsFragment();
		// The listener is stored in a plain field, not in the arguments bundle.
		fragment.selectForwardClickListener = listener;
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The mode must be set before initCompanyUISetting, because that call picks the tab set
		// from it.
		context = getActivity();
		if (selectForwardClickListener != null){
			type = TYPE_SELECT_USERS;
		}

		initCompanyUISetting();

		// The sliding pane is looked up in the host activity's layout, not this fragment's, and is
		// passed to every page view.
		mSlide = (SlidingPaneLayout) ((Activity)context).findViewById(R.id.slidingpanellayout);

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated root is cached, so a fragment whose view is rebuilt reuses the same pages
		// instead of recreating and reloading them.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_contacts, null);
			// The order matters: initTitle reads the first button's text, initTabView needs the
			// views list from initCustomViews, and initTitleText fills the map that tab clicks
			// read.
			initTitle();
			initCustomViews();
			initTabView();
			initTitleText();

			// The post to the decor view defers the load message until the window's queue runs it,
			// after this view build returns.
			myHandler=new MyHandler(this);
			((Activity)context).getWindow().getDecorView().post(
					new Runnable() {
						@Override
						public void run() {
							myHandler.sendEmptyMessage(DELAY_LOAD_DATA);
						}
					});

		} else {
			ViewTool.isRemoveFragmentView(rootView);
		}
		return rootView;
	}

	private void initCompanyUISetting() {
		// Uses the server-supplied colleague buttons when there is at least one; otherwise it
		// falls back to the built-in four tabs.
		if (type == TYPE_CONTACTS){
			if (CompanyUI_Utils.getColleagueButtons() != null && CompanyUI_Utils.getColleagueButtons().size() > 0){
				colleagueButtons = CompanyUI_Utils.getColleagueButtons();
				createCustomTab();
			}else {
				createDefaultTab();
			}
		}else if (type == TYPE_SELECT_USERS){
			createSelectTypeTab();
		}
	}

	private void createCustomTab(){
		if (colleagueButtons != null) {
			// Titles and icons are sized to the button count; a button whose type is outside 0 to
			// 3 leaves a null title and a zero icon at its index.
			titles = new String[colleagueButtons.size()];
			icons = new int[colleagueButtons.size()];

			for (int i = 0; i < colleagueButtons.size(); i++) {
				ColleagueButton colleagueButton = colleagueButtons.get(i);
				switch (colleagueButton.ButtonType) {
					case 0:
						titles[i] = colleagueButton.Text == null ? "" : colleagueButton.Text;
						icons[i] = R.drawable.contact_image_recent;
						break;
					case 1:
						titles[i] = colleagueButton.Text == null ? "" : colleagueButton.Text;
						icons[i] = R.drawable.contact_image_contact;
						break;
					case 2:
						titles[i] = colleagueButton.Text == null ? "" : colleagueButton.Text;
						icons[i] = R.drawable.contact_image_disscussgroup;
						break;
					case 3:
						titles[i] = colleagueButton.Text == null ? "" : colleagueButton.Text;
						icons[i] = R.drawable.contact_image_dept;
						break;
				}
			}
		}
	}

	private void createDefaultTab(){
		// Builds matching button entries so the rest of the fragment can work from
		// colleagueButtons alone, whatever the tab source.
		colleagueButtons = new ArrayList<>();

		titles = new String[]{
				context.getString(R.string.recent_contact),
				context.getString(R.string.contacts),
				context.getString(R.string.disscuss_group),
				context.getString(R.string.dept),
				context.getString(R.string.role)
		};
		icons = new int[] { R.drawable.contact_image_recent,
				R.drawable.contact_image_contact,
				R.drawable.contact_image_disscussgroup,
				R.drawable.contact_image_dept};

		colleagueButtons.add(new ColleagueButton(0,getString(R.string.recent_contact)));
		colleagueButtons.add(new ColleagueButton(1,getString(R.string.colleague)));
		colleagueButtons.add(new ColleagueButton(2,getString(R.string.disscuss_group)));
		// The department label passes through UtilTool.replaceDeptAndRole before use.
		colleagueButtons.add(new ColleagueButton(3, UtilTool.replaceDeptAndRole(getString(R.string.dept))));
	}


	private void initTitleText(){
		if (colleagueButtons!=null){
			for (ColleagueButton btn:colleagueButtons){
				// A repeated ButtonType keeps only the text of its last button.
				titleText.put(btn.ButtonType,btn.Text);
			}
		}
	}

	private void createSelectTypeTab(){

		// Select mode offers only the recent, colleague and discussion group tabs, with no
		// department page.
		colleagueButtons = new ArrayList<>();

		titles = new String[]{
				context.getString(R.string.recent_contact),
				context.getString(R.string.contacts),
				context.getString(R.string.disscuss_group)
		};
		icons = new int[] { R.drawable.contact_image_recent,
				R.drawable.contact_image_contact,
				R.drawable.contact_image_disscussgroup,
		};

		colleagueButtons.add(new ColleagueButton(0,getString(R.string.recent_contact)));
		colleagueButtons.add(new ColleagueButton(1,getString(R.string.colleague)));
		colleagueButtons.add(new ColleagueButton(2,getString(R.string.disscuss_group)));
	}

	private void initTitle() {
		ImageButton back = (ImageButton) rootView.findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getActivity().finish();
			}
		});
		title_tv = (SpdTextView) rootView.findViewById(R.id.tv_title);

		// Requires at least one colleague button; the first tab's text becomes the initial title.
		title_tv.setText(colleagueButtons.get(0).Text);
		addDisscussGroup = (ImageButton)rootView.findViewById(R.id.addDisscussGroup);
		imgBtn_addContact=(ImageButton)rootView.findViewById(R.id.ib_create);
		imgBtn_addContact.setOnClickListener(this);
		addDisscussGroup.setOnClickListener(this);
	}





	private void initCustomViews() {
		views = new ArrayList<>();

		if (colleagueButtons != null){
			for (int i = 0; i < colleagueButtons.size(); i++) {
				ColleagueButton colleagueButton = colleagueButtons.get(i);
				// Each button type builds its own page view; any other type adds no page.
				switch (colleagueButton.ButtonType){
					case 0:
						views.add(new RecentContactsListView(context,mSlide));
						break;
					case 1:
						views.add(new ColleagueExpandListView(context,mSlide));
						break;
					case 2:
						views.add(new DisscussGroupListView(context, mSlide,this));
						break;
					case 3:
						views.add(new DeptPathExpandListView(context,mSlide));
						break;
				}
			}
		}


		if (selectForwardClickListener != null) {
			// In select mode, every page view must implement OnSelectForwardClickListener, or this
			// cast throws.
			for (int i = 0; i < views.size(); i++) {
				((OnSelectForwardClickListener) views.get(i)).setListener(selectForwardClickListener);
			}
		}
	}

	private void initTabView() {
		tabScroll = (TabBandViewPagerScrollView)rootView. findViewById(R.id.scroll_tab);
		mMoveViewPager = (NotMoveViewPager) rootView.findViewById(R.id.mViewPager);
		TabViewAdapter viewAdapter = new ContactsFragment.TabViewAdapter(views);
		mMoveViewPager.setAdapter(viewAdapter);
		// With at most four pages built, a limit of three keeps every page alive, so switching
		// tabs does not rebuild them.
		mMoveViewPager.setOffscreenPageLimit(3);

		currentView = views.get(0);

		tabScroll.setViewPager(mMoveViewPager);

		tabScroll.setTabClickListener(new TabBandViewPagerScrollView.TabClickListener() {
			public void tabClick(int position) {
				// Both add buttons are hidden first, so each branch below only has to show the one
				// it needs.
				imgBtn_addContact.setVisibility(View.GONE);
				addDisscussGroup.setVisibility(View.GONE);
				currentView = views.get(position);
				int type = colleagueButtons.get(position).ButtonType;

				switch (type){
					case 0:
						title_tv.setText(titleText.get(0));
						break;
					case 1:
						// The colleague tab shows the add-contact button only when isShowRightBtn
						// allows it; the discussion tab always shows its button.
						if (isShowRightBtn()){
							imgBtn_addContact.setVisibility(View.VISIBLE);
						}
						title_tv.setText(titleText.get(1));
						break;
					case 2:
						addDisscussGroup.setVisibility(View.VISIBLE);
						title_tv.setText(titleText.get(2));
						break;
					case 3:
						title_tv.setText(titleText.get(3));
						break;
				}


				// Select mode overrides the switch above and keeps both add buttons hidden on
				// every tab.
				if (selectForwardClickListener != null) {
					addDisscussGroup.setVisibility(View.GONE);
					imgBtn_addContact.setVisibility(View.GONE);
				}
			}
		});
	}
	class TabViewAdapter extends PagerAdapter implements
			TabBandViewPagerScrollView.TabIconResInterface {

		ArrayList<View> viewLists;

		public TabViewAdapter(ArrayList<View> lists) {
			viewLists = lists;
		}

		@Override
		public int getCount() {
			// A null or empty list yields zero pages.
			return viewLists != null && viewLists.size() > 0 ? viewLists.size() : 0;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(viewLists.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(viewLists.get(position), 0);
			return viewLists.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The position is taken modulo the array length, so an index past the end wraps around
			// instead of throwing.
			return titles[position % titles.length];
		}

		@Override
		public int getPageSelectedIconResId(int position) {
			return icons[position % icons.length];
		}
	}


	private boolean isShowRightBtn() {
		// Requires the colleague tab settings to allow import or manual add, and also permission
		// 3. Example: CanImportUser 0, CanAddUser 1 and permission 3 granted gives true; without
		// the permission it gives false.
		boolean flag = (CompanyUI_Utils.getColleagueTab() != null &&
				(CompanyUI_Utils.getColleagueTab().CanImportUser == 1 || CompanyUI_Utils.getColleagueTab().CanAddUser == 1));
		boolean flag2 = CompanyUI_Utils.isHadPermissions(3);
		if (flag && flag2){
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ib_create://添加联系人

				showAddContct(getActivity());
				break;
			case R.id.addDisscussGroup:
				ImSkipChatUtils.selectUserByNewChat(context);//讨论组

				break;

		}
	}

	private void showAddContct(final Activity ac){

		// Collects the menu options the colleague tab settings allow; with no settings at all,
		// both options are offered.
		final List<String> types =new ArrayList<>();

		if (CompanyUI_Utils.getColleagueTab() != null){
			if (CompanyUI_Utils.getColleagueTab().CanImportUser == 1){
				types.add(ac.getString(R.string.adress_contacts));
			}

			if (CompanyUI_Utils.getColleagueTab().CanAddUser == 1){
				types.add(ac.getString(R.string.adress_contectsbymyself));
			}
		}else {
			types.add(ac.getString(R.string.adress_contacts));
			types.add(ac.getString(R.string.adress_contectsbymyself));
		}



		// Leaves without a menu when the settings allow neither option.
		if (types==null||types.size()== 0)
			return;
		MyDialog.showMenu(ac, null, types.toArray(new String[types.size()]),
				new MyDialog.MenuItemClickListener() {
					@Override
					public void confirm(int idx) {
						if(idx >= 0){
							Intent intent =null;
							// The chosen entry is matched by its text: the import label opens
							// ContactsAddAcitvity, and any other entry opens
							// ContactsInputAddActivity.
							if (types.get(idx).equals(ac.getString(R.string.adress_contacts))){
								intent = new Intent(context, ContactsAddAcitvity.class);
								// Passes the colleague tab's own text as the "title" extra, so the
								// next screen shows the same label as the tab.
								if (colleagueButtons != null) {
									for (ColleagueButton item : colleagueButtons) {
										if (item.ButtonType == 1){//通讯录
											intent.putExtra("title", item.Text);
											break;
										}
									}
								}
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
							}else {
								intent = new Intent(ac, ContactsInputAddActivity.class);
								if (colleagueButtons != null) {
									for (ColleagueButton item : colleagueButtons) {
										if (item.ButtonType == 1){
											intent.putExtra("title", item.Text);
											break;
										}
									}
								}
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
							}

						}
					}
				});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only the colleague and discussion group pages reload on resume, and only when one of
		// them is the page shown. The check compares exact class names, so a subclass would not
		// match.
		if(currentView.getClass().getName().equals(ColleagueExpandListView.class.getName())){
			((OAListViewInterface)currentView).getshowDataNow();
		}
		if(currentView.getClass().getName().equals(DisscussGroupListView.class.getName())){
			((OAListViewInterface)currentView).getshowDataNow();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (myHandler != null) {
			// Drops a pending load message, so delayLoadData does not run after the fragment is
			// gone.
			myHandler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * 在线程池中加载各页数据
	 */
	private void delayLoadData(){
		// Every page view must implement OAListViewInterface; each page's getshowDataNow is called
		// in turn on a pool thread, not the main thread.
		ThreadPoolManager.getPoolProxy().exexute(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < views.size(); i++) {
					((OAListViewInterface)views.get(i)).getshowDataNow();
				}
			}
		});
	}

	private class MyHandler extends  Handler{
		private WeakReference<ContactsFragment> activityWeakReference;
		private MyHandler(ContactsFragment activity) {
			activityWeakReference = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// The fragment is reached through a weak reference; once it has been collected, the
			// message is ignored.
			ContactsFragment activity = activityWeakReference.get();
			if (activity!=null&&msg!=null){
				switch (msg.what) {
					case DELAY_LOAD_DATA:
						delayLoadData();
						break;
				}
			}
		}
	}



}
