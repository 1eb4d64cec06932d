/*
 * Shows either backlog items or reminders as swipeable list pages, chosen by the "id" extra: 500
 * gives three pages and the backlog title, 501 gives two pages and the reminder title. Tab header
 * clicks and swipes both end in showTab0, showTab1 or showTab2, which move the pager and recolor
 * the headers. Selecting a page posts a delayed message that loads that page's data. The activity
 * binds OaUploadService for as long as it lives and starts it when a child screen returns result
 * code 2.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.BaseActivity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrador.mobile.data.DbfEngine;
import com.selrador.mobile.service.OaUploadService;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.spdwidget.BacklogOrRemindListView;
import com.selrador.mobile.widget.spdwidget.OAListViewInterface;

import java.util.ArrayList;
import java.util.List;

public class BacklogOrRemindActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Public and static, overwritten by each new instance in onCreate, and used below as the
	 * Context for resources and launches.
	 */
	public static BacklogOrRemindActivity mContext = null;
	/**
	 * Stays 500 when the launching intent carries no "id".
	 */
	private int id = 500;
	/**
	 * Current page, updated in onPageSelected and passed on to the create screen by doCreate.
	 */
	private int index;

	private ViewPager viewPager;
	private TextView textViewTitle;

	public TextView tv_set_remind;

	private RelativeLayout rl_tab0_title;
	private RelativeLayout rl_tab1_title;

	private RelativeLayout rl_tab2_title;

	private ImageView iv_image_00;
	private TextView tv_tab0_title;

	private ImageView iv_image_01;
	private TextView tv_tab1_title;

	private ImageView iv_image_02;
	private TextView tv_tab2_title;

	private List<OAListViewInterface> viewList;

	private String title;

	private OaUploadService.DownloadBinder binder;

	/**
	 * Set right after bindService is called, whatever its outcome; it only guards the unbind in
	 * onDestroy.
	 */
	private boolean binded;

	private boolean isNotification;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.backlog_activity2);
		LogUtils.I("Solterel", "BacklogOrRemindActivity2 - onCreate()");
		mContext = this;
		// The launching intent must carry extras, since bundle is read without a null check.
		Bundle bundle = getIntent().getExtras();
		isNotification = getIntent().getBooleanExtra("isNotification", false);
		index = bundle.getInt("index", 0);
		// The id has to be read before initTitle and initView, which both branch on it.
		id = bundle.getInt("id", 500);
		Intent intent = new Intent(mContext, OaUploadService.class);
		// BIND_AUTO_CREATE creates the service if needed; the binder arrives later through
		// conn.onServiceConnected.
		mContext.bindService(intent, conn, Context.BIND_AUTO_CREATE);
		binded = true;
		initTitle();
		initView();
		DbfEngine dbfEngine = DbfEngine.getInstance();
		// Defaults to 0 when the extra is absent.
		int msgType = bundle.getInt("orderType");
		UtilTool.updateMessageGroup(msgType, 0);
	}

	private void initTitle() {
		// Any id other than 500 or 501 leaves title null.
		switch (id) {
		case 500:
			title = UtilTool.getStringValue(mContext, R.string.backlog);
			break;
		case 501:
			title = UtilTool.getStringValue(mContext, R.string.interactive_remind);
			break;
		default:
			break;
		}
		textViewTitle = (TextView) findViewById(R.id.tv_title);
		textViewTitle.setText(title);
	}

	private void initView() {
		viewPager = (ViewPager) findViewById(R.id.mViewPager);
		tv_set_remind = (TextView) findViewById(R.id.tv_set_remind);
		rl_tab0_title = (RelativeLayout) findViewById(R.id.rl_tab0_title);
		iv_image_00 = (ImageView) findViewById(R.id.iv_image_00);
		tv_tab0_title = (TextView) findViewById(R.id.tv_tab0_title);
		rl_tab1_title = (RelativeLayout) findViewById(R.id.rl_tab1_title);
		iv_image_01 = (ImageView) findViewById(R.id.iv_image_01);
		tv_tab1_title = (TextView) findViewById(R.id.tv_tab1_title);
		rl_tab2_title = (RelativeLayout) findViewById(R.id.rl_tab2_title);
		iv_image_02 = (ImageView) findViewById(R.id.iv_image_02);
		tv_tab2_title = (TextView) findViewById(R.id.tv_tab2_title);
		viewList = new ArrayList<OAListViewInterface>();
		// Each list view gets its pager position as its page number, so viewList.get(index) is
		// always the page on screen.
		viewList.add(new BacklogOrRemindListView(this, id, 0));
		viewList.add(new BacklogOrRemindListView(this, id, 1));
		switch (id) {
		case 500:
			// Only the 500 variant makes the third header visible here and adds a third page.
			rl_tab2_title.setVisibility(View.VISIBLE);
			viewList.add(new BacklogOrRemindListView(this, id, 2));
			UtilTool.setValueOfTextView(tv_tab0_title, UtilTool.getStringValue(mContext, R.string.unfinished));
			UtilTool.setValueOfTextView(tv_tab1_title, UtilTool.getStringValue(mContext, R.string.finished));
			iv_image_00.setImageDrawable(getResources().getDrawable(R.drawable.unfinish_pressed));
			tv_tab0_title.setTextColor(getResources().getColor(R.color.tab_pressed));
			iv_image_01.setImageDrawable(getResources().getDrawable(R.drawable.finished_normal));
			tv_tab1_title.setTextColor(getResources().getColor(R.color.tab_normal));
			break;
		case 501:
			UtilTool.setValueOfTextView(tv_tab0_title, UtilTool.getStringValue(mContext, R.string.have_to_remind));
			UtilTool.setValueOfTextView(tv_tab1_title, UtilTool.getStringValue(mContext, R.string.stay_alert));
			iv_image_00.setImageDrawable(getResources().getDrawable(R.drawable.remind_pressed));
			tv_tab0_title.setTextColor(getResources().getColor(R.color.tab_pressed));
			iv_image_01.setImageDrawable(getResources().getDrawable(R.drawable.unremind_normal));
			tv_tab1_title.setTextColor(getResources().getColor(R.color.tab_normal));
			break;

		default:
			break;
		}
		// All three headers get the listener, even when the third is not made visible.
		rl_tab0_title.setOnClickListener(this);
		rl_tab1_title.setOnClickListener(this);
		rl_tab2_title.setOnClickListener(this);
		viewPager.setAdapter(new SelectSendScopePagerAdapter());
		viewPager.setOnPageChangeListener(new MyPageListener());
		// Only the first page loads data now; the others load when selected, through the handler.
		viewList.get(0).firstGetData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_tab0_title:
			showTab0();
			break;
		case R.id.rl_tab1_title:
			showTab1();
			break;
		case R.id.rl_tab2_title:
			showTab2();
			break;
		}

	}

	/**
	 * setCurrentItem fires onPageSelected whenever the page changes, which calls this method again
	 * and posts a load; repeating the recolor does no harm.
	 */
	private void showTab2() {
		if (viewPager != null) {
			viewPager.setCurrentItem(2);
			switch (id) {
			case 500:
				iv_image_00.setImageDrawable(getResources().getDrawable(R.drawable.unfinish_normal));
				tv_tab0_title.setTextColor(getResources().getColor(R.color.tab_normal));
				iv_image_01.setImageDrawable(getResources().getDrawable(R.drawable.finished_normal));
				tv_tab1_title.setTextColor(getResources().getColor(R.color.tab_normal));
				iv_image_02.setImageDrawable(getResources().getDrawable(R.drawable.inter_upcoming_close_checked));
				tv_tab2_title.setTextColor(getResources().getColor(R.color.tab_pressed));
				break;
			case 501:
				iv_image_00.setImageDrawable(getResources().getDrawable(R.drawable.remind_normal));
				tv_tab0_title.setTextColor(getResources().getColor(R.color.tab_normal));
				iv_image_01.setImageDrawable(getResources().getDrawable(R.drawable.unremind_pressed));
				tv_tab1_title.setTextColor(getResources().getColor(R.color.tab_pressed));
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Same flow as showTab2, with the second header highlighted.
	 */
	private void showTab1() {
		if (viewPager != null) {
			viewPager.setCurrentItem(1);
			switch (id) {
			case 500:
				iv_image_00.setImageDrawable(getResources().getDrawable(R.drawable.unfinish_normal));
				tv_tab0_title.setTextColor(getResources().getColor(R.color.tab_normal));
				iv_image_01.setImageDrawable(getResources().getDrawable(R.drawable.finished_pressed));
				tv_tab1_title.setTextColor(getResources().getColor(R.color.tab_pressed));
				iv_image_02.setImageDrawable(getResources().getDrawable(R.drawable.inter_upcoming_close_normal));
				tv_tab2_title.setTextColor(getResources().getColor(R.color.tab_normal));
				break;
			case 501:
				iv_image_00.setImageDrawable(getResources().getDrawable(R.drawable.remind_normal));
				tv_tab0_title.setTextColor(getResources().getColor(R.color.tab_normal));
				iv_image_01.setImageDrawable(getResources().getDrawable(R.drawable.unremind_pressed));
				tv_tab1_title.setTextColor(getResources().getColor(R.color.tab_pressed));
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Same flow, with the first header highlighted, matching the state initView sets up.
	 */
	private void showTab0() {
		if (viewPager != null) {
			viewPager.setCurrentItem(0);
			switch (id) {
			case 500:
				iv_image_00.setImageDrawable(getResources().getDrawable(R.drawable.unfinish_pressed));
				tv_tab0_title.setTextColor(getResources().getColor(R.color.tab_pressed));
				iv_image_01.setImageDrawable(getResources().getDrawable(R.drawable.finished_normal));
				tv_tab1_title.setTextColor(getResources().getColor(R.color.tab_normal));
				iv_image_02.setImageDrawable(getResources().getDrawable(R.drawable.inter_upcoming_close_normal));
				tv_tab2_title.setTextColor(getResources().getColor(R.color.tab_normal));
				break;
			case 501:
				iv_image_00.setImageDrawable(getResources().getDrawable(R.drawable.remind_pressed));
				tv_tab0_title.setTextColor(getResources().getColor(R.color.tab_pressed));
				iv_image_01.setImageDrawable(getResources().getDrawable(R.drawable.unremind_normal));
				tv_tab1_title.setTextColor(getResources().getColor(R.color.tab_normal));
				break;

			default:
				break;
			}
		}
	}

	class MyPageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// index is stored before the message is posted, because the handler reads it on
			// delivery: two swipes within 300 ms both load whichever page was selected last.
			index = arg0;
			handler.sendEmptyMessageDelayed(1, 300);
			switch (index) {
			case 0:
				showTab0();
				break;
			case 1:
				showTab1();
				break;
			case 2:
				showTab2();
				break;
			}
		}
	}

	public class SelectSendScopePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// Three pages for id 500, two otherwise.
			return viewList == null ? 0 : viewList.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Each page object is the list view itself, cast to View, which is why
			// isViewFromObject compares identity.
			container.removeView((View) viewList.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView((View) viewList.get(position));
			return viewList.get(position);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}

	public void doCreate(View view) {
		Bundle bundle = new Bundle();
		// 500 maps to 503 and 501 to 504; any other id keeps 503.
		int tempId = 503;
		switch (id) {
		case 500:
			tempId = 503;
			break;

		case 501:
			tempId = 504;
			break;
		}
		bundle.putInt("id", tempId);
		bundle.putInt("index", index);
		UtilTool.startActivity(mContext, NewBacklogOrRemindActivity.class, bundle);
	}

	private ServiceConnection conn = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// Kept only for onActivityResult; it stays null until the connection completes.
			binder = (OaUploadService.DownloadBinder) service;
		}
	};

	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Loads the page at the current index when the delayed message posted by
				// onPageSelected arrives.
				viewList.get(index).firstGetData();
				break;
			}
			return true;
		}
	});

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on resultCode, not requestCode, so result 2 from any child starts the service;
		// nothing happens if the binder is not connected yet.
		switch (resultCode) {
		case 2:
			if (binded && binder != null) {
				binder.start();
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		if (binded) {
			// Pairs with the bindService call in onCreate.
			unbindService(conn);
		}
		super.onDestroy();
	}

	public void back(View view) {
		finish();
	}

}
